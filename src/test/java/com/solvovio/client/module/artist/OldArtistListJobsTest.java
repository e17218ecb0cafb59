/*
 * Checks the older A-Z artist list: its artists list must hold the hot artist first, then the
 * others sorted by index letter. Tapping a row must start the older artist page with that artist's
 * id. The data holds one hot artist and two others.
 */
package com.solvovio.client.module.artist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.solvovio.client.JobTest;
import com.solvovio.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older A-Z artist list: hot artists first, then the rest by index letter; a tap opens the
 * older artist page.
 */
@RunWith(RobolectricTestRunner.class)
public class OldArtistListJobsTest extends JobTest {
    /**
     * The list entries are given W before C, so the test sees the screen sort them by firstword
     * rather than keep the served order.
     */
    static final String DATA = "{\"artist_lists\":[{\"id\":1,"
            + "\"hot\":[{\"id\":1,\"name\":\"李琴师\",\"headimage\":\"http://127.0.0.1:1/a.jpg\",\"firstword\":\"L\"}],"
            + "\"list\":[{\"id\":2,\"name\":\"王二胡\",\"headimage\":\"http://127.0.0.1:1/b.jpg\",\"firstword\":\"W\"},"
            + "{\"id\":3,\"name\":\"陈笛\",\"headimage\":\"http://127.0.0.1:1/c.jpg\",\"firstword\":\"C\"}]}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Test
    public void artistsAreListedHotFirstThenByLetter() throws Exception {
        // As the old music tab's artist button starts it.
        ArtistListActivity activity = Robolectric.buildActivity(ArtistListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtistListActivity.class)).setup().get();
        // Hot L comes first; then C before W, by letter, not by the order served.
        waitFor(() -> activity.artists.size() == 3);
        assertEquals("李琴师", activity.artists.get(0).getName());
        assertEquals("陈笛", activity.artists.get(1).getName());
        assertEquals("王二胡", activity.artists.get(2).getName());

        ListView list = activity.findViewById(R.id.artist_list);
        // Position 2 is the third entry, the artist with id 2. That id must come through as the id
        // extra of the started ArtistHomeActivity.
        list.performItemClick(seen(list.getChildAt(2)), 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("id", 0));
    }
}
