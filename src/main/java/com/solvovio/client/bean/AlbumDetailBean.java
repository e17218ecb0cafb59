/*
 * Carries an album's detail for the older screens: album_data with the album's own fields, and
 * music with its songs as MusicEntity rows. Each getter returns its field as stored. AlbumData has
 * no getter for its id.
 */
package com.solvovio.client.bean;

import com.solvovio.client.database.MusicEntity;

import java.util.List;

/**
 * An album's detail in the older screens: the album and its songs.
 */
public class AlbumDetailBean {
    private AlbumData album_data;
    private List<MusicEntity> music;

    /**
     * The getter is named getAlbumData while the field is album_data, so callers use the
     * camel-case name.
     */
    public AlbumData getAlbumData() {
        return album_data;
    }

    public List<MusicEntity> getMusic() {
        return music;
    }

    public static class AlbumData {
        private int id;
        private String name;
        private String headimg;
        private String bannerimg;
        private String username;
        /**
         * Release time, in seconds.
         */
        private long time;
        private String language;
        private String style;
        private String introduce;
        /**
         * share_info is public and read directly, while the other fields go through getters.
         */
        public ShareInfoBean share_info;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getBannerimg() {
            return bannerimg;
        }

        public String getUsername() {
            return username;
        }

        public long getTime() {
            return time;
        }

        public String getLanguage() {
            return language;
        }

        public String getStyle() {
            return style;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
