package com.solvovio.client.event;

import com.solvovio.client.database.MusicEntity;

/**
 * A track can't play further without payment; it carries the track with its pay options.
 */
public class MusicPayEvent {
    private final MusicEntity music;

    public MusicPayEvent(MusicEntity music) {
        this.music = music;
    }

    public MusicEntity getMusic() {
        return music;
    }
}
