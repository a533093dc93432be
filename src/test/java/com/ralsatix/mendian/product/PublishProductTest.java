/*
 * Drives the four-step wizard for own products (basic info, pictures, description, finish) through
 * the album picker and crop screen. Each test advances with 下一步 and uses awaitStep to wait for the
 * server's answer before checking the product row through product(). The tests cover a full
 * publish, refusal of empty steps, editing an existing product, starting from a supplier's goods,
 * and a video upload with a working and a failing signature route. The @Before method logs in and
 * grants permissions for every test, including the ones that never open the wizard.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.SupplierPaymentActivity;
import com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity;
import com.ralsatix.mendian.ui.member.video.TCVideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.Envelope;
import stubserver.Paths;
import stubserver.StubServer;

/** Own products published and edited through the four steps. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishProductTest extends StoreTestCase {

    /** The id the stand-in gives the first product made in a test. */
    private static final String NEW_ID = "100001";

    /**
     * Runs before every test, so anExistingProductIsEditedFromItsDetail also relies on this login.
     */
    @Before
    public void allowPictures() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Writes a 120×90 PNG filled with one ARGB colour and returns its path; the different colours
     * give each file different content.
     */
    private String file(String name, int color) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Through the page's "+" cell (the pager keeps every step's page: #2 is the description's). */
    private void addPicture(String plus, String path, boolean cropped) {
        d.tap(plus).tap("从相册选择");
        d.pick(path);
        // Main pictures pass through a crop screen that must be confirmed; description pictures
        // (cropped false) return straight to the wizard.
        if (cropped) {
            await(() -> d.find("menu_crop") != null);
            d.tap("menu_crop");
        }
        await(() -> d.top() instanceof PublishOwnProductActivity);
    }

    /** The wizard has moved on to that step (its answer has come back). */
    private void awaitStep(int step) {
        // Reads the wizard's mCurrentStep field directly, since step pages are kept in the pager
        // and what is on screen cannot show which step is current.
        await(() -> d.top() instanceof PublishOwnProductActivity && ((PublishOwnProductActivity) d.top()).mCurrentStep == step);
    }

    private void openWizard() {
        d.start(MemberProductActivity.class);
        // Waits for a seeded product so the list has loaded before the publish button is tapped.
        await(() -> d.find("纯棉白T恤") != null);
        d.tap("发布商品");
        await(() -> d.find("edittext_goods_title") != null);
    }

    /** Colour and size: the first of each offered, with its stock. */
    private void chooseSku(String count) {
        d.tap("＋添加");
        await(() -> d.find("btn_addCust") != null);
        d.tap("btn_addCust");
        // Waiting for the dialog to close keeps the second tap from hitting the first dialog's
        // button.
        await(() -> d.find("btn_addCust") == null);
        // The second "＋添加" on the page is addressed with #2.
        d.tap("＋添加#2");
        await(() -> d.find("btn_addCust") != null);
        d.tap("btn_addCust");
        await(() -> d.find("item_sku_remain_count") != null);
        d.type("item_sku_remain_count", count);
    }

    private void basicInfo() {
        // A price of 88 comes back from the server as "88.00", and LX2024 as the product number.
        d.type("edittext_goods_title", "夏季亚麻衬衫").type("edittext_goods_storeprice", "88");
        d.tap("goodNo_itemName").tap("自定义");
        d.type("edit_Good_No_edit", "LX2024").tap("edit_Good_No_btn");
        chooseSku("5");
    }

    @Test
    public void aProductPublishedWithTwoPicturesIsOnSaleInTheList() throws IOException {
        openWizard();
        basicInfo();
        d.tap("下一步");
        awaitStep(1);
        // Step 0 already creates the product, but with soldOut 0; it goes on sale only at 完成.
        assertEquals(0, product(NEW_ID).getIntValue("soldOut"));

        addPicture("＋添加图片", file("a.png", 0xff3366cc), true);
        addPicture("＋添加图片", file("b.png", 0xffcc6633), true);
        d.tap("下一步");
        awaitStep(2);
        // Two main pictures are stored once step 1 is answered.
        assertEquals(2, product(NEW_ID).getJSONArray("summaryImages").size());

        d.type("product_desc_edit", "透气亚麻，夏季必备");
        addPicture("＋添加图片#2", file("c.png", 0xff66cc33), false);
        d.tap("下一步");
        awaitStep(3);
        assertEquals("完成", d.text("title_bar_function"));
        assertTrue(d.text("finish_summary").contains("主图：2张"));
        d.tap("完成");
        await(() -> "发布成功，商品已上架".equals(d.text("finish_tip")));
        // soldOut turns from 0 to 1 once 完成 is tapped.
        assertEquals(1, product(NEW_ID).getIntValue("soldOut"));
        d.back();
        await(() -> d.top() instanceof MemberProductActivity && d.find("夏季亚麻衬衫") != null);

        JSONObject p = product(NEW_ID);
        assertEquals("88.00", p.getString("price"));
        assertEquals("LX2024", p.getString("clothesNumber"));
        // "S" is the first size offered, picked by chooseSku; 5 is the stock typed there.
        assertEquals("S", p.getJSONArray("skus").getJSONObject(0).getString("sizeName"));
        assertEquals(5, p.getJSONArray("skus").getJSONObject(0).getIntValue("remainCount"));
        assertTrue(p.getString("shopOwnDetail").contains("透气亚麻，夏季必备"));
        // the pictures went to the object store and are served from there
        String picture = p.getJSONArray("summaryImages").getString(0);
        assertTrue(picture.startsWith(server.base() + "/mendian/"));
        // Stripping server.base() from the URL leaves the path of a PUT the server recorded,
        // showing the image was uploaded there.
        assertTrue(server.calls().contains("PUT " + picture.substring(server.base().length())));
    }

    @Test
    public void aStepLeftEmptyIsRefused() throws IOException {
        openWizard();
        // Nothing has been chosen yet, so step 0 is refused before any request, and no product
        // exists afterwards.
        d.tap("下一步");
        assertTrue(toast("请选择商品"));
        assertNull(product(NEW_ID));

        basicInfo();
        d.tap("下一步");
        awaitStep(1);
        // Step 1 with no main picture is refused.
        d.tap("下一步");
        assertTrue(toast("至少上传1张主图"));

        addPicture("＋添加图片", file("a.png", 0xff3366cc), true);
        d.tap("下一步");
        awaitStep(2);
        d.tap("下一步");
        assertTrue(toast("至少上传1张"));
        // The refused step 2 saved no description, so the field stays null.
        assertEquals(null, product(NEW_ID).getString("shopOwnDetail"));
    }

    @Test
    public void anExistingProductIsEditedFromItsDetail() {
        d.start(MemberProductActivity.class);
        await(() -> d.find("纯棉白T恤") != null);
        d.tap("纯棉白T恤");
        await(() -> d.find("product_detail_edit") != null);
        d.tap("编辑");
        await(() -> "纯棉白T恤".equals(d.text("edittext_goods_title")));
        // The edit form starts from the existing product's title and number.
        assertEquals("T2001", d.text("goodNo_itemName"));

        // no longer in stock: the switch was on
        d.type("edittext_goods_title", "纯棉白T恤 新款").tap("instock_switch_button").tap("下一步");
        awaitStep(1);
        assertEquals("纯棉白T恤 新款", product("5001").getString("name"));
        assertEquals(0, product("5001").getIntValue("isStock"));
        // the product on sale stays on sale while it is edited
        assertEquals(1, product("5001").getIntValue("soldOut"));
        // Editing the basic info keeps both existing SKUs.
        assertEquals(2, product("5001").getJSONArray("skus").size());
    }

    @Test
    public void aSameStyleProductStartsFromTheSuppliersGoods() {
        openWizard();
        d.tap("goodNo_itemName").tap("供应商同款");
        // Choosing the same-style option opens the supplier goods list; picking one fills the
        // wizard's title and number.
        await(() -> d.top() instanceof SupplierPaymentActivity && d.find("碎花雪纺连衣裙") != null);
        d.tap("碎花雪纺连衣裙");
        await(() -> "碎花雪纺连衣裙".equals(d.text("edittext_goods_title")));
        assertEquals("CX1001", d.text("goodNo_itemName"));

        d.type("edittext_goods_storeprice", "99");
        chooseSku("2");
        d.tap("下一步");
        awaitStep(1);
        // A product made this way is stored with own 2 and the supplier goods' id (1001) as its
        // productId.
        assertEquals(2, product(NEW_ID).getIntValue("own"));
        assertEquals(1001, product(NEW_ID).getIntValue("productId"));
    }

    /** The pictures' step, with a picture and a video picked and 下一步 tapped. */
    private void pictureAndVideo() throws IOException {
        openWizard();
        basicInfo();
        d.tap("下一步");
        awaitStep(1);
        addPicture("＋添加图片", file("a.png", 0xff3366cc), true);

        d.tap("添加视频").tap("从相册选择");
        d.pick(file("clip.mp4", 0xff000000));
        await(() -> d.top() instanceof TCVideoPreviewActivity);
        d.tap("确定");
        // The video's delete control shows that the preview returned and the video is attached.
        await(() -> d.top() instanceof PublishOwnProductActivity && d.find("edit_video_delete") != null);
        d.tap("下一步");
        awaitStep(2);
    }

    @Test
    public void aVideoIsUploadedWithTheServersSignature() throws IOException {
        pictureAndVideo();

        JSONObject p = product(NEW_ID);
        // The video URL is built from the server base, /vod/file/ and the videoFileId the product
        // holds.
        assertTrue(p.getString("videoUrl").startsWith(server.base() + "/vod/file/" + p.getString("videoFileId") + "/"));
        // Both recorded calls are needed: the signature request, then the upload that uses it.
        assertTrue(server.calls().contains("GET /jstore/product/getsign.json"));
        assertTrue(server.calls().contains("POST /vod/upload"));
    }

    @Test
    public void aVideoThatCouldNotBeUploadedIsNotSavedAsTheDevicesFile() throws IOException {
        String path = Paths.HOSTS + "/product/getsign.json";
        // route returns the handler it replaces; the finally block puts it back even when
        // pictureAndVideo throws.
        StubServer.Handler sign = server.route(path, call -> Envelope.fail(500, "签名失败"));
        try {
            pictureAndVideo();
        } finally {
            server.route(path, sign);
        }
        // The picture is still saved although the video step failed, and videoUrl is an empty
        // string rather than a local path.
        assertEquals(1, product(NEW_ID).getJSONArray("summaryImages").size());
        assertEquals("", product(NEW_ID).getString("videoUrl"));
    }
}
