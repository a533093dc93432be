/*
 * Binds the back icon, clearable search field and search button of MemberProductSearchActivity
 * into its fields. Listeners are not wired here; the activity adds them itself. unbind nulls the
 * three fields.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;

import com.ralsatix.mendian.R;

public class MemberProductSearchActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.product.MemberProductSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_search_layout_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.product_search_layout_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.product_search_layout_edittext, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.product_search_layout_edittext, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.product_search_layout_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.product_search_layout_search, "field 'mSearch'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mEdittext = null;
    target.mSearch = null;
  }
}
