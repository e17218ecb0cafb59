/*
 * Shows a paged list of followed users, each with a follow toggle. initViews wires the adapter
 * over users, along with load-more, label clicks, row clicks and pull-to-refresh, then loads the
 * first page. refresh sets page to 1 and load-more increments it; loadData fetches that page.
 * onDataLoaded replaces the list on page 1, appends on later pages, and ends load-more at the last
 * page. A label tap calls delete or add based on the label's selected state, and a row tap opens
 * that user's home.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieCaresBean;
import com.solvovio.client.bean.CoterieUser;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */

public class CircleAttentionActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CircleAttentionActivity.class);
    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CircleAttentionAdapter adapter;
    List<CoterieUser> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_attention);

        setTitle("关注");
        initViews();
    }

    private void initViews() {
        adapter = new CircleAttentionAdapter(users);

        // The adapter calls loadNextPage when the list is scrolled to its end, until loadMoreEnd
        // is called.
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setOnItemChildClickListener(this::onAttentionClick);
        adapter.setOnItemClickListener(this::openMemberHome);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));

        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        loadData();
    }

    /**
     * page is incremented before the request. If it fails, onLoadError steps it back: a failed
     * page 3 returns to 2, so the next attempt asks for 3 again.
     */
    private void loadNextPage() {
        page++;
        loadData();
    }

    class CircleAttentionAdapter extends BaseQuickAdapter<CoterieUser, BaseViewHolder> {

        public CircleAttentionAdapter(List<CoterieUser> data) {
            super(R.layout.item_circle_attention, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieUser item) {
            bindUserItem(helper, item);
        }

        /**
         * Every bind resets the label to the followed look. Any change made by onAttentionClick
         * lives only on the view, so it reverts when the row is rebound.
         */
        protected void bindUserItem(BaseViewHolder holder, CoterieUser item) {
            ImageLoader.load(mContext, item.avatar)
                    .transform(new CircleTransform())
                    .into((ImageView) holder.getView(R.id.iv_avatar));

            TextView textView = (TextView) holder.getView(R.id.tv_attention);
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
            textView.setText("已关注");

            // Registering the label for child clicks is what routes its taps to onAttentionClick.
            holder.addOnClickListener(R.id.tv_attention)
                    .setText(R.id.tv_name, item.username);
        }
    }

    private void onAttentionClick(BaseQuickAdapter adapter1, View view, int position) {
        // The label's selected flag is the only follow state kept. An unselected label unfollows
        // and its callback selects it; a selected one follows and its callback clears it. The
        // label changes only after the server replies.
        if (view.getId() == R.id.tv_attention) {
            TextView textView = (TextView) view;
            // not selected means the user is currently followed
            if (!textView.isSelected()) {
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                        .delCoterieCare(users.get(position).care_user_id)).subscribe(bean -> {
                    showUnfollowed(textView, bean);
                });
            } else {
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                        .addCoterieCare(users.get(position).care_user_id))
                        .subscribe(bean -> {
                            showFollowed(textView, bean);
                        });
            }
        }
    }

    private void showUnfollowed(TextView textView, CommentBean bean) throws Exception {
        textView.setText("+关注");
        textView.setSelected(true);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
    }

    private void showFollowed(TextView textView, CommentBean bean) throws Exception {
        textView.setSelected(false);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
        textView.setText("已关注");
    }

    private void openMemberHome(BaseQuickAdapter adapter1, View view, int position) {
        startActivity(MemberHomeActivity.newIntent(mContext, users.get(position).care_user_id));
    }

    private void refresh() {
        // Resetting to 1 makes onDataLoaded clear the list, so a pull replaces the contents
        // instead of appending.
        page = 1;
        loadData();
    }

    private void loadData() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getCoterieCares(page))
                .subscribe(this::onDataLoaded, this::onLoadError);
    }

    private void onDataLoaded(CoterieCaresBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 clears the list first; later pages append to it.
        if (page == 1) {
            users.clear();
        }

        users.addAll(bean.users);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();

        // The end test uses the server's page_info. For example, page_no 3 of total_page 3 stops
        // load-more, and the empty view is set, which the adapter shows only when users is empty.
        if (bean.page_info.page_no >= bean.page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    /**
     * The error path also stops the refresh spinner, steps a failed load-more's page back and
     * resets load-more, so a later pull or scroll can retry the same page.
     */
    private void onLoadError(Throwable t) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // The page > 1 check keeps page at 1 or above, so a failed first load or refresh stays at
        // 1.
        if (page > 1) page--;
        adapter.loadMoreComplete();
        RetryingObservable.handleError(t);
    }
}
