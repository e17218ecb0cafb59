/*
 * Drives the "mine" screens under Robolectric against the JSON records that data() hands to
 * JobTest, and checks both what the screens show and what they write back into the backend
 * collections. Each test either builds an activity or hosts a fragment. It then uses waitFor to
 * let the asynchronous load land, clicks rows or buttons as a user would, and asserts on toasts,
 * started intents and the records. setUp puts the token "good" into App.token, and that token maps
 * to user 1 in the tokens record, so every request acts for that user. The local count and row
 * helpers skip adapter headers, so a position means a record rather than an adapter slot.
 */
package com.solvovio.client.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.mine.account.CardPackageActivity;
import com.solvovio.client.module.mine.card.CardsFragment;
import com.solvovio.client.module.mine.card.CouponsFragment;
import com.solvovio.client.module.mine.card.ExChangeFragement;
import com.solvovio.client.module.mine.client.ClientActivity;
import com.solvovio.client.module.mine.client.ClientSearchActivity;
import com.solvovio.client.module.mine.data.DataActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateActivity;
import com.solvovio.client.module.mine.invite.InviteRegisterActivity;
import com.solvovio.client.module.mine.message.AuditOrTradeActivity;
import com.solvovio.client.module.mine.message.ChatActivity;
import com.solvovio.client.module.mine.message.MessageActivity;
import com.solvovio.client.module.mine.message.TradeInfoActivity;
import com.solvovio.client.module.mine.order.OrderDetailClassActivity;
import com.solvovio.client.module.mine.order.OrderRefundActivity;
import com.solvovio.client.module.mine.order.OrderRefundFlowActivity;
import com.solvovio.client.module.mine.order.OrderRefundListActivity;
import com.solvovio.client.module.mine.withdraw.WithActivity;
import com.solvovio.client.module.mine.withdraw.WithdrawListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * My page's areas against the backend stand-in: cards and coupons, distribution (clients, data
 * centre, withdrawal, invitations), followed artists, messages and private letters, class
 * orders and refunds, evaluations and the card package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends JobTest {
    /**
     * The records all belong to user 1, and the tests rely on their exact numbers. There are two
     * cards, and only the first is unsent (card_is_send "0"). There are three clients, of which
     * two are vip. The two data-centre orders have order_price values that sum to 360.00 + 290.00
     * = 650.00. Two withdrawals and one refund are seeded, so anything a test adds lands at index
     * 2 or index 1 respectively.
     */
    static final String DATA = """
        {"users": [{"id": 1, "user_id": 1, "mobile": "13800138000", "password": "123456", "username": "李明"}],
         "tokens": [{"token": "good", "user_id": 1}],
         "cards": [{"id": 1, "user_id": 1, "card_name": "7天VIP体验卡", "card_detail": "7天会员", "card_code": "TY001", "card_is_send": "0"},
                   {"id": 2, "user_id": 1, "card_name": "30天VIP体验卡", "card_detail": "30天会员", "card_code": "TY002", "card_is_send": "1"}],
         "user_coupons": [{"id": 1, "user_id": 1, "title": "课程满减券", "discount_text": "20"}, {"id": 2, "user_id": 1, "title": "演出折扣券", "discount_text": "8.5"}],
         "clients": [{"id": 1, "distributor_id": 1, "vip_common": "vip", "username": "赵敏", "price": "36.00"},
                     {"id": 2, "distributor_id": 1, "vip_common": "vip", "username": "钱进", "price": "58.00"},
                     {"id": 3, "distributor_id": 1, "vip_common": "common", "username": "孙丽", "price": "0.00"}],
         "data_centers": [{"id": 1, "distributor_id": 1, "username": "赵敏", "order_type": 2, "record_type": "课程", "order_price": "360.00", "earnings": "36.00"},
                          {"id": 2, "distributor_id": 1, "username": "钱进", "order_type": 3, "record_type": "会员", "order_price": "290.00", "earnings": "58.00"}],
         "withdrawals": [{"id": 1, "user_id": 1, "get_time": "2023-05-10", "msg": "已到账", "price": "100.00"},
                         {"id": 2, "user_id": 1, "get_time": "2023-06-10", "msg": "已到账", "price": "200.00"}],
         "security_settings": [{"id": 1, "module": [{"id": 1, "status": 1}, {"id": 2, "status": 1}]}],
         "invite_pages": [{"id": 1, "backgroud_picture": ["a.jpg", "b.jpg"], "two_qr_code": "qr.png", "desc1": "邀请好友", "desc2": "注册有礼"}],
         "artist_follows": [{"id": 1, "user_id": 1, "id_no": "A001", "artist_name": "林青", "is_follow": 1},
                            {"id": 2, "user_id": 1, "id_no": "A002", "artist_name": "周岚", "is_follow": 1}],
         "message_categorys": [{"id": 1, "title": "审核通知", "type": "4"}, {"id": 2, "title": "交易通知", "type": "5"}],
         "messages": [{"id": 1, "user_id": 1, "type": 5, "title": "购买成功", "value": "-¥199.00"},
                      {"id": 2, "user_id": 1, "type": 5, "title": "退款成功", "value": "+¥99.00"},
                      {"id": 3, "user_id": 1, "type": 4, "title": "老师认证", "value": "审核通过"}],
         "trade_infos": [{"id": 1, "title": "购买成功", "money": "-¥199.00", "rows": [{"name": "商品", "value": "少儿钢琴启蒙"}, {"name": "订单号", "value": "DD1001"}]}],
         "order_class_details": [{"id": 1, "order_num": "DD1001", "goods_name": "少儿钢琴启蒙", "price_text": "¥199.00", "status_text": "已付款", "can_refund": 1,
                                  "lessons": [{"id": "51", "name": "第1课"}, {"id": "52", "name": "第2课"}]}],
         "order_refund_lessons": [{"id": 1, "order_num": "DD1001", "lessons": [{"id": "51", "lesson_id": "51", "time_desc": "第1课"}, {"id": "52", "lesson_id": "52", "time_desc": "第2课"}]}],
         "refunds": [{"id": 1, "user_id": 1, "order_num": "DD0900", "money_text": "¥99.00", "status_text": "退款成功",
                      "steps": [{"title": "提交申请"}, {"title": "审核通过"}, {"title": "退款到账"}]}],
         "order_lessons": [{"id": 1, "order_num": "DD1001", "goods_name": "少儿钢琴启蒙", "lessons": [{"id": "51", "name": "第1课"}, {"id": "52", "name": "第2课"}],
                            "tags": [{"tag_id": 1, "name": "讲解清晰"}, {"tag_id": 2, "name": "耐心"}]}]}
        """;

    @Override
    protected String data() {
        // The string is returned unchanged. Tests that need extra rows add them to the backend
        // collections through records(), never to this text.
        return DATA;
    }

    @Before
    public void setUp() {
        // App.token is static, so it is set again before every test. "good" is the only token in
        // DATA, and it belongs to user_id 1.
        App.token = "good";
    }

    /** The records the screen's list shows (headers left out), not JobTest's item count. */
    protected static int count(Activity activity, int recyclerId) {
        // Counting from the decor view takes in the whole window, so the list is found wherever it
        // sits in the activity's layout.
        return count(activity.getWindow().getDecorView(), recyclerId);
    }

    /** The row after the list's headers, once a user has scrolled the list to it (JobTest.row). */
    protected static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        // The cast assumes a BaseQuickAdapter and throws ClassCastException on any other adapter.
        // With one header, row(root, id, 1) asks JobTest.row for adapter position 2.
        return row(list, position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount());
    }

    /** Clicks the view with the id on the screen as a user does (JobTest.click). */
    void click(Activity activity, int id) throws InterruptedException {
        // A missing id makes findViewById return null, and that null is handed straight to click.
        click(activity.findViewById(id));
    }

    static <T extends Fragment> T host(T fragment) {
        // A bare AppCompatActivity taken through setup() is resumed, so a fragment added to it
        // runs its whole lifecycle at once.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow, unlike commit, runs the transaction before returning, so getView() is already
        // non-null when the test reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    List<JsonObject> records(String name) {
        return backend.collection(name);
    }

    @Test
    public void aTrialCardIsUsedAndAUsedOneIsRefused() throws Exception {
        CardsFragment cards = host(new CardsFragment());
        View root = cards.getView();
        // The fragment loads on its own after it is hosted, so the test polls until both seeded
        // cards are listed.
        waitFor(() -> count(root, R.id.recyclerView) == 2);
        // Row 1 is the card whose card_is_send is "1", so the screen refuses it with a toast and
        // shows no dialog.
        click(row(root, R.id.recyclerView, 1).findViewById(R.id.btnUse));
        assertEquals("已经使用", ShadowToast.getTextOfLatestToast());

        click(row(root, R.id.recyclerView, 0).findViewById(R.id.btnUse));
        // Idling the main looper lets the confirm dialog be posted and shown before
        // ShadowDialog.getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "是否使用体验卡"));
        click(findText(confirm.getWindow().getDecorView(), context.getString(R.string.confirm)));
        // The use request is asynchronous, so the test polls the backend record until card_is_send
        // changes from "0" to "已使用".
        waitFor(() -> "已使用".equals(records("cards").get(0).get("card_is_send").getAsString()));
        assertEquals("已使用", records("cards").get(0).get("card_is_send").getAsString());
    }

    @Test
    public void theCouponsOfTheCardPage() throws Exception {
        CouponsFragment coupons = host(new CouponsFragment());
        // user_coupons holds exactly two records for user 1, and the fragment is expected to list
        // both.
        waitFor(() -> count(coupons.getView(), R.id.recyclerView) == 2);
        assertEquals(2, count(coupons.getView(), R.id.recyclerView));
    }

    @Test
    public void redeemedCoursesPageOnWhenScrolledToTheEnd() throws Exception {
        // Twelve exchange records are added before the fragment is built, so its first load
        // already sees them. A page holds ten, which leaves two for the next page.
        for (int id = 1; id <= 12; id++) {
            JsonObject exchange = new JsonObject();
            exchange.addProperty("id", id);
            exchange.addProperty("user_id", 1);
            exchange.addProperty("exchange_code", "EX" + id);
            exchange.addProperty("course_title", "课程" + id);
            records("exchanges").add(exchange);
        }
        ExChangeFragement exchanges = host(new ExChangeFragement());
        View root = exchanges.getView();
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // getItemCount includes any headers or footers, so this scrolls to the very last adapter
        // slot. The test expects reaching it to request page 2, which raises the count from 10 to
        // 12.
        seen(list).scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> count(root, R.id.recyclerView) == 12);
        // Row 11 is the twelfth record, so finding 课程12 there shows that page 2 was appended after
        // page 1 rather than replacing it.
        assertEquals("课程12", text(row(root, R.id.recyclerView, 11), R.id.tvTitle));
    }

    @Test
    public void clientsAndTheirSearch() throws Exception {
        ClientActivity clients = Robolectric.buildActivity(ClientActivity.class).setup().get();
        // The test waits for whichever part the screen fills first, the vip count or the list,
        // before it reads the pager.
        waitFor(() -> "2".equals(text(clients, R.id.vipClientNum)) || count(clients, R.id.recyclerView) == 2);
        ViewPager pager = clients.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> count(clients, R.id.recyclerView) == 2);
        // The first recyclerView found holds two records, which is the number of seeded vip
        // clients.
        assertEquals(2, count(clients, R.id.recyclerView));
        // the tabs' counts: the caller's vip and common clients
        waitFor(() -> "1".equals(text(clients, R.id.ordinaryClientNum)));
        // Of the three seeded clients, two have vip_common "vip" and one has "common", which gives
        // the 2 and 1 shown on the tabs.
        assertEquals("2", text(clients, R.id.vipClientNum));

        ClientSearchActivity search = Robolectric.buildActivity(ClientSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.tv_search);
        // An empty keyword is refused with a toast before any search is made.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // "孙" occurs in only the third client's username, so the search returns a single row.
        keyword.setText("孙");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(search, R.id.recyclerView) == 1);
        assertEquals(1, count(search, R.id.recyclerView));
    }

    @Test
    public void theDataCentreShowsTotalsAndRows() throws Exception {
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // The totals arrive asynchronously. The test waits until the order total mentions 2, the
        // number of data_centers records.
        waitFor(() -> text(data, R.id.tvOrderTotal).contains("2"));
        assertEquals("累计订单\n\n2", text(data, R.id.tvOrderTotal));
        // The sales figure is the sum of both order_price values: 360.00 + 290.00 = 650.00.
        assertEquals("累计销售额\n\n650.00", text(data, R.id.tvSales));
        RecyclerView rows = data.findViewById(R.id.rv);
        // Three adapter items means one column-title item plus the two order rows.
        assertEquals(3, rows.getAdapter().getItemCount());
        // 课程 lists the course orders alone (the column titles, then one row)
        click(data.findViewById(R.id.tvType));
        // The type picker is a dialog. Choosing 课程 keeps only the data_centers record whose
        // record_type is 课程.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "课程"));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // This calls JobTest.row directly with adapter positions, so position 1 is the first row
        // after the column titles.
        assertEquals("赵敏", text(row(rows, 1), R.id.tvName));
    }

    @Test
    public void aWithdrawalBelowFiftyIsRefusedAndOneAboveIsSent() throws Exception {
        // The amount available to withdraw is passed in through newIntent as "320.00".
        WithActivity with = Robolectric.buildActivity(WithActivity.class, WithActivity.newIntent(context, "320.00")).setup().get();
        ((EditText) with.findViewById(R.id.editMoney)).setText("10");
        click(with, R.id.btnWithdraw);
        // 10 is below the 50 minimum, so a toast refuses it and the next assertion confirms that
        // no withdrawal record was written.
        assertEquals("单次提现不能少于50元", ShadowToast.getTextOfLatestToast());
        assertEquals(2, records("withdrawals").size());

        ((EditText) with.findViewById(R.id.editMoney)).setText("100");
        click(with, R.id.btnWithdraw);
        // A valid amount makes the screen finish once the request succeeds, so isFinishing serves
        // as the signal that the record exists.
        waitFor(with::isFinishing);
        assertEquals(3, records("withdrawals").size());
        // The new record is the third one, at index 2, and its money field holds the 100 that was
        // typed.
        assertEquals(100, records("withdrawals").get(2).get("money").getAsInt());

        WithdrawListActivity list = Robolectric.buildActivity(WithdrawListActivity.class).setup().get();
        waitFor(() -> count(list, R.id.recyclerView) == 3);
        assertEquals(3, count(list, R.id.recyclerView));
        // The list shows the new withdrawal in its third row, and the payee line carries user 1's
        // username.
        assertEquals("收款方：李明", text(row(list.findViewById(R.id.recyclerView), 2), R.id.tvCollection));
        assertEquals(100, records("withdrawals").get(2).get("accounting_price").getAsInt());
    }

    @Test
    public void invitationPosters() throws Exception {
        InviteRegisterActivity invite = Robolectric.buildActivity(InviteRegisterActivity.class).setup().get();
        ViewPager pager = invite.findViewById(R.id.vp_invite_friend);
        // The pager gets its adapter only after the invite page loads, so the test waits for a
        // non-null adapter before counting.
        waitFor(() -> pager.getAdapter() != null);
        // The invite record has two background_picture entries, which gives two pages.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void followedArtists() throws Exception {
        FollowArtistActivity follows = Robolectric.buildActivity(FollowArtistActivity.class).setup().get();
        waitFor(() -> count(follows, R.id.recyclerView) == 2);
        assertEquals(2, count(follows, R.id.recyclerView));
    }

    @Test
    public void followedArtistsPageOnWhenScrolledToTheEnd() throws Exception {
        // Ids 3 to 12 add ten follows to the two seeded ones, twelve in all, which is two more
        // than the ten a page holds.
        for (int id = 3; id <= 12; id++) {
            JsonObject follow = new JsonObject();
            follow.addProperty("id", id);
            follow.addProperty("user_id", 1);
            follow.addProperty("artist_name", "艺人" + id);
            follow.addProperty("is_follow", 1);
            records("artist_follows").add(follow);
        }
        FollowArtistActivity follows = Robolectric.buildActivity(FollowArtistActivity.class).setup().get();
        View root = follows.getWindow().getDecorView();
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        seen(list).scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> count(root, R.id.recyclerView) == 12);
        // Row 0 still shows the first seeded artist after the second page arrives, so the new rows
        // were appended at the end.
        assertEquals("林青", text(row(root, R.id.recyclerView, 0), R.id.tv_name));
    }

    @Test
    public void noticesTradeNoticesAndTheirDetail() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> count(messages, R.id.rv_notify) == 2);
        // Row 1 is the second message category, whose type is "5".
        View trade = row(messages.getWindow().getDecorView(), R.id.rv_notify, 1);
        click(trade);
        Intent tradeIntent = shadowOf(messages).getNextStartedActivity();
        assertEquals(AuditOrTradeActivity.class.getName(), tradeIntent.getComponent().getClassName());
        // The category's type is passed on to the next screen as a String extra, not an int.
        assertEquals("5", tradeIntent.getStringExtra("type"));

        AuditOrTradeActivity trades = Robolectric.buildActivity(AuditOrTradeActivity.class, tradeIntent).setup().get();
        // Only two of the three messages have type 5, so the type-4 message is left out of this
        // list.
        waitFor(() -> count(trades, R.id.rv_remind) == 2);
        assertEquals(2, count(trades, R.id.rv_remind));
        click(row(trades.getWindow().getDecorView(), R.id.rv_remind, 0));
        Intent infoIntent = shadowOf(trades).getNextStartedActivity();
        assertEquals(TradeInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        TradeInfoActivity info = Robolectric.buildActivity(TradeInfoActivity.class, infoIntent).setup().get();
        // The trade_infos record has two rows, one for the goods name and one for the order
        // number.
        waitFor(() -> count(info, R.id.rv_info) == 2);
        assertEquals("-¥199.00", text(info, R.id.tv_money));
    }

    @Test
    public void aPrivateLetterCannotBeSentWhileTheChatIsOffline() throws Exception {
        // Both extras are Strings. The username becomes the chat screen's title.
        Intent intent = new Intent(context, ChatActivity.class).putExtra("user_id", "2").putExtra("username", "王芳");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("王芳", text(chat, R.id.title_text));
        click(chat, R.id.bt_send);
        // An empty message is refused with a toast before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("你好");
        click(chat, R.id.bt_send);
        // The send attempt ends in the failure toast, and the assertion after it checks that no
        // message was added to the chat list.
        waitFor(() -> "发送失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(chat, R.id.rv_chat));
    }

    @Test
    public void refundLessonsKeepTheirChecksWhileScrolled() throws Exception {
        StringBuilder many = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            // This builds 30 lesson objects with lesson_ids 601 to 630, with a comma before every
            // object except the first. For i = 2 it appends ,{"lesson_id": "602", "time_desc":
            // "第2课"}.
            many.append(i == 1 ? "" : ",").append("{\"lesson_id\": \"").append(600 + i).append("\", \"time_desc\": \"第").append(i).append("课\"}");
        }
        // The new record sits under order DD2001, so it stays apart from the seeded DD1001
        // lessons.
        backend.collection("order_refund_lessons").add(JsonParser.parseString(
                "{\"id\": 2, \"order_num\": \"DD2001\", \"lessons\": [" + many + "]}").getAsJsonObject());
        OrderRefundListActivity lessons = Robolectric.buildActivity(OrderRefundListActivity.class,
                OrderRefundListActivity.newIntent(context, "DD2001")).setup().get();
        waitFor(() -> count(lessons, R.id.recyclerView) == 30);
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        // Only row 0 is checked here.
        click(row(list, 0));
        // RecyclerView reuses item views as it scrolls. Walking rows 1 to 29 makes sure that no
        // reused view carries row 0's check into a later lesson.
        for (int i = 1; i < 30; i++) {
            assertFalse("lesson " + (i + 1) + " shows a check", ((CheckBox) row(list, i).findViewById(R.id.cb_check)).isChecked());
        }
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_check)).isChecked());
    }

    @Test
    public void aClassOrderIsRefundedLessonByLesson() throws Exception {
        OrderDetailClassActivity order = Robolectric.buildActivity(OrderDetailClassActivity.class,
                OrderDetailClassActivity.newIntent(context, "DD1001")).setup().get();
        waitFor(() -> "少儿钢琴启蒙".equals(text(order, R.id.tv_title)));
        // The DD1001 detail record has two lessons.
        assertEquals(2, count(order, R.id.rv_lesson));
        // The seeded order has can_refund set to 1, and the refund button is expected to open the
        // lesson picker.
        click(order, R.id.bt_refund);
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderRefundListActivity.class.getName(), pick.getComponent().getClassName());

        OrderRefundListActivity lessons = Robolectric.buildActivity(OrderRefundListActivity.class, pick).setup().get();
        waitFor(() -> count(lessons, R.id.recyclerView) == 2);
        click(lessons, R.id.btn_next);
        // Pressing next with no lesson chosen is refused with a toast.
        assertEquals("请选择要退款的课时", ShadowToast.getTextOfLatestToast());
        // Row 1 is the lesson whose lesson_id is "52".
        click(row(lessons.getWindow().getDecorView(), R.id.recyclerView, 1));
        Thread.sleep(1100);
        click(lessons, R.id.btn_next);
        Intent refundIntent = shadowOf(lessons).getNextStartedActivity();
        assertEquals(OrderRefundActivity.class.getName(), refundIntent.getComponent().getClassName());
        // The chosen lessons travel as a JSON array string, so one pick gives ["52"].
        assertEquals("[\"52\"]", refundIntent.getStringExtra("lesson_ids"));

        OrderRefundActivity refund = Robolectric.buildActivity(OrderRefundActivity.class, refundIntent).setup().get();
        click(refund, R.id.bt_submit);
        // An empty reason is refused with a toast before anything is submitted.
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        Thread.sleep(900);
        ((EditText) refund.findViewById(R.id.et_reason)).setText("时间冲突");
        click(refund, R.id.bt_submit);
        // Finishing marks that the refund request has succeeded.
        waitFor(refund::isFinishing);
        // One refund was seeded, so the new request is at index 1.
        JsonObject asked = records("refunds").get(1);
        assertEquals("DD1001", asked.get("order_num").getAsString());
        assertEquals("时间冲突", asked.get("reason").getAsString());
        Intent flowIntent = shadowOf(refund).getNextStartedActivity();
        assertEquals(OrderRefundFlowActivity.class.getName(), flowIntent.getComponent().getClassName());

        // This screen is built for the seeded refund DD0900 rather than from flowIntent, so its
        // three steps are known in advance.
        OrderRefundFlowActivity flow = Robolectric.buildActivity(OrderRefundFlowActivity.class,
                OrderRefundFlowActivity.createIntent(context, "DD0900")).setup().get();
        waitFor(() -> count(flow, R.id.rv_step) == 3);
        assertEquals("退款成功", text(flow, R.id.tv_status));
    }

    @Test
    public void anEvaluationOfALesson() throws Exception {
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class,
                EvaluateActivity.buildStudentIntent(context, "5", "51", "5", "1", "0", "DD1001")).setup().get();
        waitFor(() -> "少儿钢琴启蒙".equals(text(evaluate, R.id.tv_title)));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("老师讲得很好");
        ((android.widget.RatingBar) seen(evaluate.findViewById(R.id.rb_star))).setRating(4);
        click(evaluate, R.id.btn_submit);
        // The test polls until the submitted comment appears in v2_comments.
        waitFor(() -> !records("v2_comments").isEmpty());
        JsonObject comment = records("v2_comments").get(0);
        assertEquals("老师讲得很好", comment.get("content").getAsString());
        // four stars are sent as four
        assertEquals(4, comment.get("star").getAsInt());
        // The 51 expected here is the second argument that was passed to buildStudentIntent.
        assertEquals(51, comment.get("sub_relation_id").getAsInt());
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCardPackageShowsTheNewCardAndMyCards() throws Exception {
        CardPackageActivity cards = Robolectric.buildActivity(CardPackageActivity.class,
                CardPackageActivity.newIntent(context, "", "VIP会员 至2025-01-01")).setup().get();
        assertEquals("VIP会员 至2025-01-01", text(cards, R.id.tv_status));
        waitFor(() -> count(cards, R.id.rv_cards) == 2);
        // The list shows user 1's two seeded cards.
        assertEquals(2, count(cards, R.id.rv_cards));
    }
}
