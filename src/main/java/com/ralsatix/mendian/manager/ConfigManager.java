/*
 * Fetches the app's global configuration from HttpConstants.CONFIG and spreads its fields across
 * PreferencesUtils keys, static fields of HttpConstants, OSSConstants and QiYuKeFuContants, and
 * fields on the YApplication instance. getConfig does the full pass. getVersionInfo calls the same
 * endpoint but writes only the update-related keys. getHomeMenu fetches a separate menu and keeps
 * its raw text. In every callback the shared state is written before the caller's RequestListener
 * is called, so the listener already sees the new values. Code that reads HttpConstants.HOST or
 * the OSS constants after a successful getConfig gets the values the response named.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.model.HomeIcon;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.net.YjjImageLoader;
import com.ralsatix.mendian.prefs.PrefConfig;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.RSAUtil;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取APP全局配置
 */
public class ConfigManager {


    /**
     * 获取APP配置信息
     */
    public static void getConfig(final RequestListener<String> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CONFIG;
        // The map is empty, so no extra parameters are sent; the other two methods pass null here
        // instead.
        Map<String, String> map = new HashMap<String, String>();
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("配置信息", "result = " + result);
                        // The cast assumes a JSON object at the top level; any other shape throws
                        // ClassCastException, which the outer catch turns into onSuccess("").
                        JSONObject response = (JSONObject) JSON.parse(result);
                        // The address object is required: if it is missing, the next line throws
                        // NullPointerException before anything has been saved, and the listener
                        // gets an empty string.
                        JSONObject address = (JSONObject) response.get("address");
                        //获取回寄地址
                        String addr = (String) address.get("addrFull");

                        String serverUrl = response.getString("serverUrl");
                        String serverUrlHttps = response.getString("serverUrlHttps");
                        // androidUpdate and versionUpdate are required in the same way; if either
                        // is missing, processing stops here through the outer catch.
                        JSONObject androidUpdate = (JSONObject) response.get("androidUpdate");
                        String latestVersion = androidUpdate.getString("latestVersion");
                        String downUrl = androidUpdate.getString("downloadUrl");
                        String sizeStr = androidUpdate.getString("size");
                        JSONObject versionMsg = (JSONObject) response.get("versionUpdate");
                        String forceUpdate0 = versionMsg.getString("forceUpdate");
                        String versionUpdateContent = versionMsg.getString("versionUpdateContent");
                        String versionUpdateTitle = versionMsg.getString("versionUpdateTitle");
                        // Only the exact string "false" gives false; any other value, such as
                        // "FALSE" or "0", forces the update. A missing forceUpdate throws on
                        // equals and aborts the rest of the pass.
                        boolean forceUpdate = forceUpdate0.equals("false") ? false : true;

                        PreferencesUtils.saveBoolean("force_update", forceUpdate);
                        PreferencesUtils.saveString("last_version", latestVersion);
                        LogUtils.e("last_version", PreferencesUtils.getString("last_version", "0.0.0"));
                        PreferencesUtils.saveString("new_apk_url", downUrl);
                        PreferencesUtils.saveString("version_update_content", versionUpdateContent);
                        PreferencesUtils.saveString("version_update_title", versionUpdateTitle);
                        // This has its own try so that a missing or non-numeric size only skips
                        // new_package_size, and the remaining fields below are still processed.
                        try {
                            PreferencesUtils.saveLong("new_package_size", Long.parseLong(sizeStr));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // HOST and WEB_HOST both take the same value. A blank serverUrl leaves all
                        // three host fields as they were.
                        if (StringUtils.isNotBlank(serverUrl)) {
                            HttpConstants.HOST = serverUrl;
                            HttpConstants.WEB_HOST = serverUrl;
                            String regex = "[.]";
                            // The split is on a literal dot, and the second piece becomes
                            // DOMAIN_NAME. For example, "a.b.c" splits into ["a", "b", "c"],
                            // giving "b". A value with no dot leaves DOMAIN_NAME unchanged.
                            String[] hosts = serverUrl.split(regex);
                            if (hosts.length >= 2) {
                                HttpConstants.DOMAIN_NAME = hosts[1];
                            }
                        }

                        // The HTTPS host is kept separately and is replaced only when the response
                        // gives a non-blank value.
                        if (StringUtils.isNotBlank(serverUrlHttps)) {
                            HttpConstants.HOSTS = serverUrlHttps;
                        }

                        // shareContent is optional. When it is present, all four keys are written
                        // with whatever getString returns for each subfield, so a missing subfield
                        // is passed as null.
                        JSONObject shareContent = response.getJSONObject("shareContent");
                        if (shareContent != null) {
                            PreferencesUtils.saveString("shareImage", shareContent.getString("imageUrl"));
                            PreferencesUtils.saveString("shareTitle", shareContent.getString("title"));
                            PreferencesUtils.saveString("shareContent", shareContent.getString("description"));
                            PreferencesUtils.saveString("shareUrl", shareContent.getString("url"));
                        }
                        //保存回寄地址
                        if (addr != null) {
                            // Only a non-null addrFull replaces the stored return address;
                            // otherwise the earlier value stays.
                            PrefConfig.setSendBackAddr(addr);
                        }

                        String navConfigJsonStrig = response.getString("navConfig");
                        List<HomeIcon> homeIcons = JSONObject.parseArray(navConfigJsonStrig, HomeIcon.class);
                        LogUtils.e("123", String.valueOf(homeIcons));
                        // Only a non-empty list takes this branch. A null or empty list clears the
                        // icon keys in the else branch instead.
                        if (homeIcons != null && homeIcons.size() > 0) {
                            for (int i = 0; i < homeIcons.size(); i++) {
                                HomeIcon homeIcon = homeIcons.get(i);
                                String iconUrl = homeIcon.getIconUrl();
                                String iconOnUrl = homeIcon.getIconOnUrl();
                                // The index picks the slot: 0 home, 1 category, 2 cart, 3 account.
                                // Any other index saves nothing. If two entries share an index,
                                // the later one wins. Slots with no entry keep their earlier URLs.
                                switch (homeIcon.getIndex()) {
                                    case 0:
                                        PreferencesUtils.saveString("nav_home_icon", iconUrl);
                                        PreferencesUtils.saveString("nav_home_icon_on", iconOnUrl);
                                        break;
                                    case 1:
                                        PreferencesUtils.saveString("nav_category_icon", iconUrl);
                                        PreferencesUtils.saveString("nav_category_icon_on", iconOnUrl);
                                        break;
                                    case 2:
                                        PreferencesUtils.saveString("nav_cart_icon", iconUrl);
                                        PreferencesUtils.saveString("nav_cart_icon_on", iconOnUrl);
                                        break;
                                    case 3:
                                        PreferencesUtils.saveString("nav_account_icon", iconUrl);
                                        PreferencesUtils.saveString("nav_account_icon_on", iconOnUrl);
                                        break;
                                }
                                // Both URLs are passed to YjjImageLoader for every entry,
                                // including entries whose index matched no case above.
                                YjjImageLoader.loadImage(iconUrl);
                                YjjImageLoader.loadImage(iconOnUrl);
                            }
                        } else {
                            // The clear branch also blanks the nav_community_icon keys, which the
                            // switch above never writes.
                            PreferencesUtils.saveString("nav_home_icon", "");
                            PreferencesUtils.saveString("nav_home_icon_on", "");
                            PreferencesUtils.saveString("nav_category_icon", "");
                            PreferencesUtils.saveString("nav_category_icon_on", "");
                            PreferencesUtils.saveString("nav_community_icon", "");
                            PreferencesUtils.saveString("nav_community_icon_on", "");
                            PreferencesUtils.saveString("nav_cart_icon", "");
                            PreferencesUtils.saveString("nav_cart_icon_on", "");
                            PreferencesUtils.saveString("nav_account_icon", "");
                            PreferencesUtils.saveString("nav_account_icon_on", "");
                        }
                        String exchangeDescription = response.getString("exchangeDescription");
                        // The description is saved without a blank check, so the stored value
                        // always follows the latest response.
                        PreferencesUtils.saveString("exchangeDescription", exchangeDescription);

                        // ossInfo is optional. When it is absent, every OSSConstants field keeps
                        // its current value.
                        JSONObject ossInfo = (JSONObject) response.get("ossInfo");
                        if (ossInfo != null) {
                            String defaultBasePathName = ossInfo.getString("defaultBasePathName");
                            String accessKeyId = ossInfo.getString("accessKeyId");
                            String accessKeySecret = ossInfo.getString("accessKeySecret");
                            String endPoint = ossInfo.getString("endPoint");
                            String imgService = ossInfo.getString("imgService");
                            // The key id and the secret arrive encoded and are decoded with
                            // RSAUtil.decryptHex. Endpoint, image service and path are used as
                            // received.
                            String accessKeyIdNew = RSAUtil.decryptHex(accessKeyId);
                            String accessKeySecretNew = RSAUtil.decryptHex(accessKeySecret);
                            // Each OSSConstants field is replaced only by a non-blank value, so a
                            // blank or failed decode keeps the previous setting.
                            if (StringUtils.isNotBlank(accessKeyIdNew)) {
                                OSSConstants.ACCESS_KEY_ID = accessKeyIdNew;
                            }
                            if (StringUtils.isNotBlank(accessKeySecretNew)) {
                                OSSConstants.ACCESS_KEY_SECRET = accessKeySecretNew;
                            }
                            if (StringUtils.isNotBlank(endPoint)) {
                                OSSConstants.END_POINT = endPoint;
                            }
                            if (StringUtils.isNotBlank(imgService)) {
                                OSSConstants.IMG_SERVICE = imgService;
                            }

                            if (StringUtils.isNotBlank(defaultBasePathName)) {
                                OSSConstants.DEFAULT_BASE_PATH_NAME = defaultBasePathName;
                            }
                        }

                        JSONObject qiyukfInfo = (JSONObject) response.get("qiyukfInfo");
                        // qiyukfInfo is optional. Inside it, appKey is stored under qiyu_kf_key
                        // only when it is non-blank.
                        if (qiyukfInfo != null) {
                            String appKeyTmp = qiyukfInfo.getString("appKey");
                            if (StringUtils.isNotBlank(appKeyTmp)) {
                                PreferencesUtils.saveString("qiyu_kf_key", appKeyTmp);
                            }
                            String helpGroupId = qiyukfInfo.getString("helpGroupId");
                            LogUtils.e("helpGroupId", helpGroupId);
                            // A group id is parsed only when ArithUtil.isNumeric accepts it; for
                            // example "12" sets HELP_GROUP_ID to 12. Otherwise the current value
                            // stays.
                            if (ArithUtil.isNumeric(helpGroupId)) {
                                QiYuKeFuContants.HELP_GROUP_ID = Integer.parseInt(helpGroupId);
                            }
                            String productGroupId = qiyukfInfo.getString("productGroupId");
                            LogUtils.e("productGroupId", productGroupId);
                            if (ArithUtil.isNumeric(productGroupId)) {
                                QiYuKeFuContants.PRODUCT_GROUP_ID = Integer.parseInt(productGroupId);
                            }
                        }
                        String weborder = response.getString("webOrder");
                        // Only the exact string "true" sets the flag. Nothing here sets it back to
                        // false, so after one true response it stays true for the lifetime of the
                        // application instance.
                        if ("true".equals(weborder)) {
                            YApplication.getInstance().isWebOrder = true;
                        }
                        LogUtils.e("weborder", "" + weborder);

                        String webAftersale = response.getString("webAftersale");
                        // The same one-way rule applies to isWebAftersale.
                        if ("true".equals(webAftersale)) {
                            YApplication.getInstance().isWebAftersale = true;
                        }
                        LogUtils.e("webAftersale", "" + webAftersale);

                        // 等级选择页（ChooseGradeActivity）读取的等级数据
                        PreferencesUtils.saveString("grade_data", response.getString("gradeList"));

                        // The search texts and the two login tips are saved without blank checks,
                        // so they always mirror the latest response.
                        String productSearch = response.getString("productSearch");
                        PreferencesUtils.saveString("product_search", productSearch);

                        String brandSearch = response.getString("brandSearch");
                        PreferencesUtils.saveString("brand_search", brandSearch);

                        String loginUserNameTips = response.getString("loginUserNameTips");
                        PreferencesUtils.saveString("login_user_text", loginUserNameTips);

                        String loginPasswordTips = response.getString("loginPasswordTips");
                        PreferencesUtils.saveString("login_password_text", loginPasswordTips);

                        String phoneBindTips = response.getString("phoneBindTips");
                        // This tip is held on the application instance rather than in preferences.
                        YApplication.getInstance().bindPhoneTips = phoneBindTips;

                        // umengInfo is required. If it is missing, the next line throws, the
                        // listener gets an empty string, and every value written above stays
                        // saved.
                        JSONObject umengInfo = (JSONObject) response.get("umengInfo");
                        String umeng_appkeyTmp = umengInfo.getString("appKey");
                        if (StringUtils.isNotBlank(umeng_appkeyTmp)) {
                            PreferencesUtils.saveString("umeng_appkey", umeng_appkeyTmp);
                        }

                        // A non-blank result is passed on as is. A blank body is reported through
                        // onSuccess with an empty string.
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    } else if (listener != null) {
                        listener.onSuccess("");
                    }
                } catch (Exception e) {
                    // Parse errors, missing required objects and exceptions thrown by the
                    // listener's own onSuccess all end here. Values written before the failure are
                    // kept, and the caller sees onSuccess with "" rather than onFailed, so it may
                    // receive a second onSuccess call.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                }

            }

