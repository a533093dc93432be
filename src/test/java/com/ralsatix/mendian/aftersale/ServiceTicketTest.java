/*
 * Tests the older after-sales service tickets, whose list activities are started by Intent with a
 * list type. One test applies for a return on an order line, checks the stored ticket, and finds
 * it in the progress list. Two tests seed a ticket the platform has accepted through the accepted
 * helper. Whether the buyer received the goods then decides whether the goods are sent back with a
 * waybill or refused at the door.
 */
package com.ralsatix.mendian.aftersale;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.order.AfterSalesOrderListActivity;
import com.ralsatix.mendian.ui.order.ApplyAfterSalesActivity;
import com.ralsatix.mendian.ui.order.SaleServiceDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The older service tickets (nothing attaches their entry, so the host starts them by Intent). */
public class ServiceTicketTest extends AppTestCase {

    private void await(BooleanSupplier condition) {
        // On timeout the failure carries the screen text and the server calls made so far.
        if (!d.waitFor(condition, 10000)) {
            throw new AssertionError("not reached; on screen:\n" + d.screen() + server.calls());
        }
    }

    private JSONArray tickets() {
        return server.db().list("serviceTickets");
    }

    private void list(int type) {
        // TYPE_COMMON lists orders to apply on; TYPE_PROGRESS lists tickets under way.
        d.start(new Intent(RuntimeEnvironment.getApplication(), AfterSalesOrderListActivity.class)
                .putExtra(AfterSalesOrderListActivity.AFTERSALES_LIST_TYPE, type));
    }

    private void choose(String spinner, String option) {
        // The first tap opens the spinner; the second taps the option in its list.
        d.tap(spinner).tap(option);
    }

    @Test
    public void aReturnIsAppliedForOnAnOrderLineAndListed() {
        login();
        list(AfterSalesOrderListActivity.TYPE_COMMON);
        await(() -> d.find("订单号：2026121001") != null);
        d.tap("申请售后");
        d.top(ApplyAfterSalesActivity.class);
        await(() -> "订单号码：2026121001".equals(d.text("apply_info_order_no")));
        d.tap("退货");
        choose("apply_spinner_status", "已收货");
        choose("apply_spinner_num", "2");
        choose("apply_spinner_reason", "质量问题");
        d.type("apply_instructions", "裙摆开线");
        d.tap("提交售后申请");
        await(() -> d.find("查看售后详情") != null);
        // The new ticket is read from index 0, so the ticket list is expected to be empty before
        // the test.
        JSONObject t = tickets().getJSONObject(0);
        assertEquals(0, t.getIntValue("type"));
        assertEquals(2, t.getIntValue("applyReturnCount"));
        // The money asked is the count times the line's unit price: 2 × 89 = 178.
        assertEquals(178, t.getDoubleValue("applyReturnMoney"), 0.001);
        assertEquals("90002", t.getString("orderItemId"));
        d.tap("查看售后详情");
        d.top(SaleServiceDetailActivity.class);
        await(() -> d.find("申请退款金额:  ¥ 178.0") != null);

        list(AfterSalesOrderListActivity.TYPE_PROGRESS);
        await(() -> d.find("服务编号：" + t.getString("idStr")) != null);
        assertEquals("申请中", d.text("aftersales_order_item_status"));
    }

    /** A return ticket on the 春晓 dress that the platform has accepted. */
    private JSONObject accepted(int receiveStatus) {
        // The order line is copied before a product name is attached, so the seeded order itself
        // is not changed.
        JSONObject line = (JSONObject) server.db().find("orders", "orderNo", "2026121001").getJSONArray("orderItems").get(0);
        JSONObject product = new JSONObject();
        product.put("name", line.getString("productName"));
        line = (JSONObject) line.clone();
        line.put("product", product);
        JSONObject t = new JSONObject(true);
        t.put("id", "5001");
        t.put("idStr", "5001");
        t.put("orderNo", 2026121001L);
        t.put("orderNoStr", "2026121001");
        t.put("orderItemId", "90002");
        t.put("orderItem", line);
        t.put("type", 0);
        t.put("status", 2);
        // A receive status of 1 leads to the waybill form, and 2 leads to the refuse-at-the-door
        // button; the two tests below use one each.
        t.put("applyReceiveStatus", receiveStatus);
        t.put("applyReturnCount", 1);
        t.put("applyReturnMoney", 89);
        t.put("examineMemo", "请寄回商品");
        t.put("applyTime", System.currentTimeMillis());
        tickets().add(t);
        return t;
    }

    private void openAccepted() {
        login();
        list(AfterSalesOrderListActivity.TYPE_PROGRESS);
        await(() -> d.find("确认发货") != null);
        d.tap("确认发货");
        d.top(SaleServiceDetailActivity.class);
        await(() -> "服务编号:  5001".equals(d.text("refund_service_number")));
    }

    @Test
    public void theGoodsOfAnAcceptedReturnAreSentBack() {
        JSONObject t = accepted(1);
        openAccepted();
        // Waits until the company spinner has loaded and shows a non-empty choice.
        await(() -> d.find("ns_choose_company") != null && !"".equals(d.text("ns_choose_company")));
        choose("ns_choose_company", "中通快递");
        d.type("refund_et_logistics", "ZT5566");
        d.tap("refund_submit_confirm");
        await(() -> "ZT5566".equals(d.text("refund_dialog_number")));
        d.tap("dialog_confirm");
        // t is the same object held in the db list, so polling it observes the server's update in
        // place.
        await(() -> t.getIntValue("status") == 3);
        // The chosen company is stored as its code.
        assertEquals("zhongtong", t.getString("buyerExpressCom"));
        await(() -> "物流单号:  ZT5566".equals(d.text("refund_logistics_number")));
    }

    @Test
    public void goodsNeverReceivedAreRefusedAtTheDoorInsteadOfSentBack() {
        JSONObject t = accepted(2);
        openAccepted();
        d.tap("确认拒签");
        d.tap("确定");
        await(() -> t.getIntValue("status") == 3);
        // Refusing at the door also moves the ticket to status 3, with a fixed buyer memo.
        assertEquals("买家已拒签", t.getString("buyerMemo"));
    }
}
