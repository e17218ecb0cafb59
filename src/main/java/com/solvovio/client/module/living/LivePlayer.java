package com.solvovio.client.module.living;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

/**
 * The live room's player: android.media.MediaPlayer drawing on a SurfaceView, reporting to one
 * PlayerListener with the player SDK's handle. Once the free watch is used up (setFreeWatch(true))
 * it no longer starts.
 */
public class LivePlayer {

    /**
     * What the live room hears from the player.
     */
    public interface PlayerListener {
        /** The stream could not be opened or broke off. */
        void onError();

        /** what 3: the first video frame is shown. */
        boolean onInfo(PLMediaPlayer player, int what, int extra);

        void onPrepared(PLMediaPlayer player);
    }

    MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private String videoPath;
    private PlayerListener listener;
    private boolean freeWatch;
    private boolean prepared;
    private boolean startWhenPrepared;

    private LivePlayer() {
    }

    public static LivePlayer create(Context context) {
        return new LivePlayer();
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public LivePlayer setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public LivePlayer setVideoPath(String path) {
        this.videoPath = path;
        return this;
    }

    /**
     * true once the free watch is used up: start() then keeps the player stopped.
     */
    public void setFreeWatch(boolean freeWatch) {
        this.freeWatch = freeWatch;
        if (freeWatch) {
            stop();
        }
    }

    /**
     * Opens the stream set by setVideoPath; onPrepared follows when it is ready.
     */
    public void prepare() {
        release();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        final PLMediaPlayer handle = new PLMediaPlayer(mediaPlayer);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) listener.onPrepared(handle);
            if (startWhenPrepared && !freeWatch) mp.start();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> listener != null && listener.onInfo(handle, what, extra));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.onError();
            return true;
        });
        try {
            if (surfaceView != null && surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listener != null) listener.onError();
        }
    }

    public void start() {
        if (freeWatch || mediaPlayer == null) return;
        if (prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void stop() {
        startWhenPrepared = false;
        release();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (RuntimeException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
