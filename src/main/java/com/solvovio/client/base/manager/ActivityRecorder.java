package com.solvovio.client.base.manager;

import android.app.Activity;

import com.solvovio.client.database.MusicEntity;

/**
 * Remembers the screen that was opened for playing (a class, a live room, a call, a song) and the
 * song that goes with it, so that playback can lead back to it. A screen records itself when it
 * opens; a screen that ends playback clears the record.
 */
public class ActivityRecorder {

    private static final ActivityRecorder INSTANCE = new ActivityRecorder();

    private Class<? extends Activity> activityClass;
    private MusicEntity musicEntity;

    private ActivityRecorder() {
    }

    public static ActivityRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Records the screen, in place of the one recorded before.
     */
    public synchronized void record(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public synchronized void setMusicEntity(MusicEntity musicEntity) {
        this.musicEntity = musicEntity;
    }

    /**
     * Forgets the recorded screen and song.
     */
    public synchronized void clear() {
        activityClass = null;
        musicEntity = null;
    }
}
