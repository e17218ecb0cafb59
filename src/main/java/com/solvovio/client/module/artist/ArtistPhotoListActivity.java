/*
 * Lists an artist's works in the same two-column staggered grid and item layout as the image list,
 * loads pages from ArtistAPIService.getWorksImgs, and opens the photo viewer for one work.
 * onCreate reads the artist id, issues the first request and builds the adapter over the photos
 * list, which each response extends. Unlike the image list, a tap passes only the tapped work's
 * own photo list, starting at its first photo.
 */
package com.solvovio.client.module.artist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ArtistBean;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.ImageTransformHolder;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ArtistPhotoListActivity extends BaseActivity {
    @BindView(R.id.rv_artist_list)
    RecyclerView rv_artist_list;
    /**
     * The page number sent with the next request. It starts at 1 and increases by one with each
     * load-more.
     */
    int page = 1;
    ArtistPhotoAdapter adapter;
    int artistId;
    /**
     * The adapter's own data list. Responses are appended here and the adapter is then notified.
     */
    List<ArtistBean.WorksModulesBean.WorksBean> photos = new ArrayList<>();

    public static Intent newIntent(Context context, int artistId) {
        return new Intent(context, ArtistPhotoListActivity.class).putExtra("artist_id", artistId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_artist_img_list);
        setTitle("图集");
        setNoRight();

        // If the extra is missing, the artist id defaults to 0.
        artistId = getIntent().getIntExtra("artist_id", 0);
        loadPhotos();
        setupList();
        super.onCreate(savedInstanceState);
    }

    private void setupList() {
        rv_artist_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_artist_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 13dp gap above it and to its left.
                outRect.top = dip2px(13.0F);
                outRect.left = dip2px(13.0F);
            }
        });
        adapter = new ArtistPhotoAdapter(R.layout.item_artist_img, photos);
        rv_artist_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rv_artist_list);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes photos directly because the adapter shows that same list. Start index 0
        // opens the viewer at the work's first photo.
        startActivity(PhotoViewActivity.newIntent(mContext, photos.get(position).getPhotoList(), 0));
    }

    private void loadNextPage() {
        // The counter is incremented before loadPhotos, so the request asks for the following
        // page.
        page++;
        loadPhotos();
    }

    private void loadPhotos() {
        new RetryingObservable<ArtistBean.WorksModulesBean>(ApiClient.create(ArtistAPIService.class).getWorksImgs(artistId + "", page))
                .subscribe(bean -> onPhotosLoaded(bean));
    }

    /**
     * Appends the page and refreshes the list. A null or empty page ends paging, and otherwise
     * load-more stays active.
     */
    private void onPhotosLoaded(ArtistBean.WorksModulesBean bean) throws Exception {
        if (bean.works_imgs != null)
            photos.addAll(bean.works_imgs);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        if (bean.works_imgs == null || bean.works_imgs.size() == 0)
            adapter.loadMoreEnd();

    }

    class ArtistPhotoAdapter extends BaseQuickAdapter<ArtistBean.WorksModulesBean.WorksBean, BaseViewHolder> {

        ArtistPhotoAdapter(int layoutResId, List<ArtistBean.WorksModulesBean.WorksBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistBean.WorksModulesBean.WorksBean item) {
            ArtistPhotoAdapter.this.bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ArtistBean.WorksModulesBean.WorksBean item) {
            helper.setText(R.id.tv_artist_img_title, item.title)
                    .setText(R.id.tv_artist_img_author, item.artist_name)
                    .setText(R.id.tv_artist_img_count, item.img_num_desc);

            // The width is fixed at 156dp and the height comes from the transform holder. A 4dp
            // radius rounds the two corners flagged true.
            ImageTransformHolder transformHolder = new ImageTransformHolder(ArtistPhotoListActivity.this);
            ImageLoader.load(mContext, item.img_url)
                    .transform(transformHolder, new RoundedCornersTransform(true, true, false, false, DensityUtils.dp2px(mContext, 4.0F)))
                    .override(DensityUtils.dp2px(mContext, 156.0F), transformHolder.getHeight())
                    .into((ImageView) helper.getView(R.id.iv_artist_img));
        }
    }
}
