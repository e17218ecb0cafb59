package com.solvovio.client.event;

/**
 * Play a track of the play list: its position, -1 for the next track, -2 for none (the current
 * track changed and screens only refresh).
 */
public class MusicPlayEvent {
    public int position;

    public MusicPlayEvent(int position) {
        this.position = position;
    }
}
