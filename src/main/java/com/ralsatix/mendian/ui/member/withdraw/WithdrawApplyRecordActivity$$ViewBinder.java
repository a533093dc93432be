/*
 * Connects WithdrawApplyRecordActivity's root view, title bar, record count text, record list and
 * swipe-refresh layout to the views with matching ids, and nulls the same five fields in unbind.
 * Each lookup fails with a message naming the field if its id is missing from the layout or the
 * view has the wrong type.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class WithdrawApplyRecordActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.withdraw.WithdrawApplyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.withdraw_record_root, "field 'mRootView'");
    // The root is stored without castView because the field is a plain View, so a view of any type
    // with this id is accepted.
    target.mRootView = view;
    view = (View) finder.findRequiredView(source, R.id.withdraw_record_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.withdraw_record_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_record_num_tv, "field 'mRecordNumTv'");
    target.mRecordNumTv = (TextView) finder.castView(view, R.id.withdraw_record_num_tv, "field 'mRecordNumTv'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_record_dlv, "field 'mRecordDlv'");
    target.mRecordDlv = (DragRefreshListView) finder.castView(view, R.id.withdraw_record_dlv, "field 'mRecordDlv'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_record_srl, "field 'mSRLayout'");
    target.mSRLayout = (SwipeRefreshLayout) finder.castView(view, R.id.withdraw_record_srl, "field 'mSRLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mTitlebar = null;
    target.mRecordNumTv = null;
    target.mRecordDlv = null;
    target.mSRLayout = null;
  }
}
