/*
 * Drives three shared screens under Robolectric against the backend built from the JSON that
 * data() returns, then checks the collections the screens write to and the toasts they show. Each
 * test runs as user 1 through App.token and builds one activity from its own intent factory. The
 * comment and report tests first submit with input missing to prove the refusal writes nothing,
 * then fill the form and wait for the write and for the screen to close; the pay test checks only
 * the refusals. The waits are needed because loads and posts complete after the click that starts
 * them.
 */
package com.solvovio.client.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared screens' jobs against the backend stand-in: rate a lesson of an order, report a chat
 * user, and the older pay screen (the stand-in never pays).
 */
@RunWith(RobolectricTestRunner.class)
public class RateReportPayJobsTest extends JobTest {
    /**
     * Single quotes keep the JSON readable inside a Java string, and replace turns each into a
     * double quote before use. Order A100 carries two lessons whose ids are the strings "31" and
     * "32", so a comment on the first lesson names "31". The two report reasons make the report
     * list two rows long, and the empty collections let the tests count writes from zero.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'order_lessons':[{'id':1,'order_num':'A100','goods_name':'钢琴一对一','lessons':[{'id':'31','name':'第1课 认识琴键'},{'id':'32','name':'第2课 音阶'}]}],"
            + "'class_comments':[],"
            + "'report_reasons':[{'id':1,'content':'内容低俗'},{'id':2,'content':'广告骚扰'}],"
            + "'user_reports':[],"
            + "'class_balance_pays':[]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is static and shared by all tests, so it is set before each one to the token
        // DATA links to user 1.
        App.token = "t1";
    }

    @Test
    public void aLessonOfTheOrderIsRatedAndAnEmptyTextIsRefused() throws Exception {
        Activity a = Robolectric.buildActivity(CommentActivity.class,
                CommentActivity.newIntentByOrder(context, "A100", "钢琴一对一")).setup().get();
        // tv_item fills only once the order's lessons arrive; asserting before the wait would read
        // an empty view.
        waitFor(() -> text(a, R.id.tv_item).length() > 0);
        assertEquals("第1课 认识琴键", text(a, R.id.tv_item));

        // Empty content is refused with a toast before any request, so class_comments must still
        // hold nothing.
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.collection("class_comments").size());

        ((EditText) a.findViewById(R.id.et_content)).setText("老师讲得很耐心");
        click(a.findViewById(R.id.btn_submit));
        waitFor(() -> backend.collection("class_comments").size() == 1);
        JsonObject comment = backend.collection("class_comments").get(0);
        assertEquals("31", comment.get("lesson_id").getAsString());
        assertEquals("老师讲得很耐心", comment.get("content").getAsString());
        // The thank-you toast is read only after the screen closes, so it is the latest toast at
        // that point.
        waitFor(a::isFinishing);
        assertEquals("感谢你的评价！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatUserIsReportedOnlyWithAReason() throws Exception {
        Activity a = Robolectric.buildActivity(ChatReportActivity.class,
                ChatReportActivity.newIntent(context, "8")).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // One row per report_reasons entry in DATA.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // With no reason picked, the right button refuses with a toast and sends nothing.
        click(a.findViewById(R.id.btn_right));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.collection("user_reports").size());

        // Picks the second reason; the report then carries the user id "8" from the intent, the
        // type chat and the typed text.
        click(row(list, 1));
        ((EditText) a.findViewById(R.id.et_input)).setText("一直发广告");
        click(a.findViewById(R.id.btn_right));
        waitFor(() -> backend.collection("user_reports").size() == 1);
        JsonObject report = backend.collection("user_reports").get(0);
        assertEquals("8", report.get("report_user_id").getAsString());
        assertEquals("chat", report.get("type").getAsString());
        assertEquals("一直发广告", report.get("content").getAsString());
        waitFor(a::isFinishing);
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    @Test
    public void payingNeedsAWayAndTheBalanceDoesNotPay() throws Exception {
        Activity a = Robolectric.buildActivity(PayActivity.class,
                PayActivity.createIntent(context, "98.00", "A100")).setup().get();
        // The price string from the intent is shown unchanged after a currency sign and a space.
        assertEquals("¥ 98.00", text(a, R.id.tv_price));

        click(a.findViewById(R.id.btn_submit));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // After the balance way is chosen, the failure toast is awaited rather than asserted at
        // once because it follows a request; the screen must stay open afterwards.
        click(a.findViewById(R.id.btn_balance));
        click(a.findViewById(R.id.btn_submit));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
