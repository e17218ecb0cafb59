/*
 * Shows a paged three-column grid of albums for the category and id in the fragment arguments, and
 * opens an album's detail screen on tap. initData builds the grid and AlbumAdapter over albumList,
 * wires tap, load-more and pull-to-refresh, then asks for the first page. loadMore and refresh
 * only set the inherited page counter before calling loadAlbums, whose result reaches
 * onAlbumsLoaded. That callback reads page again, so the page value when a response arrives
 * decides whether albumList is replaced or extended.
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
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;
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

public class FindMoreAlbumFragment extends BaseFragment {

    /**
     * Rows shown by the grid; openItem indexes it by the tapped position, so it must stay the same
     * list given to AlbumAdapter.
     */
    List<SongAlbumBean> albumList = new ArrayList<>();
    AlbumAdapter adapter;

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

        // Three columns; bindItem divides the usable width by the same 3, so the two must change
        // together.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(0), true, R.color.white));
        adapter = new AlbumAdapter(albumList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::openItem);
        // Passing recyclerView lets the adapter call loadMore as the user scrolls to the end of
        // the grid.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // The cast requires swipeRefreshLayout's parent in layout_common_list to be a
        // LinearLayout; any other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        layoutParams.setMargins(dip2px(13), 0, dip2px(4), 0);
        swipeRefreshLayout.setLayoutParams(layoutParams);

        // Called after adapter is assigned, because onAlbumsLoaded uses adapter and would fail on
        // null.
        loadAlbums();
    }

    /*
    点击专辑列表
     */
    private void openItem(BaseQuickAdapter adapter, View view, int i) {
        startActivity(AlbumDetailActivityNew.createIntent(mContext, albumList.get(i).album_id));
    }

    /**
     * Advances page before fetching, so onAlbumsLoaded sees a page above 1 and appends instead of
     * clearing.
     */
    private void loadMore() {
        page++;
        loadAlbums();
    }

    /**
     * Setting page to 1 makes onAlbumsLoaded clear albumList, so a pull-to-refresh replaces the
     * grid rather than adding to it.
     */
    private void refresh() {
        page = 1;
        loadAlbums();
    }

    /**
     * Reads page at call time, so the request and its cache key match the page set by loadMore or
     * refresh. When CacheUtils.shouldEvictCache() is true, RxCache drops the stored entry for that
     * key and uses the network result.
     */
    private void loadAlbums() {
        // Needs arguments holding "list_category" and "id_no"; with no arguments getArguments() is
        // null and this throws, and a missing key gives null, which String.format writes as "null"
        // in the key.
        String objectName = getArguments().getString("list_category");
        String modelName = getArguments().getString("id_no");

        // Each page is cached under list_category, id_no and the page number, e.g. "hot", "7" and 2
        // give "hot_7_2".
        ApiClient.createCache(ApiConfig.ApiServiceType.class)
                .cachedAlbums(ApiClient.create(FindAPIService.class).getAlbums(page, objectName, modelName),
                        new DynamicKey(String.format("%s_%s_%s", objectName, modelName, page)),
                        new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onAlbumsLoaded);
    }

    /**
     * Handles one page of response; bean.getData() must not be null.
     */
    private void onAlbumsLoaded(AlbumsSongsBean bean) throws Exception {
        // Both indicators are reset first, so an empty or last page still stops the spinner and
        // lets a later load-more run.
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

        // Page 1 is a first load or refresh: old rows are dropped, and the empty view is set only
        // when checkNull holds for that page's albums.
        if (page == 1) {
            albumList.clear();
            if (checkNull(bean.getData().albums)) {
                adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无数据"));
            }
        }

        // A missing or empty page ends load-more; e.g. if page 3 returns no albums, loadMoreEnd
        // marks the list as finished.
        if (bean.getData().albums == null || bean.getData().albums.size() == 0) {
            adapter.loadMoreEnd();
        }

        if (!checkNull(bean.getData().albums))
            albumList.addAll(bean.getData().albums);
        // Full rebind, since albumList was changed directly rather than through the adapter.
        adapter.notifyDataSetChanged();
    }

    class AlbumAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {
        public AlbumAdapter(List<SongAlbumBean> data) {
            super(R.layout.item_find_home_worth, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, SongAlbumBean item) {
            helper.setText(R.id.tv_name, item.name); // 专辑名称
            helper.setText(R.id.tv_artist_name, item.artist_name); // 艺人名称
            // Column width is screen width minus dip2px(42), split into 3; e.g. a 1080 px screen
            // with dip2px(42) of 126 gives (1080 - 126) / 3 = 318.
            int width = (DensityUtils.getScreenWidth(mActivity) - dip2px(42)) / 3;
            // Using the width as the height gives a square cover; it is set before loading so the
            // cell has its final size.
            helper.getView(R.id.iv_img).getLayoutParams().height = width;
            ImageLoader.load(getContext(), item.img).transform(new RoundedCornersTransform(dip2px(6))).into((ImageView) helper.getView(R.id.iv_img));
        }

    }
}
