/*
 * Tests after-sales that the store itself applies for on a purchase order, and then follows.
 * openOrder puts the seeded order into a status and opens its detail's after-sale entry. applied
 * instead seeds a refund row as the platform left it and moves the order into the after-sale
 * status 80; openDetail then reaches that row through the account page. The asserts cover the
 * refund rows, the order row and the text on screen.
 */
package com.ralsatix.mendian.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.order.aftersale.ReturnAndDeliverActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterRefundActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleDetailActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleOrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** An after-sale on a purchase order, applied for from its detail, then followed. */
public class StoreAfterSaleTest extends AppTestCase {

    /** The seed's 春晓 order (217 of goods, 6 of postage), shipped by the platform. */
    private static final String ORDER = "2026121001";

    /** Waits for what the user should see (or the stand-in hold); fails with the screen. */
    private void await(BooleanSupplier condition) {
        if (!d.waitFor(condition, 10000)) {
            throw new AssertionError("not reached; on screen:\n" + d.screen() + server.calls());
        }
    }

    private JSONObject order() {
        // The order is looked up again on each call, so edits made through it land on the row held
        // in the db.
        return server.db().find("orders", "orderNo", ORDER);
    }

    private JSONArray refunds() {
        return server.db().list("refundOrders");
    }

    private void openOrder(int status) {
        // The status is written before login, so the first load of the list already shows the
        // order in that state.
        order().put("orderStatus", status);
        order().remove("dealTime");
        login();
        // The order_state extra opens the list on the tab for that status.
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_state", status));
        await(() -> d.find("查看订单") != null);
        d.tap("查看订单");
        d.top(OrderDetailsActivity.class);
        await(() -> "申请售后".equals(d.text("order_details_button_left_grey")));
        d.tap("申请售后");
    }

    /** An after-sale the store applied for, as the platform has now left it. */
    private JSONObject applied(int type, int refundStatus) {
        JSONObject r = new JSONObject(true);
        // The id comes from the db's next id, as a string.
        r.put("refundOrderId", String.valueOf(server.db().nextId()));
        r.put("orderNo", ORDER);
        r.put("phone", PHONE);
        r.put("refundType", type);
        r.put("refundStatus", refundStatus);
        r.put("refundCost", 89);
        r.put("refundReason", "质量问题");
        r.put("platformInterveneState", 0);
        r.put("applyTime", "2026-12-10 10:00:00");
        r.put("updateTime", System.currentTimeMillis());
        r.put("actionLogList", new JSONArray());
        refunds().add(r);
        // The order enters status 80 and keeps 50 as the status to return to; cancelling restores
        // it.
        order().put("statusBeforeRefund", 50);
        order().put("orderStatus", 80);
        order().put("refundOrderId", r.getString("refundOrderId"));
        return r;
    }

    private void openDetail() {
        login();
        d.launch();
        d.tap("我的");
        d.tap("account_fragment_order_success");
        d.top(StoreAfterSaleOrderListActivity.class);
        await(() -> d.find("store_after_sale_list_item_status") != null);
        d.tap("store_after_sale_list_item_status");
        d.top(StoreAfterSaleDetailActivity.class);
        await(() -> ORDER.equals(d.text("store_after_sale_detail_orderno_tv")));
    }

    @Test
    public void aShippedOrdersGoodsAreReturnedForARefundWithAPhoto() throws Exception {
        // A 40×40 red PNG is written to the cache dir so the picker has a real file to hand back.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openOrder(50);
        d.top(StoreAfterSaleActivity.class);
        d.tap("退货退款");
        d.top(StoreAfterRefundActivity.class);
        // For a shipped order the most is the 217 of goods, with the 6 of postage excluded.
        await(() -> "最多退￥217.0(不含发货快递费￥6.0)".equals(d.text("store_after_price_text")));
        d.tap("store_after_reasons_layout").tap("尺码不合适");
        d.type("store_order_refund_edit_price", "100");
        // After the tap, pick hands the file path to the image chooser.
        d.tap("＋添加图片").pick(photo.getPath());
        d.tap("提交");
        await(() -> refunds().size() == 1);
        JSONObject r = refunds().getJSONObject(0);
        // Type 2 comes from the return-with-refund choice; refund only is type 1.
        assertEquals(2, r.getIntValue("refundType"));
        assertEquals(100, r.getDoubleValue("refundCost"), 0.001);
        assertEquals("尺码不合适", r.getString("refundReason"));
        // The proof image is uploaded, and its server URL is what gets stored.
        assertTrue(r.getString("refundProofImages").startsWith(server.base() + "/mendian/"));
        assertEquals(80, order().getIntValue("orderStatus"));
        await(() -> d.find("售后申请已提交，请等待平台处理") != null);
    }

