/*
 * Builds a home screen with four sections: a looping banner pager, a horizontal artist row, a
 * three-column grid of albums and songs, and a horizontal MV row, each backed by its own list and
 * adapter. initData wires the views and adapters, then calls loadContent, which starts four
 * independent requests. Each reply clears its section's list, refills it and notifies that
 * section's adapter. Pull-to-refresh repeats the same four requests. The banner reply also starts
 * a Handler loop that advances the pager every 5000 ms until onDestroyView removes it. Taps on
 * banners and grid items are routed by the item's big_type to a matching screen or to song
 * playback.
 */
package com.solvovio.client.module.find;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.AlbumsSongsBean;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.SongAlbumBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.classroom.TeacherListActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.module.practice.PracticeHomeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.FindAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.MusicPlayUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindHomeFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    BannerAdapter bannerAdapter;
    /**
     * Read by BannerAdapter through a modulo on the page position; showBanners clears and refills
     * this same list object in place, so the adapter always sees the current banners.
     */
    List<BannerBeanV2.Banner> banners = new ArrayList<>();
    /**
     * Page the scroll loop shows next. onPageSelected overwrites it on every page change, swipes
     * included, so the automatic loop continues from wherever the user left the pager.
     */
    int currentBannerIndex = 0;
    /**
     * Set once the scroll loop has started and cleared when the view is destroyed. A
     * pull-to-refresh must not post a second loop on the same handler.
     */
    boolean bannerStarted;
    private Runnable bannerRunnable;
    /**
     * Created with the fragment and kept across view recreation; only bannerRunnable is ever
     * posted to it, and onDestroyView removes that runnable.
     */
    private Handler handler = new Handler();


    @BindView(R.id.rv_artist)
    RecyclerView rv_artist;
    ArtistAdapter2 artistAdapter;
    /**
     * Handed to ArtistAdapter2 once in initData; showArtists refills this same object rather than
     * replacing it, so the adapter keeps pointing at live data.
     */
    List<ArtistBean2.Artist> artists = new ArrayList<>();


    @BindView(R.id.rv_worth)
    RecyclerView rv_worth;
    WorthAdapter worthAdapter;
    /**
     * Shared with WorthAdapter in the same way and refilled in place by showAlbumsAndSongs;
     * onWorthItemClick indexes into it with the tapped position.
     */
    List<SongAlbumBean> albumsAndSongs = new ArrayList<>();


    @BindView(R.id.rv_mv)
    RecyclerView rv_mv;
    MvAdapter mvAdapter;
    /**
     * Shared with MvAdapter and refilled in place by showMvs; onMvItemClick reads mv_id and
     * mv_picture from it by position.
     */
    List<SongAlbumBean> mvs = new ArrayList<>();

    AlertDialog dialog;

    @Override
    public View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_find_home, null);
        return view;
    }


    @Override
    public void initData() {
        super.initData();

        // A swipe only reissues the four requests; the spinner is turned off in showBanners, so it
        // stays visible until the banner reply arrives.
        srl_refresh.setOnRefreshListener(() -> reloadAll());
        // banner
        bannerAdapter = new BannerAdapter();
        vp_banner.setPageMargin(DensityUtils.dp2px(getActivity(), 8));// 设置page间间距
        // Keeps three pages on each side of the current one attached, so neighbouring banners stay
        // built while the pager scrolls.
        vp_banner.setOffscreenPageLimit(3);
        vp_banner.setPageTransformer(true, new PagerTransformer3D());
        vp_banner.setAdapter(bannerAdapter);
        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-scroll index in step with manual swipes and with the loop's own
                // setCurrentItem calls.
                currentBannerIndex = position;
            }
        });
        // vp_banner height
        int height = EmptyViewUtils.scaleHeight(DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 80));
        vp_banner.getLayoutParams().height = height;

        // artist
        rv_artist.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_artist.addItemDecoration(new SheetItemDecoration(mContext, dip2px(36), dip2px(22), true, R.color.white));
        // Turns off nested scrolling so this horizontal row does not pass its scrolls up to an
        // enclosing scrolling parent.
        rv_artist.setNestedScrollingEnabled(false);
        artistAdapter = new ArtistAdapter2(artists);
        artistAdapter.bindToRecyclerView(rv_artist);
        // Click handlers receive the adapter position and index straight into the backing list,
        // which the adapter displays unchanged.
        artistAdapter.setOnItemClickListener((adapter, view, position) -> onArtistItemClick(adapter, view, position));

        // mv
        rv_mv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_mv.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), dip2px(13), true, R.color.white));
        mvAdapter = new MvAdapter(mvs);
        mvAdapter.bindToRecyclerView(rv_mv);
        mvAdapter.setOnItemClickListener((adapter, view, position) -> onMvItemClick(adapter, view, position));

        // worth
        rv_worth.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_worth.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(0), true, R.color.white));
        worthAdapter = new WorthAdapter(albumsAndSongs);
        worthAdapter.bindToRecyclerView(rv_worth);
        worthAdapter.setOnItemClickListener((adapter, view, position) -> onWorthItemClick(adapter, view, position));


        // First load of all four sections happens only after every adapter is bound, because each
        // reply calls notifyDataSetChanged on its adapter.
        loadContent();
    }

    private void reloadAll() {
        loadContent();
    }

    class BannerAdapter extends PagerAdapter {

        /**
         * With 3 banners this reports 1200 pages. With an empty list it reports 0, so
         * instantiateItem never runs and its modulo never divides by zero.
         */
        @Override
        public int getCount() {
            // banners are repeated so the pager can keep scrolling forward
            return banners.size() * 400;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_find_home_banner, null);
            // Maps the virtual page back onto a real banner; with 3 banners, position 7 gives 7 %
            // 3 = 1, the second banner.
            BannerBeanV2.Banner banner = banners.get(position % banners.size());
            ImageView iv_preview = view.findViewById(R.id.iv_preview);
            TextView tv_title = view.findViewById(R.id.tv_title);
            RelativeLayout rl_header = view.findViewById(R.id.rl_header);
            LinearLayout ll_hot = view.findViewById(R.id.ll_hot);
            TextView tv_hot = view.findViewById(R.id.tv_hot);
            int height = EmptyViewUtils.scaleHeight(DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 80));
            rl_header.getLayoutParams().height = height;
            ImageLoader.load(getContext(), banner.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 4)))
                    .into(iv_preview);

            // The hot badge is hidden when hot_text is null or empty and shown otherwise; the text
            // is set either way.
            ll_hot.setVisibility(TextUtils.isEmpty(banner.hot_text) ? View.GONE : View.VISIBLE);
            tv_hot.setText(banner.hot_text);
            tv_title.setText(banner.title);
            // The lambda captures this page's banner, so a tap always acts on the banner the page
            // was built for, even after position wrapping.
            view.setOnClickListener(v -> onBannerClick(banner, v));

            // The page view itself is returned as the key object, which is why isViewFromObject
            // can compare with ==.
            container.addView(view);
            return view;
        }

        private void onBannerClick(BannerBeanV2.Banner banner, View v) {
            // Returns early when doubleClick() reports true, so rapid taps do not open two
            // screens.
            if (doubleClick()) return;
            // A banner that needs a login only posts a LoginEvent on the default EventBus and
            // navigates nowhere.
            if (banner.need_login == 1) {
                EventBus.getDefault().post(new LoginEvent());
                return;
            }
            int id = banner.relation_id;
            // Most cases use relation_id, while the cases 1008 and 1009 pass banner.id_no instead.
            // A big_type not listed falls through and the tap does nothing.
            switch (banner.big_type) {
                case 1001:
                    getActivity().startActivity(CategoryDetailActivity.newIntentWithTopFloat(getContext(), id + "", banner.top_float));
                    break;
                case 1002:
                    startActivity(ShowDetailActivityNew.newIntent(getActivity(), id));
                    break;
                case 1005:
                    startActivity(PlayVideoActivityNew.createIntent(getContext(), id + "", banner.img));
                    break;
                case 1006:
                    MusicPlayUtils.playSong(getActivity(), id + "");
                    break;
                case 1007:
                    startActivity(AlbumDetailActivityNew.createIntent(mContext, id + ""));
                    break;
                case 1008:
                    DensityUtils.openOrganization(mContext, banner.id_no);
                    break;
                case 1009:
                    startActivity(ArtistHomeActivityNew.newIntent(getContext(), banner.id_no));
                    break;
                case 1014:
                    startActivity(com.solvovio.client.module.playMusic.PlayerActivity.newIntent(mContext, id + "", ""));
                    break;
                case 9999:
                    // With a null or empty site_url this case does nothing.
                    if (!TextUtils.isEmpty(banner.site_url))
                        startActivity(WebActivity.createIntent(mContext, banner.site_url, ""));
                    break;
                case 1021:
                    startActivity(new Intent(getActivity(), PracticeHomeActivity.class));
                    break;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        // forces pages to be rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * Binds each artist row to a circular avatar and a name from the shared artists list.
     */
    class ArtistAdapter2 extends BaseQuickAdapter<ArtistBean2.Artist, BaseViewHolder> {
        ArtistAdapter2(@Nullable List<ArtistBean2.Artist> data) {
            super(R.layout.item_find_home_artist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistBean2.Artist item) {
            bindArtist(helper, item);
        }

        protected void bindArtist(BaseViewHolder helper, ArtistBean2.Artist item) {
            ImageLoader.load(mContext, item.artist_img)
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            helper.setText(R.id.tv_name, item.artist_name);
        }
    }


    class WorthAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        WorthAdapter(@Nullable List<SongAlbumBean> data) {
            super(R.layout.item_find_home_worth, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindWorth(helper, item);
        }

        protected void bindWorth(BaseViewHolder helper, SongAlbumBean bean) {
            helper.setText(R.id.tv_name, bean.name);
            helper.setText(R.id.tv_artist_name, bean.owner_desc);

            // Each grid cell's image height equals one third of the screen width after 42 dp of
            // spacing. For example, a 1080 px screen at density 3 gives (1080 - 126) / 3 = 318 px,
            // which keeps the image square against the column width.
            int width = (DensityUtils.getScreenWidth(mActivity) - dip2px(42)) / 3;
            ((ImageView) helper.getView(R.id.iv_img)).getLayoutParams().height = width;

            // Items with big_type 1006 take their cover from picture; every other type takes it
            // from img.
            String imgUrl = bean.big_type == 1006 ? bean.picture : bean.img;
            ImageLoader.load(getContext(), imgUrl)
                    .transform(new RoundedCornersTransform(dip2px(6)))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }

    /**
     * Binds one MV card per item, sized from the screen width so each card nearly fills the row.
     */
    class MvAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        MvAdapter(@Nullable List<SongAlbumBean> data) {
            super(R.layout.item_find_home_mv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindMv(helper, item);
        }

        protected void bindMv(BaseViewHolder helper, SongAlbumBean bean) {
            helper.setText(R.id.tv_name, bean.name);
            helper.setText(R.id.tv_play_num, bean.play_num);
            helper.setText(R.id.tv_artist_name, bean.owner_desc);

            LinearLayout ll_root = helper.getView(R.id.ll_root);
            RelativeLayout rl_body = helper.getView(R.id.rl_body);

            // Card width is the screen width less 26 dp, e.g. 1080 - 78 = 1002 px at density 3;
            // the body height is then scaleHeight of that width.
            int width = DensityUtils.getScreenWidth(mActivity) - dip2px(26);
            int height = EmptyViewUtils.scaleHeight(width);
            ll_root.getLayoutParams().width = width;
            rl_body.getLayoutParams().height = height;

            ImageLoader.load(getContext(), bean.mv_picture)
                    .transform(new RoundedCornersTransform(dip2px(6)))
                    .into((ImageView) helper.getView(R.id.iv_img));


        }
    }

    private void onArtistItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(ArtistHomeActivityNew.newIntent(mContext, artists.get(position).id_no));
    }

    private void onMvItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the MV id and its cover picture to the player screen.
        startActivity(com.solvovio.client.module.playMusic.PlayerActivity.newIntent(mContext, mvs.get(position).mv_id, mvs.get(position).mv_picture));
    }

    private void onWorthItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongAlbumBean bean = albumsAndSongs.get(position);
        // Only big_type 1006 (play the song by song_id) and 1007 (open the album by album_id)
        // react; any other type is ignored.
        switch (bean.big_type) {
            case 1006:
                MusicPlayUtils.playSong(getActivity(), bean.song_id);
                break;
            case 1007:
                startActivity(AlbumDetailActivityNew.createIntent(mContext, bean.album_id));
                break;
        }
    }

    private void loadContent() {
        // The four requests run independently, and their replies may arrive in any order; each one
        // touches only its own list and adapter.
        loadBanners();
        loadArtists();
        loadAlbumsAndSongs();
        loadMvs();
    }

    /**
     * Both "more" links are bound here; tv_worth_more opens FindMoreActivity at tab index 2, the
     * third tab.
     */
    @OnClick({R.id.tv_artist_more, R.id.tv_worth_more})
    public void onClick(View view) {
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_artist_more:
                startActivity(TeacherListActivityNew.newIntent(mContext, "0", "find-home-more", "更多艺术家"));
                break;
            case R.id.tv_worth_more:
                startActivity(FindMoreActivity.newIntent(mContext, "find-home-more", 2));
                break;
        }
    }


    /**
     * banner
     */
    private void loadBanners() {
        // Sends 107 and a 1 or 0 flag that records whether a particular package is installed on
        // the device; only a success handler is given.
        new RetryingObservable<>(
                ApiClient.create(TheatreAPIService.class).getBanners(107,
                        DensityUtils.isAppInstalled(getContext(), "com.tencent.mm") ? 1 : 0)
        ).subscribe((BannerBeanV2 response) -> {
            showBanners(response);
        });
    }

    private void showBanners(BannerBeanV2 response) throws Exception {
        // The refresh spinner is cleared only here, so it stops once banners arrive, whatever the
        // other three sections are doing.
        srl_refresh.setRefreshing(false);
        banners.clear();
        // When checkNull(response.banners) is true, the list stays empty and the pager is hidden
        // without notifying the adapter.
        if (!checkNull(response.banners)) {
            vp_banner.setVisibility(View.VISIBLE);
            banners.addAll(response.banners);
            bannerAdapter.notifyDataSetChanged();

            // On a refresh the running loop keeps going with the new banners, because it reads the
            // adapter on each tick.
            if (!bannerStarted)
                startBannerScroll();
        } else {
            vp_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the banner pager from currentBannerIndex and re-posts itself every 5000 ms, until
     * onDestroyView removes it.
     */
    private void startBannerScroll() {
        // The flag is set before the first post, so a second banner reply that arrives before the
        // loop runs still skips starting a new loop.
        bannerStarted = true;
        bannerRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace: with index 0 the first tick shows page 0 and stores 1. Five seconds later
                // setCurrentItem(1) fires onPageSelected(1), which sets 1, and the increment then
                // makes it 2.
                vp_banner.setCurrentItem(currentBannerIndex);
                currentBannerIndex++;
                handler.postDelayed(this, 5000);
            }
        };
        // The first tick runs as soon as the handler gets to it; later ticks are spaced by the
        // postDelayed in run.
        handler.post(bannerRunnable);
    }

    @Override
    public void onDestroyView() {
        // The callbacks are removed before the view goes away, so no tick touches vp_banner after
        // the view is destroyed. Clearing bannerStarted lets the next view's banner reply start a
        // fresh loop.
        handler.removeCallbacks(bannerRunnable);
        bannerStarted = false;
        super.onDestroyView();
    }

    private void loadArtists() {
        // The whole reply carries the artists in data.
        ApiClient.create(CollegeAPIService.class).getArtists("find-home").map(ArtistBean2::getData)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(bean -> {
            showArtists(bean);
        }, RetryingObservable::handleError);
    }

    private void showArtists(ArtistBean2 bean) throws Exception {
        // Replaces the artist row wholesale; each reply overwrites the previous one, so refreshes
        // never append duplicates.
        artists.clear();
        artists.addAll(bean.artists);
        artistAdapter.notifyDataSetChanged();
    }


    /**
     * Follows the same pattern as loadBanners, with the source tag "find-home" and only a success
     * handler.
     */
    private void loadAlbumsAndSongs() {
        new RetryingObservable<>(
                ApiClient.create(FindAPIService.class).getAlbumsAndSongs("find-home")
        ).subscribe(bean -> {
            showAlbumsAndSongs(bean);
        });
    }

    private void showAlbumsAndSongs(AlbumsSongsBean bean) throws Exception {
        albumsAndSongs.clear();
        // A checkNull result of true leaves the grid empty, but the adapter is still notified so
        // the old items disappear.
        if (!checkNull(bean.albums_songs))
            albumsAndSongs.addAll(bean.albums_songs);
        worthAdapter.notifyDataSetChanged();
    }

    private void loadMvs() {
        new RetryingObservable<>(
                ApiClient.create(FindAPIService.class).getMvs("find-home")
        ).subscribe(bean -> {
            showMvs(bean);
        });
    }

    private void showMvs(AlbumsSongsBean bean) throws Exception {
        mvs.clear();
        // As in showAlbumsAndSongs, an empty reply still clears the MV row on screen.
        if (!checkNull(bean.mvs))
            mvs.addAll(bean.mvs);
        mvAdapter.notifyDataSetChanged();
    }
}
