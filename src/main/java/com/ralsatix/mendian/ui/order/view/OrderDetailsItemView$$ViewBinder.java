/*
 * Connects the six view fields of an OrderDetailsItemView to views found by resource id in a
 * source, and clears them again. bind looks up each required view through the finder and casts it
 * to the field's type. The quoted field name feeds the finder's error message. unbind nulls the
 * same six fields so the target stops holding those views.
 */
package com.ralsatix.mendian.ui.order.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class OrderDetailsItemView$$ViewBinder<T extends com.ralsatix.mendian.ui.order.view.OrderDetailsItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so a layout missing any of these ids stops
    // binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.order_details_listview_item_order_id, "field 'mOrderNo'");
    target.mOrderNo = finder.castView(view, R.id.order_details_listview_item_order_id, "field 'mOrderNo'");
    view = finder.findRequiredView(source, R.id.order_details_listview_item_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_details_listview_item_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_details_listview_item_order_button, "field 'mOrderButton'");
    target.mOrderButton = finder.castView(view, R.id.order_details_listview_item_order_button, "field 'mOrderButton'");
    view = finder.findRequiredView(source, R.id.order_details_listview_item_goods_container, "field 'mGoodsContainer'");
    target.mGoodsContainer = finder.castView(view, R.id.order_details_listview_item_goods_container, "field 'mGoodsContainer'");
    view = finder.findRequiredView(source, R.id.order_details_listview_item_express, "field 'mExpress'");
    target.mExpress = finder.castView(view, R.id.order_details_listview_item_express, "field 'mExpress'");
    view = finder.findRequiredView(source, R.id.order_details_listview_item_mixed, "field 'mMixedLayout'");
    target.mMixedLayout = finder.castView(view, R.id.order_details_listview_item_mixed, "field 'mMixedLayout'");
  }

  /**
   * Resets exactly the fields that bind assigned, so a view used after this sees null for each of
   * them.
   */
  @Override public void unbind(T target) {
    target.mOrderNo = null;
    target.mOrderStatus = null;
    target.mOrderButton = null;
    target.mGoodsContainer = null;
    target.mExpress = null;
    target.mMixedLayout = null;
  }
}
