/*
 * Drives the goods detail screen through the driver d against the StubServer's data. The first
 * test reaches the screen from a stock row as a store without VIP and follows the VIP gate to an
 * unfinished payment. The second test sets the VIP flag and a default address before starting the
 * screen directly for product 1001. Both tests call login() first, so the session exists before
 * any screen asks the server for data.
 */
package com.ralsatix.mendian.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A goods item's pictures, ladder prices as the VIP gate shows them, postage, brand, coupons. */
public class GoodsDetailTest extends AppTestCase {

    @Test
    public void aGoodsOpenedFromTheStockTabShowsMaskedPricesToAStoreThatIsNotVip() {
        login();
        d.launch();
        d.tap("member_main_stock");
        assertTrue(d.waitFor(() -> d.find("碎花雪纺连衣裙") != null, 10000));
        View row = d.find("碎花雪纺连衣裙");
        // The found view is the name's text inside a row. Climbing parents until the parent is the
        // RecyclerView yields the row itself, so the click hits that row's own image and not some
        // other row's.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.stock_item_image).performClick();
        // Lets the click start the detail screen before d.top checks which screen is on top.
        d.idle();
        d.top(GoodsDetailActivity.class);
        // Waiting until the postage text is present and non-empty keeps the assertions below from
        // reading a screen that is still loading.
        assertTrue(d.waitFor(() -> d.text("goods_detail_postage") != null && !d.text("goods_detail_postage").isEmpty(), 10000));
        assertEquals("碎花雪纺连衣裙", d.text("goods_detail_name"));
        // Without VIP the first ladder price is masked as three asterisks, while the second step's
        // quantity range stays readable.
        assertEquals("***", d.text("goods_detail_mark_one_price"));
        assertEquals("10-29件", d.text("goods_detail_mark_two_text"));
        assertEquals("参考运费:  ¥10.00", d.text("goods_detail_postage"));
        assertEquals("春晓", d.text("goods_detail_brand_name"));
        assertTrue(d.waitFor(() -> d.find("满300元可用") != null, 10000));

        // The ladder strip leads to the VIP gate. Pressing open records one payment, but the
        // store's vip flag stays 0 because the payment never completes.
        d.tap("vip_memberLadder_linear");
        d.top(OpenVipActivity.class);
        assertTrue(d.waitFor(() -> d.screen().contains("您的门店还不是VIP会员"), 10000));
        d.tap("立即开通");
        assertTrue(d.waitFor(() -> d.screen().contains("支付未完成"), 10000));
        assertEquals(1, server.db().list("vipPayments").size());
        assertEquals(0, server.db().store().getIntValue("vip"));
    }

    @Test
    public void vipStoreSeesTheLadderThePostageToItsAddressAndAPictureFullSize() {
        // The store is made VIP and given a default address before login, so the detail loaded
        // afterwards sees both. Postage changes from 10.00 to 6.00 and real ladder prices replace
        // the mask.
        server.db().store().put("vip", 1);
        JSONObject address = new JSONObject();
        address.put("phone", PHONE);
        address.put("provinceName", "浙江省");
        address.put("isDefault", true);
        server.db().list("addresses").add(address);
        login();
        open(1001);
        assertEquals("89.00", d.text("goods_detail_mark_one_price"));
        assertEquals("参考运费:  ¥6.00", d.text("goods_detail_postage"));
        assertEquals("79.00", d.text("goods_detail_mark_three_price"));
        // For a VIP store the gate strip is not shown at all, so find returns null.
        assertNull(d.find("vip_memberLadder_linear"));

        d.tap("goods_detail_head_img");
        d.top(MyPhotoPagerActivity.class);
        // The head image opens the pager on the first of the goods' two pictures.
        assertEquals("1/2", d.text("photo_pager_indicator"));
    }

    /**
     * Starts the detail directly with the product id extra, skipping the tabs, and uses the filled
     * postage text as the sign that loading has finished.
     */
    private void open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, productId);
        d.start(intent);
        assertTrue(d.waitFor(() -> d.text("goods_detail_postage") != null && !d.text("goods_detail_postage").isEmpty(), 10000));
    }
}
