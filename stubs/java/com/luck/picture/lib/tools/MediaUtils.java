// Stand-in for PictureSelector's tools.MediaUtils: only the members this app calls.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    /** A long image is more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
