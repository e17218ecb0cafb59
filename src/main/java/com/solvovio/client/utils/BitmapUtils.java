package com.solvovio.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Bitmap jobs: the first frame of a video, a blurred copy of a picture, and shrinking a picture
 * file for upload. Video and file work blocks, so callers run it off the main thread.
 */
public final class BitmapUtils {

    /** Blur radius used where the caller gives none. */
    private static final int DEFAULT_BLUR_RADIUS = 25;

    private BitmapUtils() {
    }

    /**
     * A frame near the start of the video at {@code path}: a local file path or an http(s)
     * address (read over the network). Null when the path is empty or the video can't be read.
     */
    public static Bitmap getVideoThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    /**
     * A blurred copy of {@code bitmap} (radius 25 pixels); the bitmap itself is left as it is.
     *
     * @param context the caller's context (the blur itself needs none)
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        return blur(bitmap, DEFAULT_BLUR_RADIUS);
    }

    /**
     * A blurred copy of {@code source}, about as strong as a stack blur of {@code radius}
     * pixels: two rounds of a box blur of half that radius, across and down, with the edge pixels
     * repeated past the border. The source is left as it is.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.getConfig() == Bitmap.Config.ARGB_8888 ? source
                : source.copy(Bitmap.Config.ARGB_8888, false);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int box = Math.max(1, radius / 2);
        for (int round = 0; round < 2; round++) {
            boxBlurRows(pixels, turned, w, h, box);
            boxBlurRows(turned, pixels, h, w, box);
        }
        if (bitmap != source) {
            bitmap.recycle();
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel of each row of {@code in} (w wide, h high) over the 2r+1 pixels around
     * it and writes the result turned a quarter, so {@code out} is h wide and w high. Calling it
     * twice blurs across and then down and returns the picture to its own orientation.
     */
    private static void boxBlurRows(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int leaving = in[row + Math.max(x - r, 0)];
                int entering = in[row + Math.min(x + r + 1, w - 1)];
                sa += (entering >>> 24) - (leaving >>> 24);
                sr += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                sg += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                sb += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    /**
     * Shrinks the picture file at {@code path} in place, as a JPEG: upright (the camera's turn
     * flag applied), no larger than maxWidth x maxHeight, and at most {@code maxBytes} where a
     * JPEG quality of 10 or more gets there (else the smallest of those is kept).
     *
     * @param keepRatio true: scale to fit inside maxWidth x maxHeight keeping the proportions
     *                  (never enlarging); false: stretch to exactly maxWidth x maxHeight
     * @return whether the file was rewritten
     */
    public static boolean compress(String path, boolean keepRatio, long maxBytes, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(path) || maxWidth <= 0 || maxHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int rotation = rotationOf(path);
        boolean turned = rotation == 90 || rotation == 270;
        int width = turned ? options.outHeight : options.outWidth;
        int height = turned ? options.outWidth : options.outHeight;

        int sample = 1;
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return false;
        }

        // The target size is worked out for the upright picture; the matrix scales the stored
        // one and then turns it.
        int storedW = decoded.getWidth();
        int storedH = decoded.getHeight();
        int uprightW = turned ? storedH : storedW;
        int uprightH = turned ? storedW : storedH;
        float scaleX;
        float scaleY;
        if (keepRatio) {
            float scale = Math.min(1f, Math.min((float) maxWidth / uprightW, (float) maxHeight / uprightH));
            scaleX = scale;
            scaleY = scale;
        } else {
            scaleX = (float) maxWidth / uprightW;
            scaleY = (float) maxHeight / uprightH;
        }
        Matrix matrix = new Matrix();
        if (turned) {
            matrix.setScale(scaleY, scaleX);
        } else {
            matrix.setScale(scaleX, scaleY);
        }
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, storedW, storedH, matrix, true);
        if (result != decoded) {
            decoded.recycle();
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        result.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxBytes && quality > 10) {
            quality -= 10;
            bytes.reset();
            result.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        result.recycle();

        try (FileOutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Degrees the picture must be turned clockwise to stand upright, from its EXIF flag. */
    static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
