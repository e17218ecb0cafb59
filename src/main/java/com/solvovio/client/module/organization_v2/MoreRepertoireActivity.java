/*
 * Shows a paged list of show videos for one theatre and list category, with pull-to-refresh and
 * load-more, and opens the player when a row is tapped. The inherited page counter is the shared
 * state: refresh sets it to 1, loadMore raises it, a failed request lowers it again, and
 * loadVideos always asks for its current value. Each page lands in onVideosLoaded, which replaces
 * or extends the videos list the adapter was built on, so the rows change only after
 * notifyDataSetChanged.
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

public class MoreRepertoireActivity extends BaseActivity {

    String theatreId, listCategory, title;
    /**
     * The same list instance is handed to the adapter; it is changed in place and never replaced,
     * so the adapter keeps showing it.
     */
    List<ShowVideoBean.VideoBean> videos = new ArrayList<>();
    ShowVideoAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Packs the three extras that onCreate reads back under "theatre_id", "list_category" and
     * "title"; the keys must match on both sides.
     */
    public static Intent createIntent(Context activity, String theatreId, String listCategory, String title) {
        return new Intent(activity, MoreRepertoireActivity.class)
                .putExtra("theatre_id", theatreId)
                .putExtra("list_category", listCategory)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        setNoRight();
        // Placeholder title; the setTitle with the intent's title below replaces it.
        setTitle(getString(R.string.theater_3));

        // The extras must be read before loadVideos, because the request is built from theatreId
        // and listCategory.
        theatreId = getIntent().getStringExtra("theatre_id");
        listCategory = getIntent().getStringExtra("list_category");
        title = getIntent().getStringExtra("title");
        setTitle(title);

        loadVideos();
        setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShowVideoAdapter(R.layout.item_show_record, videos);
        // Load-more fires when the list is scrolled to its end, until loadMoreEnd switches it off.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * page is inherited from BaseActivity. Refresh sets it back to 1; a failed load-more steps it back.
     */
    private void loadMore() {
        page++;
        loadVideos();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes videos directly, as the adapter has no header; the concatenation
        // turns the numeric video_id into a string.
        startActivity(PlayVideoActivityNew.newIntent(mContext, videos.get(i).video_id + "", videos.get(i).cover_url));
    }

    private void refresh() {
        page = 1;
        loadVideos();
    }

    private void loadVideos() {
        // Requests the current page for listCategory and theatreId; success and failure both reset
        // the spinner and the load-more footer.
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                .getShowVideos(listCategory, page, 2, theatreId))
                .subscribe(this::onVideosLoaded, this::onLoadError);
    }

    private void onVideosLoaded(ShowVideoBean showVideoBean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // A first page replaces the list, so a refresh does not append duplicates; later pages are
        // appended.
        if (showVideoBean.page_info.page_no == 1) videos.clear();
        videos.addAll(showVideoBean.videos);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        // On the last page, e.g. page_no 3 of total_page 3, load-more is switched off; the empty
        // view set here appears only while the list holds no rows.
        if (showVideoBean.page_info.page_no >= showVideoBean.page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // Undoes the increment from loadMore: a failure while asking for page 3 sets page back to
        // 2, so the next scroll asks for 3 again; a failed refresh stays on page 1.
        if (page > 1) page--;
        swipeRefreshLayout.setRefreshing(false);
        // Resets the footer so another load-more can be triggered.
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    class ShowVideoAdapter extends BaseQuickAdapter<ShowVideoBean.VideoBean, BaseViewHolder> {

        public ShowVideoAdapter(int layoutResId, List<ShowVideoBean.VideoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowVideoBean.VideoBean item) {
            bindVideo(helper, item);
        }

        protected void bindVideo(BaseViewHolder helper, ShowVideoBean.VideoBean item) {
            // Cover image with corners rounded by 4dp, converted to pixels for the screen density.
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F)))
                    .into(helper.<ImageView>getView(R.id.iv_img));

            // The tag shows only when category_name is non-empty; tv_date carries the play count
            // text.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_date, item.play_num_text)
                    .setText(R.id.tv_price, item.price_text);
        }
    }
}
