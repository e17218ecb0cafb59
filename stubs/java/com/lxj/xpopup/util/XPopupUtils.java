// Stand-in for XPopup's XPopupUtils: only getWindowHeight, which this app calls.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** The height of the screen in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
