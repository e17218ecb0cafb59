/*
 * Shows the user's trade records as a paged, swipe-to-refresh list grouped under sticky section
 * headers, with a drop-down in the title bar that filters by type. Every fetch goes through
 * fetchTrades, which reads the current pageCursor and tradeType; onTradesLoaded flattens each
 * returned group into its child rows and stores the next cursor. Changing the filter or refreshing
 * resets the cursor and calls setupAdapter, which builds a new adapter over the same items list
 * and starts a first-page fetch. A response is applied only if the adapter that was current when
 * it was requested is still current.
 */
package com.solvovio.client.module.mine.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.bean.TradesBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopDropDown;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    MyAdapter adapter;

    /**
     * Shared by every MyAdapter instance; setupAdapter never clears it, so old rows stay on screen
     * until the first page of the new request arrives and onTradesLoaded clears them.
     */
    List<TradesBean.Items> items = new ArrayList<>();

    /**
     * Cursor for the next page; null or empty means the next fetch asks for a first page. It is
     * replaced by each response's page_cursor.
     */
    String pageCursor;

    // filter by
    // income
    // pay
    // all
    // gift
    String tradeType = TradeRecordActivity.TYPE_ALL;

    /**
     * These values are sent as the server's trade-type filter and double as the ids of the
     * drop-down entries; TYPE_ALL is the starting filter.
     */
    static final String TYPE_INCOME = "income";
    static final String TYPE_PAY = "pay";
    static final String TYPE_ALL = "all";
    static final String TYPE_GIFT = "gift";

    /**
     * Created on the first setupAdapter call only, so the RecyclerView gets one header decoration
     * however often the adapter is rebuilt.
     */
    StickyRecyclerHeadersDecoration headerDecoration;
    /**
     * Built lazily on the first filter click and reused afterwards.
     */
    PopDropDown dropDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_record);

        setTitle(getString(R.string.wallet_03));
        // Label of the title bar's right button (btn_right), which opens the filter drop-down.
        setRightText("筛选");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));

        // Stays hidden until a response shows the list is empty.
        ll_empty_view.setVisibility(View.GONE);

        // Starts the first fetch with tradeType TYPE_ALL and no cursor.
        setupAdapter();
    }

    @OnClick({R.id.btn_right})
    public void onClick(View view) {
        // Returns early when doubleClick() returns true, so a repeated tap does not reopen the
        // drop-down.
        if (doubleClick()) return;

        switch (view.getId()) {
            case R.id.btn_right:
                // The four entries use the TYPE_ constants as ids, so the chosen entry's id can go
                // straight into tradeType and the request.
                if (dropDown == null) {
                    List<DictBean> dicts = new ArrayList<>();
                    dicts.add(new DictBean(TradeRecordActivity.TYPE_INCOME, "收入明细"));
                    dicts.add(new DictBean(TradeRecordActivity.TYPE_PAY, "支出明细"));
                    dicts.add(new DictBean(TradeRecordActivity.TYPE_ALL, "全部明细"));
                    dicts.add(new DictBean(TradeRecordActivity.TYPE_GIFT, "礼物记录"));
                    dropDown = new PopDropDown(TradeRecordActivity.this, dicts, bean -> this.onTypeSelected(bean));
                }
                dropDown.show(null);
                break;
        }
    }

    /**
     * tradeType and pageCursor must be set before setupAdapter, because fetchTrades reads both
     * when it builds the request.
     */
    private void onTypeSelected(DictBean bean) {
        dropDown.dismiss();
        tradeType = bean.id;
        pageCursor = null;
        setupAdapter();
        setTitle(bean.name);
    }

    private void setupAdapter() {
        if (adapter != null) {
            // Detaches the old adapter's load-more listener so it can no longer trigger fetches
            // once it has been replaced.
            adapter.setOnLoadMoreListener(null, recyclerView);
            adapter.setEnableLoadMore(false);
        }

        adapter = new MyAdapter(R.layout.item_trade_record, items);

        if (headerDecoration == null) {
            headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headerDecoration);
        }
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);

        // A pull-to-refresh goes through onRefresh, which clears the cursor and rebuilds the
        // adapter just like a filter change.
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        fetchTrades();
    }

    private void onRefresh() {
        pageCursor = null;
        setupAdapter();
    }

    private void fetchTrades() {
        // pageCursor and tradeType are read when the request is built. A response or error that
        // arrives after the adapter has been replaced belongs to an older request and is ignored.
        final MyAdapter requestAdapter = adapter;
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getTrades(pageCursor, tradeType)).subscribe(bean -> {
            if (requestAdapter == adapter) onTradesLoaded(bean);
        }, throwable -> {
            if (requestAdapter == adapter) {
                swipeRefreshLayout.setRefreshing(false);
                // The cursor is left unchanged on failure, so a load-more retry asks for the same
                // page again.
                adapter.loadMoreFail();
            }
            // The shared error handler runs even when the request is stale.
            RetryingObservable.errorConsumer.accept(throwable);
        });
    }

    private void onTradesLoaded(TradesBean bean) throws Exception {
        // pageCursor still holds the cursor this response was requested with, so an empty value
        // marks a first page and the old rows are dropped.
        if (TextUtils.isEmpty(pageCursor)) {
            items.clear();
        }

        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

        if (bean.items != null && !bean.items.isEmpty()) {
            // Only children become rows; each gets a back-reference to its group, which
            // getHeaderId and onBindHeaderViewHolder read. Groups with null children add nothing.
            // Example: groups with 3 and 2 children add 5 rows under 2 headers.
            for (TradesBean.Items i : bean.items) {
                if (i.children != null) {
                    for (TradesBean.Items child : i.children) {
                        child.parent = i;
                        items.add(child);
                    }
                }
            }
        }

        // Updated only after the first-page check above, since that check needs the cursor the
        // request was sent with.
        pageCursor = bean.page_cursor;

        adapter.notifyDataSetChanged();

        ll_empty_view.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        // An empty page or a page with no cursor ends load-more.
        if (bean.items == null || bean.items.isEmpty() || TextUtils.isEmpty(pageCursor)) {
            adapter.loadMoreEnd();
        }

    }

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Without a cursor there is no next page, so the load-more state is completed without
            // sending a request.
            if (!TextUtils.isEmpty(pageCursor)) {
                fetchTrades();
            } else {
                adapter.loadMoreComplete();
            }
        }
    };

    /**
     * Serves rows and sticky headers from the same items list; rows whose parents have the same
     * title share a header.
     */
    public class MyAdapter extends BaseQuickAdapter<TradesBean.Items, BaseViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        public MyAdapter(int layoutResId, List<TradesBean.Items> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TradesBean.Items item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, TradesBean.Items item) {
            // A non-empty left_icon marks a gift row, which uses the gift layout with two images;
            // every other row uses the plain trade layout.
            boolean isGift = !TextUtils.isEmpty(item.left_icon);

            if (isGift) {
                holder.setText(R.id.tv_title_gift, item.title).setText(R.id.tv_desc_gift, item.desc).setText(R.id.tv_value_gift, item.value);
                Picasso.with(mContext).load(item.left_icon).fit().centerCrop().into((ImageView) holder.getView(R.id.iv_left));
                // The right image is cropped to a circle with a thin accent-colored border.
                Picasso.with(mContext).load(item.right_icon).fit().centerCrop().transform(new CircleTransform(ContextCompat.getColor(mContext, R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.avatarBorderThin))).into((ImageView) holder.getView(R.id.iv_right));
            } else {
                // font_color 1 colors the value with the accent color; any other value uses the
                // normal text color.
                int valueTextColorResId = item.font_color == 1 ? R.color.colorAccent : R.color.text_color_normal;
                holder.setText(R.id.tv_title, item.title).setText(R.id.tv_desc, item.desc).setText(R.id.tv_value, item.value)
                        .setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, valueTextColorResId));
            }
            // setGone shows a view when the flag is true and hides it otherwise, so exactly one of
            // the two layouts is visible per row.
            holder.setGone(R.id.ll_gift, isGift);
            holder.setGone(R.id.rl_trade, !isGift);

        }

        @Override
        public long getHeaderId(int position) {
            // Rows of the same group produce equal ids because the id comes from the parent
            // title's hash; -1 is returned when there is no item at the position.
            if (getItem(position) != null) {
                return Math.abs(getItem(position).parent.title.hashCode());
            } else {
                return -1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // The header uses its own section layout; the anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record_section, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_title)).setText(getItem(position).parent.title);
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_desc)).setText(getItem(position).parent.desc);
        }
    }

}
