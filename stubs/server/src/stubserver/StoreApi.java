package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The owner's store: the dashboard (STORE_SELF; its funds are FundsApi's), notice, store information, hotline,
 * live streaming, buy requests and the certification form. All kept on the "store" record.
 */
final class StoreApi {
    private StoreApi() {
    }

    /**
     * USER_INFO's share fields (StoreQRCodeActivity): the store's mini-program code, the page it
     * opens and the share text; the store's region for its address.
     */
    static JSONObject share(Call call, JSONObject info) {
        JSONObject store = call.db().storeOf(call.account());
        String base = call.server().base() + Paths.HOSTS;
        info.put("shareUrl", base + "/static/wap/store.html?storeId=" + store.getString("id"));
        info.put("qrCode", base + "/store/wxacode/" + store.getString("id") + ".png");
        info.put("shareText", store.getString("shareText"));
        JSONObject business = info.getJSONObject("storeBusiness");
        for (String k : Arrays.asList("province", "city", "county")) {
            business.put(k, store.getString(k));
        }
        return info;
    }

    /** The store's mini-program code: a QR code of its page. */
    static byte[] wxaCode(String url) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void register(final StubServer s) {
        // the page the store's code and share link open (its mini-program's front page)
        s.route(Paths.HOSTS + "/static/wap/store.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject store = call.db().store();
                return Page.html(store.getString("name"), "<h1>" + store.getString("name") + "</h1><p>"
                        + store.getString("storeNotice") + "</p><p>" + store.getString("address") + "</p>");
            }
        });
        s.routePrefix(Paths.HOSTS + "/store/wxacode/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) throws Exception {
                return new Page(wxaCode(call.server().base() + Paths.HOSTS + "/static/wap/store.html?storeId="
                        + call.db().store().getString("id")), "image/png");
            }
        });

        // StoreOrderManager.getMyStoreInfo -> MyStore
        s.route(Paths.MOBILE + "member/myMemberInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject store = call.db().store();
                JSONObject my = new JSONObject(true);
                my.put("hasHotonline", store.getIntValue("hasHotonline"));
                my.put("hotOnline", store.getString("hotOnline"));
                my.put("shopReservationsOrderSwitch", store.getIntValue("shopReservationsOrderSwitch"));
                my.put("wxaType", store.getIntValue("wxaType"));
                JSONObject counts = new JSONObject(true);
                counts.put("daiFuKuanCount", StoreOrderApi.count(call.db(), 0));
                counts.put("daiTiHuoCount", StoreOrderApi.count(call.db(), 1));
                counts.put("daiFaHuoCount", StoreOrderApi.count(call.db(), 5));
                counts.put("yiChengGongCount", StoreOrderApi.count(call.db(), 4));
                my.put("memberOrderMap", counts);
                my.put("memberTotalCount", call.db().list("customers").size());
                my.put("noReadMessageCount", store.getIntValue("noReadMessageCount"));
                my.put("isShowSubscribeOrder", store.getIntValue("isShowSubscribeOrder"));
                my.put("isShowReservationsOrder", store.getIntValue("isShowReservationsOrder"));
                // the display photos (StoreModuleApi) and the price sync (StoreProductApi): rate 1 until one is saved
                my.put("storeDisplayImages", store.getString("storeDisplayImages"));
                JSONObject sync = new JSONObject(true);
                sync.put("synchronousButtonStatus", store.getIntValue("synchronousButtonStatus"));
                sync.put("rate", store.containsKey("synchronousRate") ? store.getDoubleValue("synchronousRate") : 1);
                my.put("synchronousButtonStatusAndRate", sync);
                return Envelope.ok(my);
            }
        });
        // AccountManager.getNotice / updateNotice
        s.route(Paths.MOBILE + "user/getNotice/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject data = new JSONObject(true);
                data.put("storeNotice", call.db().store().getString("storeNotice"));
                return Envelope.ok(data);
            }
        });
        s.route(Paths.MOBILE + "user/updateNotice/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String notice = call.p("storeNotice", "");
                if (notice.length() > 50) {
                    return Envelope.fail(400, "公告最多50个字");
                }
                call.db().store().put("storeNotice", notice);
                return Envelope.ok("");
            }
        });

        // MyStoreManager.getMyStoreInfo / UpdateStoreInfo -> MyStoreInfo
        s.route(Paths.HOSTS + "/business/information/find/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject store = call.db().store();
                JSONObject info = new JSONObject(true);
                for (String k : Arrays.asList("id", "name", "phone", "address", "introduction")) {
                    info.put(k, store.get(k));
                }
                return Envelope.ok(info);
            }
        });
        s.route(Paths.HOSTS + "/business/information/update/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject store = call.db().store();
                for (String k : Arrays.asList("name", "phone", "address", "introduction")) {
                    if (call.p(k) == null || call.p(k).trim().isEmpty()) {
                        return Envelope.fail(400, "门店信息不完整");
                    }
                }
                for (String k : Arrays.asList("name", "phone", "address", "introduction")) {
                    store.put(k, call.p(k).trim());
                }
                return Envelope.ok("修改成功");
            }
        });

        // AccountManager.saveHotOnline / updateHotOnlineStatus
        s.route(Paths.HOSTS + "/store/mystore/saveHotonline/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.p("hotonline", "").trim();
                if (!phone.matches("[0-9-]{7,20}")) {
                    return Envelope.fail(400, "请输入正确的电话号码");
                }
                call.db().store().put("hotOnline", phone);
                return Envelope.ok("");
            }
        });
        s.route(Paths.HOSTS + "/store/mystore/updateHotlineStatus/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject store = call.db().store();
                int flag = call.i("hasHotonline", 0) == 1 ? 1 : 0;
                if (flag == 1 && (store.getString("hotOnline") == null || store.getString("hotOnline").isEmpty())) {
                    return Envelope.fail(400, "请先设置客服热线电话号码");
                }
                store.put("hasHotonline", flag);
                return Envelope.ok("");
            }
        });

        // LiveManager.live_can: {status, phone}; apply_live records the application, which the
        // platform (this stand-in) grants at once
        s.route("/user/live/apply/live/status/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject data = new JSONObject(true);
                data.put("status", call.db().store().getBooleanValue("liveAllowed"));
                data.put("phone", call.account().getString("phone"));
                return Envelope.ok(data);
            }
        });
        s.route("/user/live/apply/live/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                for (String k : Arrays.asList("name", "nickName", "icon", "age", "idCard")) {
                    if (call.p(k) == null || call.p(k).trim().isEmpty()) {
                        return Envelope.fail(400, "申请信息不完整");
                    }
                }
                JSONObject apply = new JSONObject(true);
                apply.putAll(call.params);
                apply.put("id", call.db().nextId());
                call.db().list("liveApplications").add(apply);
                call.db().store().put("liveAllowed", true);
                return Envelope.ok("");
            }
        });
        s.route(Paths.HOSTS + "/static/wap/live.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                boolean open = "true".equals(call.p("isOpenStatus"));
                return Page.html("直播", open ? "<h1>门店直播间</h1><p>直播已开通</p>" : "<h1>直播</h1><p>直播申请已提交</p>");
            }
        });
        // AccountManager.getSubscribeOrder -> SubScribeOrderInfo
        s.route(Paths.HOSTS + "/shop/subscribeOrder/getList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(StoreOrderApi.page(call.db().list("subscribeOrders"),
                        call.i("current", 1), call.i("size", 20)));
            }
        });

        // AccountManager.getMemberUserInfoOfPhone -> StoreAuthentication; submitMemberInfo
        s.route(Paths.HOSTS + "/store/login/getStoreBusinessInfoV24.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject account = call.db().find("accounts", "phone", call.p("phone"));
                if (account == null) {
                    return Envelope.fail(404, "账号不存在");
                }
                JSONObject info = new JSONObject(true);
                info.putAll(call.db().obj("storeOptions"));
                JSONObject cert = call.db().store().getJSONObject("certification");
                if (cert != null) {
                    info.putAll(cert);
                }
                return Envelope.ok(info);
            }
        });
        s.route(Paths.HOSTS + "/store/login/fillDataCommitV24/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                for (String k : Arrays.asList("businessName", "businessAddress", "legalPerson", "qualificationProofImages")) {
                    if (call.p(k) == null || call.p(k).trim().isEmpty()) {
                        return Envelope.fail(400, "资料不完整");
                    }
                }
                JSONObject cert = new JSONObject(true);
                for (String k : Arrays.asList("referenceNumber", "legalPerson", "businessName", "province", "city",
                        "county", "businessAddress")) {
                    cert.put(k, call.p(k));
                }
                cert.put("qualificationProofImages", new JSONArray(Arrays.<Object>asList(
                        call.p("qualificationProofImages").split(","))));
                cert.put("choosedStoreStyle", call.p("storeStyleIds"));
                cert.put("choosedStoreAreaScope", call.p("storeAreaScopeId"));
                cert.put("choosedStoreAge", call.p("storeAgeIds"));
                cert.put("purchaseChannelSelected", call.p("purchaseChannel"));
                cert.put("priceLevelSelected", call.p("priceLevel"));
                JSONObject store = call.db().store();
                store.put("certification", cert);
                store.put("businessName", call.p("businessName"));
                for (String k : Arrays.asList("province", "city", "county")) {
                    store.put(k, call.p(k));
                }
                // 0: under review (the Mine tab shows 审核中)
                store.put("dataAuditStatus", 0);
                return Envelope.ok("");
            }
        });
    }
}
