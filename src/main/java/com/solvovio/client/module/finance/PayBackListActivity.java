/*
 * Lists the rewards of one crowdfunding project. The intent brings the project id as "crowdId" and
 * the project itself as Gson JSON in "data". onCreate decodes the project, sets up an adapter over
 * payBacks and fetches the rewards by crowdId; the response replaces the list. Tapping a reward
 * checks its remaining quota and then opens FinanceOrderActivity with the reward and the project.
 */
package com.solvovio.client.module.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.solvovio.client.R;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.bean.PayBackBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards of a crowdfunding project to support it with: a reward opens its order form.
 */
public class PayBackListActivity extends BaseActivity {
    /**
     * The same list instance the adapter shows, so clear, addAll and notify are enough to refresh
     * the rows.
     */
    final List<PayBackBean> payBacks = new ArrayList<>();
    FinanceBean financeBean;
    BaseQuickAdapter<PayBackBean, BaseViewHolder> adapter;

    /**
     * The project travels as JSON and is decoded back in onCreate.
     */
    public static Intent newIntent(Context context, String crowdId, FinanceBean financeBean) {
        return new Intent(context, PayBackListActivity.class)
                .putExtra("crowdId", crowdId)
                .putExtra("data", new Gson().toJson(financeBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_back_list);
        setTitle("选择回报");
        clearRightButton();
        // Gson returns null for a null string, so without a "data" extra financeBean is null.
        financeBean = new Gson().fromJson(getIntent().getStringExtra("data"), FinanceBean.class);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PayBackBean, BaseViewHolder>(R.layout.item_pay_back_list, payBacks) {
            @Override
            protected void convert(BaseViewHolder helper, PayBackBean item) {
                // A person value of 0 shows "不限名额". Otherwise the row shows the remaining count,
                // person minus support: 10 and 3 give "剩余7份".
                helper.setText(R.id.tv_money, "¥ " + item.getAmount())
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, item.getIntro())
                        .setText(R.id.tv_count, item.getPerson() == 0 ? "不限名额"
                                : "剩余" + (item.getPerson() - item.getSupport()) + "份");
                // Only the first image is shown. Without images the view is cleared, so a recycled
                // row does not keep an earlier picture.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    ImageLoader.load(mContext, item.getImages().get(0)).into((ImageView) helper.getView(R.id.iv_icon));
                } else {
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
                }
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> {
            PayBackBean payBack = payBacks.get(position);
            // Sold out means a nonzero person count with support at or above it: 5 and 5 show the
            // toast, while 0 and 40 still open the order.
            if (payBack.getPerson() != 0 && payBack.getPerson() <= payBack.getSupport()) {
                showToast("该回报已被抢光");
                return;
            }
            startActivity(FinanceOrderActivity.createIntent(this, payBack, financeBean));
        });
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getPayBackList(getIntent().getStringExtra("crowdId")))
                .subscribe(list -> {
                    // Each response replaces the whole list.
                    payBacks.clear();
                    payBacks.addAll(list);
                    adapter.notifyDataSetChanged();
                });
    }
}
