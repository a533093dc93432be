/*
 * Converts JSON text to objects with one shared Gson instance. Single objects go straight through
 * fromJson. Arrays are first parsed to a tree, and each element is converted on its own.
 */
package com.ralsatix.mendian.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson解析
 */
public class GsonUtils {

    private static final Gson sGson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    /**
     * A JSON array parsed into a list of cls.
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        // Converting each element with the plain Class avoids needing a generic list type. JSON
        // that is not an array throws here rather than giving an empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(sGson.fromJson(element, cls));
        }
        return list;
    }
}
