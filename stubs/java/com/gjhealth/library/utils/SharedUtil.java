// Stand-in for the maker's com.gjhealth.library (not published): SharedUtil, values and JSON objects in SharedPreferences.
package com.gjhealth.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gjhealth.library.http.utils.Convert;

/**
 * One preferences file for the app; objects are stored as their Gson JSON.
 */
public class SharedUtil {

    private static final String FILE_NAME = "gj_shared";

    private final SharedPreferences prefs;

    private SharedUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedUtil instance(Context context) {
        return new SharedUtil(context);
    }

    public void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Saves the object as JSON; null removes the key.
     */
    public void saveObject(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, Convert.toJson(value)).apply();
        }
    }

    /**
     * The saved object, or null when none is saved.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : Convert.fromJson(json, type);
    }
}
