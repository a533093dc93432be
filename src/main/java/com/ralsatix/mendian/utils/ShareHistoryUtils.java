/*
 * Keeps a separate private preferences file, named after the package plus "_history", holding
 * String, Boolean, Integer, Float or Long values. The context, the file and a single Editor are
 * created once when the class loads, and every call shares them. Each write method applies that
 * editor straight away.
 */
package com.ralsatix.mendian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsatix.mendian.YApplication;

import java.util.Map;

public class ShareHistoryUtils {

    public static Context mContext = YApplication.getInstance().getApplicationContext();
    public static SharedPreferences mSharedPreferences = mContext.getSharedPreferences(mContext.getPackageName() + "_history", Context.MODE_PRIVATE);
    public static SharedPreferences.Editor editor = mSharedPreferences.edit();

    /**
     * The branch is chosen by the value's runtime type. Any other type, or null, writes nothing,
     * but apply() still runs and flushes any edits already queued on the shared editor.
     */
    public static void put(String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public Object getValue(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            // The default's runtime type chooses the getter; for example, an Integer 0 reads with
            // getInt. If the stored value has another type, that getter throws ClassCastException.
            return mSharedPreferences.getString(key, String.valueOf(defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defaultObject);
        }
        // Reached for a null or unsupported default. Returns the stored string, or null if the key
        // is absent.
        return mSharedPreferences.getString(key, null);
    }

    public static void clear() {
        editor.clear();
        editor.apply();
    }

    public static void remove(String key) {
        editor.remove(key);
        editor.apply();
    }

    public Boolean contain(String key) {
        return mSharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }
}
