/*
 * Drives the teacher-side screens under Robolectric, with each test reading what the screens show
 * and what they saved into the backend's collections. The data() override hands the superclass the
 * JSON fixture: one user and its token, three sign-ups across two classes, one class form of type
 * 15 and one teacher profile. setUp signs that user in as a teacher before every test, and
 * tearDown clears the teacher flag afterwards. The tests cover the sign-up list for one class,
 * creating and re-editing a recorded big class and its try video, saving recorded lessons, and
 * loading and saving the teacher profile, including a teaching year cleared through the shared
 * input screen.
 */
package com.solvovio.client.module.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.PostClassBean;
import com.solvovio.client.bean.TimeBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.common.InputActivity;
import com.solvovio.client.module.teacher.lesson.BigClassEditActivity;
import com.solvovio.client.module.teacher.lesson.RecordingVideoEditActivity;
import com.solvovio.client.module.teacher.lesson.SignUpListActivity;
import com.solvovio.client.module.teacher.mine.TeacherInfoEditActivity;
import com.solvovio.client.module.teacher.mine.VideoUploadQiNiuActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher workbench: big classes (create, recorded lessons), sign-ups, the teacher profile.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherLessonJobsTest extends JobTest {
    /**
     * The user JSON is used twice: DATA embeds it, and setUp parses it into a UserBean so the
     * saved local user matches the one the backend knows.
     */
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\",\"username\":\"王老师\"}";
    /**
     * Only class "21" has two sign-ups, at 1188.00 and 990.00, and class "22" has one, so a list
     * for class "21" must leave the third row out; class_forms' class_type 15 is the type the
     * big-class tests pass in.
     */
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"sign_up_enrolls\":[{\"id\":1,\"class_id\":\"21\",\"username\":\"李明\",\"buy_quantity\":12,\"order_status\":1,\"order_status_text\":\"已付款\",\"order_price\":\"1188.00\"},"
            + "{\"id\":2,\"class_id\":\"21\",\"username\":\"张华\",\"buy_quantity\":12,\"order_status\":1,\"order_status_text\":\"已付款\",\"order_price\":\"990.00\"},"
            + "{\"id\":3,\"class_id\":\"22\",\"username\":\"赵敏\",\"buy_quantity\":6,\"order_status\":1,\"order_status_text\":\"已付款\",\"order_price\":\"594.00\"}],"
            + "\"class_forms\":[{\"id\":1,\"class_type\":15}],"
            + "\"teacher_infos\":[{\"id\":1,\"username\":\"王老师\",\"category_names\":\"古筝\",\"category_ids\":[\"3\"],\"audiences\":\"少儿\","
            + "\"audience_ids\":[\"1\"],\"colleges\":\"中央音乐学院\",\"major\":\"民乐\",\"master\":\"李大师\",\"teach_year\":\"10\"}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // "good" is the only token in the fixture, and it belongs to user 1.
        App.token = "good";
        App.isTeacher = true;
        UserManager.saveUser(new Gson().fromJson(USER, UserBean.class));
    }

    @After
    public void tearDown() {
        // App.isTeacher is a static field and keeps its value from one test to the next in the
        // same JVM, so it is reset here to stop later tests from running as a teacher.
        App.isTeacher = false;
    }

    @Test
    public void signUpsOfAClassAreListed() throws Exception {
        Intent intent = SignUpListActivity.newIntent(RuntimeEnvironment.getApplication(), "21");
        SignUpListActivity screen = Robolectric.buildActivity(SignUpListActivity.class, intent).setup().get();
        TextView quantity = screen.findViewById(R.id.tv_quantity);
        // The quantity is read once the sign-ups have come back; for class "21" that is two of the
        // three fixture rows.
        waitFor(() -> "2".equals(quantity.getText().toString()));
        assertEquals("2", text(quantity));
        // the sum of the class's sign-ups
        assertEquals("2178.00", text(screen, R.id.tv_money));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter's data holds exactly the two class "21" sign-ups; the class "22" row must
        // not appear.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aNewRecordedClassNeedsATitleThenGoesOnToItsVideos() throws Exception {
        // 15 matches the class_type in the fixture's class_forms.
        Intent intent = BigClassEditActivity.intentForEdit(RuntimeEnvironment.getApplication(), 15);
        BigClassEditActivity screen = Robolectric.buildActivity(BigClassEditActivity.class, intent).setup().get();
        // Submitting before any title is typed must toast "please enter the course title" and send
        // nothing.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入课程标题", ShadowToast.getTextOfLatestToast());
        // The main looper is drained so the toast and any posted work are done before the form is
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_title)).setText("古筝录播课");
        ((EditText) screen.findViewById(R.id.et_info)).setText("二十节录播课");
        ((EditText) screen.findViewById(R.id.et_online_price)).setText("199");
        // An open try video, uploaded on the upload screen.
        click(screen.findViewById(R.id.btn_preview_open));
        // Adding the video launches the upload screen; its result is fed straight back with a url
        // and a local path, as that screen would return them.
        click(screen.findViewById(R.id.iv_add_video));
        shadowOf(screen).receiveResult(next(screen, VideoUploadQiNiuActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("url", "http://files.app.example/try.mp4").putExtra("path", "/sdcard/try.mp4"));
        // With a title, description, price and try video in place, this submit must save the
        // class, finish the screen and start the lesson video editor.
        click(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        assertEquals("古筝录播课", backend.collection("class_edits").get(0).get("title").getAsString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordingVideoEditActivity.class.getName(), next.getComponent().getClassName());

        // Edited again, the class shows its try video, which the teacher removes.
        int classId = backend.collection("class_edits").get(0).get("class_id").getAsInt();
        // The same class is opened again by the class_id the first save produced, so the form is
        // loaded from the backend rather than from fields typed in this test.
        BigClassEditActivity again = Robolectric.buildActivity(BigClassEditActivity.class,
                BigClassEditActivity.createIntent(RuntimeEnvironment.getApplication(), 15, classId)).setup().get();
        // The delete icon becomes visible only once the saved try video has been loaded, hence the
        // wait before clicking it.
        View remove = again.findViewById(R.id.iv_video_del);
        waitFor(remove::isShown);
        click(remove);
        click(again.findViewById(R.id.btn_submit));
        waitFor(again::isFinishing);
        // A JsonElement's toString keeps JSON quoting, so "1 \"\"" means can_try is still the
        // number 1 while try_video_url is now the empty string; record 0 itself must have changed,
        // since it held the uploaded url before.
        assertEquals("1 \"\"", backend.collection("class_edits").get(0).get("can_try") + " " + backend.collection("class_edits").get(0).get("try_video_url"));
    }

    @Test
    public void recordedLessonsCannotBeSavedEmpty() throws Exception {
        PostClassBean bean = new PostClassBean();
        bean.id = "31";
        // An empty lesson list is the case under test: saving it must toast "please add a video
        // first" and keep the screen open.
        bean.time = new ArrayList<>();
        Intent intent = RecordingVideoEditActivity.newIntent(RuntimeEnvironment.getApplication(), "31", bean, null);
        RecordingVideoEditActivity screen = Robolectric.buildActivity(RecordingVideoEditActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.btn_right));
        assertEquals("请先添加视频", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aDeletedLessonLeavesTheNextLessonsTitle() throws Exception {
        PostClassBean bean = new PostClassBean();
        bean.id = "31";
        bean.time = new ArrayList<>();
        // Builds two lessons with ids "1" and "2", titles "Lesson 1" and "Lesson 2" and one video
        // url each.
        for (int i = 1; i <= 2; i++) {
            TimeBean lesson = new TimeBean();
            lesson.id = "" + i;
            lesson.title = "第" + i + "课";
            lesson.url = "http://files.app.example/l" + i + ".mp4";
            bean.time.add(lesson);
        }
        Intent intent = RecordingVideoEditActivity.newIntent(RuntimeEnvironment.getApplication(), "31", bean, null);
        RecordingVideoEditActivity screen = Robolectric.buildActivity(RecordingVideoEditActivity.class, intent).setup().get();
        RecyclerView videos = screen.findViewById(R.id.recyclerView);
        // Deleting row 0 removes the first lesson, so only the second should remain.
        click(row(videos, 0).findViewById(R.id.btn_del));
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.btn_right));
        waitFor(() -> !backend.collection("recording_submits").isEmpty());
        // The saved lessons payload is read as a string and must still contain the second lesson's
        // title after the first was deleted.
        assertTrue(backend.collection("recording_submits").get(0).get("lessons").getAsString().contains("第2课"));
    }

    @Test
    public void theTeacherProfileIsLoadedForEditing() throws Exception {
        // The profile screen takes no extras and loads the signed-in teacher's profile from the
        // backend.
        TeacherInfoEditActivity screen = Robolectric.buildActivity(TeacherInfoEditActivity.class, new Intent()).setup().get();
        TextView colleges = screen.findViewById(R.id.tv_colleges);
        waitFor(() -> "中央音乐学院".equals(text(colleges)));
        assertEquals("中央音乐学院", text(colleges));
        assertEquals("古筝", text(screen, R.id.tv_category));
        // The screen shows the stored teach_year "10" with a year suffix added.
        assertEquals("10年", text(screen, R.id.tv_teach_year));
        click(screen.findViewById(R.id.btn_footer));
        waitFor(() -> backend.collection("teacher_info_edits").size() == 1);
        // Saving with no edits sends "10" back without the suffix, so the suffix exists only on
        // screen.
        assertEquals("10", backend.collection("teacher_info_edits").get(0).get("teach_year").getAsString());
    }

    @Test
    public void aClearedTeachingYearIsSavedEmpty() throws Exception {
        TeacherInfoEditActivity screen = Robolectric.buildActivity(TeacherInfoEditActivity.class, new Intent()).setup().get();
        // The view shows "10" plus the year suffix once the profile has loaded.
        TextView year = screen.findViewById(R.id.tv_teach_year);
        waitFor(() -> "10年".equals(text(year)));
        click(screen.findViewById(R.id.ll_teach_year));
        // An empty result from the input screen clears the year, so the field falls back to its
        // "please choose teaching age" placeholder.
        shadowOf(screen).receiveResult(next(screen, InputActivity.class), Activity.RESULT_OK, new Intent().putExtra("content", ""));
        assertEquals("请选择教龄", text(year));
        // Opened again and cancelled, the editor hands back what it was given.
        click(screen.findViewById(R.id.ll_teach_year));
        // The intent for the reopened editor is kept, so that the editor can be built from it and
        // its result replayed on the same request.
        Intent edit = next(screen, InputActivity.class);
        InputActivity editor = Robolectric.buildActivity(InputActivity.class, edit).setup().get();
        click(editor.findViewById(R.id.btn_left));
        // Whatever the cancelled editor set as its result is returned as RESULT_OK, so the profile
        // screen applies it as if it had been confirmed.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        click(screen.findViewById(R.id.btn_footer));
        waitFor(() -> backend.collection("teacher_info_edits").size() == 1);
        // Because the editor was given the cleared value and handed it back, the saved teach_year
        // is the empty string, not the earlier "10".
        assertEquals("", backend.collection("teacher_info_edits").get(0).get("teach_year").getAsString());
    }
}
