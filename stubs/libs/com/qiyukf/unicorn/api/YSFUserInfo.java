/* Stand-in for the NetEase Qiyu customer-service SDK (not served): the user the chat shows to the service. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
