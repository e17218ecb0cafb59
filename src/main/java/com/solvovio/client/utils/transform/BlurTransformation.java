package com.solvovio.client.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solvovio.client.utils.BitmapUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a picture loaded with Glide (backgrounds behind a cover or an avatar), with the blur of
 * {@link BitmapUtils#blur(Bitmap, int)}.
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;

    /**
     * @param context the caller's context (the blur itself needs none)
     * @param radius  blur radius in pixels of the loaded picture
     */
    public BlurTransformation(Context context, int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.blur(toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("BlurTransformation(" + radius + ")").getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation(" + radius + ")").hashCode();
    }
}
