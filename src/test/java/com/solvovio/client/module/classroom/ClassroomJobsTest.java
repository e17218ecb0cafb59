/*
 * Each test builds one classroom screen through Robolectric and checks what it shows or what it
 * wrote back to the backend. data() supplies the seed JSON, and its top-level arrays are what
 * backend.collection reads later. setUp() puts the seeded token t1 in App.token, so requests are
 * made as user 1. Screens load after setup() returns, so every check first polls with waitFor
 * until the view or row it needs has arrived. The seed includes rows for other classes and orders,
 * so each count also shows that the screen asked with the right key.
 */
package com.solvovio.client.module.classroom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.classroom.teacher.ScanResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The classroom's jobs against the backend stand-in: play a video, a class's comments, coupons
 * for an order, and a teacher's scan of a class order.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest extends JobTest {
    /**
     * The JSON is written with single quotes and turned into real JSON by replacing every ' with a
     * double quote, so no value may contain an apostrophe. Comment 3 (class 12) and coupon 1
     * (class-11) are the rows that must be filtered out below. class_checkins starts empty, so the
     * scan test can look for exactly one new row.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'class_videos':[{'id':1,'video_id':'71','title':'《茉莉花》演唱示范','video_url':'http://media.example/v71.mp4','play_num_desc':'播放 1.2万','content':'演唱示范'},"
            + "{'id':2,'video_id':'72','title':'钢琴曲','video_url':'http://media.example/v72.mp4'}],"
            + "'class_comments':[{'id':1,'class_id':'11','username':'小李','content':'老师讲得很细'},{'id':2,'class_id':'11','username':'小张','content':'收获很大'},"
            + "{'id':3,'class_id':'12','username':'小赵','content':'别的课'}],"
            + "'order_coupons':[{'id':1,'user_id':1,'coupon_params':'class-11','user_coupon_id':5,'title':'新人券','discount_text':'10'},{'id':2,'user_id':1,'coupon_params':'class-12','user_coupon_id':7,'title':'钢琴课券','discount_text':'30'},"
            + "{'id':3,'user_id':1,'coupon_params':'class-12','user_coupon_id':8,'title':'周末券','discount_text':'15'}],"
            + "'class_checkins':[]}").replace('\'', '"');

    @Override
    protected String data() {
        // JobTest reads the seed from here, so each test class can bring its own rows.
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is static, so it is set before every activity is built. t1 maps to user_id 1,
        // who owns the seeded coupons.
        App.token = "t1";
    }

    @Test
    public void playVideoShowsTheVideo() throws Exception {
        // Video id 71 matches the first class_videos row, whose title and play count are checked.
        Activity a = Robolectric.buildActivity(PlayVideoActivityNew.class,
                PlayVideoActivityNew.createIntent(context, "71", "")).setup().get();
        // The details arrive after setup() returns, so the title is polled until it is filled.
        waitFor(() -> text(a, R.id.tv_title).length() > 0);
        assertEquals("《茉莉花》演唱示范", text(a, R.id.tv_title));
        assertEquals("播放 1.2万", text(a, R.id.tv_play_num));
    }

    @Test
    public void classCommentsAreThoseOfTheClass() throws Exception {
        // Class 11 owns two of the three seeded comments.
        Activity a = Robolectric.buildActivity(PlayClassCommentActivity.class,
                new Intent(context, PlayClassCommentActivity.class).putExtra("class_id", "11")).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // This waits for at least two rows rather than exactly two, so an unfiltered third row
        // would still make the next assertion fail.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() >= 2);
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void couponsForAnOrderAreListed() throws Exception {
        // class-12 matches coupons 2 and 3 of user 1, while coupon 1 belongs to class-11.
        Activity a = Robolectric.buildActivity(DiscountCouponActivity.class,
                new Intent(context, DiscountCouponActivity.class).putExtra("coupon_params", "class-12")).setup().get();
        LinearLayout coupons = a.findViewById(R.id.ll_discount_coupon);
        // The test counts one child view per coupon in the LinearLayout.
        waitFor(() -> coupons.getChildCount() >= 2);
        // the asked order's own coupons only
        assertEquals(2, coupons.getChildCount());
    }

    @Test
    public void scannedOrderIsConfirmedOrRefusedWhenEmpty() throws Exception {
        // With an empty order, the refusal toast is read straight after the click with no wait, so
        // the check has to happen on the main thread before any request.
        Activity empty = Robolectric.buildActivity(ScanResultActivity.class,
                ScanResultActivity.newIntent(context, "", "")).setup().get();
        click(empty.findViewById(R.id.btn_submit));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());

        Activity a = Robolectric.buildActivity(ScanResultActivity.class,
                ScanResultActivity.newIntent(context, "901", "KC1")).setup().get();
        click(a.findViewById(R.id.btn_submit));
        // This waits for the field as well as the row, so the get("order_num") below cannot land
        // on a row that lacks it.
        waitFor(() -> backend.collection("class_checkins").size() == 1 && backend.collection("class_checkins").get(0).has("order_num"));
        assertEquals("KC1", backend.collection("class_checkins").get(0).get("order_num").getAsString());
        // The status text changes only after the check-in response, which is why it has its own
        // wait.
        waitFor(() -> text(a, R.id.tv_status).equals("已确认到课"));
        assertEquals("已确认到课", text(a, R.id.tv_status));
    }
}
