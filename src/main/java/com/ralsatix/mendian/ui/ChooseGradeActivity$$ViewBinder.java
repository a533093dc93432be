/*
 * Binds six views of ChooseGradeActivity's layout to its fields and releases them again. bind
 * looks up each id in the source with findRequiredView, which reports a missing view using the
 * description string for that field. It then casts the view to the field's type with castView.
 * unbind sets the same six fields to null, so the target no longer holds the views once it is
 * unbound.
 */
package com.ralsatix.mendian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ChooseGradeActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.ChooseGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast before the next one, and both calls carry the same id
    // and field description.
    view = finder.findRequiredView(source, R.id.grade_load_again, "field 'mLoadAgain'");
    target.mLoadAgain = finder.castView(view, R.id.grade_load_again, "field 'mLoadAgain'");
    view = finder.findRequiredView(source, R.id.grade_no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.grade_no_data, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.grade_choose_one, "field 'mChooseOne'");
    target.mChooseOne = finder.castView(view, R.id.grade_choose_one, "field 'mChooseOne'");
    view = finder.findRequiredView(source, R.id.grade_choose_two, "field 'mChooseTwo'");
    target.mChooseTwo = finder.castView(view, R.id.grade_choose_two, "field 'mChooseTwo'");
    view = finder.findRequiredView(source, R.id.grade_choose_layout, "field 'mChooseLayout'");
    target.mChooseLayout = finder.castView(view, R.id.grade_choose_layout, "field 'mChooseLayout'");
    view = finder.findRequiredView(source, R.id.grade_choose_img_layout, "field 'mImgLayout'");
    target.mImgLayout = finder.castView(view, R.id.grade_choose_img_layout, "field 'mImgLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set and order that bind assigned them.
    target.mLoadAgain = null;
    target.mNoData = null;
    target.mChooseOne = null;
    target.mChooseTwo = null;
    target.mChooseLayout = null;
    target.mImgLayout = null;
  }
}
