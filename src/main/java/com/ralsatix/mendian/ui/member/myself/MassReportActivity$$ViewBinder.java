/*
 * Binds MassReportActivity's five view fields by id when the activity calls ButterKnife.bind(this)
 * after setContentView, and clears them all in unbind. Every lookup is required, so the layout
 * must contain each id with a compatible view type.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class MassReportActivity$$ViewBinder<T extends MassReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails, naming the quoted field, if the layout lacks the id; castView then
   * converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mass_report_swipe_layout, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.mass_report_swipe_layout, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.mass_report_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mass_report_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mass_report_bar, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mass_report_bar, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mass_report_no_data_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.mass_report_no_data_layout, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.mass_report_no_data_create, "field 'mToCustomer'");
    target.mToCustomer = finder.castView(view, R.id.mass_report_no_data_create, "field 'mToCustomer'");
  }

  /**
   * Clearing these fields drops the activity's references to its views, so each field bound above
   * needs its line here.
   */
  @Override public void unbind(T target) {
    target.mSwipeContainer = null;
    target.mListView = null;
    target.mTitle = null;
    target.mEmptyView = null;
    target.mToCustomer = null;
  }
}
