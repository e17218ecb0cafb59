/*
 * Drives two studio-order screens under Robolectric against a backend seeded from the JSON that
 * data() returns, and checks both the rendered text and what the backend then holds. setUp sets
 * the token "good" and saves the matching user before each test, so the screens' requests belong
 * to user 1. One test submits a refund for studio order 1 and reads the stored request back; the
 * other opens refund 3 and checks how a refused refund is shown.
 */
package com.solvovio.client.module.mine.recordOrder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * Studio orders: ask for a refund, the teacher's view of a refused refund.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordOrderJobsTest extends JobTest {
    /**
     * The same record is used twice: inside DATA as the backend's only user, and in setUp through
     * UserManager, so the client and the backend agree on user 1.
     */
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\",\"username\":\"李明\"}";
    /**
     * refund_requests starts empty, so the request the test submits is the one at index 0; refund
     * 1's reason list puts the expected reason first.
     */
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"refund_previews\":[{\"id\":\"1\",\"studio_data\":{\"id\":\"1\",\"title\":\"星光录音棚\"},\"refuse_money\":\"400.00\",\"refund_reason\":[\"时间冲突\",\"其他原因\"]}],"
            + "\"refund_requests\":[],"
            + "\"studio_refunds\":[{\"id\":\"3\",\"refuse_money\":\"600.00\",\"num\":\"3小时\",\"reason\":\"录音棚设备维修\",\"order_list\":{\"trace_no\":\"RS20243\",\"pay_type\":\"local\",\"status\":\"REFUNDFAILBYS\"}}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // Matches the only token in DATA, which belongs to user 1.
        App.token = "good";
        UserManager.saveUser(new Gson().fromJson(USER, UserBean.class));
    }

    @Test
    public void aRefundIsAskedWithTheFirstReason() throws Exception {
        Intent intent = RefundActivity.buildIntent(RuntimeEnvironment.getApplication(), "1");
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_title);
        // The title only appears once the preview for order 1 has loaded, so the test waits on it
        // before reading the price.
        waitFor(() -> "星光录音棚".equals(title.getText().toString()));
        assertEquals("星光录音棚", text(title));
        assertEquals("¥ 400.00", text(screen, R.id.tv_price));
        click(screen.findViewById(R.id.btn_submit));
        // The stored request is read only once the collection is no longer empty, because the
        // submit does not finish within the click.
        waitFor(() -> !backend.collection("refund_requests").isEmpty());
        assertEquals("时间冲突", backend.collection("refund_requests").get(0).get("reason").getAsString());
        assertEquals("BEFOREREFUND", backend.collection("refund_requests").get(0).get("status").getAsString());
    }

    @Test
    public void theTeacherSeesWhyARefundWasRefused() throws Exception {
        // Id 3 is the only studio_refunds entry; the studio name and time slot are passed in the
        // intent.
        Intent intent = teaRefundOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "3", "星光录音棚", "2024-05-02 10:00-13:00");
        teaRefundOrderDetailActivity screen = Robolectric.buildActivity(teaRefundOrderDetailActivity.class, intent).setup().get();
        TextView reason = screen.findViewById(R.id.tv_reason);
        // The test treats tv_reason becoming visible as the sign that refund 3 has loaded, so the
        // other fields are read only after it.
        waitFor(() -> reason.getVisibility() == View.VISIBLE);
        assertEquals("未通过原因：录音棚设备维修", text(reason));
        // The seeded status REFUNDFAILBYS is expected to show as the refund-failed label.
        assertEquals("退款失败", text(screen, R.id.tv_status));
        assertEquals("¥ 600.00", text(screen, R.id.tv_price));
    }
}
