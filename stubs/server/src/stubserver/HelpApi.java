package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The help centre ("help": types {id, typeValue}; questions {id, typeId, hot, question, answer as
 * HTML, useful, useless}).
 */
final class HelpApi {
    private HelpApi() {
    }

    static void register(final StubServer s) {
        // HelpCenterManager.getHelp_HotProblem: [{id, question}]
        s.route("/user/qa/store/hot/question", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> hot = new ArrayList<JSONObject>();
                for (JSONObject q : questions(call.db())) {
                    if (q.getBooleanValue("hot")) {
                        hot.add(q);
                    }
                }
                return Envelope.ok(brief(hot));
            }
        });
        // HelpCenterManager.getHelp_HotStypeProblem: [{id, typeValue}]
        s.route("/user/qa/store/type/list", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(help(call.db()).getJSONArray("types"));
            }
        });
        // HelpCenterManager.getHelp_HotStypeInTro(type, pageNumber): {total, list}
        s.route("/user/qa/store/type/question", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject q : questions(call.db())) {
                    if (q.getIntValue("typeId") == call.i("type", -1)) {
                        found.add(q);
                    }
                }
                return Envelope.ok(page(found, call.i("pageNumber", 1)));
            }
        });
        // HelpCenterManager.getHelp_Serch(question, pageNumber): the questions holding the text
        s.route("/user/qa/store/question/search", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String text = call.p("question", "").trim().toLowerCase();
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject q : questions(call.db())) {
                    if (!text.isEmpty() && q.getString("question").toLowerCase().contains(text)) {
                        found.add(q);
                    }
                }
                return Envelope.ok(page(found, call.i("pageNumber", 1)));
            }
        });
        // HelpCenterManager.getHelp_HotAnswer(id): {question, answer}
        s.route("/user/qa/store/question/detail/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject q = find(call.db(), call.p("id"));
                if (q == null) {
                    return Envelope.fail(404, "问题不存在");
                }
                JSONObject o = new JSONObject(true);
                o.put("question", q.getString("question"));
                o.put("answer", ArticleApi.base(s, q.getString("answer")));
                return Envelope.ok(o);
            }
        });
        // HelpCenterManager.getHelp_USED(id, useful 0 helpful / 1 not)
        s.route("/user/qa/store/question/useful", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject q = find(call.db(), call.p("id"));
                int useful = call.i("useful", -1);
                if (q == null || (useful != 0 && useful != 1)) {
                    return Envelope.fail(400, "参数错误");
                }
                String key = useful == 0 ? "useful" : "useless";
                q.put(key, q.getIntValue(key) + 1);
                return Envelope.ok(null);
            }
        });
    }

    private static JSONObject help(Db db) {
        return db.obj("help");
    }

    private static List<JSONObject> questions(Db db) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        JSONArray a = help(db).getJSONArray("questions");
        for (int i = 0; a != null && i < a.size(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    private static JSONObject find(Db db, String id) {
        for (JSONObject q : questions(db)) {
            if (q.getString("id").equals(id)) {
                return q;
            }
        }
        return null;
    }

    private static JSONArray brief(List<JSONObject> l) {
        JSONArray a = new JSONArray();
        for (JSONObject q : l) {
            JSONObject o = new JSONObject(true);
            o.put("id", q.getIntValue("id"));
            o.put("question", q.getString("question"));
            a.add(o);
        }
        return a;
    }

    /** Ten a page, as the screens count them. */
    private static JSONObject page(List<JSONObject> all, int page) {
        JSONObject o = new JSONObject(true);
        o.put("total", all.size());
        o.put("list", brief(FundsApi.page(all, page, 10)));
        return o;
    }
}
