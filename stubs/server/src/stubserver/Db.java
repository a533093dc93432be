package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The stand-in's state: the seed data file, changed in memory by the endpoints. */
public final class Db {
    public final JSONObject root;
    private final Map<String, String> mSessions = new HashMap<String, String>();
    private long mNextId = 100000;

    private Db(JSONObject root) {
        this.root = root;
    }

    static Db load() {
        try (InputStream in = Db.class.getResourceAsStream("/stub-data.json")) {
            String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            return new Db(JSON.parseObject(text, Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("stub-data.json", e);
        }
    }

    /** The one store of the seed data (the logged-in owner's). */
    public JSONObject store() {
        return root.getJSONObject("store");
    }

    /** The account's store: one a new phone registered ("stores"), else the seed's one. */
    public JSONObject storeOf(JSONObject account) {
        JSONObject own = account == null ? null : find("stores", "id", account.get("storeId"));
        return own == null ? store() : own;
    }

    public JSONObject obj(String key) {
        JSONObject o = root.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            root.put(key, o);
        }
        return o;
    }

    public JSONArray list(String key) {
        JSONArray a = root.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            root.put(key, a);
        }
        return a;
    }

    /** The first item of the list whose field equals the value (compared as text), or null. */
    public JSONObject find(String key, String field, Object value) {
        for (Object o : list(key)) {
            JSONObject j = (JSONObject) o;
            Object v = j.get(field);
            if (v != null && String.valueOf(v).equals(String.valueOf(value))) {
                return j;
            }
        }
        return null;
    }

    public synchronized long nextId() {
        return ++mNextId;
    }

    /** Starts a session for the account; the token goes back to the app. */
    public synchronized String login(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, account.getString("phone"));
        return token;
    }

    public synchronized void logout(String token) {
        if (token != null) {
            mSessions.remove(token);
        }
    }

    public synchronized JSONObject accountForToken(String token) {
        if (token == null) {
            return null;
        }
        String phone = mSessions.get(token);
        return phone == null ? null : find("accounts", "phone", phone);
    }
}
