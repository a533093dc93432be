/*
 * Connects each view field of SelfSupplierFragment to its view in the inflated layout, and
 * releases them again. bind looks up each id in source through the finder, which requires the view
 * to exist, then casts it to the field's declared type. unbind sets the same fields back to null
 * so the fragment keeps no references to views of a destroyed layout. The fragment calls bind
 * right after inflating in onCreateView and unbind in onDestroyView, so the fields are usable only
 * between those two calls.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * T is bounded by SelfSupplierFragment so the binder can assign the fragment's package-private
 * fields directly, which works because both classes share this package.
 */
public class SelfSupplierFragment$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.SelfSupplierFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a temporary for every lookup; each pair of lines below finds one view and then
    // stores it in its field.
    View view;
    // The quoted field name appears in the failure message when the id is missing from the layout,
    // so removing one of these ids from the layout fails here at bind time rather than later as a
    // null field.
    view = finder.findRequiredView(source, R.id.self_head_bg_img, "field 'selfHeadBgImg'");
    // castView converts the found view to the field's declared type, for example RoundedImageView
    // for selfHeadImg, so a layout view of a different type fails here.
    target.selfHeadBgImg = finder.castView(view, R.id.self_head_bg_img, "field 'selfHeadBgImg'");
    view = finder.findRequiredView(source, R.id.self_head_message, "field 'selfHeadMessage'");
    target.selfHeadMessage = finder.castView(view, R.id.self_head_message, "field 'selfHeadMessage'");
    view = finder.findRequiredView(source, R.id.self_head_message_num, "field 'selfHeadMessageNum'");
    target.selfHeadMessageNum = finder.castView(view, R.id.self_head_message_num, "field 'selfHeadMessageNum'");
    view = finder.findRequiredView(source, R.id.self_head_img, "field 'selfHeadImg'");
    target.selfHeadImg = finder.castView(view, R.id.self_head_img, "field 'selfHeadImg'");
    view = finder.findRequiredView(source, R.id.self_head_name, "field 'selfHeadName'");
    target.selfHeadName = finder.castView(view, R.id.self_head_name, "field 'selfHeadName'");
    view = finder.findRequiredView(source, R.id.self_head_vip, "field 'selfHeadVip'");
    target.selfHeadVip = finder.castView(view, R.id.self_head_vip, "field 'selfHeadVip'");
    view = finder.findRequiredView(source, R.id.self_head_change, "field 'selfHeadChange'");
    target.selfHeadChange = finder.castView(view, R.id.self_head_change, "field 'selfHeadChange'");
    // mScrollView is the view that the fragment's toTop scrolls back to the origin.
    view = finder.findRequiredView(source, R.id.self_supplier_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.self_supplier_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.supplier_total_money_wenhao, "field 'mTotalMark'");
    target.mTotalMark = finder.castView(view, R.id.supplier_total_money_wenhao, "field 'mTotalMark'");
    view = finder.findRequiredView(source, R.id.supplier_total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.supplier_total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.supplier_withdrawals_money_wenhao, "field 'mWithdrawalsMark'");
    target.mWithdrawalsMark = finder.castView(view, R.id.supplier_withdrawals_money_wenhao, "field 'mWithdrawalsMark'");
    view = finder.findRequiredView(source, R.id.supplier_withdrawals_money, "field 'mWithdrawalsMoney'");
    target.mWithdrawalsMoney = finder.castView(view, R.id.supplier_withdrawals_money, "field 'mWithdrawalsMoney'");
    // The apply row is the click target, while mApplyCount is the underlined text inside it that
    // shows the number being processed.
    view = finder.findRequiredView(source, R.id.self_supplier_apply_layout, "field 'mApplyLayout'");
    target.mApplyLayout = finder.castView(view, R.id.self_supplier_apply_layout, "field 'mApplyLayout'");
    view = finder.findRequiredView(source, R.id.supplier_apply_count, "field 'mApplyCount'");
    target.mApplyCount = finder.castView(view, R.id.supplier_apply_count, "field 'mApplyCount'");
    view = finder.findRequiredView(source, R.id.supplier_withdrawals_apply, "field 'mWithdrawalsApply'");
    target.mWithdrawalsApply = finder.castView(view, R.id.supplier_withdrawals_apply, "field 'mWithdrawalsApply'");
    view = finder.findRequiredView(source, R.id.self_supplier_order, "field 'mSupplierOrder'");
    target.mSupplierOrder = finder.castView(view, R.id.self_supplier_order, "field 'mSupplierOrder'");
    // Each of the three order badges takes three fields: the clickable row, a container whose
    // visibility hides the badge, and the TextView holding the number.
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_order_send, "field 'mOrderSend'");
    target.mOrderSend = finder.castView(view, R.id.self_supplier_fragment_order_send, "field 'mOrderSend'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_send_contianer, "field 'mOrderSendContianer'");
    target.mOrderSendContianer = finder.castView(view, R.id.self_supplier_fragment_send_contianer, "field 'mOrderSendContianer'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_send_num, "field 'mOrderSendNum'");
    target.mOrderSendNum = finder.castView(view, R.id.self_supplier_fragment_send_num, "field 'mOrderSendNum'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_order_take, "field 'mOrderTake'");
    target.mOrderTake = finder.castView(view, R.id.self_supplier_fragment_order_take, "field 'mOrderTake'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_take_contianer, "field 'mOrdertakeContianer'");
    target.mOrdertakeContianer = finder.castView(view, R.id.self_supplier_fragment_take_contianer, "field 'mOrdertakeContianer'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_order_take_num, "field 'mOrderTakeNum'");
    target.mOrderTakeNum = finder.castView(view, R.id.self_supplier_fragment_order_take_num, "field 'mOrderTakeNum'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_order_wait_pay, "field 'mOrderWaitPay'");
    target.mOrderWaitPay = finder.castView(view, R.id.self_supplier_fragment_order_wait_pay, "field 'mOrderWaitPay'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_wait_pay_contianer, "field 'mOrderWaitPayContianer'");
    target.mOrderWaitPayContianer = finder.castView(view, R.id.self_supplier_fragment_wait_pay_contianer, "field 'mOrderWaitPayContianer'");
    view = finder.findRequiredView(source, R.id.self_supplier_fragment_wait_pay_num, "field 'mOrderWaitPayNum'");
    target.mOrderWaitPayNum = finder.castView(view, R.id.self_supplier_fragment_wait_pay_num, "field 'mOrderWaitPayNum'");
    // mSetting is the last of the 26 bindings, and unbind clears the same 26 fields.
    view = finder.findRequiredView(source, R.id.self_supplier_setting, "field 'mSetting'");
    target.mSetting = finder.castView(view, R.id.self_supplier_setting, "field 'mSetting'");
  }

  @Override
  public void unbind(T target) {
    target.selfHeadBgImg = null;
    target.selfHeadMessage = null;
    target.selfHeadMessageNum = null;
    target.selfHeadImg = null;
    target.selfHeadName = null;
    target.selfHeadVip = null;
    target.selfHeadChange = null;
    target.mScrollView = null;
    target.mTotalMark = null;
    target.mTotalMoney = null;
    target.mWithdrawalsMark = null;
    target.mWithdrawalsMoney = null;
    target.mApplyLayout = null;
    target.mApplyCount = null;
    target.mWithdrawalsApply = null;
    target.mSupplierOrder = null;
    target.mOrderSend = null;
    target.mOrderSendContianer = null;
    target.mOrderSendNum = null;
    target.mOrderTake = null;
    target.mOrdertakeContianer = null;
    target.mOrderTakeNum = null;
    target.mOrderWaitPay = null;
    target.mOrderWaitPayContianer = null;
    target.mOrderWaitPayNum = null;
    target.mSetting = null;
  }
}
