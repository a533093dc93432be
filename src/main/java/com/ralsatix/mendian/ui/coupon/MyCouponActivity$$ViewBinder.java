/*
 * Looks up the views with ids my_coupon_title and my_coupon_fragment_content in the bound source
 * and stores them in the activity's package-visible fields. unbind clears both fields again.
 * findRequiredView fails when an id is missing, so the layout must contain both.
 */
package com.ralsatix.mendian.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class MyCouponActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.coupon.MyCouponActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_coupon_title, "field 'mMyCouponTitle'");
    target.mMyCouponTitle = (TitleBar) finder.castView(view, R.id.my_coupon_title, "field 'mMyCouponTitle'");
    view = (View) finder.findRequiredView(source, R.id.my_coupon_fragment_content, "field 'mFragmentContent'");
    target.mFragmentContent = view;
  }

  @Override public void unbind(T target) {
    target.mMyCouponTitle = null;
    target.mFragmentContent = null;
  }
}
