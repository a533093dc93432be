/*
 * Binds six views of the recharge-sheet layout to the matching fields of the target activity, and
 * clears those fields again on unbind. For each field, bind looks up the view by id and then casts
 * it to the field's type. unbind sets the same six fields back to null.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.view.View;

import com.ralsatix.mendian.R;

public class RechargeSheetActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.ui.RechargeSheetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws with the given description if the id is absent, so every
   * one of these six views must exist in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_finish, "field 'titleBarFinish'");
    target.titleBarFinish = finder.castView(view, R.id.title_bar_finish, "field 'titleBarFinish'");
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.recharge_sheet_recycler, "field 'rechargeSheetRecycler'");
    target.rechargeSheetRecycler = finder.castView(view, R.id.recharge_sheet_recycler, "field 'rechargeSheetRecycler'");
    // The field name differs from the id: zoneEmptyViewLayout is taken from coupon_no_data_layout.
    view = finder.findRequiredView(source, R.id.coupon_no_data_layout, "field 'zoneEmptyViewLayout'");
    target.zoneEmptyViewLayout = finder.castView(view, R.id.coupon_no_data_layout, "field 'zoneEmptyViewLayout'");
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    // No cast is needed because the field is declared as a plain View.
    target.grayLayout = view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clearing the fields keeps the activity from holding views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleBarFinish = null;
    target.titleBarTitle = null;
    target.rechargeSheetRecycler = null;
    target.zoneEmptyViewLayout = null;
    target.grayLayout = null;
    target.refreshLayout = null;
  }
}