    @Test
    public void myAfterSaleIsListedShownInFullAndCancelled() {
        applied(1, 1);
        openDetail();
        // Refund status 1 shows as waiting for the platform, and type 1 as refund only.
        assertEquals("待平台处理", d.text("order_details_order_status"));
        assertEquals("仅退款", d.text("store_after_sale_detail_type_tv"));
        d.tap("撤销售后");
        await(() -> "已撤销".equals(d.text("order_details_order_status")));
        assertEquals(50, order().getIntValue("orderStatus"));
        // Cancelling also clears the link from the order to the refund.
        assertNull(order().get("refundOrderId"));
    }

    @Test
    public void theGoodsOfAnAgreedReturnAreSentBackAndTheDetailShowsTheWaybill() {
        JSONObject r = applied(2, 2);
        openDetail();
        // Status 2 waits for the goods to be returned; after shipping it becomes 3, waiting for
        // the platform to receive them.
        assertEquals("待退货", d.text("order_details_order_status"));
        d.tap("立即退货");
        d.top(ReturnAndDeliverActivity.class);
        await(() -> String.valueOf(d.text("return_deliver_address_details")).contains("门店宝售后部"));
        d.type("return_and_deliver_number_et", "SF20261212");
        d.tap("确认发货");
        // The detail joins the express company name and the waybill with " : ".
        await(() -> "顺丰速运 : SF20261212".equals(d.text("order_details_status_express_company_tv")));
        assertEquals(3, r.getIntValue("refundStatus"));
        assertEquals("待平台收货", d.text("order_details_order_status"));
    }

    @Test
    public void aRefusedAfterSaleIsTakenToThePlatform() {
        // Status 5 with the store's refusal reason makes the detail show that reason and offer
        // platform intervention.
        JSONObject r = applied(1, 5);
        r.put("storeRefuseReason", "商品已影响二次销售");
        openDetail();
        assertEquals("商品已影响二次销售", d.text("store_after_sale_detail_refuse_reason_tv"));
        d.tap("申请平台介入");
        await(() -> d.find("确定") != null);
        // The intervention is recorded on the server before the dialog is confirmed.
        assertEquals(1, r.getIntValue("platformInterveneState"));
        d.tap("确定");
        await(() -> "平台介入中".equals(d.text("order_details_order_status_desc")));
    }

    @Test
    public void withoutAReasonNothingIsAppliedFor() {
        openOrder(50);
        d.tap("仅退款");
        d.top(StoreAfterRefundActivity.class);
        // Refund only on a shipped order prefills the most refundable amount, 217.0.
        await(() -> "217.0".equals(d.text("store_order_refund_edit_price")));
        d.tap("提交");
        // Waiting 300 ms gives any request time to land; none is sent without a reason.
        d.waitNet(300);
        assertEquals("退款原因必填", ShadowToast.getTextOfLatestToast());
        assertEquals(0, refunds().size());
        assertEquals(50, order().getIntValue("orderStatus"));
    }

    @Test
    public void anAmountAboveTheMostIsCutToIt() {
        openOrder(50);
        d.tap("仅退款");
        d.top(StoreAfterRefundActivity.class);
        await(() -> "217.0".equals(d.text("store_order_refund_edit_price")));
        d.type("store_order_refund_edit_price", "300");
        // Typing 300 is cut back to 217.0 with a toast, and 217 is what gets submitted.
        assertEquals("217.0", d.text("store_order_refund_edit_price"));
        assertEquals("最大可退款金额为217.0", ShadowToast.getTextOfLatestToast());
        d.tap("store_after_reasons_layout").tap("质量问题");
        d.tap("提交");
        await(() -> refunds().size() == 1);
        assertEquals(217, refunds().getJSONObject(0).getDoubleValue("refundCost"), 0.001);
        assertEquals(1, refunds().getJSONObject(0).getIntValue("refundType"));
    }

    @Test
    public void anUnshippedOrderIsRefundedInFullWithItsPostage() {
        // An unshipped order in status 10 goes straight to the refund screen.
        openOrder(10);
        d.top(StoreAfterRefundActivity.class);
        // Nothing has shipped, so the postage is refunded too: 217 + 6 = 223. The amount field is
        // locked.
        await(() -> "最多退￥223.0".equals(d.text("store_after_price_text")));
        assertEquals("申请退款", d.text("title_bar_title"));
        assertTrue(!d.find("store_order_refund_edit_price").isEnabled());
        d.tap("store_after_reasons_layout").tap("未收到货");
        d.tap("提交");
        await(() -> refunds().size() == 1);
        assertEquals(223, refunds().getJSONObject(0).getDoubleValue("refundCost"), 0.001);
        assertEquals(80, order().getIntValue("orderStatus"));
    }
}
