package com.solvovio.client.bean;

/**
 * An album in the album lists: its id (id in the older lists, album_id in the newer), name,
 * cover, artist and release time in seconds.
 */
public class AlbumBean {
    private int id;
    public String album_id;
    public String name;
    public String img;
    public String artist_name;
    private String artistname;
    private long time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getArtistname() {
        return artistname;
    }

    public long getTime() {
        return time;
    }
}
