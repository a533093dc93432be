package com.ralsatix.mendian.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.DragRefreshListView;

public class SearchStoreActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.search.SearchStoreActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.search_store_layout_edittext, "field 'searchEditText'");
        // Binds the search input, cancel text and refreshable list view to SearchStoreActivity's
        // fields by resource id, casting each view to the field's type. A view that cannot be
        // found is reported with the field name in the message. unbind sets all three fields to
        // null.
        target.searchEditText = (ClearEditText) finder.castView(view, R.id.search_store_layout_edittext, "field 'searchEditText'");
        view = (View) finder.findRequiredView(source, R.id.search_store_cancle, "field 'mCancle'");
        target.mCancle = (TextView) finder.castView(view, R.id.search_store_cancle, "field 'mCancle'");
        view = (View) finder.findRequiredView(source, R.id.search_store_listview, "field 'mListView'");
        target.mListView = (DragRefreshListView) finder.castView(view, R.id.search_store_listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.searchEditText = null;
        target.mCancle = null;
        target.mListView = null;
    }
}
