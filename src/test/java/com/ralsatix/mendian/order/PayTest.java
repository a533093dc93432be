/*
 * Pays an order made by unpaidOrder (89 plus 6 postage) from the order list's pay button through
 * the cashier. One test pays from the balance and checks the success page, the order's new status,
 * the balance and the list it came from. Another checks that a balance below the total is refused
 * with nothing changed. The last checks that Alipay, WeChat Pay and the bank card each record a
 * payment in the db but leave the order unpaid and the balance whole.
 */
package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.OrderSuccessActivity;
import com.ralsatix.mendian.ui.pay.CmbPayActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an unpaid order at the cashier: the balance pays for real, the payment services cannot. */
public class PayTest extends OrderTestCase {

    /**
     * Set by openCashier and read after payment; it is the row the server changes, so it shows the
     * live status.
     */
    private JSONObject order;

    private void openCashier() {
        // The store is flagged vip before login() and before any screen opens.
        server.db().store().put("vip", 1);
        order = unpaidOrder(100101, 1, 89, 6);
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_state", 0));
        await(() -> d.find("付款") != null);
        d.tap("付款");
        await(() -> d.top() instanceof PayGateActivity);
        await(() -> d.find("余额支付") != null);
        // The gate shows 89 + 6 with one decimal: "￥95.0".
        assertEquals("￥95.0", d.text("pay_gate_real_pay"));
    }

    @Test
    public void theBalancePaysTheOrderAndTheSuccessPageShowsIt() {
        openCashier();
        // The seeded balance is 1280.0, which covers the 95 order.
        assertEquals("￥1280.0", d.text("banlance_money_text"));
        // the way that is charged is the one shown ticked
        assertEquals(R.drawable.pay_way_selected, tick("pay_gate_balan_select"));
        assertEquals(R.drawable.pay_way_unselected, tick("pay_gate_a_select"));
        // each row shows its own way's icon
        await(() -> ((ImageView) d.find("pay_gate_balan_logo")).getDrawable() != null
                && ((ImageView) d.find("pay_gate_a_logo")).getDrawable() != null);
        d.tap("确认支付");
        // The success page formats the same sum with two decimals, "￥95.00", unlike the gate.
        await(() -> d.top() instanceof OrderSuccessActivity && "￥95.00".equals(d.text("order_success_pay_price")));
        assertEquals("收货人：张小店", d.text("order_success_user_name"));
        assertEquals(10, order.getIntValue("orderStatus"));
        // 1280.0 − 95.0 = 1185.0: only the order total, postage included, was charged.
        assertEquals(1185.0, balance(), 0.001);

        // the list it was paid from comes back, without it
        d.tap("查看订单");
        d.top(OrderActivity.class);
        await(() -> d.find("您还没有相关的订单") != null);
        d.tap("待发货");
        await(() -> ("订单号：" + order.getString("orderNoStr")).equals(d.text("order_id")));
        assertEquals("待发货", d.text("new_order_view_state"));
    }

    private int tick(String id) {
        // Compares images by the resource id Robolectric's shadow records for the drawable, since
        // the drawable objects themselves cannot be compared to R.drawable ids.
        return shadowOf(((ImageView) d.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aBalanceThatDoesNotCoverTheOrderIsRefused() {
        // 50.0 is below the 95.0 total, so the balance cannot cover it.
        server.db().obj("funds").put("realUseMoney", 50.0);
        openCashier();
        d.tap("确认支付");
        assertTrue(toast("余额不足"));
        d.waitNet();
        d.top(PayGateActivity.class);
        assertEquals(0, order.getIntValue("orderStatus"));
        // Status 0 and balance 50.0 show that the refusal changed nothing in the db.
        assertEquals(50.0, balance(), 0.001);
    }

    @Test
    public void alipayWechatPayAndTheBankCardCannotPayHere() {
        openCashier();
        d.tap("支付宝支付").tap("确认支付");
        await(() -> toast("支付失败"));
        d.tap("微信支付").tap("确认支付");
        // This waits on the payments count, not a toast, because the toast from the Alipay attempt
        // is still the latest one and could not prove a new failure.
        await(() -> server.db().list("payments").size() == 2);
        d.waitNet();
        d.tap("招商银行一网通").tap("确认支付");
        await(() -> d.top() instanceof CmbPayActivity && d.screen().contains("返回商户"));
        // Clears the earlier failure toasts so the next await can only pass on one raised after
        // returning from the bank page.
        ShadowToast.reset();
        d.tap("返回商户");
        await(() -> d.top() instanceof PayGateActivity && toast("支付失败"));

        // Each attempt adds one payment in tap order, so indexes 0, 1 and 2 hold alipay, weixin
        // and cmb.
        assertEquals("alipay", server.db().list("payments").getJSONObject(0).getString("payWay"));
        assertEquals("weixin", server.db().list("payments").getJSONObject(1).getString("payWay"));
        assertEquals("cmb", server.db().list("payments").getJSONObject(2).getString("payWay"));
        assertEquals(0, order.getIntValue("orderStatus"));
        assertEquals(1280.0, balance(), 0.001);
    }
}
