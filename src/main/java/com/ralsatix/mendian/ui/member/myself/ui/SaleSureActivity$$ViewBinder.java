/*
 * Wires the views of SaleSureActivity's layout into that activity's fields and clears them again.
 * bind looks each id up in the given source and stores the cast view in the matching field of the
 * target. unbind sets the same eleven fields back to null, so the two methods must always cover
 * the same set of fields. The activity reaches bind through ButterKnife.bind(this) right after
 * setContentView.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class SaleSureActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.ui.SaleSureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is read only by the cast that directly
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.salemana_sure_title, "field 'salemanaSureTitle'");
    target.salemanaSureTitle = finder.castView(view, R.id.salemana_sure_title, "field 'salemanaSureTitle'");
    view = finder.findRequiredView(source, R.id.salemana_sure_price, "field 'salemanaSurePrice'");
    target.salemanaSurePrice = finder.castView(view, R.id.salemana_sure_price, "field 'salemanaSurePrice'");
    view = finder.findRequiredView(source, R.id.salemana_sure_state, "field 'salemanaSureState'");
    target.salemanaSureState = finder.castView(view, R.id.salemana_sure_state, "field 'salemanaSureState'");
    view = finder.findRequiredView(source, R.id.salemana_input_edit, "field 'salemanaInputEdit'");
    target.salemanaInputEdit = finder.castView(view, R.id.salemana_input_edit, "field 'salemanaInputEdit'");
    view = finder.findRequiredView(source, R.id.sale_mana_hint, "field 'saleManaHint'");
    target.saleManaHint = finder.castView(view, R.id.sale_mana_hint, "field 'saleManaHint'");
    view = finder.findRequiredView(source, R.id.sale_mana_price_linear, "field 'saleManaPriceLinear'");
    target.saleManaPriceLinear = finder.castView(view, R.id.sale_mana_price_linear, "field 'saleManaPriceLinear'");
    view = finder.findRequiredView(source, R.id.sale_mana_surereason, "field 'saleManaSurereason'");
    target.saleManaSurereason = finder.castView(view, R.id.sale_mana_surereason, "field 'saleManaSurereason'");
    view = finder.findRequiredView(source, R.id.sale_mana_sureinput, "field 'saleManaSureinput'");
    target.saleManaSureinput = finder.castView(view, R.id.sale_mana_sureinput, "field 'saleManaSureinput'");
    view = finder.findRequiredView(source, R.id.sale_mana_makesure, "field 'saleManaMakesure'");
    target.saleManaMakesure = finder.castView(view, R.id.sale_mana_makesure, "field 'saleManaMakesure'");
    view = finder.findRequiredView(source, R.id.sale_mana_sure_cancel, "field 'saleManaSureCancel'");
    target.saleManaSureCancel = finder.castView(view, R.id.sale_mana_sure_cancel, "field 'saleManaSureCancel'");
    view = finder.findRequiredView(source, R.id.sale_sure_reason, "field 'saleSureReason'");
    target.saleSureReason = finder.castView(view, R.id.sale_sure_reason, "field 'saleSureReason'");
  }

  @Override
  public void unbind(T target) {
    target.salemanaSureTitle = null;
    target.salemanaSurePrice = null;
    target.salemanaSureState = null;
    target.salemanaInputEdit = null;
    target.saleManaHint = null;
    target.saleManaPriceLinear = null;
    target.saleManaSurereason = null;
    target.saleManaSureinput = null;
    target.saleManaMakesure = null;
    target.saleManaSureCancel = null;
    target.saleSureReason = null;
  }
}
