/*
 * Copies views from a layout into the view fields of a MemberInfoActivity and clears them again
 * later. bind looks up each id in the given source through the finder, checks the view against the
 * field's type and stores it in the matching field of the target. unbind sets the same fields back
 * to null. bind must run before the activity uses any of these fields, and a field holds a view
 * only between a bind and the next unbind.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.MemberInfoGridView;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * The type parameter lets the same binder fill a subclass of MemberInfoActivity. It can write
 * these fields directly because they are package-visible members declared on that class, and this
 * binder is in the same package.
 */
public class MemberInfoActivity$$ViewBinder<T extends MemberInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two calls. findRequiredView resolves the id against source, and castView
   * converts the result to the field's declared type. The quoted string names the field, so a
   * missing view or a wrong type is reported against it. A required lookup fails when the view is
   * absent, so the layout must contain all twenty-five ids or binding stops before the later
   * fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each looked-up view in turn until it is cast into its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.member_info_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.member_info_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.member_info_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (LinearLayout) finder.castView(view, R.id.member_info_empty_layout, "field 'mEmptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.member_info_empty_img, "field 'mEmptyImg'");
    target.mEmptyImg = (ImageView) finder.castView(view, R.id.member_info_empty_img, "field 'mEmptyImg'");
    view = (View) finder.findRequiredView(source, R.id.member_info_empty_text, "field 'mEmptyText'");
    target.mEmptyText = (TextView) finder.castView(view, R.id.member_info_empty_text, "field 'mEmptyText'");
    view = (View) finder.findRequiredView(source, R.id.member_info_scroll, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.member_info_scroll, "field 'mScrollView'");
    view = (View) finder.findRequiredView(source, R.id.member_info_recommender_phone, "field 'mRecommenderPhone'");
    target.mRecommenderPhone = (EditText) finder.castView(view, R.id.member_info_recommender_phone, "field 'mRecommenderPhone'");
    view = (View) finder.findRequiredView(source, R.id.member_info_name, "field 'mEditStoreName'");
    target.mEditStoreName = (EditText) finder.castView(view, R.id.member_info_name, "field 'mEditStoreName'");
    view = (View) finder.findRequiredView(source, R.id.member_info_province, "field 'mInfoProvince'");
    target.mInfoProvince = (TextView) finder.castView(view, R.id.member_info_province, "field 'mInfoProvince'");
    view = (View) finder.findRequiredView(source, R.id.member_info_city, "field 'mInfoCity'");
    target.mInfoCity = (TextView) finder.castView(view, R.id.member_info_city, "field 'mInfoCity'");
    view = (View) finder.findRequiredView(source, R.id.member_info_area, "field 'mInfoArea'");
    target.mInfoArea = (TextView) finder.castView(view, R.id.member_info_area, "field 'mInfoArea'");
    view = (View) finder.findRequiredView(source, R.id.member_info_address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = (EditText) finder.castView(view, R.id.member_info_address_detail, "field 'mAddressDetail'");
    view = (View) finder.findRequiredView(source, R.id.member_info_person_name, "field 'mEditName'");
    target.mEditName = (EditText) finder.castView(view, R.id.member_info_person_name, "field 'mEditName'");
    // The photo grid is cast to MyGridView, while the five choice grids below are cast to
    // MemberInfoGridView. castView checks against the type named on that line, so changing a
    // field's type in the activity means changing its cast here as well.
    view = (View) finder.findRequiredView(source, R.id.member_info_grid_view, "field 'mGridView'");
    target.mGridView = (MyGridView) finder.castView(view, R.id.member_info_grid_view, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.member_info_submit, "field 'mSubmit'");
    target.mSubmit = (TextView) finder.castView(view, R.id.member_info_submit, "field 'mSubmit'");
    view = (View) finder.findRequiredView(source, R.id.member_info_left_button, "field 'mLeftButton'");
    target.mLeftButton = (TextView) finder.castView(view, R.id.member_info_left_button, "field 'mLeftButton'");
    view = (View) finder.findRequiredView(source, R.id.member_info_one_step_layout, "field 'mOneStepLayout'");
    target.mOneStepLayout = (LinearLayout) finder.castView(view, R.id.member_info_one_step_layout, "field 'mOneStepLayout'");
    view = (View) finder.findRequiredView(source, R.id.member_info_base_step, "field 'mBaseStepImg'");
    target.mBaseStepImg = (ImageView) finder.castView(view, R.id.member_info_base_step, "field 'mBaseStepImg'");
    view = (View) finder.findRequiredView(source, R.id.member_info_step_one, "field 'mOneStepImg'");
    target.mOneStepImg = (ImageView) finder.castView(view, R.id.member_info_step_one, "field 'mOneStepImg'");
    view = (View) finder.findRequiredView(source, R.id.member_info_step_two, "field 'mTwoStepImg'");
    target.mTwoStepImg = (ImageView) finder.castView(view, R.id.member_info_step_two, "field 'mTwoStepImg'");
    view = (View) finder.findRequiredView(source, R.id.member_info_two_step_layout, "field 'mTwoStepLayout'");
    target.mTwoStepLayout = (LinearLayout) finder.castView(view, R.id.member_info_two_step_layout, "field 'mTwoStepLayout'");
    // These five grids are the second-step choice lists that the activity fills with server
    // options and reads back as selected ids.
    view = (View) finder.findRequiredView(source, R.id.member_info_style_grid_view, "field 'mStyleGridView'");
    target.mStyleGridView = (MemberInfoGridView) finder.castView(view, R.id.member_info_style_grid_view, "field 'mStyleGridView'");
    view = (View) finder.findRequiredView(source, R.id.member_info_age_grid_view, "field 'mAgeGridView'");
    target.mAgeGridView = (MemberInfoGridView) finder.castView(view, R.id.member_info_age_grid_view, "field 'mAgeGridView'");
    view = (View) finder.findRequiredView(source, R.id.member_info_area_grid_view, "field 'mAreaGridView'");
    target.mAreaGridView = (MemberInfoGridView) finder.castView(view, R.id.member_info_area_grid_view, "field 'mAreaGridView'");
    view = (View) finder.findRequiredView(source, R.id.member_info_channel_grid_view, "field 'mChannelGridView'");
    target.mChannelGridView = (MemberInfoGridView) finder.castView(view, R.id.member_info_channel_grid_view, "field 'mChannelGridView'");
    view = (View) finder.findRequiredView(source, R.id.member_info_grade_grid_view, "field 'mGradeGridView'");
    target.mGradeGridView = (MemberInfoGridView) finder.castView(view, R.id.member_info_grade_grid_view, "field 'mGradeGridView'");
  }

  /**
   * Releases every reference that bind set, covering the same list of fields, so the activity no
   * longer points at the views. A field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEmptyLayout = null;
    target.mEmptyImg = null;
    target.mEmptyText = null;
    target.mScrollView = null;
    target.mRecommenderPhone = null;
    target.mEditStoreName = null;
    target.mInfoProvince = null;
    target.mInfoCity = null;
    target.mInfoArea = null;
    target.mAddressDetail = null;
    target.mEditName = null;
    target.mGridView = null;
    target.mSubmit = null;
    target.mLeftButton = null;
    target.mOneStepLayout = null;
    target.mBaseStepImg = null;
    target.mOneStepImg = null;
    target.mTwoStepImg = null;
    target.mTwoStepLayout = null;
    target.mStyleGridView = null;
    target.mAgeGridView = null;
    target.mAreaGridView = null;
    target.mChannelGridView = null;
    target.mGradeGridView = null;
  }
}
