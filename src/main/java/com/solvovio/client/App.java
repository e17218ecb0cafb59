package com.solvovio.client;

import android.app.Application;

/**
 * The Application: the login state and the app-wide instance.
 */
public class App extends Application {
    private static App instance;

    /**
     * The login token; null or empty means not logged in.
     */
    public static String token;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
