/*
 * Tests the art-works screens of an activity under Robolectric, reading the fixture from data()
 * and checking what each screen writes into the backend's collections. A signed-in user with an
 * SMS code, tickets and money is set up, along with three works across two activities, one work
 * detail with gifts, rewards, comments and votes, task rows for two activities, and a draft for
 * activity 1. Popups are read through the latest Dialog, and openGift waits for a work's detail
 * before opening its gift popup. The tests cover the sign-up form's checks, browsing and filtering
 * works, voting, gifts and comments on a work, and filling the upload screen from a draft, saving
 * it and sending it.
 */
package com.solvovio.client.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Html;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.mvp.activity.view.activity.ARE_DefaultToolbarActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityUpActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivtiySignUpActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtWorksAllActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtWorksDetailActivity;
import com.solvovio.client.mvp.activity.view.activity.PaintingUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An art activity's works against the backend stand-in: signing up with the SMS check, browsing
 * and searching the works, a work's detail with voting, gifts and comments, and uploading a work
 * from its draft (an empty title is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class ArtWorksJobsTest extends JobTest {
    /**
     * Template for a works-list row, filled by String.format with the id, activity id, name and
     * region; like DATA it uses single quotes that the replace later swaps for double quotes.
     */
    static final String WORK = "{'id':'%s','activity_id':'%s','product_name':'%s','region':'%s','username':'张阿姨','picture_address':'http://127.0.0.1/p.jpg','view_counts':'1','ticket_count':'2'}";
    /**
     * Three works in all: 101 and 102 in activity 1, in two regions, and 201 in activity 2, so
     * filters on activity 1 never return 201 even where its region matches.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456','sms_code':'888888','art_tickets':'3','user_money':'200'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'art_works':[" + String.format(WORK, "101", "1", "我和我的祖国", "华北赛区") + "," + String.format(WORK, "102", "1", "茉莉花", "华中赛区") + ","
            + String.format(WORK, "201", "2", "山水", "华北赛区") + "],"
            + "'art_work_details':[{'id':101,'product_id':'101','product':{'id':'101','activity_id':'1','type':'1','product_name':'我和我的祖国',"
            + "'video_address':'http://127.0.0.1/w101.mp4','picture_address':'http://127.0.0.1/p.jpg','username':'张阿姨','avatar':'http://127.0.0.1/p.jpg'},'ticket_count':'8','like':{'is_like':'0','num':'3'}}],"
            + "'art_gifts':[{'id':1,'title':'鲜花','icon':'http://127.0.0.1/p.jpg','hot':'10','price':'1'},{'id':2,'title':'掌声','icon':'http://127.0.0.1/p.jpg','hot':'50','price':'5'}],"
            + "'art_rewards':[{'id':1,'product_id':'101','username':'王芳','avatar':'http://127.0.0.1/p.jpg','title':'鲜花','icon':'http://127.0.0.1/p.jpg','number':'3'}],"
            + "'art_comments':[{'id':1,'product_id':'101','parent_id':'0','username':'王芳','avatar':'http://127.0.0.1/p.jpg','content':'唱得真好！','child':[]},"
            + "{'id':2,'product_id':'101','parent_id':'0','username':'赵强','avatar':'http://127.0.0.1/p.jpg','content':'支持张阿姨','child':[]}],"
            + "'art_serves':[{'id':1,'user_id':1,'activity_id':'1','type':'2'},{'id':2,'user_id':1,'activity_id':'2','type':'1'}],"
            + "'art_votes':[{'id':1,'product_id':'101','username':'王芳','avatar':'http://127.0.0.1/p.jpg','number':'2'}],"
            + "'art_drafts':[{'id':1,'activity_id':'1','draft':{'id':'','activity_id':'1','type':'1','product_type':'2','product_name':'我的草稿','product_detail':'<p>草稿介绍</p>',"
            + "'product':'http://127.0.0.1/d1.mp4','product_picture':'http://127.0.0.1/p.jpg','performer':'张阿姨','worder':'','songer':''}}]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // "t1" is the one token in the fixture, and it belongs to user 1, who holds the SMS code,
        // tickets and money the tests rely on.
        App.token = "t1";
    }

    /** The popup shown last (popups stand in a Dialog). */
    static Dialog popup() {
        // Each popup opened is the latest dialog, so tests must call this right after the click
        // that opens it.
        return ShadowDialog.getLatestDialog();
    }

    /** The work's gift popup, opened once its detail has come. */
    Dialog openGift(ArtWorksDetailActivity work) throws Exception {
        // The gift popup needs the loaded work, so the popup is not opened until the work's name
        // has been shown.
        TextView name = work.findViewById(R.id.tv_name);
        waitFor(() -> "我和我的祖国".contentEquals(name.getText()));
        click(work.findViewById(R.id.frame));
        return popup();
    }

    @Test
    public void signUpChecksTheFormAndTheSmsCode() throws Exception {
        ArtActivtiySignUpActivity form = Robolectric.buildActivity(ArtActivtiySignUpActivity.class,
                ArtActivtiySignUpActivity.newIntent(context, 1, "1")).setup().get();
        // An empty form must be refused first at the name, before any request is made.
        click(form.findViewById(R.id.btn_sign_up));
        assertEquals(form.getString(R.string.please_name), ShadowToast.getTextOfLatestToast());
        // Fills the rest of the form as view id and value pairs, with a code that differs from the
        // user's sms_code of 888888.
        type(form, R.id.edit_name, "张阿姨", R.id.tv_gender, "女", R.id.tv_age, "66", R.id.tv_division, "北京赛区",
                R.id.tv_age_group, "中老年组", R.id.edit_phone, "13800138000", R.id.edit_code, "111111");
        click(form.findViewById(R.id.btn_sign_up));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code stops the sign-up: nothing has been stored.
        assertEquals(0, backend.collection("art_signups").size());
        // Only the code is changed; the other fields keep the values typed above.
        type(form, R.id.edit_code, "888888");
        click(form.findViewById(R.id.btn_sign_up));
        waitFor(() -> backend.collection("art_signups").size() == 1);
        JsonObject signUp = backend.collection("art_signups").get(0);
        assertEquals("张阿姨", signUp.get("user_name").getAsString());
        // The value typed into the division field is stored as region.
        assertEquals("北京赛区", signUp.get("region").getAsString());
    }

    @Test
    public void worksListBrowsesSearchesAndOpensAWork() throws Exception {
        // Activity 1 with an empty JSON array of regions, so only works 101 and 102 are expected.
        ArtWorksAllActivity all = Robolectric.buildActivity(ArtWorksAllActivity.class,
                ArtWorksAllActivity.createIntent(context, 1, "[]")).setup().get();
        RecyclerView works = all.findViewById(R.id.recyclerView);
        waitFor(() -> count(works) == 2);
        assertEquals(2, count(works));
        EditText search = all.findViewById(R.id.ed_search);
        // Searching with an empty box must toast "please enter search content" and leave the list
        // unchanged.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The search term matches only work 102, so one row remains.
        search.setText("茉莉");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(works) == 1);
        assertEquals(1, count(works));
        click(row(works, 0));
        // The row opens the detail with the work id as a string extra.
        assertEquals("102", shadowOf(all).getNextStartedActivity().getStringExtra("product_id"));
        // the region 华北 lists its work alone
        click(row((RecyclerView) all.findViewById(R.id.rvRegion), 1).findViewById(R.id.name));
        // After the region filter only work 101 remains, because work 201 shares the region but
        // belongs to activity 2.
        waitFor(() -> "我和我的祖国".equals(text(row(works, 0), R.id.tv_works_title)));
        assertEquals(1, count(works));
    }

    @Test
    public void workDetailShowsTheWorkAndVotesForIt() throws Exception {
        ArtWorksDetailActivity work = Robolectric.buildActivity(ArtWorksDetailActivity.class,
                ArtWorksDetailActivity.newIntent(context, "101", 1)).setup().get();
        TextView name = work.findViewById(R.id.tv_name);
        TextView make = work.findViewById(R.id.btn_make);
        // The wait also needs the vote button to show a 3, which the fixture gives as both the
        // user's art_tickets and the like count.
        waitFor(() -> "我和我的祖国".contentEquals(name.getText()) && make.getText().toString().contains("3"));
        assertEquals("8票", text(work, R.id.tv_ticket));
        click(work.findViewById(R.id.btn_make));
        Dialog vote = popup();
        assertEquals("8票", text(vote.findViewById(R.id.tv_ticket)));
        // the tasks done in this activity, not those of another
        waitFor(() -> "已完成".equals(text(vote.findViewById(R.id.btn2))));
        assertEquals("去完成", text(vote.findViewById(R.id.btn1)));
        // Voting in the popup must raise the shown count from 8 to 9 votes and add one record to
        // art_votes.
        click(vote.findViewById(R.id.btn_make));
        waitFor(() -> "9票".contentEquals(((TextView) vote.findViewById(R.id.tv_ticket)).getText()));
        assertEquals("9票", text(vote.findViewById(R.id.tv_ticket)));
        // One vote record was seeded, so 2 means exactly one vote was stored.
        assertEquals(2, backend.collection("art_votes").size());
    }

    @Test
    public void giftAndCommentReachTheWork() throws Exception {
        ArtWorksDetailActivity work = Robolectric.buildActivity(ArtWorksDetailActivity.class,
                ArtWorksDetailActivity.newIntent(context, "101", 1)).setup().get();
        Dialog gift = openGift(work);
        TextView balance = gift.findViewById(R.id.tvWorks2);
        // The gift popup's balance line is built from the user's user_money of 200.
        waitFor(() -> balance.getText().toString().contains("200"));
        assertEquals("芬享豆：200", text(balance));
        click(gift.findViewById(R.id.btnGift));
        // One reward is seeded, so a second record means the gift was stored.
        waitFor(() -> backend.collection("art_rewards").size() == 2);
        assertEquals(2, backend.collection("art_rewards").size());
        gift.dismiss();

        // The gift popup is dismissed first, so that the next latest dialog is the comment popup.
        click(work.findViewById(R.id.tvComment));
        Dialog comments = popup();
        RecyclerView rows = comments.findViewById(R.id.rv);
        waitFor(() -> count(rows) == 2);
        assertEquals(2, count(rows));
        // Sending from the comment list opens a separate input popup, which then becomes the
        // latest dialog.
        click(comments.findViewById(R.id.tv_send_comment));
        Dialog input = popup();
        EditText text = input.findViewById(R.id.et_comment);
        text.setText("好听");
        click(input.findViewById(R.id.tv_send_comment));
        // Both the stored comments and the open list must reach three, so the new comment is both
        // saved and shown.
        waitFor(() -> backend.collection("art_comments").size() == 3 && count(rows) == 3);
        assertEquals("好听", backend.collection("art_comments").get(2).get("content").getAsString());
    }

    @Test
    public void voteLogShowsAGiverWithoutAvatar() throws Exception {
        // Adds a vote record with an empty avatar at the front, so it should be the first line of
        // the log.
        backend.collection("art_votes").add(0, com.google.gson.JsonParser.parseString(
                "{\"id\":2,\"product_id\":\"101\",\"username\":\"李雷\",\"avatar\":\"\",\"number\":\"1\"}").getAsJsonObject());
        ArtWorksDetailActivity work = Robolectric.buildActivity(ArtWorksDetailActivity.class,
                ArtWorksDetailActivity.newIntent(context, "101", 1)).setup().get();
        TextView make = work.findViewById(R.id.btn_make);
        waitFor(() -> make.getText().toString().contains("3"));
        click(make);
        RecyclerView log = popup().findViewById(R.id.marqueeView);
        waitFor(() -> count(log) == 2);
        // The first row must show the inserted giver's name even though that giver has no avatar.
        assertTrue(text(log.getChildAt(0), R.id.tvDesc).startsWith("李雷"));
    }

    @Test
    public void giftCountTakesPlusAfterItIsCleared() throws Exception {
        Dialog gift = openGift(Robolectric.buildActivity(ArtWorksDetailActivity.class,
                ArtWorksDetailActivity.newIntent(context, "101", 1)).setup().get());
        EditText count = gift.findViewById(R.id.edit);
        count.setText("");
        // With the count field empty, the plus button must start from nothing and give "1".
        click(gift.findViewById(R.id.tvAdd));
        assertEquals("1", text(count));
    }

    @Test
    public void uploadFillsFromTheDraftSavesItAndSendsTheWork() throws Exception {
        // Status 3 is passed to the painting upload screen; with it the draft for activity 1 is
        // loaded into the form.
        PaintingUpActivity up = Robolectric.buildActivity(PaintingUpActivity.class,
                ArtActivityUpActivity.createIntentWithStatus(context, 1, "1", 3)).setup().get();
        EditText title = up.findViewById(R.id.edit_title);
        waitFor(() -> "我的草稿".contentEquals(title.getText()));
        assertEquals("我的草稿", text(title));
        // a video (type 1) whose category is the third, lyrics only
        assertEquals("只上传作词", text(up, R.id.tvType));
        // Tapping the description opens the rich-text editor, whose saved text is then shown back
        // in the field.
        click(up.findViewById(R.id.edit_desc));
        ARE_DefaultToolbarActivity editor = nextScreen(up, ARE_DefaultToolbarActivity.class);
        type(editor, R.id.arEditText, "新的介绍");
        click(findText(editor.getWindow().getDecorView(), "保存"));
        assertTrue(editor.isFinishing());
        assertEquals("新的介绍", text(up, R.id.edit_desc).trim());
        click(up.findViewById(R.id.save_works));
        waitFor(() -> backend.collection("art_drafts_saved").size() == 1);
        assertEquals("我的草稿", backend.collection("art_drafts_saved").get(0).get("product_name").getAsString());
        // The stored product_detail is HTML, so it is parsed back to plain text before comparing
        // it with the text typed in the editor.
        assertEquals("新的介绍", Html.fromHtml(backend.collection("art_drafts_saved").get(0).get("product_detail").getAsString(), 0).toString().trim());
        // The draft's type, "1" in the fixture, is sent as a number, while product_type stays the
        // string "2".
        assertEquals(1, backend.collection("art_drafts_saved").get(0).get("type").getAsInt());
        assertEquals("2", backend.collection("art_drafts_saved").get(0).get("product_type").getAsString());
        // Only the title changes before submitting, so the sent work carries the new name and the
        // draft record above keeps the old one.
        title.setText("我的作品");
        click(up.findViewById(R.id.btn_works_submit));
        waitFor(() -> backend.collection("art_works_sent").size() == 1);
        assertEquals("我的作品", backend.collection("art_works_sent").get(0).get("product_name").getAsString());
        waitFor(up::isFinishing);
        assertTrue(up.isFinishing());
    }

    @Test
    public void uploadRefusesAWorkWithoutTitle() throws Exception {
        PaintingUpActivity up = Robolectric.buildActivity(PaintingUpActivity.class,
                ArtActivityUpActivity.createIntent(context, 1, "1")).setup().get();
        // Submit is clicked right after setup, with the title field empty, and must toast "please
        // fill in the title" and send nothing.
        click(up.findViewById(R.id.btn_works_submit));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.collection("art_works_sent").size());
    }
}
