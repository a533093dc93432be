/* Stand-in for the NetEase Qiyu customer-service SDK (a chat service, not served): plain; init succeeds, the service is never available, opening the consult page opens nothing, no messages come so none are unread. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final List<UnreadCountChangeListener> sListeners = new ArrayList<>();
    private static YSFUserInfo sUserInfo;

    /** Keeps nothing but the wish to be set up; imageLoader would load the chat's pictures, which never show here. */
    public static boolean init(Context context, String appKey, YSFOptions options, Object imageLoader) {
        return true;
    }

    /** The chat service cannot be reached from here. */
    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.w("Unicorn", "customer service is not available here: nothing opened");
    }

    /** The signed-in user the chat would show to the service; null on logout. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    public static int getUnreadCount() {
        return 0;
    }

    /** add true registers listener, false removes it; no message comes, so it is never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        } else {
            sListeners.remove(listener);
        }
    }
}
