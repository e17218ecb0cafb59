/*
 * Each tab is a ClassFragment in the same container, and the tabs are switched by hiding and
 * showing rather than replacing. onCreate first picks up fragments restored under their tags, then
 * taps the first tab, so onClick is the one place that creates, adds, shows and hides them. Each
 * ClassFragment pages its status filter from RecordAPIService into its own orders list, which its
 * OrderAdapter renders.
 */
package com.solvovio.client.module.record.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.bean.TeaOrderBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The orders on the teacher's studio in three tabs: to be used, ended and refunds. A row opens
 * the order.
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.btn_wait_consume)
    TextView btnWaitConsume;
    @BindView(R.id.btn_end)
    TextView btnEnd;
    @BindView(R.id.btn_refund)
    TextView btnRefund;
    @BindView(R.id.content_view)
    FrameLayout contentView;

    /**
     * Each is null until its tab is first opened, or until it is found again by tag after the
     * activity is recreated.
     */
    ClassFragment waitConsumeFragment, endFragment, refundFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitle("录音棚订单");
        clearRightButton();
        // Restored fragments are reused by tag, so onClick shows them instead of adding a second
        // copy.
        waitConsumeFragment = (ClassFragment) getSupportFragmentManager().findFragmentByTag("WAIT_STATUS");
        endFragment = (ClassFragment) getSupportFragmentManager().findFragmentByTag("COMPLETE");
        refundFragment = (ClassFragment) getSupportFragmentManager().findFragmentByTag("REFUND");
        // Going through onClick keeps the button selection and the fragment setup the same as for
        // a real tap.
        btnWaitConsume.performClick();
    }

    @OnClick({R.id.btn_wait_consume, R.id.btn_end, R.id.btn_refund})
    public void onClick(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing tab is hidden first; only the chosen one is shown or added below.
        for (Fragment fragment : new Fragment[]{waitConsumeFragment, endFragment, refundFragment}) {
            if (fragment != null) transaction.hide(fragment);
        }
        // Only the button whose id matches the tapped view ends up selected.
        btnWaitConsume.setSelected(v.getId() == R.id.btn_wait_consume);
        btnEnd.setSelected(v.getId() == R.id.btn_end);
        btnRefund.setSelected(v.getId() == R.id.btn_refund);
        switch (v.getId()) {
            case R.id.btn_wait_consume:
                if (waitConsumeFragment == null) {
                    waitConsumeFragment = ClassFragment.newInstance("WAIT_STATUS");
                    transaction.add(R.id.content_view, waitConsumeFragment, "WAIT_STATUS");
                } else {
                    transaction.show(waitConsumeFragment);
                }
                break;
            case R.id.btn_end:
                if (endFragment == null) {
                    endFragment = ClassFragment.newInstance("COMPLETE");
                    transaction.add(R.id.content_view, endFragment, "COMPLETE");
                } else {
                    transaction.show(endFragment);
                }
                break;
            case R.id.btn_refund:
                if (refundFragment == null) {
                    // The refund tab passes several statuses as one comma-joined string and is
                    // stored under the tag REFUND.
                    refundFragment = ClassFragment.newInstance("BEFOREREFUND,REFUNDING,REFUNDED,REFUNDFAILBYS");
                    transaction.add(R.id.content_view, refundFragment, "REFUND");
                } else {
                    transaction.show(refundFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state was saved, at the
        // cost of it not being kept on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The orders of one set of states, with pull to refresh and load more.
     */
    public static class ClassFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
        @BindView(R.id.swipe_target)
        RecyclerView recyclerView;
        @BindView(R.id.swipeToLoadLayout)
        SwipeToLoadLayout swipeToLoadLayout;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;
        @BindView(R.id.root_empty)
        LinearLayout rootEmpty;

        /**
         * Orders of every page loaded so far; the adapter reads this list directly.
         */
        final List<TeaOrderBean> orders = new ArrayList<>();
        String status;
        /**
         * One-based page of the latest request; onLoadMore raises it before loading and a failed
         * load lowers it again.
         */
        int page = 1;

        public static ClassFragment newInstance(String status) {
            ClassFragment fragment = new ClassFragment();
            Bundle args = new Bundle();
            args.putString("status", status);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_my_order, container, false);
            ButterKnife.bind(this, view);
            // The status filter comes from the arguments set in newInstance.
            status = getArguments().getString("status");
            tvEmpty.setText("暂无订单");
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new OrderAdapter());
            // The first page loads as soon as the view is built.
            load();
            return view;
        }

        @Override
        public void onRefresh() {
            page = 1;
            load();
        }

        @Override
        public void onLoadMore() {
            page++;
            load();
        }

        void load() {
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).getTeaOrderList(status, page)).subscribe(list -> {
                // A page-1 result replaces the list (first load or pull to refresh); later pages
                // append. Both spinners stop, whichever gesture started the load.
                if (page == 1) orders.clear();
                orders.addAll(list);
                recyclerView.getAdapter().notifyDataSetChanged();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // The empty view shows only when the list is still empty after the update.
                rootEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }, e -> {
                // Undoing the increment makes the next load more ask for the same page again: a
                // failed page 3 leaves page at 2, and the retry requests 3.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                ApiRequest.errorHandler.call(e);
            });
        }

        class OrderAdapter extends RecyclerView.Adapter<ViewHolder> {
            /**
             * day formats the start with date and time, and hour formats the end with time only,
             * so a row reads start date and time, a dash, then the end time.
             */
            final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            final SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                TeaOrderBean order = orders.get(position);
                ImageLoader.load(getContext(), order.getAvatar()).into(holder.ivAvatar);
                holder.tvAuthor.setText(order.getUsername());
                // A start time of 0 or less hides the time row, although its text is still set.
                holder.rootTime.setVisibility(order.getStarttime() > 0 ? View.VISIBLE : View.GONE);
                // Times are in seconds; multiplying by 1000L gives the milliseconds Date expects
                // and keeps the product a long.
                holder.tvTime.setText(day.format(new Date(order.getStarttime() * 1000L)) + "-"
                        + hour.format(new Date(order.getEndtime() * 1000L)));
                holder.tvTips.setText(order.getTips());
                // The detail screen gets this tab's status string along with the order id.
                holder.itemView.setOnClickListener(v -> startActivity(
                        OrderDetailActivity.createIntent(getContext(), order.getId(), status)));
            }

            @Override
            public int getItemCount() {
                return orders.size();
            }
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_author)
            TextView tvAuthor;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_tips)
            TextView tvTips;
            @BindView(R.id.root_time)
            LinearLayout rootTime;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
