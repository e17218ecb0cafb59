// Stand-in for the app's com.log.print.LogPrinter logger facade (a KLog-style logger): only the member
// this app calls. Writes to android.util.Log.
package com.log.print;

import android.util.Log;

public class LogPrinter {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
