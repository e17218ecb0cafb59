package com.solvovio.client.module.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.finance.teacher.AddPayBackActivity;
import com.solvovio.client.module.finance.teacher.EmsActivity;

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
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\",\"username\":\"李明\"}";
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"finance_orders\":[],\"paybacks\":[{\"id\":\"1\",\"crowd_funding_id\":\"1\",\"title\":\"签名专辑一张\",\"amount\":\"98\",\"person\":100,\"support\":20}],"
            + "\"express\":[{\"id\":1,\"express_name\":\"顺丰速运\"},{\"id\":2,\"express_name\":\"中通快递\"}]}";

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
    public void supportWithoutRewardChecksTheSumThenOrdersAndPays() throws Exception {
        Intent intent = SelflessActivity.newIntent(RuntimeEnvironment.getApplication(), "1");
        SelflessActivity screen = Robolectric.buildActivity(SelflessActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_money)).setText("0");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的支持金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_money)).setText("50");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, backend.collection("finance_orders").size());
        assertEquals("WAIT_PAY", backend.collection("finance_orders").get(0).get("task_status").getAsString());
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CF20241", pay.getStringExtra("trace_no"));
    }

    @Test
    public void aTeacherAddsAReward() throws Exception {
        Intent intent = AddPayBackActivity.createIntent(RuntimeEnvironment.getApplication(), null, "1");
        AddPayBackActivity screen = Robolectric.buildActivity(AddPayBackActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_money)).setText("298");
        ((EditText) screen.findViewById(R.id.et_title)).setText("专辑+门票");
        ((EditText) screen.findViewById(R.id.et_desc)).setText("签名专辑及首发演出门票");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(2, backend.collection("paybacks").size());
        assertEquals("专辑+门票", backend.collection("paybacks").get(1).get("title").getAsString());
    }

    @Test
    public void theExpressCompanyIsPickedFromTheList() throws Exception {
        EmsActivity screen = Robolectric.buildActivity(EmsActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("中通快递", new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("data"),
                com.solvovio.client.bean.Bean.class).express_name);
    }
}
