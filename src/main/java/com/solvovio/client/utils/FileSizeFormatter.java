package com.solvovio.client.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Sizes and lengths of local media files, and writing a bitmap to a file.
 */
public class FileSizeFormatter {

    private static final String TAG = "FileSizeFormatter";

    /**
     * A byte count for people: "512 B", "1.5 KB", "2.25 MB", "1.02 GB".
     */
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.CHINA, "%.2f %s", value, units[unit]).replace(".00 ", " ");
    }

    /**
     * The length of a local video (or audio) file in milliseconds; 0 when it cannot be read.
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            Log.w(TAG, "no duration for " + path, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // newer Android declares an IOException here; there is nothing left to free
            }
        }
    }

    /**
     * Writes the bitmap to the path, as PNG or WEBP when the name ends so and as JPEG otherwise.
     *
     * @return whether the file was written
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        String name = path.toLowerCase(Locale.ROOT);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (name.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (name.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + path, e);
            return false;
        }
    }
}
