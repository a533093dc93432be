/*
 * Copies the tip dialog's image, close area and root layout out of the inflated layout into the
 * activity's fields, and clears them again. bind finds each required view by id and casts it;
 * unbind nulls the same three fields.
 */
package com.ralsatix.mendian.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class CouponTipsDialogActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.coupon.CouponTipsDialogActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * The field-name strings only label ButterKnife's error when a view is missing or of the wrong
	 * type.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.coupon_tips_dialog_img, "field 'mTipsDialogImg'");
		target.mTipsDialogImg = (ImageView) finder.castView(view, R.id.coupon_tips_dialog_img, "field 'mTipsDialogImg'");
		view = (View) finder.findRequiredView(source, R.id.coupon_tips_dialog_close, "field 'mTipsDialogClose'");
		target.mTipsDialogClose = (LinearLayout) finder.castView(view, R.id.coupon_tips_dialog_close, "field 'mTipsDialogClose'");
		view = (View) finder.findRequiredView(source, R.id.coupon_tips_dialog_root_rl, "field 'mTipsDialogRootRl'");
		target.mTipsDialogRootRl = (RelativeLayout) finder.castView(view, R.id.coupon_tips_dialog_root_rl, "field 'mTipsDialogRootRl'");
	}

	/**
	 * Clears exactly the three fields that bind sets.
	 */
	@Override public void unbind(T target) {
		target.mTipsDialogImg = null;
		target.mTipsDialogClose = null;
		target.mTipsDialogRootRl = null;
	}
}
