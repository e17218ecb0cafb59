/*
 * Shows one refund to a teacher. The title and time come from intent extras set by createIntent
 * and appear at once, while the amount, count, order number, status and rejection reason come from
 * a single server request keyed by the "id" extra. The order's status code is mapped to one of
 * three texts, and only the two failure codes reveal the reason line.
 */
package com.solvovio.client.module.mine.recordOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;

/**
 * The teacher's view of a refund on his studio order: the studio, the booked time, the sum going
 * back, the order and how far the refund is (with the reason of a rejection).
 */
public class teaRefundOrderDetailActivity extends BaseActivity {

    /**
     * Title and time travel in the intent so they can show before the request returns; "id"
     * selects the refund to fetch.
     */
    public static Intent createIntent(Context context, String id, String title, String time) {
        return new Intent(context, teaRefundOrderDetailActivity.class)
                .putExtra("id", id)
                .putExtra("title", title)
                .putExtra("time", time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_refund_order_detail);
        setTitle("退款详情");
        clearRightButton();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
        TextView tvPrice = findViewById(R.id.tv_price);
        TextView tvCount = findViewById(R.id.tv_count);
        TextView tvNum = findViewById(R.id.tv_num);
        TextView tvStatus = findViewById(R.id.tv_status);
        TextView tvReason = findViewById(R.id.tv_reason);
        // Only a success handler is given, so the fields below are filled only when the request
        // succeeds.
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).getRefundt(getIntent().getStringExtra("id"))).subscribe(data -> {
            tvPrice.setText("¥ " + data.getRefuse_money());
            tvCount.setText(data.getNum());
            // With no order data the order number is left blank.
            tvNum.setText(data.getOrder_list() == null ? "" : data.getOrder_list().getTrace_no());
            String state = data.getOrder_list() == null ? "" : data.getOrder_list().getStatus();
            // A null or missing status becomes "" and falls into the default case; "REFUNDED"
            // gives the success text, either failure code gives the failure text plus the reason,
            // and any other code counts as still being processed.
            switch (state == null ? "" : state) {
                case "REFUNDED":
                    tvStatus.setText("退款成功");
                    break;
                case "REFUNDFAILBYS":
                case "REFUNDFAILBYT":
                    tvStatus.setText("退款失败");
                    // The reason line is made visible only in the failure case.
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText("未通过原因：" + data.getReason());
                    break;
                default:
                    tvStatus.setText("退款处理中");
                    break;
            }
        });
    }
}
