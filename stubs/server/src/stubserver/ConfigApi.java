package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** App configuration (CONFIG) and the home menu (GET_HOME_MENU). */
final class ConfigApi {
    private ConfigApi() {
    }

    static void register(final StubServer s) {
        // ConfigManager.getConfig / getVersionInfo
        s.route(Paths.MOBILE + "config/client15.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject config = (JSONObject) JSON.parse(
                        call.db().obj("config").toJSONString().replace("{base}", s.base()));
                return Envelope.ok(config);
            }
        });
        // ConfigManager.getHomeMenu: the raw list is kept in YApplication.homeTopMenu
        s.route(Paths.HOSTS + "/home/getHomeMenuList.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(call.db().list("homeMenu"));
            }
        });
    }
}
