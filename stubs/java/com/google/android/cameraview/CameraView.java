// Stand-in for Google's CameraView (com.google.android.cameraview): a plain view; this build has no camera,
// so start() opens nothing and isCameraOpened() stays false. Only the members this app calls.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No camera is available here, so nothing is opened. */
    public void start() {
    }

    public void stop() {
    }

    public boolean isCameraOpened() {
        return false;
    }
}
