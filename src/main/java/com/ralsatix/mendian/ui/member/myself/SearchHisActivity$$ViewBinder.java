/*
 * Binds the search activity's cancel text, query field, header layout and result list by id, and
 * nulls those four fields on unbind.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class SearchHisActivity$$ViewBinder<T extends SearchHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id fails with the quoted field name before the activity
    // uses it.
    view = finder.findRequiredView(source, R.id.help_text_search, "field 'helpTextSearch'");
    target.helpTextSearch = finder.castView(view, R.id.help_text_search, "field 'helpTextSearch'");
    view = finder.findRequiredView(source, R.id.problem_help_search, "field 'problemHelpSearch'");
    target.problemHelpSearch = finder.castView(view, R.id.problem_help_search, "field 'problemHelpSearch'");
    view = finder.findRequiredView(source, R.id.search_relative, "field 'searchRelative'");
    target.searchRelative = finder.castView(view, R.id.search_relative, "field 'searchRelative'");
    // castView converts the found view to RecyclerView, the declared type of hotProblemRecy.
    view = finder.findRequiredView(source, R.id.hot_problem_recy, "field 'hotProblemRecy'");
    target.hotProblemRecy = finder.castView(view, R.id.hot_problem_recy, "field 'hotProblemRecy'");
  }

  @Override public void unbind(T target) {
    target.helpTextSearch = null;
    target.problemHelpSearch = null;
    target.searchRelative = null;
    target.hotProblemRecy = null;
  }
}
