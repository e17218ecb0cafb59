package com.solvovio.client.module.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.playMusic.MusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older album page: the album's facts and songs; a tapped song plays.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumJobsTest extends JobTest {
    static final String DATA = "{\"artist_albums\":[{\"id\":5,\"album_data\":{\"id\":5,\"name\":\"江南丝竹\","
            + "\"headimg\":\"http://127.0.0.1:1/h.jpg\",\"bannerimg\":\"http://127.0.0.1:1/b.jpg\",\"username\":\"民乐团\","
            + "\"time\":1700000000,\"language\":\"无\",\"style\":\"民乐\",\"introduce\":\"名曲选\"},"
            + "\"music\":[{\"id\":51,\"name\":\"欢乐歌\",\"aitisatname\":\"民乐团\",\"url\":\"http://127.0.0.1:1/hl.mp3\"},"
            + "{\"id\":52,\"name\":\"行街\",\"aitisatname\":\"民乐团\",\"url\":\"http://127.0.0.1:1/xj.mp3\"}]}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.clearPlayList();
    }

    @Test
    public void albumShowsItsSongsAndPlaysOne() throws Exception {
        // As the older album list (AlbumListActivity) starts it.
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class,
                AlbumDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 5, "江南丝竹")).setup().get();
        waitFor(() -> activity.musicList.size() == 2);
        assertEquals("专辑名称：江南丝竹", ((TextView) activity.findViewById(R.id.album_name)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Row 0 is the header; row 2 is the second song.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("行街", App.getPlayList().get(App.currentPosition).getName());
        assertEquals(MusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
