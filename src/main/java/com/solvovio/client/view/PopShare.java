/*
 * Popup window that dims its host activity while it is shown. showAtLocation shows the popup, then
 * sets the activity window's alpha to 0.5, and a dismiss listener sets it back to 1. The context
 * passed in must be an Activity, because every window access casts it.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopShare extends PopupWindow {

    Context mContext;

    public PopShare(Context context, View view, int width, int height, boolean cancelable) {
        super(view, width, height, cancelable);
        mContext = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        popOutShadow();
    }

    private void popOutShadow() {
        // Reads the window's current attributes so that only alpha changes.
        final WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity)mContext).getWindow().setAttributes(lp);
        setOnDismissListener(() -> {
            final WindowManager.LayoutParams lp2 = ((Activity)mContext).getWindow().getAttributes();
            lp2.alpha = 1f;
            ((Activity)mContext).getWindow().setAttributes(lp2);
        });
    }
}
