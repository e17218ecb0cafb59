/*
 * Shows a paginated, pull-to-refresh list of classes for the organisation id passed in the intent.
 * setupRecyclerView wires the adapter and requests page 1. Reaching the end of the list calls
 * loadNextPage and pulling down calls refresh; both go through requestClasses, whose callbacks
 * pass results to onClassesLoaded or onLoadError. The page and generation fields are shared by
 * these paths: generation drops responses that a refresh has made stale, and page is stepped back
 * when a later page fails. The adapter marks only the first ended class it binds, using a flag
 * that each refresh clears.
 */
package com.solvovio.client.module.classroom.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.ClassListBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShowListActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ShowListAdapter adapter;
    List<ClassBean> classList = new ArrayList<>();
    /**
     * The page the last pending or successful request asked for; 1 is the first page.
     */
    int page = 1;
    /**
     * Bumped on every refresh so that responses to requests made before it are ignored.
     */
    int generation;

    /**
     * requestClasses reads the "org_id" extra again on every request, so the value given here is
     * used for every page and refresh.
     */
    public static Intent createIntent(Context context, String orgId) {
        return new Intent(context, ShowListActivity.class).putExtra("org_id", orgId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        setTitle(getString(R.string.title_show_list));
        setLeftBackButton();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_margin_top), getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
        adapter = new ShowListAdapter(R.layout.item_show_list2, classList);
        adapter.bindToRecyclerView(recyclerView);
        // The load-more listener fires when the list scrolls to its end, and each call advances
        // page by one.
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // The first request runs with page 1 and generation 0.
        requestClasses(page);
    }

    /**
     * page is advanced before the request is made, so it always holds the latest page asked for.
     * If that request fails, the error callback steps it back: a failing page 3 sets page to 2, so
     * the next load-more asks for 3 again.
     */
    void loadNextPage() {
        page++;
        requestClasses(page);
    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped class is looked up in classList by adapter position and opened by its
        // class_id.
        DensityUtils.openClass(activity, "4", classList.get(position).class_id);

    }

    void refresh() {
        // Bumping generation first turns the callbacks of any request still in flight into no-ops.
        // For example, a page 3 request captured generation 2; after this line generation is 3, so
        // its result is dropped. Clearing firstEndReached lets the first ended item in the
        // reloaded list get the divider again.
        generation++;
        page = 1;
        adapter.firstEndReached = false;
        requestClasses(page);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void requestClasses(int page) {
        // The generation is captured at call time. Both lambdas compare it with the current field,
        // so only the newest refresh cycle updates the list.
        int requestGeneration = generation;
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getActivityList(page, getIntent().getStringExtra("org_id"))).subscribe(data -> {
            if (requestGeneration == generation) {
                // This is the page argument captured for this request, not the field, which may
                // already have moved on.
                onClassesLoaded(page, data);
            }
        }, t -> {
            if (requestGeneration == generation) {
                // Only later pages roll back; a failed page 1 leaves page at 1.
                if (page > 1) {
                    this.page = page - 1;
                }
                onLoadError(t);
            }
        });
    }

    /**
     * Page 1 replaces the list contents and later pages append to them. An empty page shows the
     * empty view and calls loadMoreEnd, which tells the adapter there is nothing more to load.
     * loadMoreComplete runs first so the adapter leaves its loading state in every case.
     */
    void onClassesLoaded(int page, ClassListBean data) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        if (data.classes.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view);
            adapter.loadMoreEnd();
        }
        if (page == 1) {
            classList.clear();
        }
        classList.addAll(data.classes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the refresh spinner and the load-more state so the user can try again, then hands the
     * error to the shared ApiRequest handler.
     */
    void onLoadError(Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        ApiRequest.errorHandler.call(t);
    }

    /**
     * The adapter is raw-typed, so convert casts each item to ClassBean before binding.
     */
    class ShowListAdapter extends BaseQuickAdapter {
        /**
         * Set once an ended item has been bound; refresh resets it for the reloaded list.
         */
        boolean firstEndReached;

        public ShowListAdapter(@LayoutRes int layoutResId, @Nullable List<ClassBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindClassItem(helper, (ClassBean) item);
        }

        protected void bindClassItem(BaseViewHolder helper, ClassBean item) {
            // only the first ended item gets the "ended" divider
            if (!firstEndReached && item.isEnd()) {
                // Because firstEnd is stored on the bean itself, rebinding the same item keeps its
                // divider even though firstEndReached is already true.
                item.firstEnd = true;
                firstEndReached = true;
            }
            // The poster is cropped to fill the image view, with 4dp corners converted to pixels
            // for this device.
            Picasso.with(mContext).load(item.poster_img).fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F))).into(((ImageView) helper.getView(R.id.iv_avatar)));
            // With BaseQuickAdapter's setGone(id, visible), the ended divider shows only for the
            // firstEnd item, and btn_action shows only when class_status_text is non-empty.
            helper.setText(R.id.tv_name, (item.title))
                    .setText(R.id.tv_type, item.category_name)
                    .setText(R.id.btn_action, item.class_status_text)
                    .setGone(R.id.ll_first_end, item.firstEnd)
                    .setGone(R.id.btn_action, !TextUtils.isEmpty(item.class_status_text))
                    .setText(R.id.tv_timt_start, getString(R.string.time) + "：" + item.time_desc)
                    .setText(R.id.tv_address, getString(R.string.address) + "：" + item.address_detail)
                    .setText(R.id.tv_price, item.price_text);

        }
    }

}
