// Stand-in for the app's com.logging.util.Logger logger facade (a KLog-style logger): only the member
// this app calls. Writes to android.util.Log, one line per object.
package com.logging.util;

import android.util.Log;

public class Logger {

    public static void debug(String tag, Object... objects) {
        StringBuilder msg = new StringBuilder();
        for (int i = 0; objects != null && i < objects.length; i++) {
            if (i > 0) {
                msg.append('\n');
            }
            msg.append(objects[i]);
        }
        Log.d(tag, msg.toString());
    }
}
