/*
 * Opens the hot-MV list screen with the same intent its caller builds, waits for the two MVs
 * seeded in DATA, and taps the second row. The intent that tap starts is then used to build
 * PlayerActivity, which must show the chosen MV's name and artist. The test reads the screen's
 * mvList and recyclerView fields directly.
 */
package com.solvovio.client.module.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.module.playMusic.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old music tab's "more MVs" list, and the MV it opens in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest extends JobTest {
    /**
     * Two MVs; their order decides which one row 1 opens.
     */
    static final String DATA = "{\"mvs\":["
            + "{\"id\":1,\"mv_id\":\"1\",\"name\":\"茉莉花MV\",\"artist_name\":\"民乐团\",\"mv_url\":\"http://127.0.0.1:1/a.mp4\"},"
            + "{\"id\":2,\"mv_id\":\"2\",\"name\":\"梁祝MV\",\"artist_name\":\"小提琴\",\"mv_url\":\"http://127.0.0.1:1/b.mp4\"}]}";

    @Override
    protected String data() {
        return DATA;
    }

    /**
     * Taps the view that the row helper returns for position.
     */
    void clickRow(RecyclerView list, int position) throws InterruptedException {
        click(row(list, position));
    }

    @Test
    public void moreMvsListsThemAndOpensOneInThePlayer() throws Exception {
        // As MVFragment's "more" button starts it.
        Intent intent = MoreMVActivity.createIntent(RuntimeEnvironment.getApplication(), "最热MV", MoreMVActivity.TYPE_HOT, 0, "");
        MoreMVActivity activity = Robolectric.buildActivity(MoreMVActivity.class, intent).setup().get();
        // mvList fills only after the list loads, so the test waits for both seeded MVs.
        waitFor(() -> activity.mvList.size() == 2);
        assertEquals(2, activity.mvList.size());
        assertEquals("最热MV", text(activity, R.id.title_text));

        clickRow(activity.recyclerView, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The chosen MV travels as a serializable extra under "mv", so its name can be checked
        // before the player exists.
        assertEquals("梁祝MV", ((MVBean) started.getSerializableExtra("mv")).getName());

        // The player is built from the captured intent, so it shows the MV picked in the list.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        assertEquals("梁祝MV", text(player, R.id.tv_name));
        assertEquals("小提琴", text(player, R.id.tv_artist));
    }
}
