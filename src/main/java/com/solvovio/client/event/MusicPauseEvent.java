package com.solvovio.client.event;

/**
 * Playback was paused or resumed. Code 104 means the first play of a prepared track started.
 */
public class MusicPauseEvent {
    private final boolean playing;
    private final int code;

    public MusicPauseEvent(boolean playing, int code) {
        this.playing = playing;
        this.code = code;
    }

    /**
     * True when the player is playing now.
     */
    public boolean isPlaying() {
        return playing;
    }

    public int getCode() {
        return code;
    }
}
