/*
 * Connects each view field of a StoreCouponAdapter to the matching view inside a row, and clears
 * those fields again. bind looks up every id in source through the Finder and casts the view to
 * the field's declared type. bind must therefore run before the adapter reads its fields, and
 * after unbind every bound field is null until the next bind. The quoted field names serve only
 * the Finder's error messages.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreCouponAdapter$$ViewBinder<T extends StoreCouponAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is stored in its field before the
        // next lookup replaces it.
        View view;
        // findRequiredView fails with an error naming the field if the row lacks this id. Every id
        // here must exist in the inflated layout, because a missing one stops binding instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.coupon_ll_layout, "field 'mCouponViewLayout'");
        // castView converts the found View to the type of the target field, for example
        // LinearLayout for mCouponViewLayout, and reports the field name if the view has another
        // type.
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
        view = finder.findRequiredView(source, R.id.coupon_background_img, "field 'mCouponBackground'");
        target.mCouponBackground = finder.castView(view, R.id.coupon_background_img, "field 'mCouponBackground'");
        view = finder.findRequiredView(source, R.id.coupon_status_text, "field 'mCouponStatusText'");
        target.mCouponStatusText = finder.castView(view, R.id.coupon_status_text, "field 'mCouponStatusText'");
        // mGrantedLayout is declared as a plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.coupon_granted_layout, "field 'mGrantedLayout'");
        target.mGrantedLayout = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls all fifteen fields that bind sets, so the adapter no longer references the old
        // row's views.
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
        target.mGrantedLayout = null;
    }
}
