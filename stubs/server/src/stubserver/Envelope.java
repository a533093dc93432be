package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** The platform's response envelope, as net/YjjHttpRequest unwraps it (NetMetaData). */
public final class Envelope {
    private Envelope() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successful", true);
        m.put("code", 200);
        m.put("data", data);
        return m;
    }

    /** A refusal: another code than 200, with the message the app shows. */
    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successful", false);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The token is missing or no longer valid: the app clears its login state. */
    public static Map<String, Object> relogin() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successful", false);
        m.put("code", -999);
        m.put("error", "登录已失效，请重新登录");
        return m;
    }
}
