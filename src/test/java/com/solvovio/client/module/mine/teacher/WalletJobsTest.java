/*
 * Runs the teacher-wallet screens under Robolectric against a backend seeded from DATA, logging in
 * as user 1 before each test through the token "good" and UserManager. Each test opens a screen
 * with Robolectric.buildActivity, drives it through its fields, toasts, popup and dialog, and then
 * checks the text shown, the next activity started or the records the backend now holds. The
 * seeded withdrawal password 123456 is the one these tests treat as correct, and 654321 as wrong.
 * The trades test also sets App.isTeacher, a static flag, and resets it in a finally block.
 */
package com.solvovio.client.module.mine.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.mine.ChangePswActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher wallet: bank cards (list, bind), withdrawal and its flow, the withdrawal password (set,
 * change), trade records, addresses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends JobTest {
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\",\"username\":\"王老师\"}";
    /**
     * Seeds two cards, one withdrawal password, a balance of 3280.00 with one default card, no
     * withdrawals, two trades and two addresses; the counts and indexes asserted below depend on
     * these.
     */
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"banks\":[{\"id\":1,\"user_id\":1,\"bank_name\":\"中国银行\",\"card_num\":\"**** 1234\",\"is_default\":1},"
            + "{\"id\":2,\"user_id\":1,\"bank_name\":\"招商银行\",\"card_num\":\"**** 5678\",\"is_default\":0}],"
            + "\"bank_passwords\":[{\"id\":1,\"user_id\":1,\"password\":\"123456\"}],"
            + "\"withdraw_infos\":[{\"id\":1,\"teacher_money\":{\"teacher_money\":\"3280.00\"},\"bank_list\":[{\"id\":1,\"bank_name\":\"中国银行\",\"card_num\":\"**** 1234\",\"bank_logo\":\"http://cdn.app-host.example/boc.png\",\"is_default\":1}]}],"
            + "\"withdrawals\":[],\"teacher_trades\":[{\"id\":1,\"user_id\":1,\"type_id\":9,\"last_goods_money\":\"500.00\",\"buy_time\":1714550400,\"is_money\":1},"
            + "{\"id\":2,\"user_id\":1,\"type_id\":1,\"last_goods_money\":\"200.00\",\"buy_time\":1714464000,\"is_money\":1}],"
            + "\"teacher_addresses\":[{\"id\":1,\"user_id\":1,\"province_id\":110000,\"city_id\":110100,\"province_name\":\"北京市\",\"city_name\":\"北京市\",\"address_detail\":\"朝阳区建国路88号\",\"is_default\":1},"
            + "{\"id\":2,\"user_id\":1,\"province_id\":310000,\"city_id\":310100,\"province_name\":\"上海市\",\"city_name\":\"上海市\",\"address_detail\":\"浦东新区世纪大道100号\",\"is_default\":0}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.token = "good";
        UserManager.saveUser(new Gson().fromJson(USER, UserBean.class));
    }

    @Test
    public void bankCardsAreListed() throws Exception {
        BankActivity screen = Robolectric.buildActivity(BankActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // The adapter may not exist yet when setup returns, so the wait checks it for null before
        // counting the two seeded cards.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void bindACardChecksTheFormThenKeepsIt() throws Exception {
        BindBankActivity screen = Robolectric.buildActivity(BindBankActivity.class, new Intent()).setup().get();
        // Submitting the empty form is refused straight away, so the toast is read with no wait.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("王老师");
        ((EditText) screen.findViewById(R.id.et_bank)).setText("建设银行");
        ((EditText) screen.findViewById(R.id.et_card)).setText("6217000011112222");
        click(screen.findViewById(R.id.btn_submit));
        // The test takes the screen finishing as the sign that the new card has been stored.
        waitFor(screen::isFinishing);
        // Two seeded cards plus the new one, which is added at index 2.
        assertEquals(3, backend.collection("banks").size());
        assertEquals("建设银行", backend.collection("banks").get(2).get("bank_name").getAsString());
    }

    @Test
    public void aWrongOldWithdrawalPasswordIsRefused() throws Exception {
        ChangePswActivity screen = Robolectric.buildActivity(ChangePswActivity.class, new Intent()).setup().get();
        // pswView is a group whose first child is the EditText that takes all six digits; setting
        // its text starts the check, with no button to press.
        ViewGroup psw = screen.findViewById(R.id.pswView);
        ((EditText) psw.getChildAt(0)).setText("654321");
        // 654321 differs from the seeded 123456, so the old password is refused and the screen
        // stays open.
        waitFor(() -> "原提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原提现密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) psw.getChildAt(0)).setText("123456");
        // With the right old password the screen finishes and starts SetBankPswActivity, where the
        // new password is chosen.
        waitFor(screen::isFinishing);
        assertEquals(SetBankPswActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalChecksTheAmountThenThePassword() throws Exception {
        TiXianActivity screen = Robolectric.buildActivity(TiXianActivity.class, new Intent()).setup().get();
        TextView balance = screen.findViewById(R.id.tv_allmoney);
        // Waits for the seeded teacher_money of 3280.00 to be shown, then checks the label of the
        // one card in bank_list.
        waitFor(() -> "¥ 3280.00".equals(balance.getText().toString()));
        assertEquals("¥ 3280.00", text(balance));
        assertEquals("中国银行(**** 1234)", text(screen, R.id.tv_bank));
        click(screen.findViewById(R.id.btn_tixian));
        // An empty amount is refused with a toast before anything else is checked.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_money)).setText("5000");
        click(screen.findViewById(R.id.btn_tixian));
        // 5000 exceeds the 3280.00 balance, so the amount check refuses it.
        assertEquals("超过可提现的总额,无法提现", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_money)).setText("500");
        click(screen.findViewById(R.id.btn_tixian));
        // With a valid amount of 500 a password popup opens; the wrong password 654321 is typed
        // into its field.
        password(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).setText("654321");
        // Both the dialog and its tv_info view must exist before the error message can be read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_info) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("密码错误，请重试", text(dialog, R.id.tv_info));
        // After the dialog is cancelled, the latest popup window is looked up again and given the
        // seeded password 123456.
        click(dialog.findViewById(R.id.btn_cancel));
        password(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).setText("123456");
        waitFor(screen::isFinishing);
        // The stored withdrawal keeps the amount as it was typed and the id of the default card,
        // 1.
        assertEquals("500", backend.collection("withdrawals").get(0).get("money").getAsString());
        assertEquals(1, backend.collection("withdrawals").get(0).get("bank_id").getAsInt());
        // The screen that finished has started the withdrawal-flow screen; its captured intent is
        // used to build that screen.
        Intent flowIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TiXianliuchengActivity.class.getName(), flowIntent.getComponent().getClassName());

        TiXianliuchengActivity flow = Robolectric.buildActivity(TiXianliuchengActivity.class, flowIntent).setup().get();
        // The flow list is expected to hold four rows.
        assertEquals(4, ((RecyclerView) flow.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        TiXianManageActivity manage = Robolectric.buildActivity(TiXianManageActivity.class, new Intent()).setup().get();
        // The manage screen's change-password entry leads to ChangePswActivity, the screen tested
        // above.
        click(manage.findViewById(R.id.tv_changepsw));
        assertEquals(ChangePswActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first child of the pswView group under root, the field that takes the six
     * digits; used both on an activity's window and on a popup's content view.
     */
    static EditText password(View root) {
        return (EditText) ((ViewGroup) root.findViewById(R.id.pswView)).getChildAt(0);
    }

    @Test
    public void theWithdrawalPasswordIsSetTwiceAndTradesAreListed() throws Exception {
        SetBankPswActivity set = Robolectric.buildActivity(SetBankPswActivity.class, new Intent()).setup().get();
        TextView title = set.findViewById(R.id.tv_title);
        // The first entry does not save anything; it switches the title to the confirm prompt.
        password(set.getWindow().getDecorView()).setText("111111");
        assertEquals("请再次输入提现密码", text(title));
        password(set.getWindow().getDecorView()).setText("222222");
        // A second entry that differs from the first shows a toast and resets the title to the
        // first prompt, so the next two entries start over.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置提现密码", text(title));
        password(set.getWindow().getDecorView()).setText("333333");
        password(set.getWindow().getDecorView()).setText("333333");
        waitFor(set::isFinishing);
        // The seeded password stays at index 0 and the new one is read at index 1.
        assertEquals("333333", backend.collection("bank_passwords").get(1).get("password").getAsString());

        // App.isTeacher is static, so it is reset in finally and a failed assertion here cannot
        // leave other tests in teacher mode.
        App.isTeacher = true;
        try {
            // the answers come once the screen is up, as on a phone's network; page 1 is loaded once, not twice
            TradingRecordActivity trades;
            synchronized (backend) {
                trades = Robolectric.buildActivity(TradingRecordActivity.class, new Intent()).setup().get();
            }
            RecyclerView list = trades.findViewById(R.id.swipe_target);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            // Sleeping and then draining the main looper lets any second load of page 1 arrive;
            // the count must still be 2 afterwards.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());
            View row = row(list, 0);
            // Trade 1, type_id 9 with 500.00, is row 0 and is expected to show as a signed income
            // amount.
            assertEquals("提现收益", text(row, R.id.tv_title));
            assertEquals("+¥500.00", text(row, R.id.tv_money));
        } finally {
            App.isTeacher = false;
        }
    }

    @Test
    public void addressesAreListedAndAnEmptyOneRefused() throws Exception {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, new Intent()).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
        // Exactly the two seeded addresses, no more.
        assertEquals(2, rv.getAdapter().getItemCount());

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, new Intent()).setup().get();
        // Saving a new address with no region chosen is refused with a toast.
        click(add.findViewById(R.id.btn_right));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
    }
}
