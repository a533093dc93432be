/*
 * Wires one inflated coupon row's child views into the fields of a StoreCouponAdapter2 and clears
 * them again. bind looks up each id in the source view through the finder and casts it to the
 * field's declared type, and unbind sets the same thirteen fields back to null. The adapter calls
 * ButterKnife.bind(this, row) on every fill, so each bind overwrites the fields with the views of
 * whichever row is being filled at that moment.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ralsatix.mendian.R;

public class StoreCouponAdapter2$$ViewBinder<T extends StoreCouponAdapter2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup: each pair of lines finds a view by id and then casts it into
        // the matching field.
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the row
        // layout, so every id listed here must exist in the inflated layout; the quoted text is
        // used only in that error.
        view = finder.findRequiredView(source, R.id.coupon_item_stop, "field 'couponItemStop'");
        // castView assigns using the field's declared type (a TextView here), so a view of another
        // class under this id fails the cast with the same field named.
        target.couponItemStop = finder.castView(view, R.id.coupon_item_stop, "field 'couponItemStop'");
        view = finder.findRequiredView(source, R.id.coupon_item_delete, "field 'couponItemDelete'");
        target.couponItemDelete = finder.castView(view, R.id.coupon_item_delete, "field 'couponItemDelete'");
        view = finder.findRequiredView(source, R.id.coupon_name, "field 'couponName'");
        target.couponName = finder.castView(view, R.id.coupon_name, "field 'couponName'");
        view = finder.findRequiredView(source, R.id.coupon_status, "field 'couponStatus'");
        target.couponStatus = finder.castView(view, R.id.coupon_status, "field 'couponStatus'");
        view = finder.findRequiredView(source, R.id.meme_couponTitlRe, "field 'memeCouponTitlRe'");
        target.memeCouponTitlRe = finder.castView(view, R.id.meme_couponTitlRe, "field 'memeCouponTitlRe'");
        view = finder.findRequiredView(source, R.id.coupon_monney, "field 'couponMonney'");
        target.couponMonney = finder.castView(view, R.id.coupon_monney, "field 'couponMonney'");
        view = finder.findRequiredView(source, R.id.coupon_conditions, "field 'couponConditions'");
        target.couponConditions = finder.castView(view, R.id.coupon_conditions, "field 'couponConditions'");
        view = finder.findRequiredView(source, R.id.coupon_to_list, "field 'couponToList'");
        target.couponToList = finder.castView(view, R.id.coupon_to_list, "field 'couponToList'");
        view = finder.findRequiredView(source, R.id.coupon_validity_date, "field 'couponValidityDate'");
        target.couponValidityDate = finder.castView(view, R.id.coupon_validity_date, "field 'couponValidityDate'");
        view = finder.findRequiredView(source, R.id.member_coupon_linear, "field 'memberCouponLinear'");
        target.memberCouponLinear = finder.castView(view, R.id.member_coupon_linear, "field 'memberCouponLinear'");
        view = finder.findRequiredView(source, R.id.coupon_failed_image, "field 'couponFailedImage'");
        target.couponFailedImage = finder.castView(view, R.id.coupon_failed_image, "field 'couponFailedImage'");
        view = finder.findRequiredView(source, R.id.coupon_cardview2, "field 'couponCardview2'");
        target.couponCardview2 = finder.castView(view, R.id.coupon_cardview2, "field 'couponCardview2'");
        // The swipe container is bound like any other view, while the adapter separately finds it
        // by the same id for the swipe library.
        view = finder.findRequiredView(source, R.id.member_coupon_item_swipe2, "field 'memberCouponItemSwipe2'");
        target.memberCouponItemSwipe2 = finder.castView(view, R.id.member_coupon_item_swipe2, "field 'memberCouponItemSwipe2'");
    }

    /**
     * Drops the references to the row's views; the adapter's bound fields then stay null until the
     * next bind.
     */
    @Override
    public void unbind(T target) {
        target.couponItemStop = null;
        target.couponItemDelete = null;
        target.couponName = null;
        target.couponStatus = null;
        target.memeCouponTitlRe = null;
        target.couponMonney = null;
        target.couponConditions = null;
        target.couponToList = null;
        target.couponValidityDate = null;
        target.memberCouponLinear = null;
        target.couponFailedImage = null;
        target.couponCardview2 = null;
        target.memberCouponItemSwipe2 = null;
    }
}
