/*
 * Shows the account balance and a three-column grid of recharge amounts, and reloads both from the
 * server every time the screen resumes. A tapped amount becomes the selection, which the adapter
 * highlights. The recharge button turns the selected amount into an order and opens PayActivity
 * with its price and order number. The list shared with the adapter is refilled in place, so the
 * adapter draws what showAccount last received.
 */
package com.solvovio.client.module.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AccountBean;
import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.module.common.PayActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户: the balance and the recharge amounts. A recharge makes an order that the pay screen
 * pays (without the balance); the trade records are one tap away.
 */
public class AccountNewActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.rv_recharge)
    RecyclerView rv_recharge;

    /**
     * The same list object is handed to the adapter, so it must be cleared and refilled, never
     * replaced.
     */
    List<AccountBean.Recharge> recharges = new ArrayList<>();
    RechargeAdapter adapter;
    /**
     * Index into recharges of the chosen amount; -1 means nothing has been chosen yet.
     */
    int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_new);
        setTitle("我的账户");
        setRight("明细", v -> startActivity(new Intent(mContext, TradeRecordActivity.class)));
        adapter = new RechargeAdapter(recharges);
        rv_recharge.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.bindToRecyclerView(rv_recharge);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The whole list is redrawn so the item highlighted before loses its highlight too.
            selected = position;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the balance whenever the user comes back, for example
        // after paying.
        loadAccount();
    }

    private void loadAccount() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getAccount())
                .subscribe(this::showAccount);
    }

    private void showAccount(AccountBean bean) throws Exception {
        // balance_text is preferred; balance is shown only when the text is null.
        tv_balance.setText(bean.balance_text != null ? bean.balance_text : bean.balance);
        recharges.clear();
        if (bean.recharges != null) {
            recharges.addAll(bean.recharges);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bt_recharge})
    public void onClick(View view) {
        if (doubleClick()) {
            return;
        }
        // This also catches an index left stale by a reload, because selected is not reset. For
        // example, picking item 4 and then receiving only 3 amounts gives 4 >= 3, which shows the
        // toast.
        if (selected < 0 || selected >= recharges.size()) {
            showToast("请选择充值金额");
            return;
        }
        AccountBean.Recharge recharge = recharges.get(selected);
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).recharge(recharge.id))
                .subscribe(order -> startPay(recharge, order));
    }

    private void startPay(AccountBean.Recharge recharge, CommitOrdersBean order) throws Exception {
        // The price of the chosen amount is passed together with the order number from the
        // recharge response.
        startActivity(PayActivity.createIntentNoBalance(mContext, recharge.price, order.getOrder_num(), true));
    }

    class RechargeAdapter extends BaseQuickAdapter<AccountBean.Recharge, BaseViewHolder> {
        RechargeAdapter(List<AccountBean.Recharge> data) {
            super(R.layout.item_recharge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountBean.Recharge item) {
            helper.setText(R.id.tv_price, item.price_text);
            // A row is highlighted when its position matches selected; while selected is -1, no
            // row matches.
            helper.getView(R.id.tv_price).setSelected(helper.getAdapterPosition() == selected);
        }
    }
}
