package com.solvovio.client.config;

import android.content.Context;

import com.solvovio.client.App;

/**
 * The music player's repeat mode, kept on the device: 0 list loop, 1 shuffle, 2 single loop.
 * It is the "repeatState" value of the "music" preferences that the player screens use too.
 */
public final class PlayModeStore {
    private static final String PREFS = "music";
    private static final String KEY_PLAY_MODE = "repeatState";

    private PlayModeStore() {
    }

    public static int getPlayMode() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_PLAY_MODE, 0);
    }

    public static void setPlayMode(int mode) {
        App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_PLAY_MODE, mode).apply();
    }
}
