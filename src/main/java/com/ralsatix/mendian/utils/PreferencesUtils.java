/*
 * Stores and reads the app's settings and user data as key/value pairs in one private
 * SharedPreferences file. Every accessor goes through getAppPreferences, so all of them share the
 * same file no matter which Context the caller passes. The named helpers for user name, password,
 * search history and notification switches write with commit(), which blocks until the disk write
 * finishes. The generic save* methods use apply(), which updates memory at once and writes in the
 * background. The key constants hold the names that other code reads and writes through the
 * generic getters and savers.
 */
package com.ralsatix.mendian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsatix.mendian.YApplication;

/**
 * SharePreference辅助类别
 */
public class PreferencesUtils {

    /**
     * 指定用户是否存在密码
     **/
    public static final String USER_PASS_WORD = "user_pass_word";
    /**
     * 存入账户
     **/
    public static final String REMENBER_PASS_WORD = "remenber_pass_word";
    /**
     * 接收数据
     **/
    public static final String ACCEPT_DATA = "accept_data";
    /**
     * 是否显示欢迎页
     **/
    private static final String IS_SHOW_WELCOME = "is_show_welcome";
    /**
     * 用户名称
     **/
    public static final String USER_NAME = "haitao_user_name";

    /**
     * 用户密码
     **/
    public static final String USER_PASSWORD = "haitao_user_password";

    /**
     * 用户信息
     **/
    public static final String USER_INFO = "user_info";

    /**
     * 本地Cookie
     **/
    public static final String LOCAL_COOKIE = "local_cookie";

    /**
     * 最近搜索，以逗号分隔
     **/
    private static final String LATELY_SEARCH = "lately_search";
    /**
     * 配送导购最近搜索，以逗号分隔
     **/
    private static final String GUIDE_LATELY_SEARCH = "guide_lately_search";

    /**
     * 订单搜索，以逗号分隔
     **/
    private static final String LATELY_ORDERSEARCH = "order_search";

    /**
     * 首次提醒
     **/
    public static final String FIRST_REMINDER = "first_reminder";

    /**
     * 登录界面输入框用户Text
     **/
    public static final String LOGIN_USER_TEXT = "login_user_text";
    /**
     * 登录界面输入框密码Text
     **/
    public static final String LOGIN_PASSWORD_TEXT = "login_password_text";

    /** 选择等级 **/
    public static final String CHOOSE_GRADE = "choose_grade";
    /** 店铺名称 **/
    public static final String MEMBER_STORE_NAME = "member_store_name";
    /** 店铺ID **/
    public static final String MEMBER_STORE_ID = "member_store_id";
    /** 用户头像 **/
    public static final String MEMBER_USER_ICON = "member_user_icon";
    /**
     * 进入应用时间
     **/
    public static final String ENTER_APP_TIME = "enter_app";
    /**
     * 客服电话
     **/
    public static final String KEFU_PHOME = "kefu_phone";
    /**
     * 商品搜索历史记录
     **/
    public static final String PRODUCT_SEARCH = "product_search";
    /**
     * 品牌搜索历史记录
     **/
    public static final String BRAND_SEARCH = "brand_search";

    /**
     * 等级数据
     **/
    public static final String GRADE_DATA = "grade_data";

    /**
     * 店铺ID
     **/
    public static final String STORE_ID = "store_id";
    /**
     * 店铺电话
     **/
    public static final String STORE_PHONE_NUMBER = "store_phone_number";
    /**
     * 接收的电话号码
     **/
    public static final String ACCEPT_PHONE_NUMBER = "accept_phone_number";

    /**
     * 手机号绑定微信
     **/
    public static final String PHONE_BIND_WEIXIN = "phone_bind_weixin";

    /**
     * 是否接受系统消息推送
     **/
    private static final String RECEVIVER_PUSH_MESSAGE = "receiver_push_message";
    /**
     * 接受消息是否发出声音
     **/
    private static final String PLAY_SOUND_RECEIVER_MESSAGE = "play_sound_receiver";




    /** 保存是否为供应商商家的标识 */
    public static final String IS_SUPPLIER = "is_supplier";


    /**
     * 是否开启微信小程序
     */
    public static final String IS_OPEN_WX_APPLET = "is_open_wx_applet";

    /**
     * 自定义的菜单
     */
    public static final String CUSTOM_TOP_MENU = "custom_top_menu";

    /**
     * 业务编号
     */
    public static final String STORE_BUSINESS_NUMBER = "business_number";

