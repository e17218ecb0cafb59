// Stand-in for XPopup's PopupInfo: the options the Builder sets on a popup. Only what this app sets.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean enableDrag = true;
    public View atView;
    public SimpleCallback xPopupCallback;
    public PopupAnimation popupAnimation;
}
