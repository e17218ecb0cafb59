package com.solvovio.client.event;

/**
 * Playback progress of the current track, in milliseconds, and how much of it is buffered.
 */
public class MusicProgressEvent {
    public int progress;
    public int duration;
    /**
     * Buffered part of the track, 0 to 100.
     */
    public int bufferPercent;

    public MusicProgressEvent(int progress, int duration, int bufferPercent) {
        this.progress = progress;
        this.duration = duration;
        this.bufferPercent = bufferPercent;
    }
}
