/*
 * Looks up seven views in the given source by resource id and stores each, cast to its field's
 * type, into the matching field of a ReservationListActivity. bind must run before the activity
 * touches any of those fields, and unbind clears them again. Each lookup is required, so a layout
 * missing one of these ids fails at bind time, not later at first use.
 */
package com.ralsatix.mendian.ui.reservation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class ReservationListActivity$$ViewBinder<T extends ReservationListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error message when the id is not found or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.reservation_list_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.reservation_list_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.reservation_list_rv, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.reservation_list_rv, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.reservation_list_srl, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.reservation_list_srl, "field 'mSRLayout'");
    view = finder.findRequiredView(source, R.id.reservation_list_no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.reservation_list_no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.reservation_list_search_no_data_layout, "field 'mNoSearchDataLayout'");
    target.mNoSearchDataLayout = finder.castView(view, R.id.reservation_list_search_no_data_layout, "field 'mNoSearchDataLayout'");
    view = finder.findRequiredView(source, R.id.reservation_list_search_edittext, "field 'mSearchEdittext'");
    target.mSearchEdittext = finder.castView(view, R.id.reservation_list_search_edittext, "field 'mSearchEdittext'");
    view = finder.findRequiredView(source, R.id.reservation_list_search_btn, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.reservation_list_search_btn, "field 'mSearchBtn'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.mSRLayout = null;
    target.mNoDataLayout = null;
    target.mNoSearchDataLayout = null;
    target.mSearchEdittext = null;
    target.mSearchBtn = null;
  }
}
