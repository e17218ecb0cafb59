// Stand-in for PictureSelector's listener.ImageCompleteCallback: only the members this app calls.
package com.luck.picture.lib.listener;

public interface ImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
