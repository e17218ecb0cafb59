/*
 * Shows the refund details of one record. onCreate fetches them through getRefund and fills in the
 * amount, count, trace number, payment channel and a status-dependent panel. The channel label
 * starts as the original-route text and is replaced for the "wechat" and "local" pay types. The
 * status picks a panel: "REFUNDFAILBYS" shows root2 with the rejection reason, "REFUNDING" and
 * "BEFOREREFUND" show root1, and any other status leaves both as laid out.
 */
package com.solvovio.client.module.mine.recordOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;

/**
 * 退款详情
 */

public class RefundOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.root2)
    LinearLayout root2;

    String recordId;

    public static Intent buildIntent(Context context, String recordId) {
        Intent intent = new Intent(context, RefundOrderDetailActivity.class);
        intent.putExtra("id", recordId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund_order_detail);
        setTitle("退款详情");
        clearRightButton();

        recordId = getIntent().getStringExtra("id");
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).getRefund(recordId)).subscribe(data -> {
            tvPrice.setText("¥ " + data.getRefuse_money());
            tvCount.setText(data.getNum());
            tvNum.setText(data.getOrder_list().getTrace_no());
            // Any pay type other than the two matched below keeps this default label.
            String text3 = "原路返回";
            switch (data.getOrder_list().getPay_type()) {
                case "wechat":
                    text3 = "微信";
                    break;
                case "local":
                    text3 = "余额";
                    break;
            }
            tvInfo.setText(text3);
            // Only the matching panel is made visible; nothing here hides a panel.
            switch (data.getOrder_list().getStatus()) {
                case "REFUNDFAILBYS":
                    root2.setVisibility(View.VISIBLE);
                    tvInfo2.setText("您的退款申请，审核未通过，未通过原因是：" + data.getReason());
                    break;
                case "REFUNDING":
                case "BEFOREREFUND":
                    root1.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }
}
