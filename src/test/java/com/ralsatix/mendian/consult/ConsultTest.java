package com.ralsatix.mendian.consult;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.myself.SettingActivity;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;

import org.junit.Test;

/**
 * The customer-service entries reach the chat SDK (a plain stand-in, never available, so no
 * chat opens) and the screen stays.
 */
public class ConsultTest extends AppTestCase {

    @Test
    public void theServiceEntriesOfTheSettingsAndTheNotVipPageOpenNothingAndStay() {
        login();
        d.start(SettingActivity.class);
        d.tap("member_setting_kefu");
        d.top(SettingActivity.class);

        d.start(NotVipActivity.class);
        d.tap("not_vip_kefu");
        d.top(NotVipActivity.class);
    }
}
