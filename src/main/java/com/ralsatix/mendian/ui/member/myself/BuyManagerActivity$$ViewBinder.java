/*
 * Binds BuyManagerActivity's six annotated fields by finding each view id in source and casting it
 * to the field's type, using the quoted field name in any error message. unbind sets the same six
 * fields back to null.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class BuyManagerActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.BuyManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so a renamed id
    // fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.buy_manager_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.buy_manager_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.buy_manager_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.buy_manager_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.buy_manager_swipe_layout, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.buy_manager_swipe_layout, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.buy_manager_total_count, "field 'mTotalCount'");
    target.mTotalCount = finder.castView(view, R.id.buy_manager_total_count, "field 'mTotalCount'");
    view = finder.findRequiredView(source, R.id.buy_manager_total_count_layout, "field 'mCountLayout'");
    target.mCountLayout = finder.castView(view, R.id.buy_manager_total_count_layout, "field 'mCountLayout'");
    view = finder.findRequiredView(source, R.id.buy_manager_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.buy_manager_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity is finished with them.
    target.mTitleBar = null;
    target.mListView = null;
    target.mSwipeContainer = null;
    target.mTotalCount = null;
    target.mCountLayout = null;
    target.mEmptyView = null;
  }
}
