/*
 * Drives the member login and Mine screens through their Weixin paths with the helper d from
 * AppTestCase. It checks each outcome in the latest toast, the top activity and the server's
 * records. Under Robolectric no Weixin app is present, so both Weixin entries end in the
 * not-installed toast. The phone binding runs fully through the server, whose SMS log supplies the
 * verification code.
 */
package com.ralsatix.mendian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.model.User;
import com.ralsatix.mendian.ui.member.login.BindPhoneActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat (not installed here) and binding a phone to a WeChat user. */
public class WeixinLoginTest extends AppTestCase {

    @Test
    public void weixinLoginSaysWeixinIsNotInstalled() {
        d.start(MemberLoginActivity.class);
        // Tapping the Weixin button gives only the toast, and the login screen must still be on
        // top afterwards.
        d.tap("login_weixin");
        assertEquals("未安装微信或者微信版本太低", ShadowToast.getTextOfLatestToast());
        d.top(MemberLoginActivity.class);
    }

    @Test
    public void aWeixinUserBindsAPhoneWithItsCodeAndIsLoggedIn() {
        User user = new User();
        user.setOpenId("wx-open-1");
        user.setUnionId("wx-union-1");
        user.setAccessToken("wx-token");
        // The Weixin identity reaches the bind screen as a User extra; without it the bind has no
        // openId to attach to the account.
        d.start(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra(BindPhoneActivity.BIND_PHONE_WEIXIN_USER_INFO, user));
        d.type("bind_phone_writepage_new_phone", PHONE);
        d.tap("bind_phone_writepage_next");
        // Confirms the dialog raised after Next; the code page shows the phone only once it has
        // opened, hence the wait.
        d.tap("确定");
        assertTrue(d.waitFor(() -> PHONE.equals(d.text("bind_phone_codepage_phone")), 5000));
        // The code is read from the server's SMS log for this phone, so the test types whatever
        // code the server issued.
        d.type("bind_phone_codepage_code", server.sms().last(PHONE));
        d.tap("bind_phone_codepage_commit");

        assertTrue(d.waitFor(() -> d.top() instanceof MemberMainActivity, 5000));
        // Binding must store the openId on the account found by phone, and the app's new token
        // must belong to that same account.
        assertEquals("wx-open-1", server.db().find("accounts", "phone", PHONE).getString("weixinOpenId"));
        assertEquals(PHONE, server.db().accountForToken(YApplication.getInstance().token).getString("phone"));
    }

    @Test
    public void bindingWeixinFromTheMineTabEndsAsWeixinIsAbsent() {
        login();
        d.launch();
        d.tap("我的");
        // The Mine tab shows the unauthorized text once it has loaded for the logged-in store.
        assertTrue(d.waitFor(() -> "未授权".equals(d.text("member_wx_bind_text")), 5000));
        d.tap("member_wx_bind");
        assertEquals("未安装微信或者微信版本太低", ShadowToast.getTextOfLatestToast());
        // After the tap, PHONE_BIND_WEIXIN reads true even though Weixin is absent; the default
        // false makes the check fail if the key was never written.
        assertTrue(PreferencesUtils.getBoolean(PreferencesUtils.PHONE_BIND_WEIXIN, false));
    }
}
