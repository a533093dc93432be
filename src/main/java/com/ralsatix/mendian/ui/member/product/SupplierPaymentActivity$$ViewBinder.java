/*
 * Binds the activity's seven annotated view fields to views in its inflated layout, and clears
 * them again. bind runs findRequiredView then castView for each id, assigning the result straight
 * into the target's package-private fields, so the layout must contain every id. The quoted field
 * name in each call is used only to build the error message if that view is missing or has the
 * wrong type. unbind sets the same seven fields back to null, so the activity must not touch those
 * views after unbinding.
 */
package com.ralsatix.mendian.ui.member.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class SupplierPaymentActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.product.SupplierPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent. castView converts
    // the view to the field's declared type, here TitleBar.
    view = finder.findRequiredView(source, R.id.supplierPayment_title, "field 'supplierPaymentTitle'");
    target.supplierPaymentTitle = finder.castView(view, R.id.supplierPayment_title, "field 'supplierPaymentTitle'");
    view = finder.findRequiredView(source, R.id.search_layout_edittext, "field 'searchLayoutEdittext'");
    target.searchLayoutEdittext = finder.castView(view, R.id.search_layout_edittext, "field 'searchLayoutEdittext'");
    view = finder.findRequiredView(source, R.id.search_layout_search, "field 'searchLayoutSearch'");
    target.searchLayoutSearch = finder.castView(view, R.id.search_layout_search, "field 'searchLayoutSearch'");
    view = finder.findRequiredView(source, R.id.supplierPayment_rv, "field 'supplierPaymentRv'");
    target.supplierPaymentRv = finder.castView(view, R.id.supplierPayment_rv, "field 'supplierPaymentRv'");
    view = finder.findRequiredView(source, R.id.supplierPayment_srl, "field 'supplierPaymentSrl'");
    target.supplierPaymentSrl = finder.castView(view, R.id.supplierPayment_srl, "field 'supplierPaymentSrl'");
    view = finder.findRequiredView(source, R.id.fragment_my_coupon_no_Payment_text, "field 'fragmentMyCouponNoPaymentText'");
    target.fragmentMyCouponNoPaymentText = finder.castView(view, R.id.fragment_my_coupon_no_Payment_text, "field 'fragmentMyCouponNoPaymentText'");
    view = finder.findRequiredView(source, R.id.fragment_my_coupon_no_Payment_layout, "field 'fragmentMyCouponNoPaymentLayout'");
    target.fragmentMyCouponNoPaymentLayout = finder.castView(view, R.id.fragment_my_coupon_no_Payment_layout, "field 'fragmentMyCouponNoPaymentLayout'");
  }

  /**
   * This mirrors bind field for field, so a field added to bind must also be cleared here or it
   * keeps holding the old view.
   */
  @Override
  public void unbind(T target) {
    target.supplierPaymentTitle = null;
    target.searchLayoutEdittext = null;
    target.searchLayoutSearch = null;
    target.supplierPaymentRv = null;
    target.supplierPaymentSrl = null;
    target.fragmentMyCouponNoPaymentText = null;
    target.fragmentMyCouponNoPaymentLayout = null;
  }
}
