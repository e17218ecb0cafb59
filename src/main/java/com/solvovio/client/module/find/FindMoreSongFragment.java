/*
 * Shows a paged vertical list of songs for the category and id in the fragment arguments and
 * starts playback of a tapped song. initData sets up the list and SongAdapter over songList, wires
 * tap, load-more and pull-to-refresh, then loads the first page. loadMore and refresh change the
 * inherited page counter and call loadSongs; onSongsLoaded reads that counter to replace songList
 * on page 1 and append otherwise.
 */
package com.solvovio.client.module.find;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.MusicPlayUtils;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.ArrayList;
import java.util.List;

public class FindMoreSongFragment extends BaseFragment {

    /**
     * Rows of the list; openItem indexes it by the tapped position, so it must be the list given
     * to SongAdapter.
     */
    List<SongAlbumBean> songList = new ArrayList<>();
    SongAdapter adapter;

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

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Unlike the grid screens, there is no margin change on swipeRefreshLayout, so no parent
        // layout cast is needed.
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), 0));
        adapter = new SongAdapter(songList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::openItem);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // Called last so adapter is ready for onSongsLoaded.
        loadSongs();
    }

    private void openItem(BaseQuickAdapter adapter, View view, int i) {
        // Plays the song_id of the tapped row.
        MusicPlayUtils.playSong(getActivity(), songList.get(i).song_id);
    }

    /**
     * Incrementing first makes the result append in onSongsLoaded.
     */
    private void loadMore() {
        page++;
        loadSongs();
    }

    /**
     * Page 1 makes onSongsLoaded clear songList, so a refresh replaces the rows.
     */
    private void refresh() {
        page = 1;
        loadSongs();
    }

    /**
     * Needs "list_category" and "id_no" in the arguments, or getArguments() may be null and this
     * throws; the page read here fixes both the request and the cache key, and
     * CacheUtils.shouldEvictCache() decides whether the cached entry is dropped.
     */
    private void loadSongs() {
        String objectName = getArguments().getString("list_category");
        String modelName = getArguments().getString("id_no");

        // Each page is cached under list_category, id_no and the page number, e.g. "top", "5"
        // and 1 give "top_5_1".
        ApiClient.createCache(ApiConfig.ApiServiceType.class)
                .cachedSongs(ApiClient.create(FindAPIService.class).getSongs(page, objectName, modelName),
                        new DynamicKey(String.format("%s_%s_%s", objectName, modelName, page)),
                        new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onSongsLoaded);
    }

    private void onSongsLoaded(AlbumsSongsBean bean) throws Exception {
        // Both indicators stop before any branch, so an empty page still ends the spinner and
        // allows the next load-more.
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

        // The empty view is set only on page 1 when checkNull holds for songs.
        if (page == 1) {
            songList.clear();
            if (checkNull(bean.getData().songs)) {
                adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无数据"));
            }
        }

        // A null or empty page ends load-more; e.g. page 2 with no songs marks the list as
        // finished.
        if (bean.getData().songs == null
                || bean.getData().songs.size() == 0) {
            adapter.loadMoreEnd();
        }

        if (!checkNull(bean.getData().songs))
            songList.addAll(bean.getData().songs);
        // Full rebind, because songList was changed directly.
        adapter.notifyDataSetChanged();
    }

    class SongAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {
        public SongAdapter(List<SongAlbumBean> data) {
            super(R.layout.item_find_song, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, SongAlbumBean item) {
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_play_num, item.play_num);
            helper.setText(R.id.tv_desc, item.artist_name);
        }
    }
}
