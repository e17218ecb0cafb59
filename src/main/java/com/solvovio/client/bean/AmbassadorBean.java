/*
 * Holds the ambassador page's web address, price text, joined count and share data. Each field has
 * a plain getter and setter that store and return it as given.
 */
package com.solvovio.client.bean;

/**
 * The ambassador page: its web page, price and share.
 */
public class AmbassadorBean {
    private String url;
    private String price_text;
    /**
     * join_num is a string, so the count arrives as text.
     */
    private String join_num;
    private ShareInfoBean share_info;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }
}
