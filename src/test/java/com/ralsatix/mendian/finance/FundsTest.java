/*
 * Exercises the wallet screens without any real payment: a recharge creates an unpaid record on
 * the server and leaves the balance as it was. Every money check reads FundsApi.funds, the
 * server's funds view, through its recharges and countMoney keys. The bill list, one bill in full,
 * and the store's pending and available funds are checked against seeded values.
 */
package com.ralsatix.mendian.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.myself.ui.PaymentDetailActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeSheetActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeSuccessActivity;
import com.ralsatix.mendian.ui.member.store.BalanceSheetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.FundsApi;

/** The wallet: recharge (never paid here), the bill records, the store's funds. */
public class FundsTest extends AppTestCase {

    private Map<String, Object> funds() {
        return FundsApi.funds(server.db());
    }

    @Test
    public void aRechargeByAlipayIsNotPaidAndTheBalanceStays() {
        login();
        d.start(RechargeActivity.class);
        // The wallet balance seeded on the server is 1580.0; waiting for it shows the screen has
        // loaded.
        assertTrue(d.waitFor(() -> "1580.0".equals(d.text("recharge_wallet_mon")), 5000));
        d.tap("500");
        d.tap("goRecharge_text");
        // With no payment made, the result screen shows failure, yet one unpaid 500 recharge
        // record exists.
        assertTrue(d.waitFor(() -> d.top() instanceof RechargeSuccessActivity, 10000));
        assertEquals("充值失败！", d.text("recharge_result_text"));
        List<?> recharges = (List<?>) funds().get("recharges");
        assertEquals(1, recharges.size());
        assertEquals(500.0, ((Number) ((Map<?, ?>) recharges.get(0)).get("money")).doubleValue(), 0.001);
        assertEquals(false, ((Map<?, ?>) recharges.get(0)).get("paid"));
        // countMoney stays at 1580.0 because the recharge was never paid.
        assertEquals(1580.0, ((Number) funds().get("countMoney")).doubleValue(), 0.001);
    }

    /** WeChat is not installed here: the payment is prepared, nothing pays it, the screen stays. */
    @Test
    public void aWeChatRechargeNeedsAnAmountAndIsPreparedButNotPaid() {
        login();
        d.start(RechargeActivity.class);
        assertTrue(d.waitFor(() -> "1580.0".equals(d.text("recharge_wallet_mon")), 5000));
        d.tap("pay_gate_weixin");
        d.tap("goRecharge_text");
        // WeChat with no amount chosen is refused on the device, and no recharge record is
        // created.
        assertEquals("请选择输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((List<?>) funds().get("recharges")).size());
        // The amount typed into the other-amount field, 200, is the one recorded.
        d.type("recharge_other_mon", "200");
        d.tap("goRecharge_text");
        assertTrue(d.waitFor(() -> ((List<?>) funds().get("recharges")).size() == 1, 5000));
        Map<?, ?> recharge = (Map<?, ?>) ((List<?>) funds().get("recharges")).get(0);
        assertEquals("weixin", recharge.get("payWay"));
        assertEquals(200.0, ((Number) recharge.get("money")).doubleValue(), 0.001);
        assertEquals(false, recharge.get("paid"));
        // After 300 ms the app must still be on the recharge screen, with the balance unchanged.
        d.waitNet(300);
        d.top(RechargeActivity.class);
        assertEquals(1580.0, ((Number) funds().get("countMoney")).doubleValue(), 0.001);
    }

    @Test
    public void theBillRecordsAndOneInFull() {
        login();
        d.start(RechargeSheetActivity.class);
        assertTrue(d.waitFor(() -> d.find("订单收入(待结算)") != null, 5000));
        d.tap("提现");
        // Tapping a withdrawal bill opens it in full: order TX600 with income 200.0.
        assertTrue(d.waitFor(() -> "TX600".equals(d.text("pay_order_orderNum")), 5000));
        d.top(PaymentDetailActivity.class);
        assertEquals("200.0", d.text("pay_order_income"));
    }

    @Test
    public void theStoreFundsAvailableAndPending() {
        login();
        // mongey_style 1 opens with +300.0 shown and +480.0 hidden.
        d.start(new Intent(RuntimeEnvironment.getApplication(), BalanceSheetActivity.class).putExtra("mongey_style", 1));
        assertTrue(d.waitFor(() -> d.find("+300.0") != null, 5000));
        assertTrue(d.find("+480.0") == null);
        d.tap("可用资金");
        // Switching to available funds shows +480.0 and -200.0 and hides +300.0.
        assertTrue(d.waitFor(() -> d.find("+480.0") != null && d.find("-200.0") != null, 5000));
        assertTrue(d.find("+300.0") == null);
    }
}
