/*
 * ButterKnife binder for SuccessPopupWindow: bind resolves seven required views by id in the
 * popup's layout, casting six of them into typed fields and storing the container as a plain View,
 * and unbind clears all seven. Each layout must declare every id its binder looks up, or binding
 * fails.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class SuccessPopupWindow$$ViewBinder<T extends SuccessPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_dialog_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.success_dialog_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.success_dialog_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.success_dialog_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.success_dialog_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.success_dialog_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.success_dialog_button2, "field 'mButtonCancel'");
    target.mButtonCancel = finder.castView(view, R.id.success_dialog_button2, "field 'mButtonCancel'");
    view = finder.findRequiredView(source, R.id.success_dialog_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.success_dialog_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.success_dialog_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.success_dialog_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.success_dialog_container, "field 'mDialogContainer'");
    // The field is typed View, so the found view is assigned directly rather than passed through
    // castView.
    target.mDialogContainer = view;
  }

  /**
   * Releases all seven references, including the container.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mButton = null;
    target.mButtonCancel = null;
    target.mIcon = null;
    target.mClose = null;
    target.mDialogContainer = null;
  }
}
