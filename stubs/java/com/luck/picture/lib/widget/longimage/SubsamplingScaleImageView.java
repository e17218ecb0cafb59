// Stand-in for PictureSelector's widget.longimage.SubsamplingScaleImageView: a plain ImageView that shows a long
// image through a matrix, with drag to pan, pinch / quick-scale and double-tap to zoom. Only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    private static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix drawMatrix = new Matrix();
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int doubleTapZoomDuration = 500;
    private float doubleTapZoomDpi = 160;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private ImageViewState pendingState;
    private float scale;
    private float translateX;
    private float translateY;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled) return false;
                // Unlike the library's view, which caps zoom at a maximum scale (2 by default),
                // this stub bounds the scale only from below, so pinching can enlarge without
                // limit.
                zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // No onFling is handled, so a pan stops as soon as the finger lifts, whereas the library's
        // view keeps the image moving with momentum after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panEnabled) return false;
                translateX -= distanceX;
                translateY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) return false;
                float target = scale < doubleTapScale() ? doubleTapScale() : minimumScale();
                animateZoom(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setQuickScaleEnabled(boolean enabled) {
        scaleDetector.setQuickScaleEnabled(enabled);
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setDoubleTapZoomDuration(int duration) {
        doubleTapZoomDuration = duration;
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
    }

    /** Double tap zooms to the scale at which the image shows at this many dots per inch. */
    public void setDoubleTapZoomDpi(int dpi) {
        doubleTapZoomDpi = dpi;
    }

    public void setImage(ImageSource source, ImageViewState state) {
        setImageBitmap(source.bitmap);
        pendingState = state;
        if (getWidth() > 0 && getHeight() > 0) applyState();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingState != null) applyState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null || scale <= 0) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        return true;
    }

    /** The state's scale is raised to the minimum scale; its centre, in image pixels, is put in the middle of the view. */
    private void applyState() {
        ImageViewState state = pendingState;
        pendingState = null;
        scale = Math.max(state.scale, minimumScale());
        translateX = getWidth() / 2f - state.center.x * scale;
        translateY = getHeight() / 2f - state.center.y * scale;
        applyMatrix();
    }

    private float minimumScale() {
        Bitmap bitmap = bitmap();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 1f;
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private float doubleTapScale() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float averageDpi = (metrics.xdpi + metrics.ydpi) / 2;
        return Math.max(minimumScale(), averageDpi / doubleTapZoomDpi);
    }

    private void animateZoom(float target, float focusX, float focusY) {
        ValueAnimator animator = ValueAnimator.ofFloat(scale, target);
        animator.setDuration(doubleTapZoomDuration);
        animator.addUpdateListener(a -> zoomAround((Float) a.getAnimatedValue(), focusX, focusY));
        animator.start();
    }

    private void zoomAround(float newScale, float focusX, float focusY) {
        newScale = Math.max(newScale, minimumScale());
        translateX = focusX - (focusX - translateX) * newScale / scale;
        translateY = focusY - (focusY - translateY) * newScale / scale;
        scale = newScale;
        applyMatrix();
    }

    /** Keeps the image over the view: no empty band on a side the image is larger than, centred on a side it is smaller than. */
    private void applyMatrix() {
        Bitmap bitmap = bitmap();
        if (bitmap == null) return;
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        translateX = w <= getWidth() ? (getWidth() - w) / 2 : Math.min(0, Math.max(getWidth() - w, translateX));
        translateY = h <= getHeight() ? (getHeight() - h) / 2 : Math.min(0, Math.max(getHeight() - h, translateY));
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(translateX, translateY);
        setImageMatrix(drawMatrix);
    }

    private Bitmap bitmap() {
        return getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap() : null;
    }
}
