package com.solvovio.client.bean;

/**
 * One music search result or hot search: type "music", "mv", "album", "artist", "sheet".
 */
public class SearchBean {
    private int id;
    private String type;
    private String name;
    private String artist_name;
    private String album_name;
    private String musicauthor;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getMusicauthor() {
        return musicauthor;
    }
}
