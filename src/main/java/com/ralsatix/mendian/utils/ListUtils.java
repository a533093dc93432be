/*
 * Splits a comma-separated string into trimmed, non-blank parts. Optionally it turns them into
 * integers by parsing each part and dropping those that fail.
 */
package com.ralsatix.mendian.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 逗号分隔的id串（如"5,9"）转列表
 */
public class ListUtils {

    /**
     * "5, 9" → ["5", "9"]; blank parts are skipped.
     */
    public static List<String> strFormatStrList(String str) {
        List<String> list = new ArrayList<String>();
        if (str == null) {
            // Null input gives an empty list, never null.
            return list;
        }
        for (String part : str.split(",")) {
            String id = part.trim();
            if (id.length() > 0) {
                list.add(id);
            }
        }
        return list;
    }

    /**
     * "5,-1" → [5, -1]; parts that are no whole number are skipped.
     */
    public static List<Integer> strFormatList(String str) {
        List<Integer> list = new ArrayList<Integer>();
        for (String id : strFormatStrList(str)) {
            try {
                list.add(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                // A bad part is only logged, so "5,x,9" yields [5, 9], and an overflowing
                // "99999999999" is dropped the same way.
                LogUtils.w("ListUtils", "not an id: " + id);
            }
        }
        return list;
    }
}
