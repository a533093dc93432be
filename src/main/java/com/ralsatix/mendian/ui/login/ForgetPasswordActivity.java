/*
 * Runs a two-step password reset on one screen: the first tap asks the server to send a code to an
 * 11-digit phone number, and the second sends that code with a new password. A single click
 * listener branches on mStep. A successful first request advances mStep and reuses the phone field
 * as the code field. A voice-code button is then shown and rate-limited to one request per minute.
 * The phone saved in step one and whether a voice code was requested are both passed to the final
 * reset call.
 */
package com.ralsatix.mendian.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.LoginManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Single action button; its listener is removed while a request is in flight and put back when
     * the request ends, so repeated taps cannot send duplicate requests.
     */
    private TextView mButton;
    /**
     * Holds the phone number in step 1 and the verification code in step 2.
     */
    private EditText mPhone;
    private EditText mPassWord;
    private LinearLayout mVoiceLayou;
    private TextView mVoiceCode;

    /**
     * 1 while requesting a code, 2 once a code has been sent and the reset can be submitted.
     */
    private int mStep;
    /**
     * Set only after the code request succeeds; both the voice-code request and the final reset
     * read it.
     */
    private String mPhoneNum;   //手机号

    private long clickTime; //语音验证码点击时间,用于计数
    private boolean mFromVoice; //是否来自语音进行的修改


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ((TitleBar) findViewById(R.id.forget_title)).setTitle("忘记密码");
        mPassWord = (EditText) findViewById(R.id.forget_password);
        mPhone = (EditText) findViewById(R.id.forget_phone);
        mButton = (TextView) findViewById(R.id.forget_button);
        mVoiceLayou = (LinearLayout) findViewById(R.id.voice_layout);
        mVoiceCode = (TextView) findViewById(R.id.voice_code);

        mStep = 1;      //初始第一步
        mPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mButton.setOnClickListener(mListener);
        mVoiceCode.setOnClickListener(mVoiceListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //点击事件
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Step 1 records the tap time, so the voice-code cooldown also counts from the first
            // SMS request.
            if (mStep == 1) {
                clickTime = System.currentTimeMillis();
                //请求验证码,第一步
                String phone = mPhone.getText().toString();
                // The 11-character length check runs on the raw text; the trimmed value is what
                // gets sent.
                if (!StringUtils.isBlank(phone) && phone.length() == 11) {
                    getPassword(phone.trim());
                } else {
                    ToastUtils.show("请输入正确的手机号码");
                }
            } else if (mStep == 2) {
                //请求密码重置
                String codeString = mPhone.getText().toString();
                String password = mPassWord.getText().toString();
                // Needs a non-blank code and a password of at least six characters; for example,
                // "12345" is rejected with a toast and the button stays active.
                if (!(StringUtils.isBlank(codeString) || StringUtils.isBlank(password)) && password.length() >= 6) {
                    // Detached here rather than inside setPassword; setPassword's failure callback
                    // reattaches it.
                    mButton.setOnClickListener(null);
                    setPassword(codeString, password);
                } else {
                    ToastUtils.show("请输入验证码和新密码，且密码不能少于六位");
                }
            }
        }
    };

    /**
     * 语音验证码点击事件
     */
    private View.OnClickListener mVoiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long nowTime = System.currentTimeMillis();
            // Whole seconds since the last request. Integer division keeps a tap at 60.9 s blocked
            // (60 <= 60) with "0s" shown; a tap 20 s in shows 60 - 20 = 40s.
            if ((nowTime - clickTime) / 1000 <= 60) {
                ToastUtils.show("请耐心等待,如未收到验证码," + (60 - (nowTime - clickTime) / 1000) + "s后可重试");
                //n秒后重新获取
            } else {
                // The cooldown restarts as soon as the request is sent, even if it later fails.
                clickTime = nowTime;
                LoginManager.getCodeForVoice(mPhoneNum, new RequestListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ToastUtils.show("验证码已发出，请注意接听");
                        // Sent with the reset request so the server knows a voice code was used.
                        mFromVoice = true;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(ForgetPasswordActivity.this, "获取语音验证码错误：" + msg);
                    }
                });
            }
        }
    };


    /**
     * 请求密码
     */
    private void getPassword(final String phone) {
        // Detached first so the code request cannot be sent twice; both callbacks reattach it.
        mButton.setOnClickListener(null);
        LoginManager.forgetPassword(phone, new RequestListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.show(ForgetPasswordActivity.this, "验证码已发送到您的手机");
                // The trimmed number is kept for the later voice-code and reset calls, so the
                // field can be reused for the code.
                mPhoneNum = phone;
                // Moves from 1 to 2, so the next button tap takes the reset branch.
                mStep++;
                mVoiceLayou.setVisibility(View.VISIBLE);
                mPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                mPhone.setText(null);
                mPhone.setHint("请输入验证码");
                mPassWord.setVisibility(View.VISIBLE);
                mButton.setText("完成");
                mButton.setOnClickListener(mListener);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(ForgetPasswordActivity.this, "找回密码错误：" + msg);
                mButton.setOnClickListener(mListener);
            }
        });
    }

    /**
     * 设置密码
     */
    private void setPassword(String code, String password) {
        LoginManager.setPassword(mPhoneNum.trim(), code.trim(), password.trim(), mFromVoice, new RequestListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.show("重设密码成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("重设密码失败：" + msg);
                mButton.setOnClickListener(mListener);
            }
        });
    }
}
