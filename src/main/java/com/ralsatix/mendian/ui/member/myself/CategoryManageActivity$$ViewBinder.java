/*
 * Wires the five view fields of CategoryManageActivity to their layout views when ButterKnife
 * binds the activity, and clears them again on unbind. bind looks up each id with
 * findRequiredView, which fails when the id is absent, then casts the view to the field's type;
 * unbind nulls the same fields so the activity stops holding the views.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class CategoryManageActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.CategoryManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs the id with a description naming the target field, which ButterKnife puts
    // in its error when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.cateogr_manager_bar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.cateogr_manager_bar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.category_manager_layout, "field 'mCategoryLayout'");
    target.mCategoryLayout = finder.castView(view, R.id.category_manager_layout, "field 'mCategoryLayout'");
    view = finder.findRequiredView(source, R.id.category_manager_edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.category_manager_edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.category_manager_add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.category_manager_add, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.category_manager_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.category_manager_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mCategoryLayout = null;
    target.mEdit = null;
    target.mAdd = null;
    target.mListView = null;
  }
}
