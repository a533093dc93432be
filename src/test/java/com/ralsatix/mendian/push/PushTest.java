/*
 * Checks how pushed JSON messages become notifications and where tapping them leads. Each test
 * logs in and launches the app, hands a message to d.push, then reads d.notifications and the top
 * activity. A message's type together with its linkUrl decides the target: the goods detail for a
 * numeric goods id, the message centre for a goods link that is not one, and a browser page for
 * types 7 and 2.
 */
package com.ralsatix.mendian.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.messagecenter.MemberMessageCenterActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;

import org.junit.Test;

/** A push message becomes a notification that opens its target. */
public class PushTest extends AppTestCase {

    @Test
    public void aPushedGoodsMessageIsNotifiedAndOpensTheGoods() {
        login();
        d.launch();
        d.top(MemberMainActivity.class);
        // Type 3 with linkUrl 1001 is a goods message. Its notification shows the title and the
        // abstract joined by a bar.
        d.push("{\"id\":1,\"type\":3,\"title\":\"新品到货\",\"abstracts\":\"春季新款上架\",\"linkUrl\":\"1001\"}");
        assertEquals(1, d.notifications().size());
        assertTrue(d.screen().contains("notification: 新品到货 | 春季新款上架"));

        d.tap("新品到货");
        // The linkUrl string arrives as the integer product id extra, and the notification is gone
        // once tapped.
        assertEquals(1001, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
        assertTrue(d.notifications().isEmpty());
    }

    @Test
    public void aMessageOpensItsPageOrTheMessageCentreAndOneWithNoTargetIsNotShown() {
        login();
        d.launch();
        d.push("{\"id\":2,\"type\":101,\"title\":\"后台同步\"}");
        d.push("{\"id\":3,\"type\":14,\"title\":\"标签上新\",\"linkUrl\":\"新品\"}");
        // Neither type 101 nor type 14 with a tag link gives a notification.
        assertTrue(d.notifications().isEmpty());

        // a goods link that is no goods id falls back to the message centre
        d.push("{\"id\":4,\"type\":3,\"title\":\"活动预告\",\"linkUrl\":\"spring\"}");
        d.tap("活动预告");
        d.top(MemberMessageCenterActivity.class);
        d.back();

        d.push("{\"id\":5,\"type\":7,\"title\":\"平台消息\"}");
        d.tap("平台消息");
        // Type 7 has no link and opens the browser on the message centre page.
        d.top(BrowseActivity.class);
        assertEquals("消息中心", d.text("title_bar_title"));
        d.back();

        // an article's page, from the store's articles
        d.push("{\"id\":6,\"type\":2,\"title\":\"新文章\",\"linkUrl\":\"701\"}");
        d.tap("新文章");
        d.top(BrowseActivity.class);
        // Article 701's page shows its title, its body text and a way to see the picture larger.
        assertEquals("春季新品到店", d.text("title_bar_title"));
        assertTrue(d.screen().contains("春季新款连衣裙已到店，欢迎进店试穿。"));
        assertTrue(d.screen().contains("查看大图"));
    }
}
