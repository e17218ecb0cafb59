package com.solvovio.client.module.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The living folder's jobs against the backend stand-in: a teacher's video call (the call service
 * stand-in never connects and the screen says so) and pushing a live class.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingJobsTest extends JobTest {
    @Override
    protected String data() {
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
        App.user = new Gson().fromJson("{\"user_id\":\"1\",\"username\":\"李明\",\"real_name\":\"李明\",\"avatar\":\"\"}", UserBean.class);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoCallSaysTheCallServiceIsNotConnectedAndCloses() throws Exception {
        TeacherCallActivity call = Robolectric.buildActivity(TeacherCallActivity.class,
                TeacherCallActivity.createIntent(RuntimeEnvironment.getApplication(), "2", "701", "501")).setup().get();
        click(call, R.id.bt_start);
        assertEquals("视频通话服务未连接，无法呼叫，错误码：201", ShadowToast.getTextOfLatestToast());
        waitFor(call::isFinishing);
        assertTrue(call.isFinishing());
        // No call was placed, so no call start was recorded.
        assertTrue(backend.collection("living_events").isEmpty());
    }

    @Test
    public void pushLiveShowsTheAddressAndEndingReportsIt() throws Exception {
        PushLivingActivity push = Robolectric.buildActivity(PushLivingActivity.class,
                PushLivingActivity.createIntent(RuntimeEnvironment.getApplication(), "301", 1,
                        "rtmp://push.example/live/301", "g301", "钢琴直播课", null)).setup().get();
        assertEquals("rtmp://push.example/live/301", ((TextView) push.findViewById(R.id.tv_push_url)).getText().toString());
        assertEquals("互动群：g301", ((TextView) push.findViewById(R.id.tv_group)).getText().toString());

        click(push, R.id.btn_end);
        waitFor(() -> push.isFinishing());
        JsonObject event = backend.collection("living_events").get(0);
        assertEquals("living_end", event.get("event_type").getAsString());
        assertEquals(301, event.get("lesson_id").getAsInt());
        assertEquals(PushLivingActivity.RESULT_ENDED, shadowOf(push).getResultCode());
    }

    @Test
    public void pushLiveWithoutAnAddressSaysSo() {
        PushLivingActivity push = Robolectric.buildActivity(PushLivingActivity.class,
                PushLivingActivity.createIntent(RuntimeEnvironment.getApplication(), "302", 1, null, null, "乐理直播课", null)).setup().get();
        assertEquals("未获取到推流地址", ((TextView) push.findViewById(R.id.tv_push_url)).getText().toString());
        assertTrue(!push.findViewById(R.id.btn_copy).isEnabled());
    }
}
