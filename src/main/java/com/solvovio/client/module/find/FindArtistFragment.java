/*
 * Shows the same paged artist list as a fragment. initData sets up the list and adapter and
 * fetches page 1. Refresh and load-more adjust the page counter and call loadArtists, and then
 * onArtistsLoaded or onLoadError update the list, the refresh spinner and the load-more state.
 * Unlike the activity, the request goes straight to the network service with no response cache,
 * and the response is unwrapped to its data part before the callback.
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
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.common.adapter.ArtistAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;

import java.util.ArrayList;
import java.util.HashMap;

public class FindArtistFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArtistAdapter adapter;
    ArrayList<ArtistBean2.Artist> artists = new ArrayList<>();

    @Override
    public View initView() {
        // The inflated layout must contain ll_root, swipeRefreshLayout and recyclerView, since
        // FindArtistFragment_ViewBinding looks them up as required views.
        return View.inflate(getContext(), R.layout.layout_common_list,null);
    }

    @Override
    public void initData() {
        super.initData();
        ll_root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext,dip2px(13),dip2px(13)));
        adapter = new ArtistAdapter(artists);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // This runs last so the adapter and listeners exist before any result arrives.
        loadArtists();
    }

    private void loadMore() {
        page++;
        loadArtists();
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        startActivity(ArtistHomeActivityNew.newIntent(mContext,artists.get(position).id_no));
    }

    private void refresh() {
        page = 1;
        loadArtists();
    }

    private void loadArtists() {
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "list_category", "find-artist");
        addParams(params, "page", "" + page);
        // Because of map(ArtistBean2::getData), the callback reads hot_artists and artists
        // directly on the data object.
        ApiClient.create(CollegeAPIService.class).getArtists(params).map(ArtistBean2::getData)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onArtistsLoaded, this::onLoadError);
    }

    private void onArtistsLoaded(ArtistBean2 result) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // On page 1 the list is rebuilt with hot artists first; later pages only append.
        if (page == 1) {
            artists.clear();
            // The first hot artist shows the "hot" header, the last one a divider line
            if (result.hot_artists!= null && !result.hot_artists.isEmpty()){
                result.hot_artists.get(0).showHot = true;
                // With two hot artists, index 0 gets showHot and index 1 gets showLine; with one,
                // the same item gets both.
                result.hot_artists.get(result.hot_artists.size()-1).showLine = true;
                artists.addAll(result.hot_artists);
            }
        }
        if (result.artists != null) {
            artists.addAll(result.artists);
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // A null or empty page stops further load-more and sets the empty view.
        if (result.artists == null || result.artists.size() == 0){
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Undoes loadMore's increment so the failed page is requested again next time; page 1
        // stays as it is.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);

    }

}
