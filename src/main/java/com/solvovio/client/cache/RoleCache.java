package com.solvovio.client.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvovio.client.App;

/**
 * The customer-service phone number the server's settings give, kept on the device. (The role
 * flags themselves are App's: {@link App#isTeacher}, {@link App#isTeacherPass},
 * {@link App#applyRoleChange()}.)
 */
public final class RoleCache {
    private static final String PREFS = "role";
    private static final String KEY_CUSTOMER_PHONE = "customer_phone";

    private RoleCache() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The kept customer-service number; null before the settings were loaded once.
     */
    public static String getCustomerPhone() {
        return prefs().getString(KEY_CUSTOMER_PHONE, null);
    }

    public static void setCustomerPhone(String phone) {
        prefs().edit().putString(KEY_CUSTOMER_PHONE, phone).apply();
    }
}
