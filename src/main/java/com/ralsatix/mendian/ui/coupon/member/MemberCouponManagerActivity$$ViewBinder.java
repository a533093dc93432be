/*
 * Binds the coupon manager screen's title bar, page container and two tab labels into a
 * MemberCouponManagerActivity. bind looks up each of the four views by id in the source, casts it
 * to its field's type and stores it. unbind sets those four fields back to null.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.NoScrollViewPager;
import com.ralsatix.mendian.widgets.TitleBar;

public class MemberCouponManagerActivity$$ViewBinder<T extends MemberCouponManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at once, labelled with the quoted field name, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.member_coupon_manager_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.member_coupon_manager_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.member_coupon_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.member_coupon_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.member_tab_avail_btn, "field 'mTabAvailBtn'");
    target.mTabAvailBtn = finder.castView(view, R.id.member_tab_avail_btn, "field 'mTabAvailBtn'");
    view = finder.findRequiredView(source, R.id.member_tab_failure_btn, "field 'mTabFailureBtn'");
    target.mTabFailureBtn = finder.castView(view, R.id.member_tab_failure_btn, "field 'mTabFailureBtn'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references that bind set.
    target.mTitlebar = null;
    target.mViewpager = null;
    target.mTabAvailBtn = null;
    target.mTabFailureBtn = null;
  }
}
