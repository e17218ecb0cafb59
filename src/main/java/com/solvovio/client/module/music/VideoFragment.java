/*
 * Shows a two-column grid of videos for one category, with pull-to-refresh and load-more, and
 * opens the video player when a card is tapped. The category id arrives as a fragment argument set
 * by newInstance and is read in onCreate. setupViews wires the swipe layout and starts loading
 * page 1. onRefresh resets page to 1 and onLoadMore advances it; both call loadVideos, whose
 * success callback clears the list only while a refresh is in progress.
 */
package com.solvovio.client.module.music;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Bundle key under which newInstance stores the category id that onCreate reads back.
     */
    private static final String ARG_KEY = "arg";

    @BindView(R.id.root_empty)
    View rootEmpty;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    VideoAdapter adapter;

    /**
     * Next page to request; set to 1 by onRefresh, raised by onLoadMore and rolled back when a
     * load fails.
     */
    private int page = 1;
    /**
     * Must parse as an int, because loadVideos passes Integer.parseInt(categoryId) to the request;
     * a non-numeric value throws NumberFormatException there.
     */
    private String categoryId;
    private List<VideoBean> videos = new ArrayList<>();


    public static VideoFragment newInstance(String arg) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through newInstance, which is what puts the
        // arguments in place.
        categoryId = getArguments().getString(ARG_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the sheet list layout, so root_empty must exist there too for the required lookup
        // to succeed.
        View view = inflater.inflate(R.layout.fragment_music_sheet, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        View loadMoreFooterView = LayoutInflater.from(getContext()).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        View refreshHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_refresh, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Both gestures are switched on explicitly, and each calls back into this fragment through
        // the listeners set just above.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);

        loadVideos();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The grid manager set last is the one the RecyclerView uses, placing two cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new VideoItemDecoration());

        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Spaces grid cells by position parity: even positions fall in the left column and get the
     * wider left offset.
     */
    public class VideoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) % 2 == 0) { //tip: 偶数
                // For example, position 4 is in the left column and gets x30, while position 5
                // gets x16; every item gets the same top offset.
                outRect.left = getResources().getDimensionPixelOffset(R.dimen.x30);

            } else {
                outRect.left = getResources().getDimensionPixelOffset(R.dimen.x16);

            }
            outRect.top = getResources().getDimensionPixelOffset(R.dimen.y20);
        }
    }


    @Override
    public void onLoadMore() {
        page ++;
        loadVideos();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 lets the success callback treat the response as a replacement,
        // since the layout is still refreshing when it arrives.
        page = 1;
        loadVideos();
    }

    private void loadVideos(){
        // Requests the current page of this category; the other arguments are fixed at 0 or empty
        // strings here.
        new RetryingObservable<>(ApiClient.create(CommonApi.class).getVideo(page, 0, 0, "", "", Integer.parseInt(categoryId)))
                .subscribe(bean -> {
                    // When isRefreshing() returns true, the current list is dropped before the response is
                    // added, so this page replaces the list instead of extending it.
                    if (swipeToLoadLayout.isRefreshing()){
                        videos.clear();
                    }
                    videos.addAll(bean.videos);
                    adapter.notifyDataSetChanged();

                    // Both indicators are cleared whichever gesture started the load, since the
                    // callback does not know which one did.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }, e -> {
                    // Undoes onLoadMore's increment so the same page is requested again; after a
                    // failed refresh, page is already 1 and stays there.
                    if (page > 1) page--;
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    RetryingObservable.errorConsumer.accept(e);
                });
    }

    /**
     * Unlike the sheet holder, this one binds its views on every construction, since the grid has
     * a single row type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_song)
        TextView tvSong;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VideoAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * viewType is ignored, and every row inflates the same card layout.
         */
        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_mv, parent, false));
        }

        public void bindItemViewHolder(ViewHolder holder, int position) {
            final VideoBean video = videos.get(position);
            Picasso.with(getContext())
                    .load(video.img)
                    .fit()
                    .centerCrop()
                    .transform(new RoundedCornersTransform())
                    .placeholder(R.drawable.b_mv_hot)
                    .into(holder.ivIcon);

            ViewGroup.LayoutParams layoutParams = holder.ivIcon.getLayoutParams();
            // Height follows width at 16:9; for example, a width of 320 px gives 320 / 16 * 9 =
            // 180 px. This holds only when the layout width is a pixel size rather than a match or
            // wrap constant.
            layoutParams.height = (int) (layoutParams.width / 16f * 9f);
            holder.ivIcon.setLayoutParams(layoutParams);

            holder.tvSong.setText(video.title);
            holder.tvAuthor.setText(video.artist_name);
            // The play count view is hidden on every card.
            holder.tvPlayCount.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {

                // Opens the player with this card's video id and image; video is final, so each
                // listener keeps its own card.
                startActivity(PlayVideoActivityNew.newIntent(getContext(), video.video_id, video.img));
            });
        }

        @Override
        public int getItemCount() {
            // There is no header row here, so adapter positions map straight onto videos.
            return videos.size();
        }
    }
}
