/*
 * Lists the clients of one user type, given by the vip_common argument, one server page at a time
 * with pull-to-refresh and load-more. Every request goes through loadPage. handleResult fills the
 * adapter and posts the type counts on the default EventBus for ClientActivity. Only handleResult
 * advances the inherited page counter, so it names the last page that actually loaded.
 */
package com.solvovio.client.module.mine.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.ClientBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;

import org.greenrobot.eventbus.EventBus;

public class ClientFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClientAdpter adapter;
    private String userType;

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_common_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Throws if the fragment has no argument Bundle; ClientActivity sets one on both fragments
        // it creates.
        userType = arguments.getString("vip_common");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext(), dip2px(3), dip2px(3), false, R.color.gray));
        adapter = new ClientAdpter();
        adapter.bindToRecyclerView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);

        page = 1;
        loadPage(page);
    }


    private void refresh() {
        page = 1;
        loadPage(page);
    }

    private void loadMore() {
        // The counter moves once the response arrives, so loadPage receives the next page number.
        loadPage(page + 1);
    }

    /**
     * The parameter hides the page field. The lambda captures it, so each result is recorded
     * against the page that was requested.
     */
    private void loadPage(int page) {
        ApiClient.create(UserAPIService.class)
                .clientUser(userType,page)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(resultData -> handleResult(page, resultData),
                        this::handleError);
    }

    private void handleResult(int page, ResultData<ClientBean> resultData) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        this.page = page;
        // Only the two counts go into a fresh bean, so the event carries no client list.
        ClientBean vipCommon = new ClientBean();
        vipCommon.setCommon(resultData.getData().getCommon());
        vipCommon.setVip_num(resultData.getData().getVip_num());
        EventBus.getDefault().post(vipCommon);
        // This check runs before the page number is looked at, so an empty list on any page
        // replaces the shown rows with the empty view.
        if (resultData.getData().getData().isEmpty()){
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext,R.layout.empty_view_new,"暂无客户记录"));
            return;
        }
        if (page == 1) {
            adapter.setNewData(resultData.getData().getData());
        } else {
            adapter.addData(resultData.getData().getData());
        }
        // With total_page 3, pages 1 and 2 call loadMoreComplete, so further scrolling asks for
        // the next page. Page 3 calls loadMoreEnd, which stops further load-more calls.
        if (page < resultData.getData().getPage_info().getTotal_page()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void handleError(Throwable throwable) throws Exception{
        // Failure leaves page unchanged, so a retried load-more asks for the same page again.
        adapter.loadMoreFail();
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(throwable);
    }
}
