package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.ui.search.SearchOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J27: my purchase orders by status; cancel, confirm receipt, pay; search by keyword. */
public class OrderListTest extends OrderTestCase {

    private void open(int status) {
        server.db().store().put("vip", 1);
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_state", status));
        await(() -> d.find("order_id") != null);
    }

    @Test
    public void eachTabShowsTheOrdersOfItsStatus() {
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        shipped();
        open(-10);
        assertEquals("订单号：" + unpaid.getString("orderNoStr"), d.text("order_id"));
        assertEquals("84.00", d.text("new_order_view_price_rmb"));
        assertEquals(3, ((ListView) d.find("order_list_view")).getAdapter().getCount());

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
    public void anUnpaidOrderIsCancelledWithAReasonAndItsStockComesBack() {
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        open(0);
        d.tap("取消订单");
        d.tap("确定");
        await(() -> unpaid.getIntValue("orderStatus") == 100);
        assertEquals("不想买了", unpaid.getString("cancelReason"));
        assertEquals(50, stock(100201));
        await(() -> d.find("您还没有相关的订单") != null);
    }

    @Test
    public void aShippedOrderIsConfirmedReceived() {
        shipped();
        open(50);
        d.tap("确认收货");
        d.tap("确认");
        await(() -> order(SHIPPED).getIntValue("orderStatus") == 70);
        await(() -> d.find("您还没有相关的订单") != null);
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        open(0);
        d.tap("付款");
        PayGateActivity cashier = d.top(PayGateActivity.class);
        assertEquals(unpaid.getString("orderNo"), cashier.getIntent().getStringExtra("order_id"));
        assertEquals("￥84.0", d.text("pay_gate_real_pay"));
    }

    @Test
    public void ordersAreFoundByAGoodsNameInTheirLines() {
        open(-10);
        d.tap("image_right");
        d.top(SearchActivity.class);
        d.type("search_layout_edittext", "雪纺");
        d.tap("search_layout_search");
        d.top(SearchOrderActivity.class);
        await(() -> ("订单号：" + SHIPPED).equals(d.text("order_id")));
        assertEquals(1, ((ListView) d.find("order_list_view")).getAdapter().getCount());
    }
}
