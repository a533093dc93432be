/*
 * Copies four views of the coupon goods screen out of the inflated layout into the activity's
 * fields, and clears them again. bind handles one view at a time: it finds the required view by
 * id, then casts it to the field's type. unbind nulls the same four fields.
 */
package com.ralsatix.mendian.ui.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class CouponAvibleGoodActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.coupon.CouponAvibleGoodActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each string names the field in the error ButterKnife raises when a required view is missing
	 * or has the wrong type.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.coupon_aval_good_title, "field 'couponAvalGoodTitle'");
		target.couponAvalGoodTitle = (TitleBar) finder.castView(view, R.id.coupon_aval_good_title, "field 'couponAvalGoodTitle'");
		view = (View) finder.findRequiredView(source, R.id.coupon_aval_good_rv, "field 'couponAvalGoodRv'");
		target.couponAvalGoodRv = (RecyclerView) finder.castView(view, R.id.coupon_aval_good_rv, "field 'couponAvalGoodRv'");
		view = (View) finder.findRequiredView(source, R.id.search_layout_edittext, "field 'searchLayoutEdittext'");
		target.searchLayoutEdittext = (ClearEditText) finder.castView(view, R.id.search_layout_edittext, "field 'searchLayoutEdittext'");
		view = (View) finder.findRequiredView(source, R.id.search_layout_search, "field 'searchLayoutSearch'");
		target.searchLayoutSearch = (TextView) finder.castView(view, R.id.search_layout_search, "field 'searchLayoutSearch'");
	}

	/**
	 * Mirrors bind field for field, so the activity keeps no views once it is unbound.
	 */
	@Override public void unbind(T target) {
		target.couponAvalGoodTitle = null;
		target.couponAvalGoodRv = null;
		target.searchLayoutEdittext = null;
		target.searchLayoutSearch = null;
	}
}
