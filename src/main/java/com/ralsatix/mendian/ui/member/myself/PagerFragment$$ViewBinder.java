/*
 * Binds the fragment's mRv field to the view with id hot_problem_recy, and clears that field again
 * on unbind.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class PagerFragment$$ViewBinder<T extends PagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent.
    view = finder.findRequiredView(source, R.id.hot_problem_recy, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.hot_problem_recy, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
