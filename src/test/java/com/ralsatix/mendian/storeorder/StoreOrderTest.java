/*
 * Drives the store-order screens end to end and checks both what they show and the order records
 * the requests leave behind: closing, confirming pickup by scan, shipping, paying the platform to
 * ship, changing the carrier, and a supplier's own list. Two helpers log in and open either the
 * list, filtered by an order_state extra, or one order's detail by its id, and each waits until
 * its screen has loaded before returning. Order 7002 starts awaiting pickup and 7001 at status 5,
 * the state the shipping tab lists, so tests that change an order read it back through order().
 */
package com.ralsatix.mendian.storeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.member.storeorder.SaleOrderDeliveryActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreIssuImgActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderDetailActivity;
import com.ralsatix.mendian.ui.member.storeorder.StorePayActivity;
import com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderActivity;
import com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderDetailActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.zxing.activity.CaptureActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The store's sales orders and a supplier's orders. */
public class StoreOrderTest extends AppTestCase {

    /**
     * Each call looks the record up again, so inside a waitFor poll every check reads the order as
     * it stands at that moment; ids are strings here, while the detail screen takes them as long.
     */
    private JSONObject order(String id) {
        return server.db().find("storeOrders", "id", id);
    }

    private void openOrders(int state) {
        login();
        // order_state picks the tab by status number, as the tests below use it: 1 awaiting
        // pickup, 5 to ship, 6 shipped.
        d.start(new Intent(RuntimeEnvironment.getApplication(), StoreOrderActivity.class).putExtra("order_state", state));
        d.waitFor(() -> d.find("store_order_cancle_order") != null, 5000);
    }

