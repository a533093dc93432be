/*
 * Application subclass that serves as a process-wide singleton, holding login and session fields
 * and setting up the image loader, the X5 web environment, the customer-service and analytics SDKs
 * and the database at startup. Static helpers keep per-flag lists of activities and finish the
 * oldest once a flag already holds two. A lifecycle callback counts started activities and clears
 * the saved share command when none is left visible. getInstance only works after onCreate has
 * run.
 */
package com.ralsatix.mendian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.greendao.base.BaseDBManager;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.ConfigManager;
import com.ralsatix.mendian.net.UILImageLoader;
import com.ralsatix.mendian.ui.member.article.richedittext.utils.ContextUtils;
import com.ralsatix.mendian.ui.messagecenter.MessageCenterActivity;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class YApplication extends Application {

    /**
     * Set in onCreate; until then getInstance throws.
     */
    private static YApplication sHtApplication = null;
    /**
     * Created lazily by addActivity and maps a caller-chosen flag to the activities registered
     * under it, oldest first.
     */
    private static Map<String, List<Activity>> mActivityMap = null;

    /**
     * When the flag already lists two or more activities, the oldest (index 0) is finished but
     * stays in the list until clearActivity removes it. For example, with [A, B] under "detail",
     * adding C finishes A and leaves [A, B, C].
     */
    public static void addActivity(String flag, Activity mActivity) {
        if (mActivityMap == null) {
            mActivityMap = new HashMap<String, List<Activity>>();
        }

        List<Activity> list = mActivityMap.get(flag);
        if (list != null && list.size() >= 2) {
            list.get(0).finish();
        } else if (list == null) {
            list = new ArrayList<>();
        }
        list.add(mActivity);
        // Needed for a newly created list; for an existing one this puts back the same reference.
        mActivityMap.put(flag, list);
        Executors.newSingleThreadExecutor();
    }
    /**
     * Removes only the first entry that is the same object, and does nothing if the map was never
     * created or the flag is unknown; an emptied list stays in the map.
     */
    public static void clearActivity(String flag, Activity mActivity) {
        List<Activity> list = mActivityMap == null ? null : mActivityMap.get(flag);
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == mActivity) {
                list.remove(i);
                break;
            }
        }
    }

    public static YApplication getInstance() {
        if (null == sHtApplication) {
            throw new NullPointerException("app not create or be terminated!");
        }
        return sHtApplication;
    }

    /**
     * Loaded from the "cookie" preference at startup; a blank value there triggers a logout.
     */
    public String accessToken;
    /**
     * 用户token
     **/
    public String token;
    public String homeTopMenu;
    public boolean isWebOrder;
    public boolean isWebAftersale;
    public int member = 0;
    public String code;
    public String deviceId;//设备id
    public String userName;
    public String bindPhoneTips;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before every other startup step, so code run after this line can call
        // getInstance without it throwing.
        sHtApplication = this;
        initX5WebView();
        ContextUtils.setContext(this);
        accessToken = PreferencesUtils.getString("cookie", "");
        token = PreferencesUtils.getString("token", "");
        member = 0;
        // On a fresh install the stored name falls back to "0.0.0", so any version mismatch,
        // including first launch or an update such as "1.2.0" to "1.3.0", logs the user out.
        String version = PreferencesUtils.getString(this, "current_version_name", "0.0.0");
        if (!version.equals(AppUtils.getVersionName())){
         AccountManager.logout();
        }
        initImageLoader();
        deviceId= getDeviceId(getApplicationContext());
        // Logout also runs when no cookie is stored, so both checks can log out in the same start.
        if (!StringUtils.isNotBlank(accessToken)) {
            AccountManager.logout();
        }
        ConfigManager.getHomeMenu(null);
        ConfigManager.getConfig(null);

        // The app key is read from preferences, with a fixed default when none is saved.
        Unicorn.init(this, PreferencesUtils.getString("qiyu_kf_key","YOUR_QIYU_APP_KEY"), options(),new UILImageLoader());
        LogUtils.e("友盟key",PreferencesUtils.getString("umeng_appkey","YOUR_UMENG_APP_KEY"));
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, PreferencesUtils.getString("umeng_appkey","YOUR_UMENG_APP_KEY"), "official"));
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        // A failure while setting up the database is logged and startup continues.
        try {
            BaseDBManager.initOpenHelper(this);
        } catch (Exception ex)  {
            Log.e("YApplication", "BaseDBManager init failed", ex);
        }
        //保存进入app时间
        PreferencesUtils.saveLong("enter_app",System.currentTimeMillis());
        // Registered last, so activity counting begins only after the rest of startup.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Number of started minus stopped activities; 0 means no activity of the app is visible.
     */
    private int frontDesk = 0;
    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        /**
         * {@link Activity#onStart()}
         * @param activity
         */
        @Override
        public void onActivityStarted(Activity activity) {
            frontDesk++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        /**
         * {@link Activity#onStop()}
         * @param activity
         */
        @Override
        public void onActivityStopped(Activity activity) {
            frontDesk--;
            // When one activity opens another, the new one starts before the old one stops, so the
            // count reaches 0 only when the whole app goes to the background.
            if (frontDesk == 0) {
               // 应用切换到后台
                LogUtils.e("onAstopped", "现在切换到后台");
                PreferencesUtils.saveString("current_share_command","");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
    /**
     * 初始化腾讯X5浏览器
     */
    private void initX5WebView(){

        // Runs on a separate thread so onCreate does not wait for the X5 setup; the callback only
        // logs whether view init succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                    }

                    @Override
                    public void onViewInitFinished(boolean b) {
                        LogUtils.d("YApplication",b + "结果");
                    }
                };

                QbSdk.initX5Environment(getApplicationContext(),  preInitCallback);
            }
        }).start();
    }
   //七鱼客服
    private YSFOptions options() {
        // Tapping a service notification opens MessageCenterActivity, and the chat title bar uses
        // style 0.
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = MessageCenterActivity.class; // 点击通知栏跳转到该Activity
        UICustomization t = new UICustomization();
        t.titleBarStyle=0;
          options.uiCustomization=t;
        return options;
    }

    public boolean isLoin() {
        return StringUtils.isNotBlank(token);
    }

    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
        // Disk cache is capped at 50 MB with MD5-hashed file names and the memory cache at a 2 MB
        // LRU holding one size per image; by default images are cached in both.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }
    /**
     * 获取设备唯一标识
     */

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String device_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
            device_id = tm.getDeviceId();
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return device_id;
    }

}
