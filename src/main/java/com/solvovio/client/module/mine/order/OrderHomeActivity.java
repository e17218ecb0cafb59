/*
 * Lists the user's orders page by page, filtered by the selected status tab, and opens the
 * matching detail screen on a tap. Tab changes, pull-to-refresh and RefreshEvents of type 2 all
 * call refresh, which restarts at page 1. Scrolling to the end calls loadMore for the next page.
 * Both go through loadOrders: its success handler merges the page into the shared orders list, and
 * its error handler undoes the page step. The page counter is shared by these paths, so each sets
 * it before loadOrders reads it.
 */
package com.solvovio.client.module.mine.order;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.OrderListBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单: the user's orders by status (all, to pay, paid, refunds). An order opens its detail:
 * a crowdfunding order (type 3) its own screen, any other the class order's.
 */
public class OrderHomeActivity extends BaseActivity {

    /**
     * The order_type value that routes to the crowdfunding detail; any other type opens the class
     * order detail.
     */
    static final int TYPE_CROWDFUNDING = 3;
    /**
     * Tab order matches the status codes: position 0 means all, and positions 1 to 3 are sent as
     * that number.
     */
    static final String[] TABS = {"全部", "待付款", "已付款", "退款"};

    @BindView(R.id.tab_order)
    TabLayout tab_order;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;

    /**
     * Position of the selected tab; it starts at 0, meaning all orders.
     */
    int status = 0;
    List<OrderListBean.Order> orders = new ArrayList<>();
    OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_home);
        setTitle("我的订单");
        setNoRight();
        // Tabs are added before the listener, so the selection of the first added tab does not
        // trigger a load. onCreate's own refresh does the first load.
        for (String tab : TABS) {
            tab_order.addTab(tab_order.newTab().setText(tab));
        }
        tab_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapter = new OrderAdapter(orders);
        rv_order.setLayoutManager(new LinearLayoutManager(mContext));
        rv_order.addItemDecoration(new SheetItemDecoration(mContext));
        adapter.bindToRecyclerView(rv_order);
        // position indexes orders directly, which is the adapter's backing list.
        adapter.setOnItemClickListener((a, view, position) -> openOrder(orders.get(position)));
        adapter.setOnLoadMoreListener(this::loadMore, rv_order);
        srl_refresh.setOnRefreshListener(this::refresh);
        EventBus.getDefault().register(this);
        refresh();
    }

    private void refresh() {
        // Resetting to page 1 makes showOrders replace the list rather than append to it.
        page = 1;
        loadOrders();
    }

    private void loadMore() {
        // The page is advanced before the request; onLoadError steps it back if the request fails.
        page++;
        loadOrders();
    }

    private void loadOrders() {
        // Status 0 is sent as an empty string, meaning no filter. For example, tab 2 (已付款) is sent
        // as "2".
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getOrders(status == 0 ? "" : String.valueOf(status), page))
                .subscribe(this::showOrders, this::onLoadError);
    }

    private void showOrders(OrderListBean bean) throws Exception {
        srl_refresh.setRefreshing(false);
        // Only the first page clears the list; later pages append to it.
        if (page == 1) {
            orders.clear();
        }
        if (bean.orders != null) {
            orders.addAll(bean.orders);
        }
        // The empty view is what the adapter shows when the list has no rows.
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无订单"));
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Paging ends when the server sends no page info or the current page is the last. For
        // example, page 2 of 2 ends it, while page 1 of 3 leaves more loading on.
        if (bean.page_info == null || bean.page_info.page_no >= bean.page_info.total_page) {
            adapter.loadMoreEnd();
        }
    }

    private void onLoadError(Throwable throwable) {
        srl_refresh.setRefreshing(false);
        // A failed later page is stepped back so the next load-more asks for it again. For
        // example, a failing page 3 leaves page at 2, and the retry requests 3. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        // Ends the loading state so load-more can fire again.
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    private void openOrder(OrderListBean.Order order) {
        if (order.order_type == TYPE_CROWDFUNDING) {
            startActivity(OrderDetailCrowdFundingActivity.newIntent(mContext, order.order_num));
        } else {
            startActivity(OrderDetailClassActivity.newIntent(mContext, order.order_num));
        }
    }

    /**
     * An order paid, cancelled or refunded elsewhere (RefreshEvent 2) reloads the list.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 2) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class OrderAdapter extends BaseQuickAdapter<OrderListBean.Order, BaseViewHolder> {
        OrderAdapter(List<OrderListBean.Order> data) {
            super(R.layout.item_order_home, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.Order item) {
            ImageLoader.load(mContext, item.goods_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title, item.goods_name)
                    .setText(R.id.tv_price, item.price_text)
                    .setText(R.id.tv_status, item.status_text)
                    .setText(R.id.tv_order_num, "订单号：" + item.order_num);
        }
    }
}
