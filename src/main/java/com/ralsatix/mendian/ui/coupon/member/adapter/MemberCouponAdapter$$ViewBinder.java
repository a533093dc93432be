/*
 * Connects the fourteen view fields of MemberCouponAdapter to the views of one inflated coupon
 * row, and clears them again. bind looks up each id in the source view, casts the view to the
 * declared field type and writes it into the adapter. Because the targets are adapter fields
 * rather than per-row holders, each call overwrites the references left by the previous row.
 * unbind sets the same fourteen fields to null.
 */
package com.ralsatix.mendian.ui.coupon.member.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ralsatix.mendian.R;

public class MemberCouponAdapter$$ViewBinder<T extends MemberCouponAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is missing from the row view.
    // Each of these ids must therefore exist in every row view passed in as source.
    view = finder.findRequiredView(source, R.id.coupon_ll_layout, "field 'mCouponViewLayout'");
    // castView converts the view to the field's type, LinearLayout here. If the view's class
    // changes in the layout, the mismatch surfaces at this point rather than later.
    target.mCouponViewLayout = finder.castView(view, R.id.coupon_ll_layout, "field 'mCouponViewLayout'");
    view = finder.findRequiredView(source, R.id.coupon_item_stop, "field 'mCouponItemStop'");
    target.mCouponItemStop = finder.castView(view, R.id.coupon_item_stop, "field 'mCouponItemStop'");
    view = finder.findRequiredView(source, R.id.coupon_item_delete, "field 'mCouponItemDelete'");
    target.mCouponItemDelete = finder.castView(view, R.id.coupon_item_delete, "field 'mCouponItemDelete'");
    view = finder.findRequiredView(source, R.id.coupon_already_ganted_count, "field 'mAlreadyGantedCount'");
    target.mAlreadyGantedCount = finder.castView(view, R.id.coupon_already_ganted_count, "field 'mAlreadyGantedCount'");
    view = finder.findRequiredView(source, R.id.coupon_already_received_count, "field 'mAlreadyReceivedCount'");
    target.mAlreadyReceivedCount = finder.castView(view, R.id.coupon_already_received_count, "field 'mAlreadyReceivedCount'");
    view = finder.findRequiredView(source, R.id.coupon_already_used_count, "field 'mAlreadyUsedCount'");
    target.mAlreadyUsedCount = finder.castView(view, R.id.coupon_already_used_count, "field 'mAlreadyUsedCount'");
    // The card and the swipe container are bound like the text views. The adapter later styles the
    // card, and it finds the swipe layout through the same id returned by
    // getSwipeLayoutResourceId.
    view = finder.findRequiredView(source, R.id.coupon_cardview, "field 'mCardview'");
    target.mCardview = finder.castView(view, R.id.coupon_cardview, "field 'mCardview'");
    view = finder.findRequiredView(source, R.id.member_coupon_item_swipe, "field 'memberCouponItemSwipe'");
    target.memberCouponItemSwipe = finder.castView(view, R.id.member_coupon_item_swipe, "field 'memberCouponItemSwipe'");
    view = finder.findRequiredView(source, R.id.coupon_money, "field 'mCouponMoney'");
    target.mCouponMoney = finder.castView(view, R.id.coupon_money, "field 'mCouponMoney'");
    view = finder.findRequiredView(source, R.id.coupon_limit_money_text, "field 'mCouponLimitMoneyText'");
    target.mCouponLimitMoneyText = finder.castView(view, R.id.coupon_limit_money_text, "field 'mCouponLimitMoneyText'");
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'mCouponName'");
    target.mCouponName = finder.castView(view, R.id.coupon_name, "field 'mCouponName'");
    view = finder.findRequiredView(source, R.id.coupon_validity_date, "field 'mCouponValidityDate'");
    target.mCouponValidityDate = finder.castView(view, R.id.coupon_validity_date, "field 'mCouponValidityDate'");
    // The background is an ImageView, so this cast differs from the TextView fields around it.
    view = finder.findRequiredView(source, R.id.coupon_background_img, "field 'mCouponBackground'");
    target.mCouponBackground = finder.castView(view, R.id.coupon_background_img, "field 'mCouponBackground'");
    view = finder.findRequiredView(source, R.id.coupon_status_text, "field 'mCouponStatusText'");
    target.mCouponStatusText = finder.castView(view, R.id.coupon_status_text, "field 'mCouponStatusText'");
  }

  /**
   * Clears references only; the views themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.mCouponViewLayout = null;
    target.mCouponItemStop = null;
    target.mCouponItemDelete = null;
    target.mAlreadyGantedCount = null;
    target.mAlreadyReceivedCount = null;
    target.mAlreadyUsedCount = null;
    target.mCardview = null;
    target.memberCouponItemSwipe = null;
    target.mCouponMoney = null;
    target.mCouponLimitMoneyText = null;
    target.mCouponName = null;
    target.mCouponValidityDate = null;
    target.mCouponBackground = null;
    target.mCouponStatusText = null;
  }
}
