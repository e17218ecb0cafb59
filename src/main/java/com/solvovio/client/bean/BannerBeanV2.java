package com.solvovio.client.bean;

import java.util.List;

/**
 * The banners of a page, with the binding prompt of the home page. Read whole (the cached
 * banners), the reply carries them in data.
 */
public class BannerBeanV2 {
    public List<Banner> banners;
    public BindInfo bind_info;
    private BannerBeanV2 data;

    public BannerBeanV2 getData() {
        return this.data;
    }

    /**
     * A banner. big_type picks what a tap opens (relation_id or id_no names the target, site_url
     * a web page); need_login 1 asks for a login first.
     */
    public static class Banner {
        public int big_type;
        public int relation_id;
        public String id_no;
        public String img;
        public String title;
        public String category_name;
        public String hot_text;
        public String site_url;
        public int need_login;
        public int top_float;
    }

    /**
     * Whether the user has bound WeChat (0 not yet), and for how many seconds to show the tip.
     */
    public static class BindInfo {
        public int had_bind_weixin;
        public int weixin_time_length;
    }

    public static class CollegeInfo {
    }

    /**
     * A scrolling notice; big_type picks what a tap opens.
     */
    public static class Information {
        public String information_id;
        public int big_type;
        public String relation_id;
        public String content;
    }
}
