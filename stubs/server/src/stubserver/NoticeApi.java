/*
 * Serves the store's notifications from the "notifications" list of the call's Db through routes
 * registered on the StubServer. Two list routes share page(), which orders the records newest
 * pushTime first and cuts one page from them. Other routes delete the named notifications or all
 * of them, mark the named ones read, and render the page a notification links to. That page falls
 * back to a "deleted" page when the id is no longer held. unread() counts the records whose read
 * flag is not true.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The platform's notifications to the store ("notifications": id, type — where a tap leads, see
 * HomeUtils —, title, abstracts, image, linkUrl, pushTime, read), for the message centre and its
 * older version, and the page behind each link.
 */
final class NoticeApi {
    private NoticeApi() {
    }

    static void register(final StubServer s) {
        // StoreMessageManager.getSystemNotificationList(page): StoreSysMessageData, 10 a page
        s.route(Paths.MOBILE + "notification/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(page(s, call.db(), Math.max(1, call.i("page", 1)), 10));
            }
        });
        // StoreMessageManager.deleteSystemNotification("id,id,...")
        s.route(Paths.MOBILE + "notification/deleteNotification.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<String> ids = Arrays.asList(call.p("notificationIds", "").split(","));
                JSONArray all = call.db().list("notifications");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (ids.contains(all.getJSONObject(i).getString("id"))) {
                        all.remove(i);
                    }
                }
                return Envelope.ok(null);
            }
        });
        // StoreMessageManager.clearAllSystemNotification
        s.route(Paths.MOBILE + "notification/deleteAllNotification.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                call.db().list("notifications").clear();
                return Envelope.ok(null);
            }
        });
        // MessageManager.getMessageList(page, pageSize): MessageListInfo (the older message centre)
        s.route(Paths.MOBILE + "message/list.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(page(s, call.db(), Math.max(1, call.i("page", 1)), call.i("pageSize", 10)));
            }
        });
        // MessageManager.confirmMessage("id,id,..."): read
        s.route(Paths.MOBILE + "message/confirm.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                for (String id : call.p("ids", "").split(",")) {
                    JSONObject n = call.db().find("notifications", "id", id);
                    if (n != null) {
                        n.put("read", true);
                    }
                }
                return Envelope.ok(null);
            }
        });
        // the page a notification links to: /jstore/static/notice/<id>.html
        s.routePrefix(Paths.HOSTS + "/static/notice/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String id = call.path.substring(call.path.lastIndexOf('/') + 1).replace(".html", "");
                JSONObject n = call.db().find("notifications", "id", id);
                return n == null ? Page.html("通知", "<p>该通知已删除</p>")
                        : Page.html(n.getString("title"), "<h3>" + n.getString("title") + "</h3><p>" + n.getString("abstracts") + "</p>");
            }
        });
    }

    static int unread(Db db) {
        int n = 0;
        for (Object o : db.list("notifications")) {
            n += ((JSONObject) o).getBooleanValue("read") ? 0 : 1;
        }
        return n;
    }

    /** {pageQuery: {page, more}, data}: the latest first. */
    private static JSONObject page(StubServer s, Db db, int page, int size) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : db.list("notifications")) {
            JSONObject n = (JSONObject) o;
            CustomerApi.settle(n, "minutesAgo", "pushTime");
            all.add((JSONObject) ArticleApi.base(s, n));
        }
        all.sort((x, y) -> Long.compare(y.getLongValue("pushTime"), x.getLongValue("pushTime")));
        JSONObject pageQuery = new JSONObject(true);
        pageQuery.put("page", page);
        pageQuery.put("more", page * size < all.size());
        JSONObject o = new JSONObject(true);
        o.put("pageQuery", pageQuery);
        o.put("data", FundsApi.page(all, page, size));
        return o;
    }
}
