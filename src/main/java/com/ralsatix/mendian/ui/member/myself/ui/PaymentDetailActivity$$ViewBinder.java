/*
 * Connects each annotated view field of PaymentDetailActivity to the view carrying its resource
 * id, and clears those fields again. bind looks up every id in source with findRequiredView, which
 * is given the field description to report if the view is absent. It then converts the view to the
 * field's type with castView. unbind resets the same ten fields to null.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 *
 * Butter Knife通过注解完成UI绑定。
 *
 * 可以自动生成的控件id，来findViewById节约大量代码。
 *
 *
 */
public class PaymentDetailActivity$$ViewBinder<T extends PaymentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view for every lookup. Each field is assigned straight after its own required
   * lookup, so a missing id stops binding at that field, and the fields that follow stay
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_detail_title, "field 'paymentDetailTitle'");
    target.paymentDetailTitle = finder.castView(view, R.id.payment_detail_title, "field 'paymentDetailTitle'");
    view = finder.findRequiredView(source, R.id.pay_order_orderNum, "field 'payOrderOrderNum'");
    target.payOrderOrderNum = finder.castView(view, R.id.pay_order_orderNum, "field 'payOrderOrderNum'");
    view = finder.findRequiredView(source, R.id.pay_order_type, "field 'payOrderType'");
    target.payOrderType = finder.castView(view, R.id.pay_order_type, "field 'payOrderType'");
    view = finder.findRequiredView(source, R.id.pay_order_income, "field 'payOrderIncome'");
    target.payOrderIncome = finder.castView(view, R.id.pay_order_income, "field 'payOrderIncome'");
    view = finder.findRequiredView(source, R.id.pay_order_time, "field 'payOrderTime'");
    target.payOrderTime = finder.castView(view, R.id.pay_order_time, "field 'payOrderTime'");
    view = finder.findRequiredView(source, R.id.pay_order_balan, "field 'payOrderBalan'");
    target.payOrderBalan = finder.castView(view, R.id.pay_order_balan, "field 'payOrderBalan'");
    view = finder.findRequiredView(source, R.id.pay_order_info_num, "field 'payOrderInfoNum'");
    target.payOrderInfoNum = finder.castView(view, R.id.pay_order_info_num, "field 'payOrderInfoNum'");
    view = finder.findRequiredView(source, R.id.pay_order_list, "field 'payOrderList'");
    target.payOrderList = finder.castView(view, R.id.pay_order_list, "field 'payOrderList'");
    view = finder.findRequiredView(source, R.id.pay_order_info_paynum, "field 'payOrderInfoPaynum'");
    target.payOrderInfoPaynum = finder.castView(view, R.id.pay_order_info_paynum, "field 'payOrderInfoPaynum'");
    view = finder.findRequiredView(source, R.id.order_info_linear, "field 'orderInfoLinear'");
    target.orderInfoLinear = finder.castView(view, R.id.order_info_linear, "field 'orderInfoLinear'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target no longer references those views.
   * bind must run again before they are used.
   */
  @Override public void unbind(T target) {
    target.paymentDetailTitle = null;
    target.payOrderOrderNum = null;
    target.payOrderType = null;
    target.payOrderIncome = null;
    target.payOrderTime = null;
    target.payOrderBalan = null;
    target.payOrderInfoNum = null;
    target.payOrderList = null;
    target.payOrderInfoPaynum = null;
    target.orderInfoLinear = null;
  }
}
