/*
 * Shows a two-column grid of videos filtered either by an organization module or by an
 * organization category, as chosen by the intent from newIntent, and opens the player for a tapped
 * video. setupList configures the grid, the adapter and the listeners, then starts the first load.
 * Load-more and pull-to-refresh only move the page counter before they call loadVideos.
 * onVideosLoaded replaces the videos list on page 1 and appends otherwise, while onLoadFailed
 * steps page back so the failed page is fetched again. The videos list is shared with the adapter
 * and changed in place.
 */
package com.solvovio.client.module.organization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.bean.VideosNewBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Type value under which the request filters by organization id plus module serial.
     */
    public static int TYPE_MODULE = 2;

    VideoListAdapter adapter;
    List<VideoBean> videos = new ArrayList<>();
    /**
     * Type value under which the "id_no" extra is read as a category serial instead of an
     * organization id.
     */
    public static int TYPE_CATEGORY = 1;

    /**
     * Bundles the extras that loadVideos reads. For TYPE_MODULE and TYPE_CATEGORY, orgId must be a
     * decimal integer string because it goes through Integer.parseInt. modelSerial is used only
     * with TYPE_MODULE.
     */
    public static Intent newIntent(Context context, String orgId, String title, String modelSerial, int type) {
        return new Intent(context, VideoListActivity.class)
                .putExtra("id_no", orgId)
                .putExtra("title", title)
                .putExtra("module_serial", modelSerial)
                .putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        setupList();
    }

    private void setupList() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // 6 dp of padding on all four sides, converted to pixels for the screen density.
        int dp = 6;
        recyclerView.setPadding(
                DensityUtils.dp2px(mContext, dp),
                DensityUtils.dp2px(mContext, dp),
                DensityUtils.dp2px(mContext, dp),
                DensityUtils.dp2px(mContext, dp));

        adapter = new VideoListAdapter(videos);
        // setEmptyView with a layout id needs the adapter to be bound to a RecyclerView already,
        // so this call must come before it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_view_new);

        adapter.setOnItemClickListener(this::openVideo);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refreshVideos);

        loadVideos();
    }


    private void openVideo(BaseQuickAdapter adapter, View view, int position) {

        // position indexes videos directly because the adapter wraps this same list.
        VideoBean videoBean = videos.get(position);


        startActivity(PlayVideoActivityNew.createIntent(mContext, videoBean.video_id, videoBean.img));
    }

    private void loadNextPage() {
        page++;
        loadVideos();
    }


    private void refreshVideos() {
        page = 1;
        loadVideos();
    }

    private void loadVideos() {
        // Filter values default to 0 or empty and are read again from the intent on every request,
        // so each page uses the same filter; any other type sends only the defaults.
        int type = getIntent().getIntExtra("type", 0);
        int organization_id = 0;
        String module_serial = "";
        int organization_category_serial = 0;
        String facet = "";
        int requester_id = 0;
        if (type == TYPE_MODULE) {
            // For example, id_no "12" with TYPE_MODULE sends organization_id 12 and leaves the
            // category serial at 0.
            organization_id = Integer.parseInt(getIntent().getStringExtra("id_no"));
            module_serial = getIntent().getStringExtra("module_serial");
        } else if (type == TYPE_CATEGORY) {
            organization_category_serial = Integer.parseInt(getIntent().getStringExtra("id_no"));
        }

        // RetryingObservable wraps the request; its result goes to onVideosLoaded and any error
        // goes to onLoadFailed.
        new RetryingObservable<>(ApiClient.create(CommonApi.class)
                .getVideo(page, organization_category_serial, organization_id, module_serial, facet, requester_id))
                .subscribe(this::onVideosLoaded, this::onLoadFailed);
    }


    private void onVideosLoaded(VideosNewBean videos) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Release the load-more lock first; an empty page then switches the footer to its end
        // state so no further pages are requested.
        adapter.loadMoreComplete();
        if (videos.videos.size() == 0) {
            adapter.loadMoreEnd();
        }
        // Page 1 replaces the list, so a refresh that returns nothing leaves it empty and the
        // empty view set in setupList shows.
        if (page == 1) {
            this.videos.clear();
        }

        this.videos.addAll(videos.videos);
        adapter.notifyDataSetChanged();
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        // Roll back the increment from loadNextPage, never going below 1, so the next scroll
        // requests the failed page again.
        if (page > 1) {
            page--;
        }
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }


    /**
     * Binds each VideoBean into item_video_list, setting title, category and play count text and
     * loading the cover with 4 dp rounded corners.
     */
    class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

        VideoListAdapter(List<VideoBean> data) {
            super(R.layout.item_video_list, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, VideoBean item) {
            bindVideo(helper, item);
        }

        protected void bindVideo(BaseViewHolder helper, VideoBean item) {
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_type, item.category_name)
                    .setText(R.id.tv_play_num, item.play_num_desc);


            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.image));


            ImageView image = (ImageView) helper.getView(R.id.image);
            System.out.println("image.getLayoutParams().width " + image.getLayoutParams().width);
            System.out.println("image.getLayoutParams().height " + image.getLayoutParams().height);
        }
    }
}
