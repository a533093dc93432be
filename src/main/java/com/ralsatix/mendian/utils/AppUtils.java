package com.ralsatix.mendian.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.ui.chat.ChatActivity;

import java.util.List;

/**
 * 应用信息：版本号、前台页面
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The versionName of the installed app, "" if it can't be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo(YApplication.getInstance().getApplicationContext());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The versionCode of the installed app, 0 if it can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True while the chat screen is the top activity of the front task.
     */
    public static boolean isChatActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return ChatActivity.class.getName().equals(tasks.get(0).topActivity.getClassName());
    }
}
