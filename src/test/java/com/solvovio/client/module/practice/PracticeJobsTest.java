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
import com.solvovio.client.bean.PraticeUserInfo;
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
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{selection.endsWith("1") ? "13900000001" : "13900000002"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contacts.addRow(new Object[]{"1"});
            contacts.addRow(new Object[]{"2"});
            return contacts;
        }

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

    @Override
    protected String data() {
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
    }

    void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    @Test
    public void firstTimeSetupNeedsACategoryThenSendsCategoriesBirthdayAndSex() throws Exception {
        AddCategoryActivity categories = Robolectric.buildActivity(AddCategoryActivity.class, new Intent()).setup().get();
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("选择你想练习的乐器", ((TextView) categories.findViewById(R.id.tv_title)).getText().toString());

        click(categories, R.id.btn_ok);
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(categories, R.id.btn_ok);
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(AddBirthdayActivity.class.getName(), next.getComponent().getClassName());
        PraticeUserInfo info = (PraticeUserInfo) next.getSerializableExtra("praticeUserInfo");
        assertEquals("2", info.category_ids);

        info.birthday = "2015-06-01";
        AddSexActivity sex = Robolectric.buildActivity(AddSexActivity.class, AddSexActivity.createIntent(categories, info)).setup().get();
        click(sex, R.id.rl_female);
        click(sex, R.id.btn_ok);
        waitFor(() -> sex.isFinishing());
        JsonObject brief = backend.collection("practice_user_briefs").get(0);
        assertEquals("2", brief.get("category_ids").getAsString());
        assertEquals("2015-06-01", brief.get("birthday").getAsString());
        assertEquals(2, brief.get("sex").getAsInt());
        assertEquals(1, brief.get("user_id").getAsInt());
    }

    @Test
    public void statisticsShowTheDaysOfThePeriod() throws Exception {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, new Intent()).setup().get();
        waitFor(() -> chart.trainerDataList.size() >= 3);
        List<?> days = chart.trainerDataList;
        assertTrue(days.size() >= 3);
        assertEquals("2日", chart.trainerDataList.get(days.size() - 2).no);
        assertEquals("1日", chart.trainerDataList.get(days.size() - 1).no);
    }

    @Test
    public void addFriendsFromTheContacts() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsActivity friends = Robolectric.buildActivity(AddFriendsActivity.class, new Intent()).setup().get();
        RecyclerView list = friends.findViewById(R.id.rv_users);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView add = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        waitFor(() -> !backend.collection("practice_friend_links").isEmpty());
        JsonObject link = backend.collection("practice_friend_links").get(0);
        assertEquals("2", link.get("friend_id").getAsString());
        assertEquals(1, link.get("user_id").getAsInt());
        assertFalse(friends.isFinishing());
    }
}
