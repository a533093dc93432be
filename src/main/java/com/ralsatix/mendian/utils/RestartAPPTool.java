/*
 * Relaunches the app's launcher activity in a fresh task and finishes the caller if it is an
 * activity. It then kills the current process, so the new start runs in a new process.
 */
package com.ralsatix.mendian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 重启应用：重新打开启动页并结束当前进程，静态配置（如服务器地址）在新进程里重新读取
 */
public class RestartAPPTool {

    public static void restartAPP(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK allows starting from a non-activity context; CLEAR_TASK drops the old
            // activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Killing the process comes last; nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
