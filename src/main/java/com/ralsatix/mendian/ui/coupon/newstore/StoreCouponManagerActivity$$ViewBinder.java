/*
 * Binds the activity's five view fields to views found by id in a layout source, and clears them
 * again on unbind. bind looks up each id with the Finder's required lookup and then casts the view
 * to the field's declared type. unbind sets every one of those fields back to null so the activity
 * stops holding the views.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.NoScrollViewPager;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreCouponManagerActivity$$ViewBinder<T extends StoreCouponManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a lookup and then a cast, so a missing id or a view of the wrong class
   * fails here rather than later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when this id cannot be found or
    // cast.
    view = finder.findRequiredView(source, R.id.store_coupon_manager_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.store_coupon_manager_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.store_tab_avail_btn, "field 'mTabAvailBtn'");
    target.mTabAvailBtn = finder.castView(view, R.id.store_tab_avail_btn, "field 'mTabAvailBtn'");
    view = finder.findRequiredView(source, R.id.store_tab_failure_btn, "field 'mTabFailureBtn'");
    target.mTabFailureBtn = finder.castView(view, R.id.store_tab_failure_btn, "field 'mTabFailureBtn'");
    view = finder.findRequiredView(source, R.id.store_coupon_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.store_coupon_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.store_tab_hadUse_btn, "field 'storeTabHadUseBtn'");
    target.storeTabHadUseBtn = finder.castView(view, R.id.store_tab_hadUse_btn, "field 'storeTabHadUseBtn'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the two methods must be kept in step when a
   * binding is added or removed.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTabAvailBtn = null;
    target.mTabFailureBtn = null;
    target.mViewpager = null;
    target.storeTabHadUseBtn = null;
  }
}
