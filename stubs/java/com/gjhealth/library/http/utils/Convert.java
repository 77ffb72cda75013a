// Stand-in for the maker's com.gjhealth.library (not published): Convert, JSON on Gson.
package com.gjhealth.library.http.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
