/*
 * Shows a paged song list for one of four types read from the "type" extra, with the category and
 * artist ids also taken from extras. loadPage requests the current page with a sort key derived
 * from the type. Page 1, from the first load or a pull to refresh, replaces the list; later pages,
 * reached by scrolling to the end, append to it. An empty or missing page ends paging and sets an
 * empty view, and a failed later page steps the page number back. A tapped song is handed to
 * App.playMusic and the player screen opens for it.
 */
package com.solvovio.client.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.MusicAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of songs for one of four types: hot, newest, one category or one artist. A tapped
 * song joins the play list and the player opens.
 */
public class MoreMusicActivity extends BaseActivity {

    /**
     * Types 1 and 2 have fixed titles and sort keys; types 3 and 4 take their title from the
     * "title" extra and send an empty sort key.
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEWEST = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_ARTIST = 4;

    /**
     * These two views are filled by MoreMusicActivity_ViewBinding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    int type;
    /**
     * Both ids default to 0 when not given, and both are always sent with the request.
     */
    int categoryId;
    int artistId;
    /**
     * One-based number of the page last asked for; changed by load-more, refresh and failure
     * rollback.
     */
    int page = 1;
    SongAdapter adapter;
    /**
     * Shared with the adapter, which shows this same list object.
     */
    List<MusicEntity> songs = new ArrayList<>();

    /** The hot (1) or newest (2) songs. */
    public static Intent newIntent(Context context, int type) {
        return new Intent(context, MoreMusicActivity.class).putExtra("type", type);
    }

    /** The songs of one category, titled with its name. */
    public static Intent newCategoryIntent(Context context, int type, String name, int categoryId) {
        // The type is stored exactly as the caller passes it; only the title and category id are
        // added.
        return newIntent(context, type).putExtra("title", name).putExtra("categoryId", categoryId);
    }

    /** The songs of one artist, under the given title. */
    public static Intent newArtistIntent(Context context, String title, int type, int artistId) {
        return newIntent(context, type).putExtra("title", title).putExtra("artistId", artistId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        // With no "type" extra the screen acts as the hot list.
        type = getIntent().getIntExtra("type", TYPE_HOT);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        artistId = getIntent().getIntExtra("artistId", 0);
        if (type == TYPE_HOT) {
            setTitle(getString(R.string.music_30));
        } else if (type == TYPE_NEWEST) {
            setTitle(getString(R.string.music_31));
        } else {
            setTitle(getIntent().getStringExtra("title"));
        }
        clearRightButton();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SongAdapter(songs);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> play(songs.get(position)));
        // Scrolling to the end asks for the next page.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadPage();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // A pull to refresh starts again from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPage();
        });
        loadPage();
    }

    private void play(MusicEntity song) {
        App.playMusic(song, true);
        startActivity(MusicActivity.createIntent(activity, song));
    }

    private void loadPage() {
        // The requested page is captured so the callbacks act on the page this request asked for,
        // even if a refresh or load-more changes page while it is in flight.
        final int requested = page;
        // Hot maps to "hot", newest to "new", and category or artist to "".
        String sort = type == TYPE_HOT ? "hot" : type == TYPE_NEWEST ? "new" : "";
        new ApiRequest<>(ApiClient.create(MusicAPIService.class).getSongs(sort, categoryId, artistId, requested))
                .subscribe(bean -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (requested == 1) {
                        songs.clear();
                    }
                    // A null song list adds nothing, and is treated below like an empty one.
                    if (bean.songs != null) {
                        songs.addAll(bean.songs);
                    }
                    if (requested == 1) {
                        // Page 1 goes through setNewData with the same list, which resets the
                        // adapter's state for the fresh list; later pages only notify.
                        adapter.setNewData(songs);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    adapter.loadMoreComplete();
                    // Any empty page, first or later, sets the empty view and stops further
                    // load-more calls.
                    if (bean.songs == null || bean.songs.isEmpty()) {
                        adapter.setEmptyView(R.layout.empty_view_new);
                        adapter.loadMoreEnd();
                    }
                }, throwable -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // Rolls back only if page still equals the failed page: page 3 failing with
                    // page at 3 goes back to 2, but if a refresh set page to 1 meanwhile it stays
                    // 1.
                    if (requested > 1 && page == requested) {
                        page = requested - 1;
                    }
                    // Clears the loading state so scrolling to the end can start a new request.
                    adapter.loadMoreComplete();
                    ApiRequest.errorHandler.call(throwable);
                });
    }

    class SongAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

        SongAdapter(@Nullable List<MusicEntity> data) {
            super(R.layout.item_more_music, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicEntity item) {
            // Each row shows the song name and its artist field.
            helper.setText(R.id.tv_song, item.getName())
                    .setText(R.id.tv_author, item.getAitisatname());
        }
    }
}
