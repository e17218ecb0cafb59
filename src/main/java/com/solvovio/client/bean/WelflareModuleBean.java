package com.solvovio.client.bean;

/**
 * A welfare of the list: its title, icon and the page a tap opens.
 */
public class WelflareModuleBean {
    private String title;
    private String icon_url;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
