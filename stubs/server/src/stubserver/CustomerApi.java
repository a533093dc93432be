package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's customers and its chat with them. "customers": id, storeId, userNickname, userIcon,
 * bindPhone, regTime, lastActiveTime (the customer's last visit or message: the store may write to
 * a customer only within 48 hours of it), memo (the store's remarks). "chatMessages": id, storeId,
 * memberId, sendType (1 the customer wrote, 2 the store from the app, 3 a mass message), messageType
 * (0 text, 1 picture), textContent, imagePicUrl, createTime, readState (0 not yet fetched by the app).
 * "memoOptions": the choices and hints of the remark form. "massReports": the mass messages sent.
 * The greeting customers get lives on "store" (greetingSendType 1 text / 2 picture, greetingWords,
 * greetingImage). Seed times are written as minutes before the state was loaded ("...MinutesAgo").
 */
final class CustomerApi {
    private static final long HOURS_48 = 48L * 60 * 60 * 1000;
    /** The remark's text fields: empty when never written. */
    private static final String[] MEMO_TEXTS = {"memo_name", "memo_phone", "memo_gender", "memo_province_name",
        "memo_city_name", "district_name", "memo_address_detail", "memo_content", "height", "weight"};

    private CustomerApi() {
    }

    static void register(final StubServer s) {
        // ChatManager.get48HourMemberMessageList(mark 0 every customer / 1 those with messages, searchWord, current, size)
        s.route(Paths.MOBILE + "member/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String word = call.p("searchWord", "").trim();
                boolean withMessages = "1".equals(call.p("mark"));
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject c : customers(call.db())) {
                    String memoName = c.getJSONObject("memo").getString("memo_name");
                    if (!word.isEmpty() && !contains(c.getString("userNickname"), word) && !contains(memoName, word)) {
                        continue;
                    }
                    JSONObject last = null;
                    int unread = 0;
                    for (JSONObject m : messages(call.db(), c.getLongValue("id"))) {
                        last = m;
                        if (m.getIntValue("sendType") == 1 && m.getIntValue("readState") == 0) {
                            unread++;
                        }
                    }
                    if (withMessages && last == null) {
                        continue;
                    }
                    JSONObject r = new JSONObject(true);
                    r.put("id", c.getLongValue("id"));
                    r.put("storeId", c.getLongValue("storeId"));
                    r.put("bindPhone", c.getString("bindPhone"));
                    r.put("memoName", memoName);
                    r.put("userNickname", c.getString("userNickname"));
                    r.put("userIcon", ArticleApi.base(s, c.getString("userIcon")));
                    r.put("lastMessageTime", c.getLongValue("lastActiveTime"));
                    r.put("lastMessageType", last == null ? 0 : last.getIntValue("messageType"));
                    r.put("lastMessageContent", last == null ? "" : last.getString("textContent"));
                    r.put("notReadMessageCount", unread);
                    r.put("is48HourBefore", within48Hours(c) ? 0 : 1);
                    all.add(r);
                }
                all.sort((x, y) -> Long.compare(y.getLongValue("lastMessageTime"), x.getLongValue("lastMessageTime")));
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 200);
                JSONObject o = new JSONObject(true);
                o.put("current", current);
                o.put("isMore", current * size < all.size() ? 1 : 0);
                o.put("records", FundsApi.page(all, current, size));
                return Envelope.ok(o);
            }
        });
        // ChatManager.getMemberChatMessageList(memberId, readState, current, size): the messages the
        // app asks for are then delivered, so they are no longer unread
        s.route(Paths.MOBILE + "message/messageList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject c = customer(call.db(), call.p("memberId"));
                if (c == null) {
                    return Envelope.fail(404, "客户不存在");
                }
                int readState = call.i("readState", -1);
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject m : messages(call.db(), c.getLongValue("id"))) {
                    if (readState < 0 || m.getIntValue("readState") == readState) {
                        all.add(m);
                    }
                }
                JSONArray records = new JSONArray();
                for (JSONObject m : FundsApi.page(all, Math.max(1, call.i("current", 1)), call.i("size", 50))) {
                    m.put("readState", 1);
                    records.add(bean(s, c, m));
                }
                JSONObject o = new JSONObject(true);
                o.put("records", records);
                return Envelope.ok(o);
            }
        });
        // ChatManager.sendMessage(memberId, messageType 0 text / 1 picture address, content)
        s.route(Paths.MOBILE + "message/sendMessage/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject c = customer(call.db(), call.p("memberId"));
                if (c == null) {
                    return Envelope.fail(404, "客户不存在");
                }
                if (call.p("content", "").trim().isEmpty()) {
                    return Envelope.fail(400, "聊天内容不能为空");
                }
                if (!within48Hours(c)) {
                    return Envelope.fail(400, "会话已过期，无法发送消息");
                }
                addMessage(call.db(), c, 2, call.i("messageType", 0), call.p("content"), 1);
                return Envelope.ok(null);
            }
        });
        // ChatManager.setMessageRead(messageId)
        s.route(Paths.MOBILE + "message/setMessageIsRead/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject m = call.db().find("chatMessages", "id", call.p("messageId"));
                if (m == null) {
                    return Envelope.fail(404, "消息不存在");
                }
                m.put("readState", 1);
                return Envelope.ok(null);
            }
        });
        // ChatManager.getAllNoReadCount: UnreadMessageInfo
        s.route(Paths.MOBILE + "message/getAllNoReadCount/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int unread = 0;
                for (JSONObject c : customers(call.db())) {
                    for (JSONObject m : messages(call.db(), c.getLongValue("id"))) {
                        if (m.getIntValue("sendType") == 1 && m.getIntValue("readState") == 0) {
                            unread++;
                        }
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("allNoReadCount", unread);
                o.put("notificationCountNoRead", NoticeApi.unread(call.db()));
                return Envelope.ok(o);
            }
        });
        // ChatManager.sendGroupMessage(text, imgs joined by "____"): to every customer within 48 hours
        s.route(Paths.MOBILE + "message/sendGroupMessage/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String text = call.p("text", "").trim();
                List<String> imgs = new ArrayList<String>();
                for (String img : call.p("imgs", "").split("____")) {
                    if (!img.trim().isEmpty()) {
                        imgs.add(img.trim());
                    }
                }
                if (text.isEmpty() && imgs.isEmpty()) {
                    return Envelope.fail(400, "请选择群发内容");
                }
                List<JSONObject> to = new ArrayList<JSONObject>();
                for (JSONObject c : customers(call.db())) {
                    if (within48Hours(c)) {
                        to.add(c);
                    }
                }
                if (to.isEmpty()) {
                    return Envelope.fail(400, "没有48小时内有效客户");
                }
                for (JSONObject c : to) {
                    if (!text.isEmpty()) {
                        addMessage(call.db(), c, 3, 0, text, 0);
                    }
                    for (String img : imgs) {
                        addMessage(call.db(), c, 3, 1, img, 0);
                    }
                }
                String time = FundsApi.format(System.currentTimeMillis());
                if (!text.isEmpty()) {
                    addReport(call.db(), 0, text, time, to.size());
                }
                for (String img : imgs) {
                    addReport(call.db(), 1, img, time, to.size());
                }
                return Envelope.ok(null);
            }
        });
        // ChatManager.getMassReportList(current, size): MassReportBean, the latest first
        s.route(Paths.MOBILE + "message/groupMessageList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                JSONArray reports = call.db().list("massReports");
                for (int i = reports.size() - 1; i >= 0; i--) {
                    all.add(reports.getJSONObject(i));
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 20);
                JSONObject o = new JSONObject(true);
                o.put("current", current);
                o.put("isMore", current * size < all.size() ? 1 : 0);
                o.put("records", FundsApi.page(all, current, size));
                return Envelope.ok(o);
            }
        });
        // ChatManager.getMemberInfo(id): {memberMemo}, its option lists and selections as JSON text
        s.route(Paths.MOBILE + "member/getMemberMemo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject c = customer(call.db(), call.p("id"));
                if (c == null) {
                    return Envelope.fail(404, "客户不存在");
                }
                JSONObject form = call.db().obj("memoOptions");
                JSONObject memo = new JSONObject(true);
                memo.put("id", c.getString("id"));
                memo.put("userIcon", ArticleApi.base(s, c.getString("userIcon")));
                memo.put("userNickname", c.getString("userNickname"));
                memo.put("regTime", c.getString("regTime"));
                memo.put("is48HourBefore", within48Hours(c) ? 0 : 1);
                for (String key : form.keySet()) {
                    if (!key.endsWith("_option")) {
                        memo.put(key, form.get(key));
                    }
                }
                for (String key : new String[] {"career_option", "character_option", "earning_option"}) {
                    JSONObject options = new JSONObject(true);
                    options.put("options", form.getJSONArray(key));
                    memo.put(key, options.toJSONString());
                }
                for (String key : MEMO_TEXTS) {
                    memo.put(key, "");
                }
                JSONObject saved = c.getJSONObject("memo");
                for (String key : saved.keySet()) {
                    memo.put(key, saved.get(key));
                }
                for (String key : new String[] {"memo_career", "memo_character"}) {
                    JSONObject select = saved.getJSONObject(key);
                    memo.put(key, select != null ? select.toJSONString() : "{\"selected_ids\":\"\",\"other\":\"\"}");
                }
                JSONObject o = new JSONObject(true);
                o.put("memberMemo", memo);
                return Envelope.ok(o);
            }
        });
        // ChatManager.updateMemberInfo(id, the whole memo)
        s.route(Paths.MOBILE + "member/updateMemberInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject c = customer(call.db(), call.p("id"));
                if (c == null) {
                    return Envelope.fail(404, "客户不存在");
                }
                String phone = call.p("memo_phone", "").trim();
                if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
                    return Envelope.fail(400, "请输入正确的手机号");
                }
                JSONObject memo = c.getJSONObject("memo");
                for (String key : MEMO_TEXTS) {
                    memo.put(key, call.p(key, ""));
                }
                for (String key : new String[] {"memo_earning", "birthday_year", "birthday_month", "birthday_day",
                        "bust_size", "waist_size", "hip_size"}) {
                    memo.put(key, call.i(key, 0));
                }
                for (String key : new String[] {"memo_career", "memo_character"}) {
                    Object select = JSON.parse(call.p(key, "null"));
                    memo.put(key, select instanceof JSONObject ? select : null);
                }
                return Envelope.ok(null);
            }
        });
        // AccountManager.getGreet: GreetBean
        s.route(Paths.HOSTS + "/shop/greeting/getShopGreetingMessage/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject store = call.db().store();
                JSONObject o = new JSONObject(true);
                o.put("greetingSendType", store.getIntValue("greetingSendType"));
                o.put("greetingWords", store.containsKey("greetingWords") ? store.getString("greetingWords") : "");
                o.put("greetingImage", store.containsKey("greetingImage") ? store.getString("greetingImage") : "");
                return Envelope.ok(o);
            }
        });
        // AccountManager.keepGreetData(greetingSendType 1 text / 2 picture, greetingWords, greetingImage)
        s.route(Paths.HOSTS + "/shop/greeting/addShopGreetingMessage/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int type = call.i("greetingSendType", 0);
                if (type != 1 && type != 2) {
                    return Envelope.fail(400, "问候方式不正确");
                }
                JSONObject store = call.db().store();
                store.put("greetingSendType", type);
                store.put("greetingWords", call.p("greetingWords", ""));
                store.put("greetingImage", call.p("greetingImage", ""));
                return Envelope.ok(null);
            }
        });
        // AccountManager.deleteGreetImge
        s.route(Paths.HOSTS + "/shop/greeting/delShopGreetingImage/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                call.db().store().put("greetingImage", "");
                return Envelope.ok(null);
            }
        });
    }

    /** The store's customers, each with a memo, seed times settled. */
    static List<JSONObject> customers(Db db) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : db.list("customers")) {
            JSONObject c = (JSONObject) o;
            settle(c, "activeMinutesAgo", "lastActiveTime");
            if (c.getJSONObject("memo") == null) {
                c.put("memo", new JSONObject(true));
            }
            if (c.getLongValue("storeId") == db.store().getLongValue("id")) {
                list.add(c);
            }
        }
        return list;
    }

    static JSONObject customer(Db db, String id) {
        for (JSONObject c : customers(db)) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** One customer's messages, the oldest first. */
    private static List<JSONObject> messages(Db db, long memberId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : db.list("chatMessages")) {
            JSONObject m = (JSONObject) o;
            settle(m, "minutesAgo", "createTime");
            if (m.getLongValue("memberId") == memberId) {
                list.add(m);
            }
        }
        list.sort((x, y) -> Long.compare(x.getLongValue("createTime"), y.getLongValue("createTime")));
        return list;
    }

    private static void addMessage(Db db, JSONObject customer, int sendType, int messageType, String content, int readState) {
        JSONObject m = new JSONObject(true);
        // sparse ids: the app's chat store numbers its own rows after the largest id it holds
        m.put("id", db.nextId() * 1000);
        m.put("storeId", customer.getLongValue("storeId"));
        m.put("memberId", customer.getLongValue("id"));
        m.put("sendType", sendType);
        m.put("messageType", messageType);
        m.put(messageType == 1 ? "imagePicUrl" : "textContent", content);
        m.put("createTime", System.currentTimeMillis());
        m.put("readState", readState);
        db.list("chatMessages").add(m);
    }

    private static void addReport(Db db, int messageType, String content, String time, int count) {
        JSONObject r = new JSONObject(true);
        r.put("messageType", messageType);
        r.put("content", content);
        r.put("createTime", time);
        r.put("sendStatistics", "发送成功" + count + "人");
        db.list("massReports").add(r);
    }

    /** A message as the app's ChatMessageBean reads it. */
    private static JSONObject bean(StubServer s, JSONObject customer, JSONObject m) {
        JSONObject b = new JSONObject(true);
        b.put("id", m.getLongValue("id"));
        b.put("storeId", m.getLongValue("storeId"));
        b.put("adminId", 1);
        b.put("adminName", s.db().store().getString("name"));
        b.put("memberId", m.getLongValue("memberId"));
        b.put("memberName", customer.getString("userNickname"));
        b.put("memberHeadimg", ArticleApi.base(s, customer.getString("userIcon")));
        b.put("sendType", m.getIntValue("sendType"));
        b.put("messageType", m.getIntValue("messageType"));
        b.put("textContent", m.getString("textContent"));
        b.put("imagePicUrl", ArticleApi.base(s, m.getString("imagePicUrl")));
        b.put("createTime", m.getLongValue("createTime"));
        b.put("sendState", 0);
        return b;
    }

    private static boolean within48Hours(JSONObject customer) {
        return System.currentTimeMillis() - customer.getLongValue("lastActiveTime") <= HOURS_48;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.contains(word);
    }

    /** A seed time written as minutes ago becomes a time, once. */
    static void settle(JSONObject o, String agoKey, String timeKey) {
        if (o.containsKey(agoKey)) {
            o.put(timeKey, System.currentTimeMillis() - o.getLongValue(agoKey) * 60 * 1000);
            o.remove(agoKey);
        }
    }
}
