/*
 * Binds the three views BalanceSheetActivity declares with @Bind. bind finds each required view by
 * id, casts it to the field's type and assigns it; unbind sets the same fields back to null.
 */
package com.ralsatix.mendian.ui.member.store;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class BalanceSheetActivity$$ViewBinder<T extends BalanceSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field; castView likewise reports a type mismatch.
    view = finder.findRequiredView(source, R.id.balan_title_bar, "field 'mBalanTitleBar'");
    target.mBalanTitleBar = finder.<TitleBar>castView(view, R.id.balan_title_bar, "field 'mBalanTitleBar'");
    view = finder.findRequiredView(source, R.id.store_balan_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.<TabLayout>castView(view, R.id.store_balan_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.store_balan_frame_layout, "field 'mStoreBalanFrameLayout'");
    target.mStoreBalanFrameLayout = finder.<FrameLayout>castView(view, R.id.store_balan_frame_layout, "field 'mStoreBalanFrameLayout'");
  }

  /**
   * Clears the view references so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBalanTitleBar = null;
    target.mTabLayout = null;
    target.mStoreBalanFrameLayout = null;
  }
}
