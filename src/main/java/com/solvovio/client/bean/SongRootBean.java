/*
 * Wraps the user's collected songs as one list of MusicEntity rows, which the getter and setter
 * read and replace whole.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Collected songs.
 */
public class SongRootBean {
    private List<com.solvovio.client.database.MusicEntity> song;

    public List<com.solvovio.client.database.MusicEntity> getSong() {
        return song;
    }

    public void setSong(List<com.solvovio.client.database.MusicEntity> song) {
        this.song = song;
    }
}
