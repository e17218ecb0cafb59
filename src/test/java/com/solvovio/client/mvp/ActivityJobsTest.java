/*
 * Exercises the art-activity screens under Robolectric, against activity, detail and welfare data
 * supplied through data(). Each test builds one screen, waits for its lists to fill, then checks
 * the rows and the intent the next screen is started with. The detail test runs two activities
 * that differ in their action button: one leads to the sign-up screen, the other to a rules page
 * whose agree button opens the upload screen. The welfare test checks the banner strip that sits
 * in the list's first row and a module's link.
 */
package com.solvovio.client.mvp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.mvp.activity.view.activity.ActivityListActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityDetailActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityUpActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivtiySignUpActivity;
import com.solvovio.client.mvp.welfare.view.activity.WelfareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Art activities against the backend stand-in: the list, an activity's detail with its rules,
 * sign-up and upload rules, and the welfare list.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest extends JobTest {
    /**
     * Shared schedule fragment, spliced into both detail records: it has an active stage with its
     * offset text and a list of two stages, which is what the stage list is expected to count.
     */
    static final String PERIOD = "'period':{'active':{'activity_schedule_type':'1','activity_schedule_name':'报名',"
            + "'activity_schedule_start_time':'2030-05-01 00:00:00','activity_schedule_end_time':'2030-06-30 23:59:59','offset':'距初赛还有30天'},"
            + "'list':[{'activity_schedule_type':'1','activity_schedule_name':'报名'},{'activity_schedule_type':'2','activity_schedule_name':'初赛'}]},";
    /**
     * The fixture is written with single quotes and turned into JSON by the replace at the end, so
     * no value in it can hold an apostrophe.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000'}],'tokens':[{'token':'t1','user_id':1}],"
            + "'art_activities':[{'id':1,'activity_id':1,'activity_name':'第一届老年声乐大赛','activity_cover':'http://127.0.0.1/p.jpg'},"
            + "{'id':2,'activity_id':2,'activity_name':'书画作品展','activity_cover':'http://127.0.0.1/p.jpg'}],"
            + "'art_activity_details':[{'id':1,'activity':{'id':'1','activity_name':'第一届老年声乐大赛','activity_img':'http://127.0.0.1/p.jpg',"
            + "'activity_rule':'http://127.0.0.1/rule','activity_desc':'http://127.0.0.1/desc'}," + PERIOD
            + "'button':{'status':1,'text':'立即报名','to':'book'},'module':[{'module_name':'参赛作品','module_content':'<p>作品</p>',"
            + "'list':[{'id':'101','activity_id':'1','product_name':'我和我的祖国','picture_address':'http://127.0.0.1/p.jpg'}]}]},"
            + "{'id':2,'activity':{'id':'2','activity_name':'书画作品展','activity_img':'http://127.0.0.1/p.jpg','activity_desc':'http://127.0.0.1/desc2'},"
            + PERIOD + "'button':{'status':2,'text':'上传作品','to':'deal'},'module':[]}],"
            + "'welfare_banners':[{'id':1,'banner_url':'http://127.0.0.1/b.jpg','link_url':'http://127.0.0.1/w1','title':'公益演出'},"
            + "{'id':2,'banner_url':'http://127.0.0.1/b.jpg','link_url':'http://127.0.0.1/w2','title':'免费课堂'}],"
            + "'welfare_modules':[{'id':1,'title':'公益演出票','icon_url':'http://127.0.0.1/i.jpg','link_url':'http://127.0.0.1/tickets'},"
            + "{'id':2,'title':'免费艺术课','icon_url':'http://127.0.0.1/i.jpg','link_url':'http://127.0.0.1/classes'}]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() {
        // "t1" is the one token in the fixture, and it belongs to user 1.
        App.token = "t1";
    }

    @Test
    public void theListOpensAnActivity() throws Exception {
        // Only two activities are seeded, so the list is awaited at a count of 2.
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        assertEquals("书画作品展", text(row(rows, 1), R.id.tv_collect_title));
        click(row(rows, 1));
        // The clicked row is the second activity, so the detail screen must be started with a long
        // activity_id of 2; the 0 default would show that the extra is missing.
        assertEquals(2, next(list, ArtActivityDetailActivity.class).getLongExtra("activity_id", 0));
    }

    @Test
    public void theListLoadsItsLastPage() throws Exception {
        // Adds activities 3 to 11, for eleven in all with the two seeded ones.
        for (int i = 3; i <= 11; i++) {
            backend.collection("art_activities").add(com.google.gson.JsonParser.parseString(
                    "{\"id\":" + i + ",\"activity_id\":" + i + ",\"activity_name\":\"活动" + i + "\"}").getAsJsonObject());
        }
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Of the eleven activities only ten arrive at first, so the eleventh has to come from a
        // further load.
        waitFor(() -> count(rows) == 10);
        // Asking for the row at index 10, one past the ten shown, is followed by waiting for a
        // count of 11.
        row(rows, 10);
        waitFor(() -> count(rows) == 11);
        assertEquals("活动11", text(row(rows, 10), R.id.tv_collect_title));
    }

    @Test
    public void aDetailShowsStagesAndWorksAndOpensRulesSignUpAndUploadRules() throws Exception {
        ArtActivityDetailActivity detail = Robolectric.buildActivity(ArtActivityDetailActivity.class,
                ArtActivityDetailActivity.createIntent(context, 1)).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "第一届老年声乐大赛".contentEquals(title.getText()));
        // The two stages come from the PERIOD list and the one work from the module's list.
        assertEquals(2, count(detail.findViewById(R.id.rvStage)));
        assertEquals(1, count(detail.findViewById(R.id.rv_works)));
        assertEquals("距初赛还有30天", text(detail, R.id.tvNextDay));
        // Tapping the rules link opens the web screen with the activity_rule url; activity 2 has
        // no such url.
        click(detail.findViewById(R.id.tv_activty));
        assertEquals("http://127.0.0.1/rule", next(detail, WebActivity.class).getStringExtra("url"));
        // Activity 1's button has status 1 and goes to "book", which must lead to the sign-up
        // form.
        click(detail.findViewById(R.id.btn_works_submit));
        next(detail, ArtActivtiySignUpActivity.class);

        // Activity 2's button has status 2, an upload label and goes to "deal", so it leads to a
        // rules page before the upload screen.
        ArtActivityDetailActivity paint = Robolectric.buildActivity(ArtActivityDetailActivity.class,
                ArtActivityDetailActivity.createIntent(context, 2)).setup().get();
        TextView button = paint.findViewById(R.id.btn_works_submit);
        waitFor(() -> "上传作品".contentEquals(button.getText()));
        click(button);
        // The rules screen is built from the intent the detail started, so its agree button can be
        // checked and clicked.
        Web2Activity rules = Robolectric.buildActivity(Web2Activity.class, next(paint, Web2Activity.class)).setup().get();
        View agree = rules.findViewById(R.id.btnAgree);
        assertEquals(View.VISIBLE, agree.getVisibility());
        click(agree);
        // The upload screen gets the same activity_id, 2, that the detail was opened with.
        assertEquals(2, next(rules, ArtActivityUpActivity.class).getLongExtra("activity_id", 0));
    }

    @Test
    public void theWelfareListOpensAWelfare() throws Exception {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        RecyclerView list = welfare.findViewById(R.id.recyclerView);
        // The awaited count of 2 matches the two welfare modules.
        waitFor(() -> count(list) == 2);
        assertEquals("公益演出票", text(row(list, 1), R.id.tv_title));
        // Row 0 holds the banner strip as its first child, a nested RecyclerView that should fill
        // with the two banners.
        RecyclerView banners = (RecyclerView) ((android.view.ViewGroup) row(list, 0)).getChildAt(0);
        waitFor(() -> count(banners) == 2);
        assertEquals(2, count(banners));
        // With the banners at position 0, row 2 is the second module, so its link_url is the url
        // passed on.
        click(row(list, 2));
        assertEquals("http://127.0.0.1/classes", next(welfare, WebActivity.class).getStringExtra("url"));
    }
}
