/*
 * Shows a paged list of shows, chosen either by theatre and list category or by an id_no with the
 * fixed category "theatre-more", and opens a show's detail screen on tap. Each request goes
 * through a cache keyed by theatre, id_no, category and page, then through a retrying transformer,
 * and ends in onShowsLoaded or onLoadError. The inherited page counter is shared: refresh sets it
 * to 1, loadMore raises it and a failed load-more lowers it again. A loading dialog opens for
 * every request and both callbacks close it.
 */
package com.solvovio.client.module.organization_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreShowActivity extends BaseActivity {

    /**
     * The "0" defaults do not survive onCreate: getStringExtra returns null for any extra the
     * intent lacks, so an id intent leaves theatreId and title null.
     */
    String theatreId = "0", listCategory = "0", title, idNo;
    List<ShowsBean.Shows> shows = new ArrayList<>();
    ShowAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static Intent createIntent(Context activity, String theatreId, String listCategory) {
        return new Intent(activity, MoreShowActivity.class)
                .putExtra("theatre_id", theatreId)
                .putExtra("list_category", listCategory);
    }

    /**
     * Sets no theatre_id or title, so the list is selected by id_no and the screen title falls
     * back to the default.
     */
    public static Intent createIdIntent(Context activity, String idNo) {
        return new Intent(activity, MoreShowActivity.class)
                .putExtra("id_no", idNo)
                .putExtra("list_category", "theatre-more");
    }

    public static Intent createTitledIntent(Context activity, String theatreId, String listCategory, String title) {
        return new Intent(activity, MoreShowActivity.class)
                .putExtra("theatre_id", theatreId)
                .putExtra("list_category", listCategory)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        setNoRight();

        theatreId = getIntent().getStringExtra("theatre_id");
        listCategory = getIntent().getStringExtra("list_category");
        title = getIntent().getStringExtra("title");
        idNo = getIntent().getStringExtra("id_no");
        // Falls back to the default show title when the extra is null or empty.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.show) : title);

        loadShows();
        setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps the shows list itself, so in-place changes need only a notify.
        adapter = new ShowAdapter(R.layout.item_ticket_moudle_hot, shows);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void loadMore() {
        page++;
        loadShows();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes shows directly, as the adapter has no header.
        startActivity(ShowDetailActivityNew.newIntent(mContext, shows.get(i).show_id));
    }

    private void refresh() {
        page = 1;
        loadShows();
    }

    /**
     * With theatreId "12", idNo null, category "hot" and page 2 the cache key becomes
     * "12_null_hot_2", since String.format writes null as "null"; CacheUtils.shouldEvictCache
     * decides whether the stored result for that key is dropped and fetched anew.
     */
    private void loadShows() {
        // Opened for every request, refresh and load-more included; onShowsLoaded and onLoadError
        // each close it.
        showLoadingDialog();
        // Every request carries all five parameters; a null idNo or theatreId is passed to
        // addParams as it is.
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "list_category", listCategory);
        addParams(params, "page", page + "");
        addParams(params, "show_type", "1");
        addParams(params, "theatre_id", theatreId);
        addParams(params, "id_no", idNo);
        // Cached per theatre, id_no, category and page
        ApiClient.createCache(ApiServiceType.class)
                .getShows(ApiClient.create(TheatreAPIService.class).getShows(params),
                        new DynamicKey(String.format("%s_%s_%s_%s", theatreId, idNo, listCategory, page)),
                        new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onShowsLoaded, this::onLoadError);
    }

    private void onShowsLoaded(ResultData<ShowsBean> showsBean) throws Exception {
        hideLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        // Checks the page number the server reports, not the local counter, so any first page
        // replaces the list.
        if (showsBean.getData().page_info.page_no == 1) shows.clear();
        shows.addAll(showsBean.getData().shows);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        // Once the last page is reached load-more stops; the empty view shows only while shows is
        // empty.
        if (showsBean.getData().page_info.page_no >= showsBean.getData().page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // A failed load-more on page 3 moves page back to 2, so the next scroll asks for page 3
        // again.
        if (page > 1) page--;
        hideLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    class ShowAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {

        public ShowAdapter(int layoutResId, List<ShowsBean.Shows> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowsBean.Shows item) {
            bindShow(helper, item);
        }

        protected void bindShow(BaseViewHolder helper, ShowsBean.Shows item) {
            // Cover image with corners rounded by 4dp, converted to pixels.
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F)))
                    .into(helper.<ImageView>getView(R.id.iv_img));

            // The tag is hidden when category_name is empty, tv_date and tv_address get fixed
            // label prefixes, and tv_type shows status_info.text only when status_info.style is
            // non-zero, so every show needs a status_info.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_date, "时间：" + item.time_text)
                    .setText(R.id.tv_address, "地址：" + item.address)
                    .setText(R.id.tv_price, item.price_text)
                    .setGone(R.id.tv_type, item.status_info.style != 0)
                    .setText(R.id.tv_type, item.status_info.text);
        }
    }
}
