/*
 * Runs the circle (coterie) screens against DATA's collections as signed-in user 1, whose token
 * App.token is set to before each test. Each test builds one screen, waits until its lists reach
 * the sizes DATA implies and taps through it. It then reads the backend's collections through
 * records() to check what the taps wrote. Screens are chained by hand: the Intent one screen
 * started goes to Robolectric.buildActivity for the next, and results come back through
 * receiveResult or callOnActivityResult. The local count, row and click helpers look views up by
 * id in an Activity.
 */
package com.solvovio.client.module.find.fxcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.common.ImgUploadTransparentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The community circles against the backend stand-in: the circles tab, a circle's detail, my
 * circles and a new one, search, follows, a member's page, managing (ban, complaints), posting,
 * replies and a post's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends JobTest {
    /**
     * User 1 owns circle 1 (role_type 1) and is a plain member of circle 2 (role_type 3); circle 1
     * also has user 2 (role 3) and user 3 (role 2). Posts 1 and 2 are in circle 1 and post 3 is in
     * circle 2; only post 1 has comments, two of them. User 1 follows users 2 and 3. Circle 3 has
     * a detail with role_type 0 and an empty team, and no members or posts.
     */
    static final String DATA = """
        {"users": [{"id": 1, "user_id": 1, "mobile": "13800138000", "password": "123456", "username": "李明"}],
         "tokens": [{"token": "good", "user_id": 1}],
         "coteries": [{"id": 1, "coterie_id": 1, "title": "钢琴爱好者", "slogan": "黑白键", "keyword": "钢琴爱好者"},
                      {"id": 2, "coterie_id": 2, "title": "书法交流圈", "slogan": "以字会友", "keyword": "书法交流圈"}],
         "coterie_members": [
           {"id": 1, "coterie_id": 1, "user_id": 1, "username": "李明", "level_text": "LV3", "title": "钢琴爱好者", "slogan": "黑白键", "role_type": 1, "role_type_text": "圈主"},
           {"id": 2, "coterie_id": 2, "user_id": 1, "username": "李明", "level_text": "LV3", "title": "书法交流圈", "slogan": "以字会友", "role_type": 3, "role_type_text": "圈民"},
           {"id": 3, "coterie_id": 1, "user_id": 2, "username": "王芳", "level_text": "LV2", "title": "钢琴爱好者", "role_type": 3, "role_type_text": "圈民"},
           {"id": 4, "coterie_id": 1, "user_id": 3, "username": "张伟", "level_text": "LV1", "title": "钢琴爱好者", "role_type": 2, "role_type_text": "管理员"}],
         "coterie_details": [
           {"id": 1, "coterie_id": 1, "tip_text": "宣言", "coterie": {"coterie_id": 1, "title": "钢琴爱好者", "slogan": "黑白键", "notice": "欢迎", "care_num": 128, "dynamic_num": 36,
             "role_type": 1, "role_type_text": "圈主", "level": "LV3", "level_text": "三级", "level_percent": "60%", "level_progress_bar": 3, "can_release": 1, "team_text": "2/5"},
             "admin_team": [{"user_id": 1, "record_id": 11, "user_name": "李明", "role_type_text": "圈主", "button_status": 0},
                            {"user_id": 3, "record_id": 12, "user_name": "张伟", "role_type_text": "管理员", "button_status": 5, "button_text": "投票"}]},
           {"id": 3, "coterie_id": 3, "coterie": {"coterie_id": 3, "title": "声乐练习营", "role_type": 0, "role_type_text": "游客", "can_release": 0}, "admin_team": []}],
         "coterie_dynamics": [
           {"id": 1, "dynamic_id": 1, "coterie_id": 1, "user_id": 2, "username": "王芳", "title": "今天练了《月光》", "type": 5, "like_num": 5, "is_like": 0, "is_care": 0, "files": [], "keyword": "月光 钢琴"},
           {"id": 2, "dynamic_id": 2, "coterie_id": 1, "user_id": 3, "username": "张伟", "title": "踏板什么时候踩", "desc": "求教", "type": 4, "like_num": 2, "is_like": 0, "is_care": 1, "files": [], "keyword": "踏板 钢琴"},
           {"id": 3, "dynamic_id": 3, "coterie_id": 2, "user_id": 2, "username": "王芳", "title": "新写的小楷", "type": 5, "like_num": 9, "is_like": 1, "is_care": 0, "files": [], "keyword": "小楷 书法"}],
         "coterie_comments": [{"id": 1, "relation_id": 1, "username": "张伟", "content": "弹得真好"}, {"id": 2, "relation_id": 1, "username": "李明", "content": "加油"}],
         "coterie_people": [{"id": 2, "user_id": 2, "username": "王芳", "keyword": "王芳",
             "personal_info": {"name": "王芳", "slogan": "以字会友", "care_num": 20, "care_status": 1, "show_complaint": 1}}],
         "coterie_cares": [{"id": 1, "user_id": 1, "care_user_id": 2, "username": "王芳"}, {"id": 2, "user_id": 1, "care_user_id": 3, "username": "张伟"}],
         "coterie_replies": [{"id": 1, "to_user_id": 1, "comment_id": "21", "relation_id": "1", "username": "王芳", "content": "谢谢", "dynamic": {"title": "月光", "type": 5}},
                             {"id": 2, "to_user_id": 1, "comment_id": "22", "relation_id": "2", "username": "张伟", "content": "明白了", "dynamic": {"title": "踏板", "type": 4}}],
         "coterie_hot_searchs": [{"id": 1, "content": "钢琴"}, {"id": 2, "content": "书法"}],
         "coterie_searchs": [],
         "coterie_bans": [{"id": 1, "coterie_id": 1, "user_id": 3, "username": "张伟"}],
         "coterie_complaints": [{"id": 1, "complaint_id": "1", "coterie_id": 1, "dynamic_id": "1", "username": "张伟", "content": "广告骚扰", "status_text": "待处理"},
                                {"id": 2, "complaint_id": "2", "coterie_id": 1, "dynamic_id": "2", "username": "王芳", "content": "言语不当", "status_text": "待处理"}],
         "coterie_feedbacks": [],
         "referendum_tags": [{"id": 3, "tag_id": 3, "type": 2, "content": "不作为"}, {"id": 4, "tag_id": 4, "type": 2, "content": "滥用权限"}]}
        """;

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() {
        // "good" is the token DATA maps to user_id 1, so every request runs as that user. This is
        // why new posts, comments and bans are checked for user_id 1 and that user's name.
        App.token = "good";
    }

    /** The number of records a list shows (headers and the load-more row left out), not JobTest's item count. */
    protected static int count(Activity activity, int recyclerId) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // A missing adapter counts as 0, so waitFor can poll before a screen has set up its list.
        // The cast assumes every list polled this way uses a BaseQuickAdapter.
        return adapter == null ? 0 : ((BaseQuickAdapter) adapter).getData().size();
    }

    /** The row of a list at the position, once a user has scrolled to it. */
    static View row(Activity activity, int recyclerId, int position) {
        // Looks the RecyclerView up by id in the activity and hands it to JobTest's row.
        return row((RecyclerView) activity.findViewById(recyclerId), position);
    }

    void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    List<JsonObject> records(String name) {
        // Tests both read this collection and add to it: the paging test adds 20 follows before
        // the screen loads. Checks made after a tap read it again, so they see what the tap's
        // request wrote.
        return backend.collection(name);
    }

    @Test
    public void circleTabShowsMyCirclesAndThePosts() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(new android.widget.FrameLayout(host));
        CircleFragment fragment = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // User 1 belongs to circles 1 and 2, and DATA holds three posts, so these are the sizes
        // once both loads finish.
        waitFor(() -> fragment.coteries.size() == 2 && fragment.dynamics.size() == 3);
        assertEquals(2, ((RecyclerView) fragment.getView().findViewById(R.id.rv_my_circle)).getAdapter().getItemCount());
        assertEquals(3, fragment.dynamics.size());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_my_circle).getVisibility());
        click(fragment.getView().findViewById(R.id.tv_my_circle));
        // Idling the main looper runs anything the tap queued before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CircleListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCirclesAndApplyingForANewOne() throws Exception {
        // getStartIntent only needs an Activity to build the Intent, so an activity that was built
        // but never set up is enough.
        CircleListActivity list = Robolectric.buildActivity(CircleListActivity.class, CircleListActivity.getStartIntent(
                Robolectric.buildActivity(Activity.class).get())).setup().get();
        waitFor(() -> count(list, R.id.rv_circle_list) == 2);
        assertEquals(2, count(list, R.id.rv_circle_list));
        click(list, R.id.bt_crate_circle);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CircleCreateActivity.class.getName(), next.getComponent().getClassName());

        CircleCreateActivity create = Robolectric.buildActivity(CircleCreateActivity.class, next).setup().get();
        // Submitting with an empty name must stop at the toast, before any coterie_applies record
        // is written.
        click(create, R.id.bt_submit);
        assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());
        assertTrue(records("coterie_applies").isEmpty());
        // Real time passes before the second submit tap.
        Thread.sleep(900);
        ((EditText) create.findViewById(R.id.et_name)).setText("竹笛圈");
        ((EditText) create.findViewById(R.id.et_slogan)).setText("一起吹笛");
        click(create, R.id.bt_submit);
        // The screen finishes only after the application has been saved, so once it is finishing
        // the record and the success toast can be checked.
        waitFor(create::isFinishing);
        assertEquals("竹笛圈", records("coterie_applies").get(0).get("title").getAsString());
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsPostsCirclesAndUsers() throws Exception {
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class,
                CircleSearchActivity.createIntent(context)).setup().get();
        // DATA has two hot searches, shown before any query is typed.
        waitFor(() -> count(search, R.id.rv_hot) == 2);
        assertEquals(2, count(search, R.id.rv_hot));
        ((EditText) search.findViewById(R.id.et_search)).setText("钢琴");
        click(search, R.id.tv_do_search);
        waitFor(() -> count(search, R.id.rv_dynamics) == 2);
        assertEquals(2, count(search, R.id.rv_dynamics));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result).getVisibility());
    }

    @Test
    public void followedUsersAndUnfollowingOne() throws Exception {
        CircleAttentionActivity follows = Robolectric.buildActivity(CircleAttentionActivity.class,
                CircleAttentionActivity.createIntent(context)).setup().get();
        // User 1 follows users 2 and 3, so at least these two rows must load.
        waitFor(() -> count(follows, R.id.recyclerView) >= 2);
        // Row 0 is the follow of user 2. Its button removes that follow and leaves only the record
        // for user 3.
        click(row(follows, R.id.recyclerView, 0).findViewById(R.id.tv_attention));
        waitFor(() -> records("coterie_cares").size() == 1);
        assertEquals(1, records("coterie_cares").size());
        assertEquals(3, records("coterie_cares").get(0).get("care_user_id").getAsInt());
    }

    @Test
    public void followedUsersPageOnWhenScrolledToTheEnd() throws Exception {
        // Ids 3 to 22 add 20 follows on top of DATA's two, 22 in all. Each followed user's id is
        // id + 10 and each name is 用户 plus the id.
        for (int id = 3; id <= 22; id++) {
            JsonObject care = new JsonObject();
            care.addProperty("id", id);
            care.addProperty("user_id", 1);
            care.addProperty("care_user_id", id + 10);
            care.addProperty("username", "用户" + id);
            records("coterie_cares").add(care);
        }
        CircleAttentionActivity follows = Robolectric.buildActivity(CircleAttentionActivity.class,
                CircleAttentionActivity.createIntent(context)).setup().get();
        // The first load shows 20 of the 22 follows, which is the page the scroll below has to
        // extend.
        waitFor(() -> count(follows, R.id.recyclerView) == 20);
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        // getItemCount also counts rows that are not records, so the last position lies past the
        // 20 follows; reaching it makes the list ask for more.
        seen(list).scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The second page brings the remaining two, so row 21 is the record with id 22.
        waitFor(() -> count(follows, R.id.recyclerView) == 22);
        assertEquals("用户22", text(row(follows, R.id.recyclerView, 21), R.id.tv_name));
    }

    @Test
    public void aMembersPage() throws Exception {
        // User 2's record has care_status 1, which the page shows as "已关注". Its slogan is shown
        // after a label prefix.
        MemberHomeActivity member = Robolectric.buildActivity(MemberHomeActivity.class,
                MemberHomeActivity.newIntent(context, 2)).setup().get();
        waitFor(() -> "王芳".equals(text(member, R.id.tv_name)));
        assertEquals("王芳", text(member, R.id.tv_name));
        assertEquals("已关注", text(member, R.id.tv_attention));
        assertEquals("个性签名： 以字会友", text(member, R.id.tv_slogan));
    }

    /** The manage screen of circle 1, once its detail is shown. */
    private CircleManageActivity openManage() throws Exception {
        // The manage screen is opened for circle "1". The wait for the circle's title shows that
        // its detail has loaded before any manage button is tapped.
        CircleManageActivity manage = Robolectric.buildActivity(CircleManageActivity.class,
                CircleManageActivity.getStartIntent(Robolectric.buildActivity(Activity.class).get(), "1", 1)).setup().get();
        waitFor(() -> "钢琴爱好者".equals(text(manage, R.id.tv_title)));
        return manage;
    }

    @Test
    public void theCirclesInfoTakesThePickersAnswerAfterItIsRebuilt() throws Exception {
        CircleManageActivity manage = openManage();
        click(manage, R.id.tv_info);
        // The info screen is built from the Intent the manage screen started and set up, then
        // rebuilt with recreate.
        ActivityController<CircleInfoActivity> info = Robolectric.buildActivity(CircleInfoActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup();
        // The system rebuilds the screen while the gallery is open, then hands it the gallery's answer.
        info.recreate();
        // The result goes to the rebuilt instance that info.get() now returns. It is a cancelled
        // result with no data.
        shadowOf(info.get()).callOnActivityResult(12, Activity.RESULT_CANCELED, null);
        // The name loaded before the rebuild must survive both the rebuild and the empty result.
        assertEquals("钢琴爱好者", text(info.get(), R.id.et_name));
    }

    @Test
    public void managingACircleBansAMemberAndHandlesComplaints() throws Exception {
        CircleManageActivity manage = openManage();
        click(manage, R.id.tv_ban);
        Intent banIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(CircleBanActivity.class.getName(), banIntent.getComponent().getClassName());

        CircleBanActivity ban = Robolectric.buildActivity(CircleBanActivity.class, banIntent).setup().get();
        // the members of the asked roles (2 and 3): the owner is not offered
        waitFor(() -> count(ban, R.id.rv_member) == 2);
        // Row 0 is user 2, the role-3 member.
        View wangFang = row(ban, R.id.rv_member, 0);
        assertEquals("王芳", text(wangFang, R.id.tv_name));
        click(wangFang.findViewById(R.id.tv_ban));
        waitFor(() -> "已禁言王芳".equals(ShadowToast.getTextOfLatestToast()));
        // DATA's ban of user 3 sits at index 0, so the new ban for user 2 is appended at index 1.
        assertEquals(2, records("coterie_bans").get(1).get("user_id").getAsInt());
        assertEquals("已禁言王芳", ShadowToast.getTextOfLatestToast());

        click(manage, R.id.tv_complain);
        CircleComplainActivity complaints = Robolectric.buildActivity(CircleComplainActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // Both of DATA's complaints belong to circle 1.
        waitFor(() -> count(complaints, R.id.rv_complain) == 2);
        assertEquals(2, count(complaints, R.id.rv_complain));
    }

    @Test
    public void aPicturePostIsPublishedInItsCircleAndAQuestionNeedsATitle() throws Exception {
        // A new post for circle 1.
        PublicActivity post = Robolectric.buildActivity(PublicActivity.class,
                PublicActivity.newIntent(context, "1", "1")).setup().get();
        ((EditText) post.findViewById(R.id.et_content)).setText("新曲练习中");
        RecyclerView pictures = post.findViewById(R.id.rv_public);
        // Tapping the first cell of the picture grid starts the upload screen; that one Intent is
        // reused for both upload attempts below.
        click(row(pictures, 0));
        // a small PNG from the gallery goes up through the upload screen to the file store
        Intent uploadIntent = shadowOf(post).getNextStartedActivity();
        // backing out of the album closes the upload screen, with no picture
        ImgUploadTransparentActivity cancelled = Robolectric.buildActivity(ImgUploadTransparentActivity.class, uploadIntent).setup().get();
        // Item 1 of the upload screen's choice dialog starts the album pick. A cancelled result
        // for that pick has to finish the upload screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        // A second, fresh upload screen from the same Intent; this time the pick returns a file.
        ImgUploadTransparentActivity upload = Robolectric.buildActivity(ImgUploadTransparentActivity.class, uploadIntent).setup().get();
        File png = new File(context.getCacheDir(), "yuepu.png");
        // Writes the encoded bytes to a cache file; that file's URI is the picked image.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(upload::isFinishing);
        // The upload screen's result Intent is handed back to the post screen as the answer to its
        // upload request.
        shadowOf(post).receiveResult(uploadIntent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        click(post, R.id.btn_right);
        waitFor(post::isFinishing);
        // The new post comes after DATA's three at index 3. Type 1 is what the picture post is
        // saved with, and user_id 1 comes from the token.
        JsonObject saved = records("coterie_dynamics").get(3);
        assertEquals("新曲练习中", saved.get("title").getAsString());
        assertEquals(1, saved.get("type").getAsInt());
        assertEquals(1, saved.get("user_id").getAsInt());
        // the circle's posts read it with its picture
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleFragment tab = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.dynamics.size() == 4);
        RecyclerView list = tab.getView().findViewById(R.id.rv_dynamics);
        // Adapter positions count the list's headers, so the fourth post is at 3 plus the header
        // count.
        View mine = row(list, 3 + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount());
        // under the poster's name, with no follow button for one's own post, and the uploaded picture drawn
        assertEquals("李明", text(mine, R.id.tv_user_name));
        // The post belongs to the signed-in user, so its follow button must not be shown.
        assertFalse(mine.findViewById(R.id.tv_attention).isShown());
        ImageView picture = mine.findViewById(R.id.iv_img_single);
        // The picture loads asynchronously; a drawable with a positive width means real image data
        // arrived.
        waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0);
        // The saved picture URL begins with the backend's base URL and "files/", which shows the
        // image went through the upload.
        assertTrue(tab.dynamics.get(3).getFiles().get(0).getUrl().startsWith(backend.baseUrl() + "files/"));

        PublicAskActivity ask = Robolectric.buildActivity(PublicAskActivity.class,
                PublicAskActivity.newIntent(context, "1")).setup().get();
        // A question with no title must stop at the toast.
        click(ask, R.id.btn_right);
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        // The post count is still four, so nothing was saved for the question.
        assertEquals(4, records("coterie_dynamics").size());
    }

    @Test
    public void repliesToMe() throws Exception {
        CircleReplyActivity replies = Robolectric.buildActivity(CircleReplyActivity.class,
                CircleReplyActivity.newIntent(context)).setup().get();
        // Both replies in DATA are addressed to user 1.
        waitFor(() -> count(replies, R.id.rv_circle) == 2);
        assertEquals(2, count(replies, R.id.rv_circle));
    }

    @Test
    public void aPostsDetailWithCommentsLikesAndANewComment() throws Exception {
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                DynamicDetailActivity.newIntent(context, "1")).setup().get();
        // Comments and the post's header load separately, so the wait covers both.
        waitFor(() -> count(detail, R.id.rv_comment) == 2 && "王芳".equals(text(detail, R.id.tv_user_name)));
        assertEquals("今天练了《月光》", text(detail, R.id.tv_desc));
        // Post 1 has two comments in DATA, which the title shows as "评论（2）".
        assertEquals("评论（2）", text(detail, R.id.tv_comment_title));
        assertEquals("张伟", text(row(detail, R.id.rv_comment, 0), R.id.tv_name));
        // The like writes a coterie_likes record for post 1.
        click(detail, R.id.tv_collection);
        waitFor(() -> !records("coterie_likes").isEmpty());
        assertEquals(1, records("coterie_likes").get(0).get("dynamic_id").getAsInt());

        // Real time passes before the comment tap.
        Thread.sleep(900);
        click(detail, R.id.tv_detail_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The comment dialog's input is found by walking its decor view for the first EditText.
        EditText input = (EditText) findEditText(dialog.getWindow().getDecorView());
        input.setText("学习了");
        // The cast assumes the comment dialog is an AppCompat AlertDialog; its positive button
        // submits.
        click(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> count(detail, R.id.rv_comment) == 3);
        // The new comment is appended after the two seeded ones, so it is at index 2 and shown
        // under the signed-in user's name.
        assertEquals("学习了", records("coterie_comments").get(2).get("content").getAsString());
        assertEquals("李明", text(row(detail, R.id.rv_comment, 2), R.id.tv_name));
    }

    static PopupWindow popup() {
        // Each call asks the application's shadow again, so after a tap opens a new popup the next
        // call returns that one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aCirclesDetailWithItsTeamAVoteAndThePostButtons() throws Exception {
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                CircleDetailActivity.getStartIntent(context, "1")).setup().get();
        // rv_circle holds circle 1's two posts and rv_member_list its two-person admin team.
        waitFor(() -> count(detail, R.id.rv_circle) == 2 && count(detail, R.id.rv_member_list) == 2);
        // The header's "more" opens the team; closing it gives the post button back.
        click(row(detail, R.id.rv_circle, 0).findViewById(R.id.iv_select_more));
        // The team count is team_text "2/5" from the detail, after the label and two spaces.
        assertEquals("圈务团队  2/5", text(detail, R.id.tv_num));
        click(detail, R.id.ll_more_close);
        click(detail, R.id.bt_create);
        // The post button opens the panel for choosing a kind of post.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_alert).getVisibility());
        click(detail, R.id.tv_question);
        assertEquals(PublicAskActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Choosing a question starts the ask screen and closes the panel.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_alert).getVisibility());
        // User 1 owns circle 1 (role_type 1), so the header's tv_manage starts the manage screen.
        click(row(detail, R.id.rv_circle, 0).findViewById(R.id.tv_manage));
        assertEquals(CircleManageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(row(detail, R.id.rv_circle, 0).findViewById(R.id.iv_select_more));
        // Member row 1 is user 3, whose team record has button_status 5 and button_text "投票".
        // Long-pressing it opens a popup offering that text.
        seen(row(detail, R.id.rv_member_list, 1)).performLongClick();
        click(findText(popup().getContentView(), "投票"));
        // Agreeing writes a vote on user 3's record_id 12 with vote 1.
        click(popup().getContentView().findViewById(R.id.bt_agree));
        waitFor(() -> !records("coterie_votes").isEmpty());
        assertEquals(12, records("coterie_votes").get(0).get("record_id").getAsInt());
        assertEquals(1, records("coterie_votes").get(0).get("vote").getAsInt());
    }

    @Test
    public void aVisitorFollowsACircle() throws Exception {
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                CircleDetailActivity.getStartIntent(context, "3")).setup().get();
        // Circle 3 has no posts, so there is no list size to wait on; the loaded detail signals
        // readiness instead.
        waitFor(() -> detail.coterieDetail != null);
        // User 1 is a visitor (role_type 0) in circle 3, so the header's tv_manage offers "+关注" in
        // place of managing.
        TextView follow = row(detail, R.id.rv_circle, 0).findViewById(R.id.tv_manage);
        assertEquals("+关注", text(follow));
        click(follow);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow record stores the circle id as the string "3".
        assertEquals("3", records("coterie_follows").get(0).get("coterie_id").getAsString());
    }

    @Test
    public void recallingAnAdminNeedsAReasonTag() throws Exception {
        MemberRecallActivity recall = Robolectric.buildActivity(MemberRecallActivity.class,
                MemberRecallActivity.newIntent(context, "1", "3", MemberRecallActivity.TYPE_VIOLATION)).setup().get();
        ViewGroup labels = recall.findViewById(R.id.labels);
        // The two referendum tags become the form's two label views.
        waitFor(() -> labels.getChildCount() == 2);
        click(recall, R.id.bt_recall);
        // Submitting without a chosen label must stop at this toast.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        click(labels.getChildAt(0));
        ((EditText) recall.findViewById(R.id.et_recall)).setText("长期不管理圈子");
        Thread.sleep(900);
        click(recall, R.id.bt_recall);
        // The screen finishes once the record is saved.
        waitFor(recall::isFinishing);
        JsonObject record = records("referendum_records").get(0);
        assertEquals("长期不管理圈子", record.get("desc").getAsString());
        // The saved referendum record has type 2.
        assertEquals(2, record.get("type").getAsInt());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if the
     * tree has none.
     */
    static View findEditText(View root) {
        if (root instanceof EditText) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