    /**
     * 未登录点击的ID
     */
    public static final String NO_LOGIN_CLICK_ID = "no_login_click_id";

    /**
     * 获取SharedPreferences（始终使用应用的Context）
     *
     * @param context
     * @return
     */
    public static SharedPreferences getAppPreferences(Context context) {
        // The context argument is never read. The application context is fetched instead, so a
        // short-lived Activity passed in is not kept, and every caller reaches the same file.
        Context ctx = YApplication.getInstance().getApplicationContext();
        // The file name is the package name plus "_preferences", which is the name Android uses
        // for its default shared preferences, so values written here and through
        // PreferenceManager's default preferences end up in one file.
        return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /*********************************************** 用户信息存储方法 ***************************************************/

    /**
     * 取得用户名称
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        // An empty string, not null, comes back when no name has been saved, so callers should
        // test for emptiness.
        return getAppPreferences(context).getString(USER_NAME, "");
    }

    /**
     * 保存用户名称
     *
     * @param context
     */
    public static void setUserName(Context context, String userName) {
        // commit() writes synchronously on the calling thread. Its boolean result is dropped, so a
        // failed write goes unnoticed here.
        getAppPreferences(context).edit().putString(USER_NAME, userName).commit();
    }

    /**
     * 获取订单搜索数据
     *
     * @param context
     * @return
     */
    public static String getLatelyOrdersearch(Context context) {
        // Returns whatever string was last saved, or "" if none; splitting or parsing its content
        // is left to the caller.
        return getAppPreferences(context).getString(LATELY_ORDERSEARCH, "");
    }

    /**
     * 保存订单搜索数据
     *
     * @param context
     * @param jsonString
     */
    public static void setLatelyOrdersearch(Context context, String jsonString) {
        // Overwrites the whole stored value. Adding one new search term means reading, merging and
        // saving the full string again.
        getAppPreferences(context).edit().putString(LATELY_ORDERSEARCH, jsonString).commit();
    }

    /**
     * 获取最近搜索
     *
     * @param context
     * @return
     */
    public static String getLatelySearch(Context context) {
        // Uses its own key, separate from the guide and order search histories, so each history is
        // kept on its own.
        return getAppPreferences(context).getString(LATELY_SEARCH, "");
    }

    /**
     * 保存最近搜索数据
     *
     * @param context
     * @param latelyChecking
     */
    public static void setLatelySearch(Context context, String latelyChecking) {
        getAppPreferences(context).edit().putString(LATELY_SEARCH, latelyChecking).commit();
    }

    /**
     * 配送导购——获取导购的保存的搜索数据
     *
     * @param context
     * @return
     */
    public static String getGuideLatelySearch(Context context) {
        // Like the other history getters, this returns "" rather than null when nothing is stored.
        return getAppPreferences(context).getString(GUIDE_LATELY_SEARCH, "");
    }

    /**
     * 配送导购——保存搜索数据
     *
     * @param context
     * @param latelyChecking
     */
    public static void setGuideLatelySearch(Context context, String latelyChecking) {
        getAppPreferences(context).edit().putString(GUIDE_LATELY_SEARCH, latelyChecking).commit();
    }

    /*********************************************** 用户信息存储方法 *********************************************************/

    /**
     * 读取用户密码
     *
     * @param context
     * @return 用户密码
     */
    public static String getUserPassword(Context context) {
        // Returns "" when no password has been stored. Otherwise it returns the string exactly as
        // setUserPassword wrote it; this class applies no transformation.
        return getAppPreferences(context).getString(USER_PASSWORD, "");
    }

    /**
     * 存储用户密码
     *
     * @param context
     */
    public static void setUserPassword(Context context, String password) {
        // Passing null here removes the key rather than storing a null, so the getter then falls
        // back to its "" default.
        getAppPreferences(context).edit().putString(USER_PASSWORD, password).commit();
    }

    /**
     * 存储是否显示欢迎页
     *
     * @param context
     */
    public static void setShowWelcome(Context context, boolean isShowWelcome) {
        getAppPreferences(context).edit().putBoolean(IS_SHOW_WELCOME, isShowWelcome).commit();
    }

    /**
     * 读取是否显示欢迎页
     *
     * @param context
     * @return 是否显示欢迎页
     */
    public static boolean isShowWelcome(Context context) {
        // Defaults to true, so the welcome page shows on first launch until setShowWelcome(false)
        // has been saved.
        return getAppPreferences(context).getBoolean(IS_SHOW_WELCOME, true);
    }

    /**
     * 设置是否接收系统消息推送
     */
    public static void setCanReceiverMessage(Context context, boolean isReceiverPushMessage) {
        // Because this uses commit, a getCanReceiverMessage call made right after returns the new
        // value, and the value is already on disk.
        getAppPreferences(context).edit().putBoolean(RECEVIVER_PUSH_MESSAGE, isReceiverPushMessage).commit();
    }

    /**
     * 是否接收系统消息推送
     */
    public static boolean getCanReceiverMessage(Context context) {
        // Defaults to true, so push messages count as enabled until the user turns them off.
        return getAppPreferences(context).getBoolean(RECEVIVER_PUSH_MESSAGE, true);
    }

    /**
     * 设置接受消息有声音
     *
     * @param context
     */
    public static void setPlaySound(Context context, boolean isPlaySound) {
        getAppPreferences(context).edit().putBoolean(PLAY_SOUND_RECEIVER_MESSAGE, isPlaySound).commit();
    }

    /**
     * 收消息是否发出声音
     *
     * @param context
     * @return
     */
    public static boolean getPlaySound(Context context) {
        // Also defaults to true, so sound stays on until it is explicitly disabled.
        return getAppPreferences(context).getBoolean(PLAY_SOUND_RECEIVER_MESSAGE, true);
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences sp = getAppPreferences(context);
        // Throws ClassCastException if the key holds a value of another type, for example one
        // written with saveString. def is returned only when the key is missing.
        return sp.getInt(key, def);
    }

    public static int getInt(String key, int def) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        // Same lookup as the Context overload, for callers that have no Context at hand.
        return getInt(ctx, key, def);
    }

