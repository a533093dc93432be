/*
 * Drives the store's article screens against the test server and checks both what the screens show
 * and what the server's database holds afterwards. The helpers build on one another: publish logs
 * in, opens the manager, fills the title and text, and calls chooseCover, which writes
 * galleryPicture's file and crops it; publish then confirms and waits for the success screen.
 * Tests that read a stored article parse its context field as a JSON array of paragraph blocks.
 * The list and detail tests rely on the seeded articles 701 and 702 already being in the database.
 */
package com.ralsatix.mendian.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.article.ArticleDetailActivity;
import com.ralsatix.mendian.ui.member.article.ArticleEditActivity3;
import com.ralsatix.mendian.ui.member.article.ArticleManagerActivity;
import com.ralsatix.mendian.ui.member.article.ArticleSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

/** The store's articles: the list and its switches, writing one with a cover, reading, editing, deleting. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest extends AppTestCase {

    /**
     * Looks up the stored article row by id and gives null once the row is gone, which is how the
     * delete checks below tell that the server really removed it.
     */
    private JSONObject article(Object id) {
        return server.db().find("articles", "id", id);
    }

    /** A picture in the phone's gallery: an 8x4 PNG. */
    private String galleryPicture() throws IOException {
        // The file is written under the app's external files directory so the picker can be handed
        // a real path; each call overwrites the same cover.png.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "cover.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAECAIAAAA8r+mnAAAAEUlEQVR4nGN4ZmmNFTFQTwIAiLwrQQJnKlgAAAAASUVORK5CYII="));
        }
        return f.getPath();
    }

    /** The cover: the gallery's picture, cropped. */
    private void chooseCover() throws IOException {
        // The crop menu only appears once the picked file has loaded, so the test waits for it
        // before tapping.
        d.tap("article_title_img");
        d.tap("从相册选择");
        d.pick(galleryPicture());
        assertTrue(d.waitFor(() -> d.find("menu_crop") != null, 8000));
        d.tap("menu_crop");
        // Waiting for the editor to be back on top keeps the following taps from landing on the
        // crop screen.
        assertTrue(d.waitFor(() -> d.top() instanceof ArticleEditActivity3, 8000));
    }

    /** A new article with this title, text and the gallery's cover, published from the list. */
    private void publish(String title, String text) throws IOException {
        login();
        d.start(ArticleManagerActivity.class);
        d.tap("member_article_release");
        d.type("article_edit_edit", title);
        d.type("edit_text_input", text);
        chooseCover();
        // 发布 opens a confirmation that 确认 accepts; the success screen is the sign that publishing
        // went through, and it gets a longer wait than the list checks.
        d.tap("发布");
        d.tap("确认");
        assertTrue(d.waitFor(() -> d.top() instanceof ArticleSuccessActivity, 10000));
    }

    @Test
    public void theListPinsMakesPrivateAndDeletes() {
        login();
        d.start(ArticleManagerActivity.class);
        // Waiting for a known seeded title makes sure the list has loaded before any row's text is
        // read.
        assertTrue(d.waitFor(() -> d.find("春季新品到店") != null, 5000));
        // the newest first; 702 is private, 701 public
        assertEquals("公开", d.text("gongkai"));
        // Making 701 private is checked twice: in the database as publicState 2, and on screen by
        // the 私密 text disappearing once the row is redrawn.
        d.tap("私密");
        assertTrue(d.waitFor(() -> article(701).getIntValue("publicState") == 2, 5000));
        assertTrue(d.waitFor(() -> d.find("私密") == null, 5000));
        // The pin button is reached through the list's second child so that the click lands on
        // 701's row, not on the first row's button with the same id.
        android.view.ViewGroup list = (android.view.ViewGroup) d.find("article_manager_recyclerview");
        // pinning the older one brings it first
        ((android.view.View) list.getChildAt(1).findViewById(com.ralsatix.mendian.R.id.zhiding)).performClick();
        assertTrue(d.waitFor(() -> "春季新品到店".equals(d.text("article_list_item_title")), 5000));
        assertEquals(1, article(701).getIntValue("top"));
        // After pinning, 701 is the first row, so deleting from the top removes 701 while 702 must
        // stay in the database.
        d.tap("shanchu");
        d.tap("确定");
        assertTrue(d.waitFor(() -> d.find("春季新品到店") == null, 5000));
        assertNull(article(701));
        assertNotNull(article(702));
    }

    @Test
    public void anArticleIsWrittenWithACoverPublishedAndReadBack() throws IOException {
        publish("夏装上新", "清凉夏装已到店");
        JSONObject a = server.db().find("articles", "title", "夏装上新");
        JSONArray blocks = JSON.parseArray(a.getString("context"));
        assertEquals("清凉夏装已到店", blocks.getJSONObject(0).getString("content"));
        // The cover must point at the server's /mendian/ path, and the server must have received a
        // PUT to that same path; for example, a headImage of base + "/mendian/x.png" requires the
        // call "PUT /mendian/x.png".
        assertTrue(a.getString("headImage").startsWith(server.base() + "/mendian/"));
        assertTrue(server.calls().contains("PUT " + a.getString("headImage").substring(server.base().length())));
        // The success screen's check button leads to the new article, where both the title and the
        // paragraph text must appear.
        d.tap("article_success_bottom_check_btn");
        assertTrue(d.waitFor(() -> d.find("夏装上新") != null && d.find("清凉夏装已到店") != null, 5000));
        d.top(ArticleDetailActivity.class);
    }

    @Test
    public void aParagraphThatIsALinkIsPublishedAsText() throws IOException {
        publish("夏装链接", "https://m.shop.example/summer");
        JSONObject block = JSON.parseArray(server.db().find("articles", "title", "夏装链接").getString("context")).getJSONObject(0);
        // A paragraph that is only a link keeps its text unchanged and is stored with block type
        // 1; putting both values in one list compares them in a single assertion.
        assertEquals(Arrays.asList("https://m.shop.example/summer", 1), Arrays.asList(block.getString("content"), block.getIntValue("type")));
    }

    @Test
    public void anArticleIsReadEditedAndDeletedFromItsPage() {
        login();
        // The detail screen is opened directly with the article id as a long extra, without going
        // through the list.
        d.start(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra(ArticleDetailActivity.PARAMS_ARTICLE_ID, 701L));
        assertTrue(d.waitFor(() -> d.find("春季新品到店") != null && d.find("春季新款连衣裙已到店") != null, 5000));
        d.tap("article_detail_edit_btn");
        d.top(ArticleEditActivity3.class);
        // Opened from the detail page, the editor shows the edit title and comes prefilled with
        // the stored title.
        assertEquals("编辑文章", d.text("title_bar_title"));
        assertEquals("春季新品到店", d.text("article_edit_edit"));
        d.type("article_edit_edit", "春季新品到店啦");
        d.tap("发布");
        d.tap("确认");
        assertTrue(d.waitFor(() -> d.top() instanceof ArticleSuccessActivity, 10000));
        // The new title lands on row 701 itself, so saving an edit updates the article rather than
        // adding another.
        assertEquals("春季新品到店啦", article(701).getString("title"));
        d.tap("article_success_bottom_check_btn");
        assertTrue(d.waitFor(() -> d.find("春季新品到店啦") != null, 5000));
        // Deleting from the detail page is confirmed, and the test waits until the row is gone
        // from the database.
        d.tap("article_detail_delete_btn");
        d.tap("确定");
        assertTrue(d.waitFor(() -> article(701) == null, 5000));
    }
}
