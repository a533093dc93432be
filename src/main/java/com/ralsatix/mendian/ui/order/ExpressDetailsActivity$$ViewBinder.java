/*
 * Connects ExpressDetailsActivity's view fields to the views in its layout by resource id. bind
 * looks up each id in the source through ButterKnife's Finder and casts the view to the field's
 * declared type. If an id is missing or a view has another type, it fails with a message that
 * names the field. unbind clears the same eight fields so the activity no longer holds references
 * to its views.
 */
package com.ralsatix.mendian.ui.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class ExpressDetailsActivity$$ViewBinder<T extends ExpressDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.express_details_titlebar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.express_details_titlebar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.express_details_info_layout, "field 'mInfoLayout'");
        // mInfoLayout is declared as a plain View, so no cast is needed and the found view is
        // assigned directly.
        target.mInfoLayout = view;
        view = (View) finder.findRequiredView(source, R.id.express_details_order_status, "field 'mOrderStatus'");
        target.mOrderStatus = (TextView) finder.castView(view, R.id.express_details_order_status, "field 'mOrderStatus'");
        view = (View) finder.findRequiredView(source, R.id.express_details_order_source, "field 'mOrderSource'");
        target.mOrderSource = (TextView) finder.castView(view, R.id.express_details_order_source, "field 'mOrderSource'");
        view = (View) finder.findRequiredView(source, R.id.express_details_order_waybill, "field 'mWayBillId'");
        target.mWayBillId = (TextView) finder.castView(view, R.id.express_details_order_waybill, "field 'mWayBillId'");
        view = (View) finder.findRequiredView(source, R.id.express_details_order_goods_num, "field 'mGoodsNum'");
        target.mGoodsNum = (TextView) finder.castView(view, R.id.express_details_order_goods_num, "field 'mGoodsNum'");
        view = (View) finder.findRequiredView(source, R.id.express_details_webview, "field 'mWebView'");
        // Later code in the activity relies on mWebView and mSwipeRefreshLayout being set here
        // before it configures them.
        target.mWebView = (WebView) finder.castView(view, R.id.express_details_webview, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.express_details_swipe, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.express_details_swipe, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order. Any code that reads these
        // fields after unbind gets null.
        target.mTitleBar = null;
        target.mInfoLayout = null;
        target.mOrderStatus = null;
        target.mOrderSource = null;
        target.mWayBillId = null;
        target.mGoodsNum = null;
        target.mWebView = null;
        target.mSwipeRefreshLayout = null;
    }
}
