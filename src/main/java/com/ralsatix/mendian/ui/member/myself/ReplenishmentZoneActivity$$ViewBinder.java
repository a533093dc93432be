/*
 * Looks up six views by id in the given source and assigns them to the activity's back button,
 * search field, search button, grid, empty layout and refresh container. unbind sets all six
 * fields back to null.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;

public class ReplenishmentZoneActivity$$ViewBinder<T extends ReplenishmentZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails with the quoted field name. castView then
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.zone_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.zone_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.zone_edittext, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.zone_edittext, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.zone_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.zone_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.zone_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.zone_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.zone_empty_view_layout, "field 'mEmptyViewLayout'");
    target.mEmptyViewLayout = finder.castView(view, R.id.zone_empty_view_layout, "field 'mEmptyViewLayout'");
    view = finder.findRequiredView(source, R.id.zone_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.zone_swipe, "field 'mSwipe'");
  }

  /**
   * Nulling the fields after the layout is gone stops the activity from keeping references to its
   * old views.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mEdittext = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.mEmptyViewLayout = null;
    target.mSwipe = null;
  }
}
