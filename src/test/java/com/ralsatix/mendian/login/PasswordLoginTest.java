/*
 * Covers the account-and-password login screen, with PHONE as the user name. The cases are a
 * remembered password refilling the field, the old main screen's tabs, an account with activeFlag
 * 0 sent to the activation page, a wrong password, and a reset through ForgetPasswordActivity that
 * then logs in with the new password.
 */
package com.ralsatix.mendian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.MainActivity;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.login.ForgetPasswordActivity;
import com.ralsatix.mendian.ui.login.LoginActivity;
import com.ralsatix.mendian.ui.web.FirstActionActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The old account-and-password login, its activation page, and the password reset. */
public class PasswordLoginTest extends AppTestCase {

    private void logIn(String password) {
        d.type("editTextUName", PHONE);
        d.type("editTextPwd", password);
        d.tap("buttonLogin");
    }

    @Test
    public void theRememberedPasswordLogsInAndTheOldTabsComeUp() {
        d.start(LoginActivity.class);
        // Ticking remember-password here is why the password field is filled when the login screen
        // is opened again below.
        d.tap("remenber_pd_cb");
        logIn("123456");
        assertTrue(d.waitFor(() -> d.top() instanceof MemberMainActivity, 5000));
        assertTrue(YApplication.getInstance().isLoin());
        // The store id is saved after the login, so it is polled rather than read once.
        assertTrue(d.waitFor(() -> "1".equals(PreferencesUtils.getString("store_id", "")), 5000));

        d.start(LoginActivity.class);
        assertEquals("123456", d.text("editTextPwd"));

        // The old main screen's tabs are tapped by their text, and the personal centre must show
        // the phone as the account name.
        d.start(MainActivity.class);
        d.tap("商品分类");
        d.tap("购物车");
        d.tap("个人中心");
        assertEquals(PHONE, d.text("account_user_name"));
    }

    @Test
    public void aFirstLoginGoesToTheActivationPageAndLeavingItLogsOut() {
        // Setting activeFlag to 0 on the server's account is what sends this login to the
        // activation page.
        server.db().find("accounts", "phone", PHONE).put("activeFlag", 0);
        d.start(LoginActivity.class);
        logIn("123456");
        assertTrue(d.waitFor(() -> d.top() instanceof FirstActionActivity, 5000));
        assertEquals(HttpConstants.FIRST_LOGIN, d.top().getIntent().getStringExtra("first_actition_url"));
        // Leaving the activation page with back must undo the login and return to the login
        // screen.
        d.back();
        assertFalse(YApplication.getInstance().isLoin());
        d.top(LoginActivity.class);
    }

    @Test
    public void aWrongPasswordIsRefused() {
        d.start(LoginActivity.class);
        logIn("000000");
        assertTrue(d.waitFor(() -> "登录失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertFalse(YApplication.getInstance().isLoin());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeAndThenLogsIn() {
        d.start(LoginActivity.class);
        d.tap("忘记密码");
        d.top(ForgetPasswordActivity.class);
        d.type("forget_phone", PHONE);
        d.tap("forget_button");
        // The button text turns to "完成" once the code is sent; that change is the signal to carry
        // on.
        assertTrue(d.waitFor(() -> "完成".equals(d.text("forget_button")), 5000));
        // The code is typed into forget_phone, the same field that held the phone.
        d.type("forget_phone", server.sms().last(PHONE));
        d.type("forget_password", "654321");
        d.tap("forget_button");

        assertTrue(d.waitFor(() -> d.top() instanceof LoginActivity, 5000));
        // The server's account must now hold the new password before it is used to log in.
        assertEquals("654321", server.db().find("accounts", "phone", PHONE).getString("password"));
        logIn("654321");
        assertTrue(d.waitFor(() -> d.top() instanceof MemberMainActivity, 5000));
    }
}
