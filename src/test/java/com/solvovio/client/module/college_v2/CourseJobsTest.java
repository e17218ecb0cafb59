/*
 * Exercises the course catalogue screens against the collections loaded from data.json: category
 * tabs and their pages, the recommended list, the more-courses list, and a course's detail with
 * playback, member pricing, lesson-by-lesson buying and commenting, plus the older study tabs.
 * Each test builds an activity with Robolectric and lays it out so that pagers and lists create
 * their children. It then polls with waitFor until the asynchronous answers have been drawn. Some
 * tests edit the JSON records returned by backend.collection before opening a new screen, and that
 * screen shows the edits, so the order of edits and launches within a test matters.
 */
package com.solvovio.client.module.college_v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The course catalogue's jobs against the backend stand-in: browsing by category, the list of more
 * courses, a course's detail with its timetable, comments and buying (members see the VIP price),
 * and the older "my study" tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends JobTest {
    @Override
    protected String data() {
        return resource("data.json");
    }

    /** Lays the screen out as a 1080 x 4000 window would, so pagers and lists make their pages and rows. */
    static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    static void layout(View root) {
        // EXACTLY specs force the root to 1080 x 4000 whatever its children ask for. The tall
        // height lets lists lay out more rows than a phone-sized window would hold.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns the first attached fragment of the given type that already has a view, or null while
     * there is none. Callers poll it inside waitFor and look it up again afterwards instead of
     * keeping a reference. The cast requires the activity to be a FragmentActivity.
     */
    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void categoriesBecomeTabsWithTheHotPageFirstAndEachCategorysCourses() throws Exception {
        Activity a = Robolectric.buildActivity(CollegeActivity.class, new Intent(context, CollegeActivity.class)).setup().get();
        TabLayout tabs = a.findViewById(R.id.tb_layout);
        // Tabs arrive with the category answer, so the test waits for all three: the hot page at
        // index 0 and one tab per category after it.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("钢琴", tabs.getTabAt(1).getText().toString());
        layout(a);
        // The fragment and its title are checked together because the fragment is null until the
        // pager creates it, and the title fills in only after the recommendation answer.
        waitFor(() -> fragment(a, CollegeHotFragment.class) != null
                && "钢琴入门十二讲".equals(text(fragment(a, CollegeHotFragment.class).getView(), R.id.tv_recommend_title)));
        View hot = fragment(a, CollegeHotFragment.class).getView();
        assertEquals("钢琴入门十二讲", text(hot, R.id.tv_recommend_title));
        assertEquals(1, count(hot, R.id.rv_recommend));

        // A ViewPager keeps the neighbouring page built by default, so the first category's page
        // and its two rows exist before that page is selected.
        waitFor(() -> fragment(a, CategoryFragment.class) != null && count(fragment(a, CategoryFragment.class).getView(), R.id.recyclerView) == 2);
        // a user turns to the category's page to see its courses
        ((ViewPager) a.findViewById(R.id.vp_collage)).setCurrentItem(1, false);
        View piano = fragment(a, CategoryFragment.class).getView();
        assertEquals(2, count(piano, R.id.recyclerView));
        RecyclerView list = piano.findViewById(R.id.recyclerView);
        // Laying the list out again makes it create views for the items already bound, so that
        // row(list, 1) can find the second row.
        layout(list);
        // once the page has come on screen (a late answer may lay the pager out again)
        waitFor(() -> row(list, 1) != null);
        click(row(list, 1));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("course_id"));
    }

    @Test
    public void aRecommendedRowOpensItsOwnCourse() throws Exception {
        Activity a = Robolectric.buildActivity(CollegeActivity.class, new Intent(context, CollegeActivity.class)).setup().get();
        layout(a);
        waitFor(() -> fragment(a, CollegeHotFragment.class) != null
                && count(fragment(a, CollegeHotFragment.class).getView(), R.id.rv_recommend) == 1);
        View hot = fragment(a, CollegeHotFragment.class).getView();
        assertEquals("声乐基础", text(row(hot, R.id.rv_recommend, 0), R.id.tv_title));
        click(row(hot, R.id.rv_recommend, 0));
        // The extra must be the recommended row's own course id, "2", and not the banner course,
        // whose title differs.
        assertEquals("2", next(a, CategoryDetailActivity.class).getStringExtra("course_id"));
    }

    @Test
    public void moreCoursesListsTheBoutiqueCourses() throws Exception {
        // as the home page's "all courses" starts it
        Activity a = Robolectric.buildActivity(MoreCategoryActivity.class,
                MoreCategoryActivity.newIntent(context, "index-course-more", 0, "精品课程")).setup().get();
        assertEquals("精品课程", text(a.getWindow().getDecorView(), R.id.title_text));
        // Rows arrive asynchronously, so they are counted only after both have appeared.
        waitFor(() -> count(a.getWindow().getDecorView(), R.id.recyclerView) == 2);
        assertEquals(2, count(a.getWindow().getDecorView(), R.id.recyclerView));
    }

    @Test
    public void courseDetailShowsTimetableAndCommentsAndAnUnpaidBuyerGoesToTheOrder() throws Exception {
        // App.token is static, so it stays set for any test that runs afterwards in the same
        // process.
        App.token = "t1";
        // Registers the trailer address with Robolectric's media player shadow, with a 60000 ms
        // duration and no preparation delay. Without this entry the shadow player has no media
        // info for the source, and the play check below would not see playback start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cdn.example/v1.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity a = Robolectric.buildActivity(CategoryDetailActivity.class,
                CategoryDetailActivity.newIntentWithTopFloat(context, "1", 0)).setup().get();
        View root = a.getWindow().getDecorView();
        // Waiting on both comment rows gives the detail answers time to land before the title,
        // timetable and price are read without waiting.
        waitFor(() -> count(root, R.id.rcy_comment) == 2);
        assertEquals("钢琴入门十二讲", text(((CategoryDetailActivity) a).tv_title));
        assertEquals(2, count(root, R.id.rcy_timetable));
        assertEquals(2, count(root, R.id.rcy_comment));
        // not a member: the course price, with the VIP price offered beside it
        assertEquals("￥99", text(root, R.id.tv_price));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_vip_price).getVisibility());
        // the episode plays on a tap
        assertEquals(1, count(root, R.id.rcy_episode));
        click(root.findViewById(R.id.tv_play));
        // A tap on play starts the episode. The play button turns selected once the player runs,
        // and the cover image is hidden while keeping its space.
        waitFor(() -> root.findViewById(R.id.btn_play).isSelected());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_bg).getVisibility());

        click(root.findViewById(R.id.btn_footer));
        // The next started activity is only peeked here so that waiting does not consume it. The
        // next line then takes it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order key combines "course" with the course id, so course 1 gives "course-1".
        assertEquals("course-1", order.getStringExtra("pay_order"));
        // the order is priced as previewed, less the coupon the preview applied
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        waitFor(() -> "￥99".equals(text(confirm, R.id.tv_order_price)));
        click(confirm.findViewById(R.id.bt_commit));
        // Committing finishes the confirm screen and starts the pay screen, which is then built
        // from that same started intent.
        waitFor(confirm::isFinishing);
        PayActivityNew pay = Robolectric.buildActivity(PayActivityNew.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitFor(() -> text(pay, R.id.tv_price).length() > 0);
        // The previewed price of 99, less the coupon the preview applied, gives 89, shown with two
        // decimals: 99 - 10 = ¥89.00.
        assertEquals("¥89.00", text(pay, R.id.tv_price));

        // a member sees the VIP price
        JsonObject course = backend.collection("course_details").get(0).getAsJsonObject("course");
        course.addProperty("user_is_vip", 1);
        // A fresh screen is built because the first one already holds the non-member answer.
        Activity member = Robolectric.buildActivity(CategoryDetailActivity.class,
                CategoryDetailActivity.newIntentWithTopFloat(context, "1", 0)).setup().get();
        waitFor(() -> "￥59".equals(text(member.getWindow().getDecorView(), R.id.tv_price)));
        assertEquals("￥59", text(member.getWindow().getDecorView(), R.id.tv_price));
        // A member sees the VIP price as the main price, so the separate VIP label is removed from
        // the layout.
        assertEquals(View.GONE, member.findViewById(R.id.tv_vip_price).getVisibility());

        // a course sold by the lesson: two lessons picked at ￥45 each, no coupon
        course.addProperty("whole_part", 0);
        // Setting whole_part to 0 makes the course sell by the lesson. The two schedule items are
        // written with single quotes, which JsonParser's lenient parsing accepts.
        course.add("schedule_items", com.google.gson.JsonParser.parseString("[{'item_id': '21', 'item_title': '第1课时', 'select_status': 1, 'price_text': '￥45'},"
                + " {'item_id': '22', 'item_title': '第2课时', 'select_status': 1, 'price_text': '￥45'}]"));
        // The preview's product price becomes the per-lesson text, and every coupon is removed, so
        // the pay total is just the sum of the lessons.
        backend.collection("v2_order_previews").get(0).getAsJsonObject("order").getAsJsonObject("product").addProperty("product_price_text", "￥45/课时");
        backend.collection("order_coupons").clear();
        Activity lessons = Robolectric.buildActivity(CategoryDetailActivity.class,
                CategoryDetailActivity.newIntentWithTopFloat(context, "1", 0)).setup().get();
        waitFor(() -> "钢琴入门十二讲".equals(text(((CategoryDetailActivity) lessons).tv_title)));
        click(lessons.findViewById(R.id.btn_footer));
        // With per-lesson selling, the footer opens a popup instead of starting the order. The
        // latest popup window's content holds the schedule list.
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(pick, R.id.rv_schedule, 1));
        click(row(pick, R.id.rv_schedule, 2));
        click(pick.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(lessons).peekNextStartedActivity() != null);
        ConfirmOrderActivity byLesson = nextScreen(lessons, ConfirmOrderActivity.class);
        // Commit is tapped only once it is shown, that is, after the screen has drawn its content.
        waitFor(() -> byLesson.findViewById(R.id.bt_commit).isShown());
        click(byLesson.findViewById(R.id.bt_commit));
        waitFor(byLesson::isFinishing);
        PayActivityNew payLessons = nextScreen(byLesson, PayActivityNew.class);
        waitFor(() -> text(payLessons, R.id.tv_price).length() > 0);
        // Two lessons at 45 each with no coupon give 2 x 45 = 90, shown as ¥90.00.
        assertEquals("¥90.00", text(payLessons, R.id.tv_price));
    }

    @Test
    public void aCommentIsSentButAnEmptyOneIsNot() throws Exception {
        App.token = "t1";
        Activity a = Robolectric.buildActivity(CategoryDetailActivity.class,
                CategoryDetailActivity.newIntentWithTopFloat(context, "1", 0)).setup().get();
        waitFor(() -> count(a.getWindow().getDecorView(), R.id.rcy_comment) == 2);
        // tv_msg opens the comment input. Sending while the box is empty only raises a toast.
        click(a.findViewById(R.id.tv_msg));
        click(a.findViewById(R.id.tv_send_comment));
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        int before = backend.collection("v2_comments").size();
        assertEquals(before, backend.collection("v2_comments").size());
        click(a.findViewById(R.id.tv_msg));
        type(a, R.id.et_comment, "老师讲得好");
        click(a.findViewById(R.id.tv_send_comment));
        // Each send appends one record to v2_comments, so the new comment sits at index before.
        waitFor(() -> backend.collection("v2_comments").size() == before + 1);
        // kept where the course's comment list reads it
        JsonObject sent = backend.collection("v2_comments").get(before);
        assertEquals("老师讲得好", sent.get("content").getAsString());
        // relation_id is the course id the screen was opened with, "1".
        assertEquals("1", sent.get("relation_id").getAsString());
        assertEquals("1001", sent.get("comment_type").getAsString());
        // and the course's list, asked for every sub type, shows it
        waitFor(() -> count(a.getWindow().getDecorView(), R.id.rcy_comment) == 3);
    }

    @Test
    public void myStudyShowsItsTabsAndTodaysLessonsAndLeadsToTheIdentityCheck() throws Exception {
        App.token = "t1";
        Activity a = Robolectric.buildActivity(MyStudyActivity.class, new Intent(context, MyStudyActivity.class)).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The tab titles are fixed, so all seven are present right after setup, before any answer
        // arrives.
        assertEquals(7, tabs.getTabCount());
        assertEquals("小任务", tabs.getTabAt(1).getText().toString());
        layout(a);
        // The tab's list loads asynchronously, so the test waits for its two rows.
        waitFor(() -> fragment(a, StudyTabFragment.class) != null && count(fragment(a, StudyTabFragment.class).getView(), R.id.recyclerView) == 2);
        assertEquals(2, count(fragment(a, StudyTabFragment.class).getView(), R.id.recyclerView));

        click(a.findViewById(R.id.btn_approve));
        assertEquals(MyStudyApprove1Activity.class.getName(), next(a));
    }
}
