/*
 * Shows a paged, pull-to-refresh list of artists and opens an artist's home screen when a row is
 * tapped. onCreate sets up the RecyclerView and adapter, then fetches the first page. Refresh
 * resets the page counter to 1 and load-more advances it; both go through loadArtists, whose
 * result or error goes to onArtistsLoaded or onLoadError. The page counter and the artists list
 * are the state these methods share: the list is rebuilt on page 1 and appended to on later pages.
 */
package com.solvovio.client.module.find;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.module.common.adapter.ArtistAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.CacheUtils;

import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class ArtistListActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArtistAdapter adapter;
    ArrayList<ArtistBean2.Artist> artists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_list);
        // The adapter must exist before loadArtists runs, since both the success and error
        // callbacks call into it.
        initRecyclerView();
        loadArtists();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext,dip2px(13f),dip2px(13f)));
        adapter = new ArtistAdapter(artists);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void loadMore() {
        page++;
        loadArtists();
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // position is looked up in artists, so this relies on the adapter showing that list in the
        // same order, including the hot artists placed at its head on page 1.
        startActivity(ArtistHomeActivityNew.newIntent(mContext,artists.get(position).id_no));
    }

    private void refresh() {
        page = 1;
        loadArtists();
    }

    public void loadArtists() {
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "list_category", "find-artist");
        addParams(params, "page", "" + page);
        // The network call is wrapped by an rx_cache2 provider keyed by the page number within the
        // "find-artist" group, so each page is cached on its own; CacheUtils.shouldEvictCache
        // decides whether that cached entry is evicted.
        ApiClient.createCache(ApiServiceType.class)
                .getArtists(ApiClient.create(CollegeAPIService.class).getArtists(params), new DynamicKeyGroup(page, "find-artist"), new EvictDynamicKeyGroup(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onArtistsLoaded, this::onLoadError);
    }

    private void onArtistsLoaded(ArtistBean2 result) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 is reached both by the first load and by pull-to-refresh, so old rows are dropped
        // and any hot artists go before the regular ones.
        if (page == 1) {
            artists.clear();
            // The first hot artist shows the "hot" header, the last one a divider line
            if (result.getData().hot_artists != null && !result.getData().hot_artists.isEmpty()){
                result.getData().hot_artists.get(0).showHot = true;
                // With three hot artists, index 0 gets showHot and index 2 gets showLine; a single
                // hot artist gets both flags.
                result.getData().hot_artists.get(result.getData().hot_artists.size()-1).showLine = true;
                artists.addAll(result.getData().hot_artists);
            }
        }
        if (result.getData().artists != null) {
            artists.addAll(result.getData().artists);
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // A missing or empty artists list ends paging and sets the empty view, even when hot
        // artists were added on page 1.
        if (result.getData().artists == null || result.getData().artists.size() == 0){
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Rolls back the increment made by loadMore, so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);

    }

    @OnClick(value = R.id.ll_search)
    public void onClick(View view) {
        // The click is dropped when doubleClick returns true.
        if (doubleClick()) {
            return;
        }
        final int i = view.getId();
        if (i == R.id.ll_search) {
            startActivity(SearchActivity.newIntent(mContext,"find"));

        }
    }
}
