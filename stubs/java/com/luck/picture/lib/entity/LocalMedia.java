// Stand-in for PictureSelector's entity.LocalMedia: one picked item. Only the members this app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** The compressed copy's file path; null when compression was not asked for or failed. */
    public String getCompressPath() {
        return compressPath;
    }
}
