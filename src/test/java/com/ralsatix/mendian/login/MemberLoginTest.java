/*
 * Logs the store owner in on the member login screen by typing a phone and the code the server
 * recorded as sent. The cases cover a correct code reaching the main screen, a wrong code, an
 * unticked agreement box, and a voice code for a new phone. Each case reads the sent code from
 * server.sms() and checks the result in the app's stored preferences, its login flag, and the
 * server's database or call log.
 */
package com.ralsatix.mendian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.coupon.CouponTipsDialogActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The store owner's login with a phone and the code the stand-in sent. */
public class MemberLoginTest extends AppTestCase {

    /**
     * Types the phone, asks for a code, and waits up to 5 s for the server to record one for that
     * phone. The wait is not asserted, so a later server.sms().last(phone) may be null when
     * nothing was sent.
     */
    private void askCode(String phone) {
        d.type("editTextPhone", phone);
        d.tap("codeButton");
        d.waitFor(() -> server.sms().last(phone) != null, 5000);
    }

    @Test
    public void theCodeSentLogsInAndTheMineTabShowsTheAccount() {
        PreferencesUtils.saveInt(PreferencesUtils.CHOOSE_GRADE, 1);
        d.launch();
        d.tap("我的");
        d.tap("member_self_setting");
        d.top(MemberLoginActivity.class);
        askCode(PHONE);
        d.type("editCode", server.sms().last(PHONE));
        d.tap("code_login_button");

        assertTrue(d.waitFor(() -> d.top() instanceof MemberMainActivity, 5000));
        String token = YApplication.getInstance().token;
        // The token the app holds must map back, on the server, to the account with this phone.
        assertEquals(PHONE, server.db().accountForToken(token).getString("phone"));
        assertEquals(token, PreferencesUtils.getString("token", ""));
        assertEquals("1", PreferencesUtils.getString(PreferencesUtils.MEMBER_STORE_ID, ""));
        assertTrue(d.waitFor(() -> "张小店的门店".equals(d.text("self_head_name")), 5000));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheStandInsMessage() {
        d.start(MemberLoginActivity.class);
        askCode(PHONE);
        // Picks whichever of two codes differs from the one sent, so the "wrong" code can never be
        // the right one.
        String wrong = server.sms().last(PHONE).equals("111111") ? "222222" : "111111";
        d.type("editCode", wrong);
        d.tap("code_login_button");

        assertTrue(d.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        d.top(MemberLoginActivity.class);
        assertFalse(YApplication.getInstance().isLoin());
    }

    @Test
    public void withTheAgreementUntickedTheScreenRefuses() {
        d.start(MemberLoginActivity.class);
        askCode(PHONE);
        d.type("editCode", server.sms().last(PHONE));
        // The box starts ticked; this tap unticks it.
        d.tap("login_check_agree");
        d.tap("code_login_button");

        // Checked at once with no wait: the refusal happens on the screen before any request.
        assertEquals("必须同意《用户注册协议》才能注册！", ShadowToast.getTextOfLatestToast());
        // The verify endpoint must never be called.
        assertFalse(server.calls().contains("POST /user/user/verify/commit"));
    }

    @Test
    public void aVoiceCodeLogsInTooAndANewPhoneSeesTheFirstLoginPicture() {
        // A phone other than PHONE; the account is checked below to exist in the server's database
        // after the login.
        String phone = "13900000002";
        d.start(MemberLoginActivity.class);
        d.type("editTextPhone", phone);
        // The voice code is read from the same sms log as the text code.
        d.tap("voice_code");
        assertTrue(d.waitFor(() -> "验证码已发出，请注意接听".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        d.type("editCode", server.sms().last(phone));
        d.tap("code_login_button");

        assertTrue(d.waitFor(() -> d.top() instanceof CouponTipsDialogActivity, 5000));
        // The picture address is built from the server's base address.
        assertEquals(server.base() + "/img/first_login_coupon.png",
                d.top().getIntent().getStringExtra(CouponTipsDialogActivity.IMAGE_URL));
        assertNotNull(server.db().find("accounts", "phone", phone));
        assertTrue(YApplication.getInstance().isLoin());
    }
}