    public static long getLong(String key, long def) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        return getLong(ctx, key, def);
    }

    public static long getLong(Context context, String key, long def) {
        SharedPreferences sp = getAppPreferences(context);
        // A key saved with saveInt cannot be read here, because reading an int entry as a long
        // throws ClassCastException.
        return sp.getLong(key, def);
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences sp = getAppPreferences(context);
        // def may be null. It is returned only when the key is absent, so a stored empty string
        // comes back as "".
        return sp.getString(key, def);
    }

    public static String getString(String key, String def) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        return getString(ctx, key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences sp = getAppPreferences(context);
        return sp.getBoolean(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        // Passes the application object itself rather than its getApplicationContext().
        // getAppPreferences ignores the argument, so the result is the same file.
        SharedPreferences sp = getAppPreferences(YApplication.getInstance());
        return sp.getBoolean(key, def);
    }

    public static float getFloat(Context context, String key, float def) {
        SharedPreferences sp = getAppPreferences(context);
        return sp.getFloat(key, def);
    }

    public static float getFloat(String key, float def) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        return getFloat(ctx, key, def);
    }

    public static void saveInt(Context context, String key, int val) {
        SharedPreferences sp = getAppPreferences(context);
        // apply() updates the in-memory map at once, so an immediate getInt sees the new value
        // even before the background disk write completes.
        sp.edit().putInt(key, val).apply();
    }

    public static void saveInt(String key, int val) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        saveInt(ctx, key, val);
    }

    public static void saveLong(Context context, String key, long val) {
        SharedPreferences sp = getAppPreferences(context);
        sp.edit().putLong(key, val).apply();
    }

    public static void saveLong(String key, long val) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        saveLong(ctx, key, val);
    }

    public static void saveFloat(Context context, String key, float val) {
        SharedPreferences sp = getAppPreferences(context);
        sp.edit().putFloat(key, val).apply();
    }

    public static void saveFloat(String key, float val) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        saveFloat(ctx, key, val);
    }

    public static void saveString(Context context, String key, String val) {
        SharedPreferences sp = getAppPreferences(context);
        // Unlike setUserName and the other named setters, this returns before the value reaches
        // disk.
        sp.edit().putString(key, val).apply();
    }

    public static void saveString(String key, String val) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        saveString(ctx, key, val);
    }

    public static void saveBoolean(Context context, String key, boolean val) {
        SharedPreferences sp = getAppPreferences(context);
        sp.edit().putBoolean(key, val).apply();
    }

    public static void saveBoolean(String key, boolean val) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        saveBoolean(ctx, key, val);
    }

    public static void saveEnvironmental(String key, String val) {
        Context ctx = YApplication.getInstance().getApplicationContext();
        // Writes exactly as saveString does, into the same preferences file. The separate method
        // name does not select a different store.
        saveString(ctx, key, val);
    }
}
