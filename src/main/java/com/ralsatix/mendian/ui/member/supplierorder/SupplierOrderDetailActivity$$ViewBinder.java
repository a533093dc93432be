/*
 * Connects the supplier-order detail screen's fields to its layout views. bind looks up each view
 * by resource id in the given source and stores it, cast to the field's declared type, on the
 * target; unbind clears the same fields again. The fields are written directly, so they must be
 * visible from this package rather than private. bind has to run after the layout is set on the
 * target, because every lookup is required, and unbind leaves the target with no references to
 * those views.
 */
package com.ralsatix.mendian.ui.member.supplierorder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * The type parameter lets one binder fill the detail activity or any subclass of it, since it only
 * touches fields declared on that activity.
 */
public class SupplierOrderDetailActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds a view until the cast on the following line stores it
    // in the target.
    View view;
    // The third argument is only the label used in the error message; it has no effect on which
    // view is found.
    view = finder.findRequiredView(source, R.id.supplier_order_detail_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.supplier_order_detail_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.supplier_order_srl, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.supplier_order_srl, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.supplier_order_detail_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_no, "field 'mOrderDetailNoTV'");
    target.mOrderDetailNoTV = finder.castView(view, R.id.supplier_order_detail_no, "field 'mOrderDetailNoTV'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_status, "field 'mOrderDetailStatusTV'");
    target.mOrderDetailStatusTV = finder.castView(view, R.id.supplier_order_detail_status, "field 'mOrderDetailStatusTV'");
    // Only the view is stored here; the activity attaches this button's click handler itself in
    // initClick, after binding.
    view = finder.findRequiredView(source, R.id.supplier_order_detail_copy, "field 'mCopyBtn'");
    target.mCopyBtn = finder.castView(view, R.id.supplier_order_detail_copy, "field 'mCopyBtn'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_goods_content, "field 'mGoodsContent'");
    target.mGoodsContent = finder.castView(view, R.id.supplier_order_detail_goods_content, "field 'mGoodsContent'");
    view = finder.findRequiredView(source, R.id.supplier_order_total_product_price_text, "field 'mTotalProductPriceText'");
    target.mTotalProductPriceText = finder.castView(view, R.id.supplier_order_total_product_price_text, "field 'mTotalProductPriceText'");
    view = finder.findRequiredView(source, R.id.supplier_order_total_product_price, "field 'mTotalProductPrice'");
    target.mTotalProductPrice = finder.castView(view, R.id.supplier_order_total_product_price, "field 'mTotalProductPrice'");
    view = finder.findRequiredView(source, R.id.supplier_order_total_product_price_rl, "field 'mTotalProductPriceRl'");
    target.mTotalProductPriceRl = finder.castView(view, R.id.supplier_order_total_product_price_rl, "field 'mTotalProductPriceRl'");
    view = finder.findRequiredView(source, R.id.supplier_order_activity_text, "field 'mActivityText'");
    target.mActivityText = finder.castView(view, R.id.supplier_order_activity_text, "field 'mActivityText'");
    view = finder.findRequiredView(source, R.id.supplier_order_activity_price, "field 'mActivityPrice'");
    target.mActivityPrice = finder.castView(view, R.id.supplier_order_activity_price, "field 'mActivityPrice'");
    view = finder.findRequiredView(source, R.id.supplier_order_activity_rl, "field 'mActivityRl'");
    target.mActivityRl = finder.castView(view, R.id.supplier_order_activity_rl, "field 'mActivityRl'");
    view = finder.findRequiredView(source, R.id.supplier_order_coupon_text, "field 'mCouponText'");
    target.mCouponText = finder.castView(view, R.id.supplier_order_coupon_text, "field 'mCouponText'");
    view = finder.findRequiredView(source, R.id.supplier_order_coupon_price, "field 'mCouponPrice'");
    target.mCouponPrice = finder.castView(view, R.id.supplier_order_coupon_price, "field 'mCouponPrice'");
    view = finder.findRequiredView(source, R.id.supplier_order_coupon_rl, "field 'mCouponRl'");
    target.mCouponRl = finder.castView(view, R.id.supplier_order_coupon_rl, "field 'mCouponRl'");
    view = finder.findRequiredView(source, R.id.supplier_order_freight_text, "field 'mFreightText'");
    target.mFreightText = finder.castView(view, R.id.supplier_order_freight_text, "field 'mFreightText'");
    view = finder.findRequiredView(source, R.id.supplier_order_freight_price, "field 'mFreightPrice'");
    target.mFreightPrice = finder.castView(view, R.id.supplier_order_freight_price, "field 'mFreightPrice'");
    view = finder.findRequiredView(source, R.id.supplier_order_freight_rl, "field 'mFreightRl'");
    target.mFreightRl = finder.castView(view, R.id.supplier_order_freight_rl, "field 'mFreightRl'");
    view = finder.findRequiredView(source, R.id.supplier_order_real_pay_text, "field 'mRealPayText'");
    target.mRealPayText = finder.castView(view, R.id.supplier_order_real_pay_text, "field 'mRealPayText'");
    view = finder.findRequiredView(source, R.id.supplier_order_real_pay_price, "field 'mRealPayPrice'");
    target.mRealPayPrice = finder.castView(view, R.id.supplier_order_real_pay_price, "field 'mRealPayPrice'");
    view = finder.findRequiredView(source, R.id.supplier_order_real_pay_rl, "field 'mRealPayRl'");
    target.mRealPayRl = finder.castView(view, R.id.supplier_order_real_pay_rl, "field 'mRealPayRl'");
    view = finder.findRequiredView(source, R.id.supplier_order_bottom_button, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.supplier_order_bottom_button, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.supplier_order_nickname_rl, "field 'mOrderNicknameRl'");
    target.mOrderNicknameRl = finder.castView(view, R.id.supplier_order_nickname_rl, "field 'mOrderNicknameRl'");
    view = finder.findRequiredView(source, R.id.supplier_order_nickname, "field 'mOrderNickname'");
    target.mOrderNickname = finder.castView(view, R.id.supplier_order_nickname, "field 'mOrderNickname'");
    view = finder.findRequiredView(source, R.id.supplier_order_address, "field 'mOrderAddress'");
    target.mOrderAddress = finder.castView(view, R.id.supplier_order_address, "field 'mOrderAddress'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_no_bottom, "field 'mBottomOrderNo'");
    target.mBottomOrderNo = finder.castView(view, R.id.supplier_order_detail_no_bottom, "field 'mBottomOrderNo'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_logistics_layout, "field 'mLogisticsLayout'");
    target.mLogisticsLayout = finder.castView(view, R.id.supplier_order_detail_logistics_layout, "field 'mLogisticsLayout'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_logistics_name, "field 'mLogisticsName'");
    target.mLogisticsName = finder.castView(view, R.id.supplier_order_detail_logistics_name, "field 'mLogisticsName'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_logistics_order, "field 'mLogisticsOrder'");
    target.mLogisticsOrder = finder.castView(view, R.id.supplier_order_detail_logistics_order, "field 'mLogisticsOrder'");
    view = finder.findRequiredView(source, R.id.supplier_order_detail_see_logistics, "field 'mSeeLogistics'");
    target.mSeeLogistics = finder.castView(view, R.id.supplier_order_detail_see_logistics, "field 'mSeeLogistics'");
    // Unlike the other ids this one carries a store_order prefix, so the layout must define that
    // exact id for this last lookup to succeed.
    view = finder.findRequiredView(source, R.id.store_order_time_list, "field 'mTimeListLayout'");
    target.mTimeListLayout = finder.castView(view, R.id.store_order_time_list, "field 'mTimeListLayout'");
  }

  /**
   * Sets to null every field that bind assigns, in the same order, so code reading these fields
   * after unbinding sees null rather than stale views.
   */
  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mSwipeLayout = null;
    target.mTitlebar = null;
    target.mOrderDetailNoTV = null;
    target.mOrderDetailStatusTV = null;
    target.mCopyBtn = null;
    target.mGoodsContent = null;
    target.mTotalProductPriceText = null;
    target.mTotalProductPrice = null;
    target.mTotalProductPriceRl = null;
    target.mActivityText = null;
    target.mActivityPrice = null;
    target.mActivityRl = null;
    target.mCouponText = null;
    target.mCouponPrice = null;
    target.mCouponRl = null;
    target.mFreightText = null;
    target.mFreightPrice = null;
    target.mFreightRl = null;
    target.mRealPayText = null;
    target.mRealPayPrice = null;
    target.mRealPayRl = null;
    target.mBottomBtn = null;
    target.mOrderNicknameRl = null;
    target.mOrderNickname = null;
    target.mOrderAddress = null;
    target.mBottomOrderNo = null;
    target.mLogisticsLayout = null;
    target.mLogisticsName = null;
    target.mLogisticsOrder = null;
    target.mSeeLogistics = null;
    target.mTimeListLayout = null;
  }
}
