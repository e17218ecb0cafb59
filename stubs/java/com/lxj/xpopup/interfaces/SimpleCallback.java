// Stand-in for XPopup's SimpleCallback: the popup's show, dismiss and back-key callbacks, each a no-op
// until overridden. Only the members this app overrides.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Return true to keep the back key from closing the popup. */
    public boolean onBackPressed() {
        return false;
    }
}
