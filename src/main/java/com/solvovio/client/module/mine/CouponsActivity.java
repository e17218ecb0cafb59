/*
 * Shows the user's coupons across three tabs, each backed by its own list fragment keyed by a type
 * string "1", "2" or "3". A tab click builds one transaction. It hides every existing fragment and
 * clears all button selection, then either adds the tab's fragment on first use or shows the one
 * already held. Each fragment requests its type's coupons page by page from the user API. It
 * replaces its list on pull-to-refresh, appends on load-more, and shows an empty view when it
 * holds nothing.
 */
package com.solvovio.client.module.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.bean.CouponesBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.btn_unused)
    TextView btnUnused;
    @BindView(R.id.btn_date)
    TextView btnDate;
    @BindView(R.id.btn_used)
    TextView btnUsed;

    /**
     * Null until a tab is first opened or its fragment is restored by tag in onCreate; a non-null
     * value makes onClick show rather than add.
     */
    CouponsFragment unusedFragment;
    CouponsFragment dateFragment;
    CouponsFragment usedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupones);
        setTitle("优惠券");

        // Lists restored by the fragment manager are picked up again by their tags.
        unusedFragment = (CouponsFragment) getSupportFragmentManager().findFragmentByTag("1");
        dateFragment = (CouponsFragment) getSupportFragmentManager().findFragmentByTag("2");
        usedFragment = (CouponsFragment) getSupportFragmentManager().findFragmentByTag("3");
        // Selects the first tab through the same path as a user click, so onClick creates or
        // re-shows its fragment.
        btnUnused.performClick();
    }

    @OnClick({R.id.btn_unused, R.id.btn_date, R.id.btn_used})
    public void onClick(View view) {
        // When the inherited isFastClick reports true, this returns before any transaction is
        // started or selection is changed.
        if (isFastClick()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Selection is cleared for all three buttons before the clicked view is selected, so only
        // one button ends up selected.
        hideAllFragments(transaction);

        view.setSelected(true);
        switch (view.getId()) {

            case R.id.btn_unused:
                if (unusedFragment == null) {
                    // The tag passed to add matches the type argument, which lets onCreate find
                    // this fragment again after recreation.
                    unusedFragment = createFragment("1");
                    transaction.add(R.id.content_view, unusedFragment, "1");
                } else transaction.show(unusedFragment);
                break;

            case R.id.btn_date:
                if (dateFragment == null) {
                    dateFragment = createFragment("2");
                    transaction.add(R.id.content_view, dateFragment, "2");
                } else transaction.show(dateFragment);
                break;

            case R.id.btn_used:
                if (usedFragment == null) {
                    usedFragment = createFragment("3");
                    transaction.add(R.id.content_view, usedFragment, "3");
                } else transaction.show(usedFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Adds hide operations only for fragments that exist and are visible; the caller is
     * responsible for committing the transaction.
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        if (unusedFragment != null && !unusedFragment.isHidden()) transaction.hide(unusedFragment);
        if (dateFragment != null && !dateFragment.isHidden()) transaction.hide(dateFragment);
        if (usedFragment != null && !usedFragment.isHidden()) transaction.hide(usedFragment);
        btnUnused.setSelected(false);
        btnDate.setSelected(false);
        btnUsed.setSelected(false);
    }

    /**
     * The type string travels in the fragment arguments, is read in the fragment's onCreate, and
     * is sent to the API as the coupon type.
     */
    public CouponsFragment createFragment(String arg) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CouponsFragment.ARG_KEY, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One coupon list for a single type. The coupons list is shared with the adapter and holds
     * every item received since the last refresh.
     */
    public static class CouponsFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
        public static final String ARG_KEY = "arg";
        @BindView(R.id.swipe_target)
        RecyclerView recyclerView;
        @BindView(R.id.swipeToLoadLayout)
        SwipeToLoadLayout swipeToLoadLayout;
        @BindView(R.id.root_empty)
        LinearLayout rootEmpty;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;

        /**
         * Starts at 1: onRefresh resets it, onLoadMore increments it before requesting, and a
         * failed request steps it back unless it is 1.
         */
        int page = 1;
        String couponType;
        List<CouponesBean> coupons = new ArrayList<>();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires the arguments set by createFragment; without them getArguments() returns
            // null and this line throws.
            couponType = getArguments().getString(ARG_KEY);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_finance_list, container, false);
            // Binding has to precede setupSwipeLayout, which reads the bound views.
            ButterKnife.bind(this, view);
            setupSwipeLayout();
            return view;
        }

        private void setupSwipeLayout() {
            swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
            swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
            swipeToLoadLayout.setOnLoadMoreListener(this);
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            swipeToLoadLayout.setRefreshEnabled(true);
            // Starts in the refreshing state, so the first successful response takes the replace
            // branch in loadCoupons.
            swipeToLoadLayout.setRefreshing(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new CouponsAdapter());
        }

        @Override
        public void onLoadMore() {
            // Example: from page 1 a load-more requests page 2; if that fails, the error branch
            // sets page back to 1, so the next attempt asks for page 2 again.
            page++;
            loadCoupons();
        }

        private void loadCoupons() {
            new ApiRequest<>(ApiClient.create(UserAPIService.class).couponesList(couponType, page))
                    .subscribe(data -> {
                        // a refresh replaces the list, loading more appends to it
                        if (swipeToLoadLayout.isRefreshing()) coupons.clear();
                        // This must run after the isRefreshing check above; clearing the flag
                        // first would make a refresh append to the old items.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        coupons.addAll(data);
                        recyclerView.getAdapter().notifyDataSetChanged();

                        // The empty view depends on the combined list, so a load-more that returns
                        // nothing keeps the existing items on screen.
                        if (coupons.isEmpty()) {
                            rootEmpty.setVisibility(View.VISIBLE);
                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_coupons_empty);
                            // setCompoundDrawables draws nothing without bounds, so they are set
                            // here to the drawable's own minimum size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvEmpty.setCompoundDrawables(null, drawable, null, null);
                            tvEmpty.setText("暂无优惠券信息，快去参加活动啦～");
                        } else rootEmpty.setVisibility(View.GONE);
                    }, e -> {
                        // Undoes the increment made by onLoadMore, so the failed page is requested
                        // again; page is never lowered below 1.
                        if (page > 1) page--;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Both loading indicators are stopped before the shared error handler
                        // runs.
                        ApiRequest.errorHandler.call(e);
                    });
        }

        @Override
        public void onRefresh() {
            // Restarts paging; the response replaces the list because the layout is in the
            // refreshing state at that point.
            page = 1;
            loadCoupons();
        }

        class CouponsAdapter extends RecyclerView.Adapter<ViewHolder> {
            /**
             * Shared by every binding of this adapter.
             */
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type "1" rows use item_coupones2 and every other type uses item_coupones3; both
                // layouts need tv_name, tv_desc and tv_time for ViewHolder to bind.
                return couponType.equals("1") ?
                        new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_coupones2, parent, false)) :
                        new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_coupones3, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                CouponesBean couponesBean = coupons.get(position);
                holder.tvName.setText(couponesBean.getCoupones_name());
                holder.tvDesc.setText(couponesBean.getCoupones_desc());
                // Type "3" shows the used time, other types the end time. Both are seconds strings
                // multiplied by 1000 into milliseconds: "86400" becomes 86400000, one day after
                // the epoch. A non-numeric value throws NumberFormatException.
                if (couponType.equals("3"))
                    holder.tvTime.setText(dateFormat.format(new Date(Long.valueOf(couponesBean.getUsed_time()) * 1000)) + "使用");
                else
                    holder.tvTime.setText(dateFormat.format(new Date(Long.parseLong(couponesBean.getEndtime()) * 1000)) + "前使用有效");
            }

            @Override
            public int getItemCount() {
                // The count comes from the shared list, so notifyDataSetChanged after each
                // response is what refreshes the rows.
                return coupons.size();
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_desc)
            TextView tvDesc;
            @BindView(R.id.tv_time)
            TextView tvTime;

            ViewHolder(View view) {
                super(view);
                // Fills tv_name, tv_desc and tv_time; a missing id throws when the holder is
                // created.
                ButterKnife.bind(this, view);
            }
        }
    }
}
