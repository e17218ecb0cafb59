package com.solvovio.client.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.bean.UserBean;

/**
 * The logged-in user's data kept on the device (SharedPreferences), with App's copy in memory.
 */
public final class UserManager {
    private static final String PREFS = "user";
    private static final String KEY_USER = "user";
    private static final String KEY_NEED_REFRESH = "need_refresh";
    private static final String KEY_EMERGENCY_CONTACT = "emergency_contact";
    private static final String KEY_FX_CARD_SHOWN = "fx_card_shown";

    private UserManager() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the user in App and on the device.
     */
    public static void saveUser(UserBean user) {
        App.user = user;
        prefs().edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    /**
     * The current user: App's, else the one kept on the device; null when there is none.
     */
    public static UserBean getUser() {
        if (App.user == null) {
            String json = prefs().getString(KEY_USER, null);
            if (!TextUtils.isEmpty(json)) {
                App.user = new Gson().fromJson(json, UserBean.class);
            }
        }
        return App.user;
    }

    /**
     * The login token; null when not logged in.
     */
    public static String getToken() {
        return App.token;
    }

    /**
     * Forgets the user's data kept on the device (user, emergency contact); the next user info
     * load goes to the server.
     */
    public static void clear() {
        prefs().edit()
                .remove(KEY_USER)
                .remove(KEY_EMERGENCY_CONTACT)
                .putBoolean(KEY_NEED_REFRESH, true)
                .apply();
    }

    /**
     * Whether the next user info load must skip the cache and ask the server.
     */
    public static void setNeedRefresh(boolean needRefresh) {
        prefs().edit().putBoolean(KEY_NEED_REFRESH, needRefresh).apply();
    }

    /**
     * The evict flag for the cached user info: true while a refresh is needed.
     */
    public static boolean getEvictProvider() {
        return prefs().getBoolean(KEY_NEED_REFRESH, true);
    }

    /**
     * The key the user info is cached under: one entry per login token.
     */
    public static String getCacheKey() {
        return TextUtils.isEmpty(App.token) ? "guest" : App.token;
    }

    /**
     * Keeps the emergency contact the school area returned (as JSON).
     */
    public static void saveEmergencyContact(Object contact) {
        prefs().edit().putString(KEY_EMERGENCY_CONTACT, contact == null ? null : new Gson().toJson(contact)).apply();
    }

    /**
     * Whether the card popup was shown once already.
     */
    public static boolean isFxCardShown() {
        return prefs().getBoolean(KEY_FX_CARD_SHOWN, false);
    }

    public static void setFxCardShown(boolean shown) {
        prefs().edit().putBoolean(KEY_FX_CARD_SHOWN, shown).apply();
    }
}
