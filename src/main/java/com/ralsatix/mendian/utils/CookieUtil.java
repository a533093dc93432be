/*
 * Copies the cookie string saved in preferences under "cookie" into the WebView CookieManager for
 * a URL, but only when the URL's host is the app's own domain or one of its subdomains. Each
 * ";"-separated cookie is set again with a domain and a root path. The store is then persisted
 * with whichever API matches the running SDK.
 */
package com.ralsatix.mendian.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ralsatix.mendian.net.HttpConstants;

import java.util.Locale;

public class CookieUtil {


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void synCookies(Context context, String url) {
        if (StringUtils.isNotBlank(url)) {
            try {
                Uri u = Uri.parse(url);
                // Returns before the cookie store is touched, so other hosts never receive the
                // stored cookies.
                if (!isCookieHost(u.getHost())) {
                    return;
                }
                String strCookies = PreferencesUtils.getString("cookie", null);
                CookieManager cookieManager = CookieManager.getInstance();
                // Clears every existing cookie first, so afterwards only the stored set remains.
                cookieManager.removeAllCookie();
                cookieManager.setAcceptCookie(true);// 允许接受Cookies

                String[] cookies = strCookies.split(";"); // 以;切分成数组
                StringBuilder sbr = new StringBuilder();
                // The leading dot in the domain attribute lets each cookie apply to subdomains as
                // well as the bare domain.
                sbr.append(";domain=.").append(HttpConstants.DOMAIN_NAME).append(".com").append(";path=/");// 域名和路径信息

                // 循环取得各个Cookie
                for (String cookie : cookies) {
                    cookieManager.setCookie(url, cookie + sbr.toString());
                }

                if (DeviceInfoUtils.getSDKVersionInt() < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(context);
                    CookieSyncManager.getInstance().sync();
                } else {
                    cookieManager.flush();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static boolean isCookieHost(String host) {
        if (host == null) {
            return false;
        }
        // The bare domain matches, and so does "m." plus the domain. A host that ends with the
        // same letters but has no dot before them does not match.
        String domain = (HttpConstants.DOMAIN_NAME + ".com").toLowerCase(Locale.US);
        String h = host.toLowerCase(Locale.US);
        return h.equals(domain) || h.endsWith("." + domain);
    }
}
