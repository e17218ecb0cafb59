/*
 * Searches clients by keyword; nothing is requested until the user submits a non-empty keyword
 * with the keyboard's search action. search stores the keyword and resets to page 1, and refresh
 * and loadMore reuse that stored keyword through requestSearch. handleResult fills or extends the
 * list by page number, as ClientFragment does, but posts no counts. The inherited page counter
 * changes only when a response arrives.
 */
package com.solvovio.client.module.mine.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ClientBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.DensityUtils;

public class ClientSearchActivity extends BaseActivity {

    /**
     * The last submitted keyword. It stays null until the first search, so a pull-to-refresh
     * before then sends null in the request.
     */
    private String keyword;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClientAdpter adapter;
    @BindView(R.id.tv_search)
    EditText tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SheetItemDecoration(this, dip2px(3f), dip2px(3f), false, R.color.gray));
        adapter = new ClientAdpter();
        adapter.bindToRecyclerView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        tvSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

    }


    private void refresh() {
        page = 1;
        requestSearch(keyword, page);
    }

    private void loadMore() {
        // Asks for the page after the last loaded one; page itself moves only in handleResult.
        requestSearch(keyword, page + 1);
    }

    /**
     * Returns true for every action id, so non-search editor actions are consumed as well and do
     * nothing.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DensityUtils.hideKeyboard(ClientSearchActivity.this);
            // The text is trimmed before the empty check, so a field holding only spaces shows the
            // toast instead of searching.
            String keywords = tvSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keywords)) {
                Toast.makeText(ClientSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                search(keywords);
            }
        }
        return true;
    }

    private void search(String keyword) {
        this.keyword = keyword;
        // Writes the trimmed keyword back and puts the cursor after it; input "  ab " ends as "ab"
        // with the cursor at 2.
        tvSearch.setText(keyword);
        tvSearch.setSelection(keyword.length());
        page = 1;
        requestSearch(keyword, page);
    }

    @OnClick({R.id.left_icon, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * The success lambda captures the page parameter, so handleResult records the page that was
     * requested.
     */
    private void requestSearch(String keyword, int page) {
        ApiClient.create(UserAPIService.class)
                .clienSearchtUser(keyword,page)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(resultData -> handleResult(page, resultData),
                        this::handleError);
    }

    private void handleResult(int page,ResultData<ClientBean> resultData) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        this.page = page;
        // An empty list on any page clears the rows and shows the empty view, skipping the
        // load-more calls below.
        if (resultData.getData().getData().isEmpty()){
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext,R.layout.empty_view_new,"暂无记录"));
            return;
        }
        if (page == 1) {
            adapter.setNewData(resultData.getData().getData());
        } else {
            adapter.addData(resultData.getData().getData());
        }
        // Load-more continues while page is below total_page and ends on the last page.
        if (page < resultData.getData().getPage_info().getTotal_page()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        adapter.loadMoreFail();
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(throwable);
    }
}
