/*
 * Copies the dialog's progress bar and percent label from its inflated view into the target's
 * fields, and clears both fields on unbind. findRequiredView fails when an id is absent, and the
 * quoted field names are used in that failure message.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

//Generated code from Butter Knife. Do not modify!
public class DownloadApkDialog$$ViewBinder<T extends com.ralsatix.mendian.widgets.DownloadApkDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_progress_bar, "field 'mDownloadProgressBar'");
    target.mDownloadProgressBar = finder.castView(view, R.id.download_progress_bar, "field 'mDownloadProgressBar'");
    view = finder.findRequiredView(source, R.id.download_progress_text, "field 'mDownloadProgressText'");
    target.mDownloadProgressText = finder.castView(view, R.id.download_progress_text, "field 'mDownloadProgressText'");
  }

  @Override public void unbind(T target) {
    target.mDownloadProgressBar = null;
    target.mDownloadProgressText = null;
  }
}
