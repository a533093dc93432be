/*
 * Covers the batch message a store sends to customers active within the last 48 hours, and the
 * report screen that lists past batches. Delivery is checked through sentTo, which counts each
 * member's send-type-3 messages in the server's chatMessages table. The tests expect members 3001
 * and 3003 to receive a batch and 3002 not to. One test pushes every customer outside the window
 * by editing activeMinutesAgo, and another opens the report with no batches.
 */
package com.ralsatix.mendian.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.customer.FortyEightMassActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerFragment;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.member.myself.MassReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** One message to the customers active in the last 48 hours, and the report of the batches. */
public class MassTest extends AppTestCase {

    @Before
    public void loggedIn() {
        login();
        // each test is a fresh start of the app: no screen is left from the one before
        MemberCustomerFragment.sInstance = null;
    }

    /**
     * Scans every stored chat message and counts those for the member with sendType 3. For
     * example, one text plus two pictures counts 3.
     */
    private int sentTo(long memberId) {
        int n = 0;
        for (Object o : server.db().list("chatMessages")) {
            JSONObject m = (JSONObject) o;
            n += m.getLongValue("memberId") == memberId && m.getIntValue("sendType") == 3 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aMassMessageReachesTheActiveCustomersAndIsReported() {
        d.start(MyStoreActivity.class).tap("my_store_group_send_rl");
        assertTrue(d.waitFor(() -> d.top() instanceof FortyEightMassActivity, 5000));

        d.tap("mass_send");
        // Sending with neither text nor picture is refused with a toast that is already there when
        // the tap returns.
        assertEquals("请选择群发内容", ShadowToast.getTextOfLatestToast());

        d.type("mass_edit_content", "春装上新，进店有礼").tap("mass_send");
        assertTrue(d.waitFor(() -> "已群发,稍后请查看群发报告".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals(1, sentTo(3001));
        assertEquals(1, sentTo(3003));
        assertEquals(0, sentTo(3002));
        // A successful send empties the text box.
        assertEquals("", d.text("mass_edit_content"));

        d.tap("查看群发报告");
        d.top(MassReportActivity.class);
        assertTrue(d.waitFor(() -> d.find("春装上新，进店有礼") != null, 5000));
        // The report row shows the batch text and a success count of 2, matching the two members
        // reached.
        assertNotNull(d.find("发送成功2人"));
    }

    @Test
    public void picturesAreUploadedAndSentAfterTheText() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.start(MyStoreActivity.class).tap("my_store_group_send_rl");
        assertTrue(d.waitFor(() -> d.top() instanceof FortyEightMassActivity, 5000));
        // The same file is picked twice, giving two pictures.
        d.tap("edit_add_photo_button").pick(photo.getPath(), photo.getPath());
        d.type("mass_edit_content", "新品图").tap("mass_send");
        // One text plus two pictures makes three messages per member and three report rows. The
        // 20000 ms limit leaves time for two uploads.
        assertTrue(d.waitFor(() -> sentTo(3001) == 3 && server.db().list("massReports").size() == 3, 20000));
        assertEquals(3, sentTo(3003));
        // Report rows follow send order: index 0 is the text, and index 2 is the last picture,
        // with messageType 1 and an uploaded address.
        JSONObject report = server.db().list("massReports").getJSONObject(2);
        assertEquals(1, report.getIntValue("messageType"));
        assertTrue(report.getString("content").startsWith(server.base() + "/mendian/"));
        assertEquals("新品图", server.db().list("massReports").getJSONObject(0).getString("content"));
    }

    @Test
    public void withNoCustomerInside48HoursThereIsNothingToSend() {
        for (Object o : server.db().list("customers")) {
            ((JSONObject) o).put("activeMinutesAgo", 3 * 24 * 60);
        }
        d.start(MemberCustomerActivity.class);
        assertTrue(d.waitFor(() -> d.find("李顾客") != null, 5000));
        d.tap("48小时群发");
        // The dialog says there is no valid customer within 48 hours, and the app stays on the
        // customer list instead of opening the batch screen.
        assertTrue(d.waitFor(() -> d.find("没有48小时内有效客户\n无需群发") != null, 5000));
        assertTrue(d.top() instanceof MemberCustomerActivity);
    }

    @Test
    public void anEmptyReportInvitesToTheCustomers() {
        d.start(MyStoreActivity.class).tap("my_store_group_record_rl");
        d.top(MassReportActivity.class);
        assertTrue(d.waitFor(() -> d.find("还没有群发过消息") != null, 5000));
        // The empty report's create button leads to the customer list.
        d.tap("mass_report_no_data_create");
        d.top(MemberCustomerActivity.class);
    }
}
