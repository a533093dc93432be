/*
 * Binds the six views of the store-info screen to the matching fields of the activity, and clears
 * them again. bind looks up each view by its resource id through the finder and casts it to the
 * field's declared type. The quoted field name is used in the error the finder raises when a view
 * is absent or has the wrong type. unbind nulls exactly the fields that bind sets, so both lists
 * must change together whenever an @Bind field is added or removed.
 */
package com.ralsatix.mendian.ui.member.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class MyStoreInfoActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.activity.MyStoreInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each view is found first and then cast before
    // it is assigned to the target's field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.mystore_info_titlebar, "field 'mystoreInfoTitlebar'");
    target.mystoreInfoTitlebar = (TitleBar) finder.castView(view, R.id.mystore_info_titlebar, "field 'mystoreInfoTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.store_info_name, "field 'storeInfoName'");
    target.storeInfoName = (EditText) finder.castView(view, R.id.store_info_name, "field 'storeInfoName'");
    view = (View) finder.findRequiredView(source, R.id.store_info_address, "field 'storeInfoAddress'");
    target.storeInfoAddress = (EditText) finder.castView(view, R.id.store_info_address, "field 'storeInfoAddress'");
    view = (View) finder.findRequiredView(source, R.id.store_info_phone, "field 'storeInfoPhone'");
    target.storeInfoPhone = (EditText) finder.castView(view, R.id.store_info_phone, "field 'storeInfoPhone'");
    view = (View) finder.findRequiredView(source, R.id.mystore_instro, "field 'mystore_instro'");
    target.mystore_instro = (EditText) finder.castView(view, R.id.mystore_instro, "field 'mystore_instro'");
    view = (View) finder.findRequiredView(source, R.id.mystore_info_linear, "field 'mystoreInfoLinear'");
    target.mystoreInfoLinear = (LinearLayout) finder.castView(view, R.id.mystore_info_linear, "field 'mystoreInfoLinear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once the binding ends.
    target.mystoreInfoTitlebar = null;
    target.storeInfoName = null;
    target.storeInfoAddress = null;
    target.storeInfoPhone = null;
    target.mystore_instro = null;
    target.mystoreInfoLinear = null;
  }
}
