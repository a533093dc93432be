/*
 * Logs in through the shared test base, opens the Mine tab, and waits for the account name to
 * appear. It then logs out from the settings screen. The checks cover the app's login flag, the
 * cleared token, cookie and phone, the home fragment restored under the login screen, the empty
 * Mine tab, and a member-info request that now fails with code -999.
 */
package com.ralsatix.mendian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.home.MemberHomeFragment;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.myself.SettingActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;

/** Logging out from the settings. */
public class LogoutTest extends AppTestCase {

    @Test
    public void logOutClearsTheLoginAndAnAuthRequestIsThenRefused() {
        login();
        d.launch();
        d.tap("我的");
        // Waiting for the name makes sure the account info loaded before the logout, so the empty
        // fields later show clearing and not a missing load.
        assertTrue(d.waitFor(() -> "张小店的门店".equals(d.text("self_head_name")), 5000));
        d.tap("member_self_setting");
        d.top(SettingActivity.class);
        d.tap("member_self_login_out");

        d.top(MemberLoginActivity.class);
        assertFalse(YApplication.getInstance().isLoin());
        assertEquals("", PreferencesUtils.getString("token", ""));
        assertEquals("", PreferencesUtils.getString("cookie", ""));
        assertEquals("", AccountManager.getUserPhone());
        // The first activity is the main screen still under the login screen.
        MemberMainActivity main = (MemberMainActivity) d.activities().get(0);
        assertTrue(main.mCurrentFragment instanceof MemberHomeFragment);
        // the Mine tab shows no account any more
        d.back();
        d.tap("我的");
        assertEquals("", d.text("self_head_name"));
        assertEquals("0.00", d.text("self_price_rmb"));
        assertEquals("", d.text("member_store_authentication_text"));

        // A one-element array lets the anonymous listener write the result. It stays 0 until
        // onFailed runs.
        final int[] refused = {0};
        AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
            @Override
            public void onSuccess(MemberStoreInfo info) {
            }

            @Override
            public void onFailed(int code, String msg) {
                refused[0] = code;
            }
        });
        // Only a failure with code -999 passes. A success leaves 0 and the wait times out after 5
        // s.
        assertTrue(d.waitFor(() -> refused[0] == -999, 5000));
    }
}
