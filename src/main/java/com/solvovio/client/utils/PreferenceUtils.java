package com.solvovio.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's SharedPreferences, each in a named file.
 */
public class PreferenceUtils {

    private static SharedPreferences preferences(String file) {
        return CacheUtils.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String get(String file, String key, String defaultValue) {
        return preferences(file).getString(key, defaultValue);
    }

    public static void put(String file, String key, String value) {
        preferences(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        return preferences(file).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        preferences(file).edit().putBoolean(key, value).apply();
    }
}
