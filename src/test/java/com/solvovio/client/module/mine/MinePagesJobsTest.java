/*
 * Walks through more "mine" screens under Robolectric. Each test builds an activity, waits for its
 * asynchronous load, then follows a click by rebuilding the next screen from the intent that was
 * started. setUp sets the token and saves USER through UserManager, so screens that read the local
 * user and screens that ask the backend see the same user 1. tearDown clears the static teacher
 * flags in App so they do not carry into later tests. The payment tests end on the "支付失败" toast,
 * with the new order's order_status left at 1.
 */
package com.solvovio.client.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.common.PayActivity;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.module.mine.account.TradeRecordActivity;
import com.solvovio.client.module.mine.collection.CollectionActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateListActivity;
import com.solvovio.client.module.mine.order.OrderDetailClassActivity;
import com.solvovio.client.module.mine.order.OrderDetailCrowdFundingActivity;
import com.solvovio.client.module.mine.order.OrderHomeActivity;
import com.solvovio.client.module.mine.vip.AmbassadorActivity;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.mine.vip.VipPayActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.module.pay.PayActivity_Ambassador;
import com.solvovio.client.module.teacher.mine.TeacherMineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * My page's other areas: the VIP centre and the ambassador purchase (both stay unpaid), favourites,
 * the orders hub, the account and its trade records, and the teacher's tab with its gifts, older
 * messages and evaluation lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinePagesJobsTest extends JobTest {
    /**
     * The text uses single quotes so it can sit inside Java strings, and every use replaces them
     * with double quotes before parsing. audit_status 3 is the value that the teacher test later
     * shows as 认证老师. The two recharge options have ids 1 and 2.
     */
    static final String USER = "{'id':1,'user_id':1,'mobile':'13800138000','password':'123456','username':'李明','audit_status':3,"
            + "'balance':'120.00','balance_text':'¥120.00','recharges':[{'id':1,'price':'50','price_text':'50元'},{'id':2,'price':'100','price_text':'100元'}]}";
    /**
     * The gift list has 2 explicit gifts plus 9 copies without ids, 11 in all. Their values add up
     * to 6 + 60 + 9 × 6 = 120.00, which the gift screen's header must show. Two orders are seeded,
     * so any order a test creates lands at index 2.
     */
    static final String DATA = ("{'users':[" + USER + "],'tokens':[{'token':'good','user_id':1}],"
            + "'vip_pages':[{'id':1,'vip_info':{'user_text':'李明，欢迎来到会员中心','vip_status_text':'您还不是会员'},'btn_text':'开通会员'}],"
            + "'vip_card_pages':[{'id':1,'user':{'welcome_text':'开通会员享特权'},'vip_cards':[{'title':'月卡','card_price':'30','card_price_text':'¥30','order_type':'vip','goods_id':'101','model_id':'1'},"
            + "{'title':'年卡','card_price':'298','card_price_text':'¥298','order_type':'vip','goods_id':'102','model_id':'2'}]}],"
            + "'ambassador_pages':[{'id':1,'url':'http://app.example/ambassador','price_text':'¥99.00','join_num':'1024'}],"
            + "'pay_ways':[{'id':1,'type':'balance','tip1':'账户余额'}],"
            + "'orders':[{'id':1,'user_id':1,'order_num':'DD1001','order_type':1,'goods_name':'少儿钢琴启蒙','price_text':'¥199.00','status_text':'已付款'},"
            + "{'id':2,'user_id':1,'order_num':'ZC1003','order_type':3,'goods_name':'原创音乐剧众筹','price_text':'¥50.00','status_text':'已付款'}],"
            + "'order_details':[{'id':1,'order_num':'ZC1003','order_type':3,'order_status':2,'order_status_text':'已付款','order_price':'50.00','buy_time':'1685584800',"
            + "'order_goods_info':{'goods_id':'3','goods_name':'原创音乐剧众筹','goods_img':'','sponsor_info':{'sponsor_name':'星光剧团'}}}],"
            + "'likes':[{'id':1,'user_id':1,'big_type':1001,'course_id':'5','course_title':'少儿钢琴启蒙','discount_items':[],'tag_texts':[]},"
            + "{'id':2,'user_id':1,'big_type':1001,'course_id':'6','course_title':'硬笔书法入门','discount_items':[],'tag_texts':[]}],"
            + "'trades':[{'id':1,'user_id':1,'type':'pay','title':'2023年6月','children':[{'title':'购买课程','value':'-199.00'}]},"
            + "{'id':2,'user_id':1,'type':'income','title':'2023年6月','children':[{'title':'充值','value':'+100.00'}]},"
            + "{'id':3,'user_id':1,'type':'pay','title':'2023年5月','children':[{'title':'购买会员','value':'-30.00'}]}],"
            + "'gift_lists':[{'id':1,'teacher_id':1,'gift_name':'鲜花','gift_price':'6.00','username':'李明','buy_time':1714550400},"
            + "{'id':2,'teacher_id':1,'gift_name':'奖杯','gift_price':'60.00','username':'张华','buy_time':1714464000},"
            + String.join(",", java.util.Collections.nCopies(9, "{'teacher_id':1,'gift_name':'鲜花','gift_price':'6.00','username':'王芳','buy_time':1714377600}")) + "],"
            + "'teacher_messages':[{'id':1,'type':2,'message_type':3,'message_title':'课程提醒','message_content':'明天上课','created_at':'05-01'},"
            + "{'id':2,'type':2,'message_type':3,'message_title':'审核通过','message_content':'资料已通过','created_at':'05-02'},"
            + "{'id':3,'type':1,'message_type':3,'message_title':'学生消息','message_content':'x','created_at':'05-03'}],"
            + "'user_evaluations':[{'id':1,'user_id':1,'list_category':'wait','item_style':2,'title':'少儿钢琴启蒙','desc':'第1课'},"
            + "{'id':2,'user_id':1,'list_category':'wait','item_style':2,'title':'硬笔书法入门','desc':'第2课'},"
            + "{'id':3,'user_id':1,'list_category':'received','username':'王同学','content':'讲得很好','star':'5','item':{'item_style':2,'title':'少儿钢琴启蒙'}}]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.token = "good";
        // The user is saved locally before any screen is built, because some screens read the
        // stored user instead of asking the backend.
        UserManager.saveUser(new Gson().fromJson(USER.replace('\'', '"'), UserBean.class));
    }

    @After
    public void tearDown() {
        // These App flags are static and survive between tests in the same JVM, so both are reset
        // after each test.
        App.isTeacher = false;
        App.isTeacherPass = false;
    }

    /** The intent of the next activity the screen started (JobTest.next gives its class name). */
    static Intent nextIntent(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, whereas
        // peekNextStartedActivity leaves it in place.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aVipCardIsOrderedAndStaysUnpaid() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The texts come from the vip_pages record once the page has loaded.
        waitFor(() -> "您还不是会员".equals(text(vip, R.id.tv_card_text)));
        assertEquals("开通会员", text(vip, R.id.tv_commit));
        click(vip.findViewById(R.id.tv_commit));
        Intent payIntent = nextIntent(vip);
        assertEquals(VipPayActivity.class.getName(), payIntent.getComponent().getClassName());

        VipPayActivity cards = Robolectric.buildActivity(VipPayActivity.class, payIntent).setup().get();
        // vip_card_pages offers two cards, the month card and the year card.
        waitFor(() -> count(cards.getWindow().getDecorView(), R.id.rv_card) == 2);
        // Committing without choosing a card orders the first one, whose goods_id "101" is checked
        // below.
        click(cards.findViewById(R.id.tv_commit));
        // The order count grows from the two seeded orders to 3.
        waitFor(() -> backend.collection("orders").size() == 3);
        JsonObject order = backend.collection("orders").get(2);
        assertEquals("101", order.get("goods_id").getAsString());
        // peek polls without taking the intent off the queue, so nextIntent can still take it
        // afterwards.
        waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        Intent pay = nextIntent(cards);
        assertEquals(PayActivityNew.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("order_num").getAsString(), pay.getStringExtra("order_num"));

        PayActivityNew payScreen = Robolectric.buildActivity(PayActivityNew.class, pay).setup().get();
        ViewGroup ways = payScreen.findViewById(R.id.ll_pay);
        // Only one pay way is seeded, so the pay screen shows one option.
        waitFor(() -> ways.getChildCount() == 1);
        assertEquals(1, ways.getChildCount());
        // The month card's card_price "30" is shown with two decimals.
        assertEquals("¥30.00", text(payScreen, R.id.tv_price));
        click(payScreen.findViewById(R.id.btn_submit));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(payScreen.isFinishing());
        // After the payment fails, the screen stays open and the order is still at status 1.
        assertEquals(1, backend.collection("orders").get(2).get("order_status").getAsInt());
    }

    @Test
    public void anAmbassadorOrderStaysUnpaid() throws Exception {
        AmbassadorActivity page = Robolectric.buildActivity(AmbassadorActivity.class).setup().get();
        // The page has loaded once its price text appears.
        waitFor(() -> "¥99.00".equals(text(page, R.id.tvPrice)));
        click(page.findViewById(R.id.btnImmediatelyJoin));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = nextIntent(page);
        assertEquals(PayActivity_Ambassador.class.getName(), pay.getComponent().getClassName());
        JsonObject order = backend.collection("orders").get(2);
        // The stored price is the number taken from "¥99.00", compared within 0.001.
        assertEquals(99.0, order.get("price_text").getAsDouble(), 0.001);
        assertEquals(order.get("order_num").getAsString(), pay.getStringExtra("order_num"));

        PayActivity_Ambassador payScreen = Robolectric.buildActivity(PayActivity_Ambassador.class, pay).setup().get();
        ViewGroup ways = payScreen.findViewById(R.id.ll_pay);
        waitFor(() -> ways.getChildCount() == 1);
        assertEquals(1, ways.getChildCount());
        click(payScreen.findViewById(R.id.btn_submit));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payScreen.isFinishing());
        assertEquals(1, backend.collection("orders").get(2).get("order_status").getAsInt());
    }

    @Test
    public void anAmbassadorPriceWithAUnitIsStillBought() throws Exception {
        // A unit suffix is added to the price text before the page loads.
        backend.collection("ambassador_pages").get(0).addProperty("price_text", "¥99.00/年");
        AmbassadorActivity page = Robolectric.buildActivity(AmbassadorActivity.class).setup().get();
        waitFor(() -> "¥99.00/年".equals(text(page, R.id.tvPrice)));
        click(page.findViewById(R.id.btnImmediatelyJoin));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PayActivity_Ambassador.class.getName(), nextIntent(page).getComponent().getClassName());
        // Even with "/年" on the end, the order still stores 99.0.
        assertEquals(99.0, backend.collection("orders").get(2).get("price_text").getAsDouble(), 0.001);
    }

    @Test
    public void favouriteCourses() throws Exception {
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The tab fragments are attached after setup returns, so the test waits until at least one
        // is present. The first one holds the courses.
        waitFor(() -> !favourites.getSupportFragmentManager().getFragments().isEmpty());
        Fragment courses = favourites.getSupportFragmentManager().getFragments().get(0);
        // user 1 has two likes, both of them courses.
        waitFor(() -> count(courses.getView(), R.id.recyclerView) == 2);
        assertEquals(2, count(courses.getView(), R.id.recyclerView));
        assertEquals("少儿钢琴启蒙", text(row(courses.getView(), R.id.recyclerView, 0), R.id.tv_title));
    }

    @Test
    public void theOrdersHubOpensAnOrdersDetail() throws Exception {
        OrderHomeActivity orders = Robolectric.buildActivity(OrderHomeActivity.class).setup().get();
        View root = orders.getWindow().getDecorView();
        // At least the two seeded orders must be listed.
        waitFor(() -> count(root, R.id.rv_order) >= 2);
        // Row 0 is DD1001, whose order_type 1 opens the class order detail.
        click(row(root, R.id.rv_order, 0));
        assertEquals(OrderDetailClassActivity.class.getName(), nextIntent(orders).getComponent().getClassName());
        Thread.sleep(1000);
        // Row 1 is ZC1003, whose order_type 3 opens the crowd-funding detail.
        click(row(root, R.id.rv_order, 1));
        Intent detailIntent = nextIntent(orders);
        assertEquals(OrderDetailCrowdFundingActivity.class.getName(), detailIntent.getComponent().getClassName());

        OrderDetailCrowdFundingActivity detail = Robolectric.buildActivity(OrderDetailCrowdFundingActivity.class, detailIntent).setup().get();
        waitFor(() -> "原创音乐剧众筹".equals(text(detail, R.id.tv_name)));
        assertEquals("已付款", text(detail, R.id.tv_order_status));
        // The detail screen shows the full-width ￥, while the order list's price_text uses ¥.
        assertEquals("￥50.00", text(detail, R.id.tv_price));
    }

    @Test
    public void theAccountRechargesOnlyAPickedAmountAndListsTrades() throws Exception {
        AccountNewActivity account = Robolectric.buildActivity(AccountNewActivity.class).setup().get();
        View root = account.getWindow().getDecorView();
        // USER carries two recharge options, and the list shows both.
        waitFor(() -> count(root, R.id.rv_recharge) == 2);
        assertEquals("¥120.00", text(account, R.id.tv_balance));
        click(account.findViewById(R.id.bt_recharge));
        // Recharging with no amount chosen is refused with a toast.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // Row 1 is the recharge option whose id is 2.
        click(row(root, R.id.rv_recharge, 1));
        click(account.findViewById(R.id.bt_recharge));
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        // The recharge order records the id of the option that was picked.
        assertEquals(2, backend.collection("recharge_orders").get(0).get("recharge_id").getAsInt());
        assertEquals(PayActivity.class.getName(), nextIntent(account).getComponent().getClassName());
        // The PayActivity intent was already taken off the queue above, so the next started intent
        // belongs to this click.
        click(account.findViewById(R.id.btn_right));
        Intent tradesIntent = nextIntent(account);
        assertEquals(TradeRecordActivity.class.getName(), tradesIntent.getComponent().getClassName());

        TradeRecordActivity trades = Robolectric.buildActivity(TradeRecordActivity.class, tradesIntent).setup().get();
        waitFor(() -> count(trades.getWindow().getDecorView(), R.id.recyclerView) >= 3);
        // Row 1 is expected to be the income trade, whose child is titled 充值.
        assertEquals("充值", text(row(trades.getWindow().getDecorView(), R.id.recyclerView, 1), R.id.tv_title));
        // 筛选 -> 收入明细: the income rows alone
        click(trades.findViewById(R.id.btn_right));
        // The filter list is in a PopupWindow, not in the activity's window, so it is reached
        // through the application shadow.
        View filters = shadowOf(trades.getApplication()).getLatestPopupWindow().getContentView();
        click(row(filters, R.id.recyclerView, 0).findViewById(R.id.cb_name));
        // Only one seeded trade has type "income", so one row remains.
        waitFor(() -> count(trades.getWindow().getDecorView(), R.id.recyclerView) == 1);
        assertEquals("充值", text(row(trades.getWindow().getDecorView(), R.id.recyclerView, 0), R.id.tv_title));
    }

    @Test
    public void theTeacherTabNeedsAnAuditedTeacherAndOpensTheGifts() throws Exception {
        // Both the stored user and the backend record are set to audit_status 2, so every source
        // the screen might read says the audit is still pending.
        UserManager.saveUser(new Gson().fromJson("{\"id\":1,\"audit_status\":2}", UserBean.class));
        backend.collection("users").get(0).addProperty("audit_status", 2);
        TeacherMineActivity host = Robolectric.buildActivity(TeacherMineActivity.class).setup().get();
        waitFor(() -> "审核中".equals(text(host, R.id.tv_id)));
        assertEquals("审核中", text(host, R.id.tv_id));
        click(host.findViewById(R.id.btn_gift));
        // While the audit is pending, the gifts button is refused with a toast.
        assertEquals("老师身份审核通过后才能使用该功能", ShadowToast.getTextOfLatestToast());

        // Only the backend record changes to 3, and the stored user keeps 2, so the 认证老师 label
        // expected below comes from the backend's answer.
        backend.collection("users").get(0).addProperty("audit_status", 3);
        TeacherMineActivity audited = Robolectric.buildActivity(TeacherMineActivity.class).setup().get();
        waitFor(() -> "认证老师".equals(text(audited, R.id.tv_id)));
        assertEquals("认证老师", text(audited, R.id.tv_id));
        assertEquals("李明", text(audited, R.id.tv_author));
        click(audited.findViewById(R.id.btn_gift));
        Intent giftIntent = nextIntent(audited);
        assertEquals(GiftActivity.class.getName(), giftIntent.getComponent().getClassName());

        // the answers come once the screen is up, as on a phone's network; page 1 is loaded once, not twice
        GiftActivity gifts;
        synchronized (backend) {
            gifts = Robolectric.buildActivity(GiftActivity.class, giftIntent).setup().get();
        }
        View list = gifts.getWindow().getDecorView();
        // A page holds ten of the eleven gifts.
        waitFor(() -> count(list, R.id.swipe_target) == 10);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // After waiting and idling, the list still holds ten rows. A second load of page 1 would
        // have added rows and made this count wrong.
        assertEquals(10, count(list, R.id.swipe_target));
        // Eleven gifts worth 120.00 is the sum worked out for DATA.
        assertEquals("共收到11件礼物，价值120.00元", text(gifts, R.id.tv_head));
        // pulling up past the last row loads the one gift left
        row(list, R.id.swipe_target, 9);
        pullUp(gifts.findViewById(R.id.swipeToLoadLayout));
        // Loading page 2 adds the one gift that was left.
        waitFor(() -> count(list, R.id.swipe_target) == 11);
        assertEquals(11, count(list, R.id.swipe_target));
    }

    @Test
    public void theTeachersOlderMessageList() throws Exception {
        // the answers come once the screen is up, as on a phone's network; page 1 is loaded once, not twice
        MsgActivity messages;
        synchronized (backend) {
            // The isTeacher extra set to true opens the message list in teacher mode.
            messages = Robolectric.buildActivity(MsgActivity.class,
                    new Intent(context, MsgActivity.class).putExtra("isTeacher", true)).setup().get();
        }
        View root = messages.getWindow().getDecorView();
        // Two of the three teacher messages have type 2, and only those two are expected in the
        // list.
        waitFor(() -> count(root, R.id.swipe_target) == 2);
        Thread.sleep(500);
        // Idling after the pause lets any late reply land before the count is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(root, R.id.swipe_target));
        // The first row is the first type-2 message.
        assertEquals("课程提醒", text(row(root, R.id.swipe_target, 0), R.id.tv_title));
    }

    @Test
    public void evaluationsToWriteAndReceived() throws Exception {
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class,
                new Intent(context, EvaluateListActivity.class).putExtra("isTeacher", true)).setup().get();
        // Both tabs, the evaluations still to write and the ones received, must be attached before
        // they are read.
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 2);
        Fragment need = list.getSupportFragmentManager().getFragments().get(0);
        Fragment received = list.getSupportFragmentManager().getFragments().get(1);
        // The data has two evaluations with list_category "wait" and one with "received".
        waitFor(() -> count(need.getView(), R.id.recyclerView) == 2 && count(received.getView(), R.id.recyclerView) == 1);
        assertEquals(2, count(need.getView(), R.id.recyclerView));
        assertEquals(1, count(received.getView(), R.id.recyclerView));
    }
}
