/*
 * Binds each view field of an EditDescribeFragment to its view in the given layout source, and
 * unbinds them. bind looks up nine required ids and casts each view to its field's type, and
 * unbind clears the same nine fields.
 */
package com.ralsatix.mendian.ui.member.product.editdesc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * The binder writes the target's fields directly, so every bound field in EditDescribeFragment
 * must be visible from this package, that is, not private.
 */
public class EditDescribeFragment$$ViewBinder<T extends EditDescribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that names the field when the id is absent from
    // source, so a layout without any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.product_desc_edit, "field 'mProductDescEdit'");
    // castView converts the found view to the field's declared type, for example EditText for
    // mProductDescEdit or RecyclerView for mProductDescRecy.
    target.mProductDescEdit = finder.castView(view, R.id.product_desc_edit, "field 'mProductDescEdit'");
    view = finder.findRequiredView(source, R.id.product_desc_recy, "field 'mProductDescRecy'");
    target.mProductDescRecy = finder.castView(view, R.id.product_desc_recy, "field 'mProductDescRecy'");
    view = finder.findRequiredView(source, R.id.publish_fragment_titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.publish_fragment_titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.edit_add_photo_button, "field 'mAddPhotoButton'");
    target.mAddPhotoButton = finder.castView(view, R.id.edit_add_photo_button, "field 'mAddPhotoButton'");
    view = finder.findRequiredView(source, R.id.edit_album_button, "field 'mEditAlbumButton'");
    target.mEditAlbumButton = finder.castView(view, R.id.edit_album_button, "field 'mEditAlbumButton'");
    view = finder.findRequiredView(source, R.id.edit_describe_button, "field 'mEditButton'");
    target.mEditButton = finder.castView(view, R.id.edit_describe_button, "field 'mEditButton'");
    view = finder.findRequiredView(source, R.id.edit_add_text_button, "field 'mAddTextButton'");
    target.mAddTextButton = finder.castView(view, R.id.edit_add_text_button, "field 'mAddTextButton'");
    view = finder.findRequiredView(source, R.id.edit_content_layout, "field 'mRVContent'");
    target.mRVContent = finder.castView(view, R.id.edit_content_layout, "field 'mRVContent'");
    view = finder.findRequiredView(source, R.id.edit_product_name_edittext, "field 'mProductNameEditText'");
    target.mProductNameEditText = finder.castView(view, R.id.edit_product_name_edittext, "field 'mProductNameEditText'");
  }

  /**
   * Nulls the same fields that bind set, so no view is held after the fragment's view is gone.
   */
  @Override
  public void unbind(T target) {
    target.mProductDescEdit = null;
    target.mProductDescRecy = null;
    target.mTitleBar = null;
    target.mAddPhotoButton = null;
    target.mEditAlbumButton = null;
    target.mEditButton = null;
    target.mAddTextButton = null;
    target.mRVContent = null;
    target.mProductNameEditText = null;
  }
}
