package com.solvovio.client.utils;

import android.content.Context;
import android.text.TextUtils;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Text for display: null shows as empty.
     */
    public static String formatText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
