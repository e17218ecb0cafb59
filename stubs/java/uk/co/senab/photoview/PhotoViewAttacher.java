// Stand-in for PhotoView 1.x's PhotoViewAttacher: only its OnPhotoTapListener, which this app implements
// (the zoom and tap work is done in this stand-in's PhotoView).
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** A tap on the photo; x and y are fractions (0..1) of the photo's shown width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap on the view outside the photo. */
        void onOutsidePhotoTap();
    }
}
