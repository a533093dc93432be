/*
 * Connects WithdrawApplyActivity's five view fields to the views with matching ids in its layout,
 * and clears them again. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. unbind sets the same five fields back to null so the activity no longer
 * holds the views. bind must run before the activity touches these fields, which ButterKnife.bind
 * does in onCreate.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class WithdrawApplyActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.withdraw.WithdrawApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no view with this
    // id, and castView fails the same way if the view is not of the field's type. A layout
    // mismatch therefore shows up at bind time rather than as a later null.
    view = (View) finder.findRequiredView(source, R.id.withdraw_apply_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.withdraw_apply_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_apply_available_balance_text, "field 'mAvailableBalanceTv'");
    target.mAvailableBalanceTv = (TextView) finder.castView(view, R.id.withdraw_apply_available_balance_text, "field 'mAvailableBalanceTv'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_apply_commit_btn, "field 'mCommitBtn'");
    target.mCommitBtn = (TextView) finder.castView(view, R.id.withdraw_apply_commit_btn, "field 'mCommitBtn'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_apply_min_text, "field 'mApplyMinText'");
    target.mApplyMinText = (TextView) finder.castView(view, R.id.withdraw_apply_min_text, "field 'mApplyMinText'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_apply_price_et, "field 'mApplyPriceEt'");
    target.mApplyPriceEt = (EditText) finder.castView(view, R.id.withdraw_apply_price_et, "field 'mApplyPriceEt'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mAvailableBalanceTv = null;
    target.mCommitBtn = null;
    target.mApplyMinText = null;
    target.mApplyPriceEt = null;
  }
}
