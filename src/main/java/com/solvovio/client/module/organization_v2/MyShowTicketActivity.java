/*
 * Lists the user's orders, show tickets when type is 1 or course orders when type is 2, with
 * pull-to-refresh, load-more, a map link on each address and a tap that opens the matching detail
 * screen. onResume resets page to 1 and loads, so the list reloads each time the screen returns to
 * the front; refresh and loadMore also go through loadOrders, and onOrdersLoaded or onOrdersFailed
 * settle the dialog, spinner and footer. onOrdersLoaded marks the first ended order so its row
 * draws a separator, and bindOrder restores or replaces the address icon per row because rows are
 * reused.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ShowOrderBean;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.common.AddressMapActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;

import java.util.ArrayList;
import java.util.List;

public class MyShowTicketActivity extends BaseActivity {

    OrderTicketAdapter adapter;
    List<ShowOrderBean.OrderBean> orders = new ArrayList<>();
    /**
     * Selects the order source and the tap behaviour: 1 for show tickets, 2 for course orders; it
     * is 1 when the extra is absent.
     */
    int type;

    @BindView(R.id.rv_ticket)
    RecyclerView rv_ticket;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    public static Intent createIntent(Context context, String title, int type) {
        return new Intent(context, MyShowTicketActivity.class)
                .putExtra("title", title)
                .putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_show_ticket);

        // When checkLogin returns true the activity finishes before the list is set up; a finish
        // inside onCreate skips onResume, so loadOrders does not run without an adapter.
        if (checkLogin()) {
            finish();
            return;
        }

        setNoRight();
        setTitle(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 1);
        // No load here; the first request comes from onResume.
        setupList();
    }

    private void loadOrders() {
        // The dialog appears only while the list is empty, so refreshes and load-more rely on the
        // swipe spinner and footer instead.
        if (orders.isEmpty()) showLoadingDialog();
        // Any type other than 1 or 2 sends no request.
        switch (type) {
            case 1:
                new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                        .getShowOrders(page))
                        .subscribe(this::onOrdersLoaded, this::onOrdersFailed);
                break;
            case 2:
                new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                        .getCourseOrders(page))
                        .subscribe(this::onOrdersLoaded, this::onOrdersFailed);
                break;
        }
    }

    private void onOrdersLoaded(ShowOrderBean showOrderBean) {
        hideLoadingDialog();
        srl_refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        // On the last page, e.g. page_no 2 of total_page 2, load-more is turned off; the empty
        // view shows only while orders is empty.
        if (showOrderBean.page_info.page_no >= showOrderBean.page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
        // Uses the local page, which refresh and onResume set to 1, so those loads replace the
        // list while load-more appends.
        if (page == 1) orders.clear();
        orders.addAll(showOrderBean.orders);
        // Flag the first ended order so its separator line is shown
        for (ShowOrderBean.OrderBean orderBean : orders) {
            if (orderBean.isEnd()) {
                orderBean.firstEnd = true;
                break;
            }
        }
        // One notify after the list and the flag are final redraws every row with the separator in
        // place.
        adapter.notifyDataSetChanged();
    }

    /**
     * Releases the dialog, the spinner and the load-more footer; a failed load-more steps the page
     * back, so the next attempt asks for the same page.
     */
    private void onOrdersFailed(Throwable throwable) throws Exception {
        if (page > 1) page--;
        hideLoadingDialog();
        srl_refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        RetryingObservable.errorConsumer.accept(throwable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the front, so changes made on the
        // detail screens show on return.
        page = 1;
        loadOrders();
    }

    private void setupList() {
        rv_ticket.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderTicketAdapter(R.layout.item_my_show_ticket, orders);
        // Binding the adapter to rv_ticket also installs it as that RecyclerView's adapter.
        adapter.bindToRecyclerView(rv_ticket);
        adapter.setOnLoadMoreListener(this::loadMore, rv_ticket);
        // Child clicks come from views registered with addOnClickListener in bindOrder, here
        // tv_address.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        srl_refresh.setOnRefreshListener(this::refresh);
    }

    private void loadMore() {
        page++;
        loadOrders();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.tv_address) {
            ShowOrderBean.OrderBean bean = orders.get(i);
            // The map opens only for orders that have both coordinates and have not ended.
            if (TextUtils.isEmpty(bean.theatre_lat) || TextUtils.isEmpty(bean.theatre_lng) || bean.isEnd())
                return;
            startActivity(AddressMapActivity.newIntent(mContext, bean.theatre_name, bean.address, bean.theatre_lat, bean.theatre_lng));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Taps on ended orders do nothing.
        if (orders.get(i).isEnd()) return;
        switch (type) {
            case 1:
                // For show orders, ticket_type 1 opens the show detail by product_id and any other
                // ticket type opens the tickets view by order_num.
                if (orders.get(i).ticket_type == 1) {
                    startActivity(ShowDetailActivityNew.newIntent(mContext, orders.get(i).product_id));
                } else {
                    startActivity(TicketsViewActivity.createIntent(mContext, orders.get(i).order_num));
                }
                break;
            case 2:
                // Course orders open the course detail, with product_id turned into a string.
                startActivity(CategoryDetailActivity.newIntent(mContext, orders.get(i).product_id + ""));
                break;
        }
    }

    private void refresh() {
        page = 1;
        loadOrders();
    }

    class OrderTicketAdapter extends BaseQuickAdapter<ShowOrderBean.OrderBean, BaseViewHolder> {

        public OrderTicketAdapter(int layoutResId, List<ShowOrderBean.OrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowOrderBean.OrderBean item) {
            bindOrder(helper, item);
        }

        protected void bindOrder(BaseViewHolder helper, ShowOrderBean.OrderBean item) {
            TextView tv_address = helper.getView(R.id.tv_address);
            // Saves the view's own compound drawables once, under its id as tag key, before any
            // row changes them; a reused view keeps that saved set.
            if (tv_address.getTag(R.id.tv_address) == null) {
                tv_address.setTag(R.id.tv_address, tv_address.getCompoundDrawables());
            }
            // Rows without both coordinates get the plain location icon; rows with coordinates get
            // the saved drawables back, undoing an icon a reused view carried from an earlier row.
            if (TextUtils.isEmpty(item.theatre_lat) || TextUtils.isEmpty(item.theatre_lng)) {
                tv_address.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location, 0, 0, 0);
                tv_address.setClickable(false);
            } else {
                Drawable[] d = (Drawable[]) tv_address.getTag(R.id.tv_address);
                tv_address.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            }
            // The shadow shows on ended orders, the address only when name is non-empty, the
            // separator on the row flagged firstEnd, and the tag background depends on whether
            // ticket_type is 1.
            helper.setGone(R.id.view_shadow, item.is_end == 1)
                    .setGone(R.id.tv_address, !TextUtils.isEmpty(item.name))
                    .setGone(R.id.tv_line, item.firstEnd)
                    .setText(R.id.tv_title, item.product_name)
                    .setText(R.id.tv_tag, item.ticket_type_text)
                    .setBackgroundRes(R.id.tv_tag, item.ticket_type == 1 ?
                            R.drawable.shape_round_right_2 :
                            R.drawable.shape_round_right_1)
                    .setText(R.id.tv_date, item.time_desc)
                    .setText(R.id.tv_address, item.name)
                    .setText(R.id.tv_desc, item.ticket_desc)
                    .addOnClickListener(R.id.tv_address);
        }
    }
}
