/*
 * Binds ImageWithPlusActivity's grid, count field and button to their views by id, and clears them
 * again on unbind. Each lookup is required, so a missing or mistyped view stops binding with an
 * error that names the field.
 */
package com.ralsatix.mendian.ui.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ImageWithPlusActivity$$ViewBinder<T extends ImageWithPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.textBtn, "field 'textBtn'");
    target.textBtn = finder.castView(view, R.id.textBtn, "field 'textBtn'");
  }

  /**
   * After this runs, the three fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.edittext = null;
    target.textBtn = null;
  }
}
