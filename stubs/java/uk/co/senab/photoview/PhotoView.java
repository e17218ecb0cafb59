// Stand-in for PhotoView 1.x (uk.co.senab.photoview): only the members this app calls. It does the zoom and tap
// work of the 2.x stand-in and reports taps to its PhotoViewAttacher.OnPhotoTapListener (on the photo, or outside it).
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    protected void onPhotoTap(float x, float y) {
        if (onPhotoTapListener != null) {
            onPhotoTapListener.onPhotoTap(this, x, y);
        }
    }

    @Override
    protected void onOutsidePhotoTap() {
        if (onPhotoTapListener != null) {
            onPhotoTapListener.onOutsidePhotoTap();
        }
    }
}
