/*
 * Covers the store's automatic greeting, which is either typed text or a picture that is uploaded
 * before the store record is saved. Each test reopens the screen to see the greeting loaded back.
 * Every check reads the server's store record: greetingSendType is 1 for text and 2 for a picture,
 * greetingWords holds the text and greetingImage the uploaded address. photo writes a picture into
 * the app cache, and pickPicture switches the spinner to picture mode and picks that file. One
 * test points uploads at a missing bucket to force a failure; another tags a JPEG with a
 * quarter-turn EXIF orientation.
 */
package com.ralsatix.mendian.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.member.store.StoreAutomaticGreetActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** The greeting customers get: text or picture, saved and shown again, the picture deleted. */
public class GreetTest extends AppTestCase {

    @Before
    public void loggedIn() {
        login();
    }

    private JSONObject store() {
        return server.db().store();
    }

    private void openGreeting() {
        d.start(MyStoreActivity.class).tap("my_store_automatic_greeting");
        d.top(StoreAutomaticGreetActivity.class);
    }

    private boolean saved() {
        // String.valueOf turns a missing toast into "null", so the check stays false instead of
        // throwing before any toast has appeared.
        return "已保存".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTextGreetingIsSavedAndShownAgain() {
        openGreeting();
        // The counter shows characters used out of 100; "(0/100)" means the empty field has
        // loaded.
        assertTrue(d.waitFor(() -> "(0/100)".equals(d.text("notice_set_content_count")), 5000));
        d.type("greet_set_content", "欢迎光临，新品八折").tap("保存");
        assertTrue(d.waitFor(this::saved, 5000));
        assertEquals(1, store().getIntValue("greetingSendType"));
        assertEquals("欢迎光临，新品八折", store().getString("greetingWords"));

        d.back();
        openGreeting();
        assertTrue(d.waitFor(() -> "欢迎光临，新品八折".equals(d.text("greet_set_content")), 5000));
        // The reopened field holds the nine characters typed earlier, so the counter reads
        // "(9/100)".
        assertEquals("(9/100)", d.text("notice_set_content_count"));
    }

    /** A photo of the given size and format in the app's cache. */
    private File photo(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An ARGB_8888 bitmap filled with one colour gives a small valid image. Quality 100 only
        // affects JPEG, since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(format, 100, out);
        }
        return photo;
    }

    /** Picks a picture for the greeting. */
    private void pickPicture(File photo) {
        openGreeting();
        // Lets network work started by opening the screen run for 500 ms before the spinner is
        // changed.
        d.waitNet(500);
        d.tap("greet_spinner").tap("自动问候图片");
        d.tap("greet_image").pick(photo.getPath());
    }

    private void pickPicture() throws Exception {
        pickPicture(photo("hello.png", 60, 60, Bitmap.CompressFormat.PNG));
    }

    @Test
    public void aPictureGreetingIsUploadedShownAgainAndDeleted() throws Exception {
        pickPicture();
        d.tap("保存");
        assertTrue(d.waitFor(this::saved, 8000));
        assertEquals(2, store().getIntValue("greetingSendType"));
        String image = store().getString("greetingImage");
        // The field must hold an address on the test server under /mendian/, meaning the uploaded
        // object rather than the local file path.
        assertTrue(image, image.startsWith(server.base() + "/mendian/"));

        d.back();
        openGreeting();
        assertTrue(d.waitFor(() -> d.find("greet_img_delete") != null, 5000));
        assertNotNull(d.find("自动问候图片"));
        // Deleting asks for confirmation. The toast is reset afterwards so the earlier "已保存"
        // cannot satisfy the next wait.
        d.tap("greet_img_delete").tap("确定");
        ShadowToast.reset();
        d.tap("保存");
        assertTrue(d.waitFor(this::saved, 5000));
        // After the deletion the mode stays 2, and the image becomes the empty string rather than
        // null.
        assertEquals(2, store().getIntValue("greetingSendType"));
        assertEquals("", store().getString("greetingImage"));
    }

    @Test
    public void aFailedUploadIsShownAndSaveCanBeTappedAgain() throws Exception {
        pickPicture();
        // The bucket name is a static field, so it is restored in finally even if the wait fails;
        // otherwise later tests would upload to the wrong bucket.
        String bucket = OSSConstants.DEFAULT_BASE_PATH_NAME;
        OSSConstants.DEFAULT_BASE_PATH_NAME = "no-such-bucket";
        try {
            d.tap("保存");
            assertTrue(d.waitFor(() -> "图片上传失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())),
                    8000));
        } finally {
            OSSConstants.DEFAULT_BASE_PATH_NAME = bucket;
        }
        // After the failure, the submit button must become enabled again within 2000 ms; the
        // second save then uploads to the real bucket and succeeds.
        assertTrue(d.waitFor(() -> d.find("greet_submit").isEnabled(), 2000));
        d.tap("保存");
        assertTrue(d.waitFor(this::saved, 8000));
        assertTrue(store().getString("greetingImage").startsWith(server.base() + "/mendian/"));
    }

    @Test
    public void aTextGreetingStaysTextWhenAPictureWasPickedBefore() throws Exception {
        pickPicture();
        // Switching back to text after a picture was picked must save mode 1 with the typed words.
        d.tap("greet_spinner").tap("自动问候语");
        d.type("greet_set_content", "欢迎光临").tap("保存");
        assertTrue(d.waitFor(this::saved, 8000));
        assertEquals(1, store().getIntValue("greetingSendType"));
        assertEquals("欢迎光临", store().getString("greetingWords"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTurnedByTheCameraIsUploadedUpright() throws Exception {
        // stored 80 wide and 60 high, to be shown turned a quarter: 60 wide and 80 high
        File photo = photo("portrait.jpg", 80, 60, Bitmap.CompressFormat.JPEG);
        // The tag asks viewers to turn the image a quarter turn, while the JPEG's stored pixels
        // stay 80 by 60.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        pickPicture(photo);
        d.tap("保存");
        assertTrue(d.waitFor(this::saved, 8000));
        // The uploaded file is read back over HTTP with ImageIO. A size of 60 by 80 shows the
        // pixels were rotated before upload, not merely tagged.
        BufferedImage uploaded = ImageIO.read(new URL(store().getString("greetingImage")));
        assertEquals(60, uploaded.getWidth());
        assertEquals(80, uploaded.getHeight());
    }
}
