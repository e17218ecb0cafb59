// Stand-in for the KLog-style logger the app reaches as com.c.b (named KLog here): only the members this
// app calls. d = debug, e = error; a tag with several objects logs one line per object. Writes to
// android.util.Log.
package com.c.b;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... objects) {
        Log.d(tag, join(objects));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        Log.e(tag, join(objects));
    }

    private static String join(Object... objects) {
        StringBuilder msg = new StringBuilder();
        for (int i = 0; objects != null && i < objects.length; i++) {
            if (i > 0) {
                msg.append('\n');
            }
            msg.append(objects[i]);
        }
        return msg.toString();
    }
}
