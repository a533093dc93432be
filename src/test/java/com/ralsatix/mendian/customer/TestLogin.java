package com.ralsatix.mendian.customer;

import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerFragment;
import com.ralsatix.mendian.utils.PreferencesUtils;

import stubserver.StubServer;

/** The store owner logged in (until the login screen's helper lands in AppTestCase). */
final class TestLogin {
    private TestLogin() {
    }

    static void login(StubServer server) {
        String token = server.db().login(server.db().find("accounts", "phone", "13800000001"));
        YApplication.getInstance().token = token;
        PreferencesUtils.saveString("token", token);
        PreferencesUtils.saveString("member_store_id", "1");
        // each test is a fresh start of the app: no screen survives from the one before
        MemberCustomerFragment.sInstance = null;
    }
}
