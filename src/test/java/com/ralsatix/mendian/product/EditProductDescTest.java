/*
 * Seeds a platform product the store has taken (own 0) whose description is one text block, and
 * writes a 60×60 PNG into the cache directory. The test walks product list → detail → description
 * editor, replaces the text, adds the PNG through the album picker and saves. It then parses the
 * saved description from the db, checking block count, order and content, and checks that the
 * detail screen shows the new text instead of the old.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.ui.member.product.editdesc.EditProductDescActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The description of a product taken from the platform, edited and shown again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProductDescTest extends StoreTestCase {

    @Test
    public void theTextAndPicturesSavedShowInTheDetail() throws IOException {
        login();
        // Permissions are granted on the Robolectric application up front so the app's camera and
        // storage checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // shopOwnDetail is itself a JSON array held as a string, hence the doubled escaping; its
        // one block has type 1 and carries the old text.
        JSONObject taken = JSON.parseObject("{\"id\": \"6001\", \"phone\": \"13800000001\", \"productId\": 1002,"
                + " \"own\": 0, \"name\": \"简约纯棉T恤\", \"price\": \"59.00\", \"soldOut\": 1, \"isTop\": 0,"
                + " \"shopOwnDetail\": \"[{\\\"content\\\":\\\"旧描述\\\",\\\"type\\\":1}]\"}");
        taken.put("createTime", System.currentTimeMillis());
        server.db().list("shopProducts").add(taken);
        // The picture must exist as a real PNG file, since the picker is handed its path, and
        // NATIVE graphics mode lets Bitmap encode it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.png");
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        d.start(MemberProductActivity.class);
        await(() -> d.find("简约纯棉T恤") != null);
        d.tap("简约纯棉T恤");
        await(() -> d.top() instanceof ProductDetailActivity && d.find("旧描述") != null);
        d.tap("编辑");
        await(() -> d.top() instanceof EditProductDescActivity && "旧描述".equals(d.text("product_desc_edit")));

        d.type("product_desc_edit", "纯棉透气，四季可穿");
        d.tap("＋添加图片").tap("从相册选择").pick(picture.getPath());
        await(() -> d.find("item_img_describe_content") != null);
        d.tap("image_right");
        await(() -> d.top() instanceof ProductDetailActivity);

        // The saved description is a string, so it is parsed again before its blocks are checked.
        JSONArray blocks = JSON.parseArray(product("6001").getString("shopOwnDetail"));
        assertEquals(2, blocks.size());
        // The picture block (type 0) comes first even though the text was typed before the picture
        // was added.
        assertEquals(0, blocks.getJSONObject(0).getIntValue("type"));
        // The picture was uploaded, so the block holds a URL under the server's /mendian/ path,
        // not the local file path.
        assertTrue(blocks.getJSONObject(0).getString("content").startsWith(server.base() + "/mendian/"));
        assertEquals("纯棉透气，四季可穿", blocks.getJSONObject(1).getString("content"));
        // Waits until the detail has reloaded: the new text is shown and the old block is gone.
        await(() -> d.find("纯棉透气，四季可穿") != null && d.find("旧描述") == null);
    }
}
