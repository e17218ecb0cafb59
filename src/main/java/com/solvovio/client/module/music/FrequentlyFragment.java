/*
 * Builds the recommended music tab, which has a rotating banner, a grid of the most-played songs,
 * a grid of the newest songs, and buttons to other music screens. onCreateView binds the views and
 * starts three independent requests, whose responses fill the banner and the two grids in whatever
 * order they arrive. A banner click is routed by the banner's type to a web, artist, music, video,
 * album, sheet or class screen, in some cases after a further request. The banner rotates while
 * the fragment is resumed and shown, and stops when it is paused or hidden.
 */
package com.solvovio.client.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.BannerBean;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.bean.SongsNewBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.album.AlbumDetailActivity;
import com.solvovio.client.module.album.AlbumHomeActivity;
import com.solvovio.client.module.artist.ArtistHomeActivity;
import com.solvovio.client.module.artist.ArtistListActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.List;


/**
 * 推荐
 */
public class FrequentlyFragment extends Fragment {

    /**
     * gridHot must hold at least as many child cells as the hot response has songs, because
     * fillGrid indexes the cells directly.
     */
    @BindView(R.id.grid_hot)
    GridLayout gridHot;

    @BindView(R.id.grid_newest)
    GridLayout gridNewest;

    @BindView(R.id.banner)
    ConvenientBanner<BannerBean> banner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_music_frequently, container, false);
        ButterKnife.bind(this, root);
        // The requests start only after binding, so their callbacks find the grid and banner
        // fields already set.
        loadData();
        return root;
    }


    private void loadData() {
        // One service instance is shared by all three requests.
        MusicAPIService service = ApiClient.create(MusicAPIService.class);
        //首页banner
        new ApiRequest<List<BannerBean>>(service.getBannerList()).
                subscribe(bannerList -> {
                    setupBanner(bannerList);
                });


        //热播最多
        new ApiRequest<SongsNewBean>(
                service.getSongs("hot_index", 0, 0, 1)
        ).subscribe(bean -> {
            fillGrid(gridHot, bean.songs);
        });

        //最新歌曲
        new ApiRequest<SongsNewBean>(
                service.getSongs("new_index", 0, 0, 1)
        ).subscribe(bean -> {
            fillGrid(gridNewest, bean.songs);
        });

    }

    private void setupBanner(final List<BannerBean> list) {
        banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});

        // The factory returns a new holder each time it is called, so each holder's imageView
        // belongs to a single page.
        banner.setPages(() -> new BannerImageHolder(), list);
        banner.setOnItemClickListener((position) -> {
            // position indexes the same list that was passed to setPages.
            final BannerBean bean = list.get(position);
            // A type with no matching case does nothing on click.
            switch (bean.getType()) {
                case 1://url
                    String url = bean.getDetail_url();
                    startActivity(WebActivity.createIntent(getContext(), url, bean.getTitle()));
                    break;
                case 2://艺人页面
                    startActivity(ArtistHomeActivity.newIntent(getContext(), bean.getType_id()));
                    break;
                case 3://音乐
                    // For type 3, the song is first fetched by type_id. Playback starts and the
                    // music screen opens only when that response arrives.
                    new ApiRequest<MusicEntity>(ApiClient
                            .create(MusicAPIService.class)
                            .getMusic(bean.getType_id())
                    ).subscribe(entity -> {
                        App.playMusic(entity, true);
                        startActivity(new Intent(getContext(), MusicActivity.class));
                    });
                    break;
                case 4://mv
                    // For type 4, the MV details are fetched first and then passed to
                    // PlayerActivity.
                    new ApiRequest<MVBean>(ApiClient
                            .create(MVAPIService.class)
                            .getMvInfo(bean.getType_id())
                    ).subscribe(mvBean -> {
                        startActivity(PlayerActivity.newIntent(getContext(), mvBean));
                    });
                    break;
                case 5://专辑
                    startActivity(AlbumDetailActivity.newIntent(getContext(),
                            bean.getType_id(), ""));
                    break;
                case 6://audio list
                    startActivity(SheetActivity.newIntent(getContext(), bean.getType_id()));
                    break;
                case 10:
                    // Type 10 is handed to DensityUtils.openClass instead of starting an activity
                    // here.
                    DensityUtils.openClass(getContext(), "4", bean.getType_id() + "");
                    break;
                // Types 13 and 14 both open the video player with the type_id as a string and an
                // empty second argument.
                case 13:
                case 14:
                    startActivity(PlayVideoActivityNew.newIntent(getContext(), bean.getType_id() + "", ""));
                    break;
            }
        });
    }

    private void fillGrid(GridLayout gridLayout, List<MusicEntity> musics) {
        // The loop runs over the songs, not the grid cells. More songs than cells would reach a
        // null cell, and fewer songs leave the remaining cells untouched. For example, six songs
        // fill cells 0 to 5.
        for (int i = 0; i < musics.size(); i++) {
            View root = gridLayout.getChildAt(i);
            // The song is copied to a final local so that each cell's click plays its own song.
            final MusicEntity entity = musics.get(i);
            ImageView ivIcon = (ImageView) root.findViewById(R.id.iv_icon);
            TextView tvSong = (TextView) root.findViewById(R.id.tv_song);
            TextView tvAuthor = (TextView) root.findViewById(R.id.tv_author);
            ImageLoader.load(getActivity(), entity.getPicture())
                    .into(ivIcon);
            tvAuthor.setText(entity.getAitisatname());
            tvSong.setText(entity.getName());
            root.setOnClickListener(v -> {
                // The song is added to the play list and played.
                App.playMusic(entity, true);
                startActivity(MusicActivity.createIntent(getContext(), entity));
            });
        }
    }

    @OnClick({R.id.btn_hot_more, R.id.btn_newest_more, R.id.btn_artist, R.id.btn_album,
            R.id.btn_classification})
    public void onClick(View view) {
        // This one handler serves all five bound buttons, and the view id picks the screen to
        // open.
        switch (view.getId()) {
            case R.id.btn_album:
                startActivity(new Intent(getContext(), AlbumHomeActivity.class));

                break;
            case R.id.btn_artist:
                startActivity(new Intent(getContext(), ArtistListActivity.class));

                break;
            case R.id.btn_classification:
                startActivity(new Intent(getContext(), CategoryActivity.class));

                break;
            case R.id.btn_hot_more:
                startActivity(MoreMusicActivity.newIntent(getContext(), MoreMusicActivity.TYPE_HOT));
                break;
            case R.id.btn_newest_more:
                startActivity(MoreMusicActivity.newIntent(getContext(), MoreMusicActivity.TYPE_NEWEST));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment stops the rotation and showing it restarts it at 5000 ms, so a
        // hidden tab does not keep changing pages.
        if (hidden) {
            banner.stopTurning();
        } else {
            banner.startTurning(5000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with the stop in onPause and uses the same 5000 ms interval as
        // onHiddenChanged.
        banner.startTurning(5000L);
    }

    @Override
    public void onPause() {
        super.onPause();

        banner.stopTurning();
    }

    /**
     * createView makes a center-cropped ImageView and keeps it in the holder. UpdateUI then loads
     * the banner picture into that view with a placeholder, so createView must run before UpdateUI
     * on the same holder.
     */
    public class BannerImageHolder implements Holder<BannerBean> {
        private ImageView imageView;


        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean bannerBean) {
            Picasso.with(context)
                    .load(bannerBean.getPicture())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.b_banner)
                    .into(imageView);
        }
    }
}
