package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts ("accounts": phone, password, userId, userName, activeFlag, loginCount, weixinOpenId,
 * weixinName, cid): the login codes (SMS or voice, through Sms), login by phone and code (an unknown phone is
 * registered), by account and password, by WeChat, binding a phone or WeChat, the password reset;
 * the logged-in account's store information with its order counts, its "in store" flag and its
 * push client id.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(final StubServer s) {
        // LoginManager.getLoginCode
        s.route("/user/user/send/msg", sendCode("登录"));
        // LoginManager.getLoginCodeForVoice
        s.route(Paths.HOSTS + "/store/login/ucpaas/send.json", sendCode("登录语音"));
        // LoginManager.getCodeForVoice (password reset)
        s.route(Paths.MOBILE + "login/ucpaas/send.json", sendCode("找回密码语音"));

        // LoginManager.loginByPhoneAndCode(phone, verify_code, send_type) -> BindPhoneOrWeiXinInfo
        s.route("/user/user/verify/commit", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.p("phone", "");
                if (!call.server().sms().check(phone, call.p("verify_code"))) {
                    return Envelope.fail(400, "验证码错误");
                }
                return session(call, accountOf(call.db(), phone, true));
            }
        });

        // LoginManager.loginWithCookie(username, password) -> LoginData {Cookie, data.activeFlag}
        s.route(Paths.MOBILE + "login/submit.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject account = call.db().find("accounts", "phone", call.p("username"));
                if (account == null || !account.getString("password").equals(call.p("password"))) {
                    return Envelope.fail(400, "账号或密码错误");
                }
                Map<String, Object> answer = session(call, account);
                JSONObject data = new JSONObject(true);
                data.put("activeFlag", account.getIntValue("activeFlag"));
                answer.put("data", data);
                return answer;
            }
        });

        // LoginManager.loginWithCookieWeixin(openid, openuid, access_token): an account bound to
        // that WeChat user logs in, else the app is told to bind a phone
        s.route("/user/user/wx/login", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject account = call.db().find("accounts", "weixinOpenId", call.p("openid"));
                if (account == null) {
                    JSONObject data = new JSONObject(true);
                    data.put("needBindPhone", true);
                    Map<String, Object> answer = Envelope.ok(data);
                    answer.put("msg", "");
                    return answer;
                }
                return session(call, account);
            }
        });

        // AccountManager.getBindPhoneVerifyCode(phone, send_type) -> {sendResult}
        s.route(Paths.HOSTS + "/store/login/weixinReg/sendVerifyCode.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.p("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return Envelope.fail(400, "请输入正确的手机号");
                }
                call.server().sms().send(phone, "绑定手机");
                JSONObject data = new JSONObject(true);
                data.put("sendResult", "SUCCESS");
                return Envelope.ok(data);
            }
        });

        // AccountManager.commitBindPhone: the WeChat user (openid) is bound to the phone's account
        s.route("/user/user/bind/weixin", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.p("phone", "");
                if (!call.server().sms().check(phone, call.p("verify_code"))) {
                    return Envelope.fail(400, "验证码错误");
                }
                JSONObject account = accountOf(call.db(), phone, true);
                bindWeixin(account, call.p("openid"));
                return session(call, account);
            }
        });

        // LoginManager.loginWithCookiePhoneBindWeixin(openid, openuid, access_token, phone)
        s.route(Paths.HOSTS + "/store/login/phoneBindWeixin/oauth.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject account = call.db().find("accounts", "phone", call.p("phone"));
                if (account == null) {
                    return Envelope.fail(404, "账号不存在");
                }
                if (call.db().find("accounts", "weixinOpenId", call.p("openid")) != null) {
                    return Envelope.fail(400, "该微信已绑定其他账号");
                }
                bindWeixin(account, call.p("openid"));
                return session(call, account);
            }
        });

        // LoginManager.forgetPassword(phone): a code for a known phone
        s.route(Paths.MOBILE + "security/phone/resetpwd/code.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.p("phone", "");
                if (call.db().find("accounts", "phone", phone) == null) {
                    return Envelope.fail(404, "该手机号未注册");
                }
                call.server().sms().send(phone, "找回密码");
                return Envelope.ok("");
            }
        });

        // LoginManager.setPassword(phone, verify_code, password)
        s.route(Paths.MOBILE + "security/phone/resetpwd/commit.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject account = call.db().find("accounts", "phone", call.p("phone"));
                if (account == null || !call.server().sms().check(account.getString("phone"), call.p("verify_code"))) {
                    return Envelope.fail(400, "验证码错误");
                }
                account.put("password", call.p("password"));
                return Envelope.ok("");
            }
        });

        // AccountManager.getMemberUserInfo -> MemberStoreInfo
        s.route(Paths.MOBILE + "user/storeInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(StoreApi.share(call, memberStoreInfo(call.db(), call.account())));
            }
        });

        // AccountManager.getInNoOrInstrore: "true" or "false"
        s.route("/user/account/check/shop/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(String.valueOf(call.db().store().getBooleanValue("inStore")));
            }
        });

        // AccountManager.updateCID(userCid)
        s.route(Paths.MOBILE + "user/updatecid/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                call.account().put("cid", call.p("userCid"));
                return Envelope.ok("");
            }
        });

        // LoginManager.getFirstLoginPicture -> {couponImage}: the coupon picture of a first login
        s.route(Paths.HOSTS + "/store/login/getFirstLoginPicture/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String image = call.account().getIntValue("loginCount") == 1
                        ? call.db().store().getString("firstLoginPicture") : null;
                JSONObject data = new JSONObject(true);
                data.put("couponImage", image != null && image.startsWith("/") ? s.base() + image : image);
                return Envelope.ok(data);
            }
        });
    }

    private static StubServer.Handler sendCode(final String purpose) {
        return new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.p("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return Envelope.fail(400, "请输入正确的手机号");
                }
                call.server().sms().send(phone, purpose);
                return Envelope.ok("SUCCESS");
            }
        };
    }

    /**
     * The phone's account; an unknown phone is registered when asked (its first login), with a
     * store of its own that has not opened its mini-program and is not certified.
     */
    static JSONObject accountOf(Db db, String phone, boolean register) {
        JSONObject account = db.find("accounts", "phone", phone);
        if (account == null && register) {
            JSONObject store = new JSONObject(true);
            store.put("id", db.nextId());
            store.put("name", phone + "的门店");
            store.put("phone", phone);
            store.put("vip", 0);
            store.put("dataAuditStatus", 2);
            store.put("isOpenWxa", 0);
            db.list("stores").add(store);
            account = new JSONObject(true);
            account.put("phone", phone);
            account.put("userId", db.nextId());
            account.put("userName", phone);
            account.put("storeId", store.getLongValue("id"));
            account.put("activeFlag", 1);
            db.list("accounts").add(account);
        }
        return account;
    }

    private static void bindWeixin(JSONObject account, String openId) {
        account.put("weixinOpenId", openId);
        account.put("weixinName", "微信用户" + openId);
    }

    /**
     * A session for the account: the token and cookie travel in the answer's headers (net/LoginRequest
     * reads them), the body is code 200 with the login information, the shape in which the app's
     * login code stores the token.
     */
    private static Map<String, Object> session(Call call, JSONObject account) {
        String token = call.db().login(account);
        call.replyHeaders.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        call.replyHeaders.put("token", token);
        JSONObject data = new JSONObject(true);
        data.put("needBindPhone", false);
        data.put("phoneNumber", account.getString("phone"));
        data.put("auditStatus", call.db().storeOf(account).getIntValue("dataAuditStatus"));
        account.put("loginCount", account.getIntValue("loginCount") + 1);
        data.put("isFirstLogin", account.getIntValue("loginCount") == 1);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("code", 200);
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    /** The logged-in account's store, its order counts and, for a supplier, its totals. */
    static JSONObject memberStoreInfo(Db db, JSONObject account) {
        JSONObject store = db.storeOf(account);
        JSONObject business = new JSONObject(true);
        business.put("id", store.getString("id"));
        business.put("businessName", store.containsKey("businessName") ? store.getString("businessName") : store.getString("name"));
        business.put("phoneNumber", account.getString("phone"));
        business.put("bindWeixinName", account.getString("weixinName"));
        business.put("bindWeixinIcon", account.getString("weixinIcon"));
        business.put("isOpenWxa", store.getIntValue("isOpenWxa"));
        business.put("vip", store.getIntValue("vip"));
        business.put("dataAuditStatus", store.getIntValue("dataAuditStatus"));
        business.put("supplierId", store.getLongValue("supplierId"));
        JSONObject orderCount = new JSONObject(true);
        orderCount.put("unpaidCount", count(db, "orders", 0));
        orderCount.put("paidCount", count(db, "orders", 10));
        orderCount.put("deliverCount", count(db, "orders", 50));
        orderCount.put("unfinishedRefundOrderCount", count(db, "orders", 80));
        JSONObject info = new JSONObject(true);
        info.put("storeBusiness", business);
        info.put("orderCount", orderCount);
        info.put("phonenumber", db.store().getString("servicePhone"));
        if (store.getLongValue("supplierId") > 0) {
            JSONObject funds = db.obj("funds");
            int dealing = 0;
            if (funds.getJSONArray("withdrawals") != null) {
                for (Object w : funds.getJSONArray("withdrawals")) {
                    dealing += ((JSONObject) w).getIntValue("status") == 0 ? 1 : 0;
                }
            }
            JSONObject supplier = new JSONObject(true);
            supplier.put("availableBalance", funds.getDoubleValue("realUseMoney"));
            supplier.put("settlingMoney", funds.getDoubleValue("waitInMoney"));
            supplier.put("countOfDealingWDOrder", String.valueOf(dealing));
            supplier.put("unpaidCount", count(db, "supplierOrders", 0));
            supplier.put("paidCount", count(db, "supplierOrders", 10));
            supplier.put("deliverCount", count(db, "supplierOrders", 50));
            info.put("supplierInfo", supplier);
        }
        return info;
    }

    private static int count(Db db, String key, int orderStatus) {
        int n = 0;
        for (Object o : db.list(key)) {
            n += ((JSONObject) o).getIntValue("orderStatus") == orderStatus ? 1 : 0;
        }
        return n;
    }
}
