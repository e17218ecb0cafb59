package com.solvovio.client.bean;

/**
 * A video file on the device (from the media store), with its thumbnail once made.
 */
public class LocalVideoBean {
    public String title;
    public String filePath;
    public String fileImgPath;
    public String mLogo;
    public long fileSize;
    public String time;
}
