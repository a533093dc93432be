/*
 * Calls the managers' real request methods and records what their listener receives, which pins
 * down how responses are unwrapped. Data is delivered on success, and also on code 200 when
 * successful is false. Other codes reach onFailed with the server's code and message. An ended
 * session yields -999 and wipes the login state. Result collects one outcome, and each test waits
 * on its done flag.
 */
package com.ralsatix.mendian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.ConfigManager;
import com.ralsatix.mendian.manager.LoginManager;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;

import java.util.Map;

import stubserver.Envelope;
import stubserver.Paths;
import stubserver.StubServer;

/** The response envelope as YjjHttpRequest unwraps it, through the managers' own calls. */
public class EnvelopeTest extends AppTestCase {

    /** What a listener was told. */
    static class Result<T> implements RequestListener<T> {
        /**
         * Set last in both callbacks, so a waiter that sees it true also sees the data or the
         * error fields.
         */
        boolean done;
        T data;
        int code;
        String msg;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onFailed(int errorCode, String m) {
            code = errorCode;
            msg = m;
            done = true;
        }
    }

    @Test
    public void successfulAndCode200WithDataBothSucceed() {
        Result<String> ok = new Result<>();
        ConfigManager.getHomeMenu(ok);
        assertTrue(d.waitFor(() -> ok.done, 5000));
        // The delivered string is parsed back and compared with the server's homeMenu list, so the
        // menu passes through unchanged.
        assertEquals(server.db().list("homeMenu"), JSON.parseArray(ok.data));

        // not "successful", but code 200 with data: the app still takes the data
        String path = Paths.HOSTS + "/home/getHomeMenuList.json";
        // route installs a handler for the path and returns the one it replaced; the finally block
        // puts that one back so later tests get the normal menu.
        StubServer.Handler menu = server.route(path, call -> {
            Map<String, Object> m = Envelope.ok("[{\"name\":\"x\"}]");
            m.put("successful", false);
            return m;
        });
        try {
            Result<String> r = new Result<>();
            ConfigManager.getHomeMenu(r);
            assertTrue(d.waitFor(() -> r.done, 5000));
            assertEquals("[{\"name\":\"x\"}]", r.data);
        } finally {
            server.route(path, menu);
        }
    }

    @Test
    public void anotherCodeFailsWithTheMessage() {
        Result<Object> r = new Result<>();
        // A two-digit phone number is refused by the server with code 400, and its message reaches
        // onFailed as sent.
        LoginManager.getLoginCode("12", r);
        assertTrue(d.waitFor(() -> r.done, 5000));
        assertEquals(400, r.code);
        assertEquals("请输入正确的手机号", r.msg);
    }

    @Test
    public void reloginClearsTheLoginState() {
        login();
        server.db().logout(YApplication.getInstance().token); // the session ends on the server
        Result<MemberStoreInfo> r = new Result<>();
        AccountManager.getMemberUserInfo(r);
        assertTrue(d.waitFor(() -> r.done, 5000));
        // Once the server has dropped the token, the next call ends in -999 and clears the token,
        // the stored cookie and the login flag.
        assertEquals(-999, r.code);
        assertNull(YApplication.getInstance().token);
        // The default "x" differs from the expected empty string, so the check proves the cookie
        // was overwritten with an empty value rather than left unset.
        assertEquals("", PreferencesUtils.getString("cookie", "x"));
        assertTrue(!YApplication.getInstance().isLoin());
    }
}
