/*
 * Shows a paged, pull-to-refresh list of activities. The page counter drives every load: onCreate
 * loads the current page, a swipe refresh resets it to 1, load-more advances it, and a failed load
 * steps it back. Each response passes through an RxCache layer keyed by page number.
 * showActivityList then replaces or appends the adapter data and tells the adapter whether more
 * pages remain. Tapping an item opens its detail screen after a login check.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ActivityBean;
import com.solvovio.client.bean.ActivityListBean;
import com.solvovio.client.mvp.activity.view.adpter.CollectActivityListAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.CacheUtils;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

public class ActivityListActivity extends BaseActivity {


    /**
     * These fields are package-visible so that ActivityListActivity_ViewBinding can assign and
     * clear them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    CollectActivityListAdpter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getString(R.string.activity_list));
        setToolbarWhite();
        adapter = new CollectActivityListAdpter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Both listeners delegate to private methods. Load-more is attached to the recycler view
        // so the adapter can trigger loadNextPage as the list nears its end.
        adapter.setOnItemClickListener((adapter, view, position) -> onActivityItemClick(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which makes showActivityList replace the
                // data instead of appending to it.
                page = 1;
                loadActivityList(page);
            }
        });
        loadActivityList(page);
    }


    private void onActivityItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityBean item = (ActivityBean) adapter.getData().get(position);
        // Items with activity id 4 ignore taps. This check runs before the login check, so a guest
        // who taps one is not asked to log in.
        if (item.getActivity_id() == 4) {
            return;
        }
        // A guest is asked to log in first (checkLogin posts the LoginEvent).
        if (checkLogin()) return;
        startActivity(ArtActivityDetailActivity.createIntent(mContext, item.getActivity_id()));
    }


    /**
     * The counter is advanced before the request. onLoadError rolls it back, so the next load-more
     * asks for the failed page again.
     */
    private void loadNextPage() {
        page++;
        loadActivityList(page);
    }


    /**
     * The parameter shadows the page field, so the lambdas use the page this request asked for
     * even if the field changes before the response arrives. The network observable is the source
     * for the cache provider. DynamicKey(page) stores each page separately, and EvictDynamicKey
     * evicts that page's entry when CacheUtils.shouldEvictCache returns true.
     */
    private void loadActivityList(final int page) {
        ApiClient.createCache(ApiServiceType.class)
                .getActivityList(ApiClient.create(ActivityAPIService.class).getActivityList(page), new DynamicKey(page), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> {
                    showActivityList(page, data);
                }, e -> {
                    onLoadError(e);
                });
    }

    /**
     * Page 1 always replaces the adapter data. Later pages are appended. Once page is not below
     * total_page, loadMoreEnd stops further load-more calls.
     */
    private void showActivityList(int page, ActivityListBean data) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if (page == 1) {
            adapter.setNewData(data.getData().getList());
            adapter.loadMoreComplete();
        }
        // Worked example with total_page 3: page 1 sets the data and completes, page 2 appends and
        // completes, and page 3 appends and calls loadMoreEnd. With total_page 1, page 1 goes
        // straight to loadMoreEnd after setNewData.
        if (page < data.getData().getPage_info().total_page) {
            // the first page was already set above
            if (page > 1) {
                adapter.addData(data.getData().getList());
            }
            adapter.loadMoreComplete();
        } else {
            if (page > 1) {
                adapter.addData(data.getData().getList());
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * A failed first page or refresh leaves the counter unchanged, since only a page above 1 is
     * rolled back. The refresh spinner is stopped here too, because a failed request never reaches
     * showActivityList.
     */
    private void onLoadError(Throwable e) throws Exception {
        if (page > 1) page--;
        adapter.loadMoreFail();
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(e);
    }
}
