/*
 * Binds the five views of the store after-sale screen to the activity's fields and clears them
 * again. bind looks up each id in source through the finder and casts it to the field's type.
 * unbind sets every field back to null, so the fields are only usable between bind and unbind.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreAfterSaleActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the field description so that a layout missing this id fails with a
    // message naming mTitle, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.store_after_sale_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.store_after_sale_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.to_order_detail_layout, "field 'mToOrder'");
    target.mToOrder = finder.castView(view, R.id.to_order_detail_layout, "field 'mToOrder'");
    view = finder.findRequiredView(source, R.id.store_order_no, "field 'mStoreOrder'");
    target.mStoreOrder = finder.castView(view, R.id.store_order_no, "field 'mStoreOrder'");
    view = finder.findRequiredView(source, R.id.store_after_sale_refunds, "field 'mRefunds'");
    target.mRefunds = finder.castView(view, R.id.store_after_sale_refunds, "field 'mRefunds'");
    view = finder.findRequiredView(source, R.id.store_after_sale_refund, "field 'mRefundAndRefunds'");
    target.mRefundAndRefunds = finder.castView(view, R.id.store_after_sale_refund, "field 'mRefundAndRefunds'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mToOrder = null;
    target.mStoreOrder = null;
    target.mRefunds = null;
    target.mRefundAndRefunds = null;
  }
}
