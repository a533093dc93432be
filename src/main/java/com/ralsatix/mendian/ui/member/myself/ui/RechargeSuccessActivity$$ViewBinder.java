/*
 * Looks up each of the six views of the recharge result screen by resource id, casts it to its
 * field's type and assigns it to the activity; unbind sets all six fields back to null.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a view is missing from the layout, and the quoted field name goes
   * into that error, so every id here must exist in activity_recharge_success.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_success_title, "field 'rechargeSuccessTitle'");
    target.rechargeSuccessTitle = (TitleBar) finder.castView(view, R.id.recharge_success_title, "field 'rechargeSuccessTitle'");
    view = finder.findRequiredView(source, R.id.recharge_imagestate, "field 'rechargeImagestate'");
    target.rechargeImagestate = (ImageView) finder.castView(view, R.id.recharge_imagestate, "field 'rechargeImagestate'");
    view = finder.findRequiredView(source, R.id.recharge_result_text, "field 'rechargeResultText'");
    target.rechargeResultText = (TextView) finder.castView(view, R.id.recharge_result_text, "field 'rechargeResultText'");
    view = finder.findRequiredView(source, R.id.recharge_balance, "field 'rechargeBalance'");
    target.rechargeBalance = (TextView) finder.castView(view, R.id.recharge_balance, "field 'rechargeBalance'");
    // These last two views are the text buttons that RechargeSuccessActivity passes to its click
    // handler.
    view = finder.findRequiredView(source, R.id.recharge_goSelf, "field 'rechargeGoSelf'");
    target.rechargeGoSelf = (TextView) finder.castView(view, R.id.recharge_goSelf, "field 'rechargeGoSelf'");
    view = finder.findRequiredView(source, R.id.recharge_conrecharge, "field 'rechargeConrecharge'");
    target.rechargeConrecharge = (TextView) finder.castView(view, R.id.recharge_conrecharge, "field 'rechargeConrecharge'");
  }

  /**
   * Runs when the binding is released, so the activity no longer keeps the views.
   */
  @Override public void unbind(T target) {
    target.rechargeSuccessTitle = null;
    target.rechargeImagestate = null;
    target.rechargeResultText = null;
    target.rechargeBalance = null;
    target.rechargeGoSelf = null;
    target.rechargeConrecharge = null;
  }
}
