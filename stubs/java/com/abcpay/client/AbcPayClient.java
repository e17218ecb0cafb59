// Stand-in for the ABC bank pay SDK's AbcPayClient: only the members this app calls.
// The bank app cannot be had here: it is never installed, and no payment is ever started.
package com.abcpay.client;

import android.app.Activity;
import android.content.Context;

public class AbcPayClient {

    public static boolean isAppInstalled(Context context) {
        return false;
    }

    public static void startPay(Activity activity, String packageName, String activityName, String action, String tokenId) {
        // No bank app takes the order, so nothing is paid.
    }
}
