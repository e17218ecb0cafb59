package com.solvovio.client.bean;

/**
 * The settings of an app web page: its title and what sharing it sends.
 */
public class HtmlConfigBean {
    public HtmlConfig html_config;

    public static class HtmlConfig {
        public String title;
        public ShareInfoBean share_info;
    }
}
