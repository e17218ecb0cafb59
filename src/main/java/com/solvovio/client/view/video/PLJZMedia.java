/*
 * prepare() starts a worker HandlerThread and a Handler on the calling thread, then opens the
 * source on the worker: a MediaPlayer wrapped in a PLMediaPlayer, with listeners wired and
 * preparation started asynchronously. Player events are posted through handler, so the jzvd
 * callbacks run on the thread that called prepare(). Control calls go through onWorker and do
 * nothing until prepared is set, while the queries read the fields directly. The first surface
 * texture starts preparation, and release() hands the teardown to the worker and clears the state
 * at once.
 */
package com.solvovio.client.view.video;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.pili.pldroid.player.PLMediaPlayer;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JiaoZi media engine on the Pili player: a PLMediaPlayer (over the platform MediaPlayer) does
 * the playing on a worker thread, and its events are handed back to the JiaoZi player view on
 * the main thread, the way JiaoZi expects of an engine.
 */
public class PLJZMedia extends JZMediaInterface implements PLMediaPlayer.OnPreparedListener,
        PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnBufferingUpdateListener,
        PLMediaPlayer.OnSeekCompleteListener {
    private static final String TAG = "PLJZMedia";

    /** Driven only on the worker thread, except for the read-only queries. */
    private MediaPlayer mediaPlayer;
    /**
     * Used only for the duration and as the argument handed to the listener methods.
     */
    private PLMediaPlayer plMediaPlayer;
    /**
     * Written on the worker and read by isPlaying and the position queries from other threads.
     */
    private volatile boolean prepared;

    /** Made by JiaoZi (by reflection) for each player view that plays. */
    public PLJZMedia(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // A second prepare first tears down the previous player and its thread.
        release();
        mMediaHandlerThread = new HandlerThread("PLJZMedia");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the calling thread's looper; every jzvd callback is posted through it.
        handler = new Handler();
        mMediaHandler.post(this::openSource);
    }

    private void openSource() {
        try {
            MediaPlayer player = new MediaPlayer();
            PLMediaPlayer handle = new PLMediaPlayer(player);
            mediaPlayer = player;
            plMediaPlayer = handle;
            // Stays false until onPrepared, so the control calls ignore a player still loading.
            prepared = false;
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            player.setLooping(jzvd.jzDataSource.looping);
            player.setScreenOnWhilePlaying(true);
            // The player is made on the worker, whose thread has a looper, so these listeners run
            // there; each is routed to the PLMediaPlayer-typed method with the wrapper.
            player.setOnPreparedListener(mp -> onPrepared(handle));
            player.setOnCompletionListener(mp -> onCompletion(handle));
            player.setOnBufferingUpdateListener((mp, percent) -> onBufferingUpdate(handle, percent));
            player.setOnSeekCompleteListener(mp -> onSeekComplete(handle));
            player.setOnErrorListener((mp, what, extra) -> {
                handler.post(() -> jzvd.onError(what, extra));
                // Returning true marks the error as handled, so the platform does not also call
                // the completion listener.
                return true;
            });
            player.setOnInfoListener((mp, what, extra) -> {
                handler.post(() -> jzvd.onInfo(what, extra));
                return false;
            });
            player.setOnVideoSizeChangedListener((mp, width, height) ->
                    handler.post(() -> jzvd.onVideoSizeChanged(width, height)));
            String url = jzvd.jzDataSource.getCurrentUrl().toString();
            player.setDataSource(jzvd.getContext(), Uri.parse(url), jzvd.jzDataSource.headerMap);
            // Attaches the saved texture if there is one; otherwise a later setSurface supplies
            // the surface.
            if (SAVED_SURFACE != null) player.setSurface(new Surface(SAVED_SURFACE));
            player.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be opened is shown as a playback error.
            Log.w(TAG, "cannot open the source", e);
            // Any failure while opening reaches the view as an unknown playback error.
            handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    @Override
    public void onPrepared(PLMediaPlayer mp) {
        // Set before posting, so control calls queued after this run against a prepared player.
        prepared = true;
        int width = mp.getVideoWidth();
        int height = mp.getVideoHeight();
        handler.post(() -> {
            jzvd.onPrepared();
            // A zero size, as with audio only, is not passed on.
            if (width > 0 && height > 0) jzvd.onVideoSizeChanged(width, height);
        });
    }

    @Override
    public void onCompletion(PLMediaPlayer mp) {
        handler.post(() -> jzvd.onAutoCompletion());
    }

    @Override
    public void onBufferingUpdate(PLMediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(PLMediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public void start() {
        onWorker(() -> {
            // The check runs when the task runs on the worker, not when it is posted.
            if (mediaPlayer != null && prepared) mediaPlayer.start();
        });
    }

    @Override
    public void pause() {
        onWorker(() -> {
            if (mediaPlayer != null && prepared) mediaPlayer.pause();
        });
    }

    @Override
    public boolean isPlaying() {
        // A local copy, because release() may clear the field from another thread meanwhile.
        MediaPlayer player = mediaPlayer;
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        onWorker(() -> {
            // The position is narrowed to int milliseconds, as MediaPlayer.seekTo takes.
            if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) time);
        });
    }

    @Override
    public void release() {
        // Captured before the fields are cleared, so the posted task releases this player and
        // quits this thread even if a new prepare() has replaced them.
        MediaPlayer player = mediaPlayer;
        HandlerThread thread = mMediaHandlerThread;
        if (mMediaHandler != null && thread != null && player != null) {
            // Cleared so the next available surface starts a new preparation.
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                // Quitting drops the worker's messages still queued behind this task.
                thread.quit();
            });
        } else if (thread != null) {
            // A thread without a player, as after a failed open, is quit at once.
            thread.quit();
        }
        // Cleared at once on the calling thread, so queries report nothing playing right away.
        mediaPlayer = null;
        plMediaPlayer = null;
        prepared = false;
    }

    @Override
    public long getCurrentPosition() {
        MediaPlayer player = mediaPlayer;
        // Reports 0 until the player is prepared.
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        PLMediaPlayer player = plMediaPlayer;
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        onWorker(() -> {
            // Volume is applied even before preparation.
            if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
        });
    }

    @Override
    public void setSpeed(float speed) {
        onWorker(() -> {
            // Speed is changed only on a prepared player, through its current playback parameters.
            if (mediaPlayer == null || !prepared) return;
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        });
    }

    @Override
    public void setSurface(Surface surface) {
        onWorker(() -> {
            if (mediaPlayer != null) mediaPlayer.setSurface(surface);
        });
    }

    /** Runs the call on the worker thread; before prepare() there is no player to act on. */
    private void onWorker(Runnable action) {
        if (mMediaHandler != null) mMediaHandler.post(action);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first surface starts the playing; later views (full screen) reuse the saved one.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Kept for the next view, as JiaoZi moves the picture between views.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
