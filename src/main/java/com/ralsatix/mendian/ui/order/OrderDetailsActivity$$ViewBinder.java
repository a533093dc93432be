/*
 * Connects each view in the order-details layout to its field on an OrderDetailsActivity, and
 * clears those fields again. bind looks up each resource id through the Finder, casts the view to
 * the field's declared type where that type is narrower than View, and assigns it. unbind sets the
 * same fields back to null. Both methods must cover the same set of fields. The activity's fields
 * are usable only after bind has run, and they are null again after unbind.
 */
package com.ralsatix.mendian.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailsActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.order.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding of target. Each findRequiredView call looks the id up in source and
   * throws if the view is missing, with the quoted field description in the error, so a layout
   * without any of these ids fails here instead of leaving a field null. T is bounded to
   * OrderDetailsActivity, so the package-private fields can be assigned directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; only the typed target fields keep each
    // result.
    View view;
    // mMainView is a plain View, so the found view is assigned without castView. The same holds
    // for the status container, status arrow, parent-order container and bottom button container.
    view = finder.findRequiredView(source, R.id.order_details_layout, "field 'mMainView'");
    target.mMainView = view;
    view = finder.findRequiredView(source, R.id.order_details_titlebar, "field 'mTitleBar'");
    // castView converts the found view to the field's declared type, here TitleBar. If the layout
    // holds a different widget class under this id, the call throws with the id and field named in
    // its message, rather than failing later inside the activity.
    target.mTitleBar = finder.castView(view, R.id.order_details_titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_details_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.order_details_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.order_details_status_container, "field 'mOrderStatusContainer'");
    target.mOrderStatusContainer = view;
    view = finder.findRequiredView(source, R.id.order_details_goods_status_icon, "field 'mGoodsStatusIcon'");
    target.mGoodsStatusIcon = finder.castView(view, R.id.order_details_goods_status_icon, "field 'mGoodsStatusIcon'");
    view = finder.findRequiredView(source, R.id.order_details_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_details_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_details_order_status_desc, "field 'mOrderStatusDesc'");
    target.mOrderStatusDesc = finder.castView(view, R.id.order_details_order_status_desc, "field 'mOrderStatusDesc'");
    view = finder.findRequiredView(source, R.id.order_details_order_status_date, "field 'mOrderStatusDate'");
    target.mOrderStatusDate = finder.castView(view, R.id.order_details_order_status_date, "field 'mOrderStatusDate'");
    view = finder.findRequiredView(source, R.id.order_details_order_count_down, "field 'mOrderCountDown'");
    target.mOrderCountDown = finder.castView(view, R.id.order_details_order_count_down, "field 'mOrderCountDown'");
    view = finder.findRequiredView(source, R.id.order_details_status_arrow, "field 'mOrderStatusArrow'");
    target.mOrderStatusArrow = view;
    view = finder.findRequiredView(source, R.id.order_details_order_receiver_count_down, "field 'mOrderReceiverCountDown'");
    target.mOrderReceiverCountDown = finder.castView(view, R.id.order_details_order_receiver_count_down, "field 'mOrderReceiverCountDown'");
    view = finder.findRequiredView(source, R.id.order_details_address_name, "field 'mOrderAddressName'");
    target.mOrderAddressName = finder.castView(view, R.id.order_details_address_name, "field 'mOrderAddressName'");
    view = finder.findRequiredView(source, R.id.order_details_address_phone, "field 'mOrderAddressPhone'");
    target.mOrderAddressPhone = finder.castView(view, R.id.order_details_address_phone, "field 'mOrderAddressPhone'");
    view = finder.findRequiredView(source, R.id.order_details_address_details, "field 'mOrderAddressDetails'");
    target.mOrderAddressDetails = finder.castView(view, R.id.order_details_address_details, "field 'mOrderAddressDetails'");
    view = finder.findRequiredView(source, R.id.order_details_parent_order_container, "field 'mParentOrderContainer'");
    target.mParentOrderContainer = view;
    view = finder.findRequiredView(source, R.id.order_details_parent_order_id, "field 'mParentOrderId'");
    target.mParentOrderId = finder.castView(view, R.id.order_details_parent_order_id, "field 'mParentOrderId'");
    view = finder.findRequiredView(source, R.id.order_details_parent_order_desc, "field 'mParentOrderDesc'");
    target.mParentOrderDesc = finder.castView(view, R.id.order_details_parent_order_desc, "field 'mParentOrderDesc'");
    view = finder.findRequiredView(source, R.id.order_details_item_order_id, "field 'mOrderItemId'");
    target.mOrderItemId = finder.castView(view, R.id.order_details_item_order_id, "field 'mOrderItemId'");
    // The goods list has to be a ListView, because the activity sets a new adapter on it after
    // each successful order load.
    view = finder.findRequiredView(source, R.id.order_details_goods_listview, "field 'mGoodsListView'");
    target.mGoodsListView = finder.castView(view, R.id.order_details_goods_listview, "field 'mGoodsListView'");
    view = finder.findRequiredView(source, R.id.order_details_goods_total_price, "field 'mGoodsTotalPrice'");
    target.mGoodsTotalPrice = finder.castView(view, R.id.order_details_goods_total_price, "field 'mGoodsTotalPrice'");
    // Each field named here must match the activity's declaration exactly, mExpressPirce and
    // totalCommission included, because the assignments are direct field accesses; renaming a
    // field there needs the same change in both bind and unbind.
    view = finder.findRequiredView(source, R.id.order_details_express_price, "field 'mExpressPirce'");
    target.mExpressPirce = finder.castView(view, R.id.order_details_express_price, "field 'mExpressPirce'");
    view = finder.findRequiredView(source, R.id.order_details_total_commission, "field 'totalCommission'");
    target.totalCommission = finder.castView(view, R.id.order_details_total_commission, "field 'totalCommission'");
    view = finder.findRequiredView(source, R.id.order_details_real_price, "field 'mRealPrice'");
    target.mRealPrice = finder.castView(view, R.id.order_details_real_price, "field 'mRealPrice'");
    // The discount row is bound twice: mPreferentialLayout, a LinearLayout whose visibility the
    // activity toggles to show or hide the whole row, and mPreferential below, the TextView
    // holding the amount.
    view = finder.findRequiredView(source, R.id.order_details_total_preferential_ll, "field 'mPreferentialLayout'");
    target.mPreferentialLayout = finder.castView(view, R.id.order_details_total_preferential_ll, "field 'mPreferentialLayout'");
    view = finder.findRequiredView(source, R.id.order_details_total_preferential, "field 'mPreferential'");
    target.mPreferential = finder.castView(view, R.id.order_details_total_preferential, "field 'mPreferential'");
    view = finder.findRequiredView(source, R.id.order_details_kefu, "field 'mOrderKeFu'");
    target.mOrderKeFu = finder.castView(view, R.id.order_details_kefu, "field 'mOrderKeFu'");
    view = finder.findRequiredView(source, R.id.order_details_copy, "field 'mOrderIdCopy'");
    target.mOrderIdCopy = finder.castView(view, R.id.order_details_copy, "field 'mOrderIdCopy'");
    view = finder.findRequiredView(source, R.id.order_details_order_id, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.order_details_order_id, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.order_details_trade_id, "field 'mTradeId'");
    target.mTradeId = finder.castView(view, R.id.order_details_trade_id, "field 'mTradeId'");
    view = finder.findRequiredView(source, R.id.order_details_create_date, "field 'mOrderCreateDate'");
    target.mOrderCreateDate = finder.castView(view, R.id.order_details_create_date, "field 'mOrderCreateDate'");
    view = finder.findRequiredView(source, R.id.order_details_pay_date, "field 'mOrderPayDate'");
    target.mOrderPayDate = finder.castView(view, R.id.order_details_pay_date, "field 'mOrderPayDate'");
    view = finder.findRequiredView(source, R.id.order_details_send_date, "field 'mOrderSendDate'");
    target.mOrderSendDate = finder.castView(view, R.id.order_details_send_date, "field 'mOrderSendDate'");
    view = finder.findRequiredView(source, R.id.order_details_deal_date, "field 'mOrderDealDate'");
    target.mOrderDealDate = finder.castView(view, R.id.order_details_deal_date, "field 'mOrderDealDate'");
    view = finder.findRequiredView(source, R.id.order_details_return_money, "field 'mOrderDealReturnMoney'");
    target.mOrderDealReturnMoney = finder.castView(view, R.id.order_details_return_money, "field 'mOrderDealReturnMoney'");
    view = finder.findRequiredView(source, R.id.order_details_return_money_reson, "field 'mOrderReturnReason'");
    target.mOrderReturnReason = finder.castView(view, R.id.order_details_return_money_reson, "field 'mOrderReturnReason'");
    // The bottom button container stays a plain View because the activity only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.order_details_bottom_button_container, "field 'mOrderBottomButtonContainer'");
    target.mOrderBottomButtonContainer = view;
    view = finder.findRequiredView(source, R.id.order_details_button_left_grey, "field 'mGreyLeftButton'");
    target.mGreyLeftButton = finder.castView(view, R.id.order_details_button_left_grey, "field 'mGreyLeftButton'");
    view = finder.findRequiredView(source, R.id.order_details_button_grey, "field 'mGreyButton'");
    target.mGreyButton = finder.castView(view, R.id.order_details_button_grey, "field 'mGreyButton'");
    view = finder.findRequiredView(source, R.id.order_details_button_red, "field 'mRedButton'");
    target.mRedButton = finder.castView(view, R.id.order_details_button_red, "field 'mRedButton'");
    // Both after-sale views are LinearLayouts. The activity makes the outer one visible and adds
    // one inflated row per refund log entry to the inner container.
    view = finder.findRequiredView(source, R.id.order_detail_afterinfo, "field 'saleAfterDetailOpelinear'");
    target.saleAfterDetailOpelinear = finder.castView(view, R.id.order_detail_afterinfo, "field 'saleAfterDetailOpelinear'");
    view = finder.findRequiredView(source, R.id.order_detail_aftercon, "field 'mOperationContainer'");
    target.mOperationContainer = finder.castView(view, R.id.order_detail_aftercon, "field 'mOperationContainer'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity keeps no reference
   * to the view tree. Any field added to bind needs a matching null here, and activity code that
   * touches these fields after unbind would hit null.
   */
  @Override public void unbind(T target) {
    target.mMainView = null;
    target.mTitleBar = null;
    target.mScrollView = null;
    target.mOrderStatusContainer = null;
    target.mGoodsStatusIcon = null;
    target.mOrderStatus = null;
    target.mOrderStatusDesc = null;
    target.mOrderStatusDate = null;
    target.mOrderCountDown = null;
    target.mOrderStatusArrow = null;
    target.mOrderReceiverCountDown = null;
    target.mOrderAddressName = null;
    target.mOrderAddressPhone = null;
    target.mOrderAddressDetails = null;
    target.mParentOrderContainer = null;
    target.mParentOrderId = null;
    target.mParentOrderDesc = null;
    target.mOrderItemId = null;
    target.mGoodsListView = null;
    target.mGoodsTotalPrice = null;
    target.mExpressPirce = null;
    target.totalCommission = null;
    target.mRealPrice = null;
    target.mPreferentialLayout = null;
    target.mPreferential = null;
    target.mOrderKeFu = null;
    target.mOrderIdCopy = null;
    target.mOrderId = null;
    target.mTradeId = null;
    target.mOrderCreateDate = null;
    target.mOrderPayDate = null;
    target.mOrderSendDate = null;
    target.mOrderDealDate = null;
    target.mOrderDealReturnMoney = null;
    target.mOrderReturnReason = null;
    target.mOrderBottomButtonContainer = null;
    target.mGreyLeftButton = null;
    target.mGreyButton = null;
    target.mRedButton = null;
    target.saleAfterDetailOpelinear = null;
    target.mOperationContainer = null;
  }
}
