/* Stand-in for AndroidPicker (not served): its debug log. */
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void verbose(Object caller, String message) {
        Log.v(caller.getClass().getSimpleName(), message);
    }
}
