/*
 * Covers the store's tag manager and the tags of a single product against two seeded tags. One
 * test adds, renames and deletes tags by row and checks the db, including that deleting a tag
 * removes it from products and from tag navigations. Another checks that empty and duplicate names
 * are refused while the dialog stays open. The rest open a tag's product list and bind tags on a
 * product's detail.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.ui.member.tagmanager.SetProductTagActivity;
import com.ralsatix.mendian.ui.member.tagmanager.TagManagerActivity;

import org.junit.Test;

/** The store's product tags, and the tags of one product. */
public class ShopTagTest extends StoreTestCase {

    private void openTags() {
        login();
        d.start(TagManagerActivity.class);
        await(() -> d.find("夏装") != null);
    }

    @Test
    public void aTagIsMadeRenamedAndDeleted() {
        openTags();
        // The first tag's row shows its product count as "( 1 )".
        assertEquals("( 1 )", d.text("product_tag_item_num"));
        d.tap("添加").type("dialog_tagname_input_edittext", "秋装").tap("dialog_right_btn");
        // The new tag lands in row 3, after the two seeded tags.
        await(() -> "秋装".equals(d.text("product_tag_item_name#3")));
        assertNotNull(server.db().find("shopTags", "tagName", "秋装"));

        d.tap("编辑#3");
        assertEquals("秋装", d.text("dialog_tagname_input_edittext"));
        d.type("dialog_tagname_input_edittext", "秋冬装").tap("dialog_right_btn");
        await(() -> "秋冬装".equals(d.text("product_tag_item_name#3")));

        // Deleting row 1 removes the tag "新品" and moves "夏装" up into row 1.
        d.tap("删除#1").tap("dialog_right_btn");
        await(() -> "夏装".equals(d.text("product_tag_item_name#1")));
        assertNull(server.db().find("shopTags", "tagName", "新品"));
        // the products lose it, and the quick navigation over it goes too
        assertTrue(product("5001").getJSONArray("tagIds").isEmpty());
        assertNull(server.db().find("tagNavigations", "tagId", 301));
    }

    @Test
    public void aNameThatIsEmptyOrTakenIsRefused() {
        openTags();
        // An empty name is refused locally, so the toast is checked at once; a duplicate name
        // needs the server's answer, so that one is awaited.
        d.tap("添加").tap("dialog_right_btn");
        assertTrue(toast("标签名不能为空"));
        d.type("dialog_tagname_input_edittext", "夏装").tap("dialog_right_btn");
        await(() -> toast("标签已存在"));
        // the dialog stays for another name
        assertNotNull(d.find("dialog_tagname_input_edittext"));
        // Neither refusal added a row: only the two seeded tags remain.
        assertEquals(2, server.db().list("shopTags").size());
    }

    @Test
    public void aTagsProductsAreListed() {
        openTags();
        d.tap("新品");
        await(() -> d.top() instanceof MemberProductActivity && d.find("纯棉白T恤") != null);
        // Only products carrying the tag are listed; the untagged dress is not.
        assertNull(d.find("碎花连衣裙"));
    }

    @Test
    public void tagsBoundToAProductShowInItsDetail() {
        login();
        d.start(MemberProductActivity.class);
        await(() -> d.find("纯棉白T恤") != null);
        d.tap("纯棉白T恤");
        await(() -> d.top() instanceof ProductDetailActivity && d.find("新品") != null);
        d.tap("product_detail_tag_layout");
        await(() -> d.top() instanceof SetProductTagActivity && d.find("夏装") != null);
        d.tap("夏装");
        d.type("set_product_tag_input_edittext", "爆款").tap("set_product_tag_add_btn");
        // the field emptied, the new tag among the chips, chosen
        await(() -> "".equals(d.text("set_product_tag_input_edittext")) && d.find("爆款") != null);
        d.tap("保存");
        await(() -> d.top() instanceof ProductDetailActivity && d.find("爆款") != null);
        assertNotNull(d.find("夏装"));
        // The seeded tag, the picked "夏装" and the new "爆款" make three ids.
        assertEquals(3, product("5001").getJSONArray("tagIds").size());
    }
}
