/*
 * Drives the music screens under Robolectric and checks what they load and which screen a tap
 * starts. Each test builds an activity or fragment and polls with waitFor until its lists reach
 * the sizes DATA implies. Only then does it assert on rows or tap them, reading each tap's result
 * back as the next Intent the activity's shadow recorded. App's play list is static and shared
 * between tests, so setUp empties it before each one. The banner test adds records to the backend
 * collection before building its fragment, so the fragment's first load already sees them.
 */
package com.solvovio.client.module.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The music home, its "more" lists (songs, albums, MVs) and the artist list.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends JobTest {
    /**
     * A record appears once for each list_category it belongs to, so one song can sit in several
     * lists: song 1 is in hot, rank, hot-more and artist-home-more. Counted by category, there are
     * two songs each in hot, rank (ids 3 then 1), hot-more (1 then 3) and artist-home-more (id_no
     * a1 and a2). Albums and MVs have two records each under new or recommend, and two under
     * hot-more. Only song 2 has a songs entry, and that entry carries is_charge 1.
     */
    static final String DATA = "{"
            + "\"banners\":[{\"id\":1,\"position\":\"108\",\"img\":\"\",\"relation_id\":\"1\",\"big_type\":1007}],"
            + "\"find_songs\":["
            + "{\"id\":\"1\",\"song_id\":\"1\",\"name\":\"茉莉花\",\"owner_desc\":\"民乐团\",\"list_category\":\"hot\"},"
            + "{\"id\":\"2\",\"song_id\":\"2\",\"name\":\"春江花月夜\",\"owner_desc\":\"琵琶独奏\",\"list_category\":\"hot\"},"
            + "{\"id\":\"3\",\"song_id\":\"3\",\"name\":\"二泉映月\",\"owner_desc\":\"二胡\",\"list_category\":\"rank\"},"
            + "{\"id\":\"1\",\"song_id\":\"1\",\"name\":\"茉莉花\",\"owner_desc\":\"民乐团\",\"list_category\":\"rank\"},"
            + "{\"id\":\"1\",\"song_id\":\"1\",\"name\":\"茉莉花\",\"owner_desc\":\"民乐团\",\"list_category\":\"hot-more\"},"
            + "{\"id\":\"3\",\"song_id\":\"3\",\"name\":\"二泉映月\",\"owner_desc\":\"二胡\",\"list_category\":\"hot-more\"},"
            + "{\"id\":\"1\",\"song_id\":\"1\",\"name\":\"茉莉花\",\"owner_desc\":\"民乐团\",\"list_category\":\"artist-home-more\",\"id_no\":\"a1\"},"
            + "{\"id\":\"3\",\"song_id\":\"3\",\"name\":\"二泉映月\",\"owner_desc\":\"二胡\",\"list_category\":\"artist-home-more\",\"id_no\":\"a2\"}],"
            + "\"find_albums\":["
            + "{\"id\":\"1\",\"album_id\":\"1\",\"name\":\"江南丝竹\",\"list_category\":\"new\"},"
            + "{\"id\":\"2\",\"album_id\":\"2\",\"name\":\"古琴雅集\",\"list_category\":\"new\"},"
            + "{\"id\":\"1\",\"album_id\":\"1\",\"name\":\"江南丝竹\",\"list_category\":\"hot-more\"},"
            + "{\"id\":\"2\",\"album_id\":\"2\",\"name\":\"古琴雅集\",\"list_category\":\"hot-more\"}],"
            + "\"find_mvs\":["
            + "{\"id\":\"1\",\"mv_id\":\"1\",\"name\":\"茉莉花MV\",\"list_category\":\"recommend\"},"
            + "{\"id\":\"2\",\"mv_id\":\"2\",\"name\":\"梁祝MV\",\"list_category\":\"recommend\"},"
            + "{\"id\":\"1\",\"mv_id\":\"1\",\"name\":\"茉莉花MV\",\"list_category\":\"hot-more\"},"
            + "{\"id\":\"2\",\"mv_id\":\"2\",\"name\":\"梁祝MV\",\"list_category\":\"hot-more\"}],"
            + "\"songs\":[{\"id\":2,\"name\":\"春江花月夜\",\"url\":\"http://127.0.0.1:1/c.mp3\",\"is_charge\":1,\"play_free_time\":0}],"
            + "\"college_artists\":["
            + "{\"id\":1,\"id_no\":\"a1\",\"artist_name\":\"李琴师\",\"category_names\":[\"古琴\"],\"list_category\":\"find-artist\"},"
            + "{\"id\":2,\"id_no\":\"a2\",\"artist_name\":\"王二胡\",\"category_names\":[\"二胡\"],\"list_category\":\"find-artist\"}]}";

    /**
     * JobTest's data() is overridden with DATA, and every size and name asserted below is counted
     * from it.
     */
    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // The play list lives in static App state and outlives a single test; emptying it first is
        // what lets the paid-song test expect a size of 0.
        App.clearPlayList();
    }

    /**
     * Shorthand for tapping the view that JobTest's row returns for an adapter position of the
     * list.
     */
    void clickRow(RecyclerView list, int position) throws InterruptedException {
        click(row(list, position));
    }

    @Test
    public void musicHomeShowsSongsAlbumsMvsAndRanks() throws Exception {
        // As the home page's music icon (1006) starts it.
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class)).setup().get();
        // The four lists load asynchronously, so the test waits for the sizes DATA gives: hot 2,
        // new albums 2, recommended MVs 2 and rank 2. Without that wait the adapter counts below
        // would race the loads.
        waitFor(() -> activity.songs.size() == 2 && activity.albums.size() == 2 && activity.mvs.size() == 2 && activity.rankSongs.size() == 2);
        assertEquals(2, activity.rv_song.getAdapter().getItemCount());
        assertEquals(2, activity.rv_album.getAdapter().getItemCount());
        assertEquals(2, activity.rv_mv.getAdapter().getItemCount());
        // The rank list keeps DATA's order for its category, where song 3 comes before song 1, so
        // index 0 is 二泉映月.
        assertEquals("二泉映月", activity.rankSongs.get(0).name);

        // Row 1 of the album list is album 2 (古琴雅集), so the album page must be started with the id
        // extra "2".
        clickRow(activity.rv_album, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumDetailActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
    }

    @Test
    public void moreListsShowSongsAlbumsAndMvs() throws Exception {
        // As the music home's "hot" more button starts it.
        FindMoreActivity activity = Robolectric.buildActivity(FindMoreActivity.class,
                FindMoreActivity.newIntent(RuntimeEnvironment.getApplication(), "hot-more", 0)).setup().get();
        // The hot-more category holds songs 1 and 3 in that order, so once two songs have loaded,
        // the first is 茉莉花.
        waitFor(() -> activity.songFragment.songList.size() == 2);
        assertEquals("茉莉花", activity.songFragment.songList.get(0).name);

        // getTabAt(2) is the third tab. The wait that follows covers both the albums and the MVs
        // fragments, so after this one tap both must have loaded their two hot-more records.
        click(((TabLayout) activity.findViewById(R.id.tb_find)).getTabAt(2).view);
        waitFor(() -> activity.albumFragment.albumList.size() == 2 && activity.mvFragment.mvList.size() == 2);
        // Index 1 in each list is the second hot-more record: album 2 and MV 2.
        assertEquals("古琴雅集", activity.albumFragment.albumList.get(1).name);
        assertEquals("梁祝MV", activity.mvFragment.mvList.get(1).name);

        // As an artist's home starts it: that artist's songs alone.
        FindMoreActivity artist = Robolectric.buildActivity(FindMoreActivity.class,
                FindMoreActivity.newIntentWithId(RuntimeEnvironment.getApplication(), "artist-home-more", "a2", 0)).setup().get();
        // Of the two artist-home-more songs only song 3 has id_no a2, so the list filtered by "a2"
        // holds exactly one song.
        waitFor(() -> artist.songFragment.songList.size() == 1);
        assertEquals("二泉映月", artist.songFragment.songList.get(0).name);
    }

    @Test
    public void findHomeBannersStopTurningOnceTheScreenIsLeft() throws Exception {
        // Adds banners 2 and 3 with position 107. The seeded banner has position 108, so the wait
        // for exactly two banners relies on the home showing only the added pair.
        for (int id = 2; id <= 3; id++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", id);
            banner.addProperty("position", "107");
            banner.addProperty("title", "横幅" + id);
            backend.collection("banners").add(banner);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FindHomeFragment home = new FindHomeFragment();
        // commitNow attaches the fragment synchronously, so its view and first load exist before
        // waitFor starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.banners.size() == 2);
        // The pager is captured before removal so its current item can still be read once the
        // fragment is gone.
        ViewPager pager = home.vp_banner;
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        int shown = pager.getCurrentItem();
        // idleFor moves the main looper's clock 11 seconds ahead and runs every task due in that
        // span. A turning task still posted after removal would therefore change the current item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void artistListOpensAnArtistsProfile() throws Exception {
        // As the home page's artist icon (1009) starts it.
        ArtistListActivity activity = Robolectric.buildActivity(ArtistListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtistListActivity.class)).setup().get();
        // Artists load in DATA's order, so index 1 is the second find-artist record, id_no a2.
        waitFor(() -> activity.artists.size() == 2);
        assertEquals("王二胡", activity.artists.get(1).artist_name);

        // Tapping row 1 must open that artist's home with id_no "a2", not the row position or the
        // numeric id 2.
        clickRow(activity.recyclerView, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistHomeActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals("a2", started.getStringExtra("id_no"));
    }

    @Test
    public void paidSongOnTheMusicHomeAsksAGuestToSignIn() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class)).setup().get();
        waitFor(() -> activity.songs.size() == 2);

        // Row 1 of the song list is song 2 (春江花月夜), the one song whose songs record has is_charge
        // 1.
        clickRow(activity.rv_song, 1);
        // The toast is shown after the tap's request returns, so the test polls for it before
        // reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该歌曲需要开通会员后收听", ShadowToast.getTextOfLatestToast());
        // The login screen is named by its class name string, since its class is not imported
        // here.
        assertEquals("com.solvovio.client.module.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The refused song must not reach the play list, which setUp emptied.
        assertEquals(0, App.getPlayList().size());
    }
}
