package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The store's smart modules ("storeModules": id, code, name, switcher, sort) and its display
 * photos (the store's "storeDisplayImages", comma-joined, as STORE_SELF gives them back).
 */
final class StoreModuleApi {
    private StoreModuleApi() {
    }

    /** StoreShowPicActivity.MAX_PIC_NUM */
    private static final int MAX_DISPLAY_IMAGES = 5;

    static void register(StubServer s) {
        // AccountManager.getModuleSort, in the order saved
        s.route(Paths.HOSTS + "/smartModule/findWithInit/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                List<JSONObject> modules = new ArrayList<JSONObject>();
                for (Object o : c.db().list("storeModules")) {
                    modules.add((JSONObject) o);
                }
                modules.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("sort")));
                return Envelope.ok(modules);
            }
        });
        // AccountManager.setModuleSort: data = [{id, switcher, sort}] for every module
        s.route(Paths.HOSTS + "/smartModule/batchUpd/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONArray data = JSON.parseArray(c.p("data", "[]"));
                for (Object o : data) {
                    if (c.db().find("storeModules", "id", ((JSONObject) o).getString("id")) == null) {
                        return Envelope.fail(404, "模块不存在");
                    }
                }
                for (Object o : data) {
                    JSONObject d = (JSONObject) o;
                    JSONObject m = c.db().find("storeModules", "id", d.getString("id"));
                    m.put("switcher", d.getIntValue("switcher") == 1 ? 1 : 0);
                    m.put("sort", d.getIntValue("sort"));
                }
                return Envelope.ok(null);
            }
        });
        // AccountManager.commitStoreShowPic: the photos in their order ("" for none)
        s.route(Paths.MOBILE + "user/addStoreBusinessStoreDisplayImages/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                String images = c.p("storeDisplayImages", "");
                if (!images.isEmpty() && images.split(",").length > MAX_DISPLAY_IMAGES) {
                    return Envelope.fail(400, "门店展示图最多" + MAX_DISPLAY_IMAGES + "张");
                }
                c.db().store().put("storeDisplayImages", images);
                return Envelope.ok(null);
            }
        });
    }
}
