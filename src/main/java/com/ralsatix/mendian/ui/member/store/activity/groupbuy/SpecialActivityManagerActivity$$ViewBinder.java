/*
 * Connects the manager screen's annotated fields to the views in its layout, and releases them
 * again. bind runs once per target. For each of five ids it finds the view in source, and fails
 * with an exception naming the field when the id is absent. It then casts the view to the field's
 * type and stores it. unbind sets the same five fields back to null.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.member.store.view.EmptyRecyclerView;
import com.ralsatix.mendian.widgets.TitleBar;

public class SpecialActivityManagerActivity$$ViewBinder<T extends SpecialActivityManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id and its field description travel together, so a missing view is reported under the
    // field that needed it.
    view = finder.findRequiredView(source, R.id.group_buy_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.group_buy_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.group_buy_content_srl, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.group_buy_content_srl, "field 'mSRLayout'");
    view = finder.findRequiredView(source, R.id.group_buy_content_rv, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.group_buy_content_rv, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.group_buy_manager_create_activity, "field 'mCreateBtn'");
    target.mCreateBtn = finder.castView(view, R.id.group_buy_manager_create_activity, "field 'mCreateBtn'");
    view = finder.findRequiredView(source, R.id.group_buy_manager_check_history, "field 'mCheckHistoryBtn'");
    target.mCheckHistoryBtn = finder.castView(view, R.id.group_buy_manager_check_history, "field 'mCheckHistoryBtn'");
  }

  /**
   * Clearing the fields drops the target's references to the view tree; later uses of these fields
   * see null.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mSRLayout = null;
    target.mRecyclerview = null;
    target.mCreateBtn = null;
    target.mCheckHistoryBtn = null;
  }
}
