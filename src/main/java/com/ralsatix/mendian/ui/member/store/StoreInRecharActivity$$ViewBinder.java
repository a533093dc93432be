/*
 * Connects the eight view fields of StoreInRecharActivity to views in an inflated layout, and
 * detaches them again. bind looks up each view by id through the ButterKnife Finder from the given
 * source, casts it to the field's type and stores it on the target. unbind sets the same eight
 * fields back to null, so the target stops holding the views. bind must run before the target uses
 * any of these fields.
 */
package com.ralsatix.mendian.ui.member.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreInRecharActivity$$ViewBinder<T extends StoreInRecharActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted field name is only text
    // for that failure message.
    view = finder.findRequiredView(source, R.id.store_in_recharTitle, "field 'mStoreInRecharTitle'");
    target.mStoreInRecharTitle = finder.castView(view, R.id.store_in_recharTitle, "field 'mStoreInRecharTitle'");
    view = finder.findRequiredView(source, R.id.store_in_rechar_listview, "field 'mStoreInRecharListview'");
    target.mStoreInRecharListview = finder.castView(view, R.id.store_in_rechar_listview, "field 'mStoreInRecharListview'");
    view = finder.findRequiredView(source, R.id.store_in_rechar_swipe, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.store_in_rechar_swipe, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.sale_gray_layout, "field 'mSaleGrayLayout'");
    // No cast here, because mSaleGrayLayout is declared as a plain View.
    target.mSaleGrayLayout = view;
    view = finder.findRequiredView(source, R.id.stock_empty_text, "field 'mStockEmptyText'");
    target.mStockEmptyText = finder.castView(view, R.id.stock_empty_text, "field 'mStockEmptyText'");
    view = finder.findRequiredView(source, R.id.to_stock, "field 'mToStock'");
    target.mToStock = finder.castView(view, R.id.to_stock, "field 'mToStock'");
    view = finder.findRequiredView(source, R.id.store_in_rechar_empty_view, "field 'mStoreInRecharEmptyView'");
    target.mStoreInRecharEmptyView = finder.castView(view, R.id.store_in_rechar_empty_view, "field 'mStoreInRecharEmptyView'");
    view = finder.findRequiredView(source, R.id.store_rechar_avail, "field 'mRecharAvail'");
    target.mRecharAvail = finder.castView(view, R.id.store_rechar_avail, "field 'mRecharAvail'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mStoreInRecharTitle = null;
    target.mStoreInRecharListview = null;
    target.mSwipeContainer = null;
    target.mSaleGrayLayout = null;
    target.mStockEmptyText = null;
    target.mToStock = null;
    target.mStoreInRecharEmptyView = null;
    target.mRecharAvail = null;
  }
}
