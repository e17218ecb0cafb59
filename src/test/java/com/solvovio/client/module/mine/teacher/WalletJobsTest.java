package com.solvovio.client.module.mine.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher wallet: bank cards (list, bind), the withdrawal password, addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends JobTest {
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\",\"username\":\"王老师\"}";
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"banks\":[{\"id\":1,\"user_id\":1,\"bank_name\":\"中国银行\",\"card_num\":\"**** 1234\",\"is_default\":1},"
            + "{\"id\":2,\"user_id\":1,\"bank_name\":\"招商银行\",\"card_num\":\"**** 5678\",\"is_default\":0}],"
            + "\"bank_passwords\":[{\"id\":1,\"user_id\":1,\"password\":\"123456\"}],"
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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void bindACardChecksTheFormThenKeepsIt() throws Exception {
        BindBankActivity screen = Robolectric.buildActivity(BindBankActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("王老师");
        ((EditText) screen.findViewById(R.id.et_bank)).setText("建设银行");
        ((EditText) screen.findViewById(R.id.et_card)).setText("6217000011112222");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(3, backend.collection("banks").size());
        assertEquals("建设银行", backend.collection("banks").get(2).get("bank_name").getAsString());
    }

    @Test
    public void aWrongOldWithdrawalPasswordIsRefused() throws Exception {
        ChangePswActivity screen = Robolectric.buildActivity(ChangePswActivity.class, new Intent()).setup().get();
        ViewGroup psw = screen.findViewById(R.id.pswView);
        ((EditText) psw.getChildAt(0)).setText("654321");
        waitFor(() -> "原提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原提现密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) psw.getChildAt(0)).setText("123456");
        waitFor(screen::isFinishing);
        assertEquals(SetBankPswActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressesAreListedAndAnEmptyOneRefused() throws Exception {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, new Intent()).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
        assertEquals(2, rv.getAdapter().getItemCount());

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, new Intent()).setup().get();
        add.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
    }
}
