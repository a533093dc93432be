/*
 * Binds the seven annotated view fields of a FortyEightMassActivity and clears them again. bind
 * looks up each view by id in the given source, casts it to the field's type and stores it on the
 * target; unbind nulls the same seven fields.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class FortyEightMassActivity$$ViewBinder<T extends FortyEightMassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.call_carmer, "field 'mCallCarmer'");
    target.mCallCarmer = finder.castView(view, R.id.call_carmer, "field 'mCallCarmer'");
    view = finder.findRequiredView(source, R.id.edit_add_photo_button, "field 'mAddPhotoButton'");
    target.mAddPhotoButton = finder.castView(view, R.id.edit_add_photo_button, "field 'mAddPhotoButton'");
    view = finder.findRequiredView(source, R.id.edit_mainfigure_button, "field 'mEditButton'");
    target.mEditButton = finder.castView(view, R.id.edit_mainfigure_button, "field 'mEditButton'");
    view = finder.findRequiredView(source, R.id.edit_content_layout, "field 'mRVContent'");
    target.mRVContent = finder.castView(view, R.id.edit_content_layout, "field 'mRVContent'");
    view = finder.findRequiredView(source, R.id.forty_eight_mass_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.forty_eight_mass_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.mass_edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.mass_edit_content, "field 'mEditContent'");
    // mMassSend is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.mass_send, "field 'mMassSend'");
    target.mMassSend = view;
  }

  @Override
  public void unbind(T target) {
    // unbind drops all seven references so the activity no longer points at views from the
    // released layout.
    target.mCallCarmer = null;
    target.mAddPhotoButton = null;
    target.mEditButton = null;
    target.mRVContent = null;
    target.mTitleBar = null;
    target.mEditContent = null;
    target.mMassSend = null;
  }
}
