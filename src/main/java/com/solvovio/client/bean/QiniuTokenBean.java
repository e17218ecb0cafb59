package com.solvovio.client.bean;

/**
 * An upload token for the file store, and the address that stored keys are read from.
 */
public class QiniuTokenBean {
    public String upload_token;
    public String base_url;
}
