/*
 * Connects the five view fields of EditOwnMainfigureFragment to views in its layout and
 * disconnects them again. ButterKnife calls bind after inflation and unbind when the views go
 * away.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class EditOwnMainfigureFragment$$ViewBinder<T extends EditOwnMainfigureFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source through the finder and casts the view to the field's type.
   * findRequiredView fails on a missing id and quotes the field name in its message, so all five
   * views must exist in the bound layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content_layout, "field 'mRVContent'");
    target.mRVContent = finder.castView(view, R.id.edit_content_layout, "field 'mRVContent'");
    view = finder.findRequiredView(source, R.id.edit_video_image, "field 'mVideoImage'");
    target.mVideoImage = finder.castView(view, R.id.edit_video_image, "field 'mVideoImage'");
    view = finder.findRequiredView(source, R.id.edit_video_delete, "field 'mVideoDelete'");
    target.mVideoDelete = finder.castView(view, R.id.edit_video_delete, "field 'mVideoDelete'");
    view = finder.findRequiredView(source, R.id.add_video, "field 'mAddVideo'");
    target.mAddVideo = finder.castView(view, R.id.add_video, "field 'mAddVideo'");
    view = finder.findRequiredView(source, R.id.edit_video_layout, "field 'mEditVideoLayout'");
    target.mEditVideoLayout = finder.castView(view, R.id.edit_video_layout, "field 'mEditVideoLayout'");
  }

  /**
   * Nulls the same five fields so the fragment keeps no views after they are gone. A field bound
   * in bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mRVContent = null;
    target.mVideoImage = null;
    target.mVideoDelete = null;
    target.mAddVideo = null;
    target.mEditVideoLayout = null;
  }
}
