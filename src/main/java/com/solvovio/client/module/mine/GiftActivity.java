/*
 * Shows a paged list of gifts, using App.isTeacher to choose between loading received gifts
 * through TeacherAPIService and sent gifts through UserAPIService. Pull-to-refresh resets the page
 * to 1 and empties the list, while load-more raises the page; both then go through loadData. Its
 * success handlers append each page to the shared gifts list and rewrite the summary header from
 * the latest response. GiftAdapter reads that same list for its row count and rows, so every
 * change to gifts is followed by notifyDataSetChanged. On failure the page counter steps back so
 * the same page can be requested again.
 */
package com.solvovio.client.module.mine;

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
import com.solvovio.client.bean.GiftBean;
import com.solvovio.client.bean.GiftListBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.swipe_target)
    RecyclerView rl_gift;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.root_empty)
    LinearLayout rootEmpty;
    @BindView(R.id.tv_show_text)
    TextView tv_show_text;
    /**
     * Rows from every loaded page, in arrival order; the adapter reads this list directly.
     */
    List<GiftBean> gifts = new ArrayList<>();
    GiftAdapter adapter;
    /**
     * Template with two %s slots that updateHeader fills with the gift count and total price;
     * whichever loader runs sets it.
     */
    String headFormat;
    /**
     * One-based page number sent with each request: onLoadMore raises it, onRefresh resets it, and
     * it is lowered again when a request beyond page 1 fails.
     */
    int page = 1;
    private boolean teacherMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        ButterKnife.bind(this);

        // Read once here, and it fixes both the loader and the row layout for the life of the
        // activity.
        teacherMode = App.isTeacher;

        if (teacherMode) {
            clearRightButton();
        }

        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // loadData is not called directly in onCreate, so the first request depends on the layout
        // reporting a refresh through onRefresh.
        swipeToLoadLayout.setRefreshing(true);

        rl_gift.setLayoutManager(new LinearLayoutManager(this));
        rl_gift.addItemDecoration(new SheetItemDecoration(this));
        adapter = new GiftAdapter();
        rl_gift.setAdapter(adapter);
    }

    private void loadData() {
        if(teacherMode){
            loadReceivedGifts();
        } else {
            loadSentGifts();
        }
    }

    private void loadSentGifts() {
        setTitle(getString(R.string.gift_01));
        // For example, a count of 3 and a price of 50 give the gift_02 text, then 3, then the
        // gift_021 text, then 50 and the money unit.
        headFormat = getString(R.string.gift_02) + "%s" + getString(R.string.gift_021)+"%s"+getString(R.string.unit_money);
        tv_show_text.setText(getString(R.string.gift_05));

        // Each page is appended after the earlier rows; unlike the received-gift path, this
        // handler does not change rootEmpty visibility.
        new ApiRequest<>(ApiClient.create(UserAPIService.class).gift(page)).subscribe(gift -> {
            giftList = gift;
            gifts.addAll(gift.getGive_list());
            adapter.notifyDataSetChanged();
            updateHeader();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }, e -> {
            // Steps back so the next load-more asks for the failed page again: a failed page 3
            // leaves page at 2, and the next onLoadMore requests 3 again. Page 1 is never lowered.
            if (page > 1) page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            ApiRequest.errorHandler.call(e);
        });
    }

    private void loadReceivedGifts() {
        setTitle(getString(R.string.gift_04));
        headFormat = getString(R.string.gift_03) + "%s" + getString(R.string.gift_021)+"%s"+getString(R.string.unit_money);
        tv_show_text.setText(getString(R.string.gift_06));

        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).gift(page)).subscribe(gift -> {
            // A null response or null list keeps the previous giftList and header, but the
            // spinners are still stopped and the empty view is still recomputed.
            if(gift != null && gift.getGive_list() != null){
                giftList = gift;
                gifts.addAll(gift.getGive_list());
                updateHeader();
            }
            adapter.notifyDataSetChanged();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // The empty view depends on all rows loaded so far, so an empty later page does not
            // hide earlier rows.
            if(gifts.isEmpty()){
                rootEmpty.setVisibility(View.VISIBLE);
            } else {
                rootEmpty.setVisibility(View.GONE);
            }
        }, e -> {
            if (page > 1) page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            ApiRequest.errorHandler.call(e);
        });
    }

    /**
     * Holds the latest response and is assigned before every updateHeader call, so the header
     * shows the gift_info from the most recent page.
     */
    GiftListBean giftList;

    private void updateHeader(){
        tv_head.setText(String.format(headFormat, giftList.getGift_info().getGift_counts(), giftList.getGift_info().getGift_price()));
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clearing and notifying before the request removes stale rows at once, so the new page 1
        // is not appended after them.
        gifts.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Raw adapter; every holder it creates is a ViewHolder, which is why the cast in
     * onBindViewHolder holds.
     */
    class GiftAdapter extends RecyclerView.Adapter {
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.format_MM_dd_HH_mm));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItemView((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        public ViewHolder createItemView(ViewGroup parent, int viewType){
            ViewHolder holder;
            // Sent-gift lists inflate list_teacher_gift and received-gift lists inflate
            // list_student_gift; both layouts must contain the five ids bound in ViewHolder.
            if(!teacherMode) {
                holder = new ViewHolder(LayoutInflater.from(GiftActivity.this).inflate(R.layout.list_teacher_gift, parent, false), viewType);
            }else {
                holder = new ViewHolder(LayoutInflater.from(GiftActivity.this).inflate(R.layout.list_student_gift, parent, false), viewType);
            }
            return holder;
        }

        public void bindItemView(ViewHolder holder, int position){
            Picasso.with(GiftActivity.this).load(gifts.get(position).getAvatar()).fit().centerCrop().transform(new CircleTransform(getResources().getColor(R.color.white), getResources()
                    .getDimensionPixelOffset(R.dimen.x1))).into(holder.iv_headpic);
            Picasso.with(GiftActivity.this).load(gifts.get(position).getGift_pic()).fit().centerCrop().transform(new CircleTransform(getResources().getColor(R.color.white), getResources()
                    .getDimensionPixelOffset(R.dimen.x1))).into(holder.iv_gift);
            // Each row stands for one gift, so the quantity text is fixed at one.
            holder.tv_gift.setText(gifts.get(position).getGift_name()+"  X 1");
            holder.tv_name.setText(gifts.get(position).getUsername());
            // buy time comes in seconds
            holder.tv_time.setText(dateFormat.format(new Date(gifts.get(position).getBuy_time() * 1000l)));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headpic)
        ImageView iv_headpic;
        @BindView(R.id.iv_gift)
        ImageView iv_gift;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_gift)
        TextView tv_gift;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Resolves the five row views once, through the generated ViewHolder binding, instead
            // of on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
