/*
 * ButterKnife binder for ShopTagEditDialog: bind looks up each of four required views by id in the
 * source and casts it into the matching package-visible field, and unbind clears the same four
 * fields. Each lookup passes a field description that the library reports if the view is not
 * found.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ShopTagEditDialog$$ViewBinder<T extends ShopTagEditDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.dialog_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.dialog_tagname_input_edittext, "field 'mTagnameInputEdittext'");
    target.mTagnameInputEdittext = finder.castView(view, R.id.dialog_tagname_input_edittext, "field 'mTagnameInputEdittext'");
    view = finder.findRequiredView(source, R.id.dialog_left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.dialog_left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.dialog_right_btn, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.dialog_right_btn, "field 'mRightBtn'");
  }

  /**
   * Nulls the fields so the dialog no longer holds references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mTagnameInputEdittext = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
  }
}
