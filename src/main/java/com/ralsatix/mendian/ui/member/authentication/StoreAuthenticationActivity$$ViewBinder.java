/*
 * Binds the title bar and the content container of StoreAuthenticationActivity to its fields by
 * view id, and clears both fields on unbind.
 */
package com.ralsatix.mendian.ui.member.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreAuthenticationActivity$$ViewBinder<T extends StoreAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent, and the field name string is used in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_authentication_activity_titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.store_authentication_activity_titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.store_authentication_activity_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.store_authentication_activity_content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mContent = null;
  }
}
