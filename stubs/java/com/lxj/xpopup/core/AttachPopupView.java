// Stand-in for XPopup's AttachPopupView: a popup opened just under the Builder's atView. Only the
// members this app uses.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyWindowLayout(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View atView = popupInfo.atView;
        if (atView == null) {
            window.setGravity(Gravity.CENTER);
            return;
        }
        // Always opens under atView; XPopup's AttachPopupView moves above the view when too little
        // room is below.
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1] + atView.getHeight();
        window.setAttributes(params);
    }
}
