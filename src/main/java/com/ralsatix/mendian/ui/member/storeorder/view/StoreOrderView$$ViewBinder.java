/*
 * Connects each layout-backed field of a StoreOrderView to its child view. bind looks up each id
 * in the source through the finder, which fails with the quoted field name when a view is absent.
 * It then casts the view to the field's declared type and stores it on the target. unbind sets all
 * seventeen of those fields back to null. bind must run before StoreOrderView reads any of these
 * fields, because they start out null.
 */
package com.ralsatix.mendian.ui.member.storeorder.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreOrderView$$ViewBinder<T extends StoreOrderView> implements ButterKnife.ViewBinder<T> {
  /**
   * One Finder and one source serve every lookup, in the order the fields are declared. A missing
   * id stops binding at that point, so every field after it stays null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_order_create_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.store_order_create_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.store_new_order_view_state, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.store_new_order_view_state, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.store_order_item_header, "field 'mStoreOrderHeader'");
    target.mStoreOrderHeader = finder.castView(view, R.id.store_order_item_header, "field 'mStoreOrderHeader'");
    view = finder.findRequiredView(source, R.id.store_new_order_view_goods_container, "field 'mGoodsContainer'");
    target.mGoodsContainer = finder.castView(view, R.id.store_new_order_view_goods_container, "field 'mGoodsContainer'");
    view = finder.findRequiredView(source, R.id.store_order_view_images_container, "field 'mImagesContainer'");
    target.mImagesContainer = finder.castView(view, R.id.store_order_view_images_container, "field 'mImagesContainer'");
    view = finder.findRequiredView(source, R.id.store_new_order_view_total_num, "field 'mTotalNum'");
    target.mTotalNum = finder.castView(view, R.id.store_new_order_view_total_num, "field 'mTotalNum'");
    view = finder.findRequiredView(source, R.id.store_new_order_view_real_price_and_express, "field 'mRealPriceAndExpress'");
    target.mRealPriceAndExpress = finder.castView(view, R.id.store_new_order_view_real_price_and_express, "field 'mRealPriceAndExpress'");
    view = finder.findRequiredView(source, R.id.store_new_order_view_price_rmb, "field 'mOrderPriceRmb'");
    target.mOrderPriceRmb = finder.castView(view, R.id.store_new_order_view_price_rmb, "field 'mOrderPriceRmb'");
    view = finder.findRequiredView(source, R.id.store_order_bt_layout, "field 'mBtLayout'");
    // mBtLayout is declared as a plain View, so the found view is stored as it is, with no cast.
    target.mBtLayout = view;
    view = finder.findRequiredView(source, R.id.store_order_address_layout, "field 'mAddressLayout'");
    target.mAddressLayout = finder.castView(view, R.id.store_order_address_layout, "field 'mAddressLayout'");
    view = finder.findRequiredView(source, R.id.store_order_address_view, "field 'mAddressView'");
    target.mAddressView = finder.castView(view, R.id.store_order_address_view, "field 'mAddressView'");
    view = finder.findRequiredView(source, R.id.store_order_type_layout, "field 'mStoreOrderTypeLayout'");
    target.mStoreOrderTypeLayout = finder.castView(view, R.id.store_order_type_layout, "field 'mStoreOrderTypeLayout'");
    view = finder.findRequiredView(source, R.id.store_order_type_name, "field 'mTypeName'");
    target.mTypeName = finder.castView(view, R.id.store_order_type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.store_order_logistics_order, "field 'mLogisticsOrder'");
    target.mLogisticsOrder = finder.castView(view, R.id.store_order_logistics_order, "field 'mLogisticsOrder'");
    view = finder.findRequiredView(source, R.id.store_order_confirm_take, "field 'mTakeGood'");
    target.mTakeGood = finder.castView(view, R.id.store_order_confirm_take, "field 'mTakeGood'");
    view = finder.findRequiredView(source, R.id.store_order_cancle_order, "field 'mCancleOrder'");
    target.mCancleOrder = finder.castView(view, R.id.store_order_cancle_order, "field 'mCancleOrder'");
    view = finder.findRequiredView(source, R.id.store_order_saleafter, "field 'mSeleAfter'");
    target.mSeleAfter = finder.castView(view, R.id.store_order_saleafter, "field 'mSeleAfter'");
  }

  /**
   * Clearing the fields means the target no longer holds references to its child views. Reading
   * any of them before the next bind gives null.
   */
  @Override public void unbind(T target) {
    target.mOrderTime = null;
    target.mOrderStatus = null;
    target.mStoreOrderHeader = null;
    target.mGoodsContainer = null;
    target.mImagesContainer = null;
    target.mTotalNum = null;
    target.mRealPriceAndExpress = null;
    target.mOrderPriceRmb = null;
    target.mBtLayout = null;
    target.mAddressLayout = null;
    target.mAddressView = null;
    target.mStoreOrderTypeLayout = null;
    target.mTypeName = null;
    target.mLogisticsOrder = null;
    target.mTakeGood = null;
    target.mCancleOrder = null;
    target.mSeleAfter = null;
  }
}
