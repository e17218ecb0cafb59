/*
 * Shows a paged list of trading records, loaded from the teacher API or the user API depending on
 * App.isTeacher as read at creation. SwipeToLoadLayout drives loading: pulling down calls
 * onRefresh, which resets page to 1, and reaching the end calls onLoadMore, which advances page.
 * Both call loadTradingList, whose callbacks update the shared tradingList, notify TradingAdapter,
 * stop both spinners and toggle the empty view. TradingAdapter renders each TradingBean as a row
 * with icon, title, time and signed amount.
 */
package com.solvovio.client.module.mine.teacher;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.TradingBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.view.SheetItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TradingRecordActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    TradingAdapter adapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rl_gift;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.root_empty)
    LinearLayout rootEmpty;

    /**
     * Copied once in onCreate. Both the API choice and the row titles use this copy, so a later
     * change to App.isTeacher does not affect a screen that is already open.
     */
    private boolean isTeacher;
    /**
     * One-based number of the page last requested. It changes before a request is sent and is
     * rolled back if that request fails.
     */
    int page = 1;
    /**
     * Shared by the request callbacks, which change it, and the adapter, which reads it. The list
     * object is never replaced, so the adapter always sees the current rows.
     */
    List<TradingBean> tradingList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        isTeacher = App.isTeacher;
        setTitle("交易记录");
        tv_show.setText("对不起，您还没有交易");
        // Header and footer are inflated with the layout as parent but not attached, so they get
        // its layout params without being added here.
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(TradingRecordActivity.this).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(TradingRecordActivity.this).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // Shows the refresh header and starts the first load (onRefresh).
        swipeToLoadLayout.setRefreshing(true);

        rl_gift.setLayoutManager(new LinearLayoutManager(TradingRecordActivity.this));
        rl_gift.addItemDecoration(new SheetItemDecoration(this));
        adapter = new TradingAdapter();
        rl_gift.setAdapter(adapter);
    }

    /**
     * The two branches differ only in the API service. Each sends getTradingList(page) and handles
     * the result in the callbacks that follow.
     */
    private void loadTradingList() {
        if (isTeacher) {
            new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getTradingList(page))
                    .subscribe((s) -> {
                        // When isRefreshing() returns true, the list is emptied before this page is added, so
                        // the rows are replaced. Otherwise the page is appended.
                        if (swipeToLoadLayout.isRefreshing()) tradingList.clear();
                        tradingList.addAll(s);
                        adapter.notifyDataSetChanged();
                        // Stopping both spinners, whichever one started this load, leaves neither
                        // running.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // The check uses the whole list, not this page, so an empty later page
                        // leaves the existing rows visible.
                        if (tradingList.isEmpty()) {
                            rootEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rootEmpty.setVisibility(View.GONE);
                        }
                    }, (e) -> {
                        // Undoes onLoadMore's increment so that the next load-more asks for the
                        // same page again. For example, if page 3 fails, page returns to 2 and the
                        // next onLoadMore requests 3 once more. Page 1 is never lowered, since
                        // refresh always sets it back to 1.
                        if (page > 1) page--;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // An error whose message is exactly "200404" shows the empty view, if no
                        // rows are listed, instead of going to the shared error handler. Rows
                        // already loaded are not cleared.
                        if ("200404".equals(e.getMessage())) {
                            rootEmpty.setVisibility(tradingList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ApiRequest.errorHandler.call(e);
                        }
                    });
        } else {
            // The user branch mirrors the teacher branch: it replaces rows on refresh, appends
            // otherwise, rolls back page on failure and handles the 200404 message the same way.
            new ApiRequest<>(ApiClient.create(UserAPIService.class).getTradingList(page))
                    .subscribe((s) -> {
                        if (swipeToLoadLayout.isRefreshing()) tradingList.clear();
                        tradingList.addAll(s);
                        adapter.notifyDataSetChanged();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (tradingList.isEmpty()) {
                            rootEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rootEmpty.setVisibility(View.GONE);
                        }
                    }, (e) -> {
                        if (page > 1) page--;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if ("200404".equals(e.getMessage())) {
                            rootEmpty.setVisibility(tradingList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ApiRequest.errorHandler.call(e);
                        }
                    });
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading so that the request asks for the next page; a failed load
        // decrements it again.
        page++;
        loadTradingList();
    }

    @Override
    public void onRefresh() {
        // Restarts paging from the first page.
        page = 1;
        loadTradingList();
    }

    class TradingAdapter extends RecyclerView.Adapter {
        /**
         * A single formatter per adapter, reused for every row; it uses the device's default time
         * zone and locale.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(TradingRecordActivity.this).inflate(R.layout.list_trading, parent, false), viewType);
            return holder;
        }

        /**
         * Title and icon come from getType_id(). For teachers, ids 7 and 9 have their own entries
         * and any other id gets the default title. For other users, ids 6, 7 and 8 do, and any
         * other id gets the default title. Example: a non-teacher row with type 8 shows 会员购买 with
         * the liwu_trading icon.
         */
        public void bindItemView(ViewHolder holder, int position) {
            String title;
            if (isTeacher) {
                switch (tradingList.get(position).getType_id()) {
                    case 7:
                        title = "礼物兑换";
                        holder.iv_trading.setImageResource(R.drawable.liwuduihuan);
                        break;
                    case 9:
                        title = "提现收益";
                        holder.iv_trading.setImageResource(R.drawable.tixian);
                        break;
                    default:
                        title = "音乐课收益";
                        holder.iv_trading.setImageResource(R.drawable.yinyuekeshouyi);
                        break;
                }
            } else {
                switch (tradingList.get(position).getType_id()) {
                    case 6:
                        title = "余额充值";
                        holder.iv_trading.setImageResource(R.drawable.chongzhi_trading);
                        break;
                    case 7:
                        title = "礼物兑换";
                        holder.iv_trading.setImageResource(R.drawable.liwu_trading);
                        break;
                    case 8:
                        title = "会员购买";
                        holder.iv_trading.setImageResource(R.drawable.liwu_trading);
                        break;
                    default:
                        title = "音乐课消费";
                        holder.iv_trading.setImageResource(R.drawable.yinyuekebaoming);
                        break;
                }
            }
            holder.tv_title.setText(title);
            // getBuy_time() is treated as seconds and scaled to milliseconds for Date. The long
            // literal 1000L makes the product long, so a count around 1.7 billion seconds does not
            // overflow int.
            holder.tv_time.setText(dateFormat.format(new Date(tradingList.get(position).getBuy_time() * 1000L)));
            // An is_money value of 0 gives a "-¥" prefix and any other value gives "+¥". For
            // example, is_money 0 with last_goods_money 12.5 shows "-¥12.5".
            if (tradingList.get(position).getIs_money() == 0) {
                holder.tv_money.setText("-¥" + tradingList.get(position).getLast_goods_money());
            } else {
                holder.tv_money.setText("+¥" + tradingList.get(position).getLast_goods_money());
            }
        }

        @Override
        public int getItemCount() {
            // Reads tradingList directly, so every change to the list must be followed by
            // notifyDataSetChanged, as the success callbacks do.
            return tradingList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_trading)
        ImageView iv_trading;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Fills the four row views once per inflated view; viewType is ignored.
            ButterKnife.bind(this, itemView);
        }
    }
}
