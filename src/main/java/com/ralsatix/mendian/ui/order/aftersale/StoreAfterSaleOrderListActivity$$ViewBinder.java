/*
 * Binds the title bar, RecyclerView and SwipeRefreshLayout of the after-sale order list screen to
 * its fields by id, failing with the field's name if a view is missing. unbind nulls all three
 * fields again.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreAfterSaleOrderListActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_after_sale_list_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.store_after_sale_list_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.store_after_sale_list_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.store_after_sale_list_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.store_after_sale_list_srl, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.store_after_sale_list_srl, "field 'mSRLayout'");
  }

  /**
   * After unbind, the activity's view fields are null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.mSRLayout = null;
  }
}
