/*
 * Tests the store's handling of customer refund requests, opened from My Store. Each test goes
 * through openList or openSure, acts on SaleAfManaActivity and SaleSureActivity, and checks both
 * the screens and the storeRefunds rows. Agreeing to a refund moves money in the funds object, and
 * too little available money blocks the refund. Waits poll for up to 10000 ms.
 */
package com.ralsatix.mendian.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfManaActivity;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfterManaActivity;
import com.ralsatix.mendian.ui.member.myself.ui.SaleSureActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My customers' refund requests, from the store's page: the list, one in full, the decision. */
public class SaleAfterManaTest extends AppTestCase {

    private JSONObject refund(String id) {
        // Returns null once the request has been deleted.
        return server.db().find("storeRefunds", "afterSaleId", id);
    }

    private void openList() {
        login();
        d.launch();
        d.tap("我的");
        d.tap("member_self_my_store_text");
        d.top(MyStoreActivity.class);
        d.tap("self_aftermana_relayout");
        d.top(SaleAfterManaActivity.class);
        assertTrue(d.waitFor(() -> d.find("TK700201") != null, 10000));
    }

    @Test
    public void aCustomersRefundIsAgreedFromItsDetail() {
        openList();
        assertEquals("TK700101", d.text("sale_after_sale_list_item_number"));
        // The #2 detail button opens TK700201, the request checked below.
        d.tap("sale_after_sale_list_item_detail_btn#2");
        d.top(SaleAfManaActivity.class);
        assertTrue(d.waitFor(() -> "尺码不合适".equals(d.text("sale_af_mana_reason")), 10000));
        assertEquals("待处理", d.text("sale_af_mana_status"));
        d.tap("sale_af_mana_agree");
        d.top(SaleSureActivity.class);
        d.type("salemana_input_edit", "100.00");
        d.tap("sale_mana_makesure");
        assertTrue(d.waitFor(() -> d.top() instanceof SaleAfManaActivity && "退款成功".equals(d.text("sale_af_mana_status")), 10000));
        // Status 1 is the refunded state, and realMoney is the amount typed on the confirm screen.
        assertEquals(1, refund("TK700201").getIntValue("status"));
        assertEquals(100.0, refund("TK700201").getDoubleValue("realMoney"), 0.001);
        assertTrue(d.find("同意退款") != null);
        // paid from the available money: 1280 - 100; the balance 1580 - 100; pending stays
        JSONObject funds = server.db().obj("funds");
        assertEquals(1180, funds.getDoubleValue("realUseMoney"), 0.001);
        assertEquals(1480, funds.getDoubleValue("countMoney"), 0.001);
        assertEquals(300, funds.getDoubleValue("waitInMoney"), 0.001);
    }

    /** Opens a request by tapping its goods (the newest first), then the decision. */
    private void openSure(String goods, String action) {
        openList();
        // The goods name picks the request: the cardigan is TK700101, and the trousers are
        // TK700201.
        d.tap(goods);
        d.top(SaleAfManaActivity.class);
        assertTrue(d.waitFor(() -> d.find(action) != null, 10000));
        d.tap(action);
        d.top(SaleSureActivity.class);
    }

    @Test
    public void theFilterShowsOneTypeAndAFinishedRequestIsDeleted() {
        openList();
        d.tap("image_right");
        // Choosing the return-with-refund type hides TK700201 and leaves TK700101.
        d.tap("退货退款").tap("确定");
        assertTrue(d.waitFor(() -> d.find("TK700201") == null, 10000));
        assertEquals("TK700101", d.text("sale_after_sale_list_item_number"));

        d.tap("image_right");
        // Refund-only together with refund-succeeded leaves only the finished TK690101, which can
        // then be deleted.
        d.tap("仅退款").tap("退款成功").tap("确定");
        assertTrue(d.waitFor(() -> d.find("TK690101") != null && d.find("TK700101") == null, 10000));
        d.tap("删除");
        d.tap("确定");
        // The server row goes first, then the list drops the item.
        assertTrue(d.waitFor(() -> refund("TK690101") == null, 10000));
        assertTrue(d.waitFor(() -> d.find("TK690101") == null, 10000));
    }

    @Test
    public void aReturnIsAgreedThenItsGoodsReceivedAndRefunded() {
        openSure("羊毛针织开衫", "sale_af_mana_agree");
        // Agreeing to a return needs no amount and moves the request to status 3, waiting for the
        // goods.
        d.tap("sale_mana_makesure");
        assertTrue(d.waitFor(() -> d.top() instanceof SaleAfManaActivity && "待收货".equals(d.text("sale_af_mana_status")), 10000));
        assertEquals(3, refund("TK700101").getIntValue("status"));
        // the available money does not cover the refund of 199: refused, the request waits
        server.db().obj("funds").put("realUseMoney", 150);
        d.tap("sale_af_mana_receive");
        d.top(SaleSureActivity.class);
        d.tap("sale_mana_makesure");
        // The refusal arrives as a toast while the request stays at status 3 and the money is
        // untouched.
        assertTrue(d.waitFor(() -> "可用资金不足，无法退款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertEquals(3, refund("TK700101").getIntValue("status"));
        assertEquals(150, server.db().obj("funds").getDoubleValue("realUseMoney"), 0.001);
        // The funds are restored and the same confirm screen is submitted again, which now
        // succeeds with 199.
        server.db().obj("funds").put("realUseMoney", 1280);
        d.tap("sale_mana_makesure");
        assertTrue(d.waitFor(() -> d.top() instanceof SaleAfManaActivity && "退款成功".equals(d.text("sale_af_mana_status")), 10000));
        assertEquals(199.0, refund("TK700101").getDoubleValue("realMoney"), 0.001);
    }

    @Test
    public void aRefusalNeedsAReasonAndAnAmountAboveTheRefundIsRefused() {
        openSure("高腰阔腿裤", "sale_af_mana_refuse");
        d.tap("sale_mana_makesure");
        // The empty reason is caught on the device, so the toast is there at once, without waiting
        // on the network.
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());
        d.type("sale_mana_surereason", "商品已穿着");
        d.tap("sale_mana_makesure");
        assertTrue(d.waitFor(() -> d.top() instanceof SaleAfManaActivity && "退款失败".equals(d.text("sale_af_mana_status")), 10000));
        assertEquals("商品已穿着", refund("TK700201").getString("refuseReason"));

        d.back();
        d.tap("羊毛针织开衫");
        d.top(SaleAfManaActivity.class);
        assertTrue(d.waitFor(() -> d.find("sale_af_mana_agree") != null, 10000));
        d.tap("sale_af_mana_agree");
        d.top(SaleSureActivity.class);
        d.type("salemana_input_edit", "250");
        d.tap("sale_mana_makesure");
        // 250 is above this request's refund, so the amount is refused before any request is sent.
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        // Waiting 300 ms gives any stray request time to land; the status still being 0 shows none
        // did.
        d.waitNet(300);
        assertEquals(0, refund("TK700101").getIntValue("status"));
    }
}
