/*
 * Binds the four store-type radio buttons and their RadioGroup from the StoreTypeFragment layout
 * into its fields, and unbind nulls them again. Every lookup uses findRequiredView, so a missing
 * id fails with the field name in the message.
 */
package com.ralsatix.mendian.ui.member.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreTypeFragment$$ViewBinder<T extends StoreTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_stores_has, "field 'offlineStoresHas'");
    target.offlineStoresHas = finder.castView(view, R.id.offline_stores_has, "field 'offlineStoresHas'");
    view = finder.findRequiredView(source, R.id.offline_stores_no, "field 'offlineStoresNo'");
    target.offlineStoresNo = finder.castView(view, R.id.offline_stores_no, "field 'offlineStoresNo'");
    view = finder.findRequiredView(source, R.id.online_stores, "field 'onlineStores'");
    target.onlineStores = finder.castView(view, R.id.online_stores, "field 'onlineStores'");
    view = finder.findRequiredView(source, R.id.other_derivative, "field 'otherDerivative'");
    target.otherDerivative = finder.castView(view, R.id.other_derivative, "field 'otherDerivative'");
    // The group is bound alongside the buttons because the fragment compares its checked id
    // against the four buttons' ids.
    view = finder.findRequiredView(source, R.id.store_type_rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.store_type_rg, "field 'mRg'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; only the five annotated fields are reset.
   */
  @Override
  public void unbind(T target) {
    target.offlineStoresHas = null;
    target.offlineStoresNo = null;
    target.onlineStores = null;
    target.otherDerivative = null;
    target.mRg = null;
  }
}
