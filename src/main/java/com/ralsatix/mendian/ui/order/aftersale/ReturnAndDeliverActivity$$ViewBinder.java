/*
 * Connects the return-shipment screen's eight view fields to its layout. bind finds each required
 * view by id in the source and casts it to the field's type, and unbind sets the same eight fields
 * back to null. The quoted field names only label the error reported when a view is missing or
 * cannot be cast.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ReturnAndDeliverActivity$$ViewBinder<T extends ReturnAndDeliverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout missing any of these ids makes binding fail as the
    // screen opens. The confirm button is bound into a TextView field.
    view = finder.findRequiredView(source, R.id.return_and_deliver_confirm, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.return_and_deliver_confirm, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.return_and_deliver_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.return_and_deliver_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.return_deliver_address_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.return_deliver_address_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.return_deliver_address_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.return_deliver_address_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.return_deliver_address_details, "field 'mAddressDetailsTv'");
    target.mAddressDetailsTv = finder.castView(view, R.id.return_deliver_address_details, "field 'mAddressDetailsTv'");
    view = finder.findRequiredView(source, R.id.return_and_deliver_address_info_layout, "field 'mAddressInfoLayout'");
    target.mAddressInfoLayout = finder.castView(view, R.id.return_and_deliver_address_info_layout, "field 'mAddressInfoLayout'");
    view = finder.findRequiredView(source, R.id.return_and_deliver_express_spinner, "field 'mExpressSpinner'");
    target.mExpressSpinner = finder.castView(view, R.id.return_and_deliver_express_spinner, "field 'mExpressSpinner'");
    view = finder.findRequiredView(source, R.id.return_and_deliver_number_et, "field 'mNumberEt'");
    target.mNumberEt = finder.castView(view, R.id.return_and_deliver_number_et, "field 'mNumberEt'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field added to bind needs a matching line here.
    target.mConfirmBtn = null;
    target.mTitlebar = null;
    target.mPhoneTv = null;
    target.mNameTv = null;
    target.mAddressDetailsTv = null;
    target.mAddressInfoLayout = null;
    target.mExpressSpinner = null;
    target.mNumberEt = null;
  }
}
