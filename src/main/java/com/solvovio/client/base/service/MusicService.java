package com.solvovio.client.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.solvovio.client.App;
import com.solvovio.client.config.PlayModeStore;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.MusicPauseEvent;
import com.solvovio.client.event.MusicPayEvent;
import com.solvovio.client.event.MusicPlayEvent;
import com.solvovio.client.event.MusicProgressEvent;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * The music player: plays the tracks of App's play list through a MediaPlayer. Screens drive it
 * with intents whose "action" extra names the command (MEDIA_PLAY with "position",
 * MEDIA_PAUSE, MEDIA_CONTINUE, MEDIA_NEXT, MEDIA_PREVIOUS, MEDIA_SEEKTO with "progress",
 * MEDIA_STOP), and follow it through EventBus: MusicPlayEvent(-2) when a track starts loading,
 * MusicProgressEvent while it plays, MusicPauseEvent on play/pause (code 104: first play of a
 * prepared track) and MusicPayEvent when a paid track may not be played.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * How long a track that is not paid for may be heard after startPauseTimeout(false).
     */
    static final long TRIAL_MS = 30 * 1000L;
    private static final long PROGRESS_INTERVAL_MS = 500;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private int bufferPercent;
    private MusicEntity current;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                EventBus.getDefault().post(new MusicProgressEvent(player.getCurrentPosition(), player.getDuration(), bufferPercent));
            }
            if (App.isPlaying) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Runnable trialEnd = () -> pause();

    /**
     * Sends one command to the service.
     */
    public static void sendAction(Context context, String action) {
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("action", action);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getStringExtra("action");
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case "MEDIA_PLAY":
                playPosition(intent.getIntExtra("position", App.currentPosition));
                break;
            case "MEDIA_PAUSE":
                pause();
                break;
            case "MEDIA_CONTINUE":
                resume();
                break;
            case "MEDIA_NEXT":
                playPosition(nextPosition());
                break;
            case "MEDIA_PREVIOUS":
                playPosition(previousPosition());
                break;
            case "MEDIA_SEEKTO":
                if (player != null && prepared) {
                    player.seekTo(intent.getIntExtra("progress", 0));
                }
                break;
            case "MEDIA_STOP":
                stop();
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Plays the play list's track at this position and makes it the current one.
     */
    private void playPosition(int position) {
        List<MusicEntity> list = App.getPlayList();
        if (list.isEmpty()) {
            stop();
            return;
        }
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        App.currentPosition = position;
        MusicEntity music = list.get(position);
        if (isRestricted(music)) {
            // A paid track with no free plays left: nothing is played; the screens offer the
            // server's options (membership or purchase).
            stop();
            if (music.getPlay_model_info() != null && music.getPlay_model_info().getPlay_models() != null) {
                EventBus.getDefault().post(new MusicPayEvent(music));
            }
            return;
        }
        EventBus.getDefault().post(new MusicPlayEvent(-2));
        prepareMusic(music);
    }

    /**
     * A paid track with no free plays left, for a user who is not a member.
     */
    private static boolean isRestricted(MusicEntity music) {
        if (music.getIs_charge() != 1 || music.getPlay_free_time() != 0) {
            return false;
        }
        return App.user == null || App.user.getIs_member() == 0;
    }

    /**
     * Loads the track and plays it as soon as it is prepared (MusicPauseEvent code 104).
     */
    public void prepareMusic(MusicEntity music) {
        release();
        current = music;
        String source = localOrRemote(music.getUrl());
        if (TextUtils.isEmpty(source)) {
            setPlaying(false, 0);
            return;
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            setPlaying(false, 0);
        }
    }

    /**
     * A downloaded copy of the url when there is one, else the url itself.
     */
    private static String localOrRemote(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("/") || url.startsWith("file:")) {
            return url;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        File folder = App.getInstance().getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC);
        if (folder != null && App.isDownloaded(url)) {
            File file = new File(folder, name);
            if (file.exists()) {
                return file.getPath();
            }
        }
        return url;
    }

    /**
     * Without isFree, playback pauses after the trial time; with it, the pause is called off.
     */
    public void startPauseTimeout(boolean isFree) {
        handler.removeCallbacks(trialEnd);
        if (!isFree) {
            handler.postDelayed(trialEnd, TRIAL_MS);
        }
    }

    public boolean isPlaying() {
        return App.isPlaying;
    }

    /**
     * The track loaded last, or null.
     */
    public MusicEntity getCurrentMusic() {
        return current;
    }

    private void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        setPlaying(false, 0);
    }

    private void resume() {
        if (player != null && prepared) {
            player.start();
            setPlaying(true, 0);
        } else {
            playPosition(App.currentPosition);
        }
    }

    private void stop() {
        handler.removeCallbacks(trialEnd);
        release();
        setPlaying(false, 0);
    }

    private void setPlaying(boolean playing, int code) {
        App.isPlaying = playing;
        handler.removeCallbacks(progressTask);
        if (playing) {
            handler.post(progressTask);
        }
        EventBus.getDefault().post(new MusicPauseEvent(playing, code));
    }

    private void release() {
        prepared = false;
        bufferPercent = 0;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Next track by play mode: 1 shuffle picks any other track, else the list order (wrapping).
     */
    private int nextPosition() {
        int size = App.getPlayList().size();
        if (size == 0) {
            return 0;
        }
        if (PlayModeStore.getPlayMode() == 1 && size > 1) {
            int next = new Random().nextInt(size - 1);
            return next >= App.currentPosition ? next + 1 : next;
        }
        return (App.currentPosition + 1) % size;
    }

    private int previousPosition() {
        int size = App.getPlayList().size();
        if (size == 0) {
            return 0;
        }
        return (App.currentPosition - 1 + size) % size;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        prepared = true;
        player.start();
        setPlaying(true, 104);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        // Mode 2 repeats the track; the others go on with the next one.
        if (PlayModeStore.getPlayMode() == 2) {
            player.seekTo(0);
            player.start();
            return;
        }
        if (App.getPlayList().isEmpty()) {
            setPlaying(false, 0);
            return;
        }
        playPosition(nextPosition());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        setPlaying(false, 0);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        release();
        App.isPlaying = false;
        super.onDestroy();
    }
}
