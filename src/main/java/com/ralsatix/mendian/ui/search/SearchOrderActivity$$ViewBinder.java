/*
 * Connects SearchOrderActivity's four bound fields (title bar, no-order layout, view container and
 * order list) to views by resource id. bind uses findRequiredView, whose message names the field
 * if a view is not found, then casts each view to the field's type; unbind sets the four fields
 * back to null.
 */
package com.ralsatix.mendian.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class SearchOrderActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.search.SearchOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.searchOrderTitleBar, "field 'mSearchOrderTitleBar'");
        target.mSearchOrderTitleBar = (TitleBar) finder.castView(view, R.id.searchOrderTitleBar, "field 'mSearchOrderTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.order_no_order, "field 'mOrderNoOrder'");
        target.mOrderNoOrder = (LinearLayout) finder.castView(view, R.id.order_no_order, "field 'mOrderNoOrder'");
        view = (View) finder.findRequiredView(source, R.id.searchview_container, "field 'mSearchviewContainer'");
        target.mSearchviewContainer = (RelativeLayout) finder.castView(view, R.id.searchview_container, "field 'mSearchviewContainer'");
        view = (View) finder.findRequiredView(source, R.id.order_list_view, "field 'mOrderListView'");
        target.mOrderListView = (ListView) finder.castView(view, R.id.order_list_view, "field 'mOrderListView'");
    }

    @Override
    public void unbind(T target) {
        target.mSearchOrderTitleBar = null;
        target.mOrderNoOrder = null;
        target.mSearchviewContainer = null;
        target.mOrderListView = null;
    }
}
