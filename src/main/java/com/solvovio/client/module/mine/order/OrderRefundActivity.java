/*
 * Collects a refund reason and submits it with the order number and lesson ids, which are passed
 * in by the intent and sent unchanged. Only a non-empty reason is sent. On success the screen
 * posts a RefreshEvent of type 2 so open order screens reload, opens the refund progress for the
 * order and closes itself.
 */
package com.solvovio.client.module.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.RefundFlowBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款: the reason for refunding the lessons picked (extra "lesson_ids", a JSON array) of an
 * order (extra "order_num"); once asked, the refund's progress shows.
 */
public class OrderRefundActivity extends BaseActivity {

    @BindView(R.id.et_reason)
    EditText et_reason;

    String orderNum;
    /**
     * Passed through to the refund request as received; it is not parsed here.
     */
    String lessonIds;

    /**
     * Builds the intent with both extras that this screen reads.
     */
    public static Intent newIntent(Context context, String orderNum, String lessonIds) {
        return new Intent(context, OrderRefundActivity.class)
                .putExtra("order_num", orderNum)
                .putExtra("lesson_ids", lessonIds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        setTitle("申请退款");
        setNoRight();
        orderNum = getIntent().getStringExtra("order_num");
        lessonIds = getIntent().getStringExtra("lesson_ids");
    }

    @OnClick({R.id.bt_submit})
    public void onClick(View view) {
        // Quick repeated taps are ignored so the refund is not submitted twice.
        if (doubleClick()) {
            return;
        }
        // The reason is trimmed, so a reason of only spaces is rejected.
        String reason = et_reason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写退款原因");
            return;
        }
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).refund(orderNum, lessonIds, reason))
                .subscribe(this::onRefunded);
    }

    private void onRefunded(RefundFlowBean bean) throws Exception {
        showToast("退款申请已提交");
        // Type 2 is the event on which the order list and the class order detail reload.
        EventBus.getDefault().post(new RefreshEvent(2, true));
        startActivity(OrderRefundFlowActivity.createIntent(mContext, orderNum));
        // Finishing removes the form, so going back from the progress screen skips it.
        finish();
    }
}
