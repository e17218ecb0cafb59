package com.solvovio.client.bean;

/**
 * One cell of an upload grid: a picked file (local path and uploaded url) or the add button.
 */
public class ImgUpload {
    /** True for the add-button cell. */
    public boolean showAdd;
    public String path;
    public String url;

    public ImgUpload() {
    }

    public ImgUpload(boolean showAdd) {
        this.showAdd = showAdd;
    }
}
