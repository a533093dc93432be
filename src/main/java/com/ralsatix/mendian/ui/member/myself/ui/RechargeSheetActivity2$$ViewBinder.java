/*
 * Binds the list and the swipe container of the recharge bill screen onto the activity's fields by
 * resource id, and clears both again on unbind, so the activity can use them once ButterKnife.bind
 * has run.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.DragRefreshListView;

public class RechargeSheetActivity2$$ViewBinder<T extends RechargeSheetActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_recharge_listview, "field 'mMyCouponListview'");
    target.mMyCouponListview = (DragRefreshListView) finder.castView(view, R.id.fragment_recharge_listview, "field 'mMyCouponListview'");
    view = finder.findRequiredView(source, R.id.fragment_recharge_swipe_container, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_recharge_swipe_container, "field 'mSwipeLayout'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mMyCouponListview = null;
    target.mSwipeLayout = null;
  }
}
