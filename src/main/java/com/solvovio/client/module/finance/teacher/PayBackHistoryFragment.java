/*
 * Shows a paged list of support records for one crowd id, optionally filtered by status.
 * Pull-to-refresh resets to page 1 and replaces the list, while load-more asks for the next page
 * and appends it. Both paths go through loadHistory. onHistoryLoaded or the error handler then
 * stops the spinners, and a failed load-more steps the page back. Tapping a row opens
 * PayBackHistoryDetailActivity with that row's record.
 */
package com.solvovio.client.module.finance.teacher;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.solvovio.client.R;
import com.solvovio.client.bean.PayBackHistoryBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PayBackHistoryFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    private static final String ARG_KEY = "arg";

    /**
     * The status goes under ARG_KEY and the crowd id under "crowdId"; onCreate reads both keys
     * back.
     */
    public static PayBackHistoryFragment newInstance(String status, String crowdId) {

        PayBackHistoryFragment fragment = new PayBackHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, status);
        args.putString("crowdId", crowdId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.root_empty)
    LinearLayout rootEmpty;

    /**
     * The page number sent with the next request. It starts at 1, is raised before a load-more
     * request and is lowered again if that request fails.
     */
    int page = 1;

    /**
     * Shared between the adapter and onHistoryLoaded. The adapter reads it directly, so every
     * change must be followed by a notify call.
     */
    List<PayBackHistoryBean> items = new ArrayList<>();

    String status;
    String crowdId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString(ARG_KEY);
        // "ALL" is turned into a null status, so the request carries no specific status value.
        if (status != null && status.equals("ALL")) {
            status = null;
        }
        crowdId = getArguments().getString("crowdId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finance_list, container, false);
        ButterKnife.bind(this, root);

        setupSwipeLayout();

        return root;
    }

    private void setupSwipeLayout() {
        // The first load depends on setRefreshing(true) calling onRefresh, because nothing else in
        // this class calls loadHistory.
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setRefreshing(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext()));
        recyclerView.setAdapter(new HistoryAdapter());
    }

    @Override
    public void onLoadMore() { //上拉加载
        // The page is increased before the request. For example, if loading page 3 fails, the
        // error handler sets it back to 2.
        page += 1;

        loadHistory();
    }

    @Override
    public void onRefresh() { //下拉刷新
        // Resetting to 1 makes onHistoryLoaded clear the old items before adding the new ones.
        page = 1;

        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the tab the user can see reloads on resume, and that reload starts again from page
        // 1.
        if (getUserVisibleHint()) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    private void loadHistory() {
        new ApiRequest<List<PayBackHistoryBean>>
                (ApiClient.create(FinanceAPIService.class).getPayBackHistory(crowdId, status, page))
                .subscribe(list -> {
                    onHistoryLoaded(list);
                }, e -> {
                    // Page 1 is never lowered, so a failed refresh retries page 1 the next time.
                    if (page > 1) page--;
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    ApiRequest.errorHandler.call(e);
                });
    }

    private void onHistoryLoaded(List<PayBackHistoryBean> list) {
        // Page 1 replaces the list and later pages append to it. An empty later page leaves the
        // list as it was.
        if (page == 1) {
            items.clear();
        }
        items.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();

        // The empty view depends on the whole list, not on the page that just arrived.
        if (items.isEmpty()) {
            rootEmpty.setVisibility(View.VISIBLE);
        } else {
            rootEmpty.setVisibility(View.GONE);
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    class HistoryAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Converts the server's full timestamp to a date-only string for the row. If parsing
         * fails, the time view keeps its old text.
         */
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_payback_history, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final PayBackHistoryBean bean = items.get(position);
            Picasso.with(getContext()).load(bean.getAvatar()).fit().centerCrop().transform(new RoundedCornersTransform()).into(holder.ivAvatar);
            holder.tvAuthor.setText(bean.getUsername());
            holder.tvMoney.setText("+¥ " + bean.getAmount_total());

            try {
                holder.tvTime.setText(dateFormat.format(dateTimeFormat.parse(bean.getCreated_at())));
            } catch (ParseException ignored) {
            }

            // Uses the same status mapping as the detail screen, minus the button. Rows are
            // recycled, so a status outside these four keeps whatever label and colour the reused
            // row last showed.
            switch (bean.getTrace_status()) {
                case "WAIT_SEND":
                    holder.tvStatus.setText("未发货");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.tff));
                    break;
                case "WAIT_TAKE":
                    holder.tvStatus.setText("已发货");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    break;
                case "COMPLETE":
                    holder.tvStatus.setText("已收货");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    break;
                case "FAILS":
                    holder.tvStatus.setText("已失败");
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.t9));
                    break;
            }
            // Checked after the switch, so type 0 always overrides the status label.
            if (bean.getType() == 0){
                holder.tvStatus.setText("无私支持");
                holder.tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            holder.itemView.setOnClickListener(v -> {

                // The record is passed as JSON, so the detail screen works on a copy, and its
                // updates do not show in this list.
                startActivity(PayBackHistoryDetailActivity.createIntent(getContext(), bean));
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_author)
        TextView   tvAuthor;
        @BindView(R.id.tv_time)
        TextView   tvTime;
        @BindView(R.id.tv_money)
        TextView   tvMoney;
        @BindView(R.id.tv_status)
        TextView   tvStatus;

        /**
         * Binds the row's views right away, so every field is set before onBindViewHolder uses it.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
