/*
 * Wires NormalDialog's title, message, left button and right button views into its annotated
 * fields and clears them on unbind.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class NormalDialog$$ViewBinder<T extends NormalDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id makes findRequiredView fail with the quoted field name, so the layout must
   * contain all four.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.dialog_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.dialog_msg_tv, "field 'mMsgTv'");
    target.mMsgTv = finder.castView(view, R.id.dialog_msg_tv, "field 'mMsgTv'");
    view = finder.findRequiredView(source, R.id.dialog_left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.dialog_left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.dialog_right_btn, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.dialog_right_btn, "field 'mRightBtn'");
  }

  /**
   * Nulls the fields; after this the dialog's views must not be used.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mMsgTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
  }
}
