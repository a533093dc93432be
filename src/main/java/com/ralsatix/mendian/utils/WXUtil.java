package com.ralsatix.mendian.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 微信
 */
public class WXUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";

    /**
     * Opens WeChat's own start screen; a toast says so when it is not installed.
     */
    public static void openWX(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WX_PACKAGE);
        if (intent == null) {
            ToastUtils.show(context, "请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
