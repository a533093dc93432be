/*
 * Binds four views from SetProductTagActivity's layout into its fields by resource id, and clears
 * them again on unbind. bind locates each view with findRequiredView, which reports the given
 * field description when the view is absent, then uses castView to convert it to the field's type.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsatix.mendian.R;

public class SetProductTagActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.tagmanager.SetProductTagActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_product_tag_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.set_product_tag_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.set_product_tagflowlayout, "field 'mTagflowlayout'");
    target.mTagflowlayout = finder.castView(view, R.id.set_product_tagflowlayout, "field 'mTagflowlayout'");
    view = finder.findRequiredView(source, R.id.set_product_tag_input_edittext, "field 'mTagInputEdittext'");
    target.mTagInputEdittext = finder.castView(view, R.id.set_product_tag_input_edittext, "field 'mTagInputEdittext'");
    view = finder.findRequiredView(source, R.id.set_product_tag_add_btn, "field 'mTagAddBtn'");
    target.mTagAddBtn = finder.castView(view, R.id.set_product_tag_add_btn, "field 'mTagAddBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity no longer references its views after unbinding.
    target.mTitlebar = null;
    target.mTagflowlayout = null;
    target.mTagInputEdittext = null;
    target.mTagAddBtn = null;
  }
}
