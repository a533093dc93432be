/*
 * Wires twelve RechargeActivity view fields to their layout views and clears them again. bind
 * looks up each id in the given source through the Finder, which throws if the view is absent. It
 * then casts the view to the field's declared type and assigns it on the target. unbind sets the
 * same twelve fields to null. bind must run before any code reads these fields, and after unbind
 * all of them read as null.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * Works on any RechargeActivity subtype. It assigns the fields directly, so they must stay
 * non-private and in this package.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View serves every lookup. Each pair of lines finds the view by id and then
        // casts it. The quoted field name goes into the error message if either step fails.
        View view;
        view = (View) finder.findRequiredView(source, R.id.recharge_title, "field 'rechargeTitle'");
        target.rechargeTitle = (TitleBar) finder.castView(view, R.id.recharge_title, "field 'rechargeTitle'");
        view = (View) finder.findRequiredView(source, R.id.recharge_wallet_mon, "field 'rechargeWalletMon'");
        target.rechargeWalletMon = (TextView) finder.castView(view, R.id.recharge_wallet_mon, "field 'rechargeWalletMon'");
        view = (View) finder.findRequiredView(source, R.id.gridview_select_payNum, "field 'gridviewSelectPayNum'");
        target.gridviewSelectPayNum = (MyGridView) finder.castView(view, R.id.gridview_select_payNum, "field 'gridviewSelectPayNum'");
        view = (View) finder.findRequiredView(source, R.id.recharge_other_mon, "field 'rechargeOtherMon'");
        target.rechargeOtherMon = (EditText) finder.castView(view, R.id.recharge_other_mon, "field 'rechargeOtherMon'");
        view = (View) finder.findRequiredView(source, R.id.pay_gate_w_logo, "field 'payGateWLogo'");
        target.payGateWLogo = (ImageView) finder.castView(view, R.id.pay_gate_w_logo, "field 'payGateWLogo'");
        view = (View) finder.findRequiredView(source, R.id.pay_gate_w_select, "field 'payGateWSelect'");
        target.payGateWSelect = (CheckBox) finder.castView(view, R.id.pay_gate_w_select, "field 'payGateWSelect'");
        view = (View) finder.findRequiredView(source, R.id.pay_gate_weixin, "field 'payGateWeixin'");
        target.payGateWeixin = (RelativeLayout) finder.castView(view, R.id.pay_gate_weixin, "field 'payGateWeixin'");
        view = (View) finder.findRequiredView(source, R.id.pay_gate_a_logo, "field 'payGateALogo'");
        target.payGateALogo = (ImageView) finder.castView(view, R.id.pay_gate_a_logo, "field 'payGateALogo'");
        view = (View) finder.findRequiredView(source, R.id.pay_gate_a_select, "field 'payGateASelect'");
        target.payGateASelect = (CheckBox) finder.castView(view, R.id.pay_gate_a_select, "field 'payGateASelect'");
        view = (View) finder.findRequiredView(source, R.id.pay_gate_alipay, "field 'payGateAlipay'");
        target.payGateAlipay = (RelativeLayout) finder.castView(view, R.id.pay_gate_alipay, "field 'payGateAlipay'");
        view = (View) finder.findRequiredView(source, R.id.goRecharge_text, "field 'goRechargeText'");
        target.goRechargeText = (TextView) finder.castView(view, R.id.goRecharge_text, "field 'goRechargeText'");
        view = (View) finder.findRequiredView(source, R.id.recharge_problem, "field 'rechargeProblem'");
        target.rechargeProblem = (TextView) finder.castView(view, R.id.recharge_problem, "field 'rechargeProblem'");
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's references to the views in the same order bind set them. Code that
        // reads these fields afterwards gets null.
        target.rechargeTitle = null;
        target.rechargeWalletMon = null;
        target.gridviewSelectPayNum = null;
        target.rechargeOtherMon = null;
        target.payGateWLogo = null;
        target.payGateWSelect = null;
        target.payGateWeixin = null;
        target.payGateALogo = null;
        target.payGateASelect = null;
        target.payGateAlipay = null;
        target.goRechargeText = null;
        target.rechargeProblem = null;
    }
}
