/*
 * Connects UsedMemberCouponActivity's title bar, list and swipe-refresh fields to views in its
 * layout, and clears them again. bind looks up each id in the source, casts the view to the
 * field's type and assigns it; unbind sets the same three fields back to null.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class UsedMemberCouponActivity$$ViewBinder<T extends UsedMemberCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout, so
    // the layout ids and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.used_coupon_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.used_coupon_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.used_coupon_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.used_coupon_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.used_coupon_srf, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.used_coupon_srf, "field 'mSRLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mListview = null;
    target.mSRLayout = null;
  }
}
