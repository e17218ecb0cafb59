/*
 * Shows a user's orders, filtered by a status string taken from the fragment arguments, one page
 * at a time in a RecyclerView that asks for the next page when scrolled to its end. load()
 * requests the current page. Page 1 replaces the list, later pages append to it, an empty page
 * ends paging, and a failed later page steps the page number back so the next try repeats it.
 * Showing the fragment again after it was hidden resets to page 1 and reloads. Tapping a row opens
 * the detail screen with the order id and this tab's status.
 */
package com.solvovio.client.module.mine.recordOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.RecordOrderBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the student's studio orders: the orders in the given states (comma separated, as
 * the server names them), paged; a row opens the order.
 */
public class RecordOrderFragment extends Fragment {
    /**
     * The same list object the adapter shows, so clearing or adding here changes the rows once
     * notifyDataSetChanged runs.
     */
    final List<RecordOrderBean> orders = new ArrayList<>();
    OrderAdapter adapter;
    TextView tv_empty;
    String status;
    /**
     * One-based number of the page last requested.
     */
    int page = 1;

    /**
     * The status is kept in the arguments Bundle, so it survives the system recreating the
     * fragment.
     */
    public static RecordOrderFragment newInstance(String status) {
        RecordOrderFragment fragment = new RecordOrderFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_order, container, false);
        // Stays null when no arguments were set; it is passed to the API as it is.
        status = getArguments() == null ? null : getArguments().getString("status");
        tv_empty = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(orders);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> {
            RecordOrderBean order = orders.get(position);
            startActivity(RecordOrderDetailActivity.createIntent(getContext(), order.getId(), status));
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; if the request fails, load() lowers it again,
            // so 2 becomes 3 and falls back to 2.
            page++;
            load();
        }, recyclerView);
        load();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs only on hide/show transitions, not on first creation, which onCreateView covers
            // with its own load().
            page = 1;
            load();
        }
    }

    void load() {
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).getOrderList(status, page)).subscribe(list -> {
            // Only a first-page result replaces the list; later pages are appended.
            if (page == 1) orders.clear();
            orders.addAll(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // A page with no rows stops further load-more calls; loadMoreComplete runs first to
            // clear the loading state.
            if (list.isEmpty()) adapter.loadMoreEnd();
            // The empty text depends on the whole list, not on the last page, so an empty page 3
            // keeps earlier rows visible.
            tv_empty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        }, e -> {
            // Page 1 is never lowered, so a failed first load retries page 1.
            if (page > 1) page--;
            adapter.loadMoreFail();
            ApiRequest.errorHandler.call(e);
        });
    }

    static class OrderAdapter extends BaseQuickAdapter<RecordOrderBean, BaseViewHolder> {
        OrderAdapter(List<RecordOrderBean> data) {
            super(R.layout.item_record_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordOrderBean item) {
            // The hour count gets a unit suffix and the total gets a currency prefix; both values
            // are shown as the server sends them.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_status, item.getStatus_text())
                    .setText(R.id.tv_time, item.getCreated_at())
                    .setText(R.id.tv_count, item.getAmount_time() + "小时")
                    .setText(R.id.tv_price, "¥ " + item.getTotal_amount());
            ImageLoader.load(mContext, item.getImage()).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
