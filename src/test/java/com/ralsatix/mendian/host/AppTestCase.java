package com.ralsatix.mendian.host;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.utils.PreferencesUtils;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import stubserver.StubServer;

/** Base of the app's tests: the backend stand-in back at its seed data, and a driver for the screens. */
@RunWith(StubServerRunner.class)
public abstract class AppTestCase {

    /** The seed account (stub-data.json "accounts"). */
    protected static final String PHONE = "13800000001";

    protected StubServer server;
    protected Driver d;

    @Before
    public void setUpHost() {
        server = StubServer.get();
        server.reset();
        d = new Driver();
        // the app's start-up requests (config, home menu) are answered before the test changes the
        // stand-in's state, so no late answer carries the seed's VIP state into the test
        d.quiet();
    }

    /**
     * Ends the test as the process would end: its screens closed, their requests dropped, and the
     * screens and tab fragments the app keeps in static fields (getInstance) dropped, so the next
     * test starts afresh.
     */
    @After
    public void tearDownHost() throws Exception {
        d.closeAll();
        // what the closed screens still asked for answers no later test (whose session is another)
        YjjHttpRequest.getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
        // a request already on the wire is still read (and its headers kept in YjjStringRequest's
        // static map) after it is cancelled: wait until the queue holds none, then start afresh
        d.quiet();
        YjjStringRequest.mHeaderMap2 = new ConcurrentHashMap<String, String>();
        Path classes = Paths.get(YApplication.class.getResource("YApplication.class").toURI()).getParent()
                .getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Object o : files.toArray()) {
                String name = classes.relativize((Path) o).toString();
                if (!name.endsWith("Fragment.class") && !name.endsWith("Activity.class")) {
                    continue;
                }
                Class<?> c = Class.forName(name.replace(File.separatorChar, '.').replace(".class", ""), false,
                        getClass().getClassLoader());
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && (android.app.Activity.class.isAssignableFrom(f.getType())
                            || android.support.v4.app.Fragment.class.isAssignableFrom(f.getType()))) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        }
    }

    /**
     * Starts the test logged in as the seed account, as a returning user: a session in the
     * stand-in, and the app's state as MemberLoginActivity leaves it (token and cookie, the
     * phone, the store's preferences) with the first-run grade chosen, so d.launch() opens the
     * main screen.
     */
    protected void login() {
        JSONObject account = server.db().find("accounts", "phone", PHONE);
        JSONObject store = server.db().store();
        String token = server.db().login(account);
        YApplication app = YApplication.getInstance();
        app.token = token;
        app.accessToken = "JSESSIONID=" + token;
        PreferencesUtils.saveString("token", token);
        PreferencesUtils.saveString("cookie", app.accessToken);
        PreferencesUtils.saveBoolean("weixinLogin", false);
        AccountManager.saveUserPhone(PHONE);
        PreferencesUtils.saveString(PreferencesUtils.MEMBER_STORE_ID, store.getString("id"));
        PreferencesUtils.saveString(PreferencesUtils.MEMBER_STORE_NAME, store.getString("name"));
        PreferencesUtils.saveString(PreferencesUtils.KEFU_PHOME, store.getString("servicePhone"));
        PreferencesUtils.saveBoolean(PreferencesUtils.IS_OPEN_WX_APPLET, store.getIntValue("isOpenWxa") == 1);
        PreferencesUtils.saveInt(PreferencesUtils.CHOOSE_GRADE, 1);
    }

    /** Logs in with the phone on the login screen shown, with the code the stand-in sent. */
    protected void loginOnScreen(String phone) {
        d.type("editTextPhone", phone);
        d.tap("codeButton");
        assertTrue(d.waitFor(() -> server.sms().last(phone) != null, 5000));
        d.type("editCode", server.sms().last(phone));
        d.tap("code_login_button");
    }
}
