// Stand-in for PictureSelector's config.PictureConfig: only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app passes to forResult and matches in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
}
