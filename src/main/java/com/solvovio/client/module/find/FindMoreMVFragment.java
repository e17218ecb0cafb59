/*
 * Shows a paged two-column grid of music videos for the category and id in the fragment arguments,
 * and opens the player for a tapped entry. initData builds the grid and MvAdapter over mvList,
 * wires tap, load-more and pull-to-refresh, then loads the first page. loadMore and refresh adjust
 * the inherited page counter before loadMvs; onMvsLoaded uses the same counter to decide whether
 * mvList is cleared or appended to. Cells take their image height from the column width.
 */
package com.solvovio.client.module.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.AlbumsSongsBean;
import com.solvovio.client.bean.SongAlbumBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiConfig;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FindAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.ArrayList;
import java.util.List;

public class FindMoreMVFragment extends BaseFragment {

    /**
     * Rows of the grid; positions passed to openItem index this list, so it must be the one given
     * to MvAdapter.
     */
    List<SongAlbumBean> mvList = new ArrayList<>();
    MvAdapter adapter;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.layout_common_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        ll_root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        // Two columns; bindItem divides the usable width by the same 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(9), dip2px(0), true, R.color.white));
        adapter = new MvAdapter(mvList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::openItem);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // The cast requires swipeRefreshLayout's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        layoutParams.setMargins(dip2px(13), 0, dip2px(4), 0);
        swipeRefreshLayout.setLayoutParams(layoutParams);

        // Runs after adapter exists, since onMvsLoaded calls into it.
        loadMvs();
    }

    private void openItem(BaseQuickAdapter adapter, View view, int i) {
        // Passes the tapped entry's mv_id and mv_picture to the player screen.
        startActivity(com.solvovio.client.module.playMusic.PlayerActivity.newIntent(mContext, mvList.get(i).mv_id, mvList.get(i).mv_picture));
    }

    /**
     * Moving to the next page first makes onMvsLoaded append the result.
     */
    private void loadMore() {
        page++;
        loadMvs();
    }

    /**
     * Page 1 makes onMvsLoaded clear mvList, so a refresh replaces the rows.
     */
    private void refresh() {
        page = 1;
        loadMvs();
    }

    /**
     * Requires "list_category" and "id_no" in the arguments; the page read here sets both the
     * request and the cache key, and CacheUtils.shouldEvictCache() decides whether the cached
     * entry is dropped for a network fetch.
     */
    private void loadMvs() {
        String objectName = getArguments().getString("list_category");
        String modelName = getArguments().getString("id_no");

        // The cache key is list_category, id_no and the page number, e.g. "new", "7" and 3 give
        // "new_7_3".
        ApiClient.createCache(ApiConfig.ApiServiceType.class)
                .cachedMvs(ApiClient.create(FindAPIService.class).getMvs(page, objectName, modelName),
                        new DynamicKey(String.format("%s_%s_%s", objectName, modelName, page)),
                        new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onMvsLoaded);
    }

    /**
     * bean.getData() must be non-null; mvs may be null or empty.
     */
    private void onMvsLoaded(AlbumsSongsBean bean) throws Exception {
        // Reset before any branch so the spinner stops and load-more can run again even for an
        // empty page.
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

        // The empty view is set only on page 1 when checkNull holds for mvs; later empty pages
        // keep the rows already shown.
        if (page == 1) {
            mvList.clear();
            if (checkNull(bean.getData().mvs)) {
                adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无数据"));
            }
        }

        // No videos on this page ends load-more; e.g. page 4 returning an empty list means
        // loadMore is no longer triggered.
        if (bean.getData().mvs == null || bean.getData().mvs.size() == 0) {
            adapter.loadMoreEnd();
        }

        if (!checkNull(bean.getData().mvs))
            mvList.addAll(bean.getData().mvs);

        // Rebinds everything, as mvList was changed directly.
        adapter.notifyDataSetChanged();
    }

    class MvAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {
        public MvAdapter(List<SongAlbumBean> data) {
            super(R.layout.item_find_music_mv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, SongAlbumBean item) {
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_play_num, item.play_num_text);
            helper.setText(R.id.tv_artist_name, item.owner_desc);
            // E.g. a 1080 px screen with dip2px(35) of 105 gives (1080 - 105) / 2 = 487 per
            // column.
            int width = (DensityUtils.getScreenWidth(mActivity) - dip2px(35)) / 2;
            // Height comes from EmptyViewUtils.scaleHeight of the column width, so cells keep a
            // fixed width-to-height ratio.
            int height = EmptyViewUtils.scaleHeight(width);
            helper.getView(R.id.iv_img).getLayoutParams().height = height;
            ImageLoader.load(getContext(), item.mv_picture).transform(new RoundedCornersTransform(dip2px(6))).into((ImageView) helper.getView(R.id.iv_img));
        }

    }
}
