/*
 * Tests the store's tag navigation entries: adding one with a picture, saving a new order,
 * changing an entry's tag and deleting one. open logs in, grants photo permissions and waits until
 * the manager lists 新品推荐 first. The tests then work the manager and edit screens and read the
 * tagNavigations records from the server's database. In those records, weight holds an entry's
 * position counting from 0. Native graphics mode is set for the picture crop.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.member.tagmanager.TagNavigationEditActivity;
import com.ralsatix.mendian.ui.member.tagmanager.TagNavigationManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The mini-program's quick navigation over the tags. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagNavigationTest extends StoreTestCase {

    /**
     * The entry's weight is read straight from the server's records, so the order test can wait on
     * the saved positions.
     */
    private int weight(long id) {
        return server.db().find("tagNavigations", "id", id).getIntValue("weight");
    }

    private void open() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.start(TagNavigationManagerActivity.class);
        await(() -> "新品推荐".equals(d.text("tag_navigation_item_name#1")));
    }

    @Test
    public void anEntryAddedWithAPictureComesLast() throws IOException {
        open();
        // An 80 by 80 solid PNG in the cache is the picture picked further on.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nav.png");
        Bitmap b = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffcc00);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.tap("＋添加导航");
        await(() -> d.top() instanceof TagNavigationEditActivity && d.find("夏装") != null);
        d.type("tag_navigation_name_tv", "秋季上新").tap("夏装");
        d.tap("tag_navigation_edit_save_btn");
        // A name and a tag without a picture are refused by a toast.
        assertTrue(toast("请上传图片"));

        d.tap("选择照片").pick(picture.getPath());
        await(() -> d.find("menu_crop") != null);
        d.tap("menu_crop");
        await(() -> d.top() instanceof TagNavigationEditActivity);
        d.tap("tag_navigation_edit_save_btn");
        // With the two existing entries in rows 1 and 2, the new one lands in row 3, and its
        // weight of 2 is that position counted from 0.
        await(() -> d.top() instanceof TagNavigationManagerActivity
                && "秋季上新".equals(d.text("tag_navigation_item_name#3")));

        JSONObject entry = server.db().find("tagNavigations", "navigationName", "秋季上新");
        // Tag 302 is the one the 夏装 tap selects, as the tag test also shows.
        assertEquals(302, entry.getIntValue("tagId"));
        assertEquals(2, entry.getIntValue("weight"));
        assertTrue(entry.getString("navigationImage").startsWith(server.base() + "/mendian/"));
    }

    @Test
    public void theOrderSavedIsTheOrderShownAgain() {
        open();
        // Dragging 清凉夏装 above 新品推荐 and saving swaps the weights: entry 402 goes to 0 and entry 401
        // to 1.
        d.drag("清凉夏装", "新品推荐").tap("保存");
        await(() -> weight(402) == 0 && weight(401) == 1 && d.find("保存中...") == null);
        d.back();
        // The manager is started afresh, so the order shown comes back from the server rather than
        // from the dragged list.
        d.start(TagNavigationManagerActivity.class);
        await(() -> "清凉夏装".equals(d.text("tag_navigation_item_name#1")));
        assertEquals("新品推荐", d.text("tag_navigation_item_name#2"));
    }

    @Test
    public void anEntryWhoseTagIsUnselectedIsNotSaved() {
        open();
        d.tap("新品推荐");
        // the tags are in ("新品" alone would also find the name, 新品推荐, before they are)
        await(() -> d.top() instanceof TagNavigationEditActivity && d.find("夏装") != null);
        // Tapping 新品 unselects the entry's current tag, leaving none, so the save is refused.
        // Choosing 夏装 then saves tag 302 on entry 401.
        d.tap("新品").tap("tag_navigation_edit_save_btn");
        assertTrue(toast("请选择标签"));
        d.tap("夏装").tap("tag_navigation_edit_save_btn");
        await(() -> d.top() instanceof TagNavigationManagerActivity);
        assertEquals(302, server.db().find("tagNavigations", "id", 401).getIntValue("tagId"));
    }

    @Test
    public void anEntryIsDeleted() {
        open();
        // Deleting the first entry removes record 401 and moves 清凉夏装 up to the first row, leaving
        // no second row.
        d.tap("tag_navigation_item_delete#1").tap("dialog_right_btn");
        await(() -> "清凉夏装".equals(d.text("tag_navigation_item_name#1")));
        assertNull(server.db().find("tagNavigations", "id", 401));
        assertNull(d.text("tag_navigation_item_name#2"));
    }
}
