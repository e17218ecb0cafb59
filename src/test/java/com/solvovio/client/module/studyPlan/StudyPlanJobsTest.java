/*
 * Tests the custom-plan, plan-adjust and calendar screens of the study plan against the backend
 * filled from data.json, logged in as token t1. Each test waits for the screen's asynchronous
 * load, changes lists or clicks controls, then reads what was submitted. sentCourses reads the
 * courses of the first study_plan_submits entry back as a JSON array. The calendar test first adds
 * its own study record to the backend and then hosts StudyPlanFragment in a bare FragmentActivity.
 */
package com.solvovio.client.module.studyPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The study plan's jobs against the backend stand-in: build a custom plan and adjust it, and the study calendar's months.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanJobsTest extends JobTest {
    @Override
    protected String data() {
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        // The submissions below are expected to carry user_id 1 for this token.
        App.token = "t1";
    }

    JsonArray sentCourses() {
        // Only the first submission is read, and the call throws if nothing was submitted; courses
        // is stored as a JSON string, so it is parsed a second time to get the array.
        JsonObject sent = backend.collection("study_plan_submits").get(0);
        return JsonParser.parseString(sent.get("courses").getAsString()).getAsJsonArray();
    }

    @Test
    public void buildACustomPlanKeepsAtLeastOneCourse() throws Exception {
        CustomStudyPlanActivity plan = Robolectric.buildActivity(CustomStudyPlanActivity.class,
                CustomStudyPlanActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = plan.findViewById(R.id.rv_study_plan);
        // The two courses come from the loaded data; the list is empty until the request answers.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("预计每日学习30分钟", text(plan, R.id.tv_study_time));

        // Removing down to one course, then trying to remove the last one, is refused.
        plan.courses.remove(1);
        // The course was removed from the list directly, not through the adapter, so the adapter
        // must be told before row 0 is read, otherwise the rows would be stale.
        list.getAdapter().notifyDataSetChanged();
        click(row(list, 0).findViewById(R.id.tv_remove_plan));
        assertEquals("定制计划需要至少保留1门课程～", ShadowToast.getTextOfLatestToast());

        // Confirming with the one remaining course still submits it, so exactly course 1 is sent.
        click(plan.findViewById(R.id.bt_confirm));
        waitFor(() -> plan.isFinishing());
        JsonArray courses = sentCourses();
        assertEquals(1, courses.size());
        assertEquals(1, courses.get(0).getAsJsonObject().get("course_id").getAsInt());
        assertEquals(1, backend.collection("study_plan_submits").get(0).get("user_id").getAsInt());
    }

    @Test
    public void adjustThePlanSendsTheChangedCourse() throws Exception {
        StudyAdjustPlanActivity adjust = Robolectric.buildActivity(StudyAdjustPlanActivity.class, new Intent()).setup().get();
        RecyclerView joined = adjust.findViewById(R.id.rv_join_course);
        // Both lists load separately, so the test waits until each one holds its two courses.
        waitFor(() -> adjust.joinedCourses.size() == 2 && adjust.notJoinedCourses.size() == 2);

        // Row 0 is the header; row 1 the first joined course (2 lessons a day, at most 10).
        click(row(joined, 1).findViewById(R.id.iv_study_add));
        // One tap on the add button raises the daily number by one: 2 becomes 3.
        assertEquals(3, adjust.joinedCourses.get(0).joined_daily_num);

        click(adjust.findViewById(R.id.btn_right));
        waitFor(() -> adjust.isFinishing());
        JsonArray courses = sentCourses();
        // Only the changed course is sent, marked with edit_sign 1; the other joined course was
        // not touched and does not appear.
        assertEquals(1, courses.size());
        JsonObject course = courses.get(0).getAsJsonObject();
        assertEquals(1, course.get("course_id").getAsInt());
        assertEquals(3, course.get("daily_num").getAsInt());
        assertEquals(1, course.get("edit_sign").getAsInt());
        assertTrue(backend.collection("study_plan_submits").size() == 1);
    }

    @Test
    public void theStudyCalendarShowsTheMonthAskedFor() throws Exception {
        // a lesson learnt on the 2nd of last month
        JsonObject learnt = JsonParser.parseString("{\"id\":3,\"user_id\":1,\"time\":" + (DateUtils.getMonthValue(-1) + 86400) + "}").getAsJsonObject();
        // The record is added before the fragment exists, so the first load already sees it.
        backend.collection("study_records").add(learnt);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before waitFor reads
        // them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StudyPlanFragment()).commitNow();
        waitFor(() -> text(host, R.id.tv_plan_title).equals("今日学习计划"));
        click(host.findViewById(R.id.tv_calendar));
        // The calendar opens as a popup window, not a view of the host, so its content view is
        // taken from the application shadow.
        View calendar = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The current month counts 0 days, because the added record lies in the previous month.
        waitFor(() -> text(calendar, R.id.tv_star_text).equals("本月完成0天"));
        // Stepping back one month reloads the counts and shows the day of the added record.
        click(calendar.findViewById(R.id.iv_date_last));
        waitFor(() -> text(calendar, R.id.tv_star_text).equals("本月完成1天"));
        assertEquals("本月完成1天", text(calendar, R.id.tv_star_text));
    }
}
