package com.solvovio.client.utils.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.squareup.picasso.Transformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a picture (all four or the chosen ones), optionally with a border of one
 * color along the rounded outline. Works for Glide ({@code transform(...)} of a Glide request)
 * and for Picasso ({@code RequestCreator.transform(...)}).
 */
public class RoundedCornersTransform extends BitmapTransformation implements Transformation {

    /** Radius used when none is given: 4dp on this device. */
    private static final int DEFAULT_RADIUS_DP = 4;

    private final int radius;
    private final boolean topLeft;
    private final boolean topRight;
    private final boolean bottomLeft;
    private final boolean bottomRight;
    private final int borderColor;
    private final int borderWidth;

    /** All four corners with a radius of 4dp. */
    public RoundedCornersTransform() {
        this(Math.round(DEFAULT_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density));
    }

    /** All four corners with {@code radius} pixels. */
    public RoundedCornersTransform(int radius) {
        this(true, true, true, true, radius, 0, 0);
    }

    /** Only the corners flagged true are rounded, with {@code radius} pixels. */
    public RoundedCornersTransform(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                                   int radius) {
        this(topLeft, topRight, bottomLeft, bottomRight, radius, 0, 0);
    }

    /** All four corners with {@code radius} pixels and a border {@code borderWidth} pixels wide. */
    public RoundedCornersTransform(int radius, int borderColor, int borderWidth) {
        this(true, true, true, true, radius, borderColor, borderWidth);
    }

    private RoundedCornersTransform(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                                    int radius, int borderColor, int borderWidth) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.radius = Math.max(0, radius);
        this.borderColor = borderColor;
        this.borderWidth = Math.max(0, borderWidth);
    }

    /**
     * Glide: the picture is first cropped to the size asked for (the view's size), so the rounded
     * corners are the view's corners; the result comes from Glide's pool.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap out = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        draw(cropped, out);
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return out;
    }

    /** Picasso: the source is recycled once the rounded copy is drawn. */
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        draw(source, out);
        source.recycle();
        return out;
    }

    /** Draws {@code source} into {@code out} (same size) inside the rounded outline. */
    private void draw(Bitmap source, Bitmap out) {
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        RectF bounds = new RectF(0, 0, out.getWidth(), out.getHeight());
        canvas.drawPath(outline(bounds, radius), paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            float half = borderWidth / 2f;
            bounds.inset(half, half);
            canvas.drawPath(outline(bounds, Math.max(0f, radius - half)), border);
        }
        canvas.setBitmap(null);
    }

    private Path outline(RectF bounds, float r) {
        float tl = topLeft ? r : 0f;
        float tr = topRight ? r : 0f;
        float br = bottomRight ? r : 0f;
        float bl = bottomLeft ? r : 0f;
        Path path = new Path();
        path.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }

    @Override
    public String key() {
        return "RoundedCornersTransform(" + radius + "," + topLeft + "," + topRight + "," + bottomLeft + ","
                + bottomRight + "," + borderColor + "," + borderWidth + ")";
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && key().equals(((RoundedCornersTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
