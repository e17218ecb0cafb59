package com.solvovio.client.bean;

/**
 * A banner of the welfare list: its image and the page a tap opens.
 */
public class WelflareBannerBean {
    private String banner_url;
    private String link_url;
    private String title;

    public String getBanner_url() {
        return banner_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTitle() {
        return title;
    }
}
