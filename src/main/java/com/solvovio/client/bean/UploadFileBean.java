package com.solvovio.client.bean;

/**
 * An uploaded file's address and what the web page asked it for; sent back to the page as JSON.
 */
public class UploadFileBean {
    public String url;
    public String forType;

    public UploadFileBean(String url, String forType) {
        this.url = url;
        this.forType = forType;
    }
}
