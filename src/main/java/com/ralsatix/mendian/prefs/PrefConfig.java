/*
 * Saves and reads one address string in shared preferences under a fixed key through
 * PreferencesUtils; the getter returns null when nothing has been saved.
 */
package com.ralsatix.mendian.prefs;

import com.ralsatix.mendian.utils.PreferencesUtils;

/**
 * 跟 SharedPreferences 相关的操作集合
 */
public class PrefConfig {

    private static final String PREF_KEY_ADDRESS = "key_address";

    public static String getSendBackAddr() {
        return PreferencesUtils.getString(PREF_KEY_ADDRESS, null);
    }

    public static void setSendBackAddr(String address) {
        PreferencesUtils.saveString(PREF_KEY_ADDRESS, address);
    }
}
