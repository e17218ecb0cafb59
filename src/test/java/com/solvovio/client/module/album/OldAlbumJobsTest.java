/*
 * Exercises the older album screens under Robolectric against DATA: AlbumDetailActivity for album
 * 5, AlbumHomeActivity, and AlbumListActivity started from the home's more button. setUp clears
 * the play list kept statically in App, so each test reads the position of the song it tapped from
 * a fresh list. Tests set App.token and App.user directly to act as a logged-in non-member or as a
 * guest, then read the intents each screen starts to check where a tap leads.
 */
package com.solvovio.client.module.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.VipActivity;
import com.solvovio.client.module.playMusic.MusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older album page: the album's facts and songs; a tapped song plays; paid songs are not
 * downloaded without membership. The older album home and album list.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumJobsTest extends JobTest {
    /**
     * artist_albums holds album 5 with two songs: song 51 has is_charge 1 and song 52 has none,
     * which the download test uses as the paid case. album_homes gives two hot albums and one new
     * album, and albums gives the two rows of the list.
     */
    static final String DATA = "{\"artist_albums\":[{\"id\":5,\"album_data\":{\"id\":5,\"name\":\"江南丝竹\","
            + "\"headimg\":\"http://127.0.0.1:1/h.jpg\",\"bannerimg\":\"http://127.0.0.1:1/b.jpg\",\"username\":\"民乐团\","
            + "\"time\":1700000000,\"language\":\"无\",\"style\":\"民乐\",\"introduce\":\"名曲选\"},"
            + "\"music\":[{\"id\":51,\"is_charge\":1,\"name\":\"欢乐歌\",\"aitisatname\":\"民乐团\",\"url\":\"http://127.0.0.1:1/hl.mp3\"},"
            + "{\"id\":52,\"name\":\"行街\",\"aitisatname\":\"民乐团\",\"url\":\"http://127.0.0.1:1/xj.mp3\"}]}],"
            + "\"album_homes\":[{\"id\":1,\"hot_data\":[{\"id\":5,\"name\":\"江南丝竹\",\"time\":1700000000},{\"id\":6,\"name\":\"古琴雅集\",\"time\":1700000000}],"
            + "\"new_data\":[{\"id\":6,\"name\":\"古琴雅集\",\"time\":1710000000}]}],"
            + "\"albums\":[{\"id\":5,\"name\":\"江南丝竹\",\"artistname\":\"民乐团\",\"time\":1700000000},{\"id\":6,\"name\":\"古琴雅集\",\"time\":1700000000}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App's play list is static and outlives each activity, so clearing it keeps songs played
        // in one test out of the next.
        App.clearPlayList();
    }

    @Test
    public void albumShowsItsSongsAndPlaysOne() throws Exception {
        // As the older album list (AlbumListActivity) starts it.
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class,
                AlbumDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 5, "江南丝竹")).setup().get();
        // musicList reaching 2 means both songs of album 5 have arrived.
        waitFor(() -> activity.musicList.size() == 2);
        RecyclerView list = activity.findViewById(R.id.listView);
        // The header's "album details" shows the facts; "songs" goes back to the list.
        click(row(list, 0).findViewById(R.id.btn_info));
        // The expected text is a label followed by the album name from album_data.
        assertEquals("专辑名称：江南丝竹", text(activity, R.id.album_name));
        click(activity.findViewById(R.id.btn_music));

        // Row 0 is the header; row 2 is the second song.
        click(row(list, 2));
        // Tapping row 2 makes the current play-list entry the second song and then starts
        // MusicActivity.
        assertEquals("行街", App.getPlayList().get(App.currentPosition).getName());
        assertEquals(MusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidSongsAreNotDownloadedWithoutMembershipOrLogin() throws Exception {
        App.token = "t1";
        // A token plus a user with is_member 0 makes this a logged-in non-member.
        App.user = new Gson().fromJson("{\"user_id\":\"1\",\"is_member\":0}", UserBean.class);
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class,
                AlbumDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 5, "江南丝竹")).setup().get();
        waitFor(() -> activity.musicList.size() == 2);
        RecyclerView list = activity.findViewById(R.id.listView);
        // btn_more_select switches the list into selection mode, showing the footer that holds the
        // download button.
        click(row(list, 0).findViewById(R.id.btn_more_select));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_music_more).getVisibility());
        // Without the header, row 0 is the paid song.
        click(row(list, 0));
        click(activity.findViewById(R.id.btn_download));
        // Downloading the selected paid song as a non-member starts VipActivity, and the footer
        // stays open afterwards.
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_music_more).getVisibility());

        // With App.user cleared, the same download tap should lead to login instead of
        // VipActivity.
        App.user = null;
        // Sleeps, then idles the main looper, so any work posted to it in the meantime runs before
        // the second tap.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.btn_download));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumHomeShowsHotAndNewAlbumsAndTheListOpensOne() throws Exception {
        AlbumHomeActivity home = Robolectric.buildActivity(AlbumHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumHomeActivity.class)).setup().get();
        ViewGroup hot = home.findViewById(R.id.grid_hot_album);
        // DATA has two hot albums, so cell 1 becomes visible once they load while cell 2 stays
        // invisible.
        waitFor(() -> hot.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals("古琴雅集", text(hot.getChildAt(1), R.id.tv_song));
        assertEquals(View.INVISIBLE, hot.getChildAt(2).getVisibility());
        // The newest grid's first cell shows the only album in new_data.
        assertEquals("古琴雅集", text(((ViewGroup) home.findViewById(R.id.grid_newest_album)).getChildAt(0), R.id.tv_song));

        click(home.findViewById(R.id.btn_album_more));
        // The intent recorded from the more button builds AlbumListActivity, the same way Android
        // would start it.
        AlbumListActivity list = Robolectric.buildActivity(AlbumListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(row(rows, 0));
        Intent album = shadowOf(list).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        // Row 0 is album 5, and its name is passed on as the title extra.
        assertEquals("江南丝竹", album.getStringExtra("title"));
    }
}
