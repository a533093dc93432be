/*
 * Two static helpers used by the video player: a check that the active network is a connected
 * Wi-Fi link, and a walk from a Context to the Activity it wraps.
 */
package com.ralsatix.mendian.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JZUtils {

    /**
     * 当前网络是否是 WiFi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 找到 context 所在的 Activity, 没有时返回 null
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Follows the chain of base contexts until it reaches an Activity, or a context that
            // is not a wrapper, which yields null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
