/*
 * Binds the sixteen views of the create-or-edit special activity screen to the activity's fields,
 * and clears them again. bind looks up each view by resource id in source. It casts the view to
 * the field's declared type, passing a label that names the field so a failed lookup or cast
 * reports which field it was. It then assigns the field. unbind sets the same fields back to null,
 * so bind must run before the activity reads any of them.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * The type bound lets the binder assign the target's fields directly; this works because those
 * fields are package-private and this class sits in the same package.
 */
public class CreateSpecialActivityActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.activity.groupbuy.CreateSpecialActivityActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source rather than returning null, so every
   * id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.create_group_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.create_group_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.create_group_title_edittext, "field 'mTitleEdittext'");
    target.mTitleEdittext = (EditText) finder.castView(view, R.id.create_group_title_edittext, "field 'mTitleEdittext'");
    view = (View) finder.findRequiredView(source, R.id.create_group_people_count_layout, "field 'mPeopleCountLayout'");
    // The two container fields are declared as plain View, so the found view is stored as is with
    // no castView step.
    target.mPeopleCountLayout = view;
    view = (View) finder.findRequiredView(source, R.id.create_group_people_count_edittext, "field 'mPeopleCountEdittext'");
    target.mPeopleCountEdittext = (EditText) finder.castView(view, R.id.create_group_people_count_edittext, "field 'mPeopleCountEdittext'");
    view = (View) finder.findRequiredView(source, R.id.create_group_start_date_edittext, "field 'mStartDateTv'");
    target.mStartDateTv = (TextView) finder.castView(view, R.id.create_group_start_date_edittext, "field 'mStartDateTv'");
    view = (View) finder.findRequiredView(source, R.id.create_group_end_date_edittext, "field 'mEndDateTv'");
    target.mEndDateTv = (TextView) finder.castView(view, R.id.create_group_end_date_edittext, "field 'mEndDateTv'");
    view = (View) finder.findRequiredView(source, R.id.create_group_activity_price_edittext, "field 'mGroupActivityPriceEdittext'");
    target.mGroupActivityPriceEdittext = (EditText) finder.castView(view, R.id.create_group_activity_price_edittext, "field 'mGroupActivityPriceEdittext'");
    view = (View) finder.findRequiredView(source, R.id.create_group_activity_product_count_edittext, "field 'mGroupActivityProductCountEdittext'");
    target.mGroupActivityProductCountEdittext = (EditText) finder.castView(view, R.id.create_group_activity_product_count_edittext, "field 'mGroupActivityProductCountEdittext'");
    view = (View) finder.findRequiredView(source, R.id.create_group_activity_choose_product_btn, "field 'mChooseProductBtn'");
    target.mChooseProductBtn = (TextView) finder.castView(view, R.id.create_group_activity_choose_product_btn, "field 'mChooseProductBtn'");
    view = (View) finder.findRequiredView(source, R.id.create_group_activity_product_layout, "field 'mGroupActivityProductLayout'");
    // Like mPeopleCountLayout, this container is only shown or hidden by the activity, so no
    // narrower type is needed.
    target.mGroupActivityProductLayout = view;
    view = (View) finder.findRequiredView(source, R.id.create_group_activity_product_image, "field 'mProductImage'");
    target.mProductImage = (ImageView) finder.castView(view, R.id.create_group_activity_product_image, "field 'mProductImage'");
    // These three ids use the item_group_buy_ prefix rather than create_group_, but they are still
    // searched in the same source, so the product card must be part of this screen's layout.
    view = (View) finder.findRequiredView(source, R.id.item_group_buy_product_name, "field 'mProductName'");
    target.mProductName = (TextView) finder.castView(view, R.id.item_group_buy_product_name, "field 'mProductName'");
    view = (View) finder.findRequiredView(source, R.id.item_group_buy_product_price_tv, "field 'mProductPriceTv'");
    target.mProductPriceTv = (TextView) finder.castView(view, R.id.item_group_buy_product_price_tv, "field 'mProductPriceTv'");
    view = (View) finder.findRequiredView(source, R.id.item_group_buy_product_price_layout, "field 'mProductPriceLayout'");
    target.mProductPriceLayout = (LinearLayout) finder.castView(view, R.id.item_group_buy_product_price_layout, "field 'mProductPriceLayout'");
    view = (View) finder.findRequiredView(source, R.id.create_group_activity_save_btn, "field 'mSaveBtn'");
    target.mSaveBtn = (TextView) finder.castView(view, R.id.create_group_activity_save_btn, "field 'mSaveBtn'");
    // The label next to the people-count field, whose text the activity switches between people
    // and pieces when editing a group buy.
    view = (View) finder.findRequiredView(source, R.id.create_group_people_count_textview, "field 'createGroupPeopleCountTextview'");
    target.createGroupPeopleCountTextview = (TextView) finder.castView(view, R.id.create_group_people_count_textview, "field 'createGroupPeopleCountTextview'");
  }

  /**
   * Drops every view reference the target holds; after this the activity's view fields are null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTitleEdittext = null;
    target.mPeopleCountLayout = null;
    target.mPeopleCountEdittext = null;
    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mGroupActivityPriceEdittext = null;
    target.mGroupActivityProductCountEdittext = null;
    target.mChooseProductBtn = null;
    target.mGroupActivityProductLayout = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mProductPriceTv = null;
    target.mProductPriceLayout = null;
    target.mSaveBtn = null;
    target.createGroupPeopleCountTextview = null;
  }
}
