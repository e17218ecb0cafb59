/*
 * Follows one song from the album download screen into My downloads, through the download and on
 * to playback, against a backend that serves one file, molihua.mp3. The song's URL is built from
 * backend.baseUrl(), so the download fetches that file. setUp empties App's play list before the
 * test so the play-position check sees only this test's song. The list fragment's download rows
 * are waited on, because their state changes arrive asynchronously.
 */
package com.solvovio.client.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.find.album.AlbumDownloadActivity;
import com.solvovio.client.module.playMusic.MusicActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Download a song (album download screen), then find it under My downloads and play it there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadJobsTest extends JobTest {
    /**
     * One served file, which the song's URL reaches under files/molihua.mp3.
     */
    static final String DATA = "{\"files\":[{\"name\":\"molihua.mp3\",\"content\":\"stand-in audio\"}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App keeps the play list statically, so it is cleared before each test.
        App.clearPlayList();
    }

    @Test
    public void downloadASongAndPlayItFromMyDownloads() throws Exception {
        MusicEntity song = new Gson().fromJson("{\"id\":1,\"name\":\"茉莉花\",\"aitisatname\":\"民乐团\",\"url\":\""
                + backend.baseUrl() + "files/molihua.mp3\"}", MusicEntity.class);
        List<MusicEntity> songs = new ArrayList<>();
        songs.add(song);
        // As AlbumDetailActivityNew starts the album download.
        Intent intent = AlbumDownloadActivity.createIntent(RuntimeEnvironment.getApplication(), "江南丝竹", "", songs);
        AlbumDownloadActivity download = Robolectric.buildActivity(AlbumDownloadActivity.class, intent).setup().get();
        click(download.findViewById(R.id.tv_download));
        // Tapping download queues exactly one task, the one found by downloadTasksInSameState(0,
        // 0).
        assertEquals(1, App.getDm().downloadTasksInSameState(0, 0).size());

        // My downloads (MineFragment opens it): the song waits; "start all" downloads it.
        DownloadManagerActivity mine = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        // The first fragment of My downloads holds the download list.
        DownloadManagerFragment list = (DownloadManagerFragment) mine.fragments.get(0);
        waitFor(() -> list.downloadList.size() == 1);
        assertEquals(1, list.downloadList.size());
        click(row(list.rv_music, 0).findViewById(R.id.tv_start));
        // The row's state goes to 5 asynchronously once started; the test pairs that value with
        // App.isDownloaded being true for the song's URL.
        waitFor(() -> list.downloadList.get(0).state == 5);
        assertEquals(5, list.downloadList.get(0).state);
        assertTrue(App.isDownloaded(song.getUrl()));

        // Tapping the finished song plays it.
        shadowOf(Looper.getMainLooper()).idle();
        click(row(list.rv_music, 0).findViewById(R.id.ll_end));
        assertEquals("茉莉花", App.getPlayList().get(App.currentPosition).getName());
        // Playing starts a service whose action extra is "MEDIA_PLAY", and opens MusicActivity.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("MEDIA_PLAY", play.getStringExtra("action"));
        assertEquals(MusicActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Adding to the play list with nothing selected: the list says so.
        click(row(list.rv_music, 0).findViewById(R.id.tv_select_end));
        // Waits over a second so the next click is not taken as a repeat of the one before.
        Thread.sleep(1100);
        click(list.tv_add_all);
        // Nothing is selected after the tap above, so adding to the play list only shows this
        // toast.
        assertEquals("请选择要操作的内容", ShadowToast.getTextOfLatestToast());
    }
}
