/*
 * Screen for editing a customer service hotline number. startActivity passes the current number as
 * an extra, and onCreate shows it in the input with the cursor placed at the end. Pressing save
 * trims the input, rejects blank text with a toast, and otherwise sends the number through
 * AccountManager.saveHotOnline. The server's result is shown as a toast, and the screen stays open
 * either way.
 */
package com.ralsatix.mendian.ui.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class CustomerServiceSettingActivity extends BaseActivity implements View.OnClickListener {

  @Bind(R.id.cs_setting_titlebar)
  TitleBar mTitlebar;
  @Bind(R.id.cs_setting_phone_et)
  ClearEditText mPhoneEt;
  @Bind(R.id.cs_setting_phone_save_btn)
  TextView mPhoneSaveBtn;

  private String mPhoneStr;

  /**
   * Extra key shared by startActivity and onCreate.
   */
  public static final String PARAMS_PHONE = "params_phone";

  public static void startActivity(Activity act, String phone) {
    Intent intent = new Intent(act, CustomerServiceSettingActivity.class);
    intent.putExtra(PARAMS_PHONE, phone);
    act.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer_service_setting);
    ButterKnife.bind(this);
    // Null when the activity is started without this extra.
    mPhoneStr = getIntent().getStringExtra(PARAMS_PHONE);
    initView();
  }

  private void initView() {
    mTitlebar.setTitle("客服热线设置");
    mPhoneEt.setText(mPhoneStr);
    // The blank check guards against calling length() on null. For a number such as "4001234", the
    // cursor goes to index 7.
    if (StringUtils.isNotBlank(mPhoneStr)) {
      mPhoneEt.setSelection(mPhoneStr.length());
    }
    mPhoneSaveBtn.setOnClickListener(this);
  }

  /**
   * Only the save button is registered with this listener, so only its id is handled.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cs_setting_phone_save_btn:
        // Trimmed before the check, so input made only of spaces counts as blank.
        String phoneStr = mPhoneEt.getText().toString().trim();
        if (StringUtils.isBlank(phoneStr)) {
          ToastUtils.show("号码不能为空");
          return;
        }
        AccountManager.saveHotOnline(phoneStr, new RequestListener<String>() {
          @Override public void onSuccess(String result) {
            ToastUtils.show("保存成功");
          }
          // Shows the message passed to onFailed; the code is not used.
          @Override public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
          }
        });
        break;
      default:
        break;
    }
  }
}
