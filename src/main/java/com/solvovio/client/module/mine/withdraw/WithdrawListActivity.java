/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. Refresh
 * resets the page counter to 1 and load-more advances it, and both fetch through loadPage.
 * showPage replaces or appends the items and tells the adapter whether more pages remain.
 * handleError stops both loading indicators.
 */
package com.solvovio.client.module.mine.withdraw;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.WithDrawBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;

public class WithdrawListActivity extends BaseActivity {
    private WithDrawAdpter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);
        setTitle("提现记录");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new WithDrawAdpter();
        this.adapter.bindToRecyclerView(this.recyclerView);
        // Refresh and load-more share one page counter, so a refresh restarts paging from 1.
        this.swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        this.adapter.setOnLoadMoreListener(() -> loadNextPage(), this.recyclerView);
        this.page = 1;
        loadPage(this.page);
    }

    private void refresh() {
        this.page = 1;
        loadPage(this.page);
    }

    private void loadNextPage() {
        this.page++;
        loadPage(this.page);
    }

    private void loadPage(int page) {
        // The lambda captures the requested page number, so showPage judges each response by the
        // page that was asked for rather than by the counter's value when the reply arrives.
        ApiClient.create(UserAPIService.class).withList(page)
                .compose(RetryingObservable.transformer(this.mCompositeDisposable))
                .subscribe(data -> showPage(page, data),
                        error -> handleError(error)
                );
    }

    private void showPage(int page, ResultData data) throws Exception {
        // The refresh spinner is stopped on every response, whether it came from refresh or from
        // load-more.
        this.swipeRefreshLayout.setRefreshing(false);
        // An empty first page clears the list and shows the empty view; an empty later page ends loading.
        if (((WithDrawBean) data.getData()).getData().isEmpty()) {
            if (page > 1) {
                this.adapter.loadMoreEnd();
                return;
            }
            this.adapter.setNewData(null);
            this.adapter.setEmptyView(EmptyViewUtils.createEmptyView(this.mContext, R.layout.empty_view_new, "暂无记录"));
            return;
        }
        // The first page replaces the list, later pages are appended
        if (page == 1) {
            this.adapter.setNewData(((WithDrawBean) data.getData()).getData());
        } else {
            this.adapter.addData(((WithDrawBean) data.getData()).getData());
        }
        // Example: with total_page 3, page 2 calls loadMoreComplete so the next scroll asks for
        // page 3, and page 3 calls loadMoreEnd so no further page is requested.
        if (page < ((WithDrawBean) data.getData()).getPage_info().getTotal_page()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }

    private void handleError(Throwable error) throws Exception {
        // Both the load-more state and the refresh spinner are reset, so neither stays stuck after
        // a failed request.
        this.adapter.loadMoreFail();
        this.swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(error);
    }
}
