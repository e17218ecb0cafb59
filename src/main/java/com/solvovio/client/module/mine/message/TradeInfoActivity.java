/*
 * Fetches one trade notice by the int extra "id" and shows its title, amount and name/value rows.
 * onCreate ties the row adapter to the rows list before the request starts. showInfo, the success
 * handler, fills the two texts, replaces the list's contents and refreshes the adapter.
 */
package com.solvovio.client.module.mine.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.TradeInfoBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情: a trade notice (extra "id"): its title, the amount and its rows.
 */
public class TradeInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv_info)
    RecyclerView rv_info;

    /**
     * Backing list of the adapter; showInfo replaces its contents on each result.
     */
    List<TradeInfoBean.Row> rows = new ArrayList<>();
    RowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_info);
        setTitle("交易详情");
        setNoRight();
        adapter = new RowAdapter(rows);
        rv_info.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(rv_info);
        // A missing "id" extra makes getIntExtra return 0, and that 0 is requested as is. The
        // adapter is already bound, so showInfo can refresh it whenever the result arrives.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getTradeInfo(getIntent().getIntExtra("id", 0)))
                .subscribe(this::showInfo);
    }

    /**
     * Declared to throw Exception so it fits as the subscriber's success handler.
     */
    private void showInfo(TradeInfoBean bean) throws Exception {
        tv_title.setText(bean.title);
        tv_money.setText(bean.money);
        rows.clear();
        // A null rows field leaves the list empty after the clear, rather than failing.
        if (bean.rows != null) {
            rows.addAll(bean.rows);
        }
        adapter.notifyDataSetChanged();
    }

    class RowAdapter extends BaseQuickAdapter<TradeInfoBean.Row, BaseViewHolder> {
        RowAdapter(List<TradeInfoBean.Row> data) {
            super(R.layout.item_trade_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeInfoBean.Row item) {
            helper.setText(R.id.tv_name, item.name).setText(R.id.tv_value, item.value);
        }
    }
}
