/*
 * Runs the member login screen, where a user signs in with a phone number plus a texted or spoken
 * code, or through WeChat authorisation. Two text watchers enable the get-code and login buttons
 * from the phone and code fields. CountDownTimeHandler ticks once a second to block a new code
 * request for about a minute. mCount, the remaining seconds, is shared by the handler, both code
 * requests, the phone watcher and the voice listener. A successful code login fetches member
 * details, writes them to preferences, posts LoginSuccessEvent and closes the screen, first
 * showing a picture on a first login if the server returns one.
 */
package com.ralsatix.mendian.ui.member.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.LoginSuccessEvent;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.LoginManager;
import com.ralsatix.mendian.model.BindPhoneOrWeiXinInfo;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.coupon.CouponTipsDialogActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberLoginActivity extends BaseActivity {
    /**
     * Intent extra key; when its value is non-blank, onCreate shows that value as the title of a
     * dialog on opening.
     */
    public static final String SHOW_DIALOG = "show_dialog";
    /**
     * The only message `what` that CountDownTimeHandler reacts to.
     */
    public static final int COUNTDOWN_MESSAGE = 10;
    private View mCodeLoginLayout;
    private TextView mPhoneText;
    private ClearEditText mCodePhoneNumber;
    private TextView mCodeText;
    private ClearEditText mCodeEditText;
    private TextView mGetCodeButton;
    private View mCodeLogin;
    private View mWeixinLogin;
    private View mWeixinLoginText;
    private CountDownTimeHandler mHandler;
    /**
     * Seconds left before another code may be requested; any value above zero means a countdown is
     * running.
     */
    private int mCount;
    private View mCodeEntryTextView;
    private ProgressBar mCodeLoginProgressBar;
    private CheckBox mCheckAgree;
    private TextView mRegisterProtocol;
    private String dialogTitle;
    /**
     * Latest phone text, saved by the phone watcher so the code watcher can check the phone
     * without reading the field again.
     */
    private String input;
    /**
     * Set by whichever code request last succeeded, voice or text, and passed to
     * loginByPhoneAndCode so the server checks the right kind of code.
     */
    private boolean isVoiceCode;
    private TextView mVoiceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_member_login);
        dialogTitle = this.getIntent().getStringExtra(SHOW_DIALOG);
        // Created before initCodeLogin and setOnClickListener, because both code-request paths
        // post to it.
        mHandler = new CountDownTimeHandler(this);
        initView();
        initCodeLogin();
        setOnClickListener();
        doWeixinAnimator();
        // Registers for MessageEvent; onDestroy unregisters.
        EventBusUtils.register(this);
        if (StringUtils.isNotBlank(dialogTitle)) {
            DialogUtil.showlogOutDialog(MemberLoginActivity.this, dialogTitle, "确定", new DialogUtil.PositiveListener() {
                @Override
                public void OnPositiveClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void initView() {
        this.findViewById(R.id.login_icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mCheckAgree = (CheckBox) this.findViewById(R.id.login_check_agree);
        mCheckAgree.setChecked(true);//默认是开启的
        mRegisterProtocol = (TextView) this.findViewById(R.id.login_register_protocol);
        mVoiceCode = (TextView) this.findViewById(R.id.voice_code);
        mWeixinLogin = this.findViewById(R.id.login_weixin);
        mWeixinLoginText = this.findViewById(R.id.login_weixin_text);
        mCodeLoginLayout = this.findViewById(R.id.code_login_type_layout);
        mPhoneText = (TextView) this.findViewById(R.id.code_phone_text);
        mCodePhoneNumber = (ClearEditText) this.findViewById(R.id.editTextPhone);//登录手机号
        mCodeText = (TextView) this.findViewById(R.id.code_text);
        mCodeEditText = (ClearEditText) this.findViewById(R.id.editCode);
        mGetCodeButton = (TextView) this.findViewById(R.id.codeButton);
        // Both buttons start disabled and are only enabled by the text watchers once the fields
        // hold valid input.
        mGetCodeButton.setEnabled(false);
        mCodeLogin = this.findViewById(R.id.code_login_button);
        mCodeLogin.setEnabled(false);
        mCodeEntryTextView = this.findViewById(R.id.code_buttonLoginText);
        mCodeLoginProgressBar = (ProgressBar) this.findViewById(R.id.code_progressbar_login);
    }

    private void doWeixinAnimator() {
        // Slides the WeChat button up from 600 px below its place to its place over 800 ms.
        ObjectAnimator objAnim1 = ObjectAnimator.ofFloat(mWeixinLogin, "translationY",
                600, 0);
        objAnim1.setDuration(800).start();
        objAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The WeChat label is revealed only after the slide ends, then fades in over 500
                // ms.
                mWeixinLoginText.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(mWeixinLoginText, "alpha", 0, 1).setDuration(500).start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking started here is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("会员登录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会员登录页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shared exit for the close icon, the back key and a finished login; no enter animation and a
     * slide-out-to-bottom exit.
     */
    private void back() {
        MemberLoginActivity.this.finish();
        MemberLoginActivity.this.overridePendingTransition(0, R.anim.activity_slide_out_bottom);
    }

    /**
     * Static and holding only a weak reference, so delayed messages still queued do not keep a
     * finished activity in memory.
     */
    static class CountDownTimeHandler extends Handler {
        WeakReference<MemberLoginActivity> mWeakReference;

        CountDownTimeHandler(MemberLoginActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MemberLoginActivity activity = mWeakReference.get();
            // Each tick shows the count, decrements it and posts the next tick one second later.
            // With mCount = 59 the label reads 59, 58 … 1, and the tick after 1 finds zero and
            // restores the button text, about 59 seconds after the first tick.
            if (msg.what == COUNTDOWN_MESSAGE) {
                if (activity.mCount > 0) {
                    activity.mGetCodeButton.setText(activity.mCount + "秒后重发");
                    activity.mCount--;
                    this.sendEmptyMessageDelayed(COUNTDOWN_MESSAGE, 1000);
                } else {
                    // The phone may have been edited during the countdown, so the button is
                    // re-enabled only if the current text is still a valid mobile number.
                    if (StringUtils.isMobilePhone(activity.mCodePhoneNumber.getText().toString().trim())) {
                        activity.mGetCodeButton.setEnabled(true);//手机号有效才设置可以点击
                    }
                    activity.mGetCodeButton.setText("获取验证码");
                }
            }
        }
    }

    private void initCodeLogin() {
        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        mCodePhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored in the field for the code watcher's login-button check.
                input = s.toString();
                if (StringUtils.isMobilePhone(input)) {
                    mPhoneText.setTextColor(Color.parseColor("#000000"));
                    // A countdown still running keeps the button disabled even when the number
                    // becomes valid; the handler re-enables it when the count reaches zero.
                    if (mCount <= 0) {
                        mGetCodeButton.setEnabled(true);//手机号有效才设置可以点击
                    }
                } else {
                    mPhoneText.setTextColor(Color.parseColor("#aeaeae"));
                    mGetCodeButton.setEnabled(false);
                }
                // Login needs a valid phone and a trimmed code of at least 4 characters; the same
                // rule is repeated in the code watcher so that editing either field updates the
                // button.
                if (StringUtils.isMobilePhone(input)
                        && StringUtils.isNotBlank(mCodeEditText.getText().toString().trim())
                        && mCodeEditText.getText().toString().trim().length() >= 4) {
                    mCodeLogin.setEnabled(true);
                } else {
                    mCodeLogin.setEnabled(false);
                }
            }
        });
        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Here the untrimmed text is measured, so surrounding spaces count toward the 4
                // characters for the label colour.
                if (StringUtils.isNotBlank(input) && input.length() >= 4) {
                    mCodeText.setTextColor(Color.parseColor("#000000"));
                } else {
                    mCodeText.setTextColor(Color.parseColor("#aeaeae"));
                }
                // The local `input` shadows the field, so the phone is read through
                // MemberLoginActivity.this.input.
                if (StringUtils.isMobilePhone(MemberLoginActivity.this.input)
                        && StringUtils.isNotBlank(input) && input.length() >= 4) {
                    mCodeLogin.setEnabled(true);
                } else {
                    mCodeLogin.setEnabled(false);
                }
            }
        });

        mCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断注册协议 是否勾选
                if (mCheckAgree.isChecked()) {
                    // Disabled while the request runs to block repeat submissions; both callbacks
                    // enable it again.
                    mCodeLogin.setEnabled(false);
                    //登陆中的代码
                    showCodeLoginProgressBar();
                    hideSoftKeyboard();
                    final String loginPhone = mCodePhoneNumber.getText().toString().trim();
                    LoginManager.loginByPhoneAndCode(isVoiceCode, loginPhone, mCodeEditText.getText().toString().trim(), new RequestListener<BindPhoneOrWeiXinInfo>() {
                        @Override
                        public void onSuccess(BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo) {
                            cancelCodeLoginProgressBar();
                            //使用登录码登录
                            PreferencesUtils.saveBoolean("weixinLogin", false);
                            // The number is captured before the request so the saved phone matches
                            // what was sent, even if the field changes meanwhile.
                            AccountManager.saveUserPhone(loginPhone);
                            mCodeLogin.setEnabled(true);
                            // The login call alone does not close the screen; member details are
                            // fetched next, and the screen closes from that step.
                            login(bindPhoneOrWeiXinInfo);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            mCodeLogin.setEnabled(true);
                            ToastUtils.show(msg);
                            cancelCodeLoginProgressBar();
                        }
                    });

                } else {
                    ToastUtils.show(MemberLoginActivity.this, "必须同意《用户注册协议》才能注册！");
                }
            }
        });
    }

    /**
     * Loads member and store details after a successful code login. Store fields are written to
     * preferences, the login event is posted and the push client id is sent, then the screen
     * closes directly or after the first-login picture step.
     */
    private void login(final BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo) {
        //登陆成功,获取详细信息
        AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
            @Override
            public void onSuccess(MemberStoreInfo memberStoreInfo) {
                // When the response or its store business is null, no preference is written and
                // the screen stays open.
                if (memberStoreInfo != null && memberStoreInfo.getStoreBusiness() != null) {
                    PreferencesUtils.saveString("member_store_id", memberStoreInfo.getStoreBusiness().getId());
                    PreferencesUtils.saveString("member_user_icon", memberStoreInfo.getStoreBusiness().getBindWeixinIcon());
                    PreferencesUtils.saveString("member_store_name", memberStoreInfo.getStoreBusiness().getBusinessName());
                    PreferencesUtils.saveString("kefu_phone", memberStoreInfo.getPhonenumber());
                    // Stored as true only when the server value is exactly 1.
                    boolean isOpenWxA = memberStoreInfo.getStoreBusiness().getIsOpenWxa() == 1;
                    PreferencesUtils.saveBoolean("is_open_wx_applet", isOpenWxA);

                    //设置成功，发送通知
                    EventBus.getDefault().post(new LoginSuccessEvent(true));
                    ToastUtils.show("登录成功");
                    // The push client id is sent to the server only when the push SDK has one.
                    if (StringUtils.isNotBlank(PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext()))) {
                        AccountManager.updateCID(PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext()));
                    }
                    // On a first login the picture request decides what opens next: a non-blank
                    // picture starts CouponTipsDialogActivity, and success or failure both close
                    // this screen.
                    if (bindPhoneOrWeiXinInfo.getIsFirstLogin()) {
                        //请求首登图片
                        LoginManager.getFirstLoginPicture(new RequestListener<String>() {
                            @Override
                            public void onSuccess(String picture) {
                                if (StringUtils.isNotBlank(picture)) {
                                    CouponTipsDialogActivity.startActivity(MemberLoginActivity.this, picture);
                                }
                                back();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                back();
                            }
                        });
                    } else {
                        back();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed detail fetch shows the message and leaves the user on this screen.
                ToastUtils.show(MemberLoginActivity.this, msg);
            }
        });
    }

    /**
     * Starts the countdown before the network request so the button cannot be tapped again while
     * it is in flight.
     */
    private void getCode() {
        mGetCodeButton.setEnabled(false);
        mCount = 59;
        mHandler.sendEmptyMessage(COUNTDOWN_MESSAGE);
        LoginManager.getLoginCode(mCodePhoneNumber.getText().toString().trim(), new RequestListener() {
            @Override
            public void onSuccess(Object response) {
                // Marks the expected code as a texted one for the next login call.
                isVoiceCode = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // Zeroing the count and removing queued ticks lets the user retry at once; without
                // removeCallbacksAndMessages a pending tick would overwrite the restored label.
                mCount = 0;
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    private void setOnClickListener() {
        mVoiceCode.setOnClickListener(mVoiceListener);
        mWeixinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断注册协议 是否勾选
                if (mCheckAgree.isChecked()) {
                    // The phone_bind_weixin preference is cleared before the WeChat authorisation
                    // starts.
                    PreferencesUtils.saveBoolean("phone_bind_weixin", false);
                    toWeiXin();
                } else {
                    ToastUtils.show(MemberLoginActivity.this, "必须同意《用户注册协议》才能注册！");
                }
            }
        });
        mRegisterProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowseActivity.startActivity(MemberLoginActivity.this, HttpConstants.MEMBER_REGISTER_AGREEMENT, false);
            }
        });
    }

    private void toWeiXin() {
        // Builds the WeChat API client and registers the app with WeChat before any request is
        // sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER", false);
        //将该app注册到微信
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Authorisation needs WeChat to be installed and to support the API; otherwise only a
        // toast is shown.
        if (!(api.isWXAppInstalled() && api.isWXAppSupportAPI())) {
            ToastUtils.show("未安装微信或者微信版本太低");
        } else {
            // Sends an authorisation request with the snsapi_userinfo scope and a fixed state
            // string; this method gets no result back.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mendian";
            api.sendReq(req);
        }
    }

    /**
     * Requests a spoken code through the same countdown as texted codes, so one running countdown
     * blocks both. During a countdown it only reports the remaining seconds, and an invalid phone
     * gets an error toast.
     */
    private View.OnClickListener mVoiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCount > 0) {
                ToastUtils.show("请耐心等待,如果未收到验证码," + mCount + "s后可重试");
            } else if (StringUtils.isMobilePhone(mCodePhoneNumber.getText().toString().trim())) {
                mGetCodeButton.setEnabled(false);
                mCount = 59;
                mHandler.sendEmptyMessage(COUNTDOWN_MESSAGE);
                LoginManager.getLoginCodeForVoice(mCodePhoneNumber.getText().toString().trim(), new RequestListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Marks the expected code as a spoken one so the next login call asks the
                        // server to check a voice code.
                        isVoiceCode = true;
                        ToastUtils.show("验证码已发出，请注意接听");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only the count is zeroed and queued ticks keep running, so the next tick
                        // finds zero, restores the label and re-enables the button if the phone is
                        // still valid.
                        mCount = 0;
                        ToastUtils.show(MemberLoginActivity.this, "获取语音验证码错误：" + msg);
                    }
                });
            } else {
                ToastUtils.show(MemberLoginActivity.this, "请输入正确手机号");
            }
        }
    };

    /**
     * Hides the login label and shows the spinner; cancelCodeLoginProgressBar swaps them back.
     */
    public void showCodeLoginProgressBar() {
        mCodeEntryTextView.setVisibility(View.GONE);
        mCodeLoginProgressBar.setVisibility(View.VISIBLE);
    }

    public void cancelCodeLoginProgressBar() {
        mCodeEntryTextView.setVisibility(View.VISIBLE);
        mCodeLoginProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so none run after the screen is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // A MessageEvent with what 8001 closes this screen from elsewhere; other values are
        // ignored.
        if (event.getWhat() == 8001) {
            this.finish();
            LogUtils.d("onEventMainThread", "finish");
        }
    }
}
