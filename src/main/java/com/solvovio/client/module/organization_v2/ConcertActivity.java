/*
 * Lists the show videos of one category named in the intent, with cover, tag, title, play count
 * and price, and opens the player for a tapped item. Loading keeps two counters. pageIndex is the
 * page to request, and currentPage is the last page the server confirmed, so a failure resets
 * pageIndex to the last good page. Results replace the list when the server reports page 1 and
 * append otherwise. Reaching total_page ends load-more. Every request asks for two items per page.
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
import com.solvovio.client.bean.ShowVideoBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ConcertActivity extends BaseActivity {


    @BindView(R.id.rv_show)
    RecyclerView rv_show;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    
    List<ShowVideoBean.VideoBean> videos = new ArrayList<>();
    ConcertAdapter adapter;

    /**
     * Page to request next; loadNextPage and refreshShows move it, and a failure resets it to
     * currentPage.
     */
    int pageIndex = 1;
    String categoryId;
    
    /**
     * Page number the server last returned in page_info; it is the rollback point when a request
     * fails.
     */
    int currentPage = 1;

    public static Intent newIntent(Context activity, String title, String categoryId) {
        return new Intent(activity, ConcertActivity.class)
                .putExtra("title", title)
                .putExtra("category_id", categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert);
        setNoRight();

        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("category_id");
        setTitle(title);
        loadShows(2);
        setupList();
    }

    /**
     * page_size is sent as the item count per page, together with pageIndex and the categoryId
     * taken from the intent.
     */
    private void loadShows(int page_size) {

        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                .getShowVideos("category", pageIndex, page_size, "0", categoryId))
                .subscribe(this::onShowsLoaded, this::onLoadFailed);
    }

    private void onShowsLoaded(ShowVideoBean showVideoBean) throws Exception {
        srl_refresh.setRefreshing(false);
        // Follow the server's page number rather than pageIndex, so clearing and rollback match
        // what was actually returned.
        currentPage = showVideoBean.page_info.page_no;
        if (showVideoBean.page_info.page_no == 1) {
            videos.clear();
        }
        videos.addAll(showVideoBean.videos);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();

        // Last page reached
        if (showVideoBean.page_info.page_no >= showVideoBean.page_info.total_page) {
            // For example, page_no 3 with total_page 3 stops further load-more, and a total_page
            // of 0 ends it after the first page.
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        srl_refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        // Rewind to the last confirmed page; for example, after page 3 loaded and page 4 failed,
        // pageIndex returns to 3 and the next scroll asks for 4 again.
        pageIndex = currentPage;
        RetryingObservable.handleError(throwable);
    }

    private void setupList() {
        rv_show.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ConcertAdapter(R.layout.item_show_record, videos);
        adapter.setOnItemClickListener(this::openVideo);
        adapter.setOnLoadMoreListener(this::loadNextPage, rv_show);
        rv_show.setAdapter(adapter);
        srl_refresh.setOnRefreshListener(this::refreshShows);
    }

    private void openVideo(BaseQuickAdapter adapter, View view, int position) {

        // video_id is turned into a String by concatenation before it is passed with the cover
        // URL.
        startActivity(PlayVideoActivityNew.createIntent(mContext, videos.get(position).video_id + "", videos.get(position).cover_url));
    }

    private void loadNextPage() {
        pageIndex = pageIndex + 1;
        loadShows(2);
    }


    private void refreshShows() {
        pageIndex = 1;
        loadShows(2);
    }


    class ConcertAdapter extends BaseQuickAdapter<ShowVideoBean.VideoBean, BaseViewHolder> {

        public ConcertAdapter(int layoutResId, List<ShowVideoBean.VideoBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ShowVideoBean.VideoBean item) {
            bindShow(helper, item);
        }

        protected void bindShow(BaseViewHolder helper, ShowVideoBean.VideoBean item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            // setGone shows tv_tag only when category_name is non-empty, and tv_date receives the
            // play count text.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_date, item.play_num_text)
                    .setText(R.id.tv_price, item.price_text);
        }
    }
}
