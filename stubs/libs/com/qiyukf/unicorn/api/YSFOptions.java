/* Stand-in for the NetEase Qiyu customer-service SDK (not served): the chat's set-up options. */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
}
