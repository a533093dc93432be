/*
 * Binds the nine views of the product pop-up screen into the activity's fields and clears them on
 * unbind. The root view and the content layout are declared as plain View, so they are assigned
 * directly without a cast, while the rest are cast to their declared widget types.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ProductDialogActivity$$ViewBinder<T extends ProductDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text when an ID is absent from the bound layout,
   * so every ID here must exist there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_dialog_root_view, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.product_dialog_content_layout, "field 'mDialogContentLayout'");
    target.mDialogContentLayout = view;
    view = finder.findRequiredView(source, R.id.product_dialog_img, "field 'mProductImg'");
    target.mProductImg = finder.castView(view, R.id.product_dialog_img, "field 'mProductImg'");
    view = finder.findRequiredView(source, R.id.product_dialog_name_tv, "field 'mProductNameTv'");
    target.mProductNameTv = finder.castView(view, R.id.product_dialog_name_tv, "field 'mProductNameTv'");
    view = finder.findRequiredView(source, R.id.product_dialog_price_tv, "field 'mProductPriceTv'");
    target.mProductPriceTv = finder.castView(view, R.id.product_dialog_price_tv, "field 'mProductPriceTv'");
    view = finder.findRequiredView(source, R.id.product_dialog_check_btn, "field 'mCheckBtn'");
    target.mCheckBtn = finder.castView(view, R.id.product_dialog_check_btn, "field 'mCheckBtn'");
    view = finder.findRequiredView(source, R.id.product_dialog_product_layout, "field 'mProductLayout'");
    target.mProductLayout = finder.castView(view, R.id.product_dialog_product_layout, "field 'mProductLayout'");
    view = finder.findRequiredView(source, R.id.product_dialog_close_img, "field 'mCloseImg'");
    target.mCloseImg = finder.castView(view, R.id.product_dialog_close_img, "field 'mCloseImg'");
    view = finder.findRequiredView(source, R.id.stale_num, "field 'mStaleNum'");
    target.mStaleNum = finder.castView(view, R.id.stale_num, "field 'mStaleNum'");
  }

  /**
   * Nulling each field drops the references so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mDialogContentLayout = null;
    target.mProductImg = null;
    target.mProductNameTv = null;
    target.mProductPriceTv = null;
    target.mCheckBtn = null;
    target.mProductLayout = null;
    target.mCloseImg = null;
    target.mStaleNum = null;
  }
}