    private void openDetail(long id) {
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), StoreOrderDetailActivity.class).putExtra("extra_order_id", id));
        // The number must also contain SO, so the wait ends only once the order's data is on
        // screen, not just its empty layout.
        d.waitFor(() -> d.find("store_order_detail_no") != null && d.text("store_order_detail_no").contains("SO"), 5000);
    }

    @Test
    public void closingAnOrderAwaitingPickupMovesItToClosed() {
        openOrders(1);
        d.tap("关闭订单").tap("确定");
        // Status 3 is closed; the record is polled rather than read once, since the confirm tap
        // only starts the close request.
        assertTrue(d.waitFor(() -> order("7002").getIntValue("orderStatus") == 3, 5000));
        assertTrue(d.waitFor(() -> d.find("关闭订单") == null, 5000));
    }

    @Test
    public void pickupIsConfirmedByScanningTheCustomersCode() {
        openDetail(7002);
        d.tap("确认提货");       // the system asks for the camera, the user allows it
        d.top(CaptureActivity.class);
        // A pickup code is a shop link carrying the order number, here SO7002, the order opened
        // above.
        d.scan("https://m.shop.example/index.html?type=dingdan&orderNumber=SO7002");
        assertTrue(d.waitFor(() -> !(d.top() instanceof CaptureActivity), 5000));
        // 4 is the picked-up status, read only after the scanner has left the top of the stack.
        assertEquals(4, order("7002").getIntValue("orderStatus"));
    }

    @Test
    public void scannerRefusesCodesItCannotUse() {
        openDetail(7002);
        d.tap("确认提货");
        // First an unreadable text, then a well-formed code for order 7001, which is not awaiting
        // pickup: both are refused with a toast, the scanner stays on top and 7001 keeps status 5.
        d.scan("hello");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        d.scan("https://m.shop.example/index.html?type=dingdan&orderNumber=SO7001");
        assertTrue(d.waitFor(() -> "该订单不是待提货订单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        d.top(CaptureActivity.class);
        assertEquals(5, order("7001").getIntValue("orderStatus"));
    }

    @Test
    public void shippingWithCarrierAndNumberMarksTheOrderShipped() {
        openOrders(5);
        d.tap("发货");
        d.top(SaleOrderDeliveryActivity.class);
        // The delivery screen fills in the order number after it opens, so the first confirm tap
        // waits until SO7001 is shown.
        d.waitFor(() -> "SO7001".equals(d.text("sale_order_delivery_order_no_tv")), 5000);
        d.tap("sale_order_delivery_confirm");
        // With no tracking number the confirm is refused by a toast, and the order keeps its
        // status.
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        d.type("sale_order_delivery_number_et", "SF1234567");
        d.tap("sale_order_delivery_confirm");
        assertTrue(d.waitFor(() -> order("7001").getIntValue("orderStatus") == 6, 5000));
        assertEquals("SF1234567", order("7001").getString("expressNo"));
        // No carrier was chosen, so the record holds the one the screen had preselected.
        assertEquals("顺丰速运", order("7001").getString("expreeSupplierCnname"));
        d.waitFor(() -> "发货成功".equals(d.text("title_bar_title")), 5000);
        d.tap("sale_order_delivery_confirm");
        // Reopening the detail shows the tracking number the shipment saved.
        openDetail(7001);
        assertEquals("SF1234567", d.text("store_order_logistics_order"));
    }

    private void openPlatformShipping() {
        openOrders(5);
        d.tap("平台代发");
        d.waitFor(() -> d.top() instanceof StoreIssuImgActivity, 5000);
        // The real-price field starts empty, so the wait ends once the quote for platform shipping
        // has arrived.
        d.waitFor(() -> !"".equals(d.text("store_isuu_details_real_price")), 5000);
    }

    @Test
    public void platformShippingIsPaidFromTheBalance() {
        openPlatformShipping();
        d.tap("store_isuu_buttonPay");
        d.top(StorePayActivity.class);
        // The balance is read after the pay screen opens but before paying, so the check below
        // measures just this payment.
        double before = server.db().obj("funds").getDoubleValue("realUseMoney");
        d.tap("store_pay_pay").tap("付款");
        // display turns 1 once the store order has been handed to the platform; the refusal test
        // below expects it to stay 0.
        assertTrue(d.waitFor(() -> order("7001").getIntValue("display") == 1, 5000));
        // 107 is taken from the balance: goods 99 plus postage 8, the split the purchase record
        // shows below.
        assertEquals(before - 107, server.db().obj("funds").getDoubleValue("realUseMoney"), 0.001);
        JSONArray orders = server.db().list("orders");
        // The purchase order the payment created is taken to be the last one in the list.
        JSONObject purchase = orders.getJSONObject(orders.size() - 1);
        assertEquals("7001", purchase.getString("shopMemberOrderId"));
        assertEquals(99, purchase.getDoubleValue("totalPay"), 0.001);
        assertEquals(8, purchase.getDoubleValue("totalExpressMoney"), 0.001);
        d.waitFor(() -> d.top() instanceof OrderDetailsActivity, 5000);
        d.top(OrderDetailsActivity.class);
        // the platform's order as the store's other purchase orders: goods 99 and postage 8 paid
        assertTrue(d.waitFor(() -> "107.00".equals(d.text("order_details_real_price")), 5000));
        assertEquals("订单编号：" + purchase.getString("orderNo"), d.text("order_details_order_id"));
        assertEquals("联系电话：13900000002", d.text("order_details_address_phone"));
    }

    @Test
    public void platformShippingIsRefusedWhenTheBalanceIsShort() {
        // A balance of 50 is below the 107 the payment needs, so it is refused with a toast and
        // the order stays at display 0.
        server.db().obj("funds").put("realUseMoney", 50);
        openPlatformShipping();
        d.tap("store_isuu_buttonPay").tap("store_pay_pay").tap("付款");
        assertTrue(d.waitFor(() -> "进货专属金余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals(0, order("7001").getIntValue("display"));
    }

    @Test
    public void aShippedOrdersNumberIsCopiedItsCarrierChangedAndItsBuyerChattedWith() {
        openOrders(6);
        assertEquals("139.00", d.text("store_new_order_view_price_rmb"));
        d.tap("store_order_item_header");
        d.top(StoreOrderDetailActivity.class);
        d.waitFor(() -> "SF0001".equals(d.text("store_order_logistics_order")), 5000);
        // the same paid total as the list's row: 129.00 and the freight 10.00
        assertEquals("￥139.00", d.text("store_order_real_pay_price"));
        d.tap("复制");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the order number, not the tracking number shown beside it.
        assertEquals("SO7004", clip.getPrimaryClip().getItemAt(0).getText().toString());
        d.tap("更换快递").tap("确定");
        // Confirming a carrier change before choosing a carrier is refused with a toast.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        d.tap("sale_order_delivery_express_spinner").tap("中通快递");
        d.type("sale_order_delivery_number_et", "ZT7777").tap("确定");
        // The detail is polled until it shows the new tracking number, since the change is sent to
        // the server first.
        assertTrue(d.waitFor(() -> "ZT7777".equals(d.text("store_order_logistics_order")), 5000));
        assertEquals("中通快递", order("7004").getString("expreeSupplierCnname"));
        d.tap("联系客户");
        d.top(ChatActivity.class);
    }

    @Test
    public void aSupplierListsItsOrdersByStatusAndOpensOne() {
        // The store becomes supplier 9 before login, and the is_supplier flag is saved before the
        // app launches, so the 我的 page is built with both in place.
        server.db().store().put("supplierId", 9);
        login();
        PreferencesUtils.saveBoolean("is_supplier", true);
        d.launch();
        d.tap("我的");
        d.tap("self_supplier_fragment_order_send");
        d.top(SupplierOrderActivity.class);
        assertTrue(d.waitFor(() -> d.find("2026-12-05 14:00:00") != null, 5000));
        // Of the two supplier orders, only the earlier belongs to this tab; the later one has
        // another status and must stay out.
        assertTrue(d.find("2026-12-06 16:00:00") == null);
        assertEquals("305.00", d.text("supplier_new_order_view_price_rmb"));
        d.tap("supplier_order_item_header");
        d.top(SupplierOrderDetailActivity.class);
        assertTrue(d.waitFor(() -> "订单号: 8001".equals(d.text("supplier_order_detail_no")), 5000));
        // goods 297 and freight 8, as the list's total
        assertEquals("￥305.00", d.text("supplier_order_real_pay_price"));
    }
}
