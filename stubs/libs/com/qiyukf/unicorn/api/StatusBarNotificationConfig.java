/* Stand-in for the NetEase Qiyu customer-service SDK (not served): which screen a service-message notification opens. */
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
}
