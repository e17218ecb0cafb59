/*
 * Groups search results into four separate lists, of shows, videos, theatres and courses, each
 * entry a plain holder of the fields a result card shows; a list is null when it was never filled.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Search results: shows, videos, theatres and courses found (fields are added by the search
 * screens that read them).
 */
public class SearchShowsBean {
    public List<Shows> shows;
    public List<VideoBean> videos;
    public List<Theatres> theatres;
    public List<Courses> course;

    public static class Shows {
        public int show_id;
        public String title;
        public String cover_url;
        public String time_text;
        public String address;
        public String price_text;
        public String category_name;
        /**
         * status_info reuses the label type of SearchList, so its style rule applies here too.
         */
        public SearchList.StatusInfo status_info;
    }

    public static class VideoBean {
        public String video_id;
        public String title;
        public String cover_url;
        public String category_name;
        public String play_num_text;
        public String price_text;
    }

    public static class Theatres {
        public String id_no;
        public String theatre_name;
        public String theatre_cover;
        public String address;
    }
}
