/*
 * Follows a song from a list tap to MusicService: MusicPlayUtils.playSong fills App's play list
 * and starts MusicActivity, after which a MEDIA_PLAY service intent with a list position is
 * started. The test hands that intent to the service by calling onStartCommand itself. State is
 * shared through App's play list, isPlaying and currentPosition, and through EventBus events that
 * Events collects between setUp and tearDown. Media info is registered for the two free song URLs
 * so they can be prepared, while the paid song must be refused and lead to the membership page or
 * to its purchase.
 */
package com.solvovio.client.module.playMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.MusicPauseEvent;
import com.solvovio.client.event.MusicPayEvent;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.utils.MusicPlayUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The music player: a song played from a list reaches the play list and the MusicService, which
 * plays, pauses and goes on to the next song; a paid song without membership is not played and
 * leads to the membership page or to its purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends JobTest {
    /**
     * Only these two URLs get media info in setUp; the paid song's URL gets none.
     */
    static final String SONG1 = "http://127.0.0.1:1/molihua.mp3";
    static final String SONG3 = "http://127.0.0.1:1/erquan.mp3";
    /**
     * The tokens record ties token t to user 1, the token the paid-song test sets. Song 2 is
     * charged with no free play time and offers a single membership model whose next_page is vip.
     */
    static final String DATA = "{\"users\":[{\"id\":1,\"user_id\":1}],\"tokens\":[{\"token\":\"t\",\"user_id\":1}],\"songs\":["
            + "{\"id\":1,\"name\":\"茉莉花\",\"aitisatname\":\"民乐团\",\"url\":\"" + SONG1 + "\",\"is_charge\":0,\"play_free_time\":99},"
            + "{\"id\":2,\"name\":\"春江花月夜\",\"aitisatname\":\"琵琶独奏\",\"url\":\"http://127.0.0.1:1/c.mp3\",\"is_charge\":1,\"play_free_time\":0,\"price_text\":\"¥3\","
            + "\"play_model_info\":{\"title\":\"开通会员畅听\",\"play_models\":[{\"model_name\":\"开通会员\",\"font_color\":\"#E6A23C\",\"goods_id\":\"1\",\"model_id\":1,\"next_page\":\"vip\"}]}},"
            + "{\"id\":3,\"name\":\"二泉映月\",\"aitisatname\":\"二胡\",\"url\":\"" + SONG3 + "\",\"is_charge\":0,\"play_free_time\":99}]}";

    /**
     * Collects every MusicPauseEvent and MusicPayEvent in arrival order; tests read the last one
     * as the latest state the service reported.
     */
    public static class Events {
        List<Object> got = new ArrayList<>();

        @Subscribe
        public void onPause(MusicPauseEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onPay(MusicPayEvent e) {
            got.add(e);
        }
    }

    Events events = new Events();
    Application app;

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.clearPlayList();
        app = RuntimeEnvironment.getApplication();
        // Registered per test and unregistered in tearDown, so no subscriber outlives its test on
        // the default bus.
        EventBus.getDefault().register(events);
        // MediaInfo(180000, 0) gives a 180-second duration and no preparation delay, so preparing
        // this URL completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG1), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG3), new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private Intent nextServiceIntent() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * A command intent carrying only the action extra; the play test adds position to it itself.
     */
    private static Intent action(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), MusicService.class).putExtra("action", action);
    }

    @Test
    public void playPauseAndNext() throws Exception {
        // A plain host activity for playSong, whose started activities the test reads back.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A song tapped in a list (HomeFragment3, FindMoreSongFragment, ...).
        MusicPlayUtils.playSong(host, "1");
        waitFor(() -> !App.getPlayList().isEmpty());
        assertEquals("茉莉花", App.getPlayList().get(0).getName());
        Intent player = shadowOf(host).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), player.getComponent().getClassName());
        // the player opens while its song still loads
        MusicActivity screen = Robolectric.buildActivity(MusicActivity.class, player).setup().get();
        Intent play = nextServiceIntent();
        assertEquals("MEDIA_PLAY", play.getStringExtra("action"));
        // Position 0 is the first song's index in the play list.
        assertEquals(0, play.getIntExtra("position", -1));

        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        // Start ids rise with each command, 1 to 4, as the test drives the service by hand.
        service.onStartCommand(play, 0, 1);
        waitFor(() -> App.isPlaying);
        assertTrue(App.isPlaying);
        // The last event must carry code 104 once playback has started.
        assertEquals(104, ((MusicPauseEvent) events.got.get(events.got.size() - 1)).getCode());
        // and its button follows: the pause square once the song plays
        assertTrue(screen.findViewById(R.id.btn_play).isSelected());

        // Pause is checked without waiting: isPlaying is already false when onStartCommand
        // returns, and the last event reports not playing.
        service.onStartCommand(action("MEDIA_PAUSE"), 0, 2);
        assertFalse(App.isPlaying);
        assertFalse(((MusicPauseEvent) events.got.get(events.got.size() - 1)).isPlaying());

        // A second song played from a list, then "next" goes on in list order (play mode 0).
        MusicPlayUtils.playSong(host, "3");
        waitFor(() -> App.getPlayList().size() == 2);
        Intent play3 = nextServiceIntent();
        // The second song is appended to the play list, so its play intent carries position 1.
        assertEquals(1, play3.getIntExtra("position", -1));
        service.onStartCommand(play3, 0, 3);
        waitFor(() -> App.isPlaying);
        assertEquals("二泉映月", service.getCurrentMusic().getName());
        // With two songs and play mode 0, next from position 1 wraps to position 0.
        service.onStartCommand(action("MEDIA_NEXT"), 0, 4);
        waitFor(() -> App.isPlaying && App.currentPosition == 0);
        assertEquals(0, App.currentPosition);
        assertEquals("茉莉花", service.getCurrentMusic().getName());
        controller.destroy();
    }

    @Test
    public void thePlayerLeftWithinASecondStaysClosed() throws Exception {
        MusicEntity song = new Gson().fromJson("{\"id\":1,\"name\":\"茉莉花\",\"aitisatname\":\"民乐团\",\"url\":\"" + SONG1 + "\"}", MusicEntity.class);
        ActivityController<MusicActivity> player = Robolectric.buildActivity(MusicActivity.class, MusicActivity.createIntent(app, song)).setup();
        // back at once, before the player's one-second refresh
        player.pause().stop().destroy();
        // Advancing the clock a full second lets the player's pending refresh come due; the player
        // must still be destroyed afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.get().isDestroyed());
    }

    @Test
    public void paidSongWithoutMembershipGoesToVip() throws Exception {
        App.token = "t";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MusicPlayUtils.playSong(host, "2");
        // The paid song stops at a dialog and never reaches the play list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(App.getPlayList().isEmpty());
        assertTrue(App.getPlayList().isEmpty());
        // The option's text is the model_name of song 2's only play model.
        View option = findText(dialog.getWindow().getDecorView(), "开通会员");
        assertNotNull(option);
        click(option);
        assertEquals("com.solvovio.client.module.mine.vip.VipActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The same song in the play list is not played by the service either.
        App.setPlayList(new ArrayList<>(), false);
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicPlayUtils.playSong(host, "1");
        waitFor(() -> App.getPlayList().size() == 1);
        com.solvovio.client.database.MusicEntity paid = new com.google.gson.Gson().fromJson(
                "{\"id\":2,\"name\":\"春江花月夜\",\"is_charge\":1,\"play_free_time\":0,\"play_model_info\":{\"title\":\"t\",\"play_models\":[{\"model_name\":\"购买单曲\",\"goods_id\":\"2\",\"next_page\":\"pay\",\"order_type\":\"song\"}]}}",
                com.solvovio.client.database.MusicEntity.class);
        // The paid record built here has one model with next_page pay and order_type song.
        App.playMusic(paid, false);
        Robolectric.buildActivity(MusicActivity.class, new Intent(app, MusicActivity.class)).setup();
        // Position 1 is the paid song: the service refuses it, nothing plays, and the last event
        // is a MusicPayEvent.
        controller.get().onStartCommand(action("MEDIA_PLAY").putExtra("position", 1), 0, 1);
        assertFalse(App.isPlaying);
        assertTrue(events.got.get(events.got.size() - 1) instanceof MusicPayEvent);
        // the player offers the song itself, priced from its record
        shadowOf(Looper.getMainLooper()).idle();
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "购买单曲"));
        // The one-element array lets the lambda keep the intent it found; each poll takes the next
        // started activity until the pay screen's intent appears.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && PayActivityNew.class.getName().equals(started[0].getComponent().getClassName()));
        PayActivityNew pay = Robolectric.buildActivity(PayActivityNew.class, started[0]).setup().get();
        waitFor(() -> text(pay, R.id.tv_price).length() > 0);
        // The local record has no price, so ¥3.00 must come from the price_text "¥3" of song 2 in
        // DATA.
        assertEquals("¥3.00", text(pay, R.id.tv_price));
        controller.destroy();
    }
}
