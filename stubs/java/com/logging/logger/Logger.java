// Stand-in for the app's com.logging.logger.Logger logger facade (a KLog-style logger): only the members
// this app calls. Writes to android.util.Log.
package com.logging.logger;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
