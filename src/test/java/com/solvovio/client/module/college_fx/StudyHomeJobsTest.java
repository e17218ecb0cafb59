/*
 * Checks the entry and home of the school study area, with the seed read from the data.json
 * resource rather than an inline string. The helpers supply what Robolectric does not do by
 * itself: layout() gives views a real size so pager pages and list rows get made, popup() reaches
 * the latest PopupWindow, started() peeks at the next started activity without taking it, and
 * page() switches the study home's pager and waits for that fragment's list. Tests chain screens
 * by building each next activity from the intent the previous one started, so extras arrive as the
 * app sent them.
 */
package com.solvovio.client.module.college_fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.module.MainActivity;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The school study area's entry and home against the backend stand-in: the home's study entry by
 * the user's state, the study home's subject tabs, the weekly timetable and choosing school
 * courses, lecture sign-up and the student identity check.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyHomeJobsTest extends JobTest {
    @Override
    protected String data() {
        // The resource's collections, such as fx_auth_status, the subject tabs and the schools
        // with their classes, are what these tests expect.
        return resource("data.json");
    }

    @Before
    public void setUp() {
        App.token = "t1";
    }

    static View root(Activity a) {
        // The decor view covers the whole window, so lookups find views in any part of it.
        return a.getWindow().getDecorView();
    }

    /** Lays a view out as a 1080 x 4000 window would, so pagers and lists make their pages and rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    static View popup() {
        // This returns the application's latest popup, so the caller must already have made the
        // app show one.
        PopupWindow p = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    static String started(Activity a) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        // Returns null when nothing has been started. Because peek leaves the intent queued,
        // callers can still take it afterwards.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The page of the subject tab shown, once its list has loaded. */
    static View page(Activity a, int tab, Class<? extends Fragment> type) throws InterruptedException {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        // Layout after switching pages is what makes the pager create the chosen page's fragment
        // view.
        layout(root(a));
        // A one-element array lets the lambda hand its result out, since lambdas capture only
        // effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                // A fragment matches on its type as well as on having list rows, since the pager
                // may keep neighbouring pages alive too.
                if (type.isInstance(f) && f.getView() != null && count(f.getView(), R.id.recyclerView) > 0) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theHomesStudyEntryLeadsByTheUsersState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // MainActivity binds MusicService. Registering the real service's binder lets that bind
        // connect under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(app, MusicService.class)));
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class)).setup().get();
        waitFor(() -> count(root(main), R.id.rv_module) == 1);
        // Drains every activity started during launch, so started() below sees only the one each
        // tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The seeded auth object is changed in place between taps, and the status it holds decides
        // which screen the entry opens.
        JsonObject auth = backend.collection("fx_auth_status").get(0).getAsJsonObject("auth_info");
        String[][] cases = {{"toHome", HomeActivity.class.getName()}, {"toSelect", MyCourseActivity.class.getName()},
                {"toAuth", ApproveStudentActivity.class.getName()}, {"toWaitAudit", ApproveStudentFinishActivity.class.getName()}};
        for (String[] c : cases) {
            auth.addProperty("auth_status", c[0]);
            // Each tap has to fetch the status again, or the later cases would repeat the first
            // one's screen.
            click(row(root(main), R.id.rv_module, 0));
            waitFor(() -> started(main) != null);
            // The status name is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], started(main));
            // Takes the intent so the next case waits for a fresh one.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (c[0].equals("toSelect")) assertEquals(true, next.getBooleanExtra("isFirstTime", false));
            if (c[0].equals("toWaitAudit")) assertEquals("认证审核中", next.getStringExtra("status_text"));
        }
    }

    @Test
    public void studyHomeShowsTheSubjectTabsEachWithItsList() throws Exception {
        Activity a = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The tabs come from the load, so the test waits for all four before reading the third
        // one's name.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("钢琴", tabs.getTabAt(2).getText().toString());
        waitFor(() -> a.findViewById(R.id.rl_message).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_message).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_banner_empty).getVisibility());

        // Each tab's page is reached through page(), which waits for that fragment's rows. The
        // subject tab also shows a total score.
        assertEquals(2, count(page(a, 0, HomeTodayFragment.class), R.id.recyclerView));
        assertEquals(2, count(page(a, 1, HomeTaskFragment.class), R.id.recyclerView));
        View subject = page(a, 2, HomeSubjectFragment.class);
        assertEquals(2, count(subject, R.id.recyclerView));
        assertEquals("86", text(subject, R.id.tv_score_total));
        assertEquals(2, count(page(a, 3, HomeQuestionFragment.class), R.id.recyclerView));
    }

    @Test
    public void timetableShowsTheWeekThenASchoolCourseIsChosenAndOrdered() throws Exception {
        Activity a = Robolectric.buildActivity(MyCourseActivity.class, MyCourseActivity.createIntent(context, true)).setup().get();
        // The schedule and recommendation lists load separately, so the test waits on both.
        waitFor(() -> count(root(a), R.id.rv_schedule) == 2 && count(root(a), R.id.rv_recommend) == 2);
        assertEquals(2, count(root(a), R.id.rv_week));
        // Tapping a course opens a popup with its title and two content rows.
        click(row(root(a), R.id.rv_schedule, 0));
        assertEquals("钢琴一班", text(popup(), R.id.tv_title));
        assertEquals(2, ((android.view.ViewGroup) popup().findViewById(R.id.ll_content)).getChildCount());
        // 周二 shows Tuesday's classes
        click(row(root(a), R.id.rv_week, 1));
        // Tuesday has a single class, so the schedule list shrinks to one row.
        waitFor(() -> count(root(a), R.id.rv_schedule) == 1);
        assertEquals("舞蹈三班", text(row(root(a), R.id.rv_schedule, 0), R.id.tv_title));
        click(a.findViewById(R.id.btn_right));
        assertEquals(SelectCourseOldActivity.class.getName(), started(a));

        Activity select = Robolectric.buildActivity(SelectCourseOldActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> count(root(select), R.id.rv_course) == 2);
        EditText search = select.findViewById(R.id.et_search);
        search.setText("书法");
        // The search runs on the IME search action, not on each keystroke, and only one course
        // matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(root(select), R.id.rv_course) == 1);
        assertEquals("书法一班", text(row(root(select), R.id.rv_course, 0), R.id.tv_title));
        // Delete clears the search and brings back both courses.
        click(select.findViewById(R.id.ibtn_delete));
        waitFor(() -> count(root(select), R.id.rv_course) == 2);

        click(row(root(select), R.id.rv_course, 0));
        // Committing in the course popup starts the order screen.
        click(popup().findViewById(R.id.tv_commit));
        waitFor(() -> started(select) != null);
        Intent order = shadowOf(select).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        HashMap<String, String> params = (HashMap<String, String>) order.getSerializableExtra("param");
        // The select screen stays open behind the order, and the order's params carry the course's
        // subject id and the school-course order type.
        assertEquals("201", params.get("course_subject_ids"));
        assertEquals("school-course", params.get("pay_order"));
        assertFalse(select.isFinishing());
    }

    @Test
    public void subjectsPickedFromBothListsAreOrderedAtTheirOwnPrices() throws Exception {
        // as the home's study entry starts it for a user who is to choose
        Activity select = Robolectric.buildActivity(SelectCourseActivity.class, new Intent(context, SelectCourseActivity.class)).setup().get();
        waitFor(() -> count(root(select), R.id.recyclerView) == 2);
        // One subject is picked from each list row, and the total is the sum of their two prices.
        click(findText(row(root(select), R.id.recyclerView, 0), "古筝"));
        click(findText(row(root(select), R.id.recyclerView, 1), "太极"));
        // The same 380.5 is formatted three ways: with a space after the sign here, with none on
        // the order screen, and with two decimals on the pay screen.
        assertEquals("￥ 380.5", text(select, R.id.tv_price));
        click(select.findViewById(R.id.btn_pay));
        waitFor(() -> started(select) != null);
        ConfirmOrderActivity confirm = nextScreen(select, ConfirmOrderActivity.class);
        waitFor(() -> "￥380.5".equals(text(confirm, R.id.tv_order_price)));
        click(confirm.findViewById(R.id.bt_commit));
        // The order screen closes itself after the order is made, and only then is the pay screen
        // taken from it.
        waitFor(confirm::isFinishing);
        PayActivityNew pay = nextScreen(confirm, PayActivityNew.class);
        waitFor(() -> text(pay, R.id.tv_price).length() > 0);
        assertEquals("¥380.50", text(pay, R.id.tv_price));
    }

    @Test
    public void lectureSignUpPicksASchoolAndGoesToTheOrder() throws Exception {
        Activity a = Robolectric.buildActivity(LectureSignUpActivity.class, LectureSignUpActivity.newIntent(context, "1")).setup().get();
        // The first schedule's school is preselected once the lecture has loaded.
        waitFor(() -> text(root(a), R.id.tv_school).equals("第一老年大学"));
        assertEquals("如何保护嗓子", text(root(a), R.id.tv_title));
        click(a.findViewById(R.id.tv_school));
        // The second schedule is full, so its status text replaces the button label and the button
        // is disabled.
        click(row(popup(), R.id.recyclerView, 1));
        assertEquals("名额已满", text(root(a), R.id.btn_ok));
        assertFalse(a.findViewById(R.id.btn_ok).isEnabled());
        click(a.findViewById(R.id.tv_school));
        click(row(popup(), R.id.recyclerView, 0));
        click(a.findViewById(R.id.btn_ok));
        // Read with no wait, so the order screen has to start synchronously on the tap.
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        HashMap<String, String> params = (HashMap<String, String>) order.getSerializableExtra("param");
        assertEquals("301", params.get("schedule_id"));
        assertEquals("lecture", params.get("pay_order"));
        assertFalse(a.isFinishing());

        // once the order is done, the finish screen shows the chosen schedule
        Activity finish = Robolectric.buildActivity(LectureSignUpFinishActivity.class,
                LectureSignUpFinishActivity.newIntent(context, ((LectureSignUpActivity) a).selectedSchedule)).setup().get();
        // Checked straight after setup() with no wait, so speaker and address come from the
        // schedule object passed in the intent.
        assertEquals("主讲：张老师", text(root(finish), R.id.tv_speaker));
        assertEquals("第一老年大学礼堂", text(root(finish), R.id.tv_address));
    }

    @Test
    public void studentIdentityCheckIsSentWithSchoolAndClass() throws Exception {
        Activity home = Robolectric.buildActivity(ApproveHomeActivity.class, new Intent(context, ApproveHomeActivity.class)).setup().get();
        click(home.findViewById(R.id.btn_student));
        assertEquals(ApproveStudentActivity.class.getName(), started(home));

        Activity first = Robolectric.buildActivity(ApproveStudentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(first, R.id.et_name, "王芳", R.id.et_phone, "13900000000");
        click(first.findViewById(R.id.btn_ok));
        assertEquals(ApproveStudentNextActivity.class.getName(), started(first));

        Activity next = Robolectric.buildActivity(ApproveStudentNextActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        AutoCompleteTextView school = next.findViewById(R.id.et_school_name);
        school.setText("第一");
        // Typing part of a name must bring back exactly one matching school.
        waitFor(() -> school.getAdapter().getCount() == 1);
        // choosing the suggestion puts its name in the box, then loads its classes
        school.setText(school.getAdapter().getItem(0).toString());
        // Called directly because no dropdown is shown. It passes null views and id 0, so this
        // works only while the listener goes by position.
        school.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The class list is read from the activity's field and must hold two classes.
        waitFor(() -> ((ApproveStudentNextActivity) next).schoolClasses.size() == 2);
        click(next.findViewById(R.id.tv_class_name));
        // Picks the second class from the class popup.
        click(row(popup(), R.id.recyclerView, 1));
        assertEquals("声乐二班", text(root(next), R.id.tv_class_name));
        click(next.findViewById(R.id.btn_ok));
        waitFor(() -> started(next) != null);
        JsonObject sent = backend.collection("fx_auths").get(0);
        assertEquals("王芳", sent.get("real_name").getAsString());
        // School 1 and class 12 are the ids of the chosen suggestion and class in the resource.
        assertEquals("1", sent.get("school_id").getAsString());
        assertEquals("12", sent.get("class_id").getAsString());
        Intent wait = shadowOf(next).getNextStartedActivity();
        assertEquals(ApproveStudentFinishActivity.class.getName(), wait.getComponent().getClassName());

        Activity finish = Robolectric.buildActivity(ApproveStudentFinishActivity.class, wait).setup().get();
        // The finish screen's text here comes from what the submit step passed to it.
        assertEquals("认证信息已提交，请等待学校审核", text(root(finish), R.id.tv_status));
        assertEquals("返回", text(root(finish), R.id.btn_ok));
    }
}
