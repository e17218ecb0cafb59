/*
 * Shows a scanned class order's number from the intent and, on confirm, reports the order through
 * the teacher API. A successful reply updates the status text and disables the button.
 */
package com.solvovio.client.module.classroom.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;

/**
 * The class order a teacher has scanned (order id in extra "a", number in "b"): confirming it
 * records that the student came to the class.
 */
public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    String orderId, orderNum;

    public static Intent newIntent(Context context, String orderId, String orderNum) {
        // Extras "a" and "b" carry the order id and the order number that onCreate reads back.
        return new Intent(context, ScanResultActivity.class).putExtra("a", orderId).putExtra("b", orderNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        setTitle("扫码结果");
        orderId = getIntent().getStringExtra("a");
        orderNum = getIntent().getStringExtra("b");
        // A missing number shows as an empty label rather than "null".
        tv_order_num.setText("订单号：" + (orderNum == null ? "" : orderNum));
        tv_status.setText("请确认学员到课");
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        if (doubleClick()) return;
        // At least one of the two is required; both are sent as received, so one may be null.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(orderNum)) {
            showToast("二维码无效");
            return;
        }
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).scanClassOrder(orderId, orderNum))
                .subscribe(bean -> {
                    tv_status.setText("已确认到课");
                    // Disabled after success, so the same order is not confirmed twice from this
                    // screen.
                    btn_submit.setEnabled(false);
                    showToast("确认成功");
                });
    }
}
