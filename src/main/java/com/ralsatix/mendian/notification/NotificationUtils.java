/*
 * Tags an Intent with an int extra under FROM_TYPE_KEY, so the page it opens can tell it was
 * launched from the system notification bar; NotificationBarManager uses it for the
 * update-download intent.
 */
package com.ralsatix.mendian.notification;

import android.content.Intent;

/**
 * 通知栏打开页面时候的辅助类
 */
public class NotificationUtils {
    public static final String FROM_TYPE_KEY = "activitybase_from_type_key"; //来源key
    private static final int FROM_TYPE_SYSTEM_NOTIFICATION = 1;// 来源是系统通知栏

    /**
     * 设置 当前数据来自系统通知栏
     */
    public static void setFromType4SystemNotification(Intent intent) {
        intent.putExtra(FROM_TYPE_KEY, FROM_TYPE_SYSTEM_NOTIFICATION);
    }
}
