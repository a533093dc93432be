/* Stand-in for the NetEase Qiyu customer-service SDK (not served): the chat screen's look. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int titleBarStyle;
}
