/*
 * Checks the store side's main screen: the home menu and events load, the tabs and MemberMainEvent
 * switch the current fragment, and going back from another screen reuses the one main activity. A
 * grade is saved first so that launching lands on the main screen rather than the grade choice.
 */
package com.ralsatix.mendian.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.home.MemberHomeFragment;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeSuccessActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryFragment;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The store side's main screen: the home menu, the tabs, MemberMainEvent, one instance. */
public class MainScreenTest extends AppTestCase {

    @Test
    public void theHomeShowsTheMenuAndEventsAndTabsSwitchTheScreen() {
        PreferencesUtils.saveInt(PreferencesUtils.CHOOSE_GRADE, 1);
        d.launch();
        MemberMainActivity main = d.top(MemberMainActivity.class);
        assertTrue(d.waitFor(() -> d.find("春季专场") != null, 5000));
        assertNotNull(d.find("全部商品"));

        d.tap("进货");
        assertTrue(main.mCurrentFragment instanceof StockCategoryFragment);
        // Event 10 selects the home fragment and event 20 the stock category fragment. d.idle lets
        // each posted event be handled before the check.
        EventBus.getDefault().post(new MemberMainEvent(10));
        d.idle();
        assertTrue(main.mCurrentFragment instanceof MemberHomeFragment);
        EventBus.getDefault().post(new MemberMainEvent(20));
        d.idle();
        assertTrue(main.mCurrentFragment instanceof StockCategoryFragment);

        // a screen that goes back to the main screen finds the one there is
        d.start(RechargeSuccessActivity.class);
        // The go-self button brings back the existing main screen: one activity remains, and it is
        // the same object.
        d.tap("recharge_goSelf");
        assertEquals(1, d.activities().size());
        assertTrue(d.top() == main);
    }
}
