/*
 * Binds the three views of EditGoodNoActivity's layout into its fields and sends clicks on the
 * save button to editNo. unbind clears the same fields so the activity no longer holds the views.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;

import com.ralsatix.mendian.R;

public class EditGoodNoActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.product.EditGoodNoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_Good_No_title, "field 'editGoodNoTitle'");
    target.editGoodNoTitle = finder.castView(view, R.id.edit_Good_No_title, "field 'editGoodNoTitle'");
    view = finder.findRequiredView(source, R.id.edit_Good_No_edit, "field 'editGoodNoEdit'");
    target.editGoodNoEdit = finder.castView(view, R.id.edit_Good_No_edit, "field 'editGoodNoEdit'");
    // One lookup serves two purposes: the button is stored in its field and also gets the click
    // listener below.
    view = finder.findRequiredView(source, R.id.edit_Good_No_btn, "field 'editGoodNoBtn' and method 'editNo'");
    target.editGoodNoBtn = finder.castView(view, R.id.edit_Good_No_btn, "field 'editGoodNoBtn'");
    // DebouncingOnClickListener ignores repeat taps that arrive before the next frame, so a double
    // tap does not post the edit event twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.editNo(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editGoodNoTitle = null;
    target.editGoodNoEdit = null;
    target.editGoodNoBtn = null;
  }
}
