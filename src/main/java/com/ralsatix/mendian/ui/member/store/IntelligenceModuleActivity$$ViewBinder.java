/*
 * Copies four views from the inflated layout into the matching fields of an
 * IntelligenceModuleActivity, and clears them again. bind looks up each id as a required view,
 * casts it to the field's declared type and assigns it. unbind sets the same four fields back to
 * null.
 */
package com.ralsatix.mendian.ui.member.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class IntelligenceModuleActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.IntelligenceModuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout that lacks any of the four ids fails here instead of
    // leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.module_edit, "field 'mEditImage'");
    target.mEditImage = finder.castView(view, R.id.module_edit, "field 'mEditImage'");
    view = finder.findRequiredView(source, R.id.module_recycl, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.module_recycl, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.module_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.module_container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEditImage = null;
    target.mRecycler = null;
    target.mContainer = null;
  }
}
