package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The store owner's shipping addresses, kept under "addresses" (addrId, phone of the account,
 * receiverName, telephone, provinceName, cityName, districtName, addrDetail, isDefault); sent as
 * Address with addressId (the id as text) and addrFull beside them.
 */
final class AddressApi {
    private AddressApi() {
    }

    private static final String[] FIELDS = {"receiverName", "telephone", "provinceName", "cityName", "districtName", "addrDetail"};

    static void register(StubServer s) {
        // AddressManager.getAddressList: {addresses}
        s.route(Paths.HOSTS + "/shop/address/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray list = new JSONArray();
                for (Object o : call.db().list("addresses")) {
                    if (mine(call, (JSONObject) o)) {
                        list.add(out((JSONObject) o));
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("addresses", list);
                return Envelope.ok(data);
            }
        });
        // AddressManager.addAddress: every field given, an 11-digit phone; the first address (or
        // one marked isDefault) becomes the default
        s.route(Paths.HOSTS + "/shop/address/add/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                Object refused = check(call);
                if (refused != null) {
                    return refused;
                }
                JSONObject a = new JSONObject(true);
                a.put("addrId", call.db().nextId());
                a.put("phone", call.account().getString("phone"));
                boolean first = defaultOf(call) == null;
                fill(call, a);
                if (first) {
                    a.put("isDefault", true);
                }
                call.db().list("addresses").add(a);
                return Envelope.ok(a.getLongValue("addrId"));
            }
        });
        // AddressManager.updateAddress(addrId + the fields)
        s.route(Paths.HOSTS + "/shop/address/update/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = find(call, call.p("addrId"));
                if (a == null) {
                    return Envelope.fail(1, "地址不存在");
                }
                Object refused = check(call);
                if (refused != null) {
                    return refused;
                }
                fill(call, a);
                return Envelope.ok(null);
            }
        });
        // AddressManager.deleteAddress(id)
        s.route(Paths.HOSTS + "/shop/address/remove/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = find(call, call.p("id"));
                if (a == null) {
                    return Envelope.fail(1, "地址不存在");
                }
                call.db().list("addresses").remove(a);
                return Envelope.ok(null);
            }
        });
        // AddressManager.setDefaultAddress(id): the only default of the account
        s.route(Paths.HOSTS + "/shop/address/setdefault/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = find(call, call.p("id"));
                if (a == null) {
                    return Envelope.fail(1, "地址不存在");
                }
                makeDefault(call, a);
                return Envelope.ok(null);
            }
        });
    }

    private static Object check(Call call) {
        for (String f : FIELDS) {
            if (call.p(f, "").trim().isEmpty()) {
                return Envelope.fail(1, "请完整收货人信息");
            }
        }
        if (!call.p("telephone").trim().matches("1\\d{10}")) {
            return Envelope.fail(1, "手机号码格式不正确");
        }
        return null;
    }

    private static void fill(Call call, JSONObject a) {
        for (String f : FIELDS) {
            a.put(f, call.p(f).trim());
        }
        if ("true".equals(call.p("isDefault"))) {
            makeDefault(call, a);
        } else if (call.p("isDefault") != null) {
            a.put("isDefault", false);
        }
    }

    private static void makeDefault(Call call, JSONObject a) {
        for (Object o : call.db().list("addresses")) {
            if (mine(call, (JSONObject) o)) {
                ((JSONObject) o).put("isDefault", false);
            }
        }
        a.put("isDefault", true);
    }

    private static boolean mine(Call call, JSONObject a) {
        JSONObject account = call.account();
        return account == null || !a.containsKey("phone") || account.getString("phone").equals(a.getString("phone"));
    }

    /** The caller's address with that id, or null. */
    static JSONObject find(Call call, String id) {
        for (Object o : call.db().list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (mine(call, a) && id != null && id.equals(a.getString("addrId"))) {
                return a;
            }
        }
        return null;
    }

    /** The caller's default address, or null. */
    static JSONObject defaultOf(Call call) {
        for (Object o : call.db().list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (mine(call, a) && a.getBooleanValue("isDefault")) {
                return a;
            }
        }
        return null;
    }

    /** The whole address as one line. */
    static String full(JSONObject a) {
        return a.getString("provinceName") + a.getString("cityName") + a.getString("districtName") + a.getString("addrDetail");
    }

    /** Address as the app parses it, or null. */
    static JSONObject out(JSONObject a) {
        if (a == null) {
            return null;
        }
        JSONObject o = (JSONObject) a.clone();
        o.remove("phone");
        o.put("addressId", a.getString("addrId"));
        o.put("addrFull", full(a));
        return o;
    }
}
