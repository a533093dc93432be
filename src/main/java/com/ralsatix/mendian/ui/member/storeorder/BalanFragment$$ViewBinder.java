/*
 * Copies the recycler list and the swipe-refresh container out of an inflated layout into a
 * BalanFragment's fields, failing if either id is absent from the layout. bind must run before the
 * fragment touches those views, and unbind sets both fields back to null.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class BalanFragment$$ViewBinder<T extends com.ralsatix.mendian.ui.member.storeorder.BalanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_in_rechar_listview, "field 'mStoreInRecharListview'");
    target.mStoreInRecharListview = finder.castView(view, R.id.store_in_rechar_listview, "field 'mStoreInRecharListview'");
    view = finder.findRequiredView(source, R.id.store_in_rechar_swipe, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.store_in_rechar_swipe, "field 'mSwipeContainer'");
  }

  @Override public void unbind(T target) {
    target.mStoreInRecharListview = null;
    target.mSwipeContainer = null;
  }
}
