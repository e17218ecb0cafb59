/*
 * Exercises the teacher screens reached from the home menu, against the backend filled from
 * home.json: the menu gate on the audit flag, big classes and shows, one-to-one lessons and their
 * timetable, the month schedule, and recorded-lesson videos. setUp logs in a teacher with user id
 * 1, and tearDown resets the static teacher flags so other test classes start as non-teachers.
 * Most tests start a screen, wait for its list to load, click through popups and dialogs, and then
 * check either the next started intent or the record the backend kept. Pager pages are found by
 * their list_status argument through list().
 */
package com.solvovio.client.module.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneEditBean;
import com.solvovio.client.bean.PostClassBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.classroom.TeacherActivityNew;
import com.solvovio.client.module.common.QRCodeActivity;
import com.solvovio.client.module.mine.message.MessageActivity;
import com.solvovio.client.module.teacher.lesson.BigClassActivity;
import com.solvovio.client.module.teacher.lesson.BigClassEditActivity;
import com.solvovio.client.module.teacher.lesson.RecordingVideoEditActivity;
import com.solvovio.client.module.teacher.lesson.ShowActivity;
import com.solvovio.client.module.teacher.mine.TeacherMineActivity;
import com.solvovio.client.module.teacher.mine.VideoUploadQiNiuActivity;
import com.solvovio.client.module.teacher.schedule.ScheduleActivity;
import com.solvovio.client.module.teacher.single.AddMoreClassActivity;
import com.solvovio.client.module.teacher.single.CourseEditActivity;
import com.solvovio.client.module.teacher.single.CourseTableActivity;
import com.solvovio.client.module.teacher.single.SingleClassActivity;
import com.solvovio.client.module.teacher.single.SingleClassDetailActivity;
import com.solvovio.client.module.teacher.single.SingleClassEditActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher workbench from its home menu: big classes, shows, one-to-one lessons and their timetable,
 * the month schedule, recorded-lesson videos.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeJobsTest extends JobTest {

    @Override
    protected String data() {
        // Every list and form below is filled from this data.
        return resource("home.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "good";
        // App's teacher flags are static and outlive a test, which is why tearDown clears them;
        // isTeacherPass is turned on only inside the menu test.
        App.isTeacher = true;
        // User id 1 is the teacher_id that the month schedule test expects to be shown.
        UserManager.saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"王老师\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        App.isTeacher = false;
        App.isTeacherPass = false;
    }

    /** The list of the screen's pager page that shows the list status. */
    private static RecyclerView list(FragmentActivity screen, String status) {
        // The page is chosen by its list_status argument, not by position; null is returned when
        // no page has that status.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (status.equals(page.getArguments().getString("list_status"))) return page.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void theHomeMenuOpensTheToolsOnceTheAuditHasPassed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeacherHomeFragment home = new TeacherHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // While the audit flag is false, the menu shows a toast and starts nothing, so next(host)
        // is null.
        click(home.getView().findViewById(R.id.tv_lesson_manager));
        assertEquals("老师身份审核通过后才能使用该功能", ShadowToast.getTextOfLatestToast());
        assertNull(next(host));

        // The flag is read at click time, so setting it is enough and the fragment does not need
        // to be rebuilt.
        App.isTeacherPass = true;
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], so an entry
        // added to one array needs its partner in the other.
        int[] ids = {R.id.tv_lesson_manager, R.id.tv_show, R.id.tv_schedule, R.id.tv_scan, R.id.tv_message, R.id.tv_teacher_home, R.id.tv_mine};
        Class<?>[] screens = {LessonManagerActivity.class, ShowActivity.class, ScheduleActivity.class, QRCodeActivity.class,
                MessageActivity.class, TeacherActivityNew.class, TeacherMineActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home.getView().findViewById(ids[i]));
            // next returns the class name of the activity started next, which is why it is
            // compared with getName here and with null above.
            assertEquals(screens[i].getName(), next(host));
        }

        LessonManagerActivity lessons = Robolectric.buildActivity(LessonManagerActivity.class, new Intent()).setup().get();
        click(lessons.findViewById(R.id.ll_big_class));
        assertEquals(BigClassActivity.class.getName(), next(lessons));
        click(lessons.findViewById(R.id.ll_single_class));
        assertEquals(SingleClassActivity.class.getName(), next(lessons));
    }

    @Test
    public void bigClassesAreListedCreatedByTypeAndEdited() throws Exception {
        BigClassActivity screen = Robolectric.buildActivity(BigClassActivity.class, new Intent()).setup().get();
        // The wait uses >= 2 because the adapter's item count can include header or footer rows;
        // the exact count of two is taken from getData on the next line.
        waitFor(() -> list(screen, "publish").getAdapter().getItemCount() >= 2);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(screen, "publish").getAdapter()).getData().size());
        // The footer opens a popup of class types instead of the editor; its first button leads to
        // the editor with class_type 1.
        click(screen.findViewById(R.id.btn_footer));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(types.getContentView().findViewById(R.id.ll_btn1));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(BigClassEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("class_type", 0));

        BigClassEditActivity editor = Robolectric.buildActivity(BigClassEditActivity.class,
                BigClassEditActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 21)).setup().get();
        TextView title = editor.findViewById(R.id.et_title);
        // The existing class loads later; the title is replaced only after it arrives, so the load
        // cannot overwrite the edit.
        waitFor(() -> "古筝入门大班课".equals(text(title)));
        title.setText("古筝入门大班课（春季）");
        // Each row opens its choice: the categories (confirmed on the toolbar), level, way, day and region.
        click(editor.findViewById(R.id.tv_class));
        View categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The categories fill the popup later, so the test waits for the entry before clicking it.
        waitFor(() -> findText(categories, "古筝") != null);
        click(findText(categories, "古筝"));
        // The category choice is confirmed on the toolbar's right button, not inside the popup.
        click(editor.findViewById(R.id.btn_right));
        click(editor.findViewById(R.id.tv_level));
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "中级"));
        click(editor.findViewById(R.id.tv_type));
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "直播+回放"));
        click(editor.findViewById(R.id.tv_time));
        // The day dialog is confirmed without changes, and the reopened editor later shows today's
        // date for that field.
        Dialog days = ShadowDialog.getLatestDialog();
        click(findText(days.getWindow().getDecorView(), "确定"));
        click(editor.findViewById(R.id.tv_address));
        // The address dialog replaces the day dialog; waiting for a different latest dialog avoids
        // clicking confirm on the old one.
        waitFor(() -> ShadowDialog.getLatestDialog() != days);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(editor.findViewById(R.id.btn_submit));
        waitFor(editor::isFinishing);
        com.google.gson.JsonObject kept = backend.collection("class_edits").get(0);
        // The fields are joined into one string so a mismatch shows all of them;
        // JsonElement.toString keeps the stored form, so category_ids prints as the array ["22"]
        // and province and city print without quotes, as numbers.
        assertEquals("古筝入门大班课（春季） [\"22\"] 2 2 110000 110100", kept.get("title").getAsString() + " " + kept.get("category_ids")
                + " " + kept.get("level").getAsString() + " " + kept.get("way").getAsString() + " " + kept.get("province") + " " + kept.get("city"));
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());

        // 编辑课程 shows the choices again.
        BigClassEditActivity again = Robolectric.buildActivity(BigClassEditActivity.class,
                BigClassEditActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 21)).setup().get();
        TextView level = again.findViewById(R.id.tv_level);
        // The editor reloads the saved class; the level text appears only after that load.
        waitFor(() -> "中级".equals(text(level)));
        // Today's date formatted as yyyy-MM-dd is expected, because the day dialog was confirmed
        // with its default.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals("古筝 中级 直播+回放 " + today + " 北京市 北京市", text(again, R.id.tv_class) + " " + text(level) + " "
                + text(again, R.id.tv_type) + " " + text(again, R.id.tv_time) + " " + text(again, R.id.tv_address));
    }

    @Test
    public void showsAreListedAndANewOneIsAShow() throws Exception {
        ShowActivity screen = Robolectric.buildActivity(ShowActivity.class, new Intent()).setup().get();
        waitFor(() -> list(screen, "publish").getAdapter().getItemCount() >= 2);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(screen, "publish").getAdapter()).getData().size());
        // Unlike big classes, the footer here opens the editor directly with class_type 4 and no
        // type popup.
        click(screen.findViewById(R.id.btn_footer));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(BigClassEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(4, edit.getIntExtra("class_type", 0));
    }

    @Test
    public void oneToOneLessonsOpenTheirDetailAndTheirOptions() throws Exception {
        SingleClassActivity screen = Robolectric.buildActivity(SingleClassActivity.class, new Intent()).setup().get();
        // The wait_class page of the pager holds the lessons that are checked here.
        waitFor(() -> list(screen, "wait_class").getAdapter().getItemCount() >= 2);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> lessons = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(screen, "wait_class").getAdapter();
        assertEquals(2, lessons.getData().size());
        // The detail intent captured here is reused below to build the detail screen with the same
        // extras.
        click(row(list(screen, "wait_class"), 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        TextView footer = screen.findViewById(R.id.btn_footer);
        assertEquals("编辑私教课", text(footer));
        click(footer);
        Intent options = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleClassEditActivity.class.getName(), options.getComponent().getClassName());

        SingleClassDetailActivity order = Robolectric.buildActivity(SingleClassDetailActivity.class, detail).setup().get();
        TextView name = order.findViewById(R.id.tv_name);
        waitFor(() -> "李明的古筝课".equals(text(name)));
        assertTrue(text(order, R.id.tv_order_num).endsWith("SL202451"));

        // This editor is built from its own createIntent rather than from the options intent
        // captured above.
        SingleClassEditActivity first = Robolectric.buildActivity(SingleClassEditActivity.class,
                SingleClassEditActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        TextView online = first.findViewById(R.id.et_onlinemoney);
        // The loaded price must arrive first, otherwise the load would replace 260 with 200.
        waitFor(() -> "200".equals(online.getText().toString()));
        assertEquals("200", text(online));
        online.setText("260");
        click(first.findViewById(R.id.btn_footer));
        // The request is saved before the timetable is opened, so the test waits for the stored
        // edit first and then for the started activity.
        waitFor(() -> !backend.collection("single_class_edits").isEmpty());
        assertEquals("260", backend.collection("single_class_edits").get(0).get("onlinemoney").getAsString());
        // peekNextStartedActivity leaves the intent in place, so next(first) still finds it.
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(CourseTableActivity.class.getName(), next(first));
    }

    @Test
    public void theTimetableTakesOneLessonOrSeveralAtOnce() throws Exception {
        CourseTableActivity table = Robolectric.buildActivity(CourseTableActivity.class, new Intent()).setup().get();
        android.view.ViewGroup blocks = table.findViewById(R.id.rl_table);
        // Each lesson from the data becomes one child view of rl_table; both are drawn only after
        // the load.
        waitFor(() -> blocks.getChildCount() == 2);
        assertEquals(2, blocks.getChildCount());
        click(table.findViewById(R.id.btn_right));
        Intent editIntent = shadowOf(table).getNextStartedActivity();
        assertEquals(CourseEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The edit screen receives the lessons as a serializable ArrayList under classList.
        assertEquals(1, ((ArrayList<?>) editIntent.getSerializableExtra("classList")).size());

        CourseEditActivity edit = Robolectric.buildActivity(CourseEditActivity.class, editIntent).setup().get();
        RecyclerView rows = edit.findViewById(R.id.rcy_class);
        assertEquals(2, rows.getAdapter().getItemCount());
        // A lesson begun and then dismissed adds nothing.
        click(edit.findViewById(R.id.rl_add_one));
        edit.onBackPressed();
        click(edit.findViewById(R.id.rl_add_many));
        Intent many = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddMoreClassActivity.class.getName(), many.getComponent().getClassName());

        AddMoreClassActivity more = Robolectric.buildActivity(AddMoreClassActivity.class, many).setup().get();
        // Confirming before anything is chosen gives a toast and hands nothing back.
        click(more.findViewById(R.id.btn_right));
        assertEquals("数据不完整", ShadowToast.getTextOfLatestToast());

        // What AddMoreClassActivity hands back once a day, a time and a count are picked.
        ClassOne2OneEditBean added = new ClassOne2OneEditBean();
        added.date_week = 3;
        // etime minus stime is 3600.
        added.stime = 52200;
        added.etime = 55800;
        ArrayList<ClassOne2OneEditBean> list = new ArrayList<>();
        list.add(added);
        // The result is handed straight to the edit screen, and one lesson added to its two rows
        // gives 3.
        shadowOf(edit).receiveResult(many, 0, new Intent().putExtra("list", list));
        assertEquals(3, rows.getAdapter().getItemCount());
        click(edit.findViewById(R.id.btn_right));
        waitFor(edit::isFinishing);
        String times = backend.collection("class_table_edits").get(0).get("times").getAsString();
        // times is stored as a JSON string, so it is parsed into an array to count the lessons
        // saved.
        assertEquals(3, new Gson().fromJson(times, ClassOne2OneEditBean[].class).length);
    }

    @Test
    public void theMonthScheduleShowsTheChosenDaysLessons() throws Exception {
        // two lessons of the teacher today, one of another teacher: the month opens on today
        java.util.Calendar now = java.util.Calendar.getInstance();
        // This is today's start, counted from the month value: on day 15 it is getMonthValue(0) +
        // 14 * 86400.
        long start = com.solvovio.client.utils.DateUtils.getMonthValue(0) + (now.get(java.util.Calendar.DAY_OF_MONTH) - 1) * 86400L;
        for (String lesson : new String[]{"{'teacher_id':1,'start_time':%d,'title':'古筝入门大班课','time_text':'10:00-11:00'}",
                "{'teacher_id':1,'start_time':%d,'title':'李明的古筝课','time_text':'14:00-15:00'}", "{'teacher_id':2,'start_time':%d,'title':'别的课'}"}) {
            // Each template gets the same time, start + 36000, which is still today; single quotes
            // are replaced by double quotes so that Gson receives valid JSON.
            backend.collection("calendar_lessons").add(new Gson().fromJson(String.format(lesson, start + 36000).replace('\'', '"'), com.google.gson.JsonObject.class));
        }
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class, new Intent()).setup().get();
        TextView month = screen.findViewById(R.id.tv_date);
        // Calendar.MONTH counts from zero, hence the + 1 in the expected header.
        String asked = now.get(java.util.Calendar.YEAR) + "年" + (now.get(java.util.Calendar.MONTH) + 1) + "月";
        waitFor(() -> asked.equals(month.getText().toString()));
        assertEquals(asked, text(month));
        RecyclerView lessons = screen.findViewById(R.id.rv_schedule_class);
        // Only the two lessons with teacher_id 1, the logged-in user, are listed; the third
        // lesson's teacher is left out.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) lessons.getAdapter()).getData().size());
    }

    @Test
    public void aRecordedLessonVideoIsAddedThroughTheUploadScreen() throws Exception {
        PostClassBean bean = new PostClassBean();
        bean.id = "31";
        // An empty time list starts the screen with no lessons; "31" is both the bean id and the
        // class id that the saved lessons must carry.
        bean.time = new ArrayList<>();
        RecordingVideoEditActivity screen = Robolectric.buildActivity(RecordingVideoEditActivity.class,
                RecordingVideoEditActivity.newIntent(RuntimeEnvironment.getApplication(), "31", bean, null)).setup().get();
        RecyclerView videos = screen.findViewById(R.id.recyclerView);
        click(row(videos, 0).findViewById(R.id.iv_add_video));
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoUploadQiNiuActivity.class.getName(), upload.getComponent().getClassName());

        VideoUploadQiNiuActivity uploader = Robolectric.buildActivity(VideoUploadQiNiuActivity.class, upload).setup().get();
        ((TextView) uploader.findViewById(R.id.et_title)).setText("第一课 指法");
        click(uploader.findViewById(R.id.btn_right));
        // A title alone is refused: saving needs an uploaded video first.
        assertEquals("请先上传视频", ShadowToast.getTextOfLatestToast());

        // A video from the gallery goes to the file store (the stand-in on upload.host), which keeps it under a new key.
        java.io.File video = new java.io.File(context.getCacheDir(), "l1.mp4");
        // A small real file in the cache directory gives the picker result a Uri that can actually
        // be read.
        java.nio.file.Files.write(video.toPath(), "stand-in video".getBytes());
        click(uploader.findViewById(R.id.iv_add_video));
        // Item 1 of the chooser dialog starts the pick intent that is answered on the next lines.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(uploader).getNextStartedActivity();
        // Returning the file's Uri with RESULT_OK starts the upload; the success toast marks its
        // end.
        shadowOf(uploader).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        waitFor(() -> "视频上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest entry of files is the one just uploaded, so the last index is read.
        com.google.gson.JsonObject kept = backend.collection("files").get(backend.collection("files").size() - 1);
        assertEquals("l1.mp4", kept.get("file").getAsString());
        click(uploader.findViewById(R.id.btn_right));
        Intent saved = shadowOf(uploader).getResultIntent();
        // The returned url is built from the backend base URL, "files/" and the name the store
        // gave the file, not the local file name.
        assertEquals(backend.baseUrl() + "files/" + kept.get("name").getAsString(), saved.getStringExtra("url"));

        // Handing the uploader's result back to the edit screen is what makes it submit the
        // recorded lessons, including the typed title.
        shadowOf(screen).receiveResult(upload, android.app.Activity.RESULT_OK, saved);
        waitFor(() -> !backend.collection("recording_lessons").isEmpty());
        assertEquals("31", backend.collection("recording_lessons").get(0).get("class_id").getAsString());
        assertTrue(backend.collection("recording_lessons").get(0).get("lessons").getAsString().contains("第一课 指法"));
    }
}
