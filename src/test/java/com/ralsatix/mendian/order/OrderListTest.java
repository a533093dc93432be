/*
 * Checks the purchase order list per status tab, and its row actions, against server.db(). open
 * marks the store VIP, logs in, starts OrderActivity on the tab given by order_state and waits for
 * a row; -10 shows every order, 0 the unpaid and 50 the shipped. Actions are verified on the
 * server's order objects. Stock and coupon counts show what a cancel or an expiry gives back. The
 * search test reaches the same list through SearchActivity.
 */
package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.ui.search.SearchOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My purchase orders by status; cancel, confirm receipt, pay; search by keyword. */
public class OrderListTest extends OrderTestCase {

    private void open(int status) {
        server.db().store().put("vip", 1);
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_state", status));
        await(() -> d.find("order_id") != null);
    }

    @Test
    public void eachTabShowsTheOrdersOfItsStatus() {
        // The unpaid order, two at 39 plus 6 postage, lists at 84.00; the all tab holds it and the
        // two other orders, three rows.
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        shipped();
        open(-10);
        assertEquals("订单号：" + unpaid.getString("orderNoStr"), d.text("order_id"));
        assertEquals("84.00", d.text("new_order_view_price_rmb"));
        assertEquals(3, ((ListView) d.find("order_list_view")).getAdapter().getCount());

        // Switching tabs reloads the list: only the shipped order shows under 待收货, only DONE under
        // 已完成, and 待发货 is empty here.
        d.tap("待收货");
        await(() -> ("订单号：" + SHIPPED).equals(d.text("order_id")));
        assertEquals("已发货", d.text("new_order_view_state"));
        assertEquals(1, ((ListView) d.find("order_list_view")).getAdapter().getCount());
        d.tap("已完成");
        await(() -> ("订单号：" + DONE).equals(d.text("order_id")));
        d.tap("待发货");
        await(() -> d.find("您还没有相关的订单") != null);
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReasonAndItsStockAndCouponComeBack() {
        JSONObject unpaid = unpaidOrder(100201, 4, 39, 6);
        JSONObject coupon = drawnCoupon("501");
        // The coupon is marked used and linked to the order through couponIds, so the cancel has a
        // coupon to give back.
        coupon.put("used", 1);
        unpaid.put("couponIds", new JSONArray());
        unpaid.getJSONArray("couponIds").add(coupon.getString("id"));
        open(0);
        d.tap("取消订单");
        d.tap("确定");
        await(() -> unpaid.getIntValue("orderStatus") == 100);
        // Confirming the dialog at once records 不想买了 as the reason.
        assertEquals("不想买了", unpaid.getString("cancelReason"));
        // Stock reads 50 again and the coupon is unused, so both were returned; the emptied tab
        // then shows its no-orders text.
        assertEquals(50, stock(100201));
        assertEquals(0, coupon.getIntValue("used"));
        await(() -> d.find("您还没有相关的订单") != null);
    }

    @Test
    public void anUnpaidOrderWhoseTimeToPayRanOutIsClosedAndItsStockIsBack() {
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        // An expiredTime one second in the past makes the order overdue when the list loads; it
        // shows as closed, is set to 100 on the server and its stock returns.
        unpaid.put("expiredTime", System.currentTimeMillis() - 1000);
        open(-10);
        assertEquals("订单号：" + unpaid.getString("orderNoStr"), d.text("order_id"));
        assertEquals("交易关闭", d.text("new_order_view_state"));
        assertEquals(100, unpaid.getIntValue("orderStatus"));
        assertEquals(50, stock(100201));
    }

    @Test
    public void receiptIsRefusedWhileAnAfterSaleIsUnderWay() {
        // With disableConfirmationReceipt set, the tap only toasts: no confirmation dialog opens
        // and the order stays at 50.
        shipped().put("disableConfirmationReceipt", true);
        open(50);
        d.tap("确认收货");
        assertTrue(toast("此订单有\"售后\"进行中，暂停确认收货功能"));
        assertNull(d.find("确认收货表示您对交易无异议，交易成功后您将不能申请售后，确定收货吗?"));
        assertEquals(50, order(SHIPPED).getIntValue("orderStatus"));
    }

    @Test
    public void aShippedOrderIsConfirmedReceived() {
        shipped();
        open(50);
        d.tap("确认收货");
        // Confirming moves the order to 70, and it leaves the shipped tab, which is then empty.
        d.tap("确认");
        await(() -> order(SHIPPED).getIntValue("orderStatus") == 70);
        await(() -> d.find("您还没有相关的订单") != null);
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        open(0);
        d.tap("付款");
        // The cashier receives the orderNo as its order_id extra and shows the 84.0 total.
        PayGateActivity cashier = d.top(PayGateActivity.class);
        assertEquals(unpaid.getString("orderNo"), cashier.getIntent().getStringExtra("order_id"));
        assertEquals("￥84.0", d.text("pay_gate_real_pay"));
    }

    @Test
    public void ordersAreFoundByAGoodsNameInTheirLines() {
        open(-10);
        d.tap("image_right");
        d.top(SearchActivity.class);
        // The keyword matches a goods name in an order's lines and finds only the shipped order.
        d.type("search_layout_edittext", "雪纺");
        d.tap("search_layout_search");
        d.top(SearchOrderActivity.class);
        await(() -> ("订单号：" + SHIPPED).equals(d.text("order_id")));
        assertEquals(1, ((ListView) d.find("order_list_view")).getAdapter().getCount());
    }
}
