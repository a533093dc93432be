/*
 * Serves the app's fund and withdrawal endpoints from the in-memory "funds" object. Reads return
 * balances and filtered, newest-first, paged lists. A recharge stores an unpaid entry under
 * "recharges" and returns a payment order for Alipay or WeChat Pay. A withdrawal lowers
 * realUseMoney at once and adds an expense record through addRecord, which also moves countMoney.
 * pay works the same way for orders paid from the balance.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The store's money, kept under "funds": countMoney (the balance), realUseMoney (available, what
 * may be spent or withdrawn), waitInMoney (pending, not yet settled), minWithdrawal; "records" the
 * income and expense entries (type 0 recharge, 1 sales income, 2 withdrawal, 4 order paid from
 * the balance, 5 order refund; inOutType 0 in, 1 out; fundState 2 settled, 1 pending);
 * "withdrawals" (status 0 in progress, 1 done, 2 refused, 3 frozen); "recharges" the payments
 * prepared for a recharge (never paid here: no payment service answers).
 */
public final class FundsApi {
    private FundsApi() {
    }

    static void register(StubServer s) {
        // StoreOrderManager.getMyStoreFund -> MyStoreFound
        s.route("/user/account/select/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject f = funds(call.db());
                JSONObject o = new JSONObject(true);
                o.put("countMoney", f.getDoubleValue("countMoney"));
                o.put("realUseMoney", f.getDoubleValue("realUseMoney"));
                o.put("waitInMoney", f.getDoubleValue("waitInMoney"));
                return Envelope.ok(o);
            }
        });
        // StoreOrderManager.getStoreInRecharList(pageNumber, typeAdaptor: 2 available, 1 pending, absent all)
        s.route("/user/account/log/select/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int state = call.i("typeAdaptor", 0);
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject r : newestFirst(funds(call.db()).getJSONArray("records"))) {
                    if (state == 0 || r.getIntValue("fundState") == state) {
                        all.add(r);
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("list", page(all, call.i("pageNumber", 1), 10));
                return Envelope.ok(o);
            }
        });
        // RechargeManager.getBalance: {countMoney}
        s.route("/user/user/show/money/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = new JSONObject(true);
                o.put("countMoney", funds(call.db()).getDoubleValue("countMoney"));
                return Envelope.ok(o);
            }
        });
        // RechargeManager.rechargeBalance(money, type 0 Alipay / 1 WeChat): prepares the payment
        s.route("/user/user/recharge/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) throws Exception {
                double money = call.d("money", 0);
                int type = call.i("type", -1);
                if (money <= 0) {
                    return Envelope.fail(400, "请输入正确的充值金额");
                }
                if (type != 0 && type != 1) {
                    return Envelope.fail(400, "不支持的支付方式");
                }
                String orderNo = "CZ" + call.db().nextId();
                JSONObject r = new JSONObject(true);
                r.put("orderNo", orderNo);
                r.put("money", round(money));
                r.put("payWay", type == 0 ? "alipay" : "weixin");
                r.put("paid", false);
                r.put("createTime", System.currentTimeMillis());
                list(funds(call.db()), "recharges").add(r);
                if (type == 0) {
                    return Envelope.ok(alipayOrder(orderNo, money, "余额充值"));
                }
                return Envelope.ok(weixinOrder(orderNo, money));
            }
        });
        // RechargeManager.getRechargeSheet(page, inOutType, type): List<RechargeItemBean>
        s.route("/user/user/account/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String inOut = call.p("inOutType");
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject r : newestFirst(funds(call.db()).getJSONArray("records"))) {
                    if (inOut == null || (r.getIntValue("inOutType") == call.i("inOutType", -1)
                            && r.getIntValue("type") == call.i("type", -1))) {
                        all.add(r);
                    }
                }
                return Envelope.ok(page(all, call.i("page", 1), 20));
            }
        });
        // RechargeManager.getPaymentDetail(id): PaymentDetail
        s.route("/user/user/account/detail/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = find(funds(call.db()).getJSONArray("records"), "id", call.p("id"));
                return r == null ? Envelope.fail(404, "账单不存在") : Envelope.ok(r);
            }
        });
        // WithdrawManager.getAvailableBalanceAndMinWithdraw: WithBalanceAndMin
        s.route(Paths.MOBILE + "user/getAvailableBalanceAndMinWithdraw/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject f = funds(call.db());
                JSONObject o = new JSONObject(true);
                o.put("availableBalance", f.getDoubleValue("realUseMoney"));
                o.put("minWithdrawal", f.getDoubleValue("minWithdrawal"));
                return Envelope.ok(o);
            }
        });
        // WithdrawManager.submitApply(applyMoney)
        s.route(Paths.MOBILE + "user/submitApply/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject f = funds(call.db());
                double money = round(call.d("applyMoney", 0));
                if (money <= 0 || money < f.getDoubleValue("minWithdrawal")) {
                    return Envelope.fail(400, "最低提现" + f.getDoubleValue("minWithdrawal") + "元");
                }
                if (money > f.getDoubleValue("realUseMoney")) {
                    return Envelope.fail(400, "可提现余额不足");
                }
                long now = System.currentTimeMillis();
                long id = call.db().nextId();
                JSONObject w = new JSONObject(true);
                w.put("id", id);
                w.put("tradeId", "TX" + id);
                w.put("applyMoney", money);
                w.put("status", 0);
                w.put("createTime", format(now));
                w.put("account", f.getString("account"));
                list(f, "withdrawals").add(w);
                f.put("realUseMoney", round(f.getDoubleValue("realUseMoney") - money));
                addRecord(call.db(), 2, 1, "提现", money, "TX" + id);
                return Envelope.ok(null);
            }
        });
        // WithdrawManager.getWithdrawList: WithdrawRecordItemVO, filtered by status, amount and date
        s.route(Paths.MOBILE + "user/getWithdrawList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) throws ParseException {
                int status = call.i("status", -1);
                double min = call.d("minApplyMoney", 0);
                double max = call.d("maxApplyMoney", 0);
                long from = call.p("minCreateTime") == null ? Long.MIN_VALUE : day(call.p("minCreateTime"));
                long to = call.p("maxCreateTime") == null ? Long.MAX_VALUE
                        : day(call.p("maxCreateTime")) + 24L * 3600 * 1000 - 1;
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject w : newestFirst(funds(call.db()).getJSONArray("withdrawals"))) {
                    double m = w.getDoubleValue("applyMoney");
                    long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(w.getString("createTime")).getTime();
                    if ((status == -1 || w.getIntValue("status") == status) && m >= min
                            && (max == 0 || m <= max) && t >= from && t <= to) {
                        all.add(w);
                    }
                }
                int size = call.i("pageSize", 20);
                int current = Math.max(1, call.i("page", 1));
                JSONObject o = new JSONObject(true);
                o.put("current", current);
                o.put("pages", (all.size() + size - 1) / size);
                o.put("total", all.size());
                o.put("records", page(all, current, size));
                return Envelope.ok(o);
            }
        });
        // WithdrawManager.getWithdrawOrderInfo(id): WithdrawOrderDetail
        s.route(Paths.MOBILE + "user/getWithdrawOrderInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject w = find(funds(call.db()).getJSONArray("withdrawals"), "id", call.p("id"));
                return w == null ? Envelope.fail(404, "提现单不存在") : Envelope.ok(w);
            }
        });
    }

    /**
     * Pays from the store's balance (the platform's own payment, done for real): false when the
     * available money does not cover it; otherwise both the balance and the available money go
     * down and an expense record (type 4, an order; 5, a refund to a customer) is kept.
     */
    public static boolean pay(Db db, double amount, String orderNo, String remarks) {
        return pay(db, 4, amount, orderNo, remarks);
    }

    static boolean pay(Db db, int type, double amount, String orderNo, String remarks) {
        JSONObject f = funds(db);
        if (amount > f.getDoubleValue("realUseMoney")) {
            return false;
        }
        f.put("realUseMoney", round(f.getDoubleValue("realUseMoney") - amount));
        addRecord(db, type, 1, remarks, amount, orderNo);
        return true;
    }

    public static JSONObject funds(Db db) {
        return db.obj("funds");
    }

    /** An entry of the records; the balance moves with it (settled money only). */
    static JSONObject addRecord(Db db, int type, int inOutType, String remarks, double money, String orderNo) {
        JSONObject f = funds(db);
        double balance = round(f.getDoubleValue("countMoney") + (inOutType == 1 ? -money : money));
        f.put("countMoney", balance);
        JSONObject r = new JSONObject(true);
        r.put("id", db.nextId());
        r.put("type", type);
        r.put("inOutType", inOutType);
        r.put("remarks", remarks);
        r.put("operMoney", round(money));
        r.put("remainderMoney", balance);
        r.put("createTime", System.currentTimeMillis());
        r.put("orderNo", orderNo);
        r.put("fundState", 2);
        list(f, "records").add(r);
        return r;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    private static JSONObject find(JSONArray a, String field, String value) {
        for (Object o : a == null ? new JSONArray() : a) {
            if (String.valueOf(((JSONObject) o).get(field)).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Newest first: by createTime (a number, or a "yyyy-MM-dd HH:mm:ss" text), then by insertion. */
    private static List<JSONObject> newestFirst(JSONArray a) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        if (a != null) {
            for (int i = a.size() - 1; i >= 0; i--) {
                l.add(a.getJSONObject(i));
            }
        }
        l.sort((x, y) -> String.valueOf(y.get("createTime")).compareTo(String.valueOf(x.get("createTime"))));
        return l;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** Midnight of "yyyy-M-d" (the filter screen does not pad month and day). */
    private static long day(String ymd) throws ParseException {
        return new SimpleDateFormat("yyyy-M-d").parse(ymd).getTime();
    }

    /** The order string the Alipay SDK's pay call takes: the app's parameters, URL-encoded. */
    static String alipayOrder(String orderNo, double money, String subject) throws Exception {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", orderNo);
        biz.put("total_amount", String.format("%.2f", money));
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=2016000000000000&biz_content=" + enc(biz.toJSONString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(format(System.currentTimeMillis()))
                + "&version=1.0";
        // Alipay's RSA2 sign is a SHA256withRSA signature, made with the merchant's private key
        // and Base64-encoded. This stub's sign is only an unkeyed SHA-256 hex digest of the
        // content, so it cannot pass Alipay's signature check.
        return content + "&sign=" + enc(digest("SHA-256", content));
    }

    /** The fields WeixinPayDataItem carries for the WeChat SDK's PayReq, signed as WeChat Pay signs them (MD5). */
    static JSONObject weixinOrder(String orderNo, double money) throws Exception {
        JSONObject o = new JSONObject(true);
        o.put("appId", "WECHAT_APP_ID_PLACEHOLDER");
        o.put("partnerId", "1900000109");
        o.put("prepayId", "wx" + orderNo);
        o.put("packageValue", "Sign=WXPay");
        o.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.put("timeStamp", System.currentTimeMillis() / 1000);
        String signed = "appid=" + o.getString("appId") + "&noncestr=" + o.getString("nonceStr")
                + "&package=" + o.getString("packageValue") + "&partnerid=" + o.getString("partnerId")
                + "&prepayid=" + o.getString("prepayId") + "&timestamp=" + o.getLongValue("timeStamp");
        // WeChat Pay's MD5 sign appends "&key=" and the merchant's API key to the sorted string
        // before hashing. This stub hashes the string with no key.
        o.put("sign", digest("MD5", signed).toUpperCase());
        return o;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
    }

    private static String digest(String algorithm, String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
