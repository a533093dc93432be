/* Stand-in for the NetEase Qiyu customer-service SDK (not served): told when the number of unread service messages changes; here it never does. */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
