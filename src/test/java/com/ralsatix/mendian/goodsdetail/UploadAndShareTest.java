/*
 * Covers putting a platform goods into the store under the store's own name and price, both from
 * the detail screen and from a stock row. It also covers the share command, which is copied for
 * pasting, and another store's command on the clipboard, which opens its goods when the main
 * screen starts. Results are checked on screen and in the StubServer's collections (shopProducts,
 * shareCommands, goods). uploadButton reads a stock row's button by matching the name text of each
 * row the list currently holds.
 */
package com.ralsatix.mendian.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.product.ProductDialogActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-key upload into the store with the owner's name and price; the share command, copied, and opened by another store. */
public class UploadAndShareTest extends AppTestCase {

    @Test
    public void aPlatformGoodsGoesIntoTheStoreWithItsOwnNameAndPrice() {
        open(1001);
        d.tap("一键上架");
        d.type("upload_product_name", "夏日碎花裙");
        // Price checks run before anything reaches the server. Zero gives one toast and a lone dot
        // gives another; only the valid 129 is saved.
        d.type("upload_product_price", "0");
        d.tap("upload_product_ok");
        assertEquals("商品价格不能为零", String.valueOf(ShadowToast.getTextOfLatestToast()));
        d.type("upload_product_price", ".");
        d.tap("upload_product_ok");
        assertEquals("商品价格格式不正确", String.valueOf(ShadowToast.getTextOfLatestToast()));

        d.type("upload_product_price", "129");
        d.tap("upload_product_ok");
        assertTrue(d.waitFor(() -> "已上架".equals(d.text("goods_detail_upload")), 10000));
        // The saved record carries the typed name, and the typed 129 is stored as "129.00".
        JSONObject p = server.db().find("shopProducts", "productId", 1001);
        assertEquals("夏日碎花裙", p.getString("name"));
        assertEquals("129.00", p.getString("price"));

        // the stock tab's row of the goods shows it uploaded; another's can still be
        d.launch().tap("member_main_stock");
        // uploadButton returns null while the list or row is not yet laid out, so the wait also
        // covers the list's loading.
        assertTrue(d.waitFor(() -> "已上传".equals(uploadButton("碎花雪纺连衣裙")), 10000));
        assertEquals("一键上传", uploadButton("休闲牛仔夹克"));
    }

    @Test
    public void aStockRowUploadsItsGoodsAndARowBoundAgainShowsItsOwnState() {
        login();
        d.launch().tap("member_main_stock");
        assertTrue(d.waitFor(() -> "一键上传".equals(uploadButton("碎花雪纺连衣裙")), 10000));
        d.tap("stock_item_upload#2");
        // The dialog opened from the row is prefilled with that row's goods name, which confirms
        // that the tapped button belongs to the dress's row.
        assertEquals("碎花雪纺连衣裙", d.text("upload_product_name"));
        d.type("upload_product_price", "139").tap("upload_product_ok");
        assertTrue(d.waitFor(() -> "已上传".equals(uploadButton("碎花雪纺连衣裙")), 10000));
        assertEquals("139.00", server.db().find("shopProducts", "productId", 1001).getString("price"));

        // sorted by price, the row that showed it shows another goods
        d.tap("stock_sort_choose").tap("stock_sort_rb_price");
        assertTrue(d.waitFor(() -> "牛仔背带连衣裙".equals(d.text("stock_item_name#2")), 10000));
        assertEquals("一键上传", d.text("stock_item_upload#2"));
    }

    /** The upload button's text on the stock list's row of the goods, or null. */
    private String uploadButton(String name) {
        // Only rows currently attached to the list are scanned, so a goods scrolled out of view
        // also gives null. A missing list gives null as well.
        ViewGroup list = (ViewGroup) d.find("stock_recycle_view");
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.stock_item_name)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.stock_item_upload)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void theShareCommandIsCopiedForPasting() {
        open(1001);
        // Sharing puts the command in three places: the clipboard, the dialog message and the
        // current_share_command preference. All three must be equal.
        d.tap("goods_detail_share");
        assertTrue(d.waitFor(() -> d.find("去微信粘贴") != null, 10000));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        final String command = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(command, d.text("wx_share_command_dialog_msg"));
        assertEquals(command, PreferencesUtils.getString("current_share_command", ""));
        d.tap("去微信粘贴");
        // With no WeChat in the test environment, the paste button only shows a toast.
        assertEquals("请先安装微信", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // the store's own command does not open a dialog when it comes back to the main screen
        d.start(MemberMainActivity.class).waitNet();
        d.top(MemberMainActivity.class);
    }

    @Test
    public void aCommandSharedByAnotherStoreOpensItsGoodsWhenTheAppComesBack() {
        // The record's key is the text between the ￥ signs of the clipboard message set below. Its
        // empty records array lets the test see when an opening is recorded.
        JSONObject shared = new JSONObject();
        shared.put("id", 7001L);
        shared.put("key", "Ab3dE5gH7k");
        shared.put("productId", 1001);
        shared.put("records", new JSONArray());
        server.db().list("shareCommands").add(shared);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("command", "【门店宝】碎花雪纺连衣裙，复制这条信息￥Ab3dE5gH7k￥，打开门店宝即可查看"));

        d.start(MemberMainActivity.class);
        assertTrue(d.waitFor(() -> d.top() instanceof ProductDialogActivity, 10000));
        assertEquals("碎花雪纺连衣裙", d.text("product_dialog_name_tv"));
        // No VIP flag is set in this test, so the dialog masks the price.
        assertEquals("***", d.text("product_dialog_price_tv"));
        d.tap("product_dialog_content_layout");
        // The test keeps the same JSONObject it added to the server's list, so a record written on
        // tap shows up in its records array.
        assertTrue(d.waitFor(() -> !shared.getJSONArray("records").isEmpty(), 10000));
        assertEquals(1001, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
    }

    @Test
    public void aGoodsThePlatformTookOffSaleIsNotUploadedWhenItsStockIsGone() {
        // The goods is given state 1 and every sku's remaining count is set to zero before the
        // screen opens, so the upload is refused with the off-sale message.
        JSONObject g = server.db().find("goods", "productId", 1001);
        g.put("state", 1);
        for (Object sku : g.getJSONArray("skus")) {
            ((JSONObject) sku).put("remainCount", 0);
        }
        open(1001);
        d.tap("一键上架");
        assertNotNull(d.find("无法上架到小程序，该商品已下架"));
    }

    /**
     * Logs in before starting, so the detail's requests carry the session. The add-to-cart button
     * appearing is taken as the sign that loading has finished.
     */
    private void open(int productId) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, productId);
        d.start(intent);
        assertTrue(d.waitFor(() -> d.find("goods_detail_add_cart") != null, 10000));
    }
}
