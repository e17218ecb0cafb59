// Stand-in for PictureSelector's config.PictureMimeType: only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
