/*
 * Covers store certification from the Mine tab: a two-step form checked at each step that ends
 * under review, and a certified store opening its profile. openMine logs in, launches the app,
 * opens the Mine tab and waits until the certification label has text. takePhoto writes a
 * solid-colour PNG to the cache and picks it through the add-image button. What the form submits
 * is read back from the certification object of the server's store record.
 */
package com.ralsatix.mendian.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.myself.MemberInfoActivity;
import com.ralsatix.mendian.ui.member.myself.MemberStoreInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The store's certification from the Mine tab, its audit status, and the store profile. */
public class CertificationTest extends AppTestCase {

    private void openMine() {
        login();
        d.launch();
        d.tap("我的");
        // The label's text is awaited before any test reads it, since the status arrives after the
        // tab opens.
        d.waitFor(() -> !"".equals(d.text("member_store_authentication_text")), 5000);
    }

    private void takePhoto(int color) throws IOException {
        // The colour is part of the file name, so each photo is a separate file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop" + color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.tap("＋添加图片").pick(photo.getPath());
    }

    @Test
    public void certificationSubmittedInTwoStepsIsUnderReview() throws IOException {
        openMine();
        assertEquals("您还未成为认证店铺", d.text("member_store_authentication_text"));
        d.tap("member_store_authentication");
        d.top(MemberInfoActivity.class);
        d.type("member_info_name", "张小店女装").type("member_info_person_name", "张小店");
        d.tap("member_info_province").tap("address_diglog_selected");
        d.type("member_info_address_detail", "文三路88号");
        takePhoto(Color.RED);
        takePhoto(Color.GREEN);
        d.tap("下一步");
        // Two photos are too few: the first step needs at least three, so it is refused until the
        // third is added.
        assertEquals("请至少上传3张图", String.valueOf(ShadowToast.getTextOfLatestToast()));
        takePhoto(Color.BLUE);
        d.tap("下一步");
        d.waitFor(() -> d.find("韩版") != null, 5000);
        d.tap("韩版").tap("100-300元").tap("25-35岁").tap("30-80㎡");
        d.tap("完成认证");
        // Style, price, age and area are chosen, but finishing still needs a purchase channel.
        assertEquals("请选择进货渠道", String.valueOf(ShadowToast.getTextOfLatestToast()));
        d.tap("批发市场").tap("完成认证");
        // The submission is given a 10000 wait, twice the others, before the saved record is read.
        assertTrue(d.waitFor(() -> d.find("店铺资料提交成功") != null, 10000));
        JSONObject cert = server.db().store().getJSONObject("certification");
        assertEquals("张小店女装", cert.getString("businessName"));
        assertEquals(3, cert.getJSONArray("qualificationProofImages").size());
        // The 30-80㎡ choice is stored as the string "2".
        assertEquals("2", cert.getString("choosedStoreAreaScope"));
        d.tap("继续浏览");
        d.top(MemberMainActivity.class);
        d.tap("我的");
        // Back on the Mine tab, the label reads 审核中 once the new status is fetched.
        assertTrue(d.waitFor(() -> "审核中".equals(d.text("member_store_authentication_text")), 5000));
    }

    @Test
    public void aCertifiedStoreOpensItsProfile() {
        JSONObject cert = new JSONObject();
        cert.put("businessName", "张小店女装");
        cert.put("legalPerson", "张小店");
        cert.put("province", "浙江省");
        cert.put("city", "杭州市");
        cert.put("county", "西湖区");
        cert.put("businessAddress", "文三路88号");
        cert.put("choosedStoreStyle", "1,3");
        server.db().store().put("certification", cert);
        // The certification and a dataAuditStatus of 1 are put in the store record before the app
        // opens, and the Mine tab then shows the store as certified.
        server.db().store().put("dataAuditStatus", 1);
        openMine();
        assertEquals("已认证", d.text("member_store_authentication_text"));
        d.tap("member_store_authentication");
        d.top(MemberStoreInfoActivity.class);
        assertTrue(d.waitFor(() -> "张小店女装".equals(d.text("member_info_name")), 5000));
        assertEquals("张小店", d.text("member_info_person_name"));
        // The profile joins province, city, county and address with no separator, and the
        // choosedStoreStyle of "1,3" shows 通勤 among the styles.
        assertEquals("浙江省杭州市西湖区文三路88号", d.text("member_info_address"));
        assertTrue(d.find("通勤") != null);
    }
}
