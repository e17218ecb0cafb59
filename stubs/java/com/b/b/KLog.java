// Stand-in for the KLog-style logger the app reaches as com.b.b (named KLog here): only the members this
// app calls. d = debug, e = error (a Throwable is logged with its stack trace). Writes to android.util.Log.
package com.b.b;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
