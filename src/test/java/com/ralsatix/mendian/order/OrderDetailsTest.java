/*
 * Opens one purchase order from the order list and checks its details screen against the order in
 * server.db(). It covers status texts, the address, price lines and the after-sale log. It also
 * covers copying the order number, confirming receipt, and an unpaid order's countdown and
 * cancelling. openFromList takes the tab to open, taps its first view-order button and waits until
 * the status text is filled, since the details arrive after the screen starts. The last test shows
 * that the countdown stops once its screen is gone.
 */
package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** One purchase order from the list: status, countdown, address, prices, after-sale log, actions. */
public class OrderDetailsTest extends OrderTestCase {

    private void openFromList(int status) {
        server.db().store().put("vip", 1);
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_state", status));
        await(() -> d.find("查看订单") != null);
        d.tap("查看订单");
        d.top(OrderDetailsActivity.class);
        await(() -> d.find("order_details_order_status") != null && !d.text("order_details_order_status").isEmpty());
    }

    @Test
    public void aShippedOrderInFullItsNumberCopiedAndItsReceiptConfirmed() {
        // The shipped order gets an empty refundLog with one entry added, so the after-sale line
        // shows just that entry's name.
        JSONObject log = new JSONObject();
        log.put("time", 1796900000000L);
        log.put("name", "买家已撤销退款申请");
        shipped().put("refundLog", new JSONArray());
        order(SHIPPED).getJSONArray("refundLog").add(log);
        openFromList(50);
        assertEquals("已发货", d.text("order_details_order_status"));
        assertEquals("【杭州市】快件已到达 杭州西湖营业部", d.text("order_details_order_status_desc"));
        assertEquals("收货人：张小店", d.text("order_details_address_name"));
        assertEquals("收货地址：浙江省杭州市西湖区文三路88号", d.text("order_details_address_details"));
        // Goods 217 plus 6 postage gives the 223.00 to pay.
        assertEquals("￥217.00", d.text("order_details_goods_total_price"));
        assertEquals("223.00", d.text("order_details_real_price"));
        assertEquals("快递 ￥6.00", d.text("order_details_goods_and_express_item_express"));
        assertEquals("买家已撤销退款申请", d.text("operation_introduce"));
        assertEquals("申请售后", d.text("order_details_button_left_grey"));
        assertEquals("查看物流", d.text("order_details_button_grey"));

        d.tap("复制");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number itself on the clipboard.
        assertEquals(SHIPPED, clip.getPrimaryClip().getItemAt(0).getText().toString());

        d.tap("确认收货");
        await(() -> d.find("确认收到宝贝了吗？") != null);
        d.tap("确定");
        await(() -> "交易成功".equals(d.text("order_details_order_status")));
        // Confirming through the question dialog moves the order to status 70, and the screen
        // drops both the confirm and after-sale buttons.
        assertEquals(70, order(SHIPPED).getIntValue("orderStatus"));
        assertNull(d.find("确认收货"));
        assertNull(d.find("申请售后"));
    }

    @Test
    public void anUnpaidOrderCountsDownShowsItsCouponAndIsCancelled() {
        // Two units at 39 with 6 postage; with a 10 discount totalPay is 68, and the screen adds
        // the postage back, 68 + 6 = 74.
        JSONObject unpaid = unpaidOrder(100201, 2, 39, 6);
        unpaid.put("discountAmount", 10);
        unpaid.put("totalPay", 68);
        openFromList(0);
        assertEquals("待付款", d.text("order_details_order_status"));
        assertEquals("为您的订单保留", d.text("order_details_order_status_desc"));
        // Only the hour marker is checked, since the remaining time depends on when the test runs.
        assertTrue(d.text("order_details_order_count_down").contains("时"));
        assertEquals("-￥10.00", d.text("order_details_total_preferential"));
        assertEquals("74.00", d.text("order_details_real_price"));

        d.tap("取消订单");
        d.tap("确定");
        await(() -> d.top() instanceof OrderActivity);
        // Cancelling sets status 100 and returns to the list with a toast.
        assertEquals(100, unpaid.getIntValue("orderStatus"));
        assertTrue(toast("取消订单成功"));
    }

    @Test
    public void theCountdownStopsWithTheScreenAfterAVisitToTheCashier() {
        unpaidOrder(100201, 1, 39, 6);
        openFromList(0);
        // The view is held so it can still be read after its activity has closed.
        TextView countDown = (TextView) d.find("order_details_order_count_down");
        d.tap("付款");
        await(() -> d.top() instanceof PayGateActivity);
        d.back();
        await(() -> d.top() instanceof OrderDetailsActivity);
        // the order loads again (its progress dialog would take the back press)
        d.quiet();
        d.back();
        await(() -> d.top() instanceof OrderActivity);
        String shown = countDown.getText().toString();
        // Three seconds of main-looper time pass; if the countdown kept ticking after its screen
        // closed, the text would differ from the one read before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, countDown.getText().toString());
    }
}
