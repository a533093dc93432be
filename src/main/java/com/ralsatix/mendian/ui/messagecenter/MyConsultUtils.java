/*
 * Opens the Unicorn customer-service chat titled "示例品牌门店宝客服" after pushing the current user's
 * details to the Unicorn SDK. The user info is always set first, even when the service turns out
 * to be unavailable.
 */
package com.ralsatix.mendian.ui.messagecenter;

import android.content.Context;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;

public class MyConsultUtils {

    public static void openConsultPage(Context context, ConsultSource consultSource) {
        setUserInfo();

        String title = "示例品牌门店宝客服";
        // This changes the caller's ConsultSource object itself, so the robot-first setting stays
        // on it after this call.
        consultSource.robotFirst = true;

        // 点击客服入口打开客服会话窗口
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(context, title, consultSource);
        }
    }


    private static void setUserInfo(){
        // The real_name field carries the stored member_store_id joined to the app version name by
        // "&an&"; a missing id yields an empty string, giving "&an&" plus the version.
        String loginInfo = PreferencesUtils.getString("member_store_id", "") + "&an&" + AppUtils.getVersionName();
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = PreferencesUtils.getString("member_store_id", "");
        userInfo.data = "[" +
                "{\"key\":\"real_name\", \"value\":\"" + loginInfo + "\"}, " +
                "{\"key\":\"mobile_phone\",\"value\":\"" + AccountManager.getUserPhone() + "\", \"hidden\":false}," +
                "{\"key\":\"email\", \"value\":\"\"}]";
        Unicorn.setUserInfo(userInfo);
    }
}
