/*
 * Copies the activity's seventeen bound views out of the inflated layout into its package-private
 * fields, and clears them again on unbind. bind looks up each id in source through the Finder. For
 * typed fields it then casts the found view to the field's type, while the plain View fields take
 * the view uncast. unbind nulls the same seventeen fields. bind must run after the layout is set,
 * since every lookup is required.
 */
package com.ralsatix.mendian.ui.member.supplierorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * T is bounded by the activity so the binder can write the activity's package-private fields
 * directly from the same package.
 */
public class SupplierOrderActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused, and each lookup overwrites it before the matching field is
    // assigned.
    View view;
    // findRequiredView fails with an error quoting the given field description if the id is
    // absent. Binding therefore stops at that id instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.order_title_bar, "field 'orderTitleBar'");
    // castView takes its target type from the field being assigned, so a view of the wrong class
    // fails here with the same description rather than later at first use.
    target.orderTitleBar = finder.castView(view, R.id.order_title_bar, "field 'orderTitleBar'");
    view = finder.findRequiredView(source, R.id.supplier_order_all, "field 'supplierOrderAll'");
    target.supplierOrderAll = finder.castView(view, R.id.supplier_order_all, "field 'supplierOrderAll'");
    view = finder.findRequiredView(source, R.id.supplier_order_all_view, "field 'supplierOrderAllView'");
    // The indicator views are declared as plain View, so they are assigned without a cast.
    target.supplierOrderAllView = view;
    view = finder.findRequiredView(source, R.id.supplier_order_all_layout, "field 'supplierOrderAllLayout'");
    target.supplierOrderAllLayout = finder.castView(view, R.id.supplier_order_all_layout, "field 'supplierOrderAllLayout'");
    view = finder.findRequiredView(source, R.id.supplier_order_wait_pay, "field 'supplierOrderWaitPay'");
    target.supplierOrderWaitPay = finder.castView(view, R.id.supplier_order_wait_pay, "field 'supplierOrderWaitPay'");
    view = finder.findRequiredView(source, R.id.supplier_order_wait_pay_view, "field 'supplierOrderWaitPayView'");
    target.supplierOrderWaitPayView = view;
    view = finder.findRequiredView(source, R.id.supplier_order_wait_pay_layout, "field 'supplierOrderWaitPayLayout'");
    target.supplierOrderWaitPayLayout = finder.castView(view, R.id.supplier_order_wait_pay_layout, "field 'supplierOrderWaitPayLayout'");
    view = finder.findRequiredView(source, R.id.supplier_order_wait_send, "field 'supplierOrderWaitSend'");
    target.supplierOrderWaitSend = finder.castView(view, R.id.supplier_order_wait_send, "field 'supplierOrderWaitSend'");
    view = finder.findRequiredView(source, R.id.supplier_order_wait_send_view, "field 'supplierOrderWaitSendView'");
    target.supplierOrderWaitSendView = view;
    view = finder.findRequiredView(source, R.id.supplier_order_wait_send_layout, "field 'supplierOrderWaitSendLayout'");
    target.supplierOrderWaitSendLayout = finder.castView(view, R.id.supplier_order_wait_send_layout, "field 'supplierOrderWaitSendLayout'");
    view = finder.findRequiredView(source, R.id.supplier_order_success, "field 'supplierOrderSuccess'");
    target.supplierOrderSuccess = finder.castView(view, R.id.supplier_order_success, "field 'supplierOrderSuccess'");
    view = finder.findRequiredView(source, R.id.supplier_order_success_view, "field 'supplierOrderSuccessView'");
    target.supplierOrderSuccessView = view;
    view = finder.findRequiredView(source, R.id.supplier_order_success_layout, "field 'supplierOrderSuccessLayout'");
    target.supplierOrderSuccessLayout = finder.castView(view, R.id.supplier_order_success_layout, "field 'supplierOrderSuccessLayout'");
    view = finder.findRequiredView(source, R.id.supplier_order_cancle, "field 'supplierOrderCancle'");
    target.supplierOrderCancle = finder.castView(view, R.id.supplier_order_cancle, "field 'supplierOrderCancle'");
    view = finder.findRequiredView(source, R.id.supplier_order_cancle_view, "field 'supplierOrderCancleView'");
    target.supplierOrderCancleView = view;
    view = finder.findRequiredView(source, R.id.supplier_order_cancle_layout, "field 'supplierOrderCancleLayout'");
    target.supplierOrderCancleLayout = finder.castView(view, R.id.supplier_order_cancle_layout, "field 'supplierOrderCancleLayout'");
    // The frame layout is bound last; it is the container the activity later fills with the order
    // list fragment.
    view = finder.findRequiredView(source, R.id.supplier_order_frame_layout, "field 'supplierOrderFrameLayout'");
    target.supplierOrderFrameLayout = finder.castView(view, R.id.supplier_order_frame_layout, "field 'supplierOrderFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled so the views can be collected; any use of these fields
    // after unbind sees null.
    target.orderTitleBar = null;
    target.supplierOrderAll = null;
    target.supplierOrderAllView = null;
    target.supplierOrderAllLayout = null;
    target.supplierOrderWaitPay = null;
    target.supplierOrderWaitPayView = null;
    target.supplierOrderWaitPayLayout = null;
    target.supplierOrderWaitSend = null;
    target.supplierOrderWaitSendView = null;
    target.supplierOrderWaitSendLayout = null;
    target.supplierOrderSuccess = null;
    target.supplierOrderSuccessView = null;
    target.supplierOrderSuccessLayout = null;
    target.supplierOrderCancle = null;
    target.supplierOrderCancleView = null;
    target.supplierOrderCancleLayout = null;
    target.supplierOrderFrameLayout = null;
  }
}
