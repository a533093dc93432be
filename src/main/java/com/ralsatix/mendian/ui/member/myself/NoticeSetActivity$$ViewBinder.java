/*
 * Binds the notice-settings screen's seven views to the fields of NoticeSetActivity and clears
 * them again. bind finds each id in the source and casts it to its field's type, failing with the
 * field name if the id is missing or the type is wrong. unbind sets the same seven fields back to
 * null, so it must not run while the screen still uses them.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class NoticeSetActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.NoticeSetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * bind runs through the ids in a fixed order and fails on the first missing or mismatched view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_set_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.notice_set_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.notice_set_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.notice_set_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.notice_set_content_count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.notice_set_content_count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.notice_set_keep, "field 'mKeepData'");
    target.mKeepData = finder.castView(view, R.id.notice_set_keep, "field 'mKeepData'");
    view = finder.findRequiredView(source, R.id.notice_set_call, "field 'mCall'");
    target.mCall = finder.castView(view, R.id.notice_set_call, "field 'mCall'");
    view = finder.findRequiredView(source, R.id.notice_hide_layout, "field 'mNoticeHideLayout'");
    target.mNoticeHideLayout = finder.castView(view, R.id.notice_hide_layout, "field 'mNoticeHideLayout'");
    view = finder.findRequiredView(source, R.id.notice_set_kefu, "field 'mKefu'");
    target.mKefu = finder.castView(view, R.id.notice_set_kefu, "field 'mKefu'");
  }

  /**
   * Drops the target's references to the views that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEditContent = null;
    target.mCount = null;
    target.mKeepData = null;
    target.mCall = null;
    target.mNoticeHideLayout = null;
    target.mKefu = null;
  }
}
