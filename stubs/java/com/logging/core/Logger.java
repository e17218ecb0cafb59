// Stand-in for the app's com.logging.core.Logger logger facade (a KLog-style logger): only the members
// this app calls. Writes to android.util.Log.
package com.logging.core;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
