/*
 * Handles results that the WeChat SDK sends back after a share or an authorization, then closes
 * itself. A share result only shows a toast. An authorization code is exchanged for a User through
 * AccountManager. The "phone_bind_weixin" preference then decides whether that WeChat account is
 * bound to the current phone login or used to log in directly. A direct login may hand off to
 * BindPhoneActivity. Otherwise it caches member store details, posts login events and uploads the
 * push client id. Every branch that reaches a result ends in finish(), so one activity instance
 * serves one response chain.
 */
package com.ralsatix.mendian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.LoginSuccessEvent;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.LoginManager;
import com.ralsatix.mendian.model.BindPhoneOrWeiXinInfo;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.User;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.login.BindPhoneActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.entry);
        LogUtils.e("WXEntryActivity", "===============");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent parses the launch intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent() calls consistent with the response
        // just delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Only share and auth responses are handled; any other response type falls through without
     * finishing the activity.
     */
    @Override
    public void onResp(BaseResp resp) {

        if (resp instanceof SendMessageToWX.Resp) {
            String result = "授权失败";
            // Only errCode 0 counts as success; any other code, including a user cancel, shows the
            // failure text.
            if (resp.errCode == 0) {
                result = "分享成功";
            }
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            finish();
        } else if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp respAuthResp = (SendAuth.Resp) resp;
            // A failed or cancelled authorization stops here, so no code reaches the server.
            if (resp.errCode != 0) {
                ToastUtils.show(WXEntryActivity.this, "授权失败");
                finish();
                return;
            }
            getWeixinUserInfo(respAuthResp.code);

        }
    }

    /**
     * Starts the async chain: code → User → bind or login → optional member info. Each later step
     * runs inside the previous listener's onSuccess.
     */
    private void getWeixinUserInfo(String mCode) {

        AccountManager.getWeixinUserInfo(mCode, new RequestListener<User>() {

            @Override
            public void onSuccess(final User user) {
                if (user != null) {

                    // The flag defaults to false, so without it the flow is a plain WeChat login
                    // rather than a bind.
                    boolean phoneBindWeiXin = PreferencesUtils.getBoolean("phone_bind_weixin", false);
                    LogUtils.e("phoneBindWeiXin", phoneBindWeiXin + "");
                    if (phoneBindWeiXin) {
                        phoneLogin(user);
                    } else {
                        login(user);
                    }

                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The saved cookie is cleared only when no one is logged in, so a failed bind
                // attempt leaves an existing session intact.
                if (!YApplication.getInstance().isLoin()) {
                    PreferencesUtils.saveString("cookie", "");
                }
                ToastUtils.show(WXEntryActivity.this, "授权失败");
                finish();
            }

        });

    }

    /**
     * Binds the WeChat identity (openId, unionId, accessToken) to the account already logged in by
     * phone; it finishes on both success and failure.
     */
    private void phoneLogin(final User user) {
        LoginManager.loginWithCookiePhoneBindWeixin(user.getOpenId(), user.getUnionId(),
                user.getAccessToken(), new RequestListener<BindPhoneOrWeiXinInfo>() {
                    @Override
                    public void onSuccess(BindPhoneOrWeiXinInfo t) {
                        ToastUtils.show("绑定成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(WXEntryActivity.this, "绑定失败：" + message);
                        finish();
                    }
                });
    }

    /**
     * Logs in with the WeChat identity; the server reply says whether a phone number still has to
     * be bound.
     */
    private void login(final User user) {
        LoginManager.loginWithCookieWeixin(user.getOpenId(), user.getUnionId(),
                user.getAccessToken(), new RequestListener<BindPhoneOrWeiXinInfo>() {
                    @Override
                    public void onSuccess(BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo) {
                        LogUtils.e("loginWithCookieWeixin", "needbindphone:" + bindPhoneOrWeiXinInfo.isNeedBindPhone());
                        if (bindPhoneOrWeiXinInfo.isNeedBindPhone()) {
                            // Logging out first discards the partial WeChat session. The User is
                            // passed as an extra so BindPhoneActivity can finish the login after
                            // binding.
                            AccountManager.logout();
                            Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                            intent.putExtra("bind_phone_weixin_user_info", user);
                            startActivity(intent);
                            finish();
                        } else {
                            AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
                                @Override
                                public void onSuccess(MemberStoreInfo t) {
                                    // Preferences, events and the push id upload happen only when
                                    // store business data is present. finish() still runs when it
                                    // is missing.
                                    if (t != null && t.getStoreBusiness() != null) {
                                        AccountManager.saveUserPhone(t.getStoreBusiness().getPhoneNumber());

                                        PreferencesUtils.saveString("member_store_id", t.getStoreBusiness().getId());
                                        PreferencesUtils.saveString("member_user_icon", t.getStoreBusiness().getBindWeixinIcon());
                                        PreferencesUtils.saveString("member_store_name", t.getStoreBusiness().getBusinessName());
                                        // Stored as true only when getIsOpenWxa() is exactly 1; 0
                                        // or any other value stores false.
                                        PreferencesUtils.saveBoolean("is_open_wx_applet", t.getStoreBusiness().getIsOpenWxa() == 1);
                                        PreferencesUtils.saveString("kefu_phone", t.getPhonenumber());


                                        ToastUtils.show(WXEntryActivity.this, "登录成功");
                                        // Both events are posted after every preference is
                                        // written, so any listener reading these keys sees the new
                                        // values.
                                        EventBus.getDefault().post(new MessageEvent(8001));
                                        EventBus.getDefault().post(new LoginSuccessEvent(true));

                                        // The push client id is read twice and sent only when it
                                        // is not blank, for example when the push service has not
                                        // yet registered.
                                        if (StringUtils.isNotBlank(PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext()))) {
                                            AccountManager.updateCID(PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext()));
                                        }

                                    }
                                    finish();
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    ToastUtils.show(WXEntryActivity.this, code + " " + message);
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed login also logs out, so no half-established session state
                        // remains.
                        AccountManager.logout();
                        ToastUtils.show(WXEntryActivity.this, "登录失败：" + code + message);
                        finish();
                    }
                });
    }

}
