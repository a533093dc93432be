/*
 * Connects each view field of SaleOrderDeliveryActivity to its layout view through ButterKnife,
 * and clears those fields again. bind looks up every id in source through the finder, casts the
 * view to the field's declared type and assigns it. unbind sets the same twelve fields back to
 * null. The fields are usable only between bind and unbind, and bind needs a source whose layout
 * already contains these ids.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

/**
 * The binder is generic in T so it serves the activity or any subclass of it, writing straight
 * into the activity's package-visible fields.
 */
public class SaleOrderDeliveryActivity$$ViewBinder<T extends SaleOrderDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: findRequiredView fails with the quoted field description when the
    // id is absent from source. A layout missing any of these views therefore fails here, not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.sale_order_delivery_order_no_tv, "field 'mOrderNoTv'");
    target.mOrderNoTv = finder.castView(view, R.id.sale_order_delivery_order_no_tv, "field 'mOrderNoTv'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_order_status_tv, "field 'mOrderStatusTv'");
    target.mOrderStatusTv = finder.castView(view, R.id.sale_order_delivery_order_status_tv, "field 'mOrderStatusTv'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_confirm, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.sale_order_delivery_confirm, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.sale_order_delivery_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.return_deliver_address_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.return_deliver_address_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.return_deliver_address_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.return_deliver_address_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.return_deliver_address_details, "field 'mAddressDetailsTv'");
    target.mAddressDetailsTv = finder.castView(view, R.id.return_deliver_address_details, "field 'mAddressDetailsTv'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_express_spinner, "field 'mExpressSpinner'");
    target.mExpressSpinner = finder.castView(view, R.id.sale_order_delivery_express_spinner, "field 'mExpressSpinner'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_number_et, "field 'mNumberEt'");
    target.mNumberEt = finder.castView(view, R.id.sale_order_delivery_number_et, "field 'mNumberEt'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_express_success_tv, "field 'mExpressNameSuccessTv'");
    target.mExpressNameSuccessTv = finder.castView(view, R.id.sale_order_delivery_express_success_tv, "field 'mExpressNameSuccessTv'");
    view = finder.findRequiredView(source, R.id.sale_order_delivery_number_success_tv, "field 'mExpressNumberSuccessTv'");
    target.mExpressNumberSuccessTv = finder.castView(view, R.id.sale_order_delivery_number_success_tv, "field 'mExpressNumberSuccessTv'");
    // The success layout field is typed as plain View, so the found view is assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.sale_order_delivery_success_layout, "field 'mDeliverySuccessLayout'");
    target.mDeliverySuccessLayout = view;
  }

  /**
   * Drops every view reference so the target no longer holds on to the view hierarchy; any of
   * these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.mOrderNoTv = null;
    target.mOrderStatusTv = null;
    target.mConfirmBtn = null;
    target.mTitlebar = null;
    target.mPhoneTv = null;
    target.mNameTv = null;
    target.mAddressDetailsTv = null;
    target.mExpressSpinner = null;
    target.mNumberEt = null;
    target.mExpressNameSuccessTv = null;
    target.mExpressNumberSuccessTv = null;
    target.mDeliverySuccessLayout = null;
  }
}
