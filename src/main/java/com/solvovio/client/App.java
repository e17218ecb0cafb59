package com.solvovio.client;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solvovio.client.bean.UserBean;
import com.solvovio.client.database.DaoSession;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.bean.DownloadProcess;
import com.solvovio.client.config.PlayModeStore;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.RefreshEvent;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.listener.DownloadManagerListener;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * The Application: the login state and the app-wide instance.
 */
public class App extends Application {
    private static App instance;

    /**
     * The login token; null or empty means not logged in.
     */
    public static String token;

    /**
     * The logged-in user; null until the user info is loaded.
     */
    public static UserBean user;

    /**
     * The user's role in use: teacher (true) or student.
     */
    public static boolean isTeacher;

    /**
     * The teacher audit has passed: the teacher's tools are open.
     */
    public static boolean isTeacherPass;

    private static final String PREFS_ROLE = "role";
    private static final String KEY_TEACHER = "teacher";
    private static final String KEY_TEACHER_PASS = "teacher_pass";

    /**
     * True when logged in (a token is set).
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * Keeps the role flags ({@link #isTeacher}, {@link #isTeacherPass}) just set, so the app
     * starts in that role next time.
     */
    public static void applyRoleChange() {
        roles().edit()
                .putBoolean(KEY_TEACHER, isTeacher)
                .putBoolean(KEY_TEACHER_PASS, isTeacherPass)
                .apply();
    }

    /**
     * Logs out: forgets the token, the user and the role, in memory and on the device.
     */
    public static void logout() {
        token = null;
        user = null;
        isTeacher = false;
        isTeacherPass = false;
        applyRoleChange();
        UserManager.clear();
    }

    private static SharedPreferences roles() {
        return instance.getSharedPreferences(PREFS_ROLE, Context.MODE_PRIVATE);
    }

    public static App getInstance() {
        return instance;
    }

    private static DaoSession daoSession;

    /**
     * The local database's DAOs, opened on first use.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoSession(instance);
        }
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The role kept by applyRoleChange.
        isTeacher = roles().getBoolean(KEY_TEACHER, false);
        isTeacherPass = roles().getBoolean(KEY_TEACHER_PASS, false);
    }

    // ---- Music: the play list (queue) the MusicService plays, and the downloader ----

    /**
     * The player is playing now (set by MusicService).
     */
    public static boolean isPlaying;

    /**
     * Music is switched off in this build of screens: the toolbar's player button does nothing.
     */
    public static boolean hideMusic;

    /**
     * The position of the current track in {@link #getPlayList()}.
     */
    public static int currentPosition;

    private static final List<MusicEntity> playList = new ArrayList<>();

    /**
     * The play list itself; MusicService plays from it.
     */
    public static List<MusicEntity> getPlayList() {
        return playList;
    }

    /**
     * Adds the song to the play list (once; a song already in it keeps its place) and, with
     * play, makes it the current track and asks MusicService to play it.
     */
    public static void playMusic(MusicEntity music, boolean play) {
        if (music == null) {
            return;
        }
        int position = indexOf(music);
        if (position < 0) {
            playList.add(music);
            position = playList.size() - 1;
        } else {
            // The newer record (fresh url, pay state) replaces the kept one.
            playList.set(position, music);
        }
        if (play) {
            play(position);
        }
    }

    /**
     * Adds the songs that are not in the play list yet, at its end; with play, plays the first
     * of them.
     */
    public static void addMusicList(List<MusicEntity> musics, boolean play) {
        if (musics == null || musics.isEmpty()) {
            return;
        }
        int first = -1;
        for (MusicEntity music : musics) {
            int position = indexOf(music);
            if (position < 0) {
                playList.add(music);
                position = playList.size() - 1;
            }
            if (first < 0) {
                first = position;
            }
        }
        if (play) {
            play(first);
        }
    }

    /**
     * Replaces the play list with the songs; with play, starts it: at a random song in
     * shuffle mode, else at the first.
     */
    public static void setPlayList(List<MusicEntity> musics, boolean play) {
        playList.clear();
        if (musics != null) {
            playList.addAll(musics);
        }
        currentPosition = 0;
        if (play && !playList.isEmpty()) {
            int start = PlayModeStore.getPlayMode() == 1 ? new Random().nextInt(playList.size()) : 0;
            play(start);
        }
    }

    /**
     * Takes the song out of the play list; the current position keeps pointing at the same
     * track where it can.
     */
    public static void removeMusic(MusicEntity music) {
        int position = playList.indexOf(music);
        if (position < 0) {
            return;
        }
        playList.remove(position);
        if (position < currentPosition || currentPosition >= playList.size()) {
            currentPosition = Math.max(0, currentPosition - 1);
        }
    }

    /**
     * Empties the play list.
     */
    public static void clearPlayList() {
        playList.clear();
        currentPosition = 0;
    }

    private static int indexOf(MusicEntity music) {
        for (int i = 0; i < playList.size(); i++) {
            MusicEntity kept = playList.get(i);
            if (kept == music) {
                return i;
            }
            if (music.id != 0 && kept.id == music.id) {
                return i;
            }
            if (music.id == 0 && music.url != null && music.url.equals(kept.url)) {
                return i;
            }
        }
        return -1;
    }

    private static void play(int position) {
        currentPosition = position;
        Intent intent = new Intent(instance, MusicService.class);
        intent.putExtra("action", "MEDIA_PLAY");
        intent.putExtra("position", position);
        instance.startService(intent);
    }

    private static DownloadManagerPro downloadManager;

    /**
     * The downloader of songs (list type 0) and MVs (type 1). It tells open screens about its
     * tasks with RefreshEvents: 256 started, 257 paused, 258 progress (DownloadProcess),
     * 260 finished, each with the task id.
     */
    public static synchronized DownloadManagerPro getDm() {
        if (downloadManager == null) {
            downloadManager = new DownloadManagerPro(instance);
            File folder = instance.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            downloadManager.init(folder == null ? instance.getFilesDir().getPath() : folder.getPath(), 1,
                    new DownloadManagerListener() {
                        @Override
                        public void OnDownloadStarted(long taskId) {
                            EventBus.getDefault().post(new RefreshEvent<>(256, (Long) taskId));
                        }

                        @Override
                        public void OnDownloadPaused(long taskId) {
                            EventBus.getDefault().post(new RefreshEvent<>(257, (Long) taskId));
                        }

                        @Override
                        public void onDownloadProcess(long taskId, double percent, long downloadedLength) {
                            EventBus.getDefault().post(new RefreshEvent<>(258, new DownloadProcess(taskId, percent, downloadedLength)));
                        }

                        @Override
                        public void OnDownloadCompleted(long taskId) {
                            saveDownloads();
                            EventBus.getDefault().post(new RefreshEvent<>(260, (Long) taskId));
                        }

                        @Override
                        public void connectionLost(long taskId) {
                            EventBus.getDefault().post(new RefreshEvent<>(257, (Long) taskId));
                        }
                    });
        }
        return downloadManager;
    }

    private static void saveDownloads() {
        try {
            getDm().saveTasks();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when a finished download (song or MV) has this url.
     */
    public static boolean isDownloaded(String url) {
        if (url == null) {
            return false;
        }
        for (int type = 0; type <= 1; type++) {
            for (ReportStructure task : getDm().downloadTasksInSameState(5, type)) {
                if (url.equals(task.url)) {
                    return true;
                }
            }
        }
        return false;
    }
}
