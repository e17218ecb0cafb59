/*
 * Builds a theatre home screen from four server requests: a banner carousel, a paged category
 * menu, a horizontal list of shows with one featured show, and a two-column grid of videos.
 * loadData fires these requests from onCreate and again on pull-to-refresh. Each response handler
 * rewrites only its own section and hides that section when the server returns nothing. The shows
 * and categories lists are shared with their adapters, so handlers refill them in place. A
 * Handler-driven runnable advances the banner every five seconds once the first non-empty banner
 * response arrives, and onDestroy cancels it.
 */
package com.solvovio.client.module.organization_v2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.bean.ShowVideoBean;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotated view fields are assigned by ShowHomeActivity_ViewBinding and set back to null by
 * its unbind, so they are only usable between those two calls.
 */
public class ShowHomeActivity extends BaseActivity {
    @BindView(R.id.vp_show_banner)
    ViewPager vp_show_banner;
    @BindView(R.id.vp_show_menu)
    ViewPager vp_show_menu;
    @BindView(R.id.ll_show_menu_index)
    LinearLayout ll_show_menu_index;
    @BindView(R.id.rv_show_list)
    RecyclerView rv_show_list;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.fl_latest_show)
    FrameLayout fl_latest_show;
    @BindView(R.id.ll_repertoire)
    LinearLayout ll_repertoire;
    @BindView(R.id.gv_repertoire)
    GridLayout gv_repertoire;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    /**
     * Refilled from each non-empty banner response and handed to a new ShowBannerAdapter each
     * time.
     */
    List<ShowsBean.Shows> banners = new ArrayList<>();
    List<CategoriesBean.Categories> categories = new ArrayList<>();
    /**
     * This is the same list instance ShowAdapter renders, so it is cleared and refilled rather
     * than replaced; onShowItemClick depends on positions here matching adapter positions.
     */
    List<ShowsBean.Shows> shows = new ArrayList<>();
    /**
     * Set once the banner runnable is started, so a refresh that reloads banners does not post a
     * second runnable and double the scroll rate.
     */
    boolean autoScrolling;
    ShowMenuAdapter menuAdapter;
    ShowAdapter showAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_home);
        // initView must come before loadData because the response handlers use the adapters it
        // creates.
        initView();
        loadData();
    }

    private void initView() {
        setRight(R.mipmap.icon_show_wallet, this::onWalletClick);

        tv_search.setHint("搜索剧目、剧院等");

        vp_show_banner.setPageMargin(DensityUtils.dp2px(mContext, 8));
        vp_show_banner.setOffscreenPageLimit(3);
        vp_show_banner.setPageTransformer(true, new PagerTransformer3D());
        // Keeps bannerPosition on the selected page, whether the page was reached by a swipe or by
        // the auto-scroll runnable.
        vp_show_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                bannerPosition = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        vp_show_menu.addOnPageChangeListener(menuPageListener);
        // This adapter is built over the still-empty categories list, so the menu has zero pages
        // until handleCategories installs a new adapter.
        menuAdapter = new ShowMenuAdapter(mContext, categories);
        vp_show_menu.setAdapter(menuAdapter);

        rv_show_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        showAdapter = new ShowAdapter(R.layout.item_show_list3, shows);
        showAdapter.setOnItemClickListener(this::onShowItemClick);
        rv_show_list.setAdapter(showAdapter);

        srl_refresh.setOnRefreshListener(this::onRefresh);
    }

    private void onWalletClick(View view) {
        startActivity(MyShowTicketActivity.createIntent(mContext, "我的演出", 1));
        DensityUtils.logEvent(0, 4);
    }

    private void onShowItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(ShowDetailActivityNew.newIntent(mContext, shows.get(position).show_id));
    }

    private void onRefresh() {
        loadData();
    }

    /**
     * The four requests are independent and their responses can arrive in any order; each handler
     * touches only its own views. The refresh indicator is switched off as soon as the requests
     * are issued.
     */
    private void loadData() {
        loadBanners("home-banner", 0);
        loadCategories();
        loadBanners("home", 1);
        loadVideos("home", 2);
        srl_refresh.setRefreshing(false);
    }

    private void loadVideos(String cmd, int page) {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getShowVideos(cmd, 1, page)).subscribe(showVideo -> {
            showVideos(showVideo);
        });
    }

    private void showVideos(ShowVideoBean showVideoBean) throws Exception {
        // An empty result hides the whole repertoire block without clearing it, so previous cells
        // stay in the grid while it is hidden.
        if (showVideoBean.videos.size() == 0) {
            ll_repertoire.setVisibility(View.GONE);
            return;
        }

        ll_repertoire.setVisibility(View.VISIBLE);
        // Clearing first keeps a refresh from appending a second copy of every cell.
        gv_repertoire.removeAllViews();

        for (int j = 0;j< showVideoBean.videos.size();j++) {
            ShowVideoBean.VideoBean video = showVideoBean.videos.get(j);

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_repertoire, null);

            // These locals shadow the activity fields of the same names and refer to views inside
            // this cell, not the featured-show views.
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            ImageLoader.load(mContext, video.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4))).
                    into(iv_img);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setVisibility(TextUtils.isEmpty(video.category_name) ? View.GONE : View.VISIBLE);
            tv_tag.setText(video.category_name);
            ((TextView) view.findViewById(R.id.tv_price)).setText(video.price_text);
            ((TextView) view.findViewById(R.id.tv_title)).setText(video.title);
            ((TextView) view.findViewById(R.id.tv_watch)).setText(video.play_num_text);
            // Two columns: screen width minus side paddings and the gap between columns, cover in 16:9
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: on a 1080 px screen where 28 dp and 20 dp come to 84 and 60 px, the width
            // is (1080 - 84 - 60) / 2 = 468, and the next line gives a height of 468 / 16 * 9 =
            // 263.25, truncated to 263.
            params.width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 28) - DensityUtils.dp2px(mContext, 20))/2;
            params.height = (int)(params.width / 16f * 9f);
            iv_img.setLayoutParams(params);

            // Both specs carry weight 1 so spare space is shared evenly between cells, and the
            // cell width matches the cover width so the cell fits its image.
            GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params2.width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 28) - DensityUtils.dp2px(mContext, 20))/2;
            params2.topMargin = DensityUtils.dp2px(mContext, 5);
            params2.bottomMargin =  DensityUtils.dp2px(mContext, 5);
            params2.setGravity(Gravity.CENTER);
            view.setLayoutParams(params2);

            // video is declared inside the loop, so each listener captures its own item.
            view.setOnClickListener(v -> onVideoClick(video, v));
            gv_repertoire.addView(view);
        }
    }
    private void onVideoClick(ShowVideoBean.VideoBean video, View v) {
        // Appending "" turns the numeric id into the String the intent factory takes.
        startActivity(PlayVideoActivityNew.createIntent(mContext, video.video_id + "", video.cover_url));
        DensityUtils.logEvent(video.video_id, 9);
    }

    private void loadBanners(String cmd, int page) {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getShows(cmd, 1, page)).subscribe(showsBean -> {
            handleShows(cmd, page, showsBean);
        });
    }

    ShowsBean.RecommendShow recommendShow;
    /**
     * Dispatches on the request command: "home-banner" fills the carousel, "home" with page 1
     * fills the featured show and the horizontal list, and any other combination is ignored.
     */
    private void handleShows(String cmd, int page, ShowsBean showsBean) throws Exception {
        switch (cmd) {
            case "home-banner":
                if (showsBean.shows.size() == 0) {
                    vp_show_banner.setVisibility(View.GONE);
                } else {
                    vp_show_banner.setVisibility(View.VISIBLE);
                    banners.clear();
                    banners.addAll(showsBean.shows);
                    // Start far from position 0 so the banner can be swiped both ways as a loop
                    bannerPosition = banners.size() * 100;
                    // A new adapter is set on every banner response so the refilled list is shown;
                    // setCurrentItem must follow setAdapter to land on the starting page.
                    vp_show_banner.setAdapter(new ShowBannerAdapter(mContext, banners));
                    vp_show_banner.setCurrentItem(bannerPosition);
                    // After jumping to the start page, bannerPosition points at the page after it,
                    // although the runnable recomputes its target from the current item.
                    bannerPosition ++;
                    if (!autoScrolling) {
                        startAutoScroll();
                    }
                }
                break;

            case "home":
                if (page == 1) {
                    if (showsBean.recommend_show != null) {
                        // Kept in a field so a tap on iv_img in OnClick can open this show.
                        recommendShow = showsBean.recommend_show;
                        bindRecommendShow(recommendShow);
                    } else {
                        fl_latest_show.setVisibility(View.GONE);
                    }
                    if (showsBean.shows.size() == 0) {
                        rv_show_list.setVisibility(View.GONE);
                    } else {
                        rv_show_list.setVisibility(View.VISIBLE);
                        shows.clear();
                        shows.addAll(showsBean.shows);
                        showAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void bindRecommendShow(ShowsBean.RecommendShow show) {
        // An is_show value of 0 hides the whole featured block and skips binding.
        if (show.is_show == 0) {
            fl_latest_show.setVisibility(View.GONE);
            return;
        }
        fl_latest_show.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(show.category_name)) {
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(show.category_name);
        }
        tv_title.setText(show.title);
        if (TextUtils.isEmpty(show.hot_text)) {
            ll_hot.setVisibility(View.GONE);
        } else {
            ll_hot.setVisibility(View.VISIBLE);
            tv_hot.setText(show.hot_text);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 28);
        // Height follows the server's h:w ratio in integer arithmetic; for example, a width of 996
        // with h 400 and w 1000 gives 398400 / 1000 = 398.
        params.height = params.width * show.h / show.w;
        params.leftMargin = DensityUtils.dp2px(mContext, 14);
        iv_img.setLayoutParams(params);

        ImageLoader.load(mContext, show.banner_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4))).
                into(iv_img);
    }

    private void loadCategories() {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getCategories("home"))
                .subscribe(categoriesBean -> handleCategories(categoriesBean));
    }

    /**
     * categories is refilled in place, but ShowMenuAdapter splits the list into pages only in its
     * constructor, which is why a new adapter is built instead of notifying the old one.
     */
    private void handleCategories(CategoriesBean categoriesBean) throws Exception {
        categories.clear();
        categories.addAll(categoriesBean.categories);

        // Five or fewer categories fit in one row, so the menu is given a fixed 85 dp height;
        // larger counts keep the layout's own height.
        if (categoriesBean.categories.size() <= 5) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 85));
            vp_show_menu.setLayoutParams(params);
        }

        menuAdapter = new ShowMenuAdapter(mContext, categories);
        vp_show_menu.setAdapter(menuAdapter);

        buildMenuIndicators();
    }

    /**
     * Must stay equal to the ten-per-page split in ShowMenuAdapter, or the number of dots and the
     * number of pages disagree.
     */
    int pageSize = 10;

    private void buildMenuIndicators() {
        int count = 0;

        // Ceiling division: 23 categories give 23 / 10 + 1 = 3 dots, 20 give exactly 2, and 0 give
        // none.
        if (categories.size() % pageSize == 0) {
            count = categories.size() / pageSize;
        } else {
            count = categories.size() / pageSize + 1;
        }

        ll_show_menu_index.removeAllViews();
        for (int i = 0; i < count; i ++) {
            View view = new View(mContext);
            // The first dot starts grey to mark page 0 as selected, matching the colours
            // menuPageListener uses.
            if (i != 0) {
                view.setBackgroundResource(R.drawable.shape_menu_point_white);
            } else {
                view.setBackgroundResource(R.drawable.shape_menu_point_grey);
            }
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 5));
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(mContext, 8);
            }
            view.setLayoutParams(params);
            // A single page gets no dots; the loop still builds the view but never adds it.
            if (count != 1) {
                ll_show_menu_index.addView(view);
            }
        }
    }

    @OnClick({R.id.ll_search, R.id.tv_show_more, R.id.tv_repertoire_more, R.id.iv_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            // iv_img here is the featured-show image; tapping it does nothing until a recommend
            // show has been received.
            case R.id.iv_img:
                if (recommendShow != null) {
                    startActivity(ShowDetailActivityNew.newIntent(mContext, recommendShow.show_id));
                }
                break;

            case R.id.ll_search:
                startActivity(SearchActivity.createIntent(mContext, "theatre"));
                break;

            case R.id.tv_show_more:
                startActivity(MoreShowActivity.createIntent(mContext, "0", "home-more"));
                DensityUtils.logEvent(0, 6);
                break;

            case R.id.tv_repertoire_more:
                startActivity(MoreRepertoireActivity.createIntent(mContext, "0", "home-more", getString(R.string.theater_3)));
                DensityUtils.logEvent(0, 7);
                break;
        }
    }

    /**
     * Recolours the menu dots: every dot goes white, then the dot for the selected page goes grey.
     */
    ViewPager.OnPageChangeListener menuPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0;i<ll_show_menu_index.getChildCount();i ++) {
                ll_show_menu_index.getChildAt(i).setBackgroundResource(R.drawable.shape_menu_point_white);
            }
            // getChildAt returns null for an index with no child, such as when a single page has
            // no dots.
            View v = ll_show_menu_index.getChildAt(position);
            if (v != null) {
                v.setBackgroundResource(R.drawable.shape_menu_point_grey);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Extends the raw BaseQuickAdapter, so convert casts every item to ShowsBean.Shows; the data
     * list must hold only that type.
     */
    class ShowAdapter extends BaseQuickAdapter {

        ShowAdapter(int layoutResId, List<ShowsBean.Shows> data) {
            super(layoutResId, data);
        }

        protected void bindShow(BaseViewHolder helper, ShowsBean.Shows item) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
            ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4))).
                    into(imageView);
            // The tag is shown only when category_name is non-empty.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.date_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindShow(helper, (ShowsBean.Shows) item);
        }
    }

    /**
     * Shared by the banner page listener, handleShows and the auto-scroll runnable.
     */
    int bannerPosition = 0;
    private Runnable scrollRunnable;
    /**
     * Created during construction on the main thread, so the posted runnable runs on the UI thread
     * where it may touch the ViewPager.
     */
    private Handler handler = new Handler();

    /**
     * Posts a self-rescheduling runnable that moves the banner forward one page and then queues
     * itself again 5000 ms later.
     */
    private void startAutoScroll() {
        autoScrolling = true;
        scrollRunnable = new Runnable() {

            @Override
            public void run() {
                // Reads the pager's current item instead of bannerPosition, so after a manual
                // swipe the next tick continues from wherever the user left it.
                bannerPosition = vp_show_banner.getCurrentItem() + 1;
                vp_show_banner.setCurrentItem(bannerPosition);
                handler.postDelayed(this, 5000);
            }
        };
        // post rather than postDelayed, so the first advance happens as soon as the main thread is
        // free.
        handler.post(scrollRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops it from rescheduling itself after the activity is
        // gone.
        handler.removeCallbacks(scrollRunnable);
    }
}
