package stubserver;

import java.nio.charset.StandardCharsets;

/** The settings screen's pages (about, the entry agreement) and the update package the config offers. */
final class SettingApi {
    private SettingApi() {
    }

    static void register(final StubServer s) {
        // HttpConstants.ABOUT_APP
        s.route(Paths.HOSTS + "/static/app/description.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Page.html("关于门店宝", "<h3>门店宝</h3><p>开店进货，一站搞定：进货、开店、管理门店的顾客与订单。</p>");
            }
        });
        // HttpConstants.MEMBER_REGISTER_AGREEMENT
        s.route(Paths.HOSTS + "/static/app/enter.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Page.html("入驻申请规范", "<h3>入驻申请规范</h3><p>申请入驻的门店须提供真实的经营信息，并遵守平台的交易规则。</p>");
            }
        });
        // the config's androidUpdate.downloadUrl: a package of the size the config announces
        s.routePrefix("/download/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int size = Integer.parseInt(call.db().obj("config").getJSONObject("androidUpdate").getString("size"));
                byte[] line = ("门店宝 " + call.db().obj("config").getJSONObject("androidUpdate").getString("latestVersion")
                        + " " + call.path + "\n").getBytes(StandardCharsets.UTF_8);
                // The body repeats the UTF-8 text line until it reaches the announced size, so the
                // download has the expected length but is not an installable package like the one
                // a real update server would send.
                byte[] body = new byte[size];
                for (int i = 0; i < size; i++) {
                    body[i] = line[i % line.length];
                }
                s.console("download " + call.path + " (" + size + " bytes)");
                return new Page(body, "application/vnd.android.package-archive");
            }
        });
    }
}
