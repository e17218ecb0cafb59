/*
 * Builds the home page: banners, module shortcuts, live and selected courses, and course, artist,
 * organisation, show, album and song lists, with taps on each routed to a detail or list screen.
 * Every onResume starts one serial chain of cached requests, from top banners through songs. In
 * each step both the success and the error handler start the next one, so a failed request leaves
 * its section as it was but does not block the sections below. Most sections build a new adapter
 * per response, while the live list keeps one adapter over the shared liveCourses list.
 */
package com.solvovio.client.module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.AlbumBean;
import com.solvovio.client.bean.AlbumIndex;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.BaseBean;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.FxAuthInfoBean;
import com.solvovio.client.bean.HomeModulesBean;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.bean.SongsNewBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.classroom.TeacherListActivityNew;
import com.solvovio.client.module.college_fx.ApproveStudentActivity;
import com.solvovio.client.module.college_fx.ApproveStudentFinishActivity;
import com.solvovio.client.module.college_fx.HomeActivity;
import com.solvovio.client.module.college_fx.MyCourseActivity;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.college_v2.CollegeActivity;
import com.solvovio.client.module.college_v2.MoreCategoryActivity;
import com.solvovio.client.module.common.QRCodeActivity;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.examination.ExaminationActivity;
import com.solvovio.client.module.find.ArtistListActivity;
import com.solvovio.client.module.find.FindMoreActivity;
import com.solvovio.client.module.find.MusicActivity;
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.message.MessageActivity;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.organization.OrganizationListActivity;
import com.solvovio.client.module.organization_v2.MoreShowActivity;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.module.organization_v2.ShowHomeActivity;
import com.solvovio.client.module.organization_v2.TheaterHomeActivity;
import com.solvovio.client.module.organization_v2.TicketHomeActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.module.practice.PracticeHomeActivity;
import com.solvovio.client.mvp.activity.view.activity.ActivityListActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityDetailActivity;
import com.solvovio.client.mvp.welfare.view.activity.WelfareActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.MusicPlayUtils;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopConfirm;
import com.solvovio.client.view.pop.PopHomeMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.logging.util.Logger;

