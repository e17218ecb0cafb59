/*
 * Holds one page of show videos: each entry has an id, title, cover, category, price text and
 * play-count text, and page_info gives the page number, page count and total size.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of show videos (repertoire).
 */
public class ShowVideoBean {
    public List<VideoBean> videos;
    public PageInfo page_info;

    public static class VideoBean {
        public int video_id;
        public String title;
        public String cover_url;
        public String category_name;
        public String price_text;
        public String play_num_text;
    }

    public static class PageInfo {
        public int page_no;
        public int total_page;
        public int total_size;
    }
}
