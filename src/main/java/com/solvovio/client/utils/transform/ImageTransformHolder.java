package com.solvovio.client.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales a picture loaded with Glide to the width asked for, keeping its proportions, and holds
 * the height that came out. Used for picture walls whose cells have a fixed width and the
 * picture's own height: {@code .override(width, holder.getHeight())}.
 */
public class ImageTransformHolder extends BitmapTransformation {

    private static final String ID = "ImageTransformHolder";

    private volatile int height = Target.SIZE_ORIGINAL;

    /**
     * @param context the caller's context (the scaling itself needs none)
     */
    public ImageTransformHolder(Context context) {
    }

    /**
     * The height of the last picture this holder scaled, or {@link Target#SIZE_ORIGINAL}
     * ("the height that the picture's proportions give") before any.
     */
    public int getHeight() {
        return height;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth;
        int scaledHeight = Math.max(1, Math.round((float) toTransform.getHeight() * width / toTransform.getWidth()));
        height = scaledHeight;
        if (width == toTransform.getWidth() && scaledHeight == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, width, scaledHeight, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformHolder;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
