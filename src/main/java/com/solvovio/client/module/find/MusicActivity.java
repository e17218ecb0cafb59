/*
 * Builds a music discovery screen from five independent network requests: a looping,
 * auto-advancing banner carousel and lists of hot songs, new albums, recommended MVs and ranked
 * songs. onCreate sets up the views and adapters first, then loadData fires every request, and
 * pull-to-refresh calls loadData again. Each list field is handed to its adapter once and later
 * cleared and refilled in place by its load callback before notifying, and the click handlers read
 * the tapped item from that same list by position. Banner auto-scroll runs on a Handler from the
 * first non-empty banner result until onDestroy.
 */
package com.solvovio.client.module.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AlbumsSongsBean;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.SongAlbumBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.module.practice.PracticeHomeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiConfig;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.apiv2.FindAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.MusicPlayUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    @BindView(R.id.rv_song)
    RecyclerView rv_song;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    @BindView(R.id.rv_mv)
    RecyclerView rv_mv;
    @BindView(R.id.rv_rank)
    RecyclerView rv_rank;

    SongAdapter songAdapter;
    AlbumAdapter albumAdapter;
    MvAdapter mvAdapter;
    RankAdapter rankAdapter;
    BannerPagerAdapter bannerAdapter;
    /**
     * Backing data for the banner pager, cleared and refilled on every banner response rather than
     * replaced, because BannerPagerAdapter reads this field directly.
     */
    List<BannerBeanV2.Banner> banners = new ArrayList<>();
    /**
     * Last page index the pager reported as selected; the auto-scroll task advances from it. It
     * counts pages of the repeated page range, not banner indexes.
     */
    int bannerPosition = 0;

    List<SongAlbumBean> songs = new ArrayList<>();
    List<SongAlbumBean> albums = new ArrayList<>();
    List<SongAlbumBean> mvs = new ArrayList<>();
    List<SongAlbumBean> rankSongs = new ArrayList<>();
    /**
     * Set once auto-scroll starts, so later banner reloads such as pull-to-refresh do not post a
     * second scroll task.
     */
    boolean bannerScrolling;
    private Runnable autoScrollTask;
    /**
     * Created with no looper argument, so it runs posted tasks on the thread that builds the
     * activity, where the ViewPager may be touched.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        initViews();
        // initViews must run first, because every load callback notifies an adapter created there.
        loadData();
    }


    private void initViews() {
        setToolbarColor(R.color.white);
        setRightMusic();

        srl_refresh.setOnRefreshListener(this::onRefresh);

        bannerAdapter = new BannerPagerAdapter();

        vp_banner.setPageMargin(dip2px(8));
        // Keeps up to three pages on each side alive, so neighbouring banners are already built
        // while the 3D transformer moves them.
        vp_banner.setOffscreenPageLimit(3);
        vp_banner.setPageTransformer(true, new PagerTransformer3D());
        vp_banner.setAdapter(bannerAdapter);

        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager height is the screen width minus 80 dp passed through
        // EmptyViewUtils.scaleHeight; instantiateItem uses the same formula for each page header,
        // so pages and pager match.
        int bannerHeight = EmptyViewUtils.scaleHeight(DensityUtils.getScreenWidth(mContext) - dip2px(80));
        vp_banner.getLayoutParams().height = bannerHeight;

        // Songs and albums use three-column grids; nested scrolling is off so these lists move
        // with the enclosing page instead of scrolling on their own.
        rv_song.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_song.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(0), true, R.color.white));
        rv_song.setNestedScrollingEnabled(false);
        // songs is given here and later refilled in place by onSongsLoaded before it notifies this
        // adapter, so the field must not be reassigned.
        songAdapter = new SongAdapter(songs);
        songAdapter.bindToRecyclerView(rv_song);
        songAdapter.setOnItemClickListener(this::onSongItemClick);

        rv_album.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_album.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(0), true, R.color.white));
        rv_album.setNestedScrollingEnabled(false);
        albumAdapter = new AlbumAdapter(albums);
        albumAdapter.bindToRecyclerView(rv_album);
        albumAdapter.setOnItemClickListener(this::onAlbumItemClick);

        // MV tiles use a two-column grid with 9 dp spacing.
        rv_mv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_mv.addItemDecoration(new SheetItemDecoration(mContext, dip2px(9), dip2px(0), true, R.color.white));
        rv_mv.setNestedScrollingEnabled(false);
        mvAdapter = new MvAdapter(mvs);
        mvAdapter.bindToRecyclerView(rv_mv);
        mvAdapter.setOnItemClickListener(this::onMvItemClick);


        // Ranked songs are a single column with a 44 dp spacing value.
        rv_rank.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rank.addItemDecoration(new SheetItemDecoration(mContext, dip2px(44), dip2px(0)));
        rv_rank.setNestedScrollingEnabled(false);
        rankAdapter = new RankAdapter(rankSongs);
        rankAdapter.bindToRecyclerView(rv_rank);
        rankAdapter.setOnItemClickListener(this::onRankItemClick);

    }

    //刷新
    private void onRefresh() {
        // Every section is requested again; only the banner callback turns the spinner off.
        loadData();
    }

    //点击歌曲
    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes songs, the list behind songAdapter, so the two must stay in step.
        MusicPlayUtils.playSong(mContext, songs.get(position).song_id);
    }

    //点击专辑
    private void onAlbumItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(AlbumDetailActivityNew.createIntent(mContext, albums.get(position).album_id));
    }

    //点击MV
    private void onMvItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The player gets both the id and the cover picture of the tapped MV.
        startActivity(com.solvovio.client.module.playMusic.PlayerActivity.newIntent(mContext, mvs.get(position).mv_id, mvs.get(position).mv_picture));
    }

    //点击排行榜
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicPlayUtils.playSong(mContext, rankSongs.get(position).song_id);
    }


    /**
     * The five requests run without waiting on each other and each callback updates only its own
     * section, so they may finish in any order.
     */
    public void loadData() {
        loadBanners();
        loadSongs();
        loadAlbums();
        loadMvs();
        loadRankSongs();
    }

    @OnClick({R.id.ll_search, R.id.tv_song_more, R.id.tv_album_more, R.id.tv_mv_more})
    public void onClick(View view) {
        // Returns early when doubleClick() reports a repeated tap, so one tap opens at most one
        // screen.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.newIntent(mContext, "find"));
                break;
            case R.id.tv_song_more:
                // Each "more" link opens FindMoreActivity with its section key and an index: 0 for
                // hot songs, 1 for new albums, 2 for recommended MVs.
                startActivity(FindMoreActivity.newIntent(mContext, "hot-more", 0));
                break;
            case R.id.tv_album_more:
                startActivity(FindMoreActivity.newIntent(mContext, "new-more", 1));
                break;
            case R.id.tv_mv_more:
                startActivity(FindMoreActivity.newIntent(mContext, "recommend-more", 2));
                break;
        }
    }


    private void loadBanners() {
        // Goes through the cache layer under key "108", evicting it when
        // CacheUtils.shouldEvictCache() says so; the second request argument is 1 or 0 depending
        // on whether a given app package is installed. Unlike the other four loads, it is wrapped
        // by RetryingObservable.transformer with mCompositeDisposable.
        ApiClient.createCache(ApiConfig.ApiServiceType.class)
                .getBanners(ApiClient.create(TheatreAPIService.class).getBanners(108, DensityUtils.isAppInstalled(mContext, "com.tencent.mm") ? 1 : 0),
                        new DynamicKey("108"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(baseBean -> onBannersLoaded(baseBean));
    }

    private void onBannersLoaded(ResultData<BannerBeanV2> bean) throws Exception {
        // The spinner is stopped only here, so it can stop before the other sections have arrived.
        srl_refresh.setRefreshing(false);
        // When checkNull reports no banners, the pager is hidden and the old banners are dropped.
        banners.clear();
        if (!checkNull(bean.getData().banners)) {
            vp_banner.setVisibility(View.VISIBLE);
            banners.addAll(bean.getData().banners);
            // getItemPosition returns POSITION_NONE, so this rebuilds every page from the new
            // banners.
            bannerAdapter.notifyDataSetChanged();
            // The timer is started once; later reloads reuse the task already running.
            if (!bannerScrolling) {
                startBannerAutoScroll();
            }
        } else {
            vp_banner.setVisibility(View.GONE);
        }
    }

    private void loadSongs() {
        new RetryingObservable<>(ApiClient.create(FindAPIService.class)
                .getSongs("hot")).subscribe(bean -> {
            onSongsLoaded(bean);
        });
    }

    private void onSongsLoaded(AlbumsSongsBean bean) throws Exception {
        // Clearing happens before the check, so an empty or null list leaves the section blank
        // instead of stale, and the adapter is notified in both cases.
        songs.clear();
        if (!checkNull(bean.songs)) {
            songs.addAll(bean.songs);
        }
        songAdapter.notifyDataSetChanged();
    }


    private void loadAlbums() {
        new RetryingObservable<>(ApiClient.create(FindAPIService.class)
                .getAlbums("new")).subscribe(bean -> {
            onAlbumsLoaded(bean);
        });
    }

    private void onAlbumsLoaded(AlbumsSongsBean bean) throws Exception {
        // Same clear-then-refill pattern as onSongsLoaded, reading bean.albums.
        albums.clear();
        if (!checkNull(bean.albums)) {
            albums.addAll(bean.albums);
        }
        albumAdapter.notifyDataSetChanged();
    }

    private void loadMvs() {
        new RetryingObservable<>(ApiClient.create(FindAPIService.class)
                .getMvs("recommend")).subscribe(bean -> {
            onMvsLoaded(bean);
        });
    }

    private void onMvsLoaded(AlbumsSongsBean bean) throws Exception {
        // Same pattern again, reading bean.mvs.
        mvs.clear();
        if (!checkNull(bean.mvs)) {
            mvs.addAll(bean.mvs);
        }
        mvAdapter.notifyDataSetChanged();
    }

    private void loadRankSongs() {
        // Same getSongs call as loadSongs, with "rank" instead of "hot".
        new RetryingObservable<>(ApiClient.create(FindAPIService.class)
                .getSongs("rank")).subscribe(bean -> {
            onRankSongsLoaded(bean);
        });
    }

    private void onRankSongsLoaded(AlbumsSongsBean bean) throws Exception {
        // Ranked songs also arrive in bean.songs, like the hot list.
        rankSongs.clear();
        if (!checkNull(bean.songs)) {
            rankSongs.addAll(bean.songs);
        }
        rankAdapter.notifyDataSetChanged();
    }

    class SongAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        SongAdapter(List<SongAlbumBean> data) {
            // Song tiles share the item layout with albums; the cover comes from item.picture.
            super(R.layout.item_find_home_worth, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindSongItem(helper, item);
        }

        protected void bindSongItem(BaseViewHolder helper, SongAlbumBean item) {

            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_artist_name, item.owner_desc);

            // Computed on every bind: (screen width − 42 dp) / 3. With dip2px(42) at 126 px on a
            // 1080 px screen, (1080 − 126) / 3 = 318 px.
            int itemHeight = (DensityUtils.getScreenWidth(MusicActivity.this) - dip2px(42)) / 3;
            ((ImageView) helper.getView(R.id.iv_img)).getLayoutParams().height = itemHeight;

            ImageLoader.load(mContext, item.picture)
                    .transform(new RoundedCornersTransform(dip2px(6)))
                    .into((ImageView) helper.getView(R.id.iv_img));

        }
    }


    class AlbumAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        AlbumAdapter(List<SongAlbumBean> data) {
            // Same layout and sizing as SongAdapter; only the cover field differs, item.img.
            super(R.layout.item_find_home_worth, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindAlbumItem(helper, item);
        }

        protected void bindAlbumItem(BaseViewHolder helper, SongAlbumBean item) {

            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_artist_name, item.owner_desc);
            int itemHeight = (DensityUtils.getScreenWidth(MusicActivity.this) - dip2px(42)) / 3;
            ((ImageView) helper.getView(R.id.iv_img)).getLayoutParams().height = itemHeight;

            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(dip2px(6)))
                    .into((ImageView) helper.getView(R.id.iv_img));

        }
    }

    class MvAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        MvAdapter(List<SongAlbumBean> data) {
            super(R.layout.item_find_music_mv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindMvItem(helper, item);
        }

        protected void bindMvItem(BaseViewHolder helper, SongAlbumBean item) {

            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_play_num, item.play_num_text);
            helper.setText(R.id.tv_artist_name, item.owner_desc);

            // Half the screen width minus 35 dp, turned into a height by scaleHeight. On a 1080 px
            // screen with dip2px(35) at 105 px, (1080 − 105) / 2 = 487 px after integer division.
            int itemHeight = EmptyViewUtils.scaleHeight((DensityUtils.getScreenWidth(MusicActivity.this) - dip2px(35)) / 2);
            ((ImageView) helper.getView(R.id.iv_img)).getLayoutParams().height = itemHeight;

            ImageLoader.load(mContext, item.mv_picture)
                    .transform(new RoundedCornersTransform(dip2px(6)))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }


    class RankAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        RankAdapter(List<SongAlbumBean> data) {
            super(R.layout.item_find_music_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            bindRankItem(helper, item);
        }

        protected void bindRankItem(BaseViewHolder helper, SongAlbumBean item) {

            // The adapter position is 0-based, so the first row shows rank 1.
            int position = helper.getAdapterPosition();

            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_artist_name, item.owner_desc);
            // Shows raw play_num, where MV tiles show play_num_text.
            helper.setText(R.id.tv_play_num, item.play_num);

            int rankNum = position + 1;
            helper.setText(R.id.tv_rank_num, rankNum + "");
            int textColor;
            // Ranks 1 to 3 get their own colours and every other rank is grey; the colour is set
            // on each bind because recycled rows would otherwise keep a previous one.
            switch (rankNum) {
                case 1:
                    textColor = Color.parseColor("#E70103");
                    break;
                case 2:
                    textColor = Color.parseColor("#FE7002");
                    break;
                case 3:
                    textColor = Color.parseColor("#FFA304");
                    break;
                default:
                    textColor = Color.parseColor("#999999");
                    break;
            }
            ((TextView) helper.getView(R.id.tv_rank_num)).setTextColor(textColor);

        }
    }


    /**
     * The pages are one long repeated run of the banners, so swiping and auto-scroll keep going;
     * the page index modulo the banner count picks the banner.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With 3 banners this gives 1200 pages, and page 7 shows banner 7 % 3 = 1. With no
            // banners the count is 0, so instantiateItem is not reached and its modulo never
            // divides by zero.
            return banners.size() * 400;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged destroys and rebuilds
            // them all with current data.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_home_banner, null);
            BannerBeanV2.Banner banner = banners.get(position % banners.size());

            ImageView iv_preview = view.findViewById(R.id.iv_preview);

            TextView tv_title = view.findViewById(R.id.tv_title);

            RelativeLayout rl_header = view.findViewById(R.id.rl_header);

            // Same height formula as the pager in initViews.
            int bannerHeight = EmptyViewUtils.scaleHeight(DensityUtils.getScreenWidth(mContext) - dip2px(80));
            rl_header.getLayoutParams().height = bannerHeight;

            ImageLoader.load(mContext, banner.img)
                    .transform(new RoundedCornersTransform(dip2px(4)))
                    .into(iv_preview);

            tv_title.setText(banner.title);

            // Each page captures its own banner, so a click uses the data the page was built with.
            view.setOnClickListener(v -> this.onBannerClick(banner, v));

            container.addView(view);
            return view;
        }

        private void onBannerClick(BannerBeanV2.Banner banner, View v) {
            if (doubleClick()) return;

            // Banners flagged need_login only post a LoginEvent on the EventBus and open nothing.
            if (banner.need_login == 1) {
                EventBus.getDefault().post(new LoginEvent());
                return;
            }

            int relationID = banner.relation_id;
            // big_type picks the destination. Most cases pass relation_id, some as a string, while
            // 1009 and 1008 use id_no; a type not listed does nothing.
            switch (banner.big_type) {
                case 1001://分类页
                    // This case goes through mContext.startActivity and also passes top_float.
                    mContext.startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, relationID + "", banner.top_float));
                    break;

                case 1009://艺人详情
                    startActivity(ArtistHomeActivityNew.newIntent(mContext, banner.id_no));
                    break;

                case 1002://秀场详情
                    startActivity(ShowDetailActivityNew.newIntent(mContext, relationID));
                    break;

                case 1007://专辑详情
                    startActivity(AlbumDetailActivityNew.createIntent(mContext, relationID + ""));
                    break;

                case 1006://单曲详情
                    startActivity(com.solvovio.client.module.playMusic.MusicActivity.newIntent(mContext, relationID + ""));
                    break;

                case 1005://视频详情
                    startActivity(PlayVideoActivityNew.createIntent(mContext, relationID + "", banner.img));
                    break;

                case 1021://智能陪练页面
                    startActivity(new Intent(mContext, PracticeHomeActivity.class));
                    break;

                case 1014://mv
                    startActivity(com.solvovio.client.module.playMusic.PlayerActivity.newIntent(mContext, relationID + "", ""));
                    break;

                case 1008:
                    DensityUtils.openOrganization(mContext, banner.id_no);
                    break;

                case 9999:// 跳转web
                    // A web banner without a site_url does nothing.
                    if (!TextUtils.isEmpty(banner.site_url)) {
                        startActivity(WebActivity.createIntent(mContext, banner.site_url, ""));
                    }
                    break;

            }
        }
    }


    /**
     * The task reposts itself every 5000 ms, so one chain keeps running while the activity lives.
     */
    private void startBannerAutoScroll() {
        bannerScrolling = true;
        autoScrollTask = new Runnable() {
            public void run() {
                // The pre-increment advances first and passes the next page. onPageSelected
                // overwrites bannerPosition with whatever page actually got selected.
                vp_banner.setCurrentItem(++bannerPosition);
                handler.postDelayed(this, 5000);
            }
        };
        // The first advance comes 5 seconds after the first banners arrive.
        handler.postDelayed(autoScrollTask, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending scroll task so it does not fire on the destroyed activity's pager.
        handler.removeCallbacks(autoScrollTask);
    }


}
