/*
 * Exercises the album page against a single album_details record for album 71. It checks that the
 * page loads the album's two songs and two recommendations, that "play all" fills App's play list
 * and starts the player, and that the download button hands the album's name and songs to the
 * download screen. The second test builds the download screen from the very Intent the page
 * started and checks its guard against downloading with nothing chosen. setUp empties the static
 * play list so the play-all count starts from zero.
 */
package com.solvovio.client.module.find.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.playMusic.MusicActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The album page: its songs, playing them all, and the way to the album download.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest extends JobTest {
    /**
     * The single entry is keyed by album_id 71, the id both tests pass to createIntent. Its nested
     * album lists songs 71 and 72 in that order, and recommend_module lists two albums.
     */
    static final String DATA = "{\"album_details\":[{\"id\":1,\"album_id\":\"71\",\"album\":{"
            + "\"album_id\":\"71\",\"id_no\":\"a1\",\"name\":\"江南丝竹\",\"img\":\"\",\"owner_desc\":\"民乐团\","
            + "\"songs_num_text\":\"2首\",\"upload_time_text\":\"2024-05-01\",\"label_names\":[\"民乐\"],"
            + "\"buy_info\":{\"show\":0},\"share_info\":{\"can_share\":0},"
            + "\"songs\":[{\"id\":71,\"song_id\":\"71\",\"name\":\"欢乐歌\",\"owner_desc\":\"民乐团\",\"url\":\"http://127.0.0.1:1/hl.mp3\"},"
            + "{\"id\":72,\"song_id\":\"72\",\"name\":\"行街\",\"owner_desc\":\"民乐团\",\"url\":\"http://127.0.0.1:1/xj.mp3\"}]},"
            + "\"recommend_module\":{\"album_recommends\":[{\"album_id\":\"2\",\"name\":\"古琴雅集\"},{\"album_id\":\"3\",\"name\":\"二胡名曲\"}]}}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // Without this, songs left in the static play list by an earlier test would inflate the
        // count of 2 checked after "play all".
        App.clearPlayList();
    }

    @Test
    public void albumDetailPlaysAllAndLeadsToTheDownload() throws Exception {
        // As the home page's album items start it.
        AlbumDetailActivityNew activity = Robolectric.buildActivity(AlbumDetailActivityNew.class,
                AlbumDetailActivityNew.createIntent(RuntimeEnvironment.getApplication(), "71")).setup().get();
        // Songs load asynchronously; the name and recommendation checks below come from the same
        // response, so waiting for the songs covers them too.
        waitFor(() -> activity.songs.size() == 2);
        assertEquals("江南丝竹", text(activity.tv_name));
        assertEquals(2, activity.recommendAlbums.size());

        // "Play all" puts both songs on the play list in album order and starts the player. That
        // player is the playMusic package's MusicActivity, as imported here, not the find
        // package's music home.
        click(activity.findViewById(R.id.tv_play));
        assertEquals(2, App.getPlayList().size());
        assertEquals("欢乐歌", App.getPlayList().get(0).getName());
        assertEquals(MusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Real time passes and the main looper is drained before the next tap, so anything the
        // play tap posted has run by then.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.ibtn_download));
        // The download screen is not started straight from the tap, so the test polls with peek.
        // Peeking leaves the Intent queued for the getNextStartedActivity call below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumDownloadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("江南丝竹", started.getStringExtra("name"));
        // The songs extra is read back as a serializable List of MusicEntity; its size must match
        // the album's two songs.
        assertEquals(2, ((List<MusicEntity>) started.getSerializableExtra("songs")).size());
    }

    @Test
    public void downloadWithNoSongChosenSaysSo() throws Exception {
        AlbumDetailActivityNew detail = Robolectric.buildActivity(AlbumDetailActivityNew.class,
                AlbumDetailActivityNew.createIntent(RuntimeEnvironment.getApplication(), "71")).setup().get();
        waitFor(() -> detail.songs.size() == 2);
        click(detail.findViewById(R.id.ibtn_download));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        // Built from the Intent the album page actually started, so the download screen receives
        // the same name and songs extras that the first test checks.
        AlbumDownloadActivity download = Robolectric.buildActivity(AlbumDownloadActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(2, download.songs.size());
        // Every song starts chosen: a tap on each unchooses it.
        click(row(download.rv_song, 0));
        click(row(download.rv_song, 1));
        // With both songs unchosen, the download tap only shows this toast; it is read at once,
        // without polling.
        click(download.findViewById(R.id.tv_download));
        assertEquals("请选择要下载的歌曲", ShadowToast.getTextOfLatestToast());
    }
}
