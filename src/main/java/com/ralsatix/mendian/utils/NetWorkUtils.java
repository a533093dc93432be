/*
 * Reads the active network from ConnectivityManager and reports either whether it is connected or
 * its type name. Both methods treat a missing service, no active network and a network that is not
 * connected the same way.
 */
package com.ralsatix.mendian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is passed on as "no network" rather than throwing.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE", another type's name, or "NONE" without a connection.
     */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
