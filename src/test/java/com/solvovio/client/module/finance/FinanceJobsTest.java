/*
 * Exercises the crowdfunding screens under Robolectric against the backend built from DATA. The
 * flows are: a supporter gives without a reward, a reward plus freight is priced, a teacher adds a
 * reward, a teacher posts a project and publishes it, an express company is picked, a project's
 * detail takes a like and a comment, and a supporter's record is shipped. Where a flow goes on to
 * the next screen, the test takes the started intent with next and builds that activity itself,
 * and the express picker's result is fed back by hand with receiveResult. setUp logs in as user 1
 * both by token and by saving USER through UserManager; one test replaces the saved user with the
 * project's owner.
 */
package com.solvovio.client.module.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.finance.teacher.AddPayBackActivity;
import com.solvovio.client.module.finance.teacher.EmsActivity;
import com.solvovio.client.module.finance.teacher.FinanceFinishActivity;
import com.solvovio.client.module.finance.teacher.FinanceListActivity;
import com.solvovio.client.module.finance.teacher.PayBackActivity;
import com.solvovio.client.module.finance.teacher.PayBackHistoryActivity;
import com.solvovio.client.module.finance.teacher.PayBackHistoryDetailActivity;
import com.solvovio.client.module.finance.teacher.PostFinanceActivity;
import com.solvovio.client.module.finance.teacher.SendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Crowdfunding: support without a reward (then pay), a teacher's rewards, the express company to
 * ship with.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest extends JobTest {
    /**
     * User 1, the logged-in supporter, kept as its own string so that DATA and setUp share one
     * record.
     */
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\",\"username\":\"李明\",\"avatar\":\"http://127.0.0.1/a.jpg\"}";
    /**
     * replace applies only to the parenthesized, single-quoted part; the first collections are
     * already in double quotes. Crowd 1, owned by user 2, is under way, and crowd 2 waits for
     * audit. Paybacks 11 and 12 point at crowd_funding_id 3, the id the next posted project
     * receives. Support history holds one record awaiting shipment with payId 7 and one completed
     * record of type 0.
     */
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"finance_orders\":[],"
            + "\"express\":[{\"id\":1,\"express_name\":\"顺丰速运\"},{\"id\":2,\"express_name\":\"中通快递\"}],"
            + ("'crowds':[{'id':'1','user_id':2,'project_name':'原创专辑众筹','target_amount':'20000','raise_amount':'8600','status':'AUDIT',"
            + "'end_date':'2030-12-31','comment_total':2,'images':['http://127.0.0.1/c.jpg'],'teacher':{'user_id':2,'teacher_name':'王老师','avatar':'http://127.0.0.1/a.jpg'}},"
            + "{'id':'2','project_name':'少儿合唱团巡演','target_amount':'50000','raise_amount':'0','status':'WAIT_AUDIT','end_date':'2030-12-31','images':[]}],"
            + "'comments':[{'id':1,'themeId':'1','themeType':'CROWD','content':'支持老师的新专辑！','like_total':1,'user':{'username':'张华','avatar':'http://127.0.0.1/a.jpg'},'replays':[]},"
            + "{'id':2,'themeId':'1','themeType':'CROWD','content':'期待发行。','like_total':0,'user':{'username':'赵敏','avatar':'http://127.0.0.1/a.jpg'},'replays':[]}],"
            + "'crowd_totals':[{'id':1,'crowd_total':'3','success_crowd_total':'1'}],'support_records':[{'id':1,'crowd_id':'1','people_total':'43','money_total':'8600'},"
            + "{'id':2,'crowd_id':'2','people_total':'60','money_total':'12000'}],"
            + "'support_history':[{'id':1,'crowdId':'1','type':1,'payId':7,'username':'李明','avatar':'http://127.0.0.1/a.jpg','amount_total':'98','created_at':'2024-06-01 10:20:00','trace_status':'WAIT_SEND','is_address':1,'pay_type':'local'},"
            + "{'id':2,'crowdId':'1','type':0,'payId':8,'username':'张华','avatar':'http://127.0.0.1/a.jpg','amount_total':'50','created_at':'2024-06-03 09:00:00','trace_status':'COMPLETE','pay_type':'wechat'}],"
            + "'paybacks':[{'id':'1','crowd_funding_id':'1','title':'签名专辑一张','amount':'98','person':100,'support':20},"
            + "{'id':'11','crowd_funding_id':'3','title':'无私支持','amount':'1','images':['http://127.0.0.1/c.jpg']},"
            + "{'id':'12','crowd_funding_id':'3','title':'公益证书','amount':'50','images':['http://127.0.0.1/c.jpg']}]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // good is the token DATA maps to user 1.
        App.token = "good";
        // Screens that read the saved user see user 1; aSupportersRecordIsShippedByExpress later
        // overwrites it.
        UserManager.saveUser(new Gson().fromJson(USER, UserBean.class));
    }

    @Test
    public void supportWithoutRewardChecksTheSumThenOrdersAndPays() throws Exception {
        Intent intent = SelflessActivity.newIntent(RuntimeEnvironment.getApplication(), "1");
        SelflessActivity screen = Robolectric.buildActivity(SelflessActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_money)).setText("0");
        // A sum of 0 is refused with a toast and the screen stays open.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的支持金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_money)).setText("50");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        // With a valid sum and phone, submit creates one finance order in WAIT_PAY, closes the
        // screen and starts PayActivity with trace number CF20241.
        click(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        assertEquals(1, backend.collection("finance_orders").size());
        assertEquals("WAIT_PAY", backend.collection("finance_orders").get(0).get("task_status").getAsString());
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CF20241", pay.getStringExtra("trace_no"));
    }

    @Test
    public void aRewardWithFreightIsPaidAtItsExactTotal() throws Exception {
        // Reward 1 is changed to 49.9 before loading, so the total with freight is 49.9 + 8.2 =
        // 58.1. That value must appear exactly on screen and in the price extra, not as a long
        // binary fraction.
        backend.collection("paybacks").get(0).addProperty("amount", "49.9");
        // Only id, freight and is_address are set on the project handed to the reward list.
        FinanceBean project = new Gson().fromJson("{\"id\":\"1\",\"freight\":\"8.2\",\"is_address\":0}", FinanceBean.class);
        PayBackListActivity rewards = Robolectric.buildActivity(PayBackListActivity.class,
                PayBackListActivity.newIntent(RuntimeEnvironment.getApplication(), "1", project)).setup().get();
        RecyclerView list = rewards.findViewById(R.id.recyclerView);
        // Reward 1 is the only payback of crowd 1, hence one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        FinanceOrderActivity order = nextScreen(rewards, FinanceOrderActivity.class);
        assertEquals("¥ 58.1", text(order, R.id.tv_money_sum_all));
        click(order.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals("58.1", next(order, PayActivity.class).getStringExtra("price"));
    }

    @Test
    public void aTeacherAddsAReward() throws Exception {
        // Opens the form for project 1 with no existing reward passed.
        Intent intent = AddPayBackActivity.createIntent(RuntimeEnvironment.getApplication(), null, "1");
        AddPayBackActivity screen = Robolectric.buildActivity(AddPayBackActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_money)).setText("298");
        ((EditText) screen.findViewById(R.id.et_title)).setText("专辑+门票");
        ((EditText) screen.findViewById(R.id.et_desc)).setText("签名专辑及首发演出门票");
        click(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        // Three paybacks are seeded, so the new reward is the fourth, at index 3.
        assertEquals(4, backend.collection("paybacks").size());
        assertEquals("专辑+门票", backend.collection("paybacks").get(3).get("title").getAsString());
    }

    @Test
    public void theExpressCompanyIsPickedFromTheList() throws Exception {
        EmsActivity screen = Robolectric.buildActivity(EmsActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Picking row 1 finishes with result code 1 and the chosen company as JSON in the data
        // extra.
        click(row(list, 1));
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("中通快递", new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("data"),
                com.solvovio.client.bean.Bean.class).express_name);
    }

    @Test
    public void aProjectsDetailTakesALikeAndAComment() throws Exception {
        FinanceDetailActivity screen = Robolectric.buildActivity(FinanceDetailActivity.class,
                FinanceDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // Three rows: the project header at 0 followed by its two comments.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("原创专辑众筹", text(row(list, 0).findViewById(R.id.tv_title)));
        // Liking the first comment, seeded with like_total 1, records one like and shows 2.
        click(row(list, 1).findViewById(R.id.btn_zan));
        waitFor(() -> backend.collection("comment_likes").size() == 1);
        assertEquals("赞｜2", text(row(list, 1).findViewById(R.id.btn_zan)));
        // The header's comment button opens the input; text under five characters is refused with
        // a toast.
        click(row(list, 0).findViewById(R.id.btn_comment));
        type(screen, R.id.et_info, "好");
        click(screen.findViewById(R.id.btn_send));
        assertEquals("评论内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_info, "老师加油，等专辑！");
        click(screen.findViewById(R.id.btn_send));
        // The new comment becomes the third in comments, raises the header's count to 3 and grows
        // the list to four rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("老师加油，等专辑！", backend.collection("comments").get(2).get("content").getAsString());
        assertEquals("评价（3）", text(row(list, 0).findViewById(R.id.tv_comment_count)));
    }

    @Test
    public void aTeacherPostsAProjectWithItsRewardsAndPublishesIt() throws Exception {
        // Built with no intent; tv_num1 shows crowd_total 3 from crowd_totals.
        MyFinanceActivity mine = Robolectric.buildActivity(MyFinanceActivity.class).setup().get();
        waitFor(() -> "3".equals(text(mine.findViewById(R.id.tv_num1))));
        click(mine.findViewById(R.id.btn_finance));
        // next hands back the intent the button started, and the test builds that screen itself.
        FinanceListActivity projects = Robolectric.buildActivity(FinanceListActivity.class,
                next(mine, FinanceListActivity.class)).setup().get();
        RecyclerView list = projects.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Row 0 shows crowd 2's name, not crowd 1's.
        assertEquals("少儿合唱团巡演", text(row(list, 0).findViewById(R.id.tv_title)));

        click(mine.findViewById(R.id.btn_finance_post));
        PostFinanceActivity post = Robolectric.buildActivity(PostFinanceActivity.class,
                next(mine, PostFinanceActivity.class)).setup().get();
        // type takes id and text pairs, filling several fields in one call.
        type(post, R.id.et_title, "古琴公益课堂", R.id.et_money, "20000", R.id.et_info, "为社区老人开古琴课");
        click(post.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
        // the new project is kept with the others, under the next id
        assertEquals("古琴公益课堂", backend.collection("crowds").get(2).get("project_name").getAsString());
        // Crowds 1 and 2 are seeded, so the posted project is stored third with id 3, which ties
        // it to paybacks 11 and 12.
        assertEquals(3, backend.collection("crowds").get(2).get("id").getAsInt());
        PayBackActivity rewards = Robolectric.buildActivity(PayBackActivity.class,
                next(post, PayBackActivity.class)).setup().get();
        next(rewards, AddPayBackActivity.class);
        RecyclerView rows = rewards.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("公益证书", text(row(rows, 0).findViewById(R.id.tv_title)));
        // Submitting the reward list sets crowd 3 to WAIT_AUDIT, closes the screen and starts the
        // finish screen.
        click(rewards.findViewById(R.id.btn_submit));
        waitFor(rewards::isFinishing);
        assertEquals("WAIT_AUDIT", backend.collection("crowds").get(2).get("status").getAsString());
        FinanceFinishActivity done = Robolectric.buildActivity(FinanceFinishActivity.class,
                next(rewards, FinanceFinishActivity.class)).setup().get();
        assertEquals("你的众筹项目已提交，等待平台审核", text(done.findViewById(R.id.tv_tips)));
    }

    @Test
    public void aSupportersRecordIsShippedByExpress() throws Exception {
        // The owning teacher's menu on a raising project leads to its supporters.
        App.isTeacher = true;
        // user_id 2 matches crowd 1's owner, and together with App.isTeacher this shows the
        // owner's menu.
        UserManager.saveUser(new Gson().fromJson("{\"user_id\":2,\"username\":\"王老师\"}", UserBean.class));
        FinanceDetailActivity project = Robolectric.buildActivity(FinanceDetailActivity.class,
                FinanceDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        waitFor(() -> count(project, R.id.swipe_target) == 3);
        click(project.findViewById(R.id.btn_right));
        // The menu is a popup window, so it is found through the application's latest popup; its
        // edit entry is hidden here.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_edit).getVisibility());
        click(menu.findViewById(R.id.btn_history));
        PayBackHistoryActivity history = Robolectric.buildActivity(PayBackHistoryActivity.class,
                next(project, PayBackHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.swipe_target);
        // Waits for both records and for people_total 43, crowd 1's row in support_records.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "43".equals(text(history.findViewById(R.id.tv_num1))));
        // Row 1 is the type 0 record and shows the no-reward label.
        assertEquals("无私支持", text(row(list, 1).findViewById(R.id.tv_status)));
        click(row(list, 0));
        PayBackHistoryDetailActivity detail = Robolectric.buildActivity(PayBackHistoryDetailActivity.class,
                next(history, PayBackHistoryDetailActivity.class)).setup().get();
        // Record 1 is WAIT_SEND and is shown as not shipped.
        assertEquals("未发货", text(detail.findViewById(R.id.tv_status)));
        click(detail.findViewById(R.id.btn_send));
        SendActivity send = Robolectric.buildActivity(SendActivity.class, next(detail, SendActivity.class)).setup().get();
        click(send.findViewById(R.id.tv_level));
        // EmsActivity is never built here, so its result is delivered by hand with result code 1
        // and the same JSON shape it returns.
        shadowOf(send).receiveResult(next(send, EmsActivity.class), 1,
                new Intent().putExtra("data", "{\"id\":2,\"express_name\":\"中通快递\"}"));
        assertEquals("中通快递", text(send.findViewById(R.id.tv_level)));
        type(send, R.id.et_num, "ZT10086");
        click(send.findViewById(R.id.btn_send));
        waitFor(send::isFinishing);
        // The shipment names the record's payId 7, company id 2 from the picked result and the
        // typed tracking number.
        com.google.gson.JsonObject shipment = backend.collection("shipments").get(0);
        assertEquals(7, shipment.get("payId").getAsInt());
        assertEquals(2, shipment.get("express_company_id").getAsInt());
        assertEquals("ZT10086", shipment.get("express_num").getAsString());
        // another project's supporters have their own totals
        PayBackHistoryActivity other = Robolectric.buildActivity(PayBackHistoryActivity.class,
                PayBackHistoryActivity.createIntent(context, "2")).setup().get();
        // Crowd 2 reads people_total 60 from its own support_records row.
        waitFor(() -> "60".equals(text(other.findViewById(R.id.tv_num1))));
        assertEquals("60", text(other.findViewById(R.id.tv_num1)));
    }
}
