/*
 * Static helpers read device facts: external storage state, free space and path, SDK level, OS
 * release, model name and Wi-Fi MAC. They also join these with screen size, network type and app
 * version data into a multi-line feedback text.
 */
package com.ralsatix.mendian.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.ralsatix.mendian.YApplication;

public class DeviceInfoUtils {

  private static final String LINE_SPLIT = "\n";

  /**
   * SD卡剩余空间（字节）
   */
  @SuppressWarnings("deprecation")
  public static long freeSpaceOnSd() {
    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // Casting to long before multiplying keeps large cards from overflowing int. For example,
    // 1,000,000 available blocks of 4096 bytes give 4,096,000,000, which is above the int maximum.
    return (long) stat.getAvailableBlocks() * stat.getBlockSize();
  }

  /**
   * 判断SD卡是否存在
   */
  public static boolean hasSdCard() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * 获取SD卡根目录路径
   */
  public static String getSDPath() {
    if (hasSdCard()) {
      return Environment.getExternalStorageDirectory().getPath();
    }
    // Callers get null, not an empty path, when storage is not mounted.
    return null;
  }

  public static int getSDKVersionInt() {
    return Build.VERSION.SDK_INT;
  }

  public static String getSysVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getIMEInfo() {
    // Returns the device model name.
    return Build.MODEL;
  }

  /**
   * 获取设备的MAC地址
   */
  public static String getMacAddress(Context context) {
    try {
      WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifi.getConnectionInfo();
      return info.getMacAddress();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 获取设备Info
   */
  public static String getFeedbackInfo() {
    Context context = YApplication.getInstance().getApplicationContext();
    StringBuffer sb = new StringBuffer();
    // Each entry is written as "Key = value" followed by a newline. Width and height share one
    // line.
    sb.append("Device.Type = " + "Android").append(LINE_SPLIT)
        .append("Device.Model = " + getIMEInfo()).append(LINE_SPLIT)
        .append("Device.Release = " + getSysVersion()).append(LINE_SPLIT)
        .append("Device.SDK = " + getSDKVersionInt()).append(LINE_SPLIT)
        .append("Device.Width = " + ScreenUtils.getScreenWidth()).append(", Device.Height = " + ScreenUtils.getScreenHeight()).append(LINE_SPLIT)
        .append("Device.Network = " + NetWorkUtils.getNetWorkType(YApplication.getInstance().getApplicationContext())).append(LINE_SPLIT)
        .append("App.VersionName = " + AppUtils.getVersionName()).append(LINE_SPLIT)
        .append("App.VersionCode = " + AppUtils.getVersionCode(context)).append(LINE_SPLIT);
    return sb.toString();
  }

}
