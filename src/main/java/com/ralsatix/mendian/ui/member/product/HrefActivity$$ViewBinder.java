/*
 * Binds the title bar, search box, product list and swipe-refresh layout of HrefActivity into its
 * fields. No click handlers are wired here; the activity sets its own listeners in code. unbind
 * nulls the fields, and HrefActivity's response listener checks mHrefProductSrl for null to detect
 * that the screen has already been torn down.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;

import com.ralsatix.mendian.R;

public class HrefActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.product.HrefActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.href_product_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.href_product_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.href_product_search, "field 'mHrefProductSearch'");
    target.mHrefProductSearch = finder.castView(view, R.id.href_product_search, "field 'mHrefProductSearch'");
    view = finder.findRequiredView(source, R.id.href_product_recyclerview, "field 'mHrefProductRecyclerview'");
    target.mHrefProductRecyclerview = finder.castView(view, R.id.href_product_recyclerview, "field 'mHrefProductRecyclerview'");
    view = finder.findRequiredView(source, R.id.href_product_srl, "field 'mHrefProductSrl'");
    target.mHrefProductSrl = finder.castView(view, R.id.href_product_srl, "field 'mHrefProductSrl'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mHrefProductSearch = null;
    target.mHrefProductRecyclerview = null;
    target.mHrefProductSrl = null;
  }
}
