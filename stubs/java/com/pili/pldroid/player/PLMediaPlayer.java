// Stand-in for PLDroidPlayer's PLMediaPlayer: the handle the player's listeners receive, over android.media.MediaPlayer.
// Only the members this app calls.
package com.pili.pldroid.player;

import android.media.MediaPlayer;

public class PLMediaPlayer {
    private final MediaPlayer player;

    public PLMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }
}
