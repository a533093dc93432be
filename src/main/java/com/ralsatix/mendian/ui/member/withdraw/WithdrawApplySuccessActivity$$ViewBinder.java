/*
 * Wires the withdraw-success screen's views into WithdrawApplySuccessActivity's fields. bind looks
 * up each of five ids in the source and casts the result to the field's widget type. unbind clears
 * the same five fields so the activity no longer holds references to those views.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class WithdrawApplySuccessActivity$$ViewBinder<T extends WithdrawApplySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws with the given field description if the id is absent from the
    // source, so every id here must exist in the inflated layout; castView reports the same
    // description if the view's type does not match the field.
    view = (View) finder.findRequiredView(source, R.id.withdraw_success_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.withdraw_success_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_success_back_btn, "field 'mBackBtn'");
    target.mBackBtn = (TextView) finder.castView(view, R.id.withdraw_success_back_btn, "field 'mBackBtn'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_success_price_tv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.withdraw_success_price_tv, "field 'mPriceTv'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_success_record_btn, "field 'mRecordBtn'");
    target.mRecordBtn = (RelativeLayout) finder.castView(view, R.id.withdraw_success_record_btn, "field 'mRecordBtn'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_success_apply_btn, "field 'mApplyBtn'");
    target.mApplyBtn = (RelativeLayout) finder.castView(view, R.id.withdraw_success_apply_btn, "field 'mApplyBtn'");
  }

  /**
   * Must mirror bind: any field added there needs clearing here, or the activity keeps a reference
   * to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mBackBtn = null;
    target.mPriceTv = null;
    target.mRecordBtn = null;
    target.mApplyBtn = null;
  }
}
