/*
 * Shows an artist's album photos in a three-column grid, loads pages from
 * ArtistAPIService.getPhotoImgs, and opens the photo viewer at the tapped photo. onCreate reads
 * the artist id, issues the first request, then builds the adapter over the photos list. Each
 * response appends to that list and refreshes totalCount from the server's page info. A tap turns
 * every loaded photo into an album entry numbered from 1 and passes totalCount along as the album
 * size.
 */
package com.solvovio.client.module.artist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MoreImageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The page number sent with the next request. It starts at 1 and increases by one with each
     * load-more.
     */
    int page = 1;
    MyAdapter adapter;
    List<ArtistBean.PhotoImgs> photos = new ArrayList<>();
    int artistId;
    /**
     * The total from the latest response's page_info. It is 0 until the first response arrives.
     */
    int totalCount;

    public static Intent newIntent(Context context, String title, int artistId) {
        Intent intent = new Intent(context, MoreImageActivity.class);
        intent.putExtra("title", title);
        // The key "artistId" must match the read in onCreate.
        intent.putExtra("artistId", artistId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_image);
        artistId = getIntent().getIntExtra("artistId", 0);
        setTitle("相册");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Adds 3dp gaps between columns and below every row.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        loadPhotos();
        adapter = new MyAdapter(R.layout.item_artist_photo, photos);
        adapter.setOnItemClickListener((adapter, view, position) -> onPhotoClick(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entries are numbered 1..n across all loaded pages, and each one carries the server total
     * instead of the loaded count. For example, with 30 of 80 loaded, tapping position 4 opens
     * entry 5 of 80 at viewer index 4.
     */
    private void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        List<ArtistBean.WorksModulesBean.AlbumPhotoBean> ll = new ArrayList<>();
        for (int j = 0; j < photos.size(); j++) {
            ArtistBean.PhotoImgs images = photos.get(j);
            ArtistBean.WorksModulesBean.AlbumPhotoBean bean = new ArtistBean.WorksModulesBean.AlbumPhotoBean(images.img_url,
                    "",
                    "",totalCount,
                    j + 1,images.page_no);
            ll.add(bean);
        }
        // position is used directly as the start index because the album keeps the adapter's
        // order.
        startActivity(PhotoViewActivity.newAlbumIntent(mContext,new Gson().toJson(ll), position,artistId, totalCount, 1));
    }

    private void loadNextPage() {
        page++;
        loadPhotos();
    }

    private void loadPhotos() {
        new RetryingObservable<ArtistBean.ArtistPhotosModulesBean>(ApiClient.create(ArtistAPIService.class).getPhotoImgs(artistId, page))
                .subscribe(bean -> onPhotosLoaded(bean));
    }

    private void onPhotosLoaded(ArtistBean.ArtistPhotosModulesBean bean) throws Exception {
        // The total is overwritten with each page's page_info.
        totalCount = bean.page_info.total_size;
        if (bean.photo_imgs != null)
            photos.addAll(bean.photo_imgs);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        // A null or empty page ends paging, and otherwise load-more stays active.
        if (bean.photo_imgs == null || bean.photo_imgs.size() == 0)
            adapter.loadMoreEnd();
    }

    public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public SpaceItemDecoration(Context context) {
            // The dp value is converted to pixels once, when the decoration is created.
            spacing = DensityUtils.dp2px(context, 3.0F);
        }

        // three-column grid: gap on the right of the first two columns, below every row
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
            // The column is the adapter position mod 3. For example, position 4 gives 1, the
            // middle column, which gets a right gap. Position 5 gives 2, the last column, which
            // gets no right gap, so the grid ends flush with the edge.
            int index = parent.getChildAdapterPosition(view);
            if (index % 3 == 0) {
                outRect.left = 0;
                outRect.right = spacing;
            } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                outRect.right = spacing;
            } else {
                outRect.right = 0;
            }
        }
    }

    public  class MyAdapter extends BaseQuickAdapter<ArtistBean.PhotoImgs, BaseViewHolder> {

        public MyAdapter(int res, List<ArtistBean.PhotoImgs> data) {
            super(res, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistBean.PhotoImgs item) {
            MyAdapter.this.bindPhoto(helper, item);
        }

        protected void bindPhoto(BaseViewHolder helper, ArtistBean.PhotoImgs item) {
            // centerCrop fills each grid cell, cropping whichever side overflows.
            ImageLoader.load(mContext, item.img_url).centerCrop().into((ImageView) helper.getView(R.id.iv_photo));
        }
    }
}
