package com.solvovio.client.base.manager;

import com.solvovio.client.App;
import com.solvovio.client.base.service.MusicService;

/**
 * Holds the bound MusicService, so that screens can drive the player directly once the main
 * screen has bound it.
 */
public class MusicManager {

    private static final MusicManager INSTANCE = new MusicManager();

    private MusicService musicService;

    private MusicManager() {
    }

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    public void setMusicService(MusicService musicService) {
        this.musicService = musicService;
    }

    /**
     * The bound service, or null before binding has completed.
     */
    public MusicService getMusicService() {
        return musicService;
    }

    /**
     * True while the player plays.
     */
    public boolean isPlaying() {
        return musicService != null ? musicService.isPlaying() : App.isPlaying;
    }
}
