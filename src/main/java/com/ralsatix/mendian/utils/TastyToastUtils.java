/*
 * Shows a TastyToast of the given type using the application context, so it can be called without
 * an Activity at hand.
 */
package com.ralsatix.mendian.utils;

import com.sdsmdg.tastytoast.TastyToast;
import com.ralsatix.mendian.YApplication;

/**
 * Toast辅助类
 */
public class TastyToastUtils {
    public static void show(String msg, int toastType) {
        TastyToast.makeText(YApplication.getInstance().getApplicationContext(), msg, 0, toastType).show();
    }
}
