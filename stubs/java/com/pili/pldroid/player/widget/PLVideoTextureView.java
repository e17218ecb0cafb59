// Stand-in for PLDroidPlayer's widget.PLVideoTextureView: android.media.MediaPlayer drawing on a TextureView.
// Only the members this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "PLVideoTextureView";
    /** The one display mode the app sets: the whole video inside the view, its proportions kept. */
    private static final int ASPECT_RATIO_FIT_PARENT = 1;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private PLMediaPlayer handle;
    private boolean prepared;
    private boolean playWhenPrepared;
    private long seekWhenPrepared = -1;
    private AVOptions avOptions = new AVOptions();
    private int displayAspectRatio = ASPECT_RATIO_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;

    private PLMediaPlayer.OnPreparedListener onPreparedListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private PLMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
        requestLayout();
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /** Opens the path and prepares it in the background; a path that cannot be opened leaves the view stopped. */
    public void setVideoPath(String path) {
        releasePlayer();
        playWhenPrepared = avOptions.getInteger("start-on-prepared", 1) != 0;
        mediaPlayer = new MediaPlayer();
        handle = new PLMediaPlayer(mediaPlayer);
        mediaPlayer.setOnPreparedListener(mp -> onPlayerPrepared());
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion(handle);
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(handle, percent);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(handle);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + "/" + extra + " for " + path);
            prepared = false;
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + path, e);
            releasePlayer();
        }
    }

    private void onPlayerPrepared() {
        prepared = true;
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        requestLayout();
        if (onPreparedListener != null) onPreparedListener.onPrepared(handle);
        if (mediaPlayer == null) return;
        if (seekWhenPrepared >= 0) {
            mediaPlayer.seekTo((int) seekWhenPrepared);
            seekWhenPrepared = -1;
        }
        if (playWhenPrepared) mediaPlayer.start();
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        if (prepared) {
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        } else {
            playWhenPrepared = false;
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        } else {
            seekWhenPrepared = position;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        if (prepared) mediaPlayer.stop();
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        seekWhenPrepared = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Only the fit-parent mode is honoured; any other mode value lets the texture fill the
        // whole view, unlike PLDroidPlayer, which lays the video out in its own way for each of
        // its aspect-ratio modes.
        if (displayAspectRatio == ASPECT_RATIO_FIT_PARENT && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Shrinks one side so the video keeps its proportions inside the view.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        textureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
