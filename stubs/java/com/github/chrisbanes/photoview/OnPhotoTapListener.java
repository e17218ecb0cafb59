// Stand-in for PhotoView 2.x's OnPhotoTapListener: a tap on the photo, with x and y as fractions (0..1) of
// the photo's shown width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
