/*
 * Wires the activity's title bar and three environment buttons to their layout views on bind, and
 * clears those references on unbind.
 */
package com.ralsatix.mendian;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.widgets.TitleBar;

public class EnvironmentalActivity$$ViewBinder<T extends EnvironmentalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's type; the quoted field name
   * labels the error if a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.environmental_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.environmental_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.environmental_local, "field 'mLocal'");
    target.mLocal = finder.castView(view, R.id.environmental_local, "field 'mLocal'");
    view = finder.findRequiredView(source, R.id.environmental_test, "field 'mTest'");
    target.mTest = finder.castView(view, R.id.environmental_test, "field 'mTest'");
    view = finder.findRequiredView(source, R.id.environmental_online, "field 'mOnline'");
    target.mOnline = finder.castView(view, R.id.environmental_online, "field 'mOnline'");
  }

  /**
   * Nulling the four fields drops the target's references to the views bound above.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mLocal = null;
    target.mTest = null;
    target.mOnline = null;
  }
}
