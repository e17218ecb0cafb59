/*
 * Runs the shared comment, reply, contact, photo and video screens against the small data set in
 * DATA. Every test signs in with token t1, which the data maps to user 1, then builds a screen
 * with Robolectric and acts on its views. Results are checked through shown text, the next started
 * activity, the latest toast, or the records written to backend.collection. Tests that write a
 * record rely on starting with exactly two comments and two contacts, so the new record lands at
 * index 2.
 */
package com.solvovio.client.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.CommentEntity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared screens' jobs against the backend stand-in: comments and replies, contacts, photos,
 * playing and recording video.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest extends JobTest {
    /**
     * Written with single quotes and turned into JSON by replacing every quote character, so no
     * value may contain an apostrophe. Both comments belong to relation 501 with type 1001 and sub
     * type 0, matching the intents below, and neither has children yet. User 1 owns both contacts,
     * and one of them is flagged as default.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'v2_comments':[{'id':1,'relation_id':'501','comment_type':1001,'sub_comment_type':0,'username':'小李','content':'课程内容很实用','children':[]},"
            + "{'id':2,'relation_id':'501','comment_type':1001,'sub_comment_type':0,'username':'小张','content':'老师讲得清楚','children':[]}],"
            + "'contacters':[{'id':1,'contacter_id':1,'user_id':1,'contacter':'李明','mobile':'13800138000','address':'人民路1号','is_default':1},"
            + "{'id':2,'contacter_id':2,'user_id':1,'contacter':'李华','mobile':'13900139000','address':'中山路8号','is_default':0}]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is static, so setting it before each test makes every request run as the user
        // that the tokens entry names.
        App.token = "t1";
    }

    @Test
    public void commentListShowsTheComments() throws Exception {
        Activity a = Robolectric.buildActivity(CommentListActivity.class,
                CommentListActivity.newIntent(context, "501", 1001, 0)).setup().get();
        waitFor(() -> count(a, R.id.recyclerView) >= 2);
        assertTrue(count(a, R.id.recyclerView) >= 2);
    }

    @Test
    public void aTextOnlyReplyIsListedUnderItsComment() throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", 3);
        reply.addProperty("username", "小王");
        reply.addProperty("content", "同意");
        JsonArray children = new JsonArray();
        children.add(reply);
        // The reply carries only an id, a name and text. It is attached as the first comment's
        // children before the screen loads the list.
        backend.collection("v2_comments").get(0).add("children", children);
        Activity a = Robolectric.buildActivity(CommentListActivity.class,
                CommentListActivity.newIntent(context, "501", 1001, 0)).setup().get();
        waitFor(() -> count(a, R.id.recyclerView) >= 2);
        // A child reply is drawn inside its parent's row as the name and the text joined by a
        // full-width colon.
        assertEquals("小王：同意", text(findText(row(a.getWindow().getDecorView(), R.id.recyclerView, 0), "小王：同意")));
    }

    @Test
    public void replyNeedsTextThenReachesTheBackend() throws Exception {
        Activity a = Robolectric.buildActivity(CommentNewActivity.class,
                CommentNewActivity.createIntent(context, "501", "1", "小李")).setup().get();
        // btn_right sends the reply. With the text box empty it only shows a toast and writes
        // nothing.
        click(a.findViewById(R.id.btn_right));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_content)).setText("同感");
        click(a.findViewById(R.id.btn_right));
        // The reply is stored as a third record in the same collection, linked by parent_id to the
        // comment it answers, which is the "1" passed to createIntent.
        waitFor(() -> backend.collection("v2_comments").size() == 3);
        JsonObject reply = backend.collection("v2_comments").get(2);
        assertEquals("同感", reply.get("content").getAsString());
        assertEquals("1", reply.get("parent_id").getAsString());
        assertEquals(1001, reply.get("comment_type").getAsInt());
        waitFor(a::isFinishing);
        // with its comment's types, it is listed under that comment and not beside it
        CommentEntity root = new Gson().fromJson(backend.collection("v2_comments").get(0), CommentEntity.class);
        Activity replies = Robolectric.buildActivity(CommentReplyListActivity.class,
                CommentReplyListActivity.createIntent(context, root, "501", 1001, 0, false)).setup().get();
        waitFor(() -> count(replies.getWindow().getDecorView(), R.id.recyclerView) == 1);
        assertTrue(text(row(replies.getWindow().getDecorView(), R.id.recyclerView, 0), R.id.tv_content).endsWith("同感"));
        Activity comments = Robolectric.buildActivity(CommentListActivity.class,
                CommentListActivity.newIntent(context, "501", 1001, 0)).setup().get();
        // The top-level list still shows exactly two rows, so the stored reply is not counted as a
        // comment of its own.
        waitFor(() -> count(comments.getWindow().getDecorView(), R.id.recyclerView) == 2);
    }

    @Test
    public void contactsAreListedAndANewOneIsChecked() throws Exception {
        Activity list = Robolectric.buildActivity(ManageContractActivity.class,
                new Intent(context, ManageContractActivity.class)).setup().get();
        waitFor(() -> count(list, R.id.recyclerView) >= 2);
        assertTrue(count(list, R.id.recyclerView) >= 2);
        // btn_add opens the edit form with no contact filled in.
        click(list.findViewById(R.id.btn_add));
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ContractEditActivity.class.getName(), add.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(ContractEditActivity.class, add).setup().get();
        // Saving an empty form stops at the name check first, so the toast asks for the name.
        click(a.findViewById(R.id.btn_save));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13700137000");
        ((EditText) a.findViewById(R.id.et_address)).setText("南京路2号");
        click(a.findViewById(R.id.btn_save));
        // A valid save appends a third contact, at index 2, for the signed-in user.
        waitFor(() -> backend.collection("contacters").size() == 3);
        assertEquals("王芳", backend.collection("contacters").get(2).get("contacter").getAsString());
    }

    @Test
    public void photosOpenAtTheChosenOne() throws Exception {
        Activity a = Robolectric.buildActivity(PhotoViewActivity.class,
                PhotoViewActivity.newIntent(context, Arrays.asList("http://img.example/1.jpg", "http://img.example/2.jpg"), 1)).setup().get();
        // The pager opens at index 1, the second of the two addresses passed in.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.content_view)).getCurrentItem());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.content_view)).getAdapter().getCount());
    }

    @Test
    public void videoWithoutAddressIsRefused() throws Exception {
        // An empty video address is rejected during setup with a toast, and the screen then closes
        // itself.
        Activity a = Robolectric.buildActivity(VideoPlayActivity.class, VideoPlayActivity.newIntent(context, "")).setup().get();
        assertEquals("视频地址无效", ShadowToast.getTextOfLatestToast());
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordingSaysThereIsNoCamera() throws Exception {
        Activity a = Robolectric.buildActivity(VideoRecordingActivity.class, VideoRecordingActivity.createIntent(context)).setup().get();
        // Robolectric provides no camera, so the shutter tap reports that the camera cannot be
        // opened.
        click(a.findViewById(R.id.btn_shutter));
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
    }
}
