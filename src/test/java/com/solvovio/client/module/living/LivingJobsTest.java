/*
 * Exercises the live-room screens under Robolectric against a backend loaded from the data.json
 * resource: watching a room (trial end, gifts, barrage, quality, an ended live), a teacher's video
 * call, the video call screen's event registration, and pushing a live class. Each viewer test
 * goes through watch(), which registers media info for the stream, builds LivingActivity, accepts
 * a mobile-data dialog if one shows and waits for the player. The tests then work the popups and
 * views the activity exposes as fields. They check both the screen and what the backend recorded
 * in collections such as living_watch_records, living_gifts_sent and living_events. setUp logs in
 * user 1 with token "t1" before each test.
 */
package com.solvovio.client.module.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateActivity;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The living folder's jobs against the backend stand-in: a teacher's video call (the call service
 * stand-in never connects and the screen says so) and pushing a live class.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingJobsTest extends JobTest {
    /**
     * Reads the test data from the resource data.json through JobTest's resource().
     */
    @Override
    protected String data() {
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        // App.token and App.user are static, so they are set before every test; the barrage test's
        // "(我)" line depends on the username given here.
        App.token = "t1";
        App.user = new Gson().fromJson("{\"user_id\":\"1\",\"username\":\"李明\",\"real_name\":\"李明\",\"avatar\":\"\"}", UserBean.class);
    }

    /**
     * Shorthand for clicking a view looked up by id on the given screen.
     */
    void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** Opens live room id as the course detail does, going on over mobile data when asked. */
    LivingActivity watch(String id, String stream) throws Exception {
        // ShadowMediaPlayer can only prepare a data source it has media info for: here a 600000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 0));
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class, LivingActivity.createIntent(
                RuntimeEnvironment.getApplication(), "http://cdn.example/img/live.png", id, 1001, "钢琴直播课")).setup().get();
        Dialog mobile = ShadowDialog.getLatestDialog();
        // The mobile-data dialog appears only in some cases; when it is present its positive
        // button is pressed to go on, otherwise the step is skipped.
        if (mobile != null && mobile.isShowing()) click(((AlertDialog) mobile).getButton(AlertDialog.BUTTON_POSITIVE));
        // The player field is set after setup returns, so the test waits for it before anything
        // touches living.player.
        waitFor(() -> living.player != null);
        return living;
    }

    @Test
    public void anUnpaidViewerStopsAtTheTrialLengthAndIsOfferedToBuy() throws Exception {
        LivingActivity living = watch("101", "http://cdn.example/live/101_hd.m3u8");
        assertEquals(View.VISIBLE, living.findViewById(R.id.ll_living_pay).getVisibility());
        // The player stand-in reports the first frame; the trial (1 s here) then runs out.
        shadowOf(living.player.mediaPlayer).invokeInfoListener(3, 0);
        // The popup opens asynchronously once the trial has run out after the first-frame event,
        // hence the wait rather than an immediate check.
        waitFor(() -> living.freeWatchPopup != null && living.freeWatchPopup.isShowing());
        View popup = living.freeWatchPopup.getContentView();
        assertEquals("免费试看已结束，购买后可继续观看", text(((ViewGroup) popup).getChildAt(0)));
        assertEquals(View.GONE, living.findViewById(R.id.ll_living_pay).getVisibility());
        assertTrue(!living.player.isPlaying());
        // Running out of the trial stores a watch record whose record_data is the room id "101".
        assertEquals("101", backend.collection("living_watch_records").get(0).get("record_data").getAsString());

        click(popup.findViewById(R.id.btn_pay));
        // peekNextStartedActivity leaves the Intent in place, so getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(living).peekNextStartedActivity() != null);
        Intent order = shadowOf(living).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void aGiftIsPaidFromTheBalanceAndWithoutEnoughTheViewerIsSentToTopUp() throws Exception {
        LivingActivity living = watch("101", "http://cdn.example/live/101_hd.m3u8");
        click(living, R.id.btn_gift);
        View pop = living.giftPopup.getContentView();
        RecyclerView gifts = pop.findViewById(R.id.recyclerView);
        TextView money = pop.findViewById(R.id.tv_money);
        // The balance is filled in asynchronously after the gift popup opens, so its first value
        // is waited for.
        waitFor(() -> "100.00".equals(money.getText().toString()));
        assertEquals("100.00", text(money));
        assertEquals(3, gifts.getAdapter().getItemCount());
        click(row(gifts, 0));
        // Both the sent-gift record and the new balance arrive asynchronously; from 100.00 to
        // 99.00 means gift 1 costs 1.00.
        waitFor(() -> !backend.collection("living_gifts_sent").isEmpty() && "99.00".equals(money.getText().toString()));
        assertEquals("99.00", text(money));
        assertEquals("1", backend.collection("living_gifts_sent").get(0).get("gift_id").getAsString());
        // After one gift the room's own gift list holds exactly one entry.
        assertEquals(1, living.giftAdapter.getItemCount());

        click(row(gifts, 2));
        // The gift in row 2 costs more than the 99.00 left, so a top-up dialog is shown instead of
        // a send.
        AlertDialog topUp = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前的余额不足，充值才可以继续送礼，是否去充值？", text(topUp.findViewById(android.R.id.message)));
        click(topUp.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(AccountNewActivity.class.getName(), shadowOf(living).getNextStartedActivity().getComponent().getClassName());
        // Choosing to top up opens AccountNewActivity and records nothing, so living_gifts_sent
        // still holds only the first gift.
        assertEquals(1, backend.collection("living_gifts_sent").size());
    }

    @Test
    public void aBarrageShowsForTheSenderAndAQualityIsPicked() throws Exception {
        LivingActivity living = watch("101", "http://cdn.example/live/101_hd.m3u8");
        assertEquals("高清", text(living.findViewById(R.id.tv_living_definition)));
        click(living, R.id.tv_open_key_board);
        ((TextView) living.editView.findViewById(R.id.et_barrage)).setText("老师好");
        click(living.editView.findViewById(R.id.iv_send_barrage));
        RecyclerView barrage = living.findViewById(R.id.rv_barrage);
        // The sent line reaches the barrage list asynchronously, so the test waits for its one
        // row.
        waitFor(() -> barrage.getAdapter().getItemCount() == 1);
        // The sender's own line is prefixed with the username and "(我)".
        assertEquals("李明(我)：老师好", text(row(barrage, 0).findViewById(R.id.tv_content)));

        click(living, R.id.tv_living_definition);
        assertTrue(living.definitionPopup.isShowing());
        RadioButton other = living.definitionPopup.getContentView().findViewById(R.id.rb_high_definition);
        // The other quality option shows its name and price on two lines.
        assertEquals("标清\n¥9.90", text(other));
        click(other);
        assertTrue(!living.definitionPopup.isShowing());
        // Picking it closes the popup and sets modelId to 2.
        assertEquals(2, living.modelId);

        assertEquals("钢琴直播课", text(living, R.id.title_text));
        click(living, R.id.btn_left);
        // Leaving the room asks for confirmation first; only the positive button finishes the
        // screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(living.isFinishing());
    }

    @Test
    public void leavingAnEndedLiveAsksForAnEvaluation() throws Exception {
        LivingActivity living = watch("102", "http://cdn.example/live/102.m3u8");
        // The stream breaks off; the room's status is asked for 3 s later and says it has ended.
        living.playerListener.onError();
        // idleFor moves the looper's clock on 3 s, so the delayed status request runs without a
        // real wait; its reply is then waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView hint = living.findViewById(R.id.tv_hint);
        waitFor(() -> "直播已结束".equals(hint.getText().toString()));
        assertEquals("直播已结束", text(hint));
        living.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("直播已结束，请您对本次直播活动进行评价。", text(ask.findViewById(android.R.id.message)));
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent evaluate = shadowOf(living).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluation screen gets the room id "102" as relation_id and "502" as
        // sub_relation_id.
        assertEquals("102", evaluate.getStringExtra("relation_id"));
        assertEquals("502", evaluate.getStringExtra("sub_relation_id"));
        assertTrue(living.isFinishing());
    }

    @Test
    public void videoCallSaysTheCallServiceIsNotConnectedAndCloses() throws Exception {
        // The intent carries "2", "701" and "501"; the test checks only the screen's reaction to
        // pressing start.
        TeacherCallActivity call = Robolectric.buildActivity(TeacherCallActivity.class,
                TeacherCallActivity.createIntent(RuntimeEnvironment.getApplication(), "2", "701", "501")).setup().get();
        click(call, R.id.bt_start);
        // The toast includes error code 201, and the screen then finishes itself.
        assertEquals("视频通话服务未连接，无法呼叫，错误码：201", ShadowToast.getTextOfLatestToast());
        waitFor(call::isFinishing);
        assertTrue(call.isFinishing());
        // No call was placed, so no call start was recorded.
        assertTrue(backend.collection("living_events").isEmpty());
    }

    @Test
    public void aClosedVideoCallScreenTakesNoMoreEvents() {
        // setup() registers the activity on the default EventBus and destroy() must unregister it;
        // the test checks both sides of that pair.
        ActivityController<VideoCallActivity> call = Robolectric.buildActivity(VideoCallActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(call.get()));
        call.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(call.get()));
    }

    @Test
    public void pushLiveShowsTheAddressAndEndingReportsIt() throws Exception {
        // Builds a push screen for lesson "301" with a push address, group "g301", a title and a
        // null last argument.
        PushLivingActivity push = Robolectric.buildActivity(PushLivingActivity.class,
                PushLivingActivity.createIntent(RuntimeEnvironment.getApplication(), "301", 1,
                        "rtmp://push.example/live/301", "g301", "钢琴直播课", null)).setup().get();
        assertEquals("rtmp://push.example/live/301", text(push, R.id.tv_push_url));
        assertEquals("互动群：g301", text(push, R.id.tv_group));

        // Ending the live sends a living_end event whose lesson_id is 301 as a number, then the
        // screen finishes with RESULT_ENDED.
        click(push, R.id.btn_end);
        waitFor(() -> push.isFinishing());
        JsonObject event = backend.collection("living_events").get(0);
        assertEquals("living_end", event.get("event_type").getAsString());
        assertEquals(301, event.get("lesson_id").getAsInt());
        assertEquals(PushLivingActivity.RESULT_ENDED, shadowOf(push).getResultCode());
    }

    @Test
    public void pushLiveWithoutAnAddressSaysSo() {
        // With a null push address the screen says no address was obtained and the copy button is
        // disabled.
        PushLivingActivity push = Robolectric.buildActivity(PushLivingActivity.class,
                PushLivingActivity.createIntent(RuntimeEnvironment.getApplication(), "302", 1, null, null, "乐理直播课", null)).setup().get();
        assertEquals("未获取到推流地址", text(push, R.id.tv_push_url));
        assertTrue(!push.findViewById(R.id.btn_copy).isEnabled());
    }
}
