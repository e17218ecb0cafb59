package com.solvovio.client.bean;

/**
 * The answer to a file upload: where the file can now be read.
 */
public class UploadBean {
    public String url;
}
