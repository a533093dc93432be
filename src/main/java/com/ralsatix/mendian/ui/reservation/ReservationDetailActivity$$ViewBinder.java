/*
 * Connects each view field of the reservation detail screen to its view in the inflated layout,
 * and clears those fields again. Every lookup is required. bind finds the view by id in the source
 * and casts it to the field's type. The text passed with each call names the field in the error
 * raised when the view is missing or has the wrong type. Binding must run after the layout is set,
 * because the lookups search views that are already inflated.
 */
package com.ralsatix.mendian.ui.reservation;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ReservationDetailActivity$$ViewBinder<T extends ReservationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are set in the order written; if one lookup fails, the fields before it are already set
   * and the rest stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reservation_detail_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.reservation_detail_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list_item_id_tv, "field 'mIdTv'");
    target.mIdTv = finder.castView(view, R.id.list_item_id_tv, "field 'mIdTv'");
    view = finder.findRequiredView(source, R.id.list_item_date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.list_item_date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.list_item_reservation_name, "field 'mMemberName'");
    target.mMemberName = finder.castView(view, R.id.list_item_reservation_name, "field 'mMemberName'");
    view = finder.findRequiredView(source, R.id.list_item_reservation_phone, "field 'mReservationPhone'");
    target.mReservationPhone = finder.castView(view, R.id.list_item_reservation_phone, "field 'mReservationPhone'");
    view = finder.findRequiredView(source, R.id.list_item_reservation_time, "field 'mReservationTime'");
    target.mReservationTime = finder.castView(view, R.id.list_item_reservation_time, "field 'mReservationTime'");
    view = finder.findRequiredView(source, R.id.list_item_reservation_product, "field 'mReservationProduct'");
    target.mReservationProduct = finder.castView(view, R.id.list_item_reservation_product, "field 'mReservationProduct'");
    // mProductLayout is the product row that the activity makes clickable to open the product
    // detail screen.
    view = finder.findRequiredView(source, R.id.reservation_detail_product_layout, "field 'mProductLayout'");
    target.mProductLayout = finder.castView(view, R.id.reservation_detail_product_layout, "field 'mProductLayout'");
    view = finder.findRequiredView(source, R.id.reservation_detail_product_img, "field 'mProductImg'");
    target.mProductImg = finder.castView(view, R.id.reservation_detail_product_img, "field 'mProductImg'");
    view = finder.findRequiredView(source, R.id.reservation_detail_symbol, "field 'mSymbol'");
    target.mSymbol = finder.castView(view, R.id.reservation_detail_symbol, "field 'mSymbol'");
    // mSymbol and mProductPrice are separate views, so the activity can show or hide mSymbol on
    // its own.
    view = finder.findRequiredView(source, R.id.reservation_detail_price_tv, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.reservation_detail_price_tv, "field 'mProductPrice'");
    view = finder.findRequiredView(source, R.id.reservation_detail_product_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.reservation_detail_product_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.reservation_detail_product_clothes_num, "field 'mProductClothesNum'");
    target.mProductClothesNum = finder.castView(view, R.id.reservation_detail_product_clothes_num, "field 'mProductClothesNum'");
    // This layout is shown or made invisible depending on whether a clothes number is present.
    view = finder.findRequiredView(source, R.id.reservation_detail_clothes_num_layout, "field 'reservationDetailClothesNumLayout'");
    target.reservationDetailClothesNumLayout = finder.castView(view, R.id.reservation_detail_clothes_num_layout, "field 'reservationDetailClothesNumLayout'");
    view = finder.findRequiredView(source, R.id.reservation_detail_product_info_tv, "field 'mProductInfoTv'");
    target.mProductInfoTv = finder.castView(view, R.id.reservation_detail_product_info_tv, "field 'mProductInfoTv'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so they must not be used
   * after this runs.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mIdTv = null;
    target.mDateTv = null;
    target.mMemberName = null;
    target.mReservationPhone = null;
    target.mReservationTime = null;
    target.mReservationProduct = null;
    target.mProductLayout = null;
    target.mProductImg = null;
    target.mSymbol = null;
    target.mProductPrice = null;
    target.mProductName = null;
    target.mProductClothesNum = null;
    target.reservationDetailClothesNumLayout = null;
    target.mProductInfoTv = null;
  }
}
