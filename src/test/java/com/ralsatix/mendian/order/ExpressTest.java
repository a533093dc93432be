/*
 * Opens shipment tracking from three places and checks that the carrier, waybill number and
 * tracking steps shown match server.db(). The three are a shipped purchase order in the order
 * list, a supplier order and a store sales order. The sales order is edited in place on the server
 * before its screen is started, so the screen reads the carrier and number put there.
 */
package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderDetailActivity;
import com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderActivity;
import com.ralsatix.mendian.ui.order.ExpressDetailsActivity;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.aftersale.LogisticsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A shipment's carrier and tracking steps as the stand-in holds them. */
public class ExpressTest extends OrderTestCase {

    @Test
    public void aShippedPurchaseOrdersCarrierAndStepsFromTheOrderList() {
        // shipped(), from OrderTestCase, prepares the shipped purchase order, and tab 50 lists it
        // with its tracking button.
        shipped();
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_state", 50));
        await(() -> d.find("查看物流") != null);
        d.tap("查看物流");
        d.top(ExpressDetailsActivity.class);
        // The details load after the screen opens, so the first header line is awaited before the
        // rest are read directly.
        await(() -> "承运来源：中通快递".equals(d.text("express_details_order_source")));
        assertEquals("订单状态：已发货", d.text("express_details_order_status"));
        assertEquals("运单号码：ZT778899001", d.text("express_details_order_waybill"));
        assertEquals("商品件数：3", d.text("express_details_order_goods_num"));
        // The step is checked in the whole screen text, where its time and place form one line.
        await(() -> d.screen().contains("2026-12-12 08:30:00 【杭州市】快件已到达 杭州西湖营业部"));
    }

    @Test
    public void aSupplierOrderAndASalesOrderAreTrackedStepByStep() {
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), SupplierOrderActivity.class).putExtra("order_state", 50));
        await(() -> d.find("supplier_order_see_logistics") != null);
        d.tap("supplier_order_see_logistics");
        d.top(LogisticsDetailActivity.class);
        await(() -> "ZT123456".equals(d.text("logistics_detail_express_number")));
        assertEquals("中通快递", d.text("logistics_detail_express_company"));
        // On this screen a step shows its time and its description on two lines.
        assertEquals("2026-12-07 18:00:00\n【杭州市】快件已从 杭州转运中心 发出", d.text("logistics_item_content_tv"));
        d.back();

        // Status 6 plus a carrier and number are set on sale 7001 before its detail opens, which
        // then shows the number and a logistics button.
        JSONObject sale = server.db().find("storeOrders", "id", "7001");
        sale.put("orderStatus", 6);
        sale.put("expreeSupplierCnname", "顺丰速运");
        sale.put("expressNo", "SF1029384756");
        d.start(new Intent(RuntimeEnvironment.getApplication(), StoreOrderDetailActivity.class).putExtra("extra_order_id", 7001L));
        await(() -> "SF1029384756".equals(d.text("store_order_logistics_order")));
        d.tap("store_order_logistics_button");
        d.top(LogisticsDetailActivity.class);
        await(() -> "SF1029384756".equals(d.text("logistics_detail_express_number")));
        // Only the ending of the step text is compared, so the time before it does not matter.
        assertTrue(d.text("logistics_item_content_tv").endsWith("已签收，签收人：张小店"));
    }
}
