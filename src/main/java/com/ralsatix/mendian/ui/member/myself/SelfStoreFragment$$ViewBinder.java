/*
 * Connects the fragment's view fields to the views of its inflated layout, and later releases
 * them. bind looks up each id in source through the Finder, which requires the id to be present.
 * It then casts the view to the field's declared type and stores it on the target; unbind sets the
 * same fields back to null. The fragment calls bind once after inflating and unbind when its view
 * is destroyed, so the fields hold views only between those two calls.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralsatix.mendian.R;

/**
 * T is bounded to SelfStoreFragment so this class can write the target's package-private fields
 * directly. Each field handled here needs an id in the layout with a compatible widget class.
 */
public class SelfStoreFragment$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.SelfStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. It holds the raw View only until castView
    // assigns it to its field.
    View view;
    // findRequiredView fails during bind if member_self_scroll is absent from source, and its
    // message names the field. A layout edit that drops an id therefore shows up at once rather
    // than as a null field later.
    view = finder.findRequiredView(source, R.id.member_self_scroll, "field 'mScrollView'");
    // castView converts to the type inferred from the assignment. If the layout declares an
    // incompatible widget class for this id, the cast fails and the error carries the same field
    // description.
    target.mScrollView = finder.castView(view, R.id.member_self_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.member_self_order, "field 'mStoreOrder'");
    target.mStoreOrder = finder.castView(view, R.id.member_self_order, "field 'mStoreOrder'");
    view = finder.findRequiredView(source, R.id.member_self_address, "field 'mSelfAddress'");
    target.mSelfAddress = finder.castView(view, R.id.member_self_address, "field 'mSelfAddress'");
    // The field is a TextView whose left drawable the fragment swaps, so this id must be a
    // TextView or a subclass in the layout.
    view = finder.findRequiredView(source, R.id.member_self_my_store_status_img, "field 'mWxxcxStatusImg'");
    target.mWxxcxStatusImg = finder.castView(view, R.id.member_self_my_store_status_img, "field 'mWxxcxStatusImg'");
    view = finder.findRequiredView(source, R.id.member_self_supplement, "field 'mSelfSupplement'");
    target.mSelfSupplement = finder.castView(view, R.id.member_self_supplement, "field 'mSelfSupplement'");
    // Each of the four order groups binds a count TextView, the badge container around it and the
    // clickable row. The fragment shows or hides the container and writes the count.
    view = finder.findRequiredView(source, R.id.account_fragment_waiting_num, "field 'mWaitingNum'");
    target.mWaitingNum = finder.castView(view, R.id.account_fragment_waiting_num, "field 'mWaitingNum'");
    view = finder.findRequiredView(source, R.id.account_fragment_waiting_contianer, "field 'mWaitingContianer'");
    target.mWaitingContianer = finder.castView(view, R.id.account_fragment_waiting_contianer, "field 'mWaitingContianer'");
    view = finder.findRequiredView(source, R.id.account_fragment_order_waiting, "field 'mOrderWaiting'");
    target.mOrderWaiting = finder.castView(view, R.id.account_fragment_order_waiting, "field 'mOrderWaiting'");
    view = finder.findRequiredView(source, R.id.account_fragment_order_send_num, "field 'mSendNum'");
    target.mSendNum = finder.castView(view, R.id.account_fragment_order_send_num, "field 'mSendNum'");
    view = finder.findRequiredView(source, R.id.account_fragment_send_contianer, "field 'mSendContianer'");
    target.mSendContianer = finder.castView(view, R.id.account_fragment_send_contianer, "field 'mSendContianer'");
    view = finder.findRequiredView(source, R.id.account_fragment_order_send, "field 'mOrderSend'");
    target.mOrderSend = finder.castView(view, R.id.account_fragment_order_send, "field 'mOrderSend'");
    view = finder.findRequiredView(source, R.id.account_fragment_order_receive_num, "field 'mReceiveNum'");
    target.mReceiveNum = finder.castView(view, R.id.account_fragment_order_receive_num, "field 'mReceiveNum'");
    view = finder.findRequiredView(source, R.id.account_fragment_receive_contianer, "field 'mReceiveContianer'");
    target.mReceiveContianer = finder.castView(view, R.id.account_fragment_receive_contianer, "field 'mReceiveContianer'");
    view = finder.findRequiredView(source, R.id.account_fragment_order_receive, "field 'mOrderReceive'");
    target.mOrderReceive = finder.castView(view, R.id.account_fragment_order_receive, "field 'mOrderReceive'");
    // In this group the row comes before the container and count. Lookup order has no effect,
    // since each id is resolved on its own.
    view = finder.findRequiredView(source, R.id.account_fragment_order_success, "field 'mOrderSuccess'");
    target.mOrderSuccess = finder.castView(view, R.id.account_fragment_order_success, "field 'mOrderSuccess'");
    view = finder.findRequiredView(source, R.id.account_fragment_success_contianer, "field 'mOrderSuccessContianer'");
    target.mOrderSuccessContianer = finder.castView(view, R.id.account_fragment_success_contianer, "field 'mOrderSuccessContianer'");
    view = finder.findRequiredView(source, R.id.account_fragment_order_success_num, "field 'mOrderSuccessNum'");
    target.mOrderSuccessNum = finder.castView(view, R.id.account_fragment_order_success_num, "field 'mOrderSuccessNum'");
    view = finder.findRequiredView(source, R.id.member_self_my_store_text, "field 'mMystoreText'");
    target.mMystoreText = finder.castView(view, R.id.member_self_my_store_text, "field 'mMystoreText'");
    view = finder.findRequiredView(source, R.id.member_self_setting, "field 'mSettingBtn'");
    target.mSettingBtn = finder.castView(view, R.id.member_self_setting, "field 'mSettingBtn'");
    view = finder.findRequiredView(source, R.id.member_self_sys_message, "field 'mSysMessageBtn'");
    target.mSysMessageBtn = finder.castView(view, R.id.member_self_sys_message, "field 'mSysMessageBtn'");
    view = finder.findRequiredView(source, R.id.member_self_platform_coupon, "field 'mPlatformCouponBtn'");
    target.mPlatformCouponBtn = finder.castView(view, R.id.member_self_platform_coupon, "field 'mPlatformCouponBtn'");
    // The header views follow. selfHeadImg is a RoundedImageView, so self_head_img must use that
    // class or a subclass.
    view = finder.findRequiredView(source, R.id.self_head_message, "field 'selfHeadMessage'");
    target.selfHeadMessage = finder.castView(view, R.id.self_head_message, "field 'selfHeadMessage'");
    view = finder.findRequiredView(source, R.id.self_head_message_num, "field 'selfHeadMessageNum'");
    target.selfHeadMessageNum = finder.castView(view, R.id.self_head_message_num, "field 'selfHeadMessageNum'");
    view = finder.findRequiredView(source, R.id.self_head_img, "field 'selfHeadImg'");
    target.selfHeadImg = finder.castView(view, R.id.self_head_img, "field 'selfHeadImg'");
    view = finder.findRequiredView(source, R.id.self_head_name, "field 'selfHeadName'");
    target.selfHeadName = finder.castView(view, R.id.self_head_name, "field 'selfHeadName'");
    view = finder.findRequiredView(source, R.id.self_head_change, "field 'selfHeadChange'");
    target.selfHeadChange = finder.castView(view, R.id.self_head_change, "field 'selfHeadChange'");
    view = finder.findRequiredView(source, R.id.member_store_authentication, "field 'mAuthentication'");
    target.mAuthentication = finder.castView(view, R.id.member_store_authentication, "field 'mAuthentication'");
    view = finder.findRequiredView(source, R.id.member_store_authentication_text, "field 'mAuthenticationText'");
    target.mAuthenticationText = finder.castView(view, R.id.member_store_authentication_text, "field 'mAuthenticationText'");
    view = finder.findRequiredView(source, R.id.member_wx_bind, "field 'mWxBind'");
    target.mWxBind = finder.castView(view, R.id.member_wx_bind, "field 'mWxBind'");
    view = finder.findRequiredView(source, R.id.member_wx_bind_text, "field 'mWxBindText'");
    target.mWxBindText = finder.castView(view, R.id.member_wx_bind_text, "field 'mWxBindText'");
    view = finder.findRequiredView(source, R.id.member_self_vip, "field 'mSelfVip'");
    target.mSelfVip = finder.castView(view, R.id.member_self_vip, "field 'mSelfVip'");
    // member_self_wallet and self_price_rmb are both TextViews, and the fragment gives each its
    // own click target.
    view = finder.findRequiredView(source, R.id.member_self_wallet, "field 'mMemberSelfWallet'");
    target.mMemberSelfWallet = finder.castView(view, R.id.member_self_wallet, "field 'mMemberSelfWallet'");
    view = finder.findRequiredView(source, R.id.self_price_rmb, "field 'mWalletPrice'");
    target.mWalletPrice = finder.castView(view, R.id.self_price_rmb, "field 'mWalletPrice'");
    // mHelpCenter is bound last although the fragment declares it earlier. Only the pairing of id
    // and field matters.
    view = finder.findRequiredView(source, R.id.member_self_helpcenter, "field 'mHelpCenter'");
    target.mHelpCenter = finder.castView(view, R.id.member_self_helpcenter, "field 'mHelpCenter'");
  }

  /**
   * Drops the view references once the fragment's view is destroyed. It does not detach the click
   * listeners set by the fragment.
   */
  @Override
  public void unbind(T target) {
    // All 34 fields set in bind are cleared here. A field added to bind without a matching line
    // here keeps pointing at the old view.
    target.mScrollView = null;
    target.mStoreOrder = null;
    target.mSelfAddress = null;
    target.mWxxcxStatusImg = null;
    target.mSelfSupplement = null;
    target.mWaitingNum = null;
    target.mWaitingContianer = null;
    target.mOrderWaiting = null;
    target.mSendNum = null;
    target.mSendContianer = null;
    target.mOrderSend = null;
    target.mReceiveNum = null;
    target.mReceiveContianer = null;
    target.mOrderReceive = null;
    target.mOrderSuccess = null;
    target.mOrderSuccessContianer = null;
    target.mOrderSuccessNum = null;
    target.mMystoreText = null;
    target.mSettingBtn = null;
    target.mSysMessageBtn = null;
    target.mPlatformCouponBtn = null;
    target.selfHeadMessage = null;
    target.selfHeadMessageNum = null;
    target.selfHeadImg = null;
    target.selfHeadName = null;
    target.selfHeadChange = null;
    target.mAuthentication = null;
    target.mAuthenticationText = null;
    target.mWxBind = null;
    target.mWxBindText = null;
    target.mSelfVip = null;
    target.mMemberSelfWallet = null;
    target.mWalletPrice = null;
    target.mHelpCenter = null;
  }
}
