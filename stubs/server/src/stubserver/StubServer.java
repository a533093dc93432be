/*
 * Stand-in for the platform's backend server (which can't be had): a small working replacement on
 * the JDK's HTTP server at 127.0.0.1. State lives in memory, seeded from stub-data.json; each
 * endpoint does its real work on it. Started in-process by the tests and by the start command;
 * the app finds it through the system property "mendian.server".
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** What an endpoint does with one call; it returns the body (an Envelope, a page, an image...). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static StubServer sInstance;

    private final HttpServer mServer;
    private final Map<String, Handler> mRoutes = new LinkedHashMap<String, Handler>();
    private final Map<String, Handler> mPrefixRoutes = new LinkedHashMap<String, Handler>();
    private final List<String> mLog = new ArrayList<String>();
    private final Map<HttpExchange, Long> mActive = new ConcurrentHashMap<HttpExchange, Long>();
    private final PrintStream mConsole;
    private Db mDb;
    private final Sms mSms;

    /** Starts the one server of this JVM (port from -Dmendian.stub.port, else a free one). */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                sInstance = new StubServer(Integer.getInteger("mendian.stub.port", 0), System.out);
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
            System.setProperty("mendian.server", sInstance.base());
        }
        return sInstance;
    }

    public static StubServer get() {
        return start();
    }

    private StubServer(int port, PrintStream console) throws IOException {
        mConsole = console;
        mDb = Db.load();
        mSms = new Sms(this);
        Apis.registerAll(this);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", ex -> {
            mActive.put(ex, System.currentTimeMillis());
            try {
                dispatch(ex);
            } finally {
                mActive.remove(ex);
            }
        });
        // a thread a call, so a call its client leaves unfinished holds up no other
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
        console("stub server on " + base());
    }

    public String base() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Back to the seed data: a fresh state, sessions and SMS codes forgotten. */
    public synchronized void reset() {
        mDb = Db.load();
        mSms.clear();
        synchronized (mLog) {
            mLog.clear();
        }
    }

    /**
     * How many calls it is answering now, begun within the last 3 seconds (a client that leaves
     * its call unfinished holds one open for good).
     */
    public int active() {
        long since = System.currentTimeMillis() - 3000;
        int n = 0;
        for (long start : mActive.values()) {
            n += start > since ? 1 : 0;
        }
        return n;
    }

    public Db db() {
        return mDb;
    }

    public Sms sms() {
        return mSms;
    }

    /** An endpoint at an exact path, e.g. "/jstore/mobile/config/client15.json"; the one it replaces. */
    public Handler route(String path, Handler handler) {
        return mRoutes.put(path, handler);
    }

    /** Every path that starts with the prefix (pages, images); the longest matching prefix wins. */
    public void routePrefix(String prefix, Handler handler) {
        mPrefixRoutes.put(prefix, handler);
    }

    /** Paths called so far ("GET /jstore/..."), for the tests. */
    public List<String> calls() {
        synchronized (mLog) {
            return new ArrayList<String>(mLog);
        }
    }

    void console(String line) {
        mConsole.println("[stub-server] " + line);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Call call = null;
        Object result;
        int status = 200;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            call = new Call(this, ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    parse(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), raw);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(ex.getRequestMethod())
                    && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
                call.params.putAll(parse(new String(raw, StandardCharsets.UTF_8)));
            }
            synchronized (mLog) {
                mLog.add(call.method + " " + call.path);
            }
            Handler handler = mRoutes.get(call.path);
            if (handler == null) {
                String best = "";
                for (Map.Entry<String, Handler> e : mPrefixRoutes.entrySet()) {
                    if (call.path.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                        best = e.getKey();
                        handler = e.getValue();
                    }
                }
            }
            if (handler == null) {
                console("no endpoint for " + call.method + " " + call.path);
                status = 404;
                result = Envelope.fail(404, "no such endpoint");
            } else if (call.path.contains("/auth") && call.account() == null) {
                result = Envelope.relogin();
            } else {
                synchronized (this) {
                    result = handler.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(mConsole);
            result = Envelope.fail(500, "stub server error: " + e);
        }
        byte[] body;
        String type;
        if (result instanceof Page) {
            body = ((Page) result).body;
            type = ((Page) result).type;
        } else {
            body = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("member", String.valueOf(mDb.store().getIntValue("vip")));
        if (call != null) {
            for (Map.Entry<String, String> h : call.replyHeaders.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
