package com.solvovio.client.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.picasso.Transformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts the middle square of a picture into a circle, optionally ringed with a border of one
 * color. Works for Glide ({@code transform(...)} of a Glide request) and for Picasso
 * ({@code RequestCreator.transform(...)}).
 */
public class CircleTransform extends BitmapTransformation implements Transformation {

    private final int borderColor;
    private final int borderWidth;

    public CircleTransform() {
        this(0, 0);
    }

    /**
     * @param borderColor color of the ring
     * @param borderWidth width of the ring in pixels; 0 draws none
     */
    public CircleTransform(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = Math.max(0, borderWidth);
    }

    /** Glide: the result comes from Glide's pool, the source stays Glide's. */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
        draw(toTransform, out);
        return out;
    }

    /** Picasso: the source is recycled once the circle is drawn. */
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        draw(source, out);
        source.recycle();
        return out;
    }

    /** Draws the centered square of {@code source} as a circle filling the square {@code out}. */
    private void draw(Bitmap source, Bitmap out) {
        int size = out.getWidth();
        out.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        float center = size / 2f;
        Canvas canvas = new Canvas(out);
        canvas.drawCircle(center, center, center, paint);
        if (borderWidth > 0) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setColor(borderColor);
            ring.setStrokeWidth(borderWidth);
            canvas.drawCircle(center, center, center - borderWidth / 2f, ring);
        }
        canvas.setBitmap(null);
    }

    @Override
    public String key() {
        return "CircleTransform(" + borderColor + "," + borderWidth + ")";
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleTransform)) {
            return false;
        }
        CircleTransform other = (CircleTransform) o;
        return borderColor == other.borderColor && borderWidth == other.borderWidth;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
