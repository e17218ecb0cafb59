package com.solvovio.client.bean;

import java.util.List;

/**
 * Lists of artists: the hot ones and a page of all (artist lists), or the followed ones (follow
 * list). Read whole (the cached lists), the reply carries them in data.
 */
public class ArtistBean2 {
    public List<Artist> hot_artists;
    public List<Artist> artists;
    public List<Artist> follows;
    public PageInfo page_info;
    private ArtistBean2 data;

    public ArtistBean2 getData() {
        return this.data;
    }

    /**
     * page_no is the page returned, counted from 1; total_page the number of pages.
     */
    public static class PageInfo {
        public int page_no;
        public int total_page;
    }

    public static class Artist {
        /**
         * Set on the client: the first hot artist carries the hot header, the last one the
         * divider under the hot group.
         */
        public boolean showHot;
        public boolean showLine;
        public String id_no;
        public String artist_name;
        public String artist_img;
        public String artist_slogan;
        public String category_name;
        public String[] category_names;
        public String course_title;
        public String org_name;
        public String sub_desc;
        /**
         * 1 when the user follows the artist.
         */
        public int is_follow;
        /**
         * 1 for a verified artist, marked with a V.
         */
        public int is_v;

        public boolean isFollow() {
            return is_follow == 1;
        }

        public boolean showV() {
            return is_v == 1;
        }
    }
}
