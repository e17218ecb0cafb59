/*
 * Builds the home screen. On view creation it binds the views, sets up the banner pager and three
 * horizontal lists, then starts seven independent network loads. Their results fill the ads strip,
 * the banner carousel, the recommended and grid courses, shows, teachers, organizations and a
 * video grid. Pull-to-refresh reruns the same loads. The show, org, teacher and banner lists are
 * owned by the fragment and shared by reference with their adapters, so loaders clear and refill
 * them in place and then notify. A Handler loop, started by the first banner reply and stopped in
 * onDestroyView, advances the carousel every 5 seconds.
 */
package com.solvovio.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.AdsBean;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.bean.RecommendCourse;
import com.solvovio.client.bean.ShowVideoBean;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.bean.TeacherBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.album.AlbumDetailActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.classroom.TeacherActivityNew;
import com.solvovio.client.module.classroom.TeacherListActivityNew;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.module.college_fx.ApproveStudentActivity;
import com.solvovio.client.module.college_fx.ApproveStudentFinishActivity;
import com.solvovio.client.module.college_fx.HomeActivity;
import com.solvovio.client.module.college_fx.SelectCourseActivity;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.college_v2.MoreCategoryActivity;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.organization.OrganizationListActivity;
import com.solvovio.client.module.organization_v2.MoreRepertoireActivity;
import com.solvovio.client.module.organization_v2.MoreShowActivity;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.module.practice.PracticeHomeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeToLoadLayout;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    @BindView(R.id.rv_org)
    RecyclerView rv_org;
    @BindView(R.id.rcy_teacher)
    RecyclerView rcy_teacher;
    @BindView(R.id.rv_show)
    RecyclerView rv_show;
    @BindView(R.id.gv_course)
    GridLayout gv_course;
    @BindView(R.id.fl_course1)
    FrameLayout fl_course1;
    @BindView(R.id.tv_course1_title)
    TextView tv_course1_title;
    @BindView(R.id.tv_course1_tag)
    TextView tv_course1_tag;
    @BindView(R.id.tv_course1_hot)
    TextView tv_course1_hot;
    @BindView(R.id.ll_course1_hot)
    LinearLayout ll_course1_hot;
    @BindView(R.id.iv_course1_img)
    ImageView iv_course1_img;
    @BindView(R.id.gv_videos)
    GridLayout gv_videos;
    @BindView(R.id.ll_ads)
    LinearLayout ll_ads;
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;

    @BindView(R.id.tv_hotshow_more)
    TextView tv_hotshow_more;

    /**
     * Set from getActivity() in onCreateView before any loader runs. Image loads, view inflation
     * and intents all use it afterwards.
     */
    Context context;
    BannerBeanV2.CollegeInfo collegeInfo;

    /**
     * Held by reference by the BannerPagerAdapter built in loadBanners, so the refill there
     * changes what that adapter shows.
     */
    List<BannerBeanV2.Banner> banners = new ArrayList<>();
    /**
     * HotTeacherAdapter keeps no list of its own. It reads this field for both its item count and
     * each row, so a change must be followed by notifyDataSetChanged.
     */
    ArrayList<TeacherBean> teachers = new ArrayList<>();
    /**
     * Passed to ShowAdapter at construction and indexed by position in the item click listener.
     * loadShows therefore replaces the contents rather than the reference, so adapter and listener
     * keep seeing the same list.
     */
    List<ShowsBean.Shows> shows = new ArrayList<>();
    /**
     * Same sharing rule as shows: OrgAdapter and its click listener both read this exact list, so
     * it is refilled in place.
     */
    List<OrganizationBean.OrgsBean> orgs = new ArrayList<>();
    ShowAdapter showAdapter;
    OrgAdapter orgAdapter;

    /**
     * Page number sent with the video request in loadShowVideos.
     */
    int videoPage = 1;

    /**
     * Guards loadBanners so that a refresh does not start a second postDelayed loop on top of the
     * running one. onDestroyView resets it, so a recreated view can start a fresh loop.
     */
    boolean bannerAutoScrolling;
    /**
     * Index of the page the next auto-scroll tick moves to. onPageSelected also overwrites it when
     * the user swipes, so the loop continues from the page the user chose instead of jumping back.
     */
    int bannerPosition = 0;
    /**
     * Time of the last accepted click, in epoch milliseconds. It starts at 0, so the very first
     * click always passes the debounce.
     */
    private long lastClickTime;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. The banner tick touches vp_banner through it.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before initViews and loadData, since both dereference the @BindView fields.
        ButterKnife.bind(this, view);

        initViews();
        // Runs on every onCreateView, so a recreated view reloads every section from the network
        // instead of restoring earlier data.
        loadData();

        return view;
    }

    @OnClick({R.id.tv_show_more, R.id.tv_org_more, R.id.tv_teacher_more, R.id.tv_recommend_more, R.id.tv_hotshow_more})
    public void onClick(View v) {
        // A blocked click returns before the switch, so no screen opens for it.
        if (isClickTooFast()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_teacher_more:
                // Each branch opens the full list behind one home section. The string and number
                // arguments are handed unchanged to the target screen's factory.
                startActivity(TeacherListActivityNew.newIntent(context, "0","index-teacher-more", "推荐老师"));
                break;
            case R.id.tv_org_more:
                startActivity(new Intent(context, OrganizationListActivity.class));
                break;
            case R.id.tv_show_more:
                startActivity(MoreCategoryActivity.newIntent(context,"index-course-more",0, "推荐课程"));
                break;
            case R.id.tv_recommend_more:
                startActivity(MoreRepertoireActivity.createIntent(getActivity(), "0", "index-show-video-more", "大家都在看"));
                break;
            case R.id.tv_hotshow_more:
                startActivity(MoreShowActivity.createIntent(getActivity(), "0", "index-show-more"));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's auth status and opens one screen based on it. The checks run in order:
     * home, course selection, approval, waiting for audit. The first predicate that matches wins,
     * and if none match nothing is opened.
     */
    private void checkAuthAndGoHome() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).getUserAuthStatus())
                .subscribe(bean -> {
                    if (bean.auth_info.toHome()) {
                        startActivity(new Intent(context, HomeActivity.class));
                    } else if (bean.auth_info.toSelect()) {
                        startActivity(new Intent(context, SelectCourseActivity.class));
                    } else if (bean.auth_info.toAuth()) {
                        startActivity(new Intent(context, ApproveStudentActivity.class));
                    } else if (bean.auth_info.toWaitAudit()) {
                        // The waiting screen receives the status code and its display text
                        // straight from the reply's content.
                        startActivity(ApproveStudentFinishActivity.newIntent(context, bean.auth_info.content.status, bean.auth_info.content.status_text));
                    }
                }, RetryingObservable.errorConsumer);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //收起刷新动画
            swipeToLoadLayout.setRefreshing(false);
        } else {
            refreshParentTitle();
        }
    }

    private void refreshParentTitle() {
        // The host activity must be a BaseActivity. Any other host makes this cast throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.hideLeftButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes alongside its activity. Without this check it would
        // change the title bar for a tab the user cannot see.
        if (!isHidden()) {
            refreshParentTitle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending banner tick, so no callback runs against vp_banner after its view is
        // gone. Clearing the flag lets the next loadBanners, after the view is recreated, start a
        // new loop.
        handler.removeCallbacksAndMessages(null);
        bannerAutoScrolling = false;
        super.onDestroyView();
    }

    private void initViews() {
        // The 8dp gap separates pages. Keeping three pages offscreen on each side keeps the
        // neighbours inflated, so PagerTransformer3D has views to draw at the edges.
        vp_banner.setPageMargin(DensityUtils.dp2px(getActivity(), 8));
        vp_banner.setOffscreenPageLimit(3);
        vp_banner.setPageTransformer(true, new PagerTransformer3D());
        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page the user swiped to, so the auto-scroll picks up from there.
                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Refresh reruns all seven loads. The spinner is stopped by the banner or video reply,
        // whichever arrives first.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            loadData();
        });

        rv_show.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // 13dp spacing, with white given as the colour argument of the decoration.
        rv_show.addItemDecoration(new SheetItemDecoration(context,
                DensityUtils.dp2px(context, 13),
                DensityUtils.dp2px(context, 13), true, R.color.white));
        showAdapter = new ShowAdapter(shows);
        showAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the same shows list the adapter displays, so it matches the
            // tapped row.
            startActivity(ShowDetailActivityNew.newIntent(getActivity(), shows.get(position).show_id));
        });
        showAdapter.bindToRecyclerView(rv_show);

        rv_org.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_org.addItemDecoration(new SheetItemDecoration(context,
                DensityUtils.dp2px(context, 13),
                DensityUtils.dp2px(context, 13), true, R.color.white));
        orgAdapter = new OrgAdapter(orgs);
        orgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Organizations are opened through DensityUtils.openOrganization with the item's id_no
            // rather than by building an intent here.
            DensityUtils.openOrganization(context, orgs.get(position).id_no);
        });
        orgAdapter.bindToRecyclerView(rv_org);

        rcy_teacher.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcy_teacher.addItemDecoration(new SheetItemDecoration(context,
                DensityUtils.dp2px(context, 0),
                DensityUtils.dp2px(context, 7), true));
        // Installed before any data arrives. Its count starts at 0 and grows when loadHotTeachers
        // notifies it.
        rcy_teacher.setAdapter(new HotTeacherAdapter());
    }

    private void loadData() {
        // The seven requests are independent and have no ordering between them. Each reply updates
        // only its own section, and replies may arrive in any order.
        loadAds();
        loadBanners();
        loadCourses();
        loadShows();
        loadHotTeachers();
        loadHotOrgs();
        loadShowVideos();
    }

    /**
     * Requests the ads for the "home" key. The same reply also carries update_info, which can
     * trigger the update dialog check.
     */
    private void loadAds() {
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                .getAds("home"))
                .subscribe(bean -> {
                    //检查更新
                    if (bean.update_info != null && bean.update_info.is_alert == 1) {
                        Beta.checkUpgrade(false,false);
                    }

                    // When the reply has no ads list, the previously built ad views are left in
                    // place.
                    if (bean.ads != null) {
                        // Old ad views are removed first so that a refresh does not stack a second
                        // copy of every ad.
                        ll_ads.removeAllViews();
                        for (AdsBean.Ads ad : bean.ads) {
                            // Ads for which isShow() is false get no view at all.
                            if (!ad.isShow()) continue;

                            View ll_ad = View.inflate(context, R.layout.layout_ads, null);
                            ImageView iv_img = ll_ad.findViewById(R.id.iv_ads);
                            ImageLoader.load(context, ad.banner_url).into(iv_img);
                            ll_ad.setOnClickListener(v -> {
                                if (isClickTooFast()){
                                    return;
                                }

                                // Unknown type values still show the image, but tapping it does
                                // nothing.
                                switch (ad.type){
                                    case "college":
                                        checkAuthAndGoHome();
                                        break;
                                    case "trainer":
                                        startActivity(new Intent(getActivity(), PracticeHomeActivity.class));
                                        break;
                                    case "html":
                                        startActivity(Web2Activity.createIntent(getActivity(),ad.site_url, ""));
                                        break;
                                    default:
                                        break;
                                }
                            });
                            ll_ads.addView(ll_ad);
                        }
                    }
                }, RetryingObservable.errorConsumer);
    }

    /**
     * A non-empty reply replaces the list. An empty reply only hides the list and leaves the old
     * data in the adapter.
     */
    private void loadShows() {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                .getShows("index-show", 1, 1))
                .subscribe(bean -> {
                    if (bean.shows.size() != 0) {
                        rv_show.setVisibility(View.VISIBLE);
                        this.shows.clear();
                        this.shows.addAll(bean.shows);
                        showAdapter.notifyDataSetChanged();
                    } else {
                        rv_show.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Uses a plain Rx chain instead of the wrapper types. The request runs on the io scheduler and
     * the result is delivered on the main thread, so the binding below can touch views.
     */
    private void loadCourses() {
        //获取首页课程
        // This list comes as the whole reply, so the courses are in its data.
        ApiClient.create(CollegeAPIService.class)
                .getCourses("index-course", 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A reply without data leaves both course sections as they were.
                    if (bean.getData() == null) return;
                    bindRecommendCourse(bean.getData().recommend_course);
                    bindCourses(bean.getData().courses);
                }, RetryingObservable.errorConsumer);
    }

    private void bindRecommendCourse(RecommendCourse list) {
        // A missing recommendation or is_show of 0 hides the featured card.
        if (list != null && list.is_show != 0) {
            fl_course1.setVisibility(View.VISIBLE);
            tv_course1_tag.setVisibility(TextUtils.isEmpty(list.category_name) ? View.GONE : View.VISIBLE);
            tv_course1_tag.setText(list.category_name);
            tv_course1_title.setText(list.course_title);
            ll_course1_hot.setVisibility(TextUtils.isEmpty(list.hot_text) ? View.GONE : View.VISIBLE);
            tv_course1_hot.setText(list.hot_text);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The width is the screen minus 28dp, and the height keeps the image's h:w ratio. For
            // example, on a 1080px screen at density 3: 1080 - 84 = 996 wide. With h=9 and w=16,
            // 996*9 = 8964, and 8964/16 = 560 after integer division. Multiplying before dividing
            // means the only precision lost is that final truncation.
            lp.width = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), (16 + 12));
            lp.height = lp.width * list.h / list.w;
            // The image is offset 14dp from the left edge of the card frame.
            lp.leftMargin = DensityUtils.dp2px(getContext(), 12 + 2);
            iv_course1_img.setLayoutParams(lp);
            ImageLoader.load(getContext(), list.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 4)))
                    .into(iv_course1_img);

            fl_course1.setOnClickListener(v -> {
                // course_id is turned into a String by concatenation, because the factory takes
                // the id as text.
                startActivity(CategoryDetailActivity.newIntentWithTopFloat(context, list.course_id + "", list.top_float));
            });
        } else {
            fl_course1.setVisibility(View.GONE);
        }
    }

    private void bindCourses(List<Courses> list) {
        // An empty or null list hides the grid but leaves its old children in place.
        if (list == null || list.isEmpty()) {
            gv_course.setVisibility(View.GONE);
            return;
        }

        gv_course.setVisibility(View.VISIBLE);
        // Old cells are removed before rebuilding, so a refresh does not duplicate courses.
        gv_course.removeAllViews();
        for (Courses item : list) {
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_home_course, null);
            ImageLoader.load(getContext(), item.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 4)))
                    .into(((ImageView) child.findViewById(R.id.iv_img)));
            TextView tv_tag = child.findViewById(R.id.tv_tag);
            FrameLayout flHeader = child.findViewById(R.id.fl_header);
            tv_tag.setVisibility(TextUtils.isEmpty(item.category_name) ? View.GONE : View.VISIBLE);
            tv_tag.setText(item.category_name);
            ((TextView) child.findViewById(R.id.tv_title)).setText(item.course_title);
            ((TextView) child.findViewById(R.id.tv_hot)).setText("" + item.hot_text);

            // Weight 1 on both axes, with a width of 0, lets GridLayout split the spare width
            // equally between columns instead of sizing cells by their content.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            params.width = 0;

            int marginH = DensityUtils.dp2px(getContext(), 3);
            int marginT = DensityUtils.dp2px(getContext(), 0);
            int marginB = DensityUtils.dp2px(getContext(), 1);
            // Half of the screen minus margins, which is (screen - 38dp)/2. On a 1080px screen at
            // density 3: (1080 - 36 - 60 - 18)/2 = 483px. That width is then passed to
            // EmptyViewUtils.scaleHeight to size each cell's image header.
            int itemWidth = (DensityUtils.getScreenWidth(getActivity()) - 4 * marginH - 2 * DensityUtils.dp2px(getActivity(), (10)) - 2 * DensityUtils.dp2px(getActivity(), (3))) / 2;
            int height = EmptyViewUtils.scaleHeight(itemWidth);
            flHeader.getLayoutParams().height = height;

            params.setMargins(marginH, marginT, marginH, marginB);
            child.setLayoutParams(params);
            child.setOnClickListener(v -> {
                startActivity(CategoryDetailActivity.newIntentWithTopFloat(context, item.course_id + "", item.top_float));
            });
            gv_course.addView(child);
        }
    }

    /**
     * The second argument is 1 when the package checked by isAppInstalled is present, and 0
     * otherwise. The reply also carries bind_info, which is broadcast below.
     */
    private void loadBanners() {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                .getBanners(103, DensityUtils.isAppInstalled(getContext(), "com.tencent.mm") ? 1 : 0))
                .subscribe(response -> {
                    //收起刷新动画
                    swipeToLoadLayout.setRefreshing(false);

                    // Other components subscribed on EventBus receive the reply's bind_info on
                    // each banner load, refreshes included.
                    EventBus.getDefault().post(new RefreshEvent(25, true, response.bind_info));

                    //顶部轮播
                    if (response.banners != null && response.banners.size() > 0) {
                        ll_banner.setVisibility(View.VISIBLE);
                        banners.clear();
                        banners.addAll(response.banners);
                        // Starts in the middle of the virtual page range so the user can swipe in
                        // both directions. With 3 banners the count is 1200 and the start is 300.
                        // Since 300 % 3 = 0, the first banner shows first.
                        bannerPosition = banners.size() * 100;
                        // A new adapter is built on every load, so ViewPager re-creates all of its
                        // pages from the refilled list.
                        vp_banner.setAdapter(new BannerPagerAdapter(getActivity(), banners));
                        vp_banner.setCurrentItem(bannerPosition);
                        // Moves ahead one page, so the first tick 5 seconds later shows the next
                        // banner instead of the current one again.
                        bannerPosition++;
                        // Only the first successful load starts the loop. Later loads rely on the
                        // one already running.
                        if (!bannerAutoScrolling) {
                            startBannerAutoScroll();
                        }
                    } else {
                        ll_banner.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Unlike loadHotOrgs, this replaces the list even when the reply is empty, which clears the
     * teacher row.
     */
    private void loadHotTeachers() {
        ApiRequest<ArrayList<TeacherBean>> request = new ApiRequest<>(ApiClient.create(ClassAPIService.class)
                .getHotTeachers());

        request.subscribe(list -> {
            teachers.clear();
            teachers.addAll(list);
            rcy_teacher.getAdapter().notifyDataSetChanged();
        });
    }

    private void loadHotOrgs() {
        ApiRequest<List<OrganizationBean.OrgsBean>> request = new ApiRequest<>(ApiClient.create(ClassAPIService.class)
                .getHotOrgs());

        request.subscribe(list -> {
            // An empty reply keeps the previously shown organizations.
            if (list.size() > 0) {
                orgs.clear();
                orgs.addAll(list);
                orgAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadShowVideos() {
        RetryingObservable<ShowVideoBean> request = new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                .getShowVideos("index-show-video", videoPage, 0));

        request.subscribe(bean -> {
            //收起刷新动画
            swipeToLoadLayout.setRefreshing(false);

            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // Each cell is half the screen minus 16dp, and the cover height is 9/16 of that width
            // plus 2dp. On a 1080px screen at density 3: 540 - 48 = 492, 492*0.5625 = 276.75,
            // which truncates to 276, plus 6 = 282px.
            int itemWidth = (outMetrics.widthPixels / 2) - DensityUtils.dp2px(context, (8f + 8f));
            int itemHeight = (int) (itemWidth * 0.5625f) + DensityUtils.dp2px(context, 2f);

            // Old cells are cleared before rebuilding, so a refresh replaces the grid rather than
            // appending to it.
            gv_videos.removeAllViews();
            for (ShowVideoBean.VideoBean video : bean.videos) {
                View child = LayoutInflater.from(context).inflate(R.layout.item_class_homepage_video, null);
                ImageView ivAvatar = child.findViewById(R.id.iv_avatar);
                ImageView ivPrice = child.findViewById(R.id.iv_price);
                TextView tvTitle = child.findViewById(R.id.tv_title);
                TextView tvPlayNum = child.findViewById(R.id.tv_play_num);
                TextView tvPriceText = child.findViewById(R.id.tv_price);
                TextView tv_type = child.findViewById(R.id.tv_type);
                RelativeLayout rlAvatar = child.findViewById(R.id.rl_avatar);
                // Sets the cover container to the computed height, so every cell's image area has
                // the same 16:9 box.
                rlAvatar.getLayoutParams().height = itemHeight;
                tvTitle.setText(video.title);
                tvPlayNum.setText(video.play_num_text);
                tvPriceText.setText(video.price_text);
                tv_type.setText(video.category_name);
                // A price text of exactly "0" hides the price label. Any other text, including an
                // empty one, stays visible.
                if ("0".equals(video.price_text)) tvPriceText.setVisibility(View.GONE);
                ImageLoader.load(context, video.cover_url)
                        .transform(new RoundedCornersTransform(DensityUtils.dp2px(context, 4)))
                        .into(ivAvatar);

                // Same equal-weight setup as the course grid. Width 0 plus weight 1 shares the
                // width evenly between columns.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                params.width = 0;

                int margin = DensityUtils.dp2px(context, 4);
                int marginBottom = DensityUtils.dp2px(context, 6);
                int marginTop = DensityUtils.dp2px(context, 5);
                params.setMargins(margin, marginTop, margin, marginBottom);
                child.setLayoutParams(params);
                child.setOnClickListener(v -> {
                    startActivity(PlayVideoActivityNew.newIntent(context, video.video_id + "", video.cover_url));
                });
                gv_videos.addView(child);
            }
        });
    }

    /**
     * Debounce shared by the section links, the ads and the banner pages. A blocked click does not
     * update the timestamp, so the window runs from the last accepted click. For example, after a
     * click accepted at 1000, a click at 1400 is blocked and one at 1600 passes. A gap of exactly
     * 500 is still blocked, because the test is strict.
     */
    protected boolean isClickTooFast() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 500) { //500ms内重复点击视为无效
            lastClickTime = now;
            return false;
        }
        return true;
    }

    /**
     * Fills each show cell from the shared shows list. convert only forwards to convertShow.
     */
    class ShowAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {
        public ShowAdapter(@Nullable List<ShowsBean.Shows> data) {
            super(R.layout.item_home_show, data);
        }

        @Override
        protected void convert(BaseViewHolder holder,ShowsBean.Shows item) {
            convertShow(holder, item);
        }

        protected void convertShow(BaseViewHolder helper, ShowsBean.Shows item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            // With BaseQuickAdapter, setGone shows the view when the flag is true. So the tag is
            // visible only when category_name is non-empty.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.date_text);
        }
    }

    /**
     * Fills each organization cell with its cover and name from the shared orgs list.
     */
    class OrgAdapter extends BaseQuickAdapter<OrganizationBean.OrgsBean, BaseViewHolder> {
        public OrgAdapter(@Nullable List<OrganizationBean.OrgsBean> data) {
            super(R.layout.item_class_homepage_org, data);
        }

        @Override
        protected void convert(BaseViewHolder holder,OrganizationBean.OrgsBean item) {
            convertOrg(holder, item);
        }

        protected void convertOrg(BaseViewHolder helper, OrganizationBean.OrgsBean item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.org_name);
        }
    }

    /**
     * Plain RecyclerView adapter over the fragment's teachers field. It keeps no data of its own,
     * so it always reflects that list's current contents.
     */
    class HotTeacherAdapter extends RecyclerView.Adapter {
        /**
         * Four header backgrounds, cycled by row position.
         */
        int[] bgResIds = {R.mipmap.bg_home_class_teacher_0, R.mipmap.bg_home_class_teacher_1,
                R.mipmap.bg_home_class_teacher_2, R.mipmap.bg_home_class_teacher_3};

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTeacherHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            bindTeacherHolder((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }

        public ViewHolder createTeacherHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_homepage_teacher, parent, false));
        }

        public void bindTeacherHolder(ViewHolder holder, int position) {
            TeacherBean teacherBean = teachers.get(position);
            // The listener is replaced on every bind, so a recycled holder opens the teacher now
            // bound to it, not an earlier one.
            holder.itemView.setOnClickListener(v -> {
                startActivity(TeacherActivityNew.intentForArtist(context, teacherBean.artist_id + ""));
            });
            ImageLoader.load(context, teacherBean.avatar)
                    .transform(new CircleTransform(ContextCompat.getColor(context, R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.avatarBorderThin)))
                    .into(holder.iv_avatar);
            holder.iv_name.setText(teacherBean.username);
            holder.tv_type.setText(teacherBean.category_name);
            // The backgrounds repeat every four rows. For example, position 5 uses index 5 % 4 =
            // 1.
            holder.tv_header.setImageResource(bgResIds[position % bgResIds.length]);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_avatar)
            ImageView iv_avatar;
            @BindView(R.id.iv_name)
            TextView iv_name;
            @BindView(R.id.tv_header)
            ImageView tv_header;
            @BindView(R.id.tv_type)
            TextView tv_type;

            ViewHolder(View itemView) {
                super(itemView);
                // Binds the annotated fields from the inflated row. Without this call they stay
                // null.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Pager for the carousel, with a virtual count 400 times the real banner count. Every virtual
     * position is mapped back to a real banner with a modulo, so the pages appear to loop.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        Activity activity;
        List<BannerBeanV2.Banner> banners;

        public BannerPagerAdapter(Activity activity, @Nullable List<BannerBeanV2.Banner> data) {
            this.activity = activity;
            this.banners = data;
        }

        @Override
        public int getCount() {
            // An empty list gives a count of 0. loadBanners only builds this adapter when the list
            // has at least one banner.
            return banners.size() * 400;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and attached to the container further below. Every page
            // gets a fresh view, so the visibility changes made below never leak between banners.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_show_banner, null);
            ImageView iv_img = view.findViewById(R.id.iv_img);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_hot = view.findViewById(R.id.tv_hot);
            LinearLayout ll_hot = view.findViewById(R.id.ll_hot);
            // For example, with 3 banners, position 301 maps to banner 1.
            BannerBeanV2.Banner banner = banners.get(position % banners.size());
            ImageLoader.load(activity, banner.img).transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 4)))
                    .into(iv_img);
            if (!TextUtils.isEmpty(banner.category_name)) {
                tv_tag.setText(banner.category_name);
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(banner.hot_text)) {
                tv_hot.setText(banner.hot_text);
            } else {
                ll_hot.setVisibility(View.GONE);
            }
            tv_title.setText(banner.title);
            view.setOnClickListener(v -> {
                if (isClickTooFast()) return;

                // Banners that require login stop here when checkLoginRequired returns true. Other
                // banners skip the check.
                if (banner.need_login == 1) {
                    if (((BaseActivity) getActivity()).checkLoginRequired())
                        return;
                }

                int target_id = banner.relation_id;
                // Each big_type opens a different target, using relation_id as its id. 9999 opens
                // a web page only when site_url is non-empty. 1006 and 1014 fetch their item first
                // and open the player only when that reply arrives. Any other value does nothing.
                switch (banner.big_type) {
                    case 9999:
                        if (!TextUtils.isEmpty(banner.site_url))
                            startActivity(WebActivity.createIntent(context, banner.site_url, ""));
                        break;
                    case 1001:
                        getActivity().startActivity(CategoryDetailActivity.newIntentWithTopFloat(getContext(), target_id + "", banner.top_float));
                        break;
                    case 1002:
                        startActivity(ShowDetailActivityNew.newIntent(getActivity(), target_id));
                        break;
                    case 1009:
                        startActivity(TeacherActivityNew.intentForArtist(getContext(), target_id + ""));
                        break;
                    case 1005:
                        startActivity(PlayVideoActivityNew.newIntent(getContext(), target_id + "", banner.img));
                        break;
                    case 1008:
                        DensityUtils.openOrganization(context, banner.id_no);
                        break;
                    case 1021:
                        startActivity(new Intent(getActivity(), PracticeHomeActivity.class));
                        break;
                    case 1006:
                        new ApiRequest<>(ApiClient.create(MusicAPIService.class).getMusic(target_id))
                                .subscribe(item -> {
                                    App.playMusic(item, true);
                                    startActivity(new Intent(context, MusicActivity.class));
                                });
                        break;
                    case 1007:
                        startActivity(AlbumDetailActivity.newIntent(context, target_id, ""));
                        break;
                    case 1014:
                        new ApiRequest<>(ApiClient.create(MVAPIService.class).getMvInfo(target_id))
                                .subscribe(mv -> {
                                    startActivity(PlayerActivity.newIntent(context, mv));
                                });
                        break;
                }
            });
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager drop and rebuild every page whenever it
            // rechecks positions, rather than keeping stale pages.
            return POSITION_NONE;
        }
    }

    /**
     * Each tick advances one page and reschedules itself every 5000ms. The loop keeps running until
     * the fragment's view is destroyed.
     */
    private void startBannerAutoScroll() {
        // The flag is set before the first post, so a banner reply arriving during the 5 second
        // wait does not start a second loop.
        bannerAutoScrolling = true;
        handler.postDelayed(() -> {
            vp_banner.setCurrentItem(bannerPosition);
            bannerPosition++;
            // Re-posts the next tick instead of looping in place. Each call returns immediately,
            // so the call stack does not grow between ticks.
            startBannerAutoScroll();
        }, 5000);
    }
}
