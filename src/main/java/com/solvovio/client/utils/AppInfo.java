package com.solvovio.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The app's version and the device language, as sent to the backend. Both are read once and
 * read again by refresh(), e.g. when the app comes back to the front after the user changed the
 * language.
 */
public class AppInfo {

    private static String versionName;
    private static String language;

    /**
     * The versionName of the installed package; "" when the package manager does not know it.
     */
    public static synchronized String getVersionName() {
        if (versionName == null) {
            versionName = readVersionName();
        }
        return versionName;
    }

    /**
     * The device language as a tag, e.g. "zh-CN" or "en-US".
     */
    public static synchronized String getLanguage() {
        if (language == null) {
            language = readLanguage();
        }
        return language;
    }

    public static synchronized void refresh() {
        versionName = readVersionName();
        language = readLanguage();
    }

    private static String readVersionName() {
        Context context = CacheUtils.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String readLanguage() {
        Locale locale;
        Context context = CacheUtils.getContext();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
