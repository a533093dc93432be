/*
 * Binds a phone number to an account in two steps shown on one screen. On the write page the
 * number is checked, confirmed in a dialog and sent an SMS code. Only then does the code page
 * appear, with a resend countdown. The code page submits the code together with the user object
 * passed in the intent. On success it saves the phone, fetches member data into preferences, opens
 * the main member screen, uploads the push client id and may show a coupon tip. The countdown
 * state (mCount, mIsCountDown) and isVoiceCode are shared by the handler, the click branches and
 * the network callbacks. Pending handler messages are cleared in onDestroy.
 */
package com.ralsatix.mendian.ui.member.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.LoginManager;
import com.ralsatix.mendian.model.BindPhoneOrWeiXinInfo;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.User;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.coupon.CouponTipsDialogActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes a serializable User; onCreate reads it, and
     * commitBindPhone sends it with the code.
     */
    public static final String BIND_PHONE_WEIXIN_USER_INFO = "bind_phone_weixin_user_info";
    @Bind(R.id.bind_phone_bind_phone_writepage_top_line)
    View mWritepageTopLine;
    @Bind(R.id.bind_phone_writepage_new_phone)
    EditText mWritepageNewPhone;
    @Bind(R.id.bind_phone_writepage_next)
    TextView mWritepageNext;
    @Bind(R.id.bind_phone_writepage)
    LinearLayout mWritepage;
    @Bind(R.id.bind_phone_writepage_tips)
    TextView mWritepageTips;
    @Bind(R.id.bind_phone_codepage_phone)
    TextView mCodepagePhone;
    @Bind(R.id.bind_phone_codepage_code)
    EditText mCodepageCode;
    @Bind(R.id.bind_phone_codepage_commit)
    TextView mCodepageCommit;
    @Bind(R.id.bind_phone_codepage)
    LinearLayout mCodepage;
    @Bind(R.id.bind_phone_codepage_send_code)
    TextView mSendCode;
    @Bind(R.id.bind_phone_voice_code)
    TextView mSendVoiceCode;
    @Bind(R.id.bind_phone_writepage_finish)
    TextView mWritepageFinish;
    @Bind(R.id.bind_phone_writepage_title)
    TextView mWritepageTitle;
    @Bind(R.id.bind_phone_codepage_finish)
    TextView mCodepageFinish;
    @Bind(R.id.bind_phone_codepage_title)
    TextView mCodepageTitle;
    @Bind(R.id.bind_phone_container)
    View mMainView;
    private String mCurrentPhone;
    /**
     * Seconds left before a resend is allowed; a value above zero also tells the voice-code branch
     * that a countdown is still running.
     */
    private int mCount; //验证码倒计时
    /**
     * Stops showCodePage from starting a second tick chain while one is already running.
     */
    private boolean mIsCountDown = false; //是否正在倒计时
    /**
     * Records which channel delivered the last code, so commitBindPhone can tell the server how to
     * check it.
     */
    private boolean isVoiceCode; //当前是语音验证码还是手机短信验证码
    private User mWexinUserInfo;

    /**
     * The only message code the handler posts; every tick and every removal uses it.
     */
    private static final int MESSAGE = 1;

    // 验证码重发倒计时
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mCount > 0) {
                mSendCode.setText(String.format("%s秒重发", mCount));
                mCount--;
                mSendCode.setTextColor(Color.parseColor("#BFBFBF"));
                mSendCode.setOnClickListener(null);
                mHandler.sendEmptyMessageDelayed(MESSAGE, 1000);
            } else {
                mIsCountDown = false;
                // mSendCode is never registered in initClick, so this line (or a failed resend) is
                // the only way the resend button becomes clickable.
                mSendCode.setOnClickListener(BindPhoneActivity.this);
                mSendCode.setText("重新发送");
                mSendCode.setTextColor(getResources().getColor(R.color.s_gray));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initClick();
        //获取手机号码
        mCurrentPhone = getIntent().getStringExtra("phone");
        // The hint text comes from a field held on the application object rather than from the
        // intent.
        mWritepageTips.setText(YApplication.getInstance().bindPhoneTips);
        // This can be null if the caller did not put the extra; it is passed as is to
        // commitBindPhone.
        mWexinUserInfo = (User) getIntent().getSerializableExtra(BIND_PHONE_WEIXIN_USER_INFO);
        //只显示输入手机号页面
        showWritePage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("绑定手机页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定手机页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化所有点击事件
     */
    private void initClick() {
        mWritepageNext.setOnClickListener(this);
        mCodepageCommit.setOnClickListener(this);
        mWritepageFinish.setOnClickListener(this);
        mCodepageFinish.setOnClickListener(this);
        mSendVoiceCode.setOnClickListener(this);
    }

    /**
     * 显示输入绑定手机号界面
     */
    private void showWritePage() {
        // The countdown is not stopped here, so going back and then forward again keeps the
        // remaining seconds.
        mCodepage.setVisibility(View.GONE);
        //清空输入的验证码
        mCodepageCode.setText("");
        mWritepageTopLine.setVisibility(View.VISIBLE);
        mWritepageTitle.setText("绑定手机号");
        mWritepage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示输入验证码界面
     *
     * @param newPhone 新的手机号码
     */
    private void showCodePage(String newPhone) {
        mWritepage.setVisibility(View.GONE);
        mCodepagePhone.setText(newPhone);
        mCodepage.setVisibility(View.VISIBLE);
        // If the user returns to the write page mid-countdown and submits a number again, a new
        // SMS is sent, but the countdown carries on from its current value instead of restarting
        // at 59.
        if (!mIsCountDown) {
            mCount = 59;
            mHandler.sendEmptyMessageDelayed(MESSAGE, 0);
            mIsCountDown = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_writepage_next://输入手机号的下一步
                checkPhoneAndSendCode();
                break;

            case R.id.bind_phone_codepage_commit://验证码提交
                commitBindPhone();
                break;

            case R.id.bind_phone_writepage_finish://输入手机号的关闭
                finish();
                break;

            case R.id.bind_phone_codepage_finish://返回输入手机号界面
                showWritePage();
                break;

            case R.id.bind_phone_codepage_send_code://发送验证码
                // This branch is reachable only after the countdown ended, because the button has
                // no listener while it runs; it resends to the number shown on the code page.
                String phone = mCodepagePhone.getText().toString().trim();
                if (StringUtils.isNotBlank(phone)) {
                    mCount = 59;
                    // The countdown starts before the request returns, so the button is locked at
                    // once even while the send is still pending.
                    mHandler.sendEmptyMessage(MESSAGE);
                    mIsCountDown = true;
                    //发送短信验证码
                    AccountManager.getBindPhoneVerifyCode(phone, "sms",
                            new RequestListener<String>() {
                                @Override
                                public void onSuccess(String successMsg) {
                                    // The toast and the channel flag are set only for an exact
                                    // "SUCCESS" reply; any other success text leaves the countdown
                                    // running silently.
                                    if ("SUCCESS".equals(successMsg)) {
                                        ToastUtils.showCenter("已发送验证码");
                                        isVoiceCode = false;
                                    }
                                }

                                @Override
                                public void onFailed(int code, String s) {
                                    mCount = 0;
                                    // Cancels the pending tick and restores the button the same
                                    // way the handler's else branch does, so the user can retry
                                    // immediately.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mIsCountDown = false;
                                    mSendCode.setOnClickListener(BindPhoneActivity.this);
                                    mSendCode.setText("重新发送");
                                    mSendCode.setTextColor(getResources().getColor(R.color.s_gray));
                                }
                            });
                }
                break;

            case R.id.bind_phone_voice_code://点击获取语音验证码
                // A running countdown blocks voice requests too; the toast shows the seconds left,
                // for example "…, 42s后可重试".
                if (mCount > 0) {
                    ToastUtils.show("请耐心等待,如未收到验证码," + mCount + "s后可重试");
                } else {
                    String mPhone = mCodepagePhone.getText().toString().trim();
                    if (StringUtils.isMobilePhone(mPhone)) {
                        // Locks the SMS resend button before the first tick, so both channels stay
                        // blocked while the voice request is pending.
                        mSendCode.setOnClickListener(null);
                        mCount = 59;
                        mHandler.sendEmptyMessage(MESSAGE);
                        mIsCountDown = true;
                        //发送语音验证码
                        AccountManager.getBindPhoneVerifyCode(mPhone, "voice",
                                new RequestListener<String>() {
                                    @Override
                                    public void onSuccess(String successMsg) {
                                        isVoiceCode = true;
                                        ToastUtils.show("验证码已发出，请注意接听");
                                    }

                                    @Override
                                    public void onFailed(int code, String s) {
                                        // Messages are not removed here, so the next pending tick
                                        // sees zero and takes the handler's else branch, which
                                        // re-enables the SMS button and stops the chain.
                                        mCount = 0;
                                        ToastUtils.show(BindPhoneActivity.this, "获取语音验证码错误：" + s);
                                    }
                                });
                    } else {
                        ToastUtils.show(BindPhoneActivity.this, "请输入正确手机号");
                    }
                }
                break;
        }
    }

    /**
     * 验证码提交
     */
    private void commitBindPhone() {
        final String code = mCodepageCode.getText().toString().trim();
        if (StringUtils.isBlank(code)) {
            ToastUtils.showCenter("验证码不能为空");
            return;
        }
        // Disabling the button until the response arrives prevents a second submit of the same
        // code; both callbacks enable it again.
        mCodepageCommit.setEnabled(false);
        // The phone is read from the code page label, which is the number that was confirmed and
        // sent a code, not the editable field.
        final String mBindPhone = mCodepagePhone.getText().toString().trim();
        AccountManager.commitBindPhone(isVoiceCode, mBindPhone, code, mWexinUserInfo, new RequestListener<BindPhoneOrWeiXinInfo>() {
            @Override
            public void onSuccess(BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo) {
                mCodepageCommit.setEnabled(true);
                if (bindPhoneOrWeiXinInfo != null) {
                    AccountManager.saveUserPhone(mBindPhone);
                    // The activity finishes right after starting this request; getUserInfo's
                    // callbacks run later and use this activity as their context.
                    getUserInfo(bindPhoneOrWeiXinInfo);
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mCodepageCommit.setEnabled(true);
                ToastUtils.showCenter(msg);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo) {
        AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
            @Override
            public void onSuccess(MemberStoreInfo memberStoreInfo) {
                // Preferences, the login toast, the main screen and event 8001 all depend on the
                // store business being present. The push id upload and the coupon lookup below run
                // either way.
                if (memberStoreInfo != null && memberStoreInfo.getStoreBusiness() != null) {
                    PreferencesUtils.saveString("member_store_id", memberStoreInfo.getStoreBusiness().getId());
                    PreferencesUtils.saveString("member_user_icon", memberStoreInfo.getStoreBusiness().getBindWeixinIcon());
                    PreferencesUtils.saveString("member_store_name", memberStoreInfo.getStoreBusiness().getBusinessName());
                    PreferencesUtils.saveString("kefu_phone", memberStoreInfo.getPhonenumber());
                    // Stores true only when the flag equals 1; any other value stores false.
                    PreferencesUtils.saveBoolean("is_open_wx_applet", memberStoreInfo.getStoreBusiness().getIsOpenWxa() == 1);
                    ToastUtils.show(BindPhoneActivity.this, "登录成功");
                    startActivity(new Intent(BindPhoneActivity.this, MemberMainActivity.class));
                    EventBus.getDefault().post(new MessageEvent(8001));
                }
                //上传推送CID
                if (StringUtils.isNotBlank(PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext()))) {
                    AccountManager.updateCID(PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext()));
                }
                //先获取优惠券图片，如果图片地址不为空，再Activity显示（异步）
                LoginManager.getFirstLoginPicture(new RequestListener<String>() {
                    @Override
                    public void onSuccess(String tipsImgURL) {
                        // The tip screen opens only for a non-blank image address; the activity
                        // finishes in every case.
                        if (StringUtils.isNotBlank(tipsImgURL)) {
                            CouponTipsDialogActivity.startActivity(BindPhoneActivity.this, tipsImgURL);
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure here only shows the message; nothing is saved and no screen is opened.
                ToastUtils.show(BindPhoneActivity.this, msg);
            }
        });
    }

    /**
     * 检查输入的手机号，并发送验证码
     */
    private void checkPhoneAndSendCode() {
        final String newPhone = mWritepageNewPhone.getText().toString().trim();
        // Blank input and a malformed number are rejected before any dialog or request, each with
        // its own toast.
        if (StringUtils.isBlank(newPhone)) {
            ToastUtils.showCenter("请填写手机号", Toast.LENGTH_SHORT);
            return;
        }

        if (!StringUtils.isMobilePhone(newPhone)) {
            ToastUtils.showCenter("手机号码有误\n请重新填写", Toast.LENGTH_SHORT);
            return;
        }

        String message = "我们将发送验证码短信到这个号码:\n" + newPhone;

        DialogUtil.showAlertDialog(BindPhoneActivity.this, "确认手机号码", message, "确定", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                dialog.dismiss();
                // The progress dialog stays up until the send request answers, and the page switch
                // happens only on a "SUCCESS" reply.
                final ProgressDialog sendCodeProgress = DialogUtil.getCommonProgressDialog(BindPhoneActivity.this, "获取验证码中...", true);
                sendCodeProgress.show();
                //发送短信验证码
                AccountManager.getBindPhoneVerifyCode(newPhone, "sms",
                        new RequestListener<String>() {
                            @Override
                            public void onSuccess(String successMsg) {
                                if ("SUCCESS".equals(successMsg)) {
                                    isVoiceCode = false;
                                    // Switching pages also starts the countdown unless one is
                                    // already running.
                                    showCodePage(newPhone);
                                    ToastUtils.showCenter("已发送验证码");
                                    sendCodeProgress.dismiss();
                                }
                            }

                            @Override
                            public void onFailed(int code, String s) {
                                ToastUtils.show(s);
                                sendCodeProgress.dismiss();
                            }
                        });
            }
        }, "取消", new DialogUtil.NegativeListener() {
            @Override
            public void OnNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: on the write page it closes the activity, and on the code page
        // it returns to the write page instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWritepage.getVisibility() == View.VISIBLE) {
                finish();
            } else if (mCodepage.getVisibility() == View.VISIBLE) {
                showWritePage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the handler from updating views of a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
