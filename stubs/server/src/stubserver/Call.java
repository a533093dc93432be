package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

/** One request to the stand-in: method, path, query and form parameters, headers, the caller's account. */
public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Headers headers;
    /** The request body as it came (an upload's bytes, a JSON body). */
    public final byte[] body;
    /** Headers to send with the answer (a login's session: Set-Cookie and token). */
    public final Map<String, String> replyHeaders = new java.util.LinkedHashMap<String, String>();
    private final StubServer mServer;

    Call(StubServer server, String method, String path, Map<String, String> params, Headers headers, byte[] body) {
        mServer = server;
        this.body = body;
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    public StubServer server() {
        return mServer;
    }

    public Db db() {
        return mServer.db();
    }

    /** A parameter, or null when it was not sent. */
    public String p(String name) {
        return params.get(name);
    }

    public String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public long l(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double d(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The account whose token came with the call, or null. */
    public JSONObject account() {
        return db().accountForToken(header("token"));
    }
}
