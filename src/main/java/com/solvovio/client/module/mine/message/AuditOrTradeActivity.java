/*
 * Shows a paged list of notification messages whose type comes from the launching intent, fetched
 * from UserAPIService.getMessages with the current page number and that type. Pull-to-refresh
 * resets pageIndex to 1 and load-more advances it; both call loadMessages. Its success handler
 * either replaces (page 1) or appends to the items list that backs the adapter. Tapping an item of
 * type 5 opens TradeInfoActivity with that item's id.
 */
package com.solvovio.client.module.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.solvovio.client.bean.NotifyInfoBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

//审核提醒页面
public class AuditOrTradeActivity extends BaseActivity {

    /**
     * Sent with every request as the server-side filter; the value "5" also switches the
     * empty-list text to trade wording.
     */
    String type;//消息类型，5 交易
    @BindView(R.id.rv_remind)
    RecyclerView rv_remind;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    AuditAdapter adapter;
    /**
     * One-based page to request next; onMessagesLoaded reads it to decide between replacing and
     * appending.
     */
    int pageIndex = 1;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<NotifyInfoBean.Item> items = new ArrayList<>();
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_or_trade);
        // The title is kept because the empty-list text for non-trade types is built from it.
        title = getIntent().getStringExtra("title");
        setTitle(title);
        type = getIntent().getStringExtra("type");
        setNoRight();

        // Runs after setContentView because initViews uses rv_remind and srl_refresh.
        initViews();
    }

    private void initViews() {
        // 初始化recycler
        rv_remind.setLayoutManager(new LinearLayoutManager(this));
        rv_remind.addItemDecoration(
                new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 13.0F), 0));
        adapter = new AuditAdapter(R.layout.item_audit_remind, items);
        adapter.bindToRecyclerView(rv_remind);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Fires when the list scrolls near its end; each trigger requests the following page.
        adapter.setOnLoadMoreListener(() -> loadMore(), rv_remind);


        // 下拉刷新
        srl_refresh.setOnRefreshListener(() -> refresh());
        // Initial load of page 1.
        loadMessages(title);

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotifyInfoBean.Item item = items.get(position);
        // Only trade items open a detail screen; tapping any other item does nothing.
        if (item.type == 5){
            Intent intent = new Intent(this,TradeInfoActivity.class);
            intent.putExtra("id",item.id);
            startActivity(intent);
        }
    }

    private void loadMore() {
        // Incremented before the request; onLoadError undoes this if the request fails.
        pageIndex++;
        loadMessages(title);
    }

    private void refresh() {
        // Going back to page 1 makes the result replace the list instead of appending to it.
        pageIndex = 1;
        loadMessages(title);
    }

    private void loadMessages(String title) {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                .getMessages(pageIndex + "",type))
                .subscribe(notifyInfoBean -> onMessagesLoaded(title,notifyInfoBean), throwable -> onLoadError(throwable));
    }

    /**
     * A null or empty result shows an empty view and calls loadMoreEnd so no further pages are
     * requested. Otherwise page 1 replaces the rows and later pages append, e.g. 10 rows after a
     * refresh plus 10 from page 2 gives 20.
     */
    private void onMessagesLoaded(String title, NotifyInfoBean notifyInfoBean) throws Exception {
        srl_refresh.setRefreshing(false);
        if (notifyInfoBean.getItems() == null || notifyInfoBean.getItems().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.empty_view_new, null);
            view.findViewById(R.id.iv_empty_view).setBackgroundResource(R.mipmap.icon_session_empty);
            if (TextUtils.equals(type,"5")){
                ((TextView) view.findViewById(R.id.tv_empty_desc)).setText("暂无交易信息");
            }else {
                ((TextView) view.findViewById(R.id.tv_empty_desc)).setText("暂无" + title);
            }
            // Only an empty first page clears the list; an empty later page keeps the rows already
            // shown.
            if (pageIndex == 1) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.setEmptyView(view);
            adapter.loadMoreEnd();
        } else {
            // Re-arms load-more so the next scroll to the end can request another page.
            adapter.loadMoreComplete();
            if (pageIndex == 1)
                items.clear();
            items.addAll(notifyInfoBean.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception{
        srl_refresh.setRefreshing(false);
        // E.g. a failed page 3 sets pageIndex back to 2, so the next load-more asks for page 3
        // again; page 1 is never lowered.
        if (pageIndex > 1)
            pageIndex--;
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    // 消息列表适配器
    class AuditAdapter extends BaseQuickAdapter<NotifyInfoBean.Item, BaseViewHolder> {

        public AuditAdapter(int layout, List<NotifyInfoBean.Item> datas) {
            super(layout, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, NotifyInfoBean.Item item) {
            int color;
            // A font_color of 0 gives the b6 colour, 1 gives the accent colour, and any other
            // value gives red.
            if (item.font_color == 0){
                color = ContextCompat.getColor(mContext, R.color.b6);
            }else if (item.font_color == 1){
                color = ContextCompat.getColor(mContext, R.color.colorAccent);
            }else {
                color = ContextCompat.getColor(mContext, R.color.text_color_red);
            }

            // The more arrow is shown only for type 5 items, the same ones that open on tap.
            helper.setText(R.id.tv_audit_title, item.title)
                    .setText(R.id.tv_audit_date, item.desc)
                    .setText(R.id.tv_audit_result, item.value)
                    .setGone(R.id.iv_audit_more,item.type == 5)
                    .setTextColor(R.id.tv_audit_result, color);
        }
    }
}
