// Stand-in for PictureSelector's widget.longimage.ImageViewState: the scale and centre a long image opens at
// (the orientation is not applied: the app passes 0).
// Only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    final float scale;
    final PointF center;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
    }
}
