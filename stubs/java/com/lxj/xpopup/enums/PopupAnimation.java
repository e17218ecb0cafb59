// Stand-in for XPopup's PopupAnimation: the show animations this stand-in plays.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    TranslateFromTop,
    NoAnimation
}
