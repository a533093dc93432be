/*
 * Wires the four views of MemberNormalDialog's layout into its annotated fields and releases them
 * again.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class MemberNormalDialog$$ViewBinder<T extends MemberNormalDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here with a message naming
   * the field; the cast then gives the view the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.dialog_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.dialog_msg, "field 'mMsg'");
    target.mMsg = finder.castView(view, R.id.dialog_msg, "field 'mMsg'");
    view = finder.findRequiredView(source, R.id.dialog_negative_button, "field 'mNegativeButton'");
    target.mNegativeButton = finder.castView(view, R.id.dialog_negative_button, "field 'mNegativeButton'");
    view = finder.findRequiredView(source, R.id.dialog_positive_button, "field 'mPositiveButton'");
    target.mPositiveButton = finder.castView(view, R.id.dialog_positive_button, "field 'mPositiveButton'");
  }

  /**
   * Drops the references so the dialog no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mMsg = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
  }
}
