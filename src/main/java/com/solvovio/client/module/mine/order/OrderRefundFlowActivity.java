/*
 * Fetches the refund progress for the "order_num" extra and shows its amount, its state and a list
 * of steps, each with a title and time. onCreate ties the step adapter to its list before starting
 * the request. showFlow, the success handler, fills the texts and replaces the steps.
 */
package com.solvovio.client.module.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.RefundFlowBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款进度: the amount, the state and the steps of a refund (extra "order_num": the order, or
 * the lesson, refunded).
 */
public class OrderRefundFlowActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rv_step)
    RecyclerView rv_step;

    /**
     * Backing list of the step adapter; it is replaced on each showFlow.
     */
    List<RefundFlowBean.Step> steps = new ArrayList<>();
    StepAdapter adapter;

    /**
     * Builds the intent with the "order_num" extra this screen reads; OrderRefundActivity opens it
     * after a submit.
     */
    public static Intent createIntent(Context context, String orderNum) {
        return new Intent(context, OrderRefundFlowActivity.class).putExtra("order_num", orderNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_flow);
        setTitle("退款进度");
        setNoRight();
        adapter = new StepAdapter(steps);
        rv_step.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(rv_step);
        // The request starts after the adapter is bound, because showFlow refreshes it.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getRefundFlow(getIntent().getStringExtra("order_num")))
                .subscribe(this::showFlow);
    }

    /**
     * Declared to throw Exception so it fits the subscriber's success handler.
     */
    private void showFlow(RefundFlowBean bean) throws Exception {
        tv_money.setText(bean.money_text);
        tv_status.setText(bean.status_text);
        steps.clear();
        // Null steps leave the list empty after the clear.
        if (bean.steps != null) {
            steps.addAll(bean.steps);
        }
        adapter.notifyDataSetChanged();
    }

    class StepAdapter extends BaseQuickAdapter<RefundFlowBean.Step, BaseViewHolder> {
        StepAdapter(List<RefundFlowBean.Step> data) {
            super(R.layout.item_refund_step, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundFlowBean.Step item) {
            helper.setText(R.id.tv_title, item.title).setText(R.id.tv_time, item.time);
        }
    }
}
