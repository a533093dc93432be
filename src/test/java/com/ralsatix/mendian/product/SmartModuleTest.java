/*
 * Checks the store's smart-module settings screen. The first test enters edit mode, drags 秒杀 above
 * 门店图片, switches row 1 on and leaves edit mode, then checks sort and switcher in the db and the
 * order after reopening. The second taps each module in turn and checks which screen comes to the
 * top, returning each time.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsatix.mendian.ui.member.article.ArticleManagerActivity;
import com.ralsatix.mendian.ui.member.myself.NoticeSetActivity;
import com.ralsatix.mendian.ui.member.store.IntelligenceModuleActivity;
import com.ralsatix.mendian.ui.member.store.StoreShowPicActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityManagerActivity;
import com.ralsatix.mendian.ui.member.tagmanager.TagNavigationManagerActivity;

import org.junit.Test;

/** The order and switches of the store's smart modules, and the screen each opens. */
public class SmartModuleTest extends StoreTestCase {

    private int sort(String code) {
        // Reads a module's position by its code from the storeModules rows.
        return server.db().find("storeModules", "code", code).getIntValue("sort");
    }

    private void open() {
        login();
        d.start(IntelligenceModuleActivity.class);
        await(() -> "门店图片".equals(d.text("module_text#1")));
    }

    @Test
    public void theOrderAndSwitchesSavedShowAgain() {
        open();
        d.tap("module_edit");
        d.drag("秒杀", "门店图片");
        assertEquals("秒杀", d.text("module_text#1"));
        d.tap("module_switch_button#1");
        // Tapping module_edit a second time saves the order and switch, after which sort 0 and 1
        // and switcher 1 are expected.
        d.tap("module_edit");
        await(() -> sort("smartSeckill") == 0 && sort("smartPicture") == 1);
        assertEquals(1, server.db().find("storeModules", "code", "smartSeckill").getIntValue("switcher"));

        d.back();
        d.start(IntelligenceModuleActivity.class);
        await(() -> "秒杀".equals(d.text("module_text#1")));
        assertEquals("门店图片", d.text("module_text#2"));
    }

    @Test
    public void eachModuleOpensItsScreen() {
        open();
        // names and screens are parallel arrays; 拼团 and 秒杀 both open
        // SpecialActivityManagerActivity.
        String[] names = {"门店图片", "通知设置", "商品标签", "文章", "拼团", "秒杀"};
        Class<?>[] screens = {StoreShowPicActivity.class, NoticeSetActivity.class,
                TagNavigationManagerActivity.class, ArticleManagerActivity.class,
                SpecialActivityManagerActivity.class, SpecialActivityManagerActivity.class};
        for (int i = 0; i < names.length; i++) {
            d.tap(names[i]);
            Activity top = d.top();
            // The message names the module and the screen it actually opened, to show which pair
            // failed.
            assertTrue(names[i] + " opened " + top, screens[i].isInstance(top));
            d.back();
            // Waits for the module screen to return before the next tap so that tap lands on its
            // list.
            await(() -> d.top() instanceof IntelligenceModuleActivity);
        }
    }
}
