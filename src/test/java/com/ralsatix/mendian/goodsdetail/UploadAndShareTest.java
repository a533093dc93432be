package com.ralsatix.mendian.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.ShareProductInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.product.ProductDialogActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J20 one-key upload into the store with the owner's name and price; J21 the share command, copied and opened. */
public class UploadAndShareTest extends AppTestCase {

    @Test
    public void aPlatformGoodsGoesIntoTheStoreWithItsOwnNameAndPrice() {
        PreferencesUtils.saveBoolean("is_open_wx_applet", true);
        open(1001);
        d.tap("一键上架");
        d.type("upload_product_name", "夏日碎花裙");
        d.type("upload_product_price", "0");
        d.tap("upload_product_ok");
        assertEquals("商品价格不能为零", String.valueOf(ShadowToast.getTextOfLatestToast()));

        d.type("upload_product_price", "129");
        d.tap("upload_product_ok");
        assertTrue(d.waitFor(() -> "已上架".equals(d.text("goods_detail_upload")), 5000));
        JSONObject p = server.db().find("shopProducts", "productId", 1001);
        assertEquals("夏日碎花裙", p.getString("name"));
        assertEquals("129.00", p.getString("price"));
    }

    @Test
    public void theShareCommandIsCopiedAndOpensTheGoodsForWhoeverPastesIt() {
        open(1001);
        d.tap("goods_detail_share");
        assertTrue(d.waitFor(() -> d.find("去微信粘贴") != null, 5000));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        final String command = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(command, d.text("wx_share_command_dialog_msg"));
        assertEquals(command, PreferencesUtils.getString("current_share_command", ""));
        d.tap("去微信粘贴");
        assertEquals("请先安装微信", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // the pasted command, as the platform reads it, opens the goods dialog
        final ShareProductInfo[] info = new ShareProductInfo[1];
        ProductManager.parseShareCommand(command, new RequestListener<ShareProductInfo>() {
            @Override
            public void onSuccess(ShareProductInfo shareProductInfo) {
                info[0] = shareProductInfo;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        assertTrue(d.waitFor(() -> info[0] != null, 5000));
        ProductDialogActivity.showDialog(d.top(), info[0]);
        d.idle();
        assertEquals("碎花雪纺连衣裙", d.text("product_dialog_name_tv"));
        d.tap("product_dialog_content_layout");
        assertTrue(d.waitFor(() -> !server.db().list("shareCommands").getJSONObject(0).getJSONArray("records").isEmpty(), 5000));
        assertEquals(1001, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
    }

    private void open(int productId) {
        YApplication.getInstance().token = server.db().login(server.db().find("accounts", "phone", "13800000001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, productId);
        d.start(intent);
        assertTrue(d.waitFor(() -> d.find("goods_detail_add_cart") != null, 5000));
    }
}
