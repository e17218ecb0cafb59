package com.solvovio.client;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solvovio.client.bean.UserBean;
import com.solvovio.client.database.DaoSession;
import com.solvovio.client.manager.UserManager;

/**
 * The Application: the login state and the app-wide instance.
 */
public class App extends Application {
    private static App instance;

    /**
     * The login token; null or empty means not logged in.
     */
    public static String token;

    /**
     * The logged-in user; null until the user info is loaded.
     */
    public static UserBean user;

    /**
     * The user's role in use: teacher (true) or student.
     */
    public static boolean isTeacher;

    /**
     * The teacher audit has passed: the teacher's tools are open.
     */
    public static boolean isTeacherPass;

    private static final String PREFS_ROLE = "role";
    private static final String KEY_TEACHER = "teacher";
    private static final String KEY_TEACHER_PASS = "teacher_pass";

    /**
     * True when logged in (a token is set).
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * Keeps the role flags ({@link #isTeacher}, {@link #isTeacherPass}) just set, so the app
     * starts in that role next time.
     */
    public static void applyRoleChange() {
        roles().edit()
                .putBoolean(KEY_TEACHER, isTeacher)
                .putBoolean(KEY_TEACHER_PASS, isTeacherPass)
                .apply();
    }

    /**
     * Logs out: forgets the token, the user and the role, in memory and on the device.
     */
    public static void logout() {
        token = null;
        user = null;
        isTeacher = false;
        isTeacherPass = false;
        applyRoleChange();
        UserManager.clear();
    }

    private static SharedPreferences roles() {
        return instance.getSharedPreferences(PREFS_ROLE, Context.MODE_PRIVATE);
    }

    public static App getInstance() {
        return instance;
    }

    private static DaoSession daoSession;

    /**
     * The local database's DAOs, opened on first use.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoSession(instance);
        }
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The role kept by applyRoleChange.
        isTeacher = roles().getBoolean(KEY_TEACHER, false);
        isTeacherPass = roles().getBoolean(KEY_TEACHER_PASS, false);
    }
}
