/*
 * ButterKnife binder for ChooseProductActivity: bind finds each bound view id in source and
 * assigns it to the matching field on target, and unbind sets those fields back to null.
 */
package com.ralsatix.mendian.ui.member.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class ChooseProductActivity$$ViewBinder<T extends ChooseProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // missing view is reported at bind time. castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.choose_product_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.choose_product_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.choose_product_search_edittext, "field 'mSearchEdittext'");
    target.mSearchEdittext = finder.castView(view, R.id.choose_product_search_edittext, "field 'mSearchEdittext'");
    view = finder.findRequiredView(source, R.id.choose_product_search_btn, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.choose_product_search_btn, "field 'mSearchBtn'");
    view = finder.findRequiredView(source, R.id.choose_product_rv, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.choose_product_rv, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.choose_product_empty_layout, "field 'mEmptyView'");
    // No cast is needed here because mEmptyView is declared as a plain View.
    target.mEmptyView = view;
  }

  /**
   * Clearing the fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mSearchEdittext = null;
    target.mSearchBtn = null;
    target.mRecyclerview = null;
    target.mEmptyView = null;
  }
}
