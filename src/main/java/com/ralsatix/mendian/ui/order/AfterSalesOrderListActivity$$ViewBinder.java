/*
 * Binds eight views from a layout source onto the matching fields of an
 * AfterSalesOrderListActivity and clears them again. bind looks up each view by resource id and,
 * except for the empty-state view, casts it to the field's declared type before assigning it.
 * unbind sets the same eight fields back to null, so any use of them after unbinding sees null.
 */
package com.ralsatix.mendian.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class AfterSalesOrderListActivity$$ViewBinder<T extends AfterSalesOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reusable local holds each looked-up view only until it is cast and stored.
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.after_sales_order_list_titlebar, "field 'mTitlebar'");
        target.mTitlebar = finder.castView(view, R.id.after_sales_order_list_titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.order_search_layout_edittext, "field 'mSearchEdittext'");
        target.mSearchEdittext = finder.castView(view, R.id.order_search_layout_edittext, "field 'mSearchEdittext'");
        view = finder.findRequiredView(source, R.id.after_sales_order_list_listview, "field 'mOrderListView'");
        target.mOrderListView = finder.castView(view, R.id.after_sales_order_list_listview, "field 'mOrderListView'");
        view = finder.findRequiredView(source, R.id.after_sales_order_list_search_result_listview, "field 'mSearchResultListView'");
        target.mSearchResultListView = finder.castView(view, R.id.after_sales_order_list_search_result_listview, "field 'mSearchResultListView'");
        view = finder.findRequiredView(source, R.id.after_sales_order_list_query, "field 'mQuery'");
        target.mQuery = finder.castView(view, R.id.after_sales_order_list_query, "field 'mQuery'");
        view = finder.findRequiredView(source, R.id.after_sales_order_list_help, "field 'mHelp'");
        target.mHelp = finder.castView(view, R.id.after_sales_order_list_help, "field 'mHelp'");
        view = finder.findRequiredView(source, R.id.after_sales_order_list_button_container, "field 'mBottomButtonContainer'");
        target.mBottomButtonContainer = finder.castView(view, R.id.after_sales_order_list_button_container, "field 'mBottomButtonContainer'");
        // mNoOrderLayout is declared as a plain View, so the found view is assigned without a
        // castView step.
        view = finder.findRequiredView(source, R.id.order_no_order, "field 'mNoOrderLayout'");
        target.mNoOrderLayout = view;
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind set, in the same order.
        target.mTitlebar = null;
        target.mSearchEdittext = null;
        target.mOrderListView = null;
        target.mSearchResultListView = null;
        target.mQuery = null;
        target.mHelp = null;
        target.mBottomButtonContainer = null;
        target.mNoOrderLayout = null;
    }
}
