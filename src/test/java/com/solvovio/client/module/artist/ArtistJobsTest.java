/*
 * Tests the artist profile, ArtistHomeActivityNew opened for id_no a1, and the photo-set list,
 * ArtistPhotoListActivity, against DATA under Robolectric. openProfile builds the profile and
 * waits until its three modules are inflated into ll_modules. The tests then tap module buttons
 * and rows, read the intents Robolectric records, and build the next activity from such an intent
 * when the flow goes on there.
 */
package com.solvovio.client.module.artist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.common.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * An artist's profile with its modules, and the artist's photo sets.
 */
@RunWith(RobolectricTestRunner.class)
// The analytics library's class files lack the stack map frames the JVM verifier wants; rewritten by
// Robolectric they load (the profile reports its visit through it).
@Config(instrumentedPackages = {"com.umeng"})
public class ArtistJobsTest extends JobTest {
    // One homepage, for a1, with three modules in order: an intro (type 8) with two items, music
    // (type 10), and photos (type 9) with is_more 1. artist_works holds two photo sets of artist
    // 1, with two photos and one photo, plus one set of artist 2, so the list for artist 1 expects
    // two sets.
    static final String DATA = "{\"artist_homepages\":[{\"id\":1,\"id_no\":\"a1\",\"header_info\":{"
            + "\"artist_id\":1,\"artist_name\":\"李琴师\",\"avatar\":\"http://127.0.0.1:1/avatar1.jpg\",\"artist_star\":5,\"banner_imgs\":[],"
            + "\"categories\":[{\"category_id\":\"2\",\"category_name\":\"古琴\"}],\"servicer_user\":{\"user_chat_id\":900,\"username\":\"客服\"}},"
            + "\"modules\":["
            + "{\"type\":8,\"name\":\"个人简介\",\"is_more\":0,\"items\":[{\"title\":\"擅长\",\"content\":\"古琴\"},{\"title\":\"从艺\",\"content\":\"二十年\"}]},"
            + "{\"type\":10,\"name\":\"音乐\",\"is_more\":1,\"items\":[{\"big_type\":1006,\"song_id\":\"1\",\"name\":\"茉莉花\"},{\"big_type\":1007,\"album_id\":\"1\",\"name\":\"江南丝竹\"}]},"
            + "{\"type\":9,\"name\":\"图集\",\"is_more\":1,\"items\":[{\"img_url\":\"http://127.0.0.1:1/p1.jpg\"},{\"img_url\":\"http://127.0.0.1:1/p3.jpg\"}]}]}],"
            + "\"artist_works\":["
            + "{\"id\":1,\"artist_id\":\"1\",\"title\":\"古琴雅集\",\"artist_name\":\"李琴师\",\"img_num_desc\":\"共2张\",\"img_url\":\"http://127.0.0.1:1/p1.jpg\","
            + "\"children\":[{\"img_url\":\"http://127.0.0.1:1/p1.jpg\"},{\"img_url\":\"http://127.0.0.1:1/p2.jpg\"}]},"
            + "{\"id\":2,\"artist_id\":\"1\",\"title\":\"演出剧照\",\"artist_name\":\"李琴师\",\"img_num_desc\":\"共1张\",\"img_url\":\"http://127.0.0.1:1/p3.jpg\","
            + "\"children\":[{\"img_url\":\"http://127.0.0.1:1/p3.jpg\"}]},"
            + "{\"id\":3,\"artist_id\":\"2\",\"title\":\"别人的图\",\"artist_name\":\"王二胡\",\"img_url\":\"\",\"children\":[]}]}";

    @Override
    protected String data() {
        return DATA;
    }

    static ArtistHomeActivityNew openProfile() throws InterruptedException {
        // As the artist list and the home page start it.
        ArtistHomeActivityNew activity = Robolectric.buildActivity(ArtistHomeActivityNew.class,
                ArtistHomeActivityNew.newIntent(RuntimeEnvironment.getApplication(), "a1")).setup().get();
        LinearLayout modules = activity.findViewById(R.id.ll_modules);
        // Three children in ll_modules means every module of the homepage has been laid out.
        waitFor(() -> modules.getChildCount() == 3);
        return activity;
    }

    @Test
    public void profileShowsItsModulesAndThePhotoSets() throws Exception {
        ArtistHomeActivityNew activity = openProfile();
        assertEquals("李琴师", text(activity, R.id.tv_name));
        LinearLayout modules = activity.findViewById(R.id.ll_modules);
        assertEquals("个人简介", text(modules.getChildAt(0), R.id.tv_module_name));
        // The intro module's list shows its two title/content items.
        assertEquals(2, ((RecyclerView) modules.getChildAt(0).findViewById(R.id.rv_module)).getAdapter().getItemCount());

        // The photo module's "more" opens the artist's photo sets.
        click(modules.getChildAt(2).findViewById(R.id.tv_module_more));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistPhotoListActivity.class.getName(), started.getComponent().getClassName());
        // artist_id 1 comes from header_info's artist_id, not from the a1 id_no used to open the
        // profile.
        assertEquals(1, started.getIntExtra("artist_id", 0));

        ArtistPhotoListActivity photos = Robolectric.buildActivity(ArtistPhotoListActivity.class, started).setup().get();
        // Only artist 1's two sets count; the set belonging to artist 2 in DATA is not shown.
        waitFor(() -> photos.photos.size() == 2);
        // Sets keep DATA's order, so index 1 is the one-photo set.
        assertEquals("演出剧照", photos.photos.get(1).title);
        RecyclerView list = photos.rv_artist_list;
        click(row(list, 0));
        Intent viewer = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Row 0 is the two-photo set, so the viewer receives both of its children's URLs as the
        // path array.
        assertEquals(2, viewer.getStringArrayExtra("path").length);
    }

    @Test
    public void aPhotoSetOpensAtItsOwnFirstPhoto() throws Exception {
        // Opened directly for artist 1 through newIntent, with the context inherited from JobTest.
        ArtistPhotoListActivity photos = Robolectric.buildActivity(ArtistPhotoListActivity.class,
                ArtistPhotoListActivity.newIntent(context, 1)).setup().get();
        waitFor(() -> photos.photos.size() == 2);
        click(row(photos.rv_artist_list, 1));
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(photos).getNextStartedActivity()).setup().get();
        // Row 1 is the one-photo set, so a counter of 1/1 shows the viewer opened at that set's
        // own first photo.
        assertEquals("1/1", text(viewer, R.id.tv_info));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        // A token makes the session logged in before the profile opens.
        App.token = "t1";
        ArtistHomeActivityNew activity = openProfile();
        click(activity.findViewById(R.id.tv_msg));
        // Sending with nothing typed into the comment box opened by tv_msg shows this toast.
        click(activity.findViewById(R.id.tv_send_comment));
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
    }
}
