/*
 * Holds one page of search hits plus the page number and page count; one SearchListBean type
 * covers every kind, so each hit leaves the fields of other kinds at null or 0. The only logic is
 * isVip, which turns the int flag into a boolean.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of search hits of one kind (courses, shows, theatres, teachers, artists, videos,
 * albums); each hit fills the fields of its kind.
 */
public class SearchList {
    public List<SearchListBean> search_list;
    public PageInfo page_info;

    /** A state label: style 0 hides it. */
    public static class StatusInfo {
        public int style;
        public String text;
    }

    public static class PageInfo {
        public int page_no;
        /**
         * Both are ints defaulting to 0; comparing them tells whether another page remains, e.g.
         * page_no 2 with total_page 3 leaves one more.
         */
        public int total_page;
    }

    public static class SearchListBean {
        public int id;
        public String id_no;
        public String title;
        public String name;
        public String img;
        public String avatar;
        public String headimage;
        public String artistname;
        public long time;
        public String time_text;
        public String address;
        public String price_text;
        public String money_text;
        public String category_name;
        /**
         * category_names and tag_texts are arrays and are null when not filled.
         */
        public String[] category_names;
        public String[] tag_texts;
        public String star;
        public String cover_url;
        public String play_num_text;
        public String video_id;
        public int show_id;
        public String theatre_name;
        public String theatre_cover;
        public String teacher_name;
        public String teacher_slogen;
        public String teach_year;
        public String colleges;
        public int is_professional;
        public StatusInfo status_info;
        public String course_id;
        public int top_float;
        public String course_title;
        public String course_img;
        public String course_star;
        public String course_price_text;
        public String original_price_text;
        public String recommended_price_text;
        public String vip_price_text;
        public String product_unit;
        public String hot_text;
        public String sponsor_name;
        public String sponsor_avatar;
        public int is_vip;
        /**
         * discount_items reuses the DiscountItem type of Courses.
         */
        public List<Courses.DiscountItem> discount_items;

        /** Members see the member price. */
        public boolean isVip() {
            // Only the value 1 counts: is_vip 1 gives true, while 0, the default, or any other
            // number such as 2 gives false.
            return is_vip == 1;
        }
    }
}
