/*
 * Connects the six views of the tag navigation edit screen to the matching fields of
 * TagNavigationEditActivity: title bar, name input, upload link, image preview, tag flow layout
 * and save button. bind finds each view by resource id and casts it to the field's type. unbind
 * nulls all six fields again.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.flowlayout.TagFlowLayout;

public class TagNavigationEditActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.tagmanager.TagNavigationEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id to be present in the source. The quoted field name only labels
    // the error raised when a view is missing or of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tag_navigation_edit_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.tag_navigation_edit_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.tag_navigation_name_tv, "field 'mTagNavigationNameTv'");
    // The view bound here is an EditText, even though its id and field name end in "tv", and the
    // activity reads the navigation name from it.
    target.mTagNavigationNameTv = (EditText) finder.castView(view, R.id.tag_navigation_name_tv, "field 'mTagNavigationNameTv'");
    view = (View) finder.findRequiredView(source, R.id.tag_navigation_edit_img_upload_tv, "field 'mImgUploadTv'");
    target.mImgUploadTv = (TextView) finder.castView(view, R.id.tag_navigation_edit_img_upload_tv, "field 'mImgUploadTv'");
    view = (View) finder.findRequiredView(source, R.id.tag_navigation_edit_upload_img, "field 'mUploadImg'");
    target.mUploadImg = (ImageView) finder.castView(view, R.id.tag_navigation_edit_upload_img, "field 'mUploadImg'");
    view = (View) finder.findRequiredView(source, R.id.tag_navigation_tagflowlayout, "field 'mTagflowlayout'");
    target.mTagflowlayout = (TagFlowLayout) finder.castView(view, R.id.tag_navigation_tagflowlayout, "field 'mTagflowlayout'");
    view = (View) finder.findRequiredView(source, R.id.tag_navigation_edit_save_btn, "field 'mSaveBtn'");
    target.mSaveBtn = (TextView) finder.castView(view, R.id.tag_navigation_edit_save_btn, "field 'mSaveBtn'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind assigned, so the activity stops holding those
    // views.
    target.mTitlebar = null;
    target.mTagNavigationNameTv = null;
    target.mImgUploadTv = null;
    target.mUploadImg = null;
    target.mTagflowlayout = null;
    target.mSaveBtn = null;
  }
}
