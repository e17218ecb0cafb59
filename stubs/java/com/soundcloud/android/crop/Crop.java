// Stand-in for android-crop's Crop: only the members this app calls (reading a crop screen's result).
package com.soundcloud.android.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class Crop {

    public static final int RESULT_ERROR = 404;

    /** The cropped image's Uri from a crop result. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /** The error of a failed crop result. */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
