/*
 * Copies the title bar, web view, close text and success panel of LiveActivity's layout into its
 * fields, and clears them on unbind. Each view is fetched by id as a required view, cast to the
 * field's declared type and assigned. unbind nulls the same four fields, so the activity keeps no
 * references once its views go away.
 */
package com.ralsatix.mendian.ui.member.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class LiveActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.LiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If any of the four ids is missing from the layout, bind fails rather than leaving that field
    // null.
    View view;
    view = finder.findRequiredView(source, R.id.live_titleBar, "field 'mLiveTitleBar'");
    target.mLiveTitleBar = finder.castView(view, R.id.live_titleBar, "field 'mLiveTitleBar'");
    view = finder.findRequiredView(source, R.id.live_web_content, "field 'mLiveWebContent'");
    target.mLiveWebContent = finder.castView(view, R.id.live_web_content, "field 'mLiveWebContent'");
    view = finder.findRequiredView(source, R.id.activity_live_unstand, "field 'mActivityLiveUnstand'");
    target.mActivityLiveUnstand = finder.castView(view, R.id.activity_live_unstand, "field 'mActivityLiveUnstand'");
    view = finder.findRequiredView(source, R.id.live_apply_successLiner, "field 'mLiveApplySuccessLiner'");
    target.mLiveApplySuccessLiner = finder.castView(view, R.id.live_apply_successLiner, "field 'mLiveApplySuccessLiner'");
  }

  @Override
  public void unbind(T target) {
    target.mLiveTitleBar = null;
    target.mLiveWebContent = null;
    target.mActivityLiveUnstand = null;
    target.mLiveApplySuccessLiner = null;
  }
}
