/*
 * Lists the courses the user has redeemed, loaded page by page with pull-to-refresh and load-more,
 * and lets the user redeem a new code. The inherited page counter drives loadExchangeList: refresh
 * sets it to 1, load-more increments it, and handleListError steps it back after a failed later
 * page. Redeeming runs three requests in a chain, each started from the success handler of the one
 * before: a status check, order creation and the exchange itself, after which the list reloads
 * from page 1. Every request is composed with RetryingObservable.transformer over
 * mCompositeDisposable, and every error ends in RetryingObservable.handleError.
 */
package com.solvovio.client.module.mine.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.bean.ExChangeCourseBean;
import com.solvovio.client.bean.ExChangeCourseListBean;
import com.solvovio.client.bean.ExchangeStatusBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ExChangeFragement extends BaseFragment {

    @BindView(R.id.header_exchange)
    LinearLayout header_exchange;
    @BindView(R.id.edit_exchange_code)
    EditText edit_exchange_code;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_content)
    View view_content;// 列表 、 内容显示的视图
    /**
     * Passed to ExchangeAdapter at creation; handleExchangeList then feeds each page in through
     * the adapter's setNewData and addData.
     */
    List<ExChangeCourseBean> exchangeCourses = new ArrayList<>();
    ExchangeAdapter adapter;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_list_exchange, null);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext(), dip2px(8), dip2px(8), false, R.color.gray));

        adapter = new ExchangeAdapter(exchangeCourses);
        // The header is inflated on its own and added as an adapter header, so it scrolls with the
        // list. Its EditText and button are looked up on this view, not through the bound fields.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_exchange, null);

        EditText editText = view.findViewById(R.id.edit_exchange_code);
        AppCompatButton appCompatButton = view.findViewById(R.id.btn_exchange);
        // This header button redeems the text in the header's own EditText. The bound btn_exchange
        // in the fragment layout goes through Oncliclk into the same redeemCode path.
        appCompatButton.setOnClickListener(view1 -> submitExchangeCode(editText, view1));
        adapter.setOnItemClickListener((adapter, view1, i) -> ExChangeFragement.this.onItemClick(adapter, view1, i));
        adapter.addHeaderView(view);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> reloadFirstPage());
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无兑换记录"));
        loadExchangeList();// 初始化数据列表的数据
    }

    private void submitExchangeCode(EditText editText, View view) {
        DensityUtils.hideKeyboard(mActivity);
        // The input is trimmed, so a code made only of spaces counts as empty and just shows the
        // toast.
        String exchange = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(exchange)) {
            redeemCode(exchange);
        } else {
            showToast(getString(R.string.please_exchange));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        ExChangeCourseBean bean = (ExChangeCourseBean) adapter.getData().get(i);
        startActivity(CategoryDetailActivity.newIntent(mContext, bean.getCourse_id()));
    }

    private void loadNextPage() {
        // Incremented before the request; handleListError undoes this if the request fails.
        page++;
        loadExchangeList();
    }

    private void reloadFirstPage() {
        page = 1;
        loadExchangeList();
    }

    private void loadExchangeList() {
        ApiClient.create(UserAPIService.class)
                .exchangeList(page)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> this.handleExchangeList(data), e -> this.handleListError(e));
    }

    private void handleExchangeList(ResultData data) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // An empty list on any page clears the adapter, recreates the empty view and shows
        // header_exchange. Only a non-empty list hides the header again.
        if (((ExChangeCourseListBean) data.getData()).getList().isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无兑换记录"));
            header_exchange.setVisibility(View.VISIBLE);
        } else {
            // Page 1 replaces the adapter data; page 2 onward appends to it.
            if (page == 1) {
                adapter.setNewData(((ExChangeCourseListBean) data.getData()).getList());
                adapter.loadMoreComplete();
                view_content.setVisibility(View.VISIBLE);
            } else {
                adapter.addData(((ExChangeCourseListBean) data.getData()).getList());
            }
            // Example: with total_page 3, pages 1 and 2 call loadMoreComplete so scrolling fetches
            // more, while page 3 calls loadMoreEnd so load-more stops.
            if (page < ((ExChangeCourseListBean) data.getData()).getPage_info().getTotal_page()) {
                view_content.setVisibility(View.VISIBLE);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            header_exchange.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the load-more footer out of its loading state, steps a failed load-more's page back and
     * stops the spinner before the shared error handling.
     */
    private void handleListError(Throwable e) throws Exception {
        adapter.loadMoreFail();
        // Example: a failed page 3 sets page back to 2, so the next load-more asks for page 3
        // again. A failed page 1 leaves page at 1.
        if (page > 1) page--;
        swipeRefreshLayout.setRefreshing(false);

        RetryingObservable.handleError(e);
    }

    @OnClick({R.id.btn_exchange})
    public void Oncliclk(View view) {

        // Reads the bound edit_exchange_code, not the header's EditText. An empty trimmed code
        // only shows the please_exchange toast.
        String exchange = edit_exchange_code.getText().toString().trim();
        DensityUtils.hideKeyboard(mActivity);

        if (!TextUtils.isEmpty(exchange)) {
            redeemCode(exchange);
        } else {
            showToast(getString(R.string.please_exchange));
        }
    }

    /**
     * First step of redeeming: the code goes to exchange_Pop. The code is also carried into
     * handleRedeemResult so the later steps can send it again.
     */
    private void redeemCode(String exchange) {
        ApiClient.create(UserAPIService.class).exchange_Pop(exchange)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> this.handleRedeemResult(exchange, data), e -> this.handleRedeemError(e));
    }

    private void handleRedeemResult(String exchange, ResultData data) throws Exception {
        // Continues only when code is 0 and status is 1. Any other result shows the server's
        // message and ends the chain before an order is created.
        if (data.getCode() == 0) {
            if (((ExchangeStatusBean) data.getData()).getStatus() == 1) {
                createOrder(((ExchangeStatusBean) data.getData()).getPay_order(), ((ExchangeStatusBean) data.getData()).getSchedule_item_ids(), exchange);
            } else {
                showToast(data.getMessage());
            }
        } else {
            showToast(data.getMessage());
        }
    }

    private static void handleRedeemError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    /**
     * Second step: creates an order from the pay_order and schedule item ids returned by the first
     * step.
     */
    private void createOrder(String pay_order, String ids, String exchange) {
        ApiClient.create(CommonApi.class).addOrder(pay_order, ids)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> this.handleOrderResult(exchange, data), e -> this.handleOrderError(e));
    }

    private void handleOrderResult(String exchange, ResultData data) throws Exception {
        if (data.getCode() == 0) {
            // The third step receives the new order number together with the original code.
            submitExchange(exchange, ((CommitOrdersBean) data.getData()).getOrder_num());
        } else {
            showToast(data.getMessage());
        }
    }

    private static void handleOrderError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    private void submitExchange(String exchange, String order_num) {
        // The loading dialog covers only this last request; both of its handlers hide the dialog
        // first.
        showLoadingDialog();
        ApiClient.create(UserAPIService.class).exchange(exchange, order_num)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> this.handleExchangeResult(data), e -> this.handleExchangeError(e));
    }

    private void handleExchangeResult(ResultData data) throws Exception {
        hideLoadingDialog();
        if (data.getCode() == 0) {
            if (((ExchangeStatusBean) data.getData()).getStatus() == 1) {
                // Page is reset here because loadExchangeList reads it directly; reloading from
                // page 1 lets the newly redeemed course appear.
                page = 1;
                loadExchangeList();
            } else {
                showToast(data.getMessage());
            }
        } else {
            showToast(data.getMessage());
        }
    }

    private void handleExchangeError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    class ExchangeAdapter extends BaseQuickAdapter<ExChangeCourseBean, BaseViewHolder> {

        public ExchangeAdapter(List<ExChangeCourseBean> data) {
            super(R.layout.item_exchange, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExChangeCourseBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ExChangeCourseBean item) {
            // The code is formatted into the exchange_code string resource. The status and tag
            // texts are fixed and the same for every row.
            helper.setText(R.id.tvExchangeCode, String.format(mContext.getString(R.string.exchange_code), item.getExchange_code()))
                    .setText(R.id.tvExchangeStatus, "已兑换")
                    .setText(R.id.tvTitle, item.getCourse_title())
                    .setText(R.id.tvNum, item.getNum())
                    .setText(R.id.tvExchangeTag, "课程")
                    .setText(R.id.tvTime, item.getCreated_at());
            // Picasso loads the course image into iv_img.
            Picasso.with(mContext).load(item.getCourse_imgs()).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
