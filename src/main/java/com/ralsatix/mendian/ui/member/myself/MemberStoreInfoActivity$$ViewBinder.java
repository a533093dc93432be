/*
 * Binds the store-profile screen's views to the fields of MemberStoreInfoActivity and clears those
 * fields again. bind looks up each of the fifteen view ids in the given source and assigns the
 * result to the matching field on the target. unbind sets the same fifteen fields back to null.
 * bind must run before the activity touches any bound field; after unbind, every one of those
 * fields reads null.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class MemberStoreInfoActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.MemberStoreInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id first and then cast to the declared type of its field, one field
   * after another. The quoted field name is only used in the error raised when the lookup or the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not present in the inflated layout, so a layout
    // missing any of these ids fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.member_info_bar, "field 'mTitleBar'");
    // castView checks the found view against the target field's type, such as TitleBar here or
    // GridView for mGridView, and fails with the field name if they do not match.
    target.mTitleBar = finder.castView(view, R.id.member_info_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.member_info_name, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.member_info_name, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.member_info_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.member_info_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.member_info_person_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.member_info_person_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.member_info_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.member_info_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.member_store_info_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.member_store_info_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.store_info_kefu, "field 'mKefu'");
    target.mKefu = finder.castView(view, R.id.store_info_kefu, "field 'mKefu'");
    view = finder.findRequiredView(source, R.id.store_info_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.store_info_scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.member_info_style_layout, "field 'mStyleLayout'");
    target.mStyleLayout = finder.castView(view, R.id.member_info_style_layout, "field 'mStyleLayout'");
    view = finder.findRequiredView(source, R.id.member_info_style_grid, "field 'mStyleGrid'");
    target.mStyleGrid = finder.castView(view, R.id.member_info_style_grid, "field 'mStyleGrid'");
    view = finder.findRequiredView(source, R.id.member_info_age_grid, "field 'mAgeGrid'");
    target.mAgeGrid = finder.castView(view, R.id.member_info_age_grid, "field 'mAgeGrid'");
    view = finder.findRequiredView(source, R.id.member_info_area_grid, "field 'mAreaGrid'");
    target.mAreaGrid = finder.castView(view, R.id.member_info_area_grid, "field 'mAreaGrid'");
    view = finder.findRequiredView(source, R.id.member_info_grade_layout, "field 'mGradeLayout'");
    target.mGradeLayout = finder.castView(view, R.id.member_info_grade_layout, "field 'mGradeLayout'");
    view = finder.findRequiredView(source, R.id.member_info_channel_grid, "field 'mChannelGrid'");
    target.mChannelGrid = finder.castView(view, R.id.member_info_channel_grid, "field 'mChannelGrid'");
    view = finder.findRequiredView(source, R.id.member_info_grade_grid, "field 'mGradeGrid'");
    target.mGradeGrid = finder.castView(view, R.id.member_info_grade_grid, "field 'mGradeGrid'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to the views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mStoreName = null;
    target.mAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mGridView = null;
    target.mKefu = null;
    target.mScroll = null;
    target.mStyleLayout = null;
    target.mStyleGrid = null;
    target.mAgeGrid = null;
    target.mAreaGrid = null;
    target.mGradeLayout = null;
    target.mChannelGrid = null;
    target.mGradeGrid = null;
  }
}
