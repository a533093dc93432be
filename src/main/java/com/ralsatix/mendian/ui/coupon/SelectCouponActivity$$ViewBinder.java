/*
 * Looks up the five views of the select-coupon screen in the bound source and stores them, cast to
 * their field types, in the activity's package-visible fields. unbind sets all five back to null.
 * findRequiredView fails when an id is missing and castView fails when the view has the wrong
 * class, so the layout must hold each id with a matching view type. The no-coupon layout is kept
 * as a plain View and needs no cast.
 */
package com.ralsatix.mendian.ui.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class SelectCouponActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.coupon.SelectCouponActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.select_coupon_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.select_coupon_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.select_coupon_listview, "field 'mCouponListview'");
    target.mCouponListview = (DragRefreshListView) finder.castView(view, R.id.select_coupon_listview, "field 'mCouponListview'");
    view = (View) finder.findRequiredView(source, R.id.select_coupon_unuse, "field 'mUnuse'");
    target.mUnuse = (TextView) finder.castView(view, R.id.select_coupon_unuse, "field 'mUnuse'");
    view = (View) finder.findRequiredView(source, R.id.fragment_my_coupon_no_coupon_layout, "field 'mNoCouponLayout'");
    target.mNoCouponLayout = view;
    view = (View) finder.findRequiredView(source, R.id.fragment_check_all_coupon, "field 'mNoDataCheckAllCoupon'");
    target.mNoDataCheckAllCoupon = (TextView) finder.castView(view, R.id.fragment_check_all_coupon, "field 'mNoDataCheckAllCoupon'");
  }

  /**
   * Clearing the references lets the activity stop holding its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mCouponListview = null;
    target.mUnuse = null;
    target.mNoCouponLayout = null;
    target.mNoDataCheckAllCoupon = null;
  }
}
