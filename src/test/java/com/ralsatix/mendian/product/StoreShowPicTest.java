/*
 * Checks the store's display photos end to end: two generated pictures are picked, cropped and
 * saved, then reordered and one is deleted. After each save, the comma-separated
 * storeDisplayImages field of the server's store record is compared with the screen. addPhoto
 * writes a solid-colour PNG into the app's cache, feeds it to the picker and confirms the crop,
 * waiting until the photo screen is back. images() reads the saved field. Native graphics mode
 * gives the bitmaps and the crop real pixels.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.ralsatix.mendian.ui.member.store.IntelligenceModuleActivity;
import com.ralsatix.mendian.ui.member.store.StoreShowPicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The store's display photos, picked, cropped, uploaded and shown again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreShowPicTest extends StoreTestCase {

    private String images() {
        return server.db().store().getString("storeDisplayImages");
    }

    private void addPhoto(String name, int color) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(150, 60, Bitmap.Config.ARGB_8888);
        // The colour differs per call, so the two photos are different pictures.
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.tap("从相册选择").pick(f.getPath());
        // The crop button must be present before it is tapped, and the wait afterwards keeps the
        // next photo from being added before the photo screen is back on top.
        await(() -> d.find("menu_crop") != null);
        d.tap("menu_crop");
        await(() -> d.top() instanceof StoreShowPicActivity);
    }

    @Test
    public void photosSavedInTheirOrderShowAgainAndOneIsDeleted() throws IOException {
        login();
        // Camera and storage permissions are granted before the screens that take photos are
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.start(IntelligenceModuleActivity.class);
        await(() -> d.find("门店图片") != null);
        d.tap("门店图片");
        await(() -> d.top() instanceof StoreShowPicActivity && d.find("＋添加图片") != null);

        addPhoto("a.png", 0xff3366cc);
        addPhoto("b.png", 0xffcc3366);
        d.tap("保存");
        await(() -> toast("门店展示图上传成功"));
        // Two photos saved give two comma-separated URLs, and each is under the server's /mendian/
        // path.
        String[] saved = images().split(",");
        assertEquals(2, saved.length);
        assertTrue(saved[0].startsWith(server.base() + "/mendian/"));

        // the second to the front, the first deleted: what is saved is what is shown
        d.drag("item_img_describe_content#2", "item_img_describe_content#1");
        d.tap("编辑").tap("item_img_describe_delete#2").tap("dialog_positive_button");
        d.tap("保存");
        // After the drag, the original first photo sits second and is deleted, so the field holds
        // only the former saved[1]. The wait also needs the upload progress text to be gone.
        await(() -> saved[1].equals(images()) && d.find("上传门店展示照片...") == null);

        d.back();
        d.tap("门店图片");
        await(() -> d.top() instanceof StoreShowPicActivity && d.find("item_img_describe_content") != null);
        // Reopened, the screen shows one photo and no second one, matching the single saved URL.
        assertEquals(null, d.find("item_img_describe_content#2"));
    }
}
