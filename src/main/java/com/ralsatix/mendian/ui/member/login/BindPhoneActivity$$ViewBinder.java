/*
 * Copies each view of the bind-phone layout into the matching field of the target activity, and
 * clears those fields again on unbind. bind looks up every view by resource id through the finder
 * and, for typed fields, casts it to the field's type. The quoted field name is the label
 * ButterKnife puts in its error when a required view is absent. unbind nulls the same sixteen
 * fields, so the target no longer holds these views after it runs.
 */
package com.ralsatix.mendian.ui.member.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class BindPhoneActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.login.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order, and a required lookup that finds nothing fails the whole bind, so
   * every one of these ids must exist in the layout the source was inflated from. The source is
   * the object searched; in this activity it is the activity itself, passed through
   * ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top line and the container field are declared as plain View, so these two results are
    // assigned directly with no castView step.
    view = finder.findRequiredView(source, R.id.bind_phone_bind_phone_writepage_top_line, "field 'mWritepageTopLine'");
    target.mWritepageTopLine = view;
    view = finder.findRequiredView(source, R.id.bind_phone_writepage_new_phone, "field 'mWritepageNewPhone'");
    // castView converts the found View to the field's declared type, an EditText here, so a view
    // of the wrong class fails during binding rather than later in the activity.
    target.mWritepageNewPhone = finder.castView(view, R.id.bind_phone_writepage_new_phone, "field 'mWritepageNewPhone'");
    view = finder.findRequiredView(source, R.id.bind_phone_writepage_next, "field 'mWritepageNext'");
    target.mWritepageNext = finder.castView(view, R.id.bind_phone_writepage_next, "field 'mWritepageNext'");
    view = finder.findRequiredView(source, R.id.bind_phone_writepage, "field 'mWritepage'");
    target.mWritepage = finder.castView(view, R.id.bind_phone_writepage, "field 'mWritepage'");
    view = finder.findRequiredView(source, R.id.bind_phone_writepage_tips, "field 'mWritepageTips'");
    target.mWritepageTips = finder.castView(view, R.id.bind_phone_writepage_tips, "field 'mWritepageTips'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage_phone, "field 'mCodepagePhone'");
    target.mCodepagePhone = finder.castView(view, R.id.bind_phone_codepage_phone, "field 'mCodepagePhone'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage_code, "field 'mCodepageCode'");
    target.mCodepageCode = finder.castView(view, R.id.bind_phone_codepage_code, "field 'mCodepageCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage_commit, "field 'mCodepageCommit'");
    target.mCodepageCommit = finder.castView(view, R.id.bind_phone_codepage_commit, "field 'mCodepageCommit'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage, "field 'mCodepage'");
    target.mCodepage = finder.castView(view, R.id.bind_phone_codepage, "field 'mCodepage'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage_send_code, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.bind_phone_codepage_send_code, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_voice_code, "field 'mSendVoiceCode'");
    target.mSendVoiceCode = finder.castView(view, R.id.bind_phone_voice_code, "field 'mSendVoiceCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_writepage_finish, "field 'mWritepageFinish'");
    target.mWritepageFinish = finder.castView(view, R.id.bind_phone_writepage_finish, "field 'mWritepageFinish'");
    view = finder.findRequiredView(source, R.id.bind_phone_writepage_title, "field 'mWritepageTitle'");
    target.mWritepageTitle = finder.castView(view, R.id.bind_phone_writepage_title, "field 'mWritepageTitle'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage_finish, "field 'mCodepageFinish'");
    target.mCodepageFinish = finder.castView(view, R.id.bind_phone_codepage_finish, "field 'mCodepageFinish'");
    view = finder.findRequiredView(source, R.id.bind_phone_codepage_title, "field 'mCodepageTitle'");
    target.mCodepageTitle = finder.castView(view, R.id.bind_phone_codepage_title, "field 'mCodepageTitle'");
    view = finder.findRequiredView(source, R.id.bind_phone_container, "field 'mMainView'");
    target.mMainView = view;
  }

  /**
   * Drops every reference that bind set, so the views must not be used through these fields after
   * this call.
   */
  @Override public void unbind(T target) {
    target.mWritepageTopLine = null;
    target.mWritepageNewPhone = null;
    target.mWritepageNext = null;
    target.mWritepage = null;
    target.mWritepageTips = null;
    target.mCodepagePhone = null;
    target.mCodepageCode = null;
    target.mCodepageCommit = null;
    target.mCodepage = null;
    target.mSendCode = null;
    target.mSendVoiceCode = null;
    target.mWritepageFinish = null;
    target.mWritepageTitle = null;
    target.mCodepageFinish = null;
    target.mCodepageTitle = null;
    target.mMainView = null;
  }
}
