/*
 * Connects the fields of SpecialActivityDetailActivity to the views of its inflated layout and
 * later releases them. bind looks up every field's view by resource id in source, casts it to the
 * field's declared type and stores it on target. unbind sets the same 21 fields back to null. bind
 * must run after the activity's layout has been set, since every lookup searches that layout, and
 * unbind should come before the views are dropped so that the activity holds no stale references.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class SpecialActivityDetailActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the found
   * view is not the field's type. The quoted field name is the text that ButterKnife puts in the
   * resulting error message. A layout change that removes or retypes any of these ids therefore
   * breaks binding when the screen opens, not later when the field is first used.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_buy_detail_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.group_buy_detail_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.create_group_activity_product_image, "field 'mProductImage'");
    target.mProductImage = (ImageView) finder.castView(view, R.id.create_group_activity_product_image, "field 'mProductImage'");
    view = finder.findRequiredView(source, R.id.item_group_buy_product_name, "field 'mProductName'");
    target.mProductName = (TextView) finder.castView(view, R.id.item_group_buy_product_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.item_group_buy_product_price_tv, "field 'mProductPriceTv'");
    target.mProductPriceTv = (TextView) finder.castView(view, R.id.item_group_buy_product_price_tv, "field 'mProductPriceTv'");
    view = finder.findRequiredView(source, R.id.item_group_buy_product_price_layout, "field 'mProductPriceLayout'");
    target.mProductPriceLayout = (LinearLayout) finder.castView(view, R.id.item_group_buy_product_price_layout, "field 'mProductPriceLayout'");
    view = finder.findRequiredView(source, R.id.create_group_activity_product_layout, "field 'mProductLayout'");
    target.mProductLayout = (LinearLayout) finder.castView(view, R.id.create_group_activity_product_layout, "field 'mProductLayout'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_title_tv, "field 'mGroupTitleTv'");
    target.mGroupTitleTv = (TextView) finder.castView(view, R.id.group_buy_detail_title_tv, "field 'mGroupTitleTv'");
    view = finder.findRequiredView(source, R.id.group_buy_chengtuan_people_layout, "field 'mGroupPeopleCountLayout'");
    // The field is declared as a plain View, so no cast is needed and any view type under this id
    // is accepted. fillDetail only toggles its visibility.
    target.mGroupPeopleCountLayout = view;
    view = finder.findRequiredView(source, R.id.group_buy_detail_people_count_tv, "field 'mGroupPeopleCountTv'");
    target.mGroupPeopleCountTv = (TextView) finder.castView(view, R.id.group_buy_detail_people_count_tv, "field 'mGroupPeopleCountTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_start_date_tv, "field 'mGroupStartDateTv'");
    target.mGroupStartDateTv = (TextView) finder.castView(view, R.id.group_buy_detail_start_date_tv, "field 'mGroupStartDateTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_end_date_tv, "field 'mGroupEndDateTv'");
    target.mGroupEndDateTv = (TextView) finder.castView(view, R.id.group_buy_detail_end_date_tv, "field 'mGroupEndDateTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_activity_price_tv, "field 'mGroupActivityPriceTv'");
    target.mGroupActivityPriceTv = (TextView) finder.castView(view, R.id.group_buy_detail_activity_price_tv, "field 'mGroupActivityPriceTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_activity_product_count_tv, "field 'mGroupProductCountTv'");
    target.mGroupProductCountTv = (TextView) finder.castView(view, R.id.group_buy_detail_activity_product_count_tv, "field 'mGroupProductCountTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_partake_count_tv, "field 'mGroupPartakeCountTv'");
    target.mGroupPartakeCountTv = (TextView) finder.castView(view, R.id.group_buy_detail_partake_count_tv, "field 'mGroupPartakeCountTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_status_tv, "field 'mGroupStatusTv'");
    target.mGroupStatusTv = (TextView) finder.castView(view, R.id.group_buy_detail_status_tv, "field 'mGroupStatusTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_stop_time_layout, "field 'mStopTimeLayout'");
    // Like the people-count row, the stop-time row is stored uncast because the activity only
    // changes its visibility.
    target.mStopTimeLayout = view;
    view = finder.findRequiredView(source, R.id.group_buy_detail_stoptime_tv, "field 'mStopTimeTv'");
    target.mStopTimeTv = (TextView) finder.castView(view, R.id.group_buy_detail_stoptime_tv, "field 'mStopTimeTv'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_bottom_grey_btn, "field 'mBottomGreyBtn'");
    target.mBottomGreyBtn = (TextView) finder.castView(view, R.id.group_buy_detail_bottom_grey_btn, "field 'mBottomGreyBtn'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_bottom_red_btn, "field 'mBottomRedBtn'");
    target.mBottomRedBtn = (TextView) finder.castView(view, R.id.group_buy_detail_bottom_red_btn, "field 'mBottomRedBtn'");
    view = finder.findRequiredView(source, R.id.group_buy_detail_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (LinearLayout) finder.castView(view, R.id.group_buy_detail_bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.content_type_textview, "field 'contentTypeTextview'");
    target.contentTypeTextview = (TextView) finder.castView(view, R.id.content_type_textview, "field 'contentTypeTextview'");
  }

  /**
   * Only the field references are cleared; the views themselves and any click listeners set on
   * them are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mProductPriceTv = null;
    target.mProductPriceLayout = null;
    target.mProductLayout = null;
    target.mGroupTitleTv = null;
    target.mGroupPeopleCountLayout = null;
    target.mGroupPeopleCountTv = null;
    target.mGroupStartDateTv = null;
    target.mGroupEndDateTv = null;
    target.mGroupActivityPriceTv = null;
    target.mGroupProductCountTv = null;
    target.mGroupPartakeCountTv = null;
    target.mGroupStatusTv = null;
    target.mStopTimeLayout = null;
    target.mStopTimeTv = null;
    target.mBottomGreyBtn = null;
    target.mBottomRedBtn = null;
    target.mBottomLayout = null;
    target.contentTypeTextview = null;
  }
}