import io.reactivex.functions.Consumer;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictDynamicKeyGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment3 extends BaseFragment {
    @BindView(R.id.rv_courses)
    RecyclerView rv_courses;
    @BindView(R.id.rv_artist)
    RecyclerView rv_artist;
    @BindView(R.id.rv_org)
    RecyclerView rv_org;
    @BindView(R.id.rv_shows)
    RecyclerView rv_shows;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    @BindView(R.id.rv_song)
    RecyclerView rv_song;
    @BindView(R.id.rv_module)
    RecyclerView rv_module;

    @BindView(R.id.ibtn_menu)
    ImageButton ibtn_menu;
    @BindView(R.id.ibtn_menu2)
    ImageButton ibtn_menu2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_search2)
    LinearLayout ll_search2;
    /**
     * Top banner, set up in loadTopBanners; it turns pages automatically between onResume and
     * onPause and while the fragment is not hidden.
     */
    @BindView(R.id.banner_top)
    ConvenientBanner<BannerBeanV2.Banner> banner_top;

    /**
     * Wraps the selected-course carousel and is shown or hidden as a whole by showSelectedCourses,
     * depending on whether that response has courses.
     */
    @BindView(R.id.ll_course_selected)
    LinearLayout ll_course_selected;
    @BindView(R.id.banner_course)
    ConvenientBanner<Courses> banner_course;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    /**
     * Tag rows for the show, album and song lists; each is rebuilt by updateTagLayout on every
     * scroll of its list and is not touched before that list is first scrolled.
     */
    @BindView(R.id.ll_show_tags)
    LinearLayout ll_show_tags;

    @BindView(R.id.ll_album_tags)
    LinearLayout ll_album_tags;

    @BindView(R.id.ll_song_tags)
    LinearLayout ll_song_tags;
    /**
     * Live section container; loadLiveCourses shows it only when the live response has courses.
     */
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.rv_live)
    RecyclerView rv_live;


    /**
     * Advert banner, hidden with GONE whenever the advert response has a null or empty banner
     * list.
     */
    @BindView(R.id.banner_advert)
    ConvenientBanner<BannerBeanV2.Banner> banner_advert;

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_home3, null);
    }

    @Override
    public void initData() {
        super.initData();
        // EventBus throws on a second register of the same subscriber, so initData must run once
        // per instance; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Fires on every pixel of app bar movement; updateAppBarState filters these calls down to
        // changes between its three states.
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateAppBarState(appBarLayout, verticalOffset));

        // The scroll listeners added later cast each list's layout manager to LinearLayoutManager,
        // so these managers must stay linear for the tag rows to keep working.
        rv_courses.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_courses.addItemDecoration(new SheetItemDecoration(mContext, dip2px(15), dip2px(12), true, R.color.white));

        rv_artist.setLayoutManager(new LinearLayoutManager(mContext));
        rv_artist.addItemDecoration(new SheetItemDecoration(mContext, dip2px(29), 0, false, R.color.white));
        // Nested scrolling is turned off on the vertical artist list only, so that list does not
        // take part in the page's nested scrolling with the app bar.
        rv_artist.setNestedScrollingEnabled(false);

        rv_org.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_org.addItemDecoration(new SheetItemDecoration(mContext, dip2px(24), dip2px(17), true, R.color.white));

        rv_shows.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_shows.addItemDecoration(new SheetItemDecoration(mContext, dip2px(24), dip2px(17), true, R.color.white));

        rv_album.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_album.addItemDecoration(new SheetItemDecoration(mContext, dip2px(24), dip2px(17), true, R.color.white));

        rv_song.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_song.addItemDecoration(new SheetItemDecoration(mContext, dip2px(24), dip2px(17), true, R.color.white));

        rv_live.setLayoutManager(new LinearLayoutManager(mContext));
        rv_live.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), 0, false, R.color.white));
        // Built once around liveCourses: loadLiveCourses refills that same list and calls
        // notifyDataSetChanged rather than swapping in a new adapter, so the list object must
        // never be replaced.
        liveAdapter = new LiveAdapter(liveCourses);
        liveAdapter.bindToRecyclerView(rv_live);
        // Positions index liveCourses directly, which matches the adapter's rows because the
        // adapter wraps that exact list.
        liveAdapter.setOnItemClickListener((adapter, view, position) -> onLiveItemClick(adapter, view, position));
    }

    /**
     * Last state applied to the toolbar views. It starts as null, so the first offset callback
     * always applies one of the three looks.
     */
    private AppBarState appBarState;

    /**
     * Maps the app bar offset to three states and touches the title and the two search bars only
     * when the state changes, so the views are not reset on every scroll pixel. Expanded and
     * intermediate share one look, with the title text set and ll_search2 shown; collapsed clears
     * the title and shows ll_search instead.
     */
    private void updateAppBarState(AppBarLayout appBarLayout, int verticalOffset) {

        // AppBarLayout reports 0 when fully expanded and values down to minus the total scroll
        // range while collapsing.
        if (verticalOffset == 0) {
            if (appBarState != AppBarState.EXPANDED) {
                appBarState = AppBarState.EXPANDED;
                toolbar.setTitle("");//设置标题栏
                toolbar.setTitle(" 首页");
                ll_toolbar.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden bar's space, so swapping the two
                // search bars does not move the rest of the toolbar row.
                ll_search.setVisibility(View.INVISIBLE);
                ll_search2.setVisibility(View.VISIBLE);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarState != AppBarState.COLLAPSED) {
                // Example: with a total scroll range of 300 px, an offset of -300 lands here as
                // collapsed, -150 falls to the intermediate branch and 0 is expanded.
                appBarState = AppBarState.COLLAPSED;
                toolbar.setTitle("");//设置标题栏
                ll_toolbar.setVisibility(View.VISIBLE);
                ll_search2.setVisibility(View.INVISIBLE);
                ll_search.setVisibility(View.VISIBLE);
            }
        } else {
            if (appBarState != AppBarState.INTERNEDIATE) {
                if (appBarState == AppBarState.COLLAPSED) {
                }
                // Reached from either other state; the intermediate look repeats the expanded one,
                // so only moving fully up to the collapsed state changes what the user sees.
                appBarState = AppBarState.INTERNEDIATE;//设置为中间状态
                toolbar.setTitle("");//设置标题栏
                toolbar.setTitle(" 首页");
                ll_toolbar.setVisibility(View.VISIBLE);
                ll_search2.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * The three toolbar states that appBarState can hold once the first offset callback has run.
     */
    private enum AppBarState {EXPANDED, COLLAPSED, INTERNEDIATE}

    private void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's course id and top_float are passed on to CategoryDetailActivity.
        Courses course = liveCourses.get(position);
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, "" + course.course_id, course.top_float));
    }

    /**
     * ButterKnife sends clicks from all thirteen listed views here; views that share a branch
     * below, such as the two menu buttons or the two search bars, behave identically.
     */
    @OnClick({R.id.rl_live_more, R.id.tv_course_all, R.id.ibtn_course_all, R.id.ibtn_menu, R.id.ibtn_menu2, R.id.ibtn_show_more,
            R.id.ll_search, R.id.ll_search2, R.id.rl_org_more, R.id.ibtn_song_more, R.id.ibtn_album_more, R.id.rl_artist_more, R.id.rl_course_selected})
    public void onClick(View view) {
        // doubleClick() comes from the base fragment; when it returns true the tap is ignored
        // before any screen is opened.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.rl_org_more:
                startActivity(new Intent(mContext, OrganizationListActivity.class));
                break;
            case R.id.ibtn_menu:
            case R.id.ibtn_menu2:
                // A fresh popup per tap. Its message badge comes from hasUnreadMessage, which
                // stays false until a module-icon response has arrived.
                PopHomeMenu morePop = new PopHomeMenu(getActivity());
                morePop.setMsgNew(hasUnreadMessage);
                morePop.showAsDropDown(view);
                // The scan and message listeners are set after showAsDropDown; both go through
                // helpers that check the camera permission or the login token first.
                morePop.setScanListener(v -> openQrScanner(v));
                morePop.setMsgListener(v -> onMessageClicked(v));
                break;
            case R.id.tv_course_all:
            case R.id.ibtn_course_all:
                // Both course-more views open MoreCategoryActivity with the same key and the title
                // from string resources; the later branches pass their titles as literal strings.
                startActivity(MoreCategoryActivity.newIntent(mContext, "index-course-more", 0, getString(R.string.boutique)));
                break;
            case R.id.ibtn_show_more:
                startActivity(MoreShowActivity.createIntent(getActivity(), "0", "index-show-more"));
                break;
            case R.id.ibtn_song_more:
                startActivity(FindMoreActivity.newIntent(mContext, "hot-more", 0));
                break;
            case R.id.ibtn_album_more:
                startActivity(FindMoreActivity.newIntent(mContext, "new-more", 1));
                break;
            case R.id.rl_artist_more:
                startActivity(TeacherListActivityNew.newIntent(mContext, "0", "index-teacher-more", "热门艺术家"));
                break;
            case R.id.ll_search:
            case R.id.ll_search2:
                startActivity(SearchActivity.newIntent(mContext, "index"));
                break;
            case R.id.rl_live_more:
                startActivity(MoreCategoryActivity.newIntent(mContext, "live-course-more", 0, "直播"));
                break;
            case R.id.rl_course_selected:
                startActivity(MoreCategoryActivity.newIntent(mContext, "delicate-course-more", 0, "芬享精品课"));
                break;
        }
    }

    private void openQrScanner(View view) {
        // PermissionUtils reports a fresh grant and an existing grant through separate callbacks,
        // so both must open the scanner; a denial does nothing and shows no message.
        PermissionUtils.requestPermissions(mContext, getResources().getString(R.string.request_set_camera), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(QRCodeActivity.newIntent(mContext, "app-index"));
            }

            @Override
            public void onAlreadyGranted() {
                startActivity(QRCodeActivity.newIntent(mContext, "app-index"));
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        }, Manifest.permission.CAMERA);
    }

    private void onMessageClicked(View view) {
        // TextUtils.isEmpty treats null and empty alike, so a missing token sends the user to
        // login rather than to messages.
        if (TextUtils.isEmpty(App.token)) {
            startActivity(new Intent(mContext, LoginActivity.class));

        } else {
            startActivity(new Intent(mContext, MessageActivity.class));
        }
    }

    /**
     * Hiding and showing between fragments does not call onPause or onResume, so the banner's
     * auto-turning is stopped and restarted here with the same 5000 ms interval; unlike onResume,
     * showing does not reload the page data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            banner_top.stopTurning();
        } else {
            banner_top.startTurning(5000);
        }
    }

    /**
     * Unread-message flag copied from the module-icon response and handed to each new menu popup.
     */
    boolean hasUnreadMessage;

    /**
     * Only the first request is started here; each later section loads because the step before it
     * starts it on success or on error.
     */
    private void refreshHome() {
        loadTopBanners();
    }

    private void loadTopBanners() {
        // The API observable is handed to the rx_cache2 provider under dynamic key 103; with an
        // evict flag of true rx_cache2 drops that key's stored data and fetches again, with false
        // it may answer from cache. The last argument to the API's getBanners is 1 when
        // isAppInstalled finds the named package, otherwise 0.
        ApiClient.createCache(ApiServiceType.class)
                .getBanners(ApiClient.create(TheatreAPIService.class)
                        .getBanners(103, DensityUtils.isAppInstalled(mContext, "com.tencent.mm") ? 1 : 0), new DynamicKey("103"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe((Consumer<ResultData<BannerBeanV2>>) response -> {
                    // The next step starts before any part of the response is read, so the module
                    // icons are requested whatever this response contains.
                    loadModuleIcons();
                    // This fragment's own onEvent reacts only to type 67, so this type-25 event
                    // carrying bind_info is meant for other subscribers.
                    EventBus.getDefault().post(new RefreshEvent(25, true, response.getData().bind_info));
                    // A null banner list leaves the banner as it was; unlike the advert banner,
                    // the top banner is never hidden.
                    if (response.getData().banners != null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner_top.getLayoutParams();
                        // Height is the content width at a 48:27 ratio plus 20 dp. Example: a 1080
                        // px screen where dip2px(34) is 102 and dip2px(20) is 60 gives (1080 -
                        // 102) * 27 / 48 = 550.125, truncated to 550, plus 60 = 610 px.
                        lp.height = (int) ((DensityUtils.getScreenWidth(mActivity) - dip2px(34)) * 27f / 48) + dip2px(20);
                        banner_top.setLayoutParams(lp);
                        banner_top.setPageIndicator(new int[]{R.mipmap.ic_banner, R.mipmap.ic_banner_current});
                        banner_top.setPages(() -> createTopBannerView(), response.getData().banners);
                        // A single banner neither loops nor gets the page listener, which is only
                        // set with two or more banners.
                        banner_top.setCanLoop(response.getData().banners.size() > 1);
                        if (response.getData().banners.size() > 1)
                            banner_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        // The click handler captures this response, so positions refer to the
                        // banner list that this call put on screen.
                        banner_top.setOnItemClickListener(position -> {
                            onTopBannerClick(response, position);
                        });
                    }
                }, e -> onTopBannersError(e));
    }

    private Object createTopBannerView() {
        return new TopBannerHolder();
    }

    /**
     * On failure the chain still moves on to the module icons before the error is handed to
     * RetryingObservable.handleError.
     */
    private void onTopBannersError(Throwable throwable) throws Exception {
        loadModuleIcons();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Chooses a target screen from big_type. Most branches pass relation_id as a string, while the
     * ArtistHomeActivityNew and openOrganization branches use id_no instead; a big_type with no
     * case is ignored. Compared with onAdvertBannerClick, this switch also handles 1230 and 1240
     * but not 1044.
     */
    private void onTopBannerClick(ResultData<BannerBeanV2> response, int position) {
        BannerBeanV2.Banner b = response.getData().banners.get(position);
        int id = b.relation_id;
        switch (b.big_type) {
            case 1007:
                startActivity(AlbumDetailActivityNew.createIntent(mContext, "" + id));
                break;
            case 1006:
                MusicPlayUtils.playSong(mActivity, "" + id);
                break;
            case 1009:
                startActivity(ArtistHomeActivityNew.newIntent(mContext, b.id_no));
                break;
            case 1230:
                startActivity(new Intent(mContext, ActivityListActivity.class));
                break;
            case 9999:
                // An empty or null site_url opens nothing.
                if (!TextUtils.isEmpty(b.site_url)) {
                    startActivity(WebActivity.createIntent(mContext, b.site_url, ""));
                }
                break;
            case 1001:
                startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, "" + id, b.top_float));
                break;
            case 1014:
                // Opens the player from the MV info returned by a further request, so the screen
                // appears only after that call answers.
                new ApiRequest<>(ApiClient.create(com.solvovio.client.network.api.MVAPIService.class)
                        .getMvInfo(id)).subscribe(data -> openMvPlayer(data));
                break;
            case 1005:
                startActivity(PlayVideoActivityNew.createIntent(mContext, "" + id, b.img));
                break;
            case 1240:
                handleSchemeUrl(b.site_url);
                break;
            case 1008:
                DensityUtils.openOrganization(mContext, b.id_no);
                break;
            case 1002:
                startActivity(ShowDetailActivityNew.newIntent(getActivity(), id));
                break;
            case 1021:
                startActivity(new Intent(getActivity(), PracticeHomeActivity.class));
                break;
        }
    }

    private void openMvPlayer(MVBean data) {
        startActivity(PlayerActivity.newIntent(mContext, data));
    }

    private void handleSchemeUrl(String siteUrl) {
        // Null or non-matching links return here, before the login check, so only fxys links can
        // send the user to login.
        if (siteUrl == null || !siteUrl.startsWith("fxys://")) return;
        int cur = siteUrl.lastIndexOf("?");
        String target = cur < 0 ? siteUrl.substring(7) : siteUrl.substring(7, cur);
        String params = cur < 0 ? "" : siteUrl.substring(cur + 1, siteUrl.length());
        // Login is checked before the switch, so a logged-out user goes to login even for a target
        // the switch does not handle.
        if (TextUtils.isEmpty(App.token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (target) {
            case "activity": {
                // Only the text between the first and a possible second '=' is used as the id;
                // Long.valueOf throws NumberFormatException when that text is not a whole number,
                // and a query with no '=' breaks out without opening anything.
                String[] kv = params.split("=");
                if (kv.length < 2) break;
                startActivity(ArtActivityDetailActivity.createIntent(mContext, Long.valueOf(kv[1])));
                break;
            }
        }
    }

    /**
     * Second step of the chain. Stores the unread flag, updates both menu icons and rebuilds the
     * module grid with a fresh adapter and a span count sized to the number of icons.
     */
    private void loadModuleIcons() {
        ApiClient.createCache(ApiServiceType.class)
                .getModuleIcons(ApiClient.create(CommonAPIService.class).getModuleIcons(), new DynamicKey("icons"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> {
                            // Starts the advert banners first, so the chain continues regardless
                            // of what this response holds.
                            loadAdvertBanners();
                            hasUnreadMessage = response.getData().unreadMessage();
                            updateMenuIcons(response.getData().unreadMessage());
                            ModuleAdapter adapter = new ModuleAdapter(response.getData().module_icons);
                            // A new GridLayoutManager is set on every load, replacing the previous
                            // grid's column count.
                            rv_module.setLayoutManager(new GridLayoutManager(mContext, computeSpanCount(response.getData().module_icons.size())));
                            adapter.bindToRecyclerView(rv_module);
                            // Clicks index the module_icons list from this same response.
                            adapter.setOnItemClickListener((adapter1, view, position) -> onModuleItemClick(response, adapter1, view, position));
                        }
                        , e -> onModuleIconsError(e));
    }

    /**
     * Prefers 5 columns for multiples of 5, then 4 for multiples of 4, otherwise 5 above eight
     * items and 4 up to eight. Examples: 10 gives 5, 8 gives 4, 12 gives 4, 11 gives 5, 7 gives 4;
     * an empty list gives 5, since 0 % 5 is 0.
     */
    private int computeSpanCount(int size) {
        return size % 5 == 0 ? 5 : (size % 4 == 0 ? 4 : (size > 8 ? 5 : 4));
    }

    /**
     * Routes a module tap by big_type, mostly to a plain list or home activity. The 1040 branch
     * needs a non-empty web_url, the 1042 branch first asks the server for the user's auth status,
     * and a big_type with no case is ignored.
     */
    private void onModuleItemClick(ResultData<HomeModulesBean> response, BaseQuickAdapter adapter1, View view, int position) {
        HomeModulesBean.Item item = response.getData().module_icons.get(position);
        switch (item.big_type) {
            case 1009:
                startActivity(new Intent(mContext, ArtistListActivity.class));
                break;
            case 1008:
                startActivity(new Intent(mContext, TheaterHomeActivity.class));
                break;
            case 1001:
                startActivity(new Intent(mContext, CollegeActivity.class));
                break;
            case 1002:
                startActivity(new Intent(mContext, ShowHomeActivity.class));
                break;
            case 1006:
                startActivity(new Intent(mContext, MusicActivity.class));
                break;
            case 1230:
                startActivity(new Intent(mContext, ActivityListActivity.class));
                break;
            case 1021:
                startActivity(new Intent(getActivity(), PracticeHomeActivity.class));
                break;
            case 1040:
                // web_url is opened with the module title as the page title; an empty URL opens
                // nothing.
                if (!TextUtils.isEmpty(item.web_url)) {
                    startActivity(WebActivity.createIntent(mContext, item.web_url, item.title));
                }
                break;
            case 1043:
                startActivity(new Intent(mContext, TicketHomeActivity.class));
                break;
            case 1050:
                startActivity(new Intent(mContext, WelfareActivity.class));
                break;
            case 2001:
                startActivity(new Intent(mContext, ExaminationActivity.class));
                break;
            case 1042:
                // This branch opens nothing directly; the screen depends on the auth status
                // fetched in checkUserAuthStatus.
                checkUserAuthStatus();
                break;
            case 1041:
                // Same destination and arguments as the rl_course_selected click in onClick.
                startActivity(MoreCategoryActivity.newIntent(mContext, "delicate-course-more", 0, "芬享精品课"));
                break;
        }
    }

    /**
     * authLoading blocks repeat taps while a status request is in flight; both the success and the
     * error handler clear it, so the next tap can request again.
     */
    private void checkUserAuthStatus() {
        if (authLoading) return;
        authLoading = true;
        new RetryingObservable<>(ApiClient.create(com.solvovio.client.network.apiv2.CollegeAPIService.class)
                .getUserAuthStatus()).subscribe(bean -> navigateByAuthStatus(bean), throwable -> onAuthStatusError(throwable));
    }

    /**
     * Clears the guard before reading the response, saves the emergency contact, then opens the
     * screen for the first check that passes, testing toHome, toSelect, toAuth and toWaitAudit in
     * that order; when none passes, nothing opens.
     */
    private void navigateByAuthStatus(FxAuthInfoBean bean) throws Exception {
        authLoading = false;
        UserManager.saveEmergencyContact(bean.emergencyContact());
        if (bean.auth_info.toHome()) {
            startActivity(new Intent(getActivity(), HomeActivity.class));
        } else if (bean.auth_info.toSelect()) {
            startActivity(MyCourseActivity.createIntent(mContext, true));
        } else if (bean.auth_info.toAuth()) {
            startActivity(new Intent(getActivity(), ApproveStudentActivity.class));
        } else if (bean.auth_info.toWaitAudit()) {
            startActivity(ApproveStudentFinishActivity.newIntent(getActivity(), bean.auth_info.content.status, bean.auth_info.content.status_text));
        }
    }

    private void onAuthStatusError(Throwable throwable) throws Exception {
        authLoading = false;
        RetryingObservable.handleError(throwable);
    }

    /**
     * True only while a status request started by checkUserAuthStatus has not yet answered.
     */
    boolean authLoading;

    /**
     * A failed icon request still moves on to the advert banners; the grid and the menu icons keep
     * their previous state.
     */
    private void onModuleIconsError(Throwable throwable) throws Exception {
        loadAdvertBanners();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Sets the same icon on both menu buttons, which open the same popup, so the unread badge
     * matches whichever one is tapped.
     */
    private void updateMenuIcons(boolean unreadMessage) {
        ibtn_menu2.setImageResource(unreadMessage ? R.mipmap.btn_menu_msg : R.mipmap.btn_menu);
        ibtn_menu.setImageResource(unreadMessage ? R.mipmap.btn_menu_msg : R.mipmap.btn_menu);
    }

    /**
     * Third step. Uses cache key 109 and hides the whole advert banner when there is nothing to
     * show.
     */
    private void loadAdvertBanners() {
        ApiClient.createCache(ApiServiceType.class)
                .getBanners(ApiClient.create(TheatreAPIService.class).getBanners(109),
                        new DynamicKey("109"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe((Consumer<ResultData<BannerBeanV2>>) response -> {
                            // Passing false lets the live-course step continue the chain to the
                            // delicate courses.
                            loadLiveCourses(false);
                            // Both null and empty lists hide the banner, so an earlier advert does
                            // not stay visible after the server stops sending one.
                            if (response.getData().banners != null && !response.getData().banners.isEmpty()) {
                                banner_advert.setVisibility(View.VISIBLE);
                                banner_advert.setPages(() -> createAdvertBannerView(), response.getData().banners);
                                banner_advert.setCanLoop(response.getData().banners.size() > 1);
                                if (response.getData().banners.size() > 1)
                                    banner_advert.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                        }
                                    });
                                // As with the top banner, clicks read from the response captured
                                // here.
                                banner_advert.setOnItemClickListener(position -> {
                                    onAdvertBannerClick(response, position);
                                });
                            } else {
                                banner_advert.setVisibility(View.GONE);
                            }
                        }
                        , e -> onAdvertBannersError(e));
    }

    /**
     * A failed advert request still starts the live courses; the advert banner keeps its previous
     * visibility.
     */
    private void onAdvertBannersError(Throwable throwable) throws Exception {
        loadLiveCourses(false);
        RetryingObservable.handleError(throwable);
    }

    private Object createAdvertBannerView() {
        return new AdvertBannerHolder();
    }


    /**
     * Same routing as onTopBannerClick with a different set of cases: it adds 1044, which opens
     * VipActivity, and lacks 1230 and the fxys link case 1240, so such banners do nothing here.
     */
    private void onAdvertBannerClick(ResultData<BannerBeanV2> response, int position) {
        BannerBeanV2.Banner b = response.getData().banners.get(position);
        int id = b.relation_id;
        switch (b.big_type) {
            case 1007:
                startActivity(AlbumDetailActivityNew.createIntent(mContext, "" + id));
                break;
            case 1006:
                MusicPlayUtils.playSong(mActivity, "" + id);
                break;
            case 1009:
                startActivity(ArtistHomeActivityNew.newIntent(mContext, b.id_no));
                break;
            case 1044:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case 9999:
                if (!TextUtils.isEmpty(b.site_url)) {
                    startActivity(WebActivity.createIntent(mContext, b.site_url, ""));
                }
                break;
            case 1001:
                // Started through the host activity rather than the fragment; the intent is built
                // the same way as in the top-banner branch.
                getActivity().startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, "" + id, b.top_float));
                break;
            case 1014:
                new ApiRequest<>(ApiClient.create(MVAPIService.class)
                        .getMvInfo(id)).subscribe(data -> openMvPlayer(data));
                break;
            case 1005:
                startActivity(PlayVideoActivityNew.createIntent(mContext, "" + id, b.img));
                break;
            case 1008:
                DensityUtils.openOrganization(mContext, b.id_no);
                break;
            case 1002:
                startActivity(ShowDetailActivityNew.newIntent(getActivity(), id));
                break;
            case 1021:
                startActivity(new Intent(getActivity(), PracticeHomeActivity.class));
                break;
        }
    }

    /**
     * Fourth step. Refills liveCourses in place and shows or hides ll_live. With onlyLiveCourses
     * true it would stop here without starting the delicate courses; both callers in this class
     * pass false.
     */
    private void loadLiveCourses(boolean onlyLiveCourses) {
        ApiClient.createCache(ApiServiceType.class)
                .getHomeLiveCourses(ApiClient.create(com.solvovio.client.network.apiv2.CollegeAPIService.class).getHomeLiveCourses(), new DynamicKey("liveCourse"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> {
                    if (!onlyLiveCourses) loadDelicateCourses();
                    // Cleared before refilling so a shorter or empty response leaves no stale
                    // rows; the adapter is notified once at the end for both outcomes.
                    liveCourses.clear();
                    // checkNull comes from the base class; when it reports the courses missing,
                    // the section is hidden and the cleared list stays empty.
                    if (!checkNull(response.getData().courses)) {
                        ll_live.setVisibility(View.VISIBLE);
                        liveCourses.addAll(response.getData().courses);
                    } else {
                        ll_live.setVisibility(View.GONE);
                    }
                    liveAdapter.notifyDataSetChanged();
                }, e -> onLiveCoursesError(onlyLiveCourses, e));
    }

    private void onLiveCoursesError(boolean onlyLiveCourses, Throwable throwable) throws Exception {
        if (!onlyLiveCourses) loadDelicateCourses();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Fifth step: requests the courses listed under the delicate-course category.
     */
    private void loadDelicateCourses() {
        HashMap<String, String> params = new HashMap<>();
        // addParams comes from the base class and is given the query map, the key list_category
        // and its value.
        addParams(params, "list_category", "delicate-course");
        // Cached under a DynamicKeyGroup of delicate-course and home, so EvictDynamicKeyGroup with
        // true drops only that group's entry.
        ApiClient.createCache(ApiServiceType.class)
                .getCourses(ApiClient.create(com.solvovio.client.network.apiv2.CollegeAPIService.class).getCourses(params), new DynamicKeyGroup("delicate-course", "home"), new EvictDynamicKeyGroup(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> showSelectedCourses(response), e -> onDelicateCoursesError(e));
    }

    /**
     * Starts the home courses first, then fills the selected-course carousel, or hides its
     * container when the list is null or empty.
     */
    private void showSelectedCourses(CourseBean response) throws Exception {
        loadHomeCourses();
        if (response.getData().courses != null && !response.getData().courses.isEmpty()) {
            ll_course_selected.setVisibility(View.VISIBLE);
            // Height is EmptyViewUtils.scaleHeight of the content width, the screen width minus 34
            // dp, plus 83 dp; it is recomputed on every load.
            int height = EmptyViewUtils.scaleHeight(DensityUtils.getScreenWidth(mActivity) - dip2px(34))
                    + dip2px(83);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner_course.getLayoutParams();
            lp.height = height;
            banner_course.setLayoutParams(lp);
            // With one course the carousel shows no page indicator, does not loop and gets no page
            // listener.
            if (response.getData().courses.size() > 1)
                banner_course.setPageIndicator(new int[]{R.mipmap.ic_banner, R.mipmap.ic_banner_current});
            banner_course.setPages(() -> newSelectedCourseHolder(), response.getData().courses);
            banner_course.setCanLoop(response.getData().courses.size() > 1);
            if (response.getData().courses.size() > 1)
                banner_course.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            // Click positions index the course list of this response.
            banner_course.setOnItemClickListener(position -> onSelectedCourseClick(response, position));

        } else {
            ll_course_selected.setVisibility(View.GONE);
        }
    }

    private Object newSelectedCourseHolder() {
        return new SelectedCourseBannerHolder();
    }

    private void onSelectedCourseClick(CourseBean response, int position) {
        Courses course = response.getData().courses.get(position);
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, "" + course.course_id, course.top_float));
    }

    /**
     * A failed delicate-course request leaves ll_course_selected as it was and still starts the
     * home courses.
     */
    private void onDelicateCoursesError(Throwable throwable) throws Exception {
        loadHomeCourses();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Sixth step: fetches the horizontal course list under cache key homecoures.
     */
    private void loadHomeCourses() {
        ApiClient.createCache(ApiServiceType.class)
                .getHomeCourses(ApiClient.create(com.solvovio.client.network.apiv2.CollegeAPIService.class).getHomeCourses(), new DynamicKey("homecoures"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> showHomeCourses(response), e -> onHomeCoursesError(e));
    }


    /**
     * Starts the artist step with false so the chain continues, then binds a new CourseAdapter; a
     * null list leaves rv_courses as it was.
     */
    private void showHomeCourses(CourseBean response) throws Exception {
        loadArtists(false);
        if (response.getData().courses != null) {
            CourseAdapter adapter = new CourseAdapter(response.getData().courses);
            adapter.bindToRecyclerView(rv_courses);
            adapter.setOnItemClickListener((adapter12, view, position) -> onHomeCourseClick(response, adapter12, view, position));
            // Clearing first keeps each reload from stacking another scroll listener on the same
            // RecyclerView, since onResume reloads the page every time.
            rv_courses.clearOnScrollListeners();
            rv_courses.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                }
            });
        }
    }

    private void onHomeCourseClick(CourseBean response, BaseQuickAdapter adapter12, View view, int position) {
        Courses data = response.getData().courses.get(position);
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, "" + data.course_id, data.top_float));
    }

    private void onHomeCoursesError(Throwable throwable) throws Exception {
        loadArtists(false);
        RetryingObservable.handleError(throwable);
    }

    /**
     * Seventh step, also called with true by onEvent; with true only the artist list is refreshed
     * and the chain is not continued, on success or on error.
     */
    private void loadArtists(boolean onlyArtists) {
        ApiClient.createCache(ApiServiceType.class)
                .getArtists(ApiClient.create(com.solvovio.client.network.apiv2.CollegeAPIService.class).getArtists("new-home"), new DynamicKey("new-home"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> showArtists(onlyArtists, response), e -> onArtistsError(onlyArtists, e));
    }

    /**
     * Starts the organisations unless onlyArtists is true, then binds a new artist adapter; a null
     * list leaves the old one in place.
     */
    private void showArtists(boolean onlyArtists, ArtistBean2 response) throws Exception {
        if (!onlyArtists) loadHotOrgs();
        if (response.getData().artists != null) {
            ArtistAdapter2 adapter = new ArtistAdapter2(response.getData().artists);
            adapter.bindToRecyclerView(rv_artist);
            adapter.setOnItemClickListener((adapter1, view, position) -> onArtistClick(response, adapter1, view, position));
        }
    }

    private void onArtistClick(ArtistBean2 response, BaseQuickAdapter adapter1, View view, int position) {
        ArtistBean2.Artist artist = response.getData().artists.get(position);
        startActivity(ArtistHomeActivityNew.newIntent(mContext, artist.id_no));
    }

    private void onArtistsError(boolean onlyArtists, Throwable throwable) throws Exception {
        if (!onlyArtists) loadHotOrgs();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Eighth step: hot organisations under cache key hotorgs.
     */
    private void loadHotOrgs() {
        ApiClient.createCache(ApiServiceType.class)
                .getHotOrgs(ApiClient.create(ClassAPIService.class).getHotOrgsReply(), new DynamicKey("hotorgs"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> showHotOrgs(response), e -> onHotOrgsError(e));
    }

    /**
     * Starts the shows step first. The organisation list is bound only when it has at least one
     * entry; an empty list leaves the previous adapter in place.
     */
    private void showHotOrgs(OrganizationBean.OrgsBean response) throws Exception {
        loadHomeShows();
        if (response.getData().size() > 0) {
            OrgAdapter adapter = new OrgAdapter(response.getData());
            adapter.bindToRecyclerView(rv_org);
            adapter.setOnItemClickListener((adapter1, view, position) -> onOrgClick(response, adapter1, view, position));
        }
    }

    private void onOrgClick(OrganizationBean.OrgsBean response, BaseQuickAdapter adapter1, View view, int position) {
        OrganizationBean.OrgsBean o = response.getData().get(position);
        DensityUtils.openOrganization(mContext, o.id_no);
    }

    private void onHotOrgsError(Throwable throwable) throws Exception {
        loadHomeShows();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Ninth step: home shows under cache key homeshows.
     */
    private void loadHomeShows() {
        ApiClient.createCache(ApiServiceType.class)
                .getHomeShows(ApiClient.create(TheatreAPIService.class).getHomeShows(), new DynamicKey("homeshows"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> {
                            showHomeShows(response);
                        }
                        , e -> onHomeShowsError(e));
    }


    /**
     * Starts the albums, then binds the shows with a scroll listener that keeps ll_show_tags in
     * step with the first visible show.
     */
    private void showHomeShows(ShowsBean response) throws Exception {
        loadHomeAlbums();
        if (response.getData().shows != null) {
            ShowAdapter adapter = new ShowAdapter(response.getData().shows);
            adapter.bindToRecyclerView(rv_shows);
            adapter.setOnItemClickListener((adapter1, view, position) -> onShowClick(response, adapter1, view, position));
            rv_shows.clearOnScrollListeners();
            rv_shows.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // findFirstVisibleItemPosition gives -1 (RecyclerView.NO_POSITION) when
                    // nothing is visible, which falls in no tag range, so no tag is highlighted.
                    int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    updateTagLayout(firstItem, ll_show_tags, response.getData().shows.size());
                }
            });
        }
    }

    private void onShowClick(ShowsBean response, BaseQuickAdapter adapter1, View view, int position) {
        ShowsBean.Shows show = response.getData().shows.get(position);
        startActivity(ShowDetailActivityNew.newIntent(getActivity(), show.show_id));
    }

    private void onHomeShowsError(Throwable throwable) throws Exception {
        loadHomeAlbums();
        RetryingObservable.handleError(throwable);
    }


    /**
     * Tenth step: home albums under cache key homeAlbums.
     */
    private void loadHomeAlbums() {
        ApiClient.createCache(ApiServiceType.class)
                .getHomeAlbums(ApiClient.create(MusicAPIService.class).getHomeAlbums(), new DynamicKey("homeAlbums"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> {
                            showHomeAlbums(response);
                        }
                        , e -> onHomeAlbumsError(e));
    }

    /**
     * Logs the first album's image URL when there is one, starts the songs step, then binds the
     * albums with the same tag-row listener as the shows.
     */
    private void showHomeAlbums(AlbumIndex response) throws Exception {
        if (response.getData().albums != null && !response.getData().albums.isEmpty())
            Logger.debug(TAG, response.getData().albums.get(0).img);
        loadHomeSongs();
        if (response.getData().albums != null) {
            AlbumAdapter adapter = new AlbumAdapter(response.getData().albums);
            adapter.bindToRecyclerView(rv_album);
            adapter.setOnItemClickListener((adapter1, view, position) -> onAlbumClick(response, adapter1, view, position));
            rv_album.clearOnScrollListeners();
            rv_album.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    updateTagLayout(firstItem, ll_album_tags, response.getData().albums.size());
                }
            });
        }
    }

    private void onAlbumClick(AlbumIndex response, BaseQuickAdapter adapter1, View view, int position) {
        AlbumBean album = response.getData().albums.get(position);
        startActivity(AlbumDetailActivityNew.createIntent(mContext, album.album_id));
    }

    private void onHomeAlbumsError(Throwable throwable) throws Exception {
        loadHomeSongs();
        RetryingObservable.handleError(throwable);

    }
    /**
     * Last step of the chain: the home songs. Neither its success nor its error handler starts
     * another request.
     */
    private void loadHomeSongs() {
        ApiClient.createCache(ApiServiceType.class)
                .getHomeSongs(ApiClient.create(MusicAPIService.class).getHomeSongs(), new DynamicKey("homeSongs"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(response -> {
                            showHomeSongs(response);
                        }
                        , e -> onHomeSongsError(e));
    }

    /**
     * Binds the songs with the same tag-row scroll listener used for shows and albums, here
     * driving ll_song_tags.
     */
    private void showHomeSongs(SongsNewBean response) throws Exception {
        if (response.getData().songs != null) {
            SongAdapter adapter = new SongAdapter(response.getData().songs);
            adapter.bindToRecyclerView(rv_song);
            adapter.setOnItemClickListener((adapter1, view, position) -> onSongClick(response, adapter1, view, position));
            rv_song.clearOnScrollListeners();
            rv_song.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    updateTagLayout(firstItem, ll_song_tags, response.getData().songs.size());
                }
            });
        }
    }

    private void onSongClick(SongsNewBean response, BaseQuickAdapter adapter1, View view, int position) {
        MusicEntity song = response.getData().songs.get(position);
        // song_id is turned into a string by concatenation before being passed to playSong.
        MusicPlayUtils.playSong(mActivity, ""+song.song_id);
    }

    /**
     * Only forwards the error, so it needs no instance state; the chain ends here.
     */
    private static void onHomeSongsError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);

    }

    /**
     * Rebuilds the tag row from scratch on every scroll event. The first two tags cover positions
     * 0-2 and 3-5; the third, for 6-8, appears only when the list has more than six items.
     * Example: with 9 items and the first visible item at 4, the second tag is highlighted; at 9
     * or beyond none is.
     */
    private void updateTagLayout(int firstItem, LinearLayout layout, int size) {
        layout.removeAllViews();
        layout.addView(createTagView("热门", firstItem, 0, 2));
        layout.addView(createTagView("最新", firstItem, 3, 5));
        if (size > 6)
            layout.addView(createTagView("免费", firstItem, 6, 8));
    }

    /**
     * Inflates one tag; it is highlighted, with the darker text colour and the visible background
     * view, when firstItem lies in min..max inclusive. Example: min 3, max 5 and firstItem 5
     * highlight it, firstItem 6 does not.
     */
    private View createTagView(String hot, int firstItem, int min, int max) {
        View vh = View.inflate(mContext, R.layout.item_home_tag, null);
        TextView tv_title = vh.findViewById(R.id.tv_title);
        View v_bg = vh.findViewById(R.id.v_bg);
        tv_title.setText(hot);
        tv_title.setTextColor(ContextCompat.getColor(mContext, firstItem >= min && firstItem <= max ? R.color.text_color_666 : R.color.text_color_lighter));
        v_bg.setVisibility(firstItem >= min && firstItem <= max ? View.VISIBLE : View.GONE);
        return vh;
    }

    /**
     * Every resume restarts auto-turning and reloads the whole page through the request chain, so
     * returning from any screen refreshes all sections.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner_top.startTurning(5000);
        refreshHome();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner_top.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 67 is handled: it reloads the artist list alone, passing true so the later
     * sections are not requested again.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 67) {
            loadArtists(true);
        }
    }

    /**
     * Owned by this fragment and wrapped by liveAdapter; it is only ever changed in place.
     */
    List<Courses> liveCourses = new ArrayList<>();
    LiveAdapter liveAdapter;

    /**
     * Row for a live course: title, time or status text, host name and a round avatar.
     */
    class LiveAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        LiveAdapter(List<Courses> data) {
            super(R.layout.item_home_live, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindLive(helper, item);
        }

        protected void bindLive(BaseViewHolder helper, Courses item) {
            helper.setText(R.id.tv_title, item.course_title);
            helper.setText(R.id.tv_time, item.date_time_text);
            helper.setText(R.id.tv_state, item.live_status_text);
            helper.setText(R.id.tv_user_name, item.sponsor_text);
            ImageLoader.load(mContext, item.sponsor_avatar)
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            // In BaseQuickAdapter's BaseViewHolder, setGone(id, true) shows the view and false
            // removes it, so a live_status of 1 shows tv_state and hides tv_time, and any other
            // value does the reverse.
            helper.setGone(R.id.tv_state, item.live_status == 1);
            helper.setGone(R.id.tv_time, item.live_status != 1);
            ImageView iv = (ImageView) helper.getView(R.id.iv_state);
            if (item.live_status == 1) {
                // For live_status 1 the animation drawable is loaded and started on each bind;
                // other statuses get a static grey circle, which also replaces an animation left
                // on a recycled row.
                AnimationDrawable anim = (AnimationDrawable) HomeFragment3.this.getResources().getDrawable(R.drawable.anim_live);
                iv.setImageDrawable(anim);
                anim.start();
            } else {
                iv.setImageResource(R.drawable.bg_circle_grey2);
            }
        }
    }

    /**
     * Module grid cell: title text plus an icon loaded from icon_url.
     */
    class ModuleAdapter extends BaseQuickAdapter<HomeModulesBean.Item, BaseViewHolder> {

        ModuleAdapter(List<HomeModulesBean.Item> data) {
            super(R.layout.item_home_module, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, HomeModulesBean.Item item) {
            bindModule(helper, item);
        }

        protected void bindModule(BaseViewHolder helper, HomeModulesBean.Item item) {
            helper.setText(R.id.tv_title, item.title);
            ImageLoader.load(mContext, item.icon_url).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }

    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        CourseAdapter(List<Courses> data) {
            super(R.layout.item_home_courses, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindCourse(helper, item);
        }

        protected void bindCourse(BaseViewHolder helper, Courses item) {
            // VIP courses show vip_price_text and the others course_price_text, followed by
            // product_unit in both cases.
            helper.setText(R.id.tv_price, (item.isVip() ? item.vip_price_text : item.course_price_text) + item.product_unit);
            helper.setText(R.id.tv_buy_num, item.sell_num_text);
            helper.setText(R.id.tv_title, item.course_title);
            helper.setText(R.id.tv_price2, item.course_price_text);
            helper.setText(R.id.tv_price_old, item.original_price_text);
            // The VIP tag, the VIP price image and the second price line appear only for VIP
            // courses.
            helper.setGone(R.id.iv_vip_tag, item.isVip());
            helper.setGone(R.id.iv_vip_price, item.isVip());
            helper.setGone(R.id.tv_price2, item.isVip());
            ((TextView) helper.getView(R.id.tv_price_old)).getPaint().setStrikeThruText(true);
            LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_body);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll.getLayoutParams();
            // Each card's width is reset on bind to EmptyViewUtils.scaleWidth of 170 dp.
            lp.width = EmptyViewUtils.scaleWidth(dip2px(170));
            ll.setLayoutParams(lp);
            ImageLoader.load(mContext, item.course_img).transform(new RoundedCornersTransform(getDimen(R.dimen.radius3)))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }

    /**
     * Organisation card: name and cover image with 4 dp rounded corners.
     */
    class OrgAdapter extends BaseQuickAdapter<OrganizationBean.OrgsBean, BaseViewHolder> {

        OrgAdapter(List<OrganizationBean.OrgsBean> data) {
            super(R.layout.item_home_org, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationBean.OrgsBean item) {
            bindOrg(helper, item);
        }

        protected void bindOrg(BaseViewHolder helper, OrganizationBean.OrgsBean item) {
            helper.setText(R.id.tv_name, item.org_name);
            ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(dip2px(4))).into((ImageView) helper.getView(R.id.iv_cover));
        }
    }

    /**
     * Artist rows with a follow button that asks for confirmation, calls the follow API and
     * redraws on success.
     */
    class ArtistAdapter2 extends BaseQuickAdapter<ArtistBean2.Artist, BaseViewHolder> {

        ArtistAdapter2(List<ArtistBean2.Artist> data) {
            super(R.layout.item_home_artist, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistBean2.Artist item) {
            bindArtist(helper, item);
        }

        protected void bindArtist(BaseViewHolder helper, ArtistBean2.Artist item) {
            helper.setText(R.id.tv_name, item.artist_name);
            helper.setText(R.id.tv_category, item.category_name);
            helper.setText(R.id.tv_course_title, item.course_title);
            helper.setGone(R.id.iv_v, item.showV());
            helper.setGone(R.id.tv_category, !TextUtils.isEmpty(item.category_name));
            ImageLoader.load(mContext, item.artist_img)
                    .transform(new RoundedCornersTransform(dip2px(8))).into((ImageView) helper.getView(R.id.iv_avatar));
            // Button background and label are both chosen from isFollow(), so both change together
            // when the rows rebind after a follow change.
            helper.setBackgroundRes(R.id.tv_follow, item.isFollow() ? R.drawable.bg_btn_lighter : R.drawable.bg_btn);
            helper.setText(R.id.tv_follow, item.isFollow() ? "已关注" : "关注");
            // A new listener is set on each bind so it always holds the row's current item.
            helper.getView(R.id.tv_follow).setOnClickListener(view -> showFollowConfirm(item, view));
        }

        /**
         * Picks the prompt and action from the current state: when isFollow() is true the confirm
         * calls cancelFollow, otherwise follow. The second PopConfirm argument is null in both
         * cases.
         */
        private void showFollowConfirm(ArtistBean2.Artist item, View view) {
            if (item.isFollow()) {
                PopConfirm pop = new PopConfirm(mActivity,
                        v -> cancelFollow(item, v), null);
                pop.setContent("是否取消关注" + item.artist_name);
                pop.showFullScreen();
            } else {
                PopConfirm pop = new PopConfirm(mActivity,
                        v -> follow(item, v), null);
                pop.setContent("是否关注" + item.artist_name);
                pop.showFullScreen();
            }
        }

        /**
         * Runs only after the user confirms; on a successful response the server message is shown
         * and the row is changed locally, without reloading the artist list.
         */
        private void cancelFollow(ArtistBean2.Artist item, View view) {
            new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                    .delFollow(item.id_no)).subscribe(data -> onCancelFollowResult(item, data));
        }

        private void onCancelFollowResult(ArtistBean2.Artist item, BaseBean data) throws Exception {
            showToast(data.message);
            // is_follow is set locally and every row redrawn, so the button is re-bound from the
            // updated item.
            item.is_follow = 0;
            notifyDataSetChanged();
        }

        private void follow(ArtistBean2.Artist item, View view) {
            new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                    .addFollow(item.id_no)).subscribe(data -> onFollowResult(item, data));
        }

        private void onFollowResult(ArtistBean2.Artist item, BaseBean data) throws Exception {
            showToast(data.message);
            item.is_follow = 1;
            notifyDataSetChanged();
        }
    }

    /**
     * Show card; the tag, hot text and live status lines collapse when their text is empty.
     */
    class ShowAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {

        ShowAdapter(List<ShowsBean.Shows> data) {
            super(R.layout.item_home_shows, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowsBean.Shows item) {
            bindShow(helper, item);
        }

        protected void bindShow(BaseViewHolder helper, ShowsBean.Shows item) {
            helper.setText(R.id.tv_category, item.category_name);
            helper.setText(R.id.tv_hot, item.hot_text);
            helper.setText(R.id.tv_title, item.title);
            // tv_tag text is set only when status_info exists; the visibility line below hides the
            // tag for a missing status or an empty text.
            if (item.status_info != null)
                helper.setText(R.id.tv_tag, item.status_info.text);

            helper.setText(R.id.tv_time, item.date_text);
            helper.setText(R.id.tv_price, item.price_text);
            helper.setText(R.id.tv_state, item.live_status_text);
            helper.setGone(R.id.tv_tag, item.status_info != null && !TextUtils.isEmpty(item.status_info.text));
            helper.setGone(R.id.tv_hot, !TextUtils.isEmpty(item.hot_text));
            helper.setGone(R.id.tv_state, !TextUtils.isEmpty(item.live_status_text));
            ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(dip2px(4))).into((ImageView) helper.getView(R.id.iv_cover));
        }
    }

    class AlbumAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {

        AlbumAdapter(List<AlbumBean> data) {
            super(R.layout.item_home_album, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumBean item) {
            bindAlbum(helper, item);
        }

        protected void bindAlbum(BaseViewHolder helper, AlbumBean item) {
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_artist_name, item.artist_name);
            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(dip2px(4)))
                    .into((ImageView) helper.getView(R.id.iv_cover));
        }
    }

    class SongAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

        SongAdapter(List<MusicEntity> data) {
            super(R.layout.item_home_song, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MusicEntity item) {
            bindSong(helper, item);
        }

        protected void bindSong(BaseViewHolder helper, MusicEntity item) {
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_artist_name, item.artist_name);
            helper.setText(R.id.tv_play_num, item.play_num_text);
            helper.setGone(R.id.tv_play_num, !TextUtils.isEmpty(item.play_num_text));
            ImageLoader.load(mContext, item.picture)
                    .transform(new RoundedCornersTransform(dip2px(4)))
                    .into((ImageView) helper.getView(R.id.iv_cover));
        }
    }

    /**
     * Page holder for the top banner: the layout is inflated once in createView, and UpdateUI
     * loads each banner image with rounded corners.
     */
    public class TopBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV2.Banner> {
        ImageView iv_img;
        View rootView;

        @Override
        public View createView(Context context) {
            // Inflated with the fragment's mContext rather than the context argument.
            rootView = View.inflate(mContext, R.layout.item_home_banner, null);
            iv_img = rootView.findViewById(R.id.iv_img);
            return rootView;
        }


        @Override
        public void UpdateUI(Context context, int position, BannerBeanV2.Banner data) {
            ImageLoader.load(mContext, data.img)
                    .transform(new RoundedCornersTransform(getDimen(R.dimen.radius3)))
                    .into(iv_img);
        }
    }

    /**
     * Advert page holder; its image is loaded without a corner transform.
     */
    public class AdvertBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV2.Banner> {
        ImageView iv_img;
        View rootView;

        @Override
        public View createView(Context context) {
            rootView = View.inflate(mContext, R.layout.item_home_banner_advert, null);
            iv_img = rootView.findViewById(R.id.iv_img);
            return rootView;
        }


        @Override
        public void UpdateUI(Context context, int position, BannerBeanV2.Banner data) {
            ImageLoader.load(mContext, data.img).into(iv_img);
        }
    }

    /**
     * Selected-course page holder showing the course image with rounded corners and the course
     * title.
     */
    public class SelectedCourseBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Courses> {
        ImageView iv_img;
        TextView tv_title;
        View rootView;

        @Override
        public View createView(Context context) {
            rootView = View.inflate(mContext, R.layout.item_home_banner_selected, null);
            iv_img = rootView.findViewById(R.id.iv_img);
            tv_title = rootView.findViewById(R.id.tv_title);
            return rootView;
        }


        @Override
        public void UpdateUI(Context context, int position, Courses data) {
            ImageLoader.load(mContext, data.course_img).transform(new RoundedCornersTransform(getDimen(R.dimen.radius3))).into(iv_img);
            tv_title.setText(data.course_title);
        }
    }

}
