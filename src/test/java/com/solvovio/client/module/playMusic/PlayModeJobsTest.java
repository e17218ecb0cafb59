/*
 * Checks that the player's mode button moves the mode kept in PlayModeStore through 0, 1 and 2 and
 * back to 0. A two-song play list is set first, and the player is opened on its first song.
 */
package com.solvovio.client.module.playMusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.config.PlayModeStore;
import com.solvovio.client.database.MusicEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's play mode button: list loop, shuffle, single loop and back, kept for the music
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeJobsTest extends JobTest {
    @Override
    protected String data() {
        // The test needs no backend records; its songs are parsed locally.
        return "{}";
    }

    /**
     * Clears the caller, the play list and the stored mode, so the cycle below counts from mode 0.
     */
    @Before
    public void setUp() {
        App.token = null;
        App.user = null;
        App.clearPlayList();
        PlayModeStore.setPlayMode(0);
    }

    @Test
    public void theModeButtonCyclesThePlayMode() throws Exception {
        List<MusicEntity> songs = new ArrayList<>();
        songs.add(new Gson().fromJson("{\"id\":81,\"song_id\":\"81\",\"name\":\"渔舟唱晚\",\"aitisatname\":\"古筝\",\"url\":\"http://127.0.0.1:1/yz.mp3\"}", MusicEntity.class));
        songs.add(new Gson().fromJson("{\"id\":82,\"song_id\":\"82\",\"name\":\"高山流水\",\"aitisatname\":\"古筝\",\"url\":\"http://127.0.0.1:1/gs.mp3\"}", MusicEntity.class));
        App.setPlayList(songs, false);
        // As a song list opens the player on its first song.
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class,
                MusicActivity.createIntent(RuntimeEnvironment.getApplication(), songs.get(0))).setup().get();
        // Idles so the player's posted setup work runs before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // Three taps cover the full cycle: 0 to 1, 1 to 2, and the third wraps back to 0.
        click(player.findViewById(R.id.btn_module));
        assertEquals(1, PlayModeStore.getPlayMode());
        click(player.findViewById(R.id.btn_module));
        assertEquals(2, PlayModeStore.getPlayMode());
        click(player.findViewById(R.id.btn_module));
        assertEquals(0, PlayModeStore.getPlayMode());
    }
}
