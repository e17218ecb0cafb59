package com.solvovio.client.bean;

import com.solvovio.client.database.MusicEntity;

import java.util.List;

/**
 * An album's detail page: the album with its songs, and albums recommended with it.
 */
public class AlbumDetail {
    public Album album;
    public RecommendModule recommend_module;

    public static class Album {
        public String album_id;
        public String id_no;
        public String name;
        public String img;
        public String banner_img;
        public String artist_img;
        public String owner_desc;
        public String songs_num_text;
        public String upload_time_text;
        public String[] label_names;
        public BuyInfo buy_info;
        public ShareInfoBean share_info;
        public PayInfo pay_info;
        public List<MusicEntity> songs;
        public List<ImgText> img_texts;
        /**
         * Set on the client: every song of the album is downloaded or downloading.
         */
        public boolean downloaded;
    }

    /**
     * The buy bar: shown when the album is sold, with its price and button texts.
     */
    public static class BuyInfo {
        public int show;
        public String price_text;
        public String btn_text;

        public boolean isShow() {
            return show == 1;
        }
    }

    public static class RecommendModule {
        public List<Album> album_recommends;
    }
}
