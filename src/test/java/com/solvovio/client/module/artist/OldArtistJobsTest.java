/*
 * Drives the older artist page for artist 7 with Robolectric, against the data in old_artist.json.
 * It clicks tabs, rows and buttons as a user would, then checks the views shown, the toasts, the
 * next started screen and App's shared play list. open waits until all three tabs exist. Views on
 * the second and third tabs are looked up only after openTab has stepped the pager's slide. Each
 * test starts from the token and the empty play list that setUp leaves.
 */
package com.solvovio.client.module.artist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.playMusic.MusicActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older artist page: news, works and home tabs, the artist's photos and picture sets.
 */
@RunWith(RobolectricTestRunner.class)
public class OldArtistJobsTest extends JobTest {
    @Override
    protected String data() {
        // Read from a resource file instead of an inline string; the test backend answers every
        // request of this class from it.
        return resource("old_artist.json");
    }

    @Before
    public void setUp() {
        // This runs before each test, so each one starts from the same token and an empty play
        // list; the play-list size asserted later counts only songs that test added.
        App.token = "t1";
        App.clearPlayList();
    }

    /** Clicks the page's tab as a user does and lets the pager slide to it. */
    void openTab(ArtistHomeActivity page, int index) throws InterruptedException {
        click(((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(index).view);
        // Robolectric draws no frames: step the pager's slide as the phone's frames would.
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Sixty steps of 16 ms come to 960 ms of main-looper time. Each step advances the clock
        // and then calls computeScroll, as a drawn frame would, so the pager's scroll actually
        // moves.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        // A last idle runs whatever the final scroll step posted, so the target tab's page is
        // settled before the caller looks up its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ArtistHomeActivity open() throws Exception {
        // As the older A-Z artist list starts it.
        ArtistHomeActivity page = Robolectric.buildActivity(ArtistHomeActivity.class,
                ArtistHomeActivity.newIntent(RuntimeEnvironment.getApplication(), 7)).setup().get();
        // The tabs are filled from the loaded artist data, so three tabs means the load has
        // finished and the page can be driven.
        waitFor(() -> ((TabLayout) page.findViewById(R.id.tablayout)).getTabCount() == 3);
        return page;
    }

    @Test
    public void artistPageShowsNewsAndWorksAndAPaidSongStaysLocked() throws Exception {
        ArtistHomeActivity page = open();
        assertEquals("李琴师", text(page, R.id.tv_name));
        assertEquals("动态", text(findText(((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(0).view, "动态")));
        // The news list is filled after its own request returns, so its two rows are waited for
        // before they are counted.
        waitFor(() -> count(page.findViewById(R.id.comment_list)) == 2);
        assertEquals(2, count(page.findViewById(R.id.comment_list)));

        openTab(page, 1);
        ViewGroup works = page.findViewById(R.id.ll_artist);
        // ll_artist may not exist until the works page is built, hence the null check. The first
        // of its four modules holds the songs and the third has the picture-set more button.
        waitFor(() -> works != null && works.getChildCount() == 4);
        ViewGroup songs = works.getChildAt(0).findViewById(R.id.ll_module_content);
        assertEquals(2, songs.getChildCount());
        // The first song can be played: clicking it puts 流水 into the play list at currentPosition
        // and starts MusicActivity.
        click(songs.getChildAt(0));
        assertEquals("流水", App.getPlayList().get(App.currentPosition).getName());
        assertEquals(MusicActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // A song without free plays is not played: the user is sent to membership.
        click(songs.getChildAt(1));
        assertEquals("该歌曲需要开通会员后收听", ShadowToast.getTextOfLatestToast());
        assertEquals(VipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Still one song: the locked song was never added to the play list.
        assertEquals(1, App.getPlayList().size());

        click(works.getChildAt(2).findViewById(R.id.tv_artist_more));
        Intent sets = shadowOf(page).getNextStartedActivity();
        // The intent the more button started is built into a real activity, so the picture-set
        // list it loads can be counted.
        ArtistImgListActivity list = Robolectric.buildActivity(ArtistImgListActivity.class, sets).setup().get();
        waitFor(() -> count(list.findViewById(R.id.rv_artist_list)) == 2);
        assertEquals(2, count(list.findViewById(R.id.rv_artist_list)));
    }

    @Test
    public void artistHomeTabShowsIntroCommentsAndAllPhotos() throws Exception {
        ArtistHomeActivity page = open();
        openTab(page, 2);
        // swipe_target exists only once the home tab's page is built, so a null check guards the
        // count.
        waitFor(() -> page.findViewById(R.id.swipe_target) != null && count(page.findViewById(R.id.swipe_target)) == 2);
        RecyclerView comments = page.findViewById(R.id.swipe_target);
        assertEquals(2, count(comments));
        // The intro is expected to begin with two ideographic spaces, so the check fails if that
        // leading indent changes.
        assertEquals("　　古琴演奏家", text(comments, R.id.tv_info));

        // Sending an empty comment is refused.
        click(page.findViewById(R.id.btn_comment_more));
        // Sending while the input is still empty shows the video_04 string as a toast instead.
        click(page.findViewById(R.id.btn_send));
        assertEquals(page.getString(R.string.video_04), ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.btn_photo_more));
        MoreImageActivity photos = Robolectric.buildActivity(MoreImageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> count(photos.findViewById(R.id.recyclerView)) == 2);
        assertEquals(2, count(photos.findViewById(R.id.recyclerView)));
    }
}