            @Override
            public void onFailed(int errorno, String strMsg) {
                // The error is forwarded first, so a listener that reads last_version at once
                // still sees the stored value; the reset to "0.0.0" comes after.
                if (listener != null) {
                    listener.onFailed(errorno, strMsg);
                }

                LogUtils.e("配置信息", "onFailed = ");
                PreferencesUtils.saveString("last_version", "0.0.0");
            }
        });
    }


    /**
     * 检查升级
     */
    public static void getVersionInfo(final RequestListener<String> listener) {
        // Hits the same endpoint as getConfig but writes only the update keys; hosts, icons and
        // the other settings are left alone. listener must be non-null, because every path calls
        // it without a check.
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CONFIG;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("配置信息", "result = " + result);
                        JSONObject response = (JSONObject) JSON.parse(result);
                        // androidUpdate and versionUpdate are required here too; a missing one
                        // sends control to the catch below.
                        JSONObject androidUpdate = (JSONObject) response.get("androidUpdate");
                        String latestVersion = androidUpdate.getString("latestVersion");
                        String downUrl = androidUpdate.getString("downloadUrl");
                        String sizeStr = androidUpdate.getString("size");
                        JSONObject versionMsg = (JSONObject) response.get("versionUpdate");
                        String forceUpdate0 = versionMsg.getString("forceUpdate");
                        String versionUpdateContent = versionMsg.getString("versionUpdateContent");
                        String versionUpdateTitle = versionMsg.getString("versionUpdateTitle");
                        // The same rule as in getConfig applies: anything but the exact "false"
                        // forces the update.
                        boolean forceUpdate = forceUpdate0.equals("false") ? false : true;
                        PreferencesUtils.saveBoolean("force_update", forceUpdate);
                        PreferencesUtils.saveString("last_version", latestVersion);
                        LogUtils.e("last_version", PreferencesUtils.getString("last_version", "0.0.0"));
                        PreferencesUtils.saveString("new_apk_url", downUrl);
                        PreferencesUtils.saveString("version_update_content", versionUpdateContent);
                        PreferencesUtils.saveString("version_update_title", versionUpdateTitle);
                        // A bad size only skips new_package_size and does not stop the listener
                        // from receiving the result.
                        try {
                            PreferencesUtils.saveLong("new_package_size", Long.parseLong(sizeStr));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Unlike getConfig, this is called even for a blank result. Any exception
                    // while parsing is reported through onSuccess with an empty string.
                    listener.onSuccess(result);
                } catch (Exception e) {
                    // An exception thrown by listener.onSuccess itself also lands here, and the
                    // listener is then called a second time with "".
                    e.printStackTrace();
                    listener.onSuccess("");
                }
            }

            @Override
            public void onFailed(int errorno, String strMsg) {
                // Failure notifies the listener and resets the stored latest version to 0.0.0.
                listener.onFailed(errorno, strMsg);
                PreferencesUtils.saveString("last_version", "0.0.0");
            }
        });
    }


    /**
     * Stores the menu response unparsed on YApplication.homeTopMenu before passing it on, even
     * when it is empty. On failure homeTopMenu is left unchanged and only the error is forwarded.
     * Both callbacks skip the listener when it is null.
     */
    public static void getHomeMenu(final RequestListener<String> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_HOME_MENU;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The assignment comes before the listener call, so the listener can read
                // homeTopMenu and get this same text.
                YApplication.getInstance().homeTopMenu = result;
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int errorno, String strMsg) {
                if (listener != null) {
                    listener.onFailed(errorno, strMsg);
                }
            }
        });
    }
}
