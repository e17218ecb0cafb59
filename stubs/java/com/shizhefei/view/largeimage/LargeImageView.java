// Stand-in for LargeImageView (com.shizhefei.view.largeimage): only the members this app calls.
// Shows a (tall) image at the view's full width and scrolls it vertically by dragging. An image from a
// BitmapDecoderFactory is decoded at the smallest power-of-two reduction that still covers the view's width.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

public class LargeImageView extends View {

    private final GestureDetector gestureDetector;
    private Drawable drawable;
    private BitmapDecoderFactory factory;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Only vertical dragging moves the image in this stub; the library's view also pans
            // sideways and zooms with gestures.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                int maxScroll = Math.max(0, contentHeight() - getHeight());
                int y = Math.max(0, Math.min(maxScroll, getScrollY() + Math.round(distanceY)));
                scrollTo(0, y);
                return true;
            }
        });
    }

    public void setImage(Drawable drawable) {
        this.factory = null;
        this.drawable = drawable;
        scrollTo(0, 0);
        invalidate();
    }

    public void setImage(BitmapDecoderFactory factory) {
        this.factory = factory;
        this.drawable = null;
        scrollTo(0, 0);
        if (getWidth() > 0) {
            decode();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (factory != null && w != oldw) {
            decode();
        }
    }

    /**
     * The whole image is decoded into one bitmap at a single power-of-two reduction, so detail
     * beyond the view's width is lost; the library's view instead decodes the visible part in
     * blocks, at finer detail as it zooms.
     */
    private void decode() {
        try {
            int[] size = factory.getImageInfo();
            int sample = 1;
            while (size[0] / (sample * 2) >= getWidth()) {
                sample *= 2;
            }
            BitmapRegionDecoder decoder = factory.made();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, size[0], size[1]), options);
            decoder.recycle();
            drawable = bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
        } catch (IOException e) {
            drawable = null;
        }
    }

    /** The image's height when drawn at the view's width (the view's height for a drawable with no size). */
    private int contentHeight() {
        if (drawable == null) {
            return 0;
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return getHeight();
        }
        return Math.round((float) drawable.getIntrinsicHeight() * getWidth() / drawable.getIntrinsicWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, getWidth(), contentHeight());
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
