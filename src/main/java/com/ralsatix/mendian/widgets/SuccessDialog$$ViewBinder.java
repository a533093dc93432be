/*
 * ButterKnife binder for SuccessDialog: bind finds five required views by id in the inflated
 * layout and casts each into its field, covering the close icon, title, content text and two
 * buttons, and unbind nulls those same five fields. The same ids are also bound by
 * SuccessPopupWindow's binder, which adds an icon and a container.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class SuccessDialog$$ViewBinder<T extends SuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_dialog_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.success_dialog_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.success_dialog_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.success_dialog_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.success_dialog_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.success_dialog_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.success_dialog_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.success_dialog_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.success_dialog_button2, "field 'mCancelButton'");
    target.mCancelButton = finder.castView(view, R.id.success_dialog_button2, "field 'mCancelButton'");
  }

  /**
   * Clears every bound reference so the views can be released along with the dialog.
   */
  @Override public void unbind(T target) {
    target.mClose = null;
    target.mTitle = null;
    target.mContent = null;
    target.mButton = null;
    target.mCancelButton = null;
  }
}
