/*
 * Lists followed artists in a two-column paged grid and lets each card follow or unfollow its
 * artist. onCreate builds the views and starts the first request; pull-to-refresh resets the
 * inherited page counter to 1 and load-more increments it, and all three paths go through
 * requestFollows, whose handler replaces the list on page 1 and appends on later pages. The
 * adapter wraps the same artists list the activity fills, so the activity changes the list and
 * then notifies the adapter. A tap on a card's follow button opens a confirmation popup; a
 * confirmed add or delete request then updates that artist's flag in memory, posts a RefreshEvent
 * and redraws the grid.
 */
package com.solvovio.client.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.bean.ArtistBean2.Artist;
import com.solvovio.client.bean.BaseBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopConfirm;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FollowArtistActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setupViews; onFollowsLoaded and onFollowsError call it, so they assume setupViews
     * has already run.
     */
    ArtistAdapter2 adapter;

    /**
     * The adapter holds this same list, so clearing or appending here and then calling
     * notifyDataSetChanged is how the grid changes.
     */
    List<Artist> artists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        // setupViews must come before load, because the response handlers use adapter and
        // swipeRefreshLayout.
        setupViews();
        load();
    }

    private void setupViews() {

        setTitle("我关注的");
        ll_root.setBackgroundColor(getColorByRes(R.color.white));

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));

        adapter = new ArtistAdapter2(artists);
        adapter.bindToRecyclerView(recyclerView);
        // Fires when the grid is scrolled to its end; onFollowsLoaded turns it off with
        // loadMoreEnd once the last page has arrived.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void loadMore() {
        page++;
        requestFollows();
    }

    /**
     * With page back at 1, onFollowsLoaded clears the list before adding, so a refresh replaces
     * the shown items instead of appending to them.
     */
    private void refresh() {
        page = 1;
        requestFollows();
    }

    /**
     * The first load sends the page value as it stands, without resetting or incrementing it.
     */
    private void load() {
        requestFollows();
    }

    private void requestFollows() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getArtistFollows(page))
                .subscribe(bean -> onFollowsLoaded(bean), error -> onFollowsError(error));
    }

    private void onFollowsLoaded(ArtistBean2 bean) throws Exception {

        // The spinner and the load-more footer are reset before anything else, so they stop
        // whatever the page contains.
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

        // Example: 10 items are shown, a refresh returns 8 on page 1, and the list ends up with
        // those 8; page 2 with 8 would instead make 18.
        if (page == 1) artists.clear();

        if (!checkNull(bean.follows)) {
            artists.addAll(bean.follows);
        } else {
            // The empty view is set only for an empty first page; an empty later page leaves the
            // items already shown.
            if (page == 1)
                adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无数据"));
        }
        adapter.notifyDataSetChanged();

        // Example: page_no 3 with total_page 3 ends load-more; with total_page 0 the first page (1
        // >= 0) already ends it.
        if (bean.page_info.page_no >= bean.page_info.total_page) adapter.loadMoreEnd();
    }

    private void onFollowsError(Throwable error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        RetryingObservable.handleError(error);
    }

    /**
     * Inner class, so it can use the enclosing activity as the host of the confirmation popup.
     */
    class ArtistAdapter2 extends BaseQuickAdapter<ArtistBean2.Artist, BaseViewHolder> {

        ArtistAdapter2(List<Artist> list) {
            super(R.layout.item_mine_follow_artist, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Artist bean) {
            bindArtist(helper, bean);
        }

        /**
         * Runs on every bind, including recycled holders, so the tags and the button's text,
         * background and listener are all set again each time.
         */
        protected void bindArtist(BaseViewHolder holder, Artist artist) {
            holder.setText(R.id.tv_name, artist.artist_name);
            ImageLoader.load(mContext, artist.artist_img).transform(new CircleTransform()).into(holder.<ImageView>getView(R.id.iv_avatar));

            LinearLayout ll_tags = holder.getView(R.id.ll_tags);
            // Without this a recycled card would keep the previous artist's tag views next to the
            // new ones.
            ll_tags.removeAllViews();
            if (artist.category_names != null)
                for (int i = 0; i < artist.category_names.length; i++) {
                    String category_name = artist.category_names[i];
                    View view = View.inflate(mContext, R.layout.item_mine_follow_artist_tag, null);
                    ((TextView) view.findViewById(R.id.tv_content)).setText(category_name);
                    // Only tags after the first get a 17dp left margin, which spaces them apart
                    // without indenting the first.
                    if (i > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(dip2px(17), 0, 0, 0);
                        view.setLayoutParams(params);
                    }
                    ll_tags.addView(view);
                }

            // The label and background both follow isFollow, which the success handlers change
            // through is_follow.
            holder.setText(R.id.tv_follow, artist.isFollow() ? "已关注" : "+ 关注");
            holder.setBackgroundRes(R.id.tv_follow, artist.isFollow() ? R.drawable.bg_btn_lighter : R.drawable.bg_btn);
            holder.getView(R.id.tv_follow).setOnClickListener(v -> onFollowButtonClick(artist, v));
        }

        /**
         * Either branch asks for confirmation first; the popup's callback runs doUnfollow or
         * doFollow, and null is passed for its other callback.
         */
        private void onFollowButtonClick(Artist artist, View v) {
            if (artist.isFollow()) {
                PopConfirm confirm = new PopConfirm(FollowArtistActivity.this, (View v2) -> doUnfollow(artist, v2), null);
                confirm.setContent("是否取消关注" + artist.artist_name);
                confirm.showFullScreen();
            } else {
                PopConfirm confirm = new PopConfirm(FollowArtistActivity.this, (View v2) -> doFollow(artist, v2), null);
                confirm.setContent("是否关注" + artist.artist_name);
                confirm.showFullScreen();
            }
        }

        /**
         * Only a success callback is subscribed, so is_follow changes only after the server has
         * answered.
         */
        private void doUnfollow(Artist artist, View v) {

            new RetryingObservable<>(ApiClient.create(UserAPIService.class).delFollow(artist.id_no))
                    .subscribe(bean -> onUnfollowSuccess(artist, bean));
        }

        /**
         * The artist stays in the list with is_follow set to 0, so the card shows the follow state
         * again rather than disappearing; all cards are redrawn, not one position.
         */
        private void onUnfollowSuccess(Artist artist, BaseBean bean) throws Exception {
            EventBus.getDefault().post(new RefreshEvent(67, true));
            showToast(bean.message);
            artist.is_follow = 0;
            notifyDataSetChanged();
        }

        private void doFollow(Artist artist, View v) {
            new RetryingObservable<>(ApiClient.create(UserAPIService.class).addFollow(artist.id_no))
                    .subscribe(bean -> onFollowSuccess(artist, bean));
        }

        /**
         * Same steps as onUnfollowSuccess, but sets is_follow to 1 so the card shows the followed
         * label and the lighter background.
         */
        private void onFollowSuccess(Artist artist, BaseBean bean) throws Exception {
            EventBus.getDefault().post(new RefreshEvent(67, true));
            showToast(bean.message);
            artist.is_follow = 1;
            notifyDataSetChanged();
        }
    }
}
