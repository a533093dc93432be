/*
 * Covers supplier withdrawals. The apply screen checks the amount on the device against the 100.0
 * minimum and the 1280.0 available before sending anything, and a valid amount lowers realUseMoney
 * on the server. The record list filters by status and opens one record with its remark. openApply
 * logs in and waits for both limits to show, so each apply test starts from a loaded screen.
 */
package com.ralsatix.mendian.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.withdraw.WithdrawApplyActivity;
import com.ralsatix.mendian.ui.member.withdraw.WithdrawApplyRecordActivity;
import com.ralsatix.mendian.ui.member.withdraw.WithdrawApplySuccessActivity;
import com.ralsatix.mendian.ui.member.withdraw.WithdrawRecordFilterDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.FundsApi;

/** The supplier's withdrawals: applying within the limits, the records filtered and one in full. */
public class WithdrawTest extends AppTestCase {

    private double available() {
        // Reads realUseMoney afresh from the server's funds view on each call.
        return ((Number) FundsApi.funds(server.db()).get("realUseMoney")).doubleValue();
    }

    private void openApply() {
        login();
        d.start(WithdrawApplyActivity.class);
        assertTrue(d.waitFor(() -> "1280.0 元".equals(d.text("withdraw_apply_available_balance_text")), 5000));
        assertEquals("最低提现金额: 100.0元", d.text("withdraw_apply_min_text"));
    }

    @Test
    public void aWithdrawalLowersTheAvailableBalance() {
        openApply();
        d.type("withdraw_apply_price_et", "300");
        d.tap("withdraw_apply_commit_btn");
        assertTrue(d.waitFor(() -> d.top() instanceof WithdrawApplySuccessActivity, 5000));
        assertEquals("300.0 元", d.text("withdraw_success_price_tv"));
        // 1280.0 - 300 = 980.0 remains available.
        assertEquals(980.0, available(), 0.001);
        List<?> withdrawals = (List<?>) FundsApi.funds(server.db()).get("withdrawals");
        // The newest withdrawal is last in the list and starts at status 0.
        assertEquals(0, ((Map<?, ?>) withdrawals.get(withdrawals.size() - 1)).get("status"));
    }

    @Test
    public void anEmptyAmountOrOneOutsideTheLimitsIsRefusedOnTheScreen() {
        openApply();
        d.tap("withdraw_apply_commit_btn");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 99.99 is just under the 100.0 minimum and 1280.01 just over the 1280.0 balance; each is
        // refused with its own toast.
        d.type("withdraw_apply_price_et", "99.99");
        d.tap("withdraw_apply_commit_btn");
        assertEquals("输入无效！最低提现100.0元", ShadowToast.getTextOfLatestToast());
        d.type("withdraw_apply_price_et", "1280.01");
        d.tap("withdraw_apply_commit_btn");
        assertEquals("输入无效！最高可提现1280.0元", ShadowToast.getTextOfLatestToast());
        // Gives any request 300 ms before checking that the balance stayed at 1280.0.
        d.waitNet(300);
        assertEquals(1280.0, available(), 0.001);
        d.top(WithdrawApplyActivity.class);
    }

    @Test
    public void theRecordsFilteredByStatusAndOneInFull() {
        login();
        d.start(WithdrawApplyRecordActivity.class);
        assertTrue(d.waitFor(() -> d.find("TX599") != null && d.find("TX600") != null, 5000));
        // Two records show unfiltered; filtering by the refused status leaves one, TX599.
        assertEquals("2", d.text("withdraw_record_num_tv"));
        d.tap("image_right");
        d.top(WithdrawRecordFilterDialogActivity.class);
        d.tap("product_status_spinner");
        d.tap("已拒绝");
        d.tap("withdraw_filter_commit_btn");
        assertTrue(d.waitFor(() -> "1".equals(d.text("withdraw_record_num_tv")), 5000));
        assertNull(d.find("TX600"));
        d.tap("TX599");
        // The refused record's detail shows its remark text.
        assertTrue(d.waitFor(() -> d.find("收款账户信息有误") != null, 5000));
        assertNotNull(d.find("withdraw_detail_record_remark_tv"));
    }
}
