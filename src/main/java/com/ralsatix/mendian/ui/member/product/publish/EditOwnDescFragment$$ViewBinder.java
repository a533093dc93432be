/*
 * Binds the eight views of EditOwnDescFragment's layout to its fields and clears them again. bind
 * looks up each id in source through the ButterKnife finder and casts it to the type of the field
 * it fills. The quoted field name only appears in the error raised when a required view is missing
 * or has the wrong type. unbind sets every field back to null. After that, the fragment must check
 * a bound field such as mProductDescEdit before using it.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class EditOwnDescFragment$$ViewBinder<T extends EditOwnDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout without one of these ids fails at bind time instead of
    // leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.product_desc_edit, "field 'mProductDescEdit'");
    target.mProductDescEdit = finder.castView(view, R.id.product_desc_edit, "field 'mProductDescEdit'");
    view = finder.findRequiredView(source, R.id.product_desc_recy, "field 'mProductDescRecy'");
    target.mProductDescRecy = finder.castView(view, R.id.product_desc_recy, "field 'mProductDescRecy'");
    view = finder.findRequiredView(source, R.id.input_textsize, "field 'mInputSize'");
    target.mInputSize = finder.castView(view, R.id.input_textsize, "field 'mInputSize'");
    view = finder.findRequiredView(source, R.id.edit_own_add_photo_button, "field 'mAddPhotoButton'");
    target.mAddPhotoButton = finder.castView(view, R.id.edit_own_add_photo_button, "field 'mAddPhotoButton'");
    view = finder.findRequiredView(source, R.id.edit_own_album_button, "field 'mEditAlbumButton'");
    target.mEditAlbumButton = finder.castView(view, R.id.edit_own_album_button, "field 'mEditAlbumButton'");
    view = finder.findRequiredView(source, R.id.edit_own_describe_button, "field 'mEditButton'");
    target.mEditButton = finder.castView(view, R.id.edit_own_describe_button, "field 'mEditButton'");
    view = finder.findRequiredView(source, R.id.edit_own_add_text_button, "field 'mAddTextButton'");
    target.mAddTextButton = finder.castView(view, R.id.edit_own_add_text_button, "field 'mAddTextButton'");
    view = finder.findRequiredView(source, R.id.edit_own_content_layout, "field 'mRVContent'");
    target.mRVContent = finder.castView(view, R.id.edit_own_content_layout, "field 'mRVContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view tree be released while the fragment instance
    // itself lives on.
    target.mProductDescEdit = null;
    target.mProductDescRecy = null;
    target.mInputSize = null;
    target.mAddPhotoButton = null;
    target.mEditAlbumButton = null;
    target.mEditButton = null;
    target.mAddTextButton = null;
    target.mRVContent = null;
  }
}
