/*
 * Copies the three views of the inventory-edit screen into the activity's fields on bind and
 * clears them on unbind, so the activity can use them only between these two calls.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ModifyInvenToryActivity$$ViewBinder<T extends ModifyInvenToryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each ID must exist in the source view; findRequiredView fails with the quoted field text
   * otherwise, and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_qr_bar, "field 'storeQrBar'");
    target.storeQrBar = finder.castView(view, R.id.store_qr_bar, "field 'storeQrBar'");
    view = finder.findRequiredView(source, R.id.sku_modify_listview, "field 'skuModifyListview'");
    target.skuModifyListview = finder.castView(view, R.id.sku_modify_listview, "field 'skuModifyListview'");
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify'");
    target.btnModify = finder.castView(view, R.id.btn_modify, "field 'btnModify'");
  }

  @Override public void unbind(T target) {
    target.storeQrBar = null;
    target.skuModifyListview = null;
    target.btnModify = null;
  }
}
