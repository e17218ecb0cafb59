/*
 * Builds an artist's works page from the ArtistBean held by the hosting ArtistHomeActivity.
 * onCreate takes the bean, onCreateView inflates and binds the layout, and renderModules then
 * appends one section per works module to ll_artist, each followed by a grey separator.
 * renderModule picks the content by module_category: song rows, album rows of three, MV and video
 * rows of two, or a two-column staggered grid of image works. The works list is shared by the
 * grid's adapter, its click handler and loadMoreImages, which appends a server page to it.
 * setArtist clears works and ll_artist before rendering again.
 */
package com.solvovio.client.module.artist;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistBean;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.album.AlbumDetailActivity;
import com.solvovio.client.module.album.AlbumListActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.module.music.MoreMVActivity;
import com.solvovio.client.module.music.MoreMusicActivity;
import com.solvovio.client.module.organization.VideoListActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.ImageTransformHolder;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArtistWorksFragment extends Fragment {

    /**
     * Filled by ButterKnife in onCreateView through the generated binding, and receives every
     * module section and separator.
     */
    @BindView(R.id.ll_artist)
    LinearLayout ll_artist;
    /**
     * Drives all rendering; it is read from the host activity in onCreate and replaced by
     * setArtist.
     */
    ArtistBean artist;

    WorksAdapter worksAdapter;
    /**
     * The same list instance is handed to WorksAdapter, so additions made here appear in the grid
     * once the adapter is notified.
     */
    List<ArtistBean.WorksModulesBean.WorksBean> works = new ArrayList<>();

    /**
     * Page number sent with the getWorksImgs request in loadMoreImages, starting at 1.
     */
    int page = 1 ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        // Reading the bean here, before onCreateView, ensures artist is set when renderModules
        // runs.
        artist = ((ArtistHomeActivity)getActivity()).getArtistBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_works, container, false);
        // Binding has to come before renderModules, because renderModule adds views to ll_artist.
        ButterKnife.bind(this, view);
        renderModules();
        return view;
    }

    private void renderModules(){
        // Sections are appended in list order, so they appear top to bottom in the same order as
        // works_modules.
        for (int i = 0; i < artist.works_modules.size(); i++) {
            renderModule(artist.works_modules.get(i));
        }
    }

    private void renderModule(ArtistBean.WorksModulesBean module){
        // The section is inflated with a null parent, so its root's XML layout attributes are not
        // applied; it is added to ll_artist later with default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_artist_module, null);

        ((TextView)view.findViewById(R.id.tv_artist_title)).setText(module.module_name+module.module_desc);
        TextView
                tv_artist_more = (TextView) view.findViewById(R.id.tv_artist_more);
        LinearLayout
                ll_module_content = (LinearLayout) view.findViewById(R.id.ll_module_content);

        // The more link shows only when have_more equals 1; any other value hides it.
        tv_artist_more.setVisibility(module.have_more==1?View.VISIBLE:View.GONE);

        // An unknown category leaves the content area empty, but the header and separator are
        // still added. A null category throws NullPointerException, as switching on a null String
        // does.
        switch (module.module_category){
            case "song":
                // Opens the artist's full song list, titled with the artist name followed by a
                // string resource.
                tv_artist_more.setOnClickListener(v ->
                        startActivity(MoreMusicActivity.newArtistIntent(getContext(),
                                artist.artist_info.artist_name + getString(R.string.music_40), MoreMusicActivity.TYPE_ARTIST, artist.artist_info.artist_id)));

                for (int i = 0; i < module.songs.size(); i++) {
                    MusicEntity music = module.songs.get(i);
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_artist_music, null);
                    ((TextView) v.findViewById(R.id.tv_song)).setText(music.getName());
                    ((TextView) v.findViewById(R.id.tv_author)).setText(music.getAitisatname());
                    // The menu receives the fragment's root view and the host cast to
                    // BaseActivity.
                    v.findViewById(R.id.btn_more_action).setOnClickListener(
                            view12 -> DensityUtils.showMusicMenu((BaseActivity) getActivity(), getView(), music));

                    v.setOnClickListener(vv -> {
                        // A play_free_time of 0 routes the song to handleRestrictedMusic and
                        // nothing is played. Any other value starts playback through App.playMusic
                        // and then opens MusicActivity.
                        if (music.getPlay_free_time() == 0) {
                            DensityUtils.handleRestrictedMusic(getActivity(), music);
                        } else {
                            App.playMusic(music, true);
                            startActivity(new Intent(getContext(), MusicActivity.class));
                        }
                    });

                    // The last row hides its split line, so no divider is drawn under the final
                    // song.
                    if (i == module.songs.size() - 1) {
                        v.findViewById(R.id.view_split).setVisibility(View.GONE);
                    }

                    ll_module_content.addView(v);
                }
                break;

            case "album":

                tv_artist_more.setOnClickListener(v ->
                        startActivity(AlbumListActivity.createIntentWithTitle(getContext(), artist.artist_info.artist_name + getString(R.string.music_41), AlbumListActivity.TYPE_ARTIST, artist.artist_info.artist_id)));

                // Holds the current row of three; it is reassigned at each index that is a
                // multiple of 3.
                LinearLayout layout = null;
                for (int i = 0; i < module.albums.size(); i++) {
                    // New rows start at indices 0, 3, 6 and so on, so 7 albums give rows of 3, 3
                    // and 1, each with 13dp margins on both sides.
                    if (i%3==0){
                        layout = new LinearLayout(getContext());
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = DensityUtils.dp2px(getContext(), 13);
                        params.rightMargin = DensityUtils.dp2px(getContext(), 13);
                        layout.setLayoutParams(params);
                        ll_module_content.addView(layout);
                    }
                    // Cell width is the screen width minus the two 13dp row margins and the two
                    // 8dp gaps, divided by 3. For example, if dp2px(…, 42) returns 126 on a 1080px
                    // screen, (1080 − 126) / 3 = 318px.
                    int max = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 13*2+8*2))/3;

                    ArtistBean.WorksModulesBean.AlbumsBean album = module.albums.get(i);
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_artist_album, null);
                    ImageLoader.load(getContext(), album.album_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 2))).into(((ImageView)v.findViewById(R.id.iv_album)));
                    ((TextView)v.findViewById(R.id.tv_album_name)).setText(album.album_name);
                    ((TextView)v.findViewById(R.id.tv_album_date)).setText(album.time_desc);
                    ((TextView)v.findViewById(R.id.tv_album_date)).setMaxWidth(max);
                    // The cover is forced to a square of max by max, and the date text is capped
                    // to the same width.
                    v.findViewById(R.id.iv_album).setLayoutParams(new LinearLayout.LayoutParams(max, max));
                    // The second and third cells of a row get an 8dp left gap and a fixed width of
                    // max; the first cell keeps default params.
                    if (i%3!=0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = DensityUtils.dp2px(getContext(), 8);
                        params.width = max;
                        v.setLayoutParams(params);
                    }
                    v.setOnClickListener(vv ->
                            startActivity(AlbumDetailActivity.newIntent(getContext(), album.album_id, album.album_name)));

                    // layout is non-null here because index 0 always creates the first row.
                    layout.addView(v);
                }
                break;

            case "mv":
                // Unlike the other more links, this one also passes module_serial.
                tv_artist_more.setOnClickListener(v ->
                        startActivity(MoreMVActivity.createIntent(getContext(), artist.artist_info.artist_name + getString(R.string.music_42), MoreMVActivity.TYPE_ARTIST, artist.artist_info.artist_id, module.module_serial)));

                LinearLayout layout2 = null;
                // Rows of two, with a new row started at each even index.
                for (int i = 0; i < module.mvs.size(); i++) {
                    if (i%2==0){
                        layout2 = new LinearLayout(getContext());
                        layout2.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = DensityUtils.dp2px(getContext(), 13);
                        params.rightMargin = DensityUtils.dp2px(getContext(), 13);
                        layout2.setLayoutParams(params);
                        ll_module_content.addView(layout2);
                    }
                    // The width subtracts the two 13dp margins and one 10dp gap, then halves the
                    // rest. For example, if dp2px(…, 36) returns 108, a 1080px screen gives (1080
                    // − 108) / 2 = 486px.
                    int max = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 13*2+10))/2;

                    MVBean mv = module.mvs.get(i);
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_artist_mv, null);
                    ((TextView)v.findViewById(R.id.tv_artist_mv_name)).setText(mv.getName());
                    ImageLoader.load(getContext(), mv.getMv_picture()).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 2))).into((ImageView) v.findViewById(R.id.iv_artist_mv));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = max;
                    // Only the second cell of each row gets the 10dp gap on its left.
                    if (i%2!=0) params.leftMargin = DensityUtils.dp2px(getContext(), 10);
                    v.setLayoutParams(params);

                    // Opens PlayerActivity with the whole MVBean.
                    v.setOnClickListener(vv -> startActivity(PlayerActivity.newIntent(getContext(), mv)));

                    layout2.addView(v);
                }
                break;

            case "video":
                // The artist id is converted to a String, and the module's name and serial are
                // passed with TYPE_MODULE.
                tv_artist_more.setOnClickListener(v ->
                        startActivity(VideoListActivity.newIntent(getContext(), artist.artist_info.artist_id+"", module.module_name, module.module_serial, VideoListActivity.TYPE_MODULE)));

                LinearLayout layout3 = null;
                for (int i = 0; i < module.videos.size(); i++) {
                    if (i%2==0){
                        layout3 = new LinearLayout(getContext());
                        layout3.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = DensityUtils.dp2px(getContext(), 13);
                        params.rightMargin = DensityUtils.dp2px(getContext(), 13);
                        layout3.setLayoutParams(params);
                        ll_module_content.addView(layout3);
                    }
                    int max = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 13*2+10))/2;

                    ArtistBean.WorksModulesBean.VideosBean video = module.videos.get(i);
                    // Videos reuse the MV cell layout, filled with the video's title and image.
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_artist_mv, null);
                    ((TextView)v.findViewById(R.id.tv_artist_mv_name)).setText(video.title);
                    ImageLoader.load(getContext(), video.img).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 2))).into((ImageView) v.findViewById(R.id.iv_artist_mv));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = max;
                    if (i%2!=0) params.leftMargin = DensityUtils.dp2px(getContext(), 10);
                    v.setLayoutParams(params);

                    // Opens the video player with the video id and its cover image.
                    v.setOnClickListener(vv -> startActivity(PlayVideoActivityNew.newIntent(getContext(), video.video_id, video.img)));

                    layout3.addView(v);
                }
                break;
            case "img":
                tv_artist_more.setOnClickListener(v ->
                        startActivity(ArtistImgListActivity.newIntent(getContext(), artist.artist_info.artist_id, module.page_info.total_size)));

                // The grid is created in code and placed inside this section's content area.
                RecyclerView rv_works_imgs = new RecyclerView(getContext());

                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rv_works_imgs.setHasFixedSize(false);
                // Nested scrolling is turned off, so the grid does not take part in nested
                // scrolling with a scrolling parent.
                rv_works_imgs.setNestedScrollingEnabled(false);
                rv_works_imgs.setLayoutManager(layoutManager);
                rv_works_imgs.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The 13dp right and bottom padding, together with the 13dp left and top offset
                // each item gets from the decoration, leaves a 13dp gutter on every side and
                // between the two columns.
                rv_works_imgs.setPadding(0, 0, DensityUtils.dp2px(getContext(), 13), DensityUtils.dp2px(getContext(), 13));
                rv_works_imgs.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.top = DensityUtils.dp2px(getContext(), 13);
                        outRect.left = DensityUtils.dp2px(getContext(), 13);
                    }
                });
                // Items are appended, not replaced; setArtist clears the list before rendering
                // again.
                works.addAll(module.works_imgs);
                // The field keeps the most recently created adapter, and loadMoreImages notifies
                // that one.
                worksAdapter = new WorksAdapter(R.layout.item_artist_img, works);
                // A click flattens every photo of every work into one list and opens the viewer at
                // the clicked work's first photo.
                worksAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    String json;
                    // index of the first photo of the clicked work among all photos
                    int pos = 0;
                    List<ArtistBean.WorksModulesBean.AlbumPhotoBean> list = new ArrayList<>();
                    list.clear();
                    for (int i = 0; i < works.size(); i++) {
                        ArtistBean.WorksModulesBean.WorksBean work = works.get(i);
                        List<ArtistBean.WorksModulesBean.ChildrenBean> imgs = work.children;
                        // For example, with works holding 3, 2 and 4 photos, clicking position 2
                        // gives pos = 3 + 2 = 5.
                        pos += i<position?work.children.size():0;
                        for (int j = 0; j < imgs.size(); j++) {
                            ArtistBean.WorksModulesBean.ChildrenBean img = imgs.get(j);
                            // Each photo carries its work's title, artist and photo count, its
                            // 1-based index j+1 within the work, and the work's page_no.
                            list.add(new ArtistBean.WorksModulesBean.AlbumPhotoBean(img.img_url, work.title, work.artist_name, imgs.size(), j+1, work.page_no));
                        }
                    }
                    // The list travels to PhotoViewActivity as a Gson JSON string.
                    json = new Gson().toJson(list);

                    startActivity(PhotoViewActivity.newIntent(getContext(), json, pos, artist.artist_info.artist_id, module.page_info.total_size, 2));
                });
                rv_works_imgs.setAdapter(worksAdapter);

                ll_module_content.addView(rv_works_imgs);
                break;
        }

        // The section is added once its content is complete, and its separator comes after it.
        ll_artist.addView(view);

        View separator = new View(getContext());
        separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_bg));
        // The separator is a full-width strip 8dp high.
        separator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 8)));
        ll_artist.addView(separator);
    }

    private void loadMoreImages(){
        // The request uses the current page, and the subscriber updates the shared works list and
        // the adapter.
        new RetryingObservable<>(ApiClient.create(ArtistAPIService.class).getWorksImgs(artist.artist_info.artist_id+"", page)).subscribe(bean -> {
            // When works_imgs is null nothing is added, but the adapter is still notified and
            // loadMoreComplete still runs.
            if (bean.works_imgs != null) {
                works.addAll(bean.works_imgs);
            }
            worksAdapter.notifyDataSetChanged();
            worksAdapter.loadMoreComplete();
            // A null or empty page calls loadMoreEnd.
            if (bean.works_imgs==null||bean.works_imgs.size()==0){
                worksAdapter.loadMoreEnd();
            }
        });
    }

    /**
     * Swaps in a new artist and rebuilds all modules. The view must already be created, since
     * ll_artist is cleared here. works is cleared too.
     */
    public void setArtist(ArtistBean artist) {
        this.artist = artist;
        // renderModule appends to works, so clearing it first keeps the previous artist's images
        // out of the new grid.
        works.clear();

        // Removes all old sections and separators before they are rebuilt.
        ll_artist.removeAllViews();
        renderModules();
    }

    /**
     * Binds each WorksBean to an item_artist_img cell, using the fragment's works list as its
     * data.
     */
    class WorksAdapter extends BaseQuickAdapter<ArtistBean.WorksModulesBean.WorksBean, BaseViewHolder> {

        public WorksAdapter(int layoutResId, @Nullable List<ArtistBean.WorksModulesBean.WorksBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistBean.WorksModulesBean.WorksBean item) {
            convertWork(helper, item);
        }

        /**
         * Fills the title, author and count text, then loads the cover at a 156dp width with a
         * height from ImageTransformHolder.
         */
        protected void convertWork(BaseViewHolder helper, ArtistBean.WorksModulesBean.WorksBean item){
            helper.setText(R.id.tv_artist_img_title, item.title)
                    .setText(R.id.tv_artist_img_author, item.artist_name)
                    .setText(R.id.tv_artist_img_count, item.img_num_desc);

            //计算封面图片的高度
            ImageTransformHolder imageTransformer = new ImageTransformHolder(getActivity());

            // Width is fixed at 156dp and height comes from the transformer, which scales the
            // picture to that width; only the corners flagged true get the 4dp rounding.
            ImageLoader.load(getContext(), item.img_url)
                    .transform(imageTransformer, new RoundedCornersTransform(true, true, false, false, DensityUtils.dp2px(getContext(), 4)))
                    .override(DensityUtils.dp2px(getContext(), 156), imageTransformer.getHeight())
                    .into((ImageView) helper.getView(R.id.iv_artist_img));
        }
    }
}
