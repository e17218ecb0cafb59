/*
 * Lists the teacher's crowdfunding projects one page at a time for the status that is currently
 * selected. The shared state is status and page. load fetches that page: page 1 replaces the list
 * and later pages are appended. The load-more listener advances page, and onClick switches status,
 * resets page to 1 and reloads. A tapped project opens FinanceDetailActivity by its id.
 */
package com.solvovio.client.module.finance.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.finance.FinanceDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's crowdfunding projects by state: waiting for the audit, succeeded, failed. A project
 * opens its detail.
 */
public class FinanceListActivity extends BaseActivity {
    TextView btnAudit;
    TextView btnSuccess;
    TextView btnFails;

    /**
     * The adapter's backing list. load changes it in place and then notifies.
     */
    final List<FinanceBean> finances = new ArrayList<>();
    BaseQuickAdapter<FinanceBean, BaseViewHolder> adapter;
    View rootEmpty;
    /**
     * The server-side status filter. It starts at WAIT_AUDIT to match the audit tab, which is
     * selected first.
     */
    String status = "WAIT_AUDIT";
    /**
     * Page numbers start at 1. Page 1 is what tells load to replace the list instead of appending.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_list);
        setTitle("我的众筹");
        clearRightButton();
        rootEmpty = findViewById(R.id.root_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FinanceBean, BaseViewHolder>(R.layout.item_finance_list, finances) {
            @Override
            protected void convert(BaseViewHolder helper, FinanceBean item) {
                // The money line reads, for example, "已筹 ¥500 / 目标 ¥1000".
                helper.setText(R.id.tv_title, item.getProject_name())
                        .setText(R.id.tv_money, "已筹 ¥" + item.getRaise_amount() + " / 目标 ¥" + item.getTarget_amount())
                        .setText(R.id.tv_time, "截止 " + item.getEnd_date());
                // Shows the first image, or clears the view so a recycled row keeps no old
                // picture.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    ImageLoader.load(mContext, item.getImages().get(0)).into((ImageView) helper.getView(R.id.iv_icon));
                } else {
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
                }
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(FinanceDetailActivity.newIntent(this, finances.get(position).getId())));
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before load, so load fetches the next page and appends it.
            page++;
            load();
        }, recyclerView);
        btnAudit.setSelected(true);
        load();
    }

    public void onClick(View v) {
        // The tapped button is selected and the other two are deselected.
        btnAudit.setSelected(v == btnAudit);
        btnSuccess.setSelected(v == btnSuccess);
        btnFails.setSelected(v == btnFails);
        switch (v.getId()) {
            case R.id.btn_audit:
                status = "WAIT_AUDIT";
                break;
            case R.id.btn_success:
                status = "SUCCESS";
                break;
            case R.id.btn_fails:
                status = "FAILS";
                break;
        }
        // Resetting to page 1 makes load clear the old status's rows.
        page = 1;
        load();
    }

    void load() {
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getFinance(status, page)).subscribe(list -> {
            // Page 1 clears the list first. For page 2 onward the rows are added to what is
            // already shown.
            if (page == 1) finances.clear();
            finances.addAll(list);
            adapter.notifyDataSetChanged();
            // The pending load-more is marked complete first. An empty page then ends paging: with
            // pages of 10, 10 and 0 rows, the third call stops further loading.
            adapter.loadMoreComplete();
            if (list.isEmpty()) adapter.loadMoreEnd();
            // The empty view depends on the whole list, not on the last page.
            rootEmpty.setVisibility(finances.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
