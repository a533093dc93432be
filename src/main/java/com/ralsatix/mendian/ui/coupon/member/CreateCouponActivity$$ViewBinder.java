/*
 * Binds the create-coupon screen's views into a CreateCouponActivity. bind looks up eleven views
 * by id in the given source, casts each one to the type of its matching field and stores it on the
 * target. unbind sets the same eleven fields back to null. Binding must happen before any code
 * reads these fields.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

/**
 * The binder writes the target's fields directly, so those fields must stay non-private and in
 * this package.
 */
public class CreateCouponActivity$$ViewBinder<T extends CreateCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name labels
    // that failure. Each pair below follows the same pattern of lookup then cast.
    view = finder.findRequiredView(source, R.id.create_coupon_titlerbar, "field 'mTitlerbar'");
    // castView converts the found view to the field's declared type, here TitleBar.
    target.mTitlerbar = finder.castView(view, R.id.create_coupon_titlerbar, "field 'mTitlerbar'");
    view = finder.findRequiredView(source, R.id.et_coupon_name, "field 'mCouponNameEt'");
    target.mCouponNameEt = finder.castView(view, R.id.et_coupon_name, "field 'mCouponNameEt'");
    view = finder.findRequiredView(source, R.id.coupon_money_spinner, "field 'mCouponMoneySpinner'");
    // This id must resolve to a NiceSpinner, because that is the field's type.
    target.mCouponMoneySpinner = finder.castView(view, R.id.coupon_money_spinner, "field 'mCouponMoneySpinner'");
    view = finder.findRequiredView(source, R.id.et_coupon_limit_money, "field 'mCouponLimitMoneyEt'");
    target.mCouponLimitMoneyEt = finder.castView(view, R.id.et_coupon_limit_money, "field 'mCouponLimitMoneyEt'");
    view = finder.findRequiredView(source, R.id.et_grant_count, "field 'mGrantCountEt'");
    target.mGrantCountEt = finder.castView(view, R.id.et_grant_count, "field 'mGrantCountEt'");
    // The six date fields are separate TextViews for the year, month and day of the start date and
    // of the end date.
    view = finder.findRequiredView(source, R.id.tv_validity_date_start_year, "field 'mDateStartYearTv'");
    target.mDateStartYearTv = finder.castView(view, R.id.tv_validity_date_start_year, "field 'mDateStartYearTv'");
    view = finder.findRequiredView(source, R.id.tv_validity_date_start_month, "field 'mDateStartMonthTv'");
    target.mDateStartMonthTv = finder.castView(view, R.id.tv_validity_date_start_month, "field 'mDateStartMonthTv'");
    view = finder.findRequiredView(source, R.id.tv_validity_date_start_day, "field 'mDateStartDayTv'");
    target.mDateStartDayTv = finder.castView(view, R.id.tv_validity_date_start_day, "field 'mDateStartDayTv'");
    view = finder.findRequiredView(source, R.id.tv_validity_date_end_year, "field 'mDateEndYearTv'");
    target.mDateEndYearTv = finder.castView(view, R.id.tv_validity_date_end_year, "field 'mDateEndYearTv'");
    view = finder.findRequiredView(source, R.id.tv_validity_date_end_month, "field 'mDateEndMonthTv'");
    target.mDateEndMonthTv = finder.castView(view, R.id.tv_validity_date_end_month, "field 'mDateEndMonthTv'");
    view = finder.findRequiredView(source, R.id.tv_validity_date_end_day, "field 'mDateEndDayTv'");
    target.mDateEndDayTv = finder.castView(view, R.id.tv_validity_date_end_day, "field 'mDateEndDayTv'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the activity no longer holds the old views.
    target.mTitlerbar = null;
    target.mCouponNameEt = null;
    target.mCouponMoneySpinner = null;
    target.mCouponLimitMoneyEt = null;
    target.mGrantCountEt = null;
    target.mDateStartYearTv = null;
    target.mDateStartMonthTv = null;
    target.mDateStartDayTv = null;
    target.mDateEndYearTv = null;
    target.mDateEndMonthTv = null;
    target.mDateEndDayTv = null;
  }
}
