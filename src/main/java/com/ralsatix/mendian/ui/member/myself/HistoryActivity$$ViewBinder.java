/*
 * Wires the search-history screen to its layout: bind looks up eight views by id in the given
 * source, casts each to the type of its field and stores it on the target activity, and unbind
 * sets those same fields back to null. The two methods run as a pair around the activity's view
 * lifetime, and the ids used in bind must exist in whatever layout the source holds.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * The type parameter lets the same binder fill any subclass of HistoryActivity, since it only
 * touches the fields declared there.
 */
public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id fails binding at once rather than leaving a
        // null field; the quoted field name is used only in that failure message.
        view = finder.findRequiredView(source, R.id.help_history_recycler, "field 'helpHistoryRecycler'");
        target.helpHistoryRecycler = finder.castView(view, R.id.help_history_recycler, "field 'helpHistoryRecycler'");
        view = finder.findRequiredView(source, R.id.help_text_search, "field 'helpTextSearch'");
        target.helpTextSearch = finder.castView(view, R.id.help_text_search, "field 'helpTextSearch'");
        view = finder.findRequiredView(source, R.id.problem_help_search, "field 'problemHelpSearch'");
        target.problemHelpSearch = finder.castView(view, R.id.problem_help_search, "field 'problemHelpSearch'");
        view = finder.findRequiredView(source, R.id.search_relative, "field 'searchRelative'");
        target.searchRelative = finder.castView(view, R.id.search_relative, "field 'searchRelative'");
        view = finder.findRequiredView(source, R.id.history_empty, "field 'historyEmpty'");
        target.historyEmpty = finder.castView(view, R.id.history_empty, "field 'historyEmpty'");
        view = finder.findRequiredView(source, R.id.clear_all_records_tv, "field 'clearAllRecordsTv'");
        target.clearAllRecordsTv = finder.castView(view, R.id.clear_all_records_tv, "field 'clearAllRecordsTv'");
        view = finder.findRequiredView(source, R.id.search_content_show_ll, "field 'searchContentShowLl'");
        target.searchContentShowLl = finder.castView(view, R.id.search_content_show_ll, "field 'searchContentShowLl'");
        view = finder.findRequiredView(source, R.id.hot_problem_recy, "field 'hotProblemRecy'");
        target.hotProblemRecy = finder.castView(view, R.id.hot_problem_recy, "field 'hotProblemRecy'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views, so nothing
        // bound here is used after unbind.
        target.helpHistoryRecycler = null;
        target.helpTextSearch = null;
        target.problemHelpSearch = null;
        target.searchRelative = null;
        target.historyEmpty = null;
        target.clearAllRecordsTv = null;
        target.searchContentShowLl = null;
        target.hotProblemRecy = null;
    }
}
