/*
 * Binds the title bar, phone input and save button of CustomerServiceSettingActivity. bind finds
 * each required view by id and casts it to the field's type; unbind nulls all three fields.
 */
package com.ralsatix.mendian.ui.member.store;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class CustomerServiceSettingActivity$$ViewBinder<T extends CustomerServiceSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with a message naming the field if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.cs_setting_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.<TitleBar>castView(view, R.id.cs_setting_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.cs_setting_phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.<ClearEditText>castView(view, R.id.cs_setting_phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.cs_setting_phone_save_btn, "field 'mPhoneSaveBtn'");
    target.mPhoneSaveBtn = finder.<TextView>castView(view, R.id.cs_setting_phone_save_btn, "field 'mPhoneSaveBtn'");
  }

  /**
   * Drops the view references held by the target.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneEt = null;
    target.mPhoneSaveBtn = null;
  }
}
