/*
 * Shows an artist's works in a two-column staggered grid, loads more works from
 * ArtistAPIService.getWorksImgs as the user scrolls, and opens a photo viewer when a work is
 * tapped. onCreate reads the artist id and works count from the intent, issues the first request
 * and builds the list. Each response is appended to the works list that backs the adapter. A tap
 * flattens the images of every loaded work into one album and opens the viewer at the tapped
 * work's first image.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArtistImgListActivity extends BaseActivity {
    @BindView(R.id.rv_artist_list)
    RecyclerView rv_artist_list;
    /**
     * The page number sent with the next request. It starts at 1 and increases by one with each
     * load-more.
     */
    int page = 1;
    /**
     * Read from the "count" extra (0 if absent) and passed through unchanged to the photo viewer.
     */
    int worksCount;
    ArtistImgAdapter adapter;
    int artistId;
    /**
     * The adapter's own data list, so appending here and notifying the adapter is how new pages
     * appear.
     */
    List<ArtistBean.WorksModulesBean.WorksBean> works = new ArrayList<>();

    /**
     * The extra keys "artist_id" and "count" must match the reads in onCreate.
     */
    public static Intent newIntent(Context context, int artistId, int worksCount) {
        return new Intent(context, ArtistImgListActivity.class)
                .putExtra("artist_id", artistId)
                .putExtra("count", worksCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_artist_img_list);
        setTitle(getString(R.string.title_artist_img));
        setNoRight();

        // If an extra is missing, its value defaults to 0.
        artistId = getIntent().getIntExtra("artist_id", 0);
        worksCount = getIntent().getIntExtra("count", 0);
        loadWorks();
        setupList();
        super.onCreate(savedInstanceState);
    }

    private void setupList() {
        // Item heights can differ, so each of the two columns fills independently.
        rv_artist_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_artist_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 13dp gap above it and to its left.
                outRect.top = DensityUtils.dp2px(ArtistImgListActivity.this, 13.0F);
                outRect.left = DensityUtils.dp2px(ArtistImgListActivity.this, 13.0F);
            }
        });
        adapter = new ArtistImgAdapter(R.layout.item_artist_img, works);
        rv_artist_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The load-more callback fetches the next page when the list nears its end.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rv_artist_list);
    }

    /**
     * Builds one flat album from the children of every loaded work. start adds up the image counts
     * of the works before position. For example, with works of 3, 2 and 4 images and position 2,
     * start is 3 + 2 = 5, the index of the third work's first image. Each entry records its
     * 1-based index within its own work and that work's image count.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ArtistBean.WorksModulesBean.AlbumPhotoBean> ll = new ArrayList<>();
        ll.clear();
        // index of the clicked work's first image in the flattened image list
        int start = 0;
        for (int i = 0; i < works.size(); i++) {
            ArtistBean.WorksModulesBean.WorksBean worksBean = works.get(i);
            List<ArtistBean.WorksModulesBean.ChildrenBean> children = worksBean.children;
            if (i < position) {
                start += worksBean.children.size();
            }

            for (int j = 0; j < children.size(); j++) {
                ArtistBean.WorksModulesBean.ChildrenBean images = children.get(j);
                ArtistBean.WorksModulesBean.AlbumPhotoBean bean = new ArtistBean.WorksModulesBean.AlbumPhotoBean(images.img_url,
                        worksBean.title,
                        worksBean.artist_name,
                        children.size(),
                        j + 1, worksBean.page_no);
                ll.add(bean);
            }
        }
        // The album is serialized to a JSON string with Gson before it is placed in the intent.
        startActivity(PhotoViewActivity.newAlbumIntent(ArtistImgListActivity.this, new Gson().toJson(ll), start, artistId, worksCount, 2));
    }

    private void loadNextPage() {
        // The counter is incremented before loadWorks, so the request asks for the following page.
        page++;
        loadWorks();
    }

    private void loadWorks() {
        // The artist id is sent as a string, together with the current page.
        new RetryingObservable<ArtistBean.WorksModulesBean>(ApiClient.create(ArtistAPIService.class).getWorksImgs(artistId + "", page))
                .subscribe(worksBean -> onWorksLoaded(worksBean));
    }

    /**
     * Appends the page's works and refreshes the whole list. A null or empty page ends paging. A
     * non-empty page leaves load-more active for the next request.
     */
    private void onWorksLoaded(ArtistBean.WorksModulesBean worksBean) throws Exception {
        if (worksBean.works_imgs != null)
            works.addAll(worksBean.works_imgs);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        if (worksBean.works_imgs == null || worksBean.works_imgs.size() == 0)
            adapter.loadMoreEnd();

    }

    class ArtistImgAdapter extends BaseQuickAdapter<ArtistBean.WorksModulesBean.WorksBean, BaseViewHolder> {

        public ArtistImgAdapter(int layoutResId, List<ArtistBean.WorksModulesBean.WorksBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistBean.WorksModulesBean.WorksBean item) {
            ArtistImgAdapter.this.bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ArtistBean.WorksModulesBean.WorksBean item) {
            helper.setText(R.id.tv_artist_img_title, item.title)
                    .setText(R.id.tv_artist_img_author, item.artist_name)
                    .setText(R.id.tv_artist_img_count, item.img_num_desc);

            // The transform holder is passed to the transform chain and then supplies the override
            // height, while the width is fixed at 156dp. A 4dp radius rounds the two corners
            // flagged true.
            ImageTransformHolder transformHolder = new ImageTransformHolder(ArtistImgListActivity.this);
            ImageLoader.load(ArtistImgListActivity.this, item.img_url)
                    .transform(transformHolder, new RoundedCornersTransform(true,true,false,false, DensityUtils.dp2px(ArtistImgListActivity.this, 4.0F)))
                    .override(DensityUtils.dp2px(ArtistImgListActivity.this, 156.0F), transformHolder.getHeight())
                    .into((ImageView) helper.getView(R.id.iv_artist_img));
        }
    }
}
