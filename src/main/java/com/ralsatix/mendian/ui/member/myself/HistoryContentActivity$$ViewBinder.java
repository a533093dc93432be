/*
 * Connects HistoryContentActivity's seven view fields to views in its layout and releases them
 * again. ButterKnife.bind(this) in the activity's onCreate reaches bind, which finds each id in
 * the source, casts it to the field's type and assigns it. unbind clears every field to null so
 * the activity no longer holds the views. bind must run after setContentView, because each lookup
 * is required and fails, naming the quoted field, when the id is absent.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class HistoryContentActivity$$ViewBinder<T extends HistoryContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one id and casts it to the declared field type. The third argument
   * only names the field in the failure message, so a layout change that drops or retypes an id
   * shows up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_content_title, "field 'historyContentTitle'");
    target.historyContentTitle = finder.castView(view, R.id.history_content_title, "field 'historyContentTitle'");
    view = finder.findRequiredView(source, R.id.history_conten_issue, "field 'historyContenIssue'");
    target.historyContenIssue = finder.castView(view, R.id.history_conten_issue, "field 'historyContenIssue'");
    view = finder.findRequiredView(source, R.id.history_webview, "field 'historyWebview'");
    target.historyWebview = finder.castView(view, R.id.history_webview, "field 'historyWebview'");
    view = finder.findRequiredView(source, R.id.history_conten_help, "field 'historyContenHelp'");
    target.historyContenHelp = finder.castView(view, R.id.history_conten_help, "field 'historyContenHelp'");
    view = finder.findRequiredView(source, R.id.history_conten_nohelp, "field 'historyContenNohelp'");
    target.historyContenNohelp = finder.castView(view, R.id.history_conten_nohelp, "field 'historyContenNohelp'");
    view = finder.findRequiredView(source, R.id.history_conten_result, "field 'historyContenResult'");
    target.historyContenResult = finder.castView(view, R.id.history_conten_result, "field 'historyContenResult'");
    view = finder.findRequiredView(source, R.id.history_conten_answer, "field 'historyContenAnswer'");
    target.historyContenAnswer = finder.castView(view, R.id.history_conten_answer, "field 'historyContenAnswer'");
  }

  /**
   * Sets every field bound above back to null, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.historyContentTitle = null;
    target.historyContenIssue = null;
    target.historyWebview = null;
    target.historyContenHelp = null;
    target.historyContenNohelp = null;
    target.historyContenResult = null;
    target.historyContenAnswer = null;
  }
}
