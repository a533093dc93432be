/*
 * Connects each view field of CustomerRemarkActivity to its view in the layout, and later clears
 * those fields again. bind looks up every id through the ButterKnife Finder against the given
 * source. It casts each found view to the field's declared type and assigns it straight into the
 * target. unbind sets the same fields back to null. bind has to run after the activity's content
 * view is set, because every lookup is required and a missing id fails during binding.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * T is bounded to CustomerRemarkActivity so that this binder can write the activity's
 * package-visible fields directly, which is why it sits in the same package.
 */
public class CustomerRemarkActivity$$ViewBinder<T extends CustomerRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: the first requires the view and the second casts it to the
    // field's type. The id in both calls must be the same one used in the activity's @Bind
    // annotation.
    view = finder.findRequiredView(source, R.id.customer_remark_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.customer_remark_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.customer_info_img, "field 'mImge'");
    target.mImge = finder.castView(view, R.id.customer_info_img, "field 'mImge'");
    view = finder.findRequiredView(source, R.id.customer_info_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.customer_info_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.customer_info_label, "field 'mCustomerLabel'");
    target.mCustomerLabel = finder.castView(view, R.id.customer_info_label, "field 'mCustomerLabel'");
    view = finder.findRequiredView(source, R.id.customer_info_time, "field 'mCustomerTime'");
    target.mCustomerTime = finder.castView(view, R.id.customer_info_time, "field 'mCustomerTime'");
    view = finder.findRequiredView(source, R.id.customer_remark_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.customer_remark_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.customer_remark_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.customer_remark_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.customer_remark_year, "field 'mYear'");
    target.mYear = finder.castView(view, R.id.customer_remark_year, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.customer_remark_month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.customer_remark_month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.customer_remark_day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.customer_remark_day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.customer_remark_birthday, "field 'mBirthDayLayout'");
    target.mBirthDayLayout = finder.castView(view, R.id.customer_remark_birthday, "field 'mBirthDayLayout'");
    view = finder.findRequiredView(source, R.id.customer_remark_sex_rb_1, "field 'mSexRb1'");
    target.mSexRb1 = finder.castView(view, R.id.customer_remark_sex_rb_1, "field 'mSexRb1'");
    view = finder.findRequiredView(source, R.id.customer_remark_sex_rb_2, "field 'mSexRb2'");
    target.mSexRb2 = finder.castView(view, R.id.customer_remark_sex_rb_2, "field 'mSexRb2'");
    view = finder.findRequiredView(source, R.id.customer_remark_sex_rg, "field 'mSexRg'");
    target.mSexRg = finder.castView(view, R.id.customer_remark_sex_rg, "field 'mSexRg'");
    view = finder.findRequiredView(source, R.id.customer_remark_sex_empty, "field 'mSexEmpty'");
    target.mSexEmpty = finder.castView(view, R.id.customer_remark_sex_empty, "field 'mSexEmpty'");
    view = finder.findRequiredView(source, R.id.customer_remark_bust, "field 'mSpinnerBust'");
    target.mSpinnerBust = finder.castView(view, R.id.customer_remark_bust, "field 'mSpinnerBust'");
    view = finder.findRequiredView(source, R.id.customer_remark_waist, "field 'mSpinnerWaist'");
    target.mSpinnerWaist = finder.castView(view, R.id.customer_remark_waist, "field 'mSpinnerWaist'");
    view = finder.findRequiredView(source, R.id.customer_remark_hipline, "field 'mSpinnerHipline'");
    target.mSpinnerHipline = finder.castView(view, R.id.customer_remark_hipline, "field 'mSpinnerHipline'");
    view = finder.findRequiredView(source, R.id.customer_remark_heigh, "field 'mEditHeigh'");
    target.mEditHeigh = finder.castView(view, R.id.customer_remark_heigh, "field 'mEditHeigh'");
    view = finder.findRequiredView(source, R.id.customer_remark_weigh, "field 'mEditWeigh'");
    target.mEditWeigh = finder.castView(view, R.id.customer_remark_weigh, "field 'mEditWeigh'");
    view = finder.findRequiredView(source, R.id.customer_remark_character, "field 'mTagCharacter'");
    target.mTagCharacter = finder.castView(view, R.id.customer_remark_character, "field 'mTagCharacter'");
    view = finder.findRequiredView(source, R.id.customer_remark_occupation, "field 'mTagOccupation'");
    target.mTagOccupation = finder.castView(view, R.id.customer_remark_occupation, "field 'mTagOccupation'");
    view = finder.findRequiredView(source, R.id.customer_remark_income, "field 'mTagIncome'");
    target.mTagIncome = finder.castView(view, R.id.customer_remark_income, "field 'mTagIncome'");
    view = finder.findRequiredView(source, R.id.customer_remark_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.customer_remark_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.customer_remark_address_detail, "field 'mEditAddressDetail'");
    target.mEditAddressDetail = finder.castView(view, R.id.customer_remark_address_detail, "field 'mEditAddressDetail'");
    // These two ids are written with the customre_ spelling, and it must stay exactly the same as
    // the layout resource id and the activity annotation or the lookup fails.
    view = finder.findRequiredView(source, R.id.customre_remark_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.customre_remark_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.customre_remark_content_count, "field 'mContentCount'");
    target.mContentCount = finder.castView(view, R.id.customre_remark_content_count, "field 'mContentCount'");
    // customerHeaderLayout and mBirthdayEmpty are declared as plain View, so the found view is
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.customer_info_header_layout, "field 'customerHeaderLayout'");
    target.customerHeaderLayout = view;
    view = finder.findRequiredView(source, R.id.customer_remark_birthday_empty, "field 'mBirthdayEmpty'");
    target.mBirthdayEmpty = view;
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mImge = null;
    target.mNickName = null;
    target.mCustomerLabel = null;
    target.mCustomerTime = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mYear = null;
    target.mMonth = null;
    target.mDay = null;
    target.mBirthDayLayout = null;
    target.mSexRb1 = null;
    target.mSexRb2 = null;
    target.mSexRg = null;
    target.mSexEmpty = null;
    target.mSpinnerBust = null;
    target.mSpinnerWaist = null;
    target.mSpinnerHipline = null;
    target.mEditHeigh = null;
    target.mEditWeigh = null;
    target.mTagCharacter = null;
    target.mTagOccupation = null;
    target.mTagIncome = null;
    target.mAddress = null;
    target.mEditAddressDetail = null;
    target.mEditContent = null;
    target.mContentCount = null;
    target.customerHeaderLayout = null;
    target.mBirthdayEmpty = null;
  }
}
