/*
 * ButterKnife binder for `StorePayActivity`: `bind` finds the title bar, price text and pay button
 * by id in the source and assigns them to the activity's fields, and `unbind` sets those fields
 * back to null. `findRequiredView` fails with the given field description if an id is absent from
 * the layout.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class StorePayActivity$$ViewBinder<T extends StorePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_pay_title, "field 'mStorePayTitle'");
    target.mStorePayTitle = finder.castView(view, R.id.store_pay_title, "field 'mStorePayTitle'");
    view = finder.findRequiredView(source, R.id.store_pay_price, "field 'mStorePayPrice'");
    target.mStorePayPrice = finder.castView(view, R.id.store_pay_price, "field 'mStorePayPrice'");
    view = finder.findRequiredView(source, R.id.store_pay_pay, "field 'mStorePayPay'");
    target.mStorePayPay = finder.castView(view, R.id.store_pay_pay, "field 'mStorePayPay'");
  }

  @Override public void unbind(T target) {
    target.mStorePayTitle = null;
    target.mStorePayPrice = null;
    target.mStorePayPay = null;
  }
}
