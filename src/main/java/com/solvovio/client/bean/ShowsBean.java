package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of shows with the recommended show of the list. Read whole (the home shows), the reply
 * carries them in data.
 */
public class ShowsBean {
    public List<Shows> shows;
    public RecommendShow recommend_show;
    public PageInfo page_info;
    private ShowsBean data;

    public ShowsBean getData() {
        return this.data;
    }

    /**
     * A show in a list: cover, category, title, dates, place, price and its sale status.
     */
    public static class Shows {
        public int show_id;
        public String title;
        public String cover_url;
        public String category_name;
        public String date_text;
        public String time_text;
        public String address;
        public String price_text;
        public String hot_text;
        public String live_status_text;
        public StatusInfo status_info;
    }

    /**
     * A sale status label; style 0 hides it.
     */
    public static class StatusInfo {
        public int style;
        public String text;
    }

    /**
     * The show put above the list; is_show 0 hides it, w and h give the banner's proportions.
     */
    public static class RecommendShow {
        public int show_id;
        public int is_show;
        public String title;
        public String category_name;
        public String hot_text;
        public String banner_url;
        public int w;
        public int h;
    }

    public static class PageInfo {
        public int page_no;
        public int total_page;
        public int total_size;
    }
}
