/*
 * Drives the practice screens through Robolectric against data loaded from data.json, checking
 * both what each screen shows and which records land in the backend's collections after each
 * action. Each test builds an activity, waits for its asynchronous loads to fill lists or texts,
 * clicks through to the next screen and then reads back the collections the screens wrote to. The
 * nested provider answers the contacts queries, so the friends screen has a phone book to match
 * users against. setUp sets App.token before every test, so every request in every test carries
 * the same token.
 */
package com.solvovio.client.module.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.google.gson.Gson;
import com.solvovio.client.bean.PraticeUserInfo;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.module.common.ContentActivity;
import com.solvovio.client.module.practice.play.PiacticeFinishActivity;
import com.solvovio.client.module.practice.play.PracticePlayActivity;
import com.solvovio.client.module.practice.init.AddBirthdayActivity;
import com.solvovio.client.module.practice.init.AddCategoryActivity;
import com.solvovio.client.module.practice.init.AddSexActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The practice folder's jobs against the backend stand-in: first-time setup, statistics and
 * adding friends from the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest extends JobTest {

    /** Two contacts with one phone number each. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; there is nothing to open.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone-number queries are told apart by their URI prefix; any other URI, the contact
            // list included, falls through to the two IDs below.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Only the selection's last character is checked: a selection ending in "1" gets
                // the first number and any other gets the second, so contact 1 and contact 2 each
                // map to one distinct number.
                phones.addRow(new Object[]{selection.endsWith("1") ? "13900000001" : "13900000002"});
                return phones;
            }
            // Every non-phone query returns the same two IDs, "1" then "2", whatever projection,
            // selection or sort order is asked for.
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contacts.addRow(new Object[]{"1"});
            contacts.addRow(new Object[]{"2"});
            return contacts;
        }

        /**
         * This method and the three after it only fill the abstract contract: no MIME type, no
         * inserted row and nothing deleted or updated is ever reported.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Every test in this class reads and writes the collections built from this resource.
     */
    @Override
    protected String data() {
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
    }

    /**
     * Resolves the ID inside the activity's own view tree before handing the view to the
     * view-based click.
     */
    void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /**
     * The cast fails if the ID names a view that is not a RecyclerView.
     */
    static android.view.View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }

    @Test
    public void practiceHomeShowsMyPracticeWeeklyTopAndKnowledge() throws Exception {
        PracticeHomeActivity home = Robolectric.buildActivity(PracticeHomeActivity.class, new Intent()).setup().get();
        // The home screen fills several sections from separate loads, so the wait covers three of
        // them at once before any assertion reads the screen.
        waitFor(() -> count(home, R.id.rv_knowledge) == 2 && count(home, R.id.rv_my_practice) == 2
                && "本周第3名".equals(text(home, R.id.tv_week_top_mine)));
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("12", text(home, R.id.tv_total_num));
        assertEquals(2, count(home, R.id.rv_week_top));
        assertEquals(2, count(home, R.id.rv_recommend));
        assertEquals("钢琴入门陪练", text(row(home, R.id.rv_my_practice, 0), R.id.tv_title));
        assertEquals("如何正确的坐姿弹琴", text(row(home, R.id.rv_knowledge, 0), R.id.tv_title));
        // With a filled profile, opening home starts no other screen; the next test shows the
        // opposite case.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals("天天练", text(home, R.id.title_text));
        click(home, R.id.btn_left);
        assertTrue(home.isFinishing());
    }

    @Test
    public void anUnfilledProfileOpensTheSetupOnce() throws Exception {
        // The first practice_mine record is changed before the screen is built, so the home screen
        // loads it as an unfilled profile.
        backend.collection("practice_mine").get(0).addProperty("is_filled", 0);
        PracticeHomeActivity home = Robolectric.buildActivity(PracticeHomeActivity.class, new Intent()).setup().get();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The pause and the looper idle give any second start of the setup a chance to reach the
        // queue before the two checks below.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AddCategoryActivity.class.getName(), next(home));
        // A second read that finds nothing shows the setup screen was started exactly once.
        assertEquals(null, next(home));
    }

    @Test
    public void browseCategoriesAndTrainersThenAddOneToMyPractice() throws Exception {
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                CourseListActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        waitFor(() -> count(list, R.id.rv_course) == 2);
        android.view.View first = row(list, R.id.rv_course, 0);
        assertEquals("钢琴基础", text(first, R.id.tv_category));
        assertEquals("古筝基础陪练", text(first, R.id.tv_title2));
        // The more button on a category row opens that category's trainer list, whose title
        // repeats the category name.
        click(first.findViewById(R.id.ibtn_more));

        TrainerListActivity trainers = nextScreen(list, TrainerListActivity.class);
        assertEquals("钢琴基础", text(trainers, R.id.title_text));
        waitFor(() -> count(trainers, R.id.rv_trainer) == 2);
        click(row(trainers, R.id.rv_trainer, 0));

        CourseDetailActivity detail = nextScreen(trainers, CourseDetailActivity.class);
        waitFor(() -> "钢琴入门陪练".equals(text(detail, R.id.tv_title)));
        assertEquals(3, count(detail, R.id.rv_course));
        assertEquals("1037人在练", text(detail, R.id.tv_num));
        click(detail, R.id.ll_desc_more);
        Intent content = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        // The description's more button hands the full description to ContentActivity under the
        // "content" extra.
        assertEquals("钢琴入门陪练：从基础指法到完整曲目的系统练习。", content.getStringExtra("content"));

        click(detail, R.id.btn_add_to_practice);
        // The screen finishes once the add has gone through; the trainer's ID is then stored in
        // the first practice_user_trainers record.
        waitFor(detail::isFinishing);
        assertEquals("1", backend.collection("practice_user_trainers").get(0).get("trainer_id").getAsString());
        assertEquals(CourseDetailSelectActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickCoursesToStartAPracticeOrLeaveTheTrainer() throws Exception {
        // The trainer object of the first practice_trainer_details record is mapped to Trainer
        // with Gson, so the select screen gets the same shape of data the detail screen passes.
        Trainer trainer = new Gson().fromJson(backend.collection("practice_trainer_details").get(0).get("trainer"), Trainer.class);
        Intent intent = CourseDetailSelectActivity.createIntent(RuntimeEnvironment.getApplication(), trainer);
        CourseDetailSelectActivity select = Robolectric.buildActivity(CourseDetailSelectActivity.class, intent).setup().get();
        assertEquals(3, count(select, R.id.rv_course));
        // With nothing picked, the add button shows a toast and starts nothing.
        click(select, R.id.tv_add);
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        // Rows 0 and 2 are picked, so trainer_course_ids comes out as "11,13": the two picked
        // courses' IDs joined with a comma, the middle course left out.
        click(row(select, R.id.rv_course, 0).findViewById(R.id.ll_item));
        click(row(select, R.id.rv_course, 2).findViewById(R.id.ll_item));
        click(select, R.id.tv_add);
        waitFor(select::isFinishing);
        JsonObject record = backend.collection("practice_records").get(1);
        assertEquals("1", record.get("trainer_id").getAsString());
        assertEquals("11,13", record.get("trainer_course_ids").getAsString());
        // the picked lessons are the practice's videos
        assertEquals(2, record.getAsJsonArray("videos").size());
        assertEquals("第3课 完整曲目", record.getAsJsonArray("videos").get(1).getAsJsonObject().get("title").getAsString());
        Intent play = shadowOf(select).getNextStartedActivity();
        assertEquals(PracticePlayActivity.class.getName(), play.getComponent().getClassName());
        // The play screen receives the new record's trainer_record_id, tying the started practice
        // to the record just written.
        assertEquals(record.get("trainer_record_id").getAsString(), play.getStringExtra("trainer_record_id"));

        // A second screen built from the same intent covers the other path: the exit item of the
        // more menu leaves the trainer and writes a practice_exits record.
        CourseDetailSelectActivity leave = Robolectric.buildActivity(CourseDetailSelectActivity.class, intent).setup().get();
        click(leave, R.id.ibtn_more);
        click(leave.practiceExitPop.getContentView().findViewById(R.id.tv_exit));
        waitFor(leave::isFinishing);
        assertEquals("1", backend.collection("practice_exits").get(0).get("trainer_id").getAsString());
    }

    @Test
    public void addingFromATrainerWithoutCoursesAsksForACourse() throws Exception {
        Trainer trainer = new Gson().fromJson(backend.collection("practice_trainer_details").get(0).get("trainer"), Trainer.class);
        // With trainer_courses cleared there is nothing to pick, so the add button shows the same
        // prompt as an empty selection.
        trainer.trainer_courses = null;
        CourseDetailSelectActivity select = Robolectric.buildActivity(CourseDetailSelectActivity.class,
                CourseDetailSelectActivity.createIntent(RuntimeEnvironment.getApplication(), trainer)).setup().get();
        click(select, R.id.tv_add);
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishingTheLastVideoOpensTheRatingWithRecommendations() throws Exception {
        PracticePlayActivity play = Robolectric.buildActivity(PracticePlayActivity.class,
                PracticePlayActivity.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        // The record opens on the second of its three videos, shown as the progress text.
        waitFor(() -> "第2/3节".equals(text(play, R.id.tv_progress)));
        assertEquals("第2课 音阶练习", text(play, R.id.tv_video_title));
        // The first finish moves on to the third and last video, whose button then reads as
        // completing the practice; the second click ends it.
        click(play, R.id.btn_finish);
        waitFor(() -> "完成练习".equals(text(play, R.id.btn_finish)));
        click(play, R.id.btn_finish);
        waitFor(play::isFinishing);
        // The finish read at index 1 names video 3, the last of the three.
        assertEquals("3", backend.collection("practice_video_finishes").get(1).get("trainer_video_id").getAsString());

        PiacticeFinishActivity finish = nextScreen(play, PiacticeFinishActivity.class);
        waitFor(() -> count(finish, R.id.rv_recommend) == 2 && count(finish, R.id.rv_course) == 2);
        assertEquals("小提琴音阶陪练", text(row(finish, R.id.rv_recommend, 0), R.id.tv_title));
        // The fourth star sets the rating's description and fills the tag list with two tags.
        click(finish, R.id.tv_star4);
        assertEquals("练得不错", text(finish, R.id.tv_comment_desc));
        assertEquals(2, count(finish, R.id.rv_tags));
        click(row(finish, R.id.rv_tags, 1));
        type(finish, R.id.et_content, "今天进步很大");
        click(finish, R.id.tv_add_comment);
        waitFor(finish::isFinishing);
        JsonObject comment = backend.collection("v2_comments").get(0);
        assertEquals("1", comment.get("relation_id").getAsString());
        assertEquals("1021", comment.get("comment_type").getAsString());
        assertEquals("4", comment.get("star").getAsString());
        // "8" is the ID of the tag in row 1, the only tag picked.
        assertEquals("8", comment.get("tag_ids").getAsString());
        assertEquals("今天进步很大", comment.get("content").getAsString());
    }

    @Test
    public void firstTimeSetupNeedsACategoryThenSendsCategoriesBirthdayAndSex() throws Exception {
        AddCategoryActivity categories = Robolectric.buildActivity(AddCategoryActivity.class, new Intent()).setup().get();
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        // The wait reads the adapter's count, so it does not depend on the grid having laid out
        // its rows.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("选择你想练习的乐器", text(categories, R.id.tv_title));

        click(categories, R.id.btn_ok);
        // OK is refused with a toast until at least one category is picked.
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());

        // Picking the second cell yields category_ids "2".
        click(row(grid, 1));
        click(categories, R.id.btn_ok);
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(AddBirthdayActivity.class.getName(), next.getComponent().getClassName());
        PraticeUserInfo info = (PraticeUserInfo) next.getSerializableExtra("praticeUserInfo");
        assertEquals("2", info.category_ids);

        // The birthday screen is not driven: its result is set on the carried info by hand and
        // passed in the sex screen's intent, and the sex screen sends every field in one request.
        info.birthday = "2015-06-01";
        AddSexActivity sex = Robolectric.buildActivity(AddSexActivity.class, AddSexActivity.createIntent(categories, info)).setup().get();
        click(sex, R.id.rl_female);
        click(sex, R.id.btn_ok);
        waitFor(() -> sex.isFinishing());
        JsonObject brief = backend.collection("practice_user_briefs").get(0);
        assertEquals("2", brief.get("category_ids").getAsString());
        assertEquals("2015-06-01", brief.get("birthday").getAsString());
        // Choosing the female row sends sex 2.
        assertEquals(2, brief.get("sex").getAsInt());
        assertEquals(1, brief.get("user_id").getAsInt());
    }

    @Test
    public void statisticsShowTheDaysOfThePeriod() throws Exception {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, new Intent()).setup().get();
        // Waiting for at least 11 rather than exactly 11 lets the size check below catch a page
        // that was added twice.
        waitFor(() -> chart.trainerDataList.size() >= 11);
        List<?> days = chart.trainerDataList;
        // three placeholders, the latest seven days, then the older page's one day, each once
        assertEquals(11, days.size());
        // The last two entries come from the older page and the latest days, in that order from
        // the end, showing the days run from newest to oldest.
        assertEquals("2日", chart.trainerDataList.get(days.size() - 2).no);
        assertEquals("1日", chart.trainerDataList.get(days.size() - 1).no);
    }

    @Test
    public void addFriendsFromTheContacts() throws Exception {
        // Registers the nested provider under the contacts authority, so the screen's contacts
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The permission is granted up front, so the screen reads the contacts without a runtime
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsActivity friends = Robolectric.buildActivity(AddFriendsActivity.class, new Intent()).setup().get();
        RecyclerView list = friends.findViewById(R.id.rv_users);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // only users in the phone's contacts
        assertEquals("张伟", text(row(list, 1), R.id.tv_name));
        TextView add = row(list, 0).findViewById(R.id.btn_add);
        assertEquals("添加", text(add));
        click(add);
        // A second link record means the click wrote one new link after the one already held.
        waitFor(() -> backend.collection("practice_friend_links").size() == 2);
        JsonObject link = backend.collection("practice_friend_links").get(1);
        assertEquals("2", link.get("friend_id").getAsString());
        assertEquals(1, link.get("user_id").getAsInt());
        // the list asked again answers the links: 王芳 added, 张伟 removed
        waitFor(() -> "解除好友".equals(text(row(list, 0), R.id.btn_add)));
        // Clicking the second row's button removes its link, which turns the label back to the add
        // text.
        click(row(list, 1).findViewById(R.id.btn_add));
        waitFor(() -> "添加".equals(text(row(list, 1), R.id.btn_add)));
        // The screen stays open after both toggles.
        assertFalse(friends.isFinishing());
    }
}
