/*
 * Connects the six view fields of StoreShowPicActivity to views in its layout. bind looks up each
 * view by resource id as a required view, casts it to the field's type and stores it on the
 * target; unbind sets every one of those fields back to null. The description string passed with
 * each lookup is what the Finder can use to name the field when a view is missing or of the wrong
 * type.
 */
package com.ralsatix.mendian.ui.member.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreShowPicActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.StoreShowPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled by a lookup and then a cast with the same id, so the layout's view and
    // the field's declared type must agree.
    view = finder.findRequiredView(source, R.id.store_show_pic_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.store_show_pic_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.edit_camera_photo_button, "field 'mCameraPhotoButton'");
    target.mCameraPhotoButton = finder.castView(view, R.id.edit_camera_photo_button, "field 'mCameraPhotoButton'");
    view = finder.findRequiredView(source, R.id.edit_album_photo_button, "field 'mAlbumPhotoButton'");
    target.mAlbumPhotoButton = finder.castView(view, R.id.edit_album_photo_button, "field 'mAlbumPhotoButton'");
    view = finder.findRequiredView(source, R.id.edit_pic_button, "field 'editPicButton'");
    target.editPicButton = finder.castView(view, R.id.edit_pic_button, "field 'editPicButton'");
    view = finder.findRequiredView(source, R.id.edit_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.edit_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.store_show_pic_save_tv, "field 'mSaveTv'");
    target.mSaveTv = finder.castView(view, R.id.store_show_pic_save_tv, "field 'mSaveTv'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mCameraPhotoButton = null;
    target.mAlbumPhotoButton = null;
    target.editPicButton = null;
    target.mContentLayout = null;
    target.mSaveTv = null;
  }
}
