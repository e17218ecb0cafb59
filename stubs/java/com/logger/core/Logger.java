// Stand-in for the app's com.logger.core.Logger logger facade (a KLog-style logger): only the members
// this app calls. Writes to android.util.Log.
package com.logger.core;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
