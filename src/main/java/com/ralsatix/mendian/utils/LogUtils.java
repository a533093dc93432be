package com.ralsatix.mendian.utils;

import android.util.Log;

public class LogUtils {

  /**
   * One constant gates all four methods. Each tag is prefixed, so "Main" logs as "RalsaTix Main".
   */
  private static final boolean IS_DEBUG = true;
  private static final String TAG = "RalsaTix ";

  public static void d(String tag, String msg) {
    if (IS_DEBUG) {
      Log.d(TAG + tag, msg);
    }
  }

  public static void i(String tag, String msg) {
    if (IS_DEBUG) {
      Log.i(TAG + tag, msg);
    }
  }

  public static void e(String tag, String msg) {
    if (IS_DEBUG) {
      Log.e(TAG + tag, msg);
    }
  }

  public static void w(String tag, String msg) {
    if (IS_DEBUG) {
      Log.w(TAG + tag, msg);
    }
  }

}
