/*
 * Copies views from a layout into the after-sale detail activity's fields, and clears them again.
 * bind looks up each id in the source and casts it to the field's declared type. It then writes
 * the result straight into the target's package-private fields, and unbind sets the same fields
 * back to null. ButterKnife.bind(this) in the activity runs this class after setContentView, so
 * every id listed here must exist in that content layout, including ids with order-detail
 * prefixes. The class keeps no state of its own; the only state it touches is the target's fields.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * T is bounded by the activity, so any subclass instance can be passed as the target. The fields
 * it writes must stay non-private because they are assigned directly from this class in the same
 * package.
 */
public class StoreAfterSaleDetailActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is used by the following line
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent, rather than returning null. Its message
    // includes the quoted field description, so a missing view fails at bind time instead of as a
    // later null dereference.
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_titlebar, "field 'mTitlebar'");
    // castView converts the found view to mTitlebar's declared type and throws with the same
    // description if the element's class is incompatible. The layout's element types and the
    // activity's field types must therefore agree.
    target.mTitlebar = finder.castView(view, R.id.store_after_sale_detail_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.order_details_goods_status_icon, "field 'mOrderStatusIcon'");
    target.mOrderStatusIcon = finder.castView(view, R.id.order_details_goods_status_icon, "field 'mOrderStatusIcon'");
    view = finder.findRequiredView(source, R.id.order_details_order_status, "field 'mOrderStatusTv'");
    target.mOrderStatusTv = finder.castView(view, R.id.order_details_order_status, "field 'mOrderStatusTv'");
    view = finder.findRequiredView(source, R.id.order_details_order_status_desc, "field 'mOrderStatusDescTv'");
    target.mOrderStatusDescTv = finder.castView(view, R.id.order_details_order_status_desc, "field 'mOrderStatusDescTv'");
    view = finder.findRequiredView(source, R.id.order_details_order_count_down, "field 'mOrderCountDownTv'");
    target.mOrderCountDownTv = finder.castView(view, R.id.order_details_order_count_down, "field 'mOrderCountDownTv'");
    view = finder.findRequiredView(source, R.id.order_details_order_count_down_desc, "field 'mOrderCountDownDescTv'");
    target.mOrderCountDownDescTv = finder.castView(view, R.id.order_details_order_count_down_desc, "field 'mOrderCountDownDescTv'");
    view = finder.findRequiredView(source, R.id.order_details_status_container, "field 'mStatusContainer'");
    target.mStatusContainer = finder.castView(view, R.id.order_details_status_container, "field 'mStatusContainer'");
    view = finder.findRequiredView(source, R.id.order_details_order_status_express_check, "field 'mExpressCheckBtn'");
    target.mExpressCheckBtn = finder.castView(view, R.id.order_details_order_status_express_check, "field 'mExpressCheckBtn'");
    view = finder.findRequiredView(source, R.id.order_details_platformin_stop_reciver_tv, "field 'mPlatforminStopTv'");
    target.mPlatforminStopTv = finder.castView(view, R.id.order_details_platformin_stop_reciver_tv, "field 'mPlatforminStopTv'");
    view = finder.findRequiredView(source, R.id.order_details_status_express_layout, "field 'mOrderStatusExpressLayout'");
    // No cast is needed because mOrderStatusExpressLayout is declared as a plain View. The seller
    // address layout and the order number layout below are bound the same way.
    target.mOrderStatusExpressLayout = view;
    view = finder.findRequiredView(source, R.id.order_details_status_express_recived_tv, "field 'mOrderStatusExpressRecivedTv'");
    target.mOrderStatusExpressRecivedTv = finder.castView(view, R.id.order_details_status_express_recived_tv, "field 'mOrderStatusExpressRecivedTv'");
    view = finder.findRequiredView(source, R.id.order_details_status_express_company_tv, "field 'mOrderStatusExpressCompanyTv'");
    target.mOrderStatusExpressCompanyTv = finder.castView(view, R.id.order_details_status_express_company_tv, "field 'mOrderStatusExpressCompanyTv'");
    view = finder.findRequiredView(source, R.id.order_details_status_express_date_tv, "field 'mOrderStatusExpressDateTv'");
    target.mOrderStatusExpressDateTv = finder.castView(view, R.id.order_details_status_express_date_tv, "field 'mOrderStatusExpressDateTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_refuse_reason_title, "field 'mRefuseReasonTitle'");
    target.mRefuseReasonTitle = finder.castView(view, R.id.store_after_sale_detail_refuse_reason_title, "field 'mRefuseReasonTitle'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_refuse_reason_tv, "field 'mRefuseReasonTv'");
    target.mRefuseReasonTv = finder.castView(view, R.id.store_after_sale_detail_refuse_reason_tv, "field 'mRefuseReasonTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_refuse_reason_layout, "field 'mRefuseReasonLayout'");
    target.mRefuseReasonLayout = finder.castView(view, R.id.store_after_sale_detail_refuse_reason_layout, "field 'mRefuseReasonLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_describe_layout, "field 'mDescribeLayout'");
    target.mDescribeLayout = finder.castView(view, R.id.store_after_sale_detail_describe_layout, "field 'mDescribeLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_platform_handle_layout, "field 'mPlatformHandleLayout'");
    target.mPlatformHandleLayout = finder.castView(view, R.id.store_after_sale_detail_platform_handle_layout, "field 'mPlatformHandleLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_platform_handle_tv, "field 'mPlatformHandleTv'");
    target.mPlatformHandleTv = finder.castView(view, R.id.store_after_sale_detail_platform_handle_tv, "field 'mPlatformHandleTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_saler_address_info_layout, "field 'mSalerAddressInfoLayout'");
    target.mSalerAddressInfoLayout = view;
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_saler_address_name, "field 'mSalerAddressName'");
    target.mSalerAddressName = finder.castView(view, R.id.store_after_sale_detail_saler_address_name, "field 'mSalerAddressName'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_saler_address_phone, "field 'mSalerAddressPhone'");
    target.mSalerAddressPhone = finder.castView(view, R.id.store_after_sale_detail_saler_address_phone, "field 'mSalerAddressPhone'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_saler_address_details, "field 'mSalerAddressDetails'");
    target.mSalerAddressDetails = finder.castView(view, R.id.store_after_sale_detail_saler_address_details, "field 'mSalerAddressDetails'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_orderno_layout, "field 'mOrderNoLayout'");
    target.mOrderNoLayout = view;
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_orderno_tv, "field 'mOrderNoTv'");
    target.mOrderNoTv = finder.castView(view, R.id.store_after_sale_detail_orderno_tv, "field 'mOrderNoTv'");
    // This id uses the after-sale item prefix rather than the detail prefix, but it is still
    // required, so the detail layout must contain or include that element.
    view = finder.findRequiredView(source, R.id.store_after_sale_item_bottom_tv, "field 'mProductDescTv'");
    target.mProductDescTv = finder.castView(view, R.id.store_after_sale_item_bottom_tv, "field 'mProductDescTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_type_tv, "field 'mOrderTypeTv'");
    target.mOrderTypeTv = finder.castView(view, R.id.store_after_sale_detail_type_tv, "field 'mOrderTypeTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_type_layout, "field 'mOrderTypeLayout'");
    target.mOrderTypeLayout = finder.castView(view, R.id.store_after_sale_detail_type_layout, "field 'mOrderTypeLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_price_tv, "field 'mOrderRefundPriceTv'");
    target.mOrderRefundPriceTv = finder.castView(view, R.id.store_after_sale_detail_price_tv, "field 'mOrderRefundPriceTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_price_layout, "field 'mOrderRefundPriceLayout'");
    target.mOrderRefundPriceLayout = finder.castView(view, R.id.store_after_sale_detail_price_layout, "field 'mOrderRefundPriceLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_goodscount_tv, "field 'mRefundGoodsCountTv'");
    target.mRefundGoodsCountTv = finder.castView(view, R.id.store_after_sale_detail_goodscount_tv, "field 'mRefundGoodsCountTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_goodscount_layout, "field 'mRefundGoodsCountLayout'");
    target.mRefundGoodsCountLayout = finder.castView(view, R.id.store_after_sale_detail_goodscount_layout, "field 'mRefundGoodsCountLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_reason_tv, "field 'mReasonTv'");
    target.mReasonTv = finder.castView(view, R.id.store_after_sale_detail_reason_tv, "field 'mReasonTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_reason_layout, "field 'mReasonLayout'");
    target.mReasonLayout = finder.castView(view, R.id.store_after_sale_detail_reason_layout, "field 'mReasonLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_refund_remark_tv, "field 'mRefundRemarkTv'");
    target.mRefundRemarkTv = finder.castView(view, R.id.store_after_sale_detail_refund_remark_tv, "field 'mRefundRemarkTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_number_tv, "field 'mOrderNumberTv'");
    target.mOrderNumberTv = finder.castView(view, R.id.store_after_sale_detail_number_tv, "field 'mOrderNumberTv'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_number_layout, "field 'mOrderNumberLayout'");
    target.mOrderNumberLayout = finder.castView(view, R.id.store_after_sale_detail_number_layout, "field 'mOrderNumberLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_time_list_layout, "field 'mTimeListLayout'");
    target.mTimeListLayout = finder.castView(view, R.id.store_after_sale_detail_time_list_layout, "field 'mTimeListLayout'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_refund_img, "field 'mRefundImgGridView'");
    // The field's type is a custom grid widget, so the element with this id must be that widget or
    // a subclass, or castView fails.
    target.mRefundImgGridView = finder.castView(view, R.id.store_after_sale_detail_refund_img, "field 'mRefundImgGridView'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_bottom_red_btn, "field 'mBottomRedBtn'");
    target.mBottomRedBtn = finder.castView(view, R.id.store_after_sale_detail_bottom_red_btn, "field 'mBottomRedBtn'");
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_bottom_white_btn, "field 'mBottomWhiteBtn'");
    target.mBottomWhiteBtn = finder.castView(view, R.id.store_after_sale_detail_bottom_white_btn, "field 'mBottomWhiteBtn'");
    // The activity shows and hides this layout together with the two buttons bound just above it,
    // so all three ids must exist even when the buttons stay hidden.
    view = finder.findRequiredView(source, R.id.store_after_sale_detail_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.store_after_sale_detail_bottom_layout, "field 'mBottomLayout'");
  }

  /**
   * Reverses bind field by field, so the activity stops referencing the inflated views; any
   * activity code that touches these fields afterwards sees null. It removes no listeners and
   * detaches no views; it only clears references.
   */
  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mOrderStatusIcon = null;
    target.mOrderStatusTv = null;
    target.mOrderStatusDescTv = null;
    target.mOrderCountDownTv = null;
    target.mOrderCountDownDescTv = null;
    target.mStatusContainer = null;
    target.mExpressCheckBtn = null;
    target.mPlatforminStopTv = null;
    target.mOrderStatusExpressLayout = null;
    target.mOrderStatusExpressRecivedTv = null;
    target.mOrderStatusExpressCompanyTv = null;
    target.mOrderStatusExpressDateTv = null;
    target.mRefuseReasonTitle = null;
    target.mRefuseReasonTv = null;
    target.mRefuseReasonLayout = null;
    target.mDescribeLayout = null;
    target.mPlatformHandleLayout = null;
    target.mPlatformHandleTv = null;
    target.mSalerAddressInfoLayout = null;
    target.mSalerAddressName = null;
    target.mSalerAddressPhone = null;
    target.mSalerAddressDetails = null;
    target.mOrderNoLayout = null;
    target.mOrderNoTv = null;
    target.mProductDescTv = null;
    target.mOrderTypeTv = null;
    target.mOrderTypeLayout = null;
    target.mOrderRefundPriceTv = null;
    target.mOrderRefundPriceLayout = null;
    target.mRefundGoodsCountTv = null;
    target.mRefundGoodsCountLayout = null;
    target.mReasonTv = null;
    target.mReasonLayout = null;
    target.mRefundRemarkTv = null;
    target.mOrderNumberTv = null;
    target.mOrderNumberLayout = null;
    target.mTimeListLayout = null;
    target.mRefundImgGridView = null;
    target.mBottomRedBtn = null;
    target.mBottomWhiteBtn = null;
    target.mBottomLayout = null;
  }
}
