package com.ralsatix.mendian.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfManaActivity;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfterManaActivity;
import com.ralsatix.mendian.ui.member.myself.ui.SaleSureActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;

import org.junit.Test;

/** J32: my customers' refund requests, from the store's page: the list, one in full, the decision. */
public class SaleAfterManaTest extends AppTestCase {

    private JSONObject refund(String id) {
        return server.db().find("storeRefunds", "afterSaleId", id);
    }

    private void openList() {
        login();
        d.launch();
        d.tap("我的");
        d.tap("member_self_my_store_text");
        d.top(MyStoreActivity.class);
        d.tap("self_aftermana_relayout");
        d.top(SaleAfterManaActivity.class);
        assertTrue(d.waitFor(() -> d.find("TK700201") != null, 10000));
    }

    @Test
    public void aCustomersRefundIsAgreedFromItsDetail() {
        openList();
        assertEquals("TK700101", d.text("sale_after_sale_list_item_number"));
        d.tap("sale_after_sale_list_item_detail_btn#2");
        d.top(SaleAfManaActivity.class);
        assertTrue(d.waitFor(() -> "尺码不合适".equals(d.text("sale_af_mana_reason")), 10000));
        assertEquals("待处理", d.text("sale_af_mana_status"));
        d.tap("sale_af_mana_agree");
        d.top(SaleSureActivity.class);
        d.type("salemana_input_edit", "100.00");
        d.tap("sale_mana_makesure");
        assertTrue(d.waitFor(() -> d.top() instanceof SaleAfManaActivity && "退款成功".equals(d.text("sale_af_mana_status")), 10000));
        assertEquals(1, refund("TK700201").getIntValue("status"));
        assertEquals(100.0, refund("TK700201").getDoubleValue("realMoney"), 0.001);
        assertTrue(d.find("同意退款") != null);
    }
}
