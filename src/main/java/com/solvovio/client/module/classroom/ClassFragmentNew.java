/*
 * Builds the classroom home screen. On view creation it binds the layout, sets up the refresh and
 * load-more container, and fires five independent requests. These fill a banner carousel, a pager
 * of live classes, a horizontal teacher list, a grid of organizations and a paged grid of videos.
 * Each response handler writes into a bound view or into a list that an adapter reads.
 * Pull-to-refresh reloads only the banners and live classes, while load-more raises the page
 * counter and appends videos. A single click handler dispatches header links by view id, and
 * banner turning follows the fragment's hidden and resumed state.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.BannerBean;
import com.solvovio.client.bean.ClassInfoBean;
import com.solvovio.client.bean.LiveListBean;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.bean.RoleStatusBean;
import com.solvovio.client.bean.TeacherBean;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.bean.VideosNewBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.album.AlbumDetailActivity;
import com.solvovio.client.module.artist.ArtistHomeActivity;
import com.solvovio.client.module.classroom.show.ClassListActivity;
import com.solvovio.client.module.classroom.show.RecordingListActivity;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.finance.FinanceDetailActivity;
import com.solvovio.client.module.join.TeacherJoin1Activity;
import com.solvovio.client.module.music.SheetActivity;
import com.solvovio.client.module.organization.OrganizationListActivity;
import com.solvovio.client.module.organization_v2.MoreShowActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopClassType;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClassFragmentNew extends Fragment {
    @BindView(R.id.banner)
    ConvenientBanner<BannerBean> banner;
    /**
     * Backing list of the teacher adapter; only loadHotTeachers appends to it, and getItemCount
     * reads its size.
     */
    ArrayList<TeacherBean> teachers = new ArrayList<>();
    /**
     * Shared by reference with the live-class pager adapter, so responses change it in place with
     * clear and addAll rather than replacing it.
     */
    List<ClassInfoBean> classes = new ArrayList<>();
    @BindView(R.id.rcy_teacher)
    RecyclerView rcy_teacher;
    @BindView(R.id.vp_video_live)
    ViewPager vp_video_live;
    @BindView(R.id.gv_org)
    GridLayout gv_org;
    @BindView(R.id.gv_videos)
    GridLayout gv_videos;
    @BindView(R.id.ll_video_live)
    LinearLayout ll_video_live;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Video page number. It starts at 1, is raised before each load-more request and steps back
     * when that request fails.
     * Pull-to-refresh never resets it.
     */
    int page = 1;

    /**
     * Set from getActivity in onCreateView and used by every loader and handler for inflation,
     * sizing and intents.
     */
    Context context;

    PopClassType popClassType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context must be assigned before initSwipeLayout, which inflates the footer and header
        // through it.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_class_new, container, false);
        // Binding has to come before initSwipeLayout, whose loaders use the bound view fields at
        // once.
        ButterKnife.bind(this, view);
        initSwipeLayout();
        return view;
    }

    @OnClick({R.id.tv_class, R.id.tv_recording, R.id.tv_join, R.id.tv_show, R.id.tv_org_more, R.id.tv_teacher_more,
            R.id.tv_personal_trainer})
    public void onClick(View view) {
        // Only the ids listed in the annotation reach this switch. All but tv_join open a screen
        // directly, while tv_join first asks the server for the user's role status.
        switch (view.getId()) {
            case R.id.tv_class:
                startActivity(new Intent(context, ClassListActivity.class));
                break;
            case R.id.tv_join:
                // On success, a bean whose teacherJoin() is true leads to the first
                // teacher-joining screen. Otherwise the role flags are stored on App and the host
                // activity is finished. Failures go to the shared errorHandler.
                new ApiRequest<RoleStatusBean>(ApiClient.create(UserAPIService.class).checkRoleStatus()).subscribe(bean -> {
                    if (bean.teacherJoin()) {
                        startActivity(new Intent(context, TeacherJoin1Activity.class));
                    } else {
                        // The App fields are written before applyRoleChange, so that call keeps
                        // the new role.
                        App.isTeacher = bean.isTeacher();
                        App.isTeacherPass = bean.isTeacherPass();
                        App.applyRoleChange();
                        getActivity().finish();
                    }
                }, ApiRequest.errorHandler);
                break;
            case R.id.tv_recording:
                startActivity(new Intent(context, RecordingListActivity.class));
                break;
            case R.id.tv_show:
                startActivity(MoreShowActivity.createIntent(getActivity(), "0", "home-more"));
                break;
            case R.id.tv_teacher_more:
                // Both teacher-list links open the same screen and differ only in the filter
                // string and the title passed.
                startActivity(TeacherListActivityNew.newIntent(context, "0", "all", getString(R.string.title_teacher_all)));
                break;
            case R.id.tv_personal_trainer:
                startActivity(TeacherListActivityNew.newIntent(context, "0", "single_class", getString(R.string.title_teacher_private)));
                break;
            case R.id.tv_org_more:
                startActivity(new Intent(context, OrganizationListActivity.class));
                break;
        }
    }

    /**
     * Runs each time the fragment becomes visible, so the host's left button is hidden whenever
     * this tab shows; the host must be a BaseActivity or the cast fails.
     */
    private void refreshActivityState() {
        ((BaseActivity) getActivity()).hideLeftButton();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops the carousel so it does not keep turning behind another tab;
        // showing the fragment again restarts it.
        if (hidden) {
            banner.stopTurning();
        } else {
            refreshActivityState();
            banner.startTurning(5000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed but hidden fragment leaves the carousel stopped, which matches onHiddenChanged
        // so that the banner turns only while visible.
        if (!isHidden()) {
            refreshActivityState();
            banner.startTurning(5000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here without any visibility check pairs with the guarded restart in onResume.
        banner.stopTurning();//停止自动翻页
    }

    private void initSwipeLayout() {
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(context).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(context).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        // Refresh reloads only banners and live classes. Teachers, organizations and videos keep
        // their content, and the live-class response ends the refresh spinner.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            loadBanners();
            loadLivingClasses();
        });
        // page is raised before the request so loadVideos asks for the next page; the error
        // handler in loadVideos steps it back.
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            page++;
            loadVideos();
        });
        // The initial load fires all five requests together. Their responses may arrive in any
        // order because each one writes to a separate view.
        loadBanners();
        loadLivingClasses();
        loadHotTeachers();
        loadHotOrgs();
        loadVideos();
    }

    private void loadBanners() {
        // Each successful response rebuilds the carousel pages and its click handler from the new
        // list.
        new ApiRequest<List<BannerBean>>(ApiClient.create(ClassAPIService.class).getBanners()).subscribe(list -> {
            this.bindBanners(list);
        });
    }

    private void loadLivingClasses() {
        vp_video_live.setPageMargin(25);
        vp_video_live.setOffscreenPageLimit(3);
        vp_video_live.setPageTransformer(true, new PagerTransformer3D());
        // The adapter wraps the same classes list, so the later clear and addAll show through it
        // once notifyDataSetChanged runs.
        vp_video_live.setAdapter(new LiveClassPagerAdapter(context, classes));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: at a width of 1080 px and a density of 3, 67 dp is 201 px, so (1080 - 201) *
        // 0.5625 = 494. Adding 101 dp (303 px) gives a container height of 797 px.
        int height = (int) ((metrics.widthPixels - DensityUtils.dp2px(context, 67)) * 0.5625f);//减去ViewPager的缩进部分(上一个和下一个)
        height += DensityUtils.dp2px(context, 101);
        ll_video_live.getLayoutParams().height = height;
        new ApiRequest<LiveListBean>(ApiClient.create(ClassAPIService.class).getLivings()).subscribe(bean -> {
            // The refresh spinner ends on every successful response, even when classs is null; the
            // list is replaced only when classes came back.
            swipeToLoadLayout.setRefreshing(false);
            if (bean.classs != null) {
                classes.clear();
                classes.addAll(bean.classs);
                vp_video_live.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void loadHotTeachers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_teacher.setLayoutManager(linearLayoutManager);
        rcy_teacher.addItemDecoration(new SheetItemDecoration(context, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 7), true));
        // The adapter is attached before the request, so the list starts empty and fills when
        // notifyDataSetChanged runs.
        rcy_teacher.setAdapter(new HotTeacherAdapter());
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getHotTeachers()).subscribe(list -> {
            // Teachers are appended, not replaced. This loader runs only from initSwipeLayout and
            // never on refresh.
            teachers.addAll(list);
            rcy_teacher.getAdapter().notifyDataSetChanged();
        });
    }

    private void loadHotOrgs() {
        new ApiRequest<List<OrganizationBean.OrgsBean>>(ApiClient.create(ClassAPIService.class).getHotOrgs()).subscribe(list -> {
            // The response can arrive after the fragment is detached; returning early avoids
            // calling into a null activity.
            if (getActivity() == null) return;
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: at a width of 1080 px and a density of 3, (540 - 51) * 0.5625 = 275. Adding
            // 2 dp (6 px) gives a cover height of 281 px.
            int height = (int) ((metrics.widthPixels / 2 - DensityUtils.dp2px(context, 17)) * 0.5625f);//减去左右的边距，按16:9计算高度
            height += DensityUtils.dp2px(context, 2);
            // Each organization becomes its own inflated cell appended to the grid; earlier cells
            // are never removed.
            for (OrganizationBean.OrgsBean bean : list) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_class_homepage_org, null);
                ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                RelativeLayout rl_avatar = (RelativeLayout) view.findViewById(R.id.rl_avatar);
                tv_name.setText(bean.org_name);
                Picasso.with(context).load(bean.cover_url).fit().centerCrop().transform(new RoundedCornersTransform()).into(iv_avatar);
                rl_avatar.getLayoutParams().height = height;
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout
                        .UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));//视图的宽度要根据权重来定
                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                // A width of 0 leaves the cell width entirely to the column weight, so cells in a
                // row share its width equally.
                layoutParams.width = 0;
                int margin = DensityUtils.dp2px(context, 4);
                layoutParams.setMargins(margin, DensityUtils.dp2px(context, 4), margin, DensityUtils.dp2px(context, 4));
                view.setLayoutParams(layoutParams);
                // Each listener captures its own bean, so a tap opens the organization shown in
                // that cell.
                view.setOnClickListener(v -> DensityUtils.openOrganization(context, bean.id_no));
                gv_org.addView(view);
            }
        });
    }

    private void loadVideos() {
        // page is read when the request is built, so the value raised by the load-more listener is
        // the one sent; the other arguments are fixed.
        new RetryingObservable<VideosNewBean>(ApiClient.create(CommonApi.class).getVideo(page, 0, 0, "", "classroom_index", 0))
                .subscribe(bean -> {
                    if (getActivity() == null) return;
                    swipeToLoadLayout.setLoadingMore(false);
                    // Load-more stays enabled only while a page returns videos; an empty page
                    // turns it off so the footer stops firing requests.
                    swipeToLoadLayout.setLoadMoreEnabled(bean.videos.size() > 0);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Example: at a width of 1080 px and a density of 3, (540 - 48) * 0.5625 =
                    // 276. Adding 6 px gives a cover height of 282 px.
                    int h = (int) ((metrics.widthPixels / 2 - DensityUtils.dp2px(context, 16)) * 0.5625f);//减去左右的边距，按16:9计算高度
                    h += DensityUtils.dp2px(context, 2);
                    // New cells go after those from earlier pages, so the grid grows across
                    // load-more calls; refresh does not clear it.
                    for (VideoBean data : bean.videos) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_class_homepage_video, null);
                        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                        ImageView iv_price = (ImageView) view.findViewById(R.id.iv_price);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        TextView tv_play_num = (TextView) view.findViewById(R.id.tv_play_num);
                        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                        RelativeLayout rl_avatar = (RelativeLayout) view.findViewById(R.id.rl_avatar);
                        rl_avatar.getLayoutParams().height = h;
                        tv_title.setText(data.title);
                        tv_play_num.setText(data.play_num_desc);
                        tv_price.setText(data.price_text);
                        tv_type.setText(data.category_name);
                        // The price icon is loaded only when an icon URL is present.
                        if (!TextUtils.isEmpty(data.icon))
                            ImageLoader.load(context, data.icon).into(iv_price);
                        // A price text of "0" hides the price label.
                        if ("0".equals(data.price_text)) {
                            tv_price.setVisibility(View.GONE);
                        } else if (!"0".equals(data.vip_free)) {
                        }
                        Picasso.with(context).load(data.img).fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(context, 4))).into(iv_avatar);
                        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout
                                .UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));//视图的宽度要根据权重来定
                        layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = 0;
                        int margin = DensityUtils.dp2px(context, 4);
                        layoutParams.setMargins(margin, DensityUtils.dp2px(context, 5), margin, DensityUtils.dp2px(context, 6));
                        view.setLayoutParams(layoutParams);
                        // Each cell's listener captures its own video id and cover image for the
                        // player screen.
                        view.setOnClickListener(v -> startActivity(PlayVideoActivityNew.newIntent(context, data.video_id, data.img)));
                        gv_videos.addView(view);
                    }
                }, e -> {
                    // On failure the page steps back so the next load-more requests the same page
                    // again, never going below 1. The footer is stopped before the shared error
                    // consumer runs.
                    if (page > 1) page--;
                    swipeToLoadLayout.setLoadingMore(false);
                    RetryingObservable.errorConsumer.accept(e);
                });
    }

    /**
     * 绑定Banner数据
     *
     * @param bannerBeans
     */
    private void bindBanners(List<BannerBean> bannerBeans) {
        banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});
        // The factory creates a new BannerHolder per page; the click listener then indexes the
        // same list by position.
        banner.setPages(() -> new BannerHolder(), bannerBeans);
        banner.setOnItemClickListener(position -> {
            // position indexes the list passed to this call, so taps always match the pages that
            // were set with it.
            BannerBean data = bannerBeans.get(position);
            // Each type opens a different destination, and an unlisted type does nothing. Types 3
            // and 4 fetch the music or MV first and open the screen only when that response
            // arrives.
            switch (data.getType()) {
                case 1://去内容页面
                    startActivity(Web2Activity.createIntent(context, data.getDetail_url(), data.getTitle()));
                    break;
                case 2://去歌手详情页面
                    startActivity(ArtistHomeActivity.newIntent(context, data.getRelation_id_int()));
                    break;
                case 3://去音乐详情页面
                    new ApiRequest<MusicEntity>(ApiClient.create(MusicAPIService.class).getMusic(data.getRelation_id_int()))
                            .subscribe(entity -> {
                                App.playMusic(entity, true);
                                startActivity(new Intent(context, MusicActivity.class));
                            });

                    break;
                case 4://去MV详情页面
                    new ApiRequest<MVBean>(ApiClient.create(MVAPIService.class).getMvInfo(data.getRelation_id_int())).subscribe(bean -> {
                        startActivity(PlayerActivity.newIntent(context, bean));
                    });
                    break;
                case 5://去专辑详情页面
                    startActivity(AlbumDetailActivity.newIntent(context, data.getRelation_id_int(), ""));
                    break;
                case 6://去乐单详情页面
                    startActivity(SheetActivity.newIntent(context, data.getRelation_id_int()));
                    break;
                case 7:
                case 8:
                case 9:
                case 15:
                    // These four types share the class player and pass the string relation_id
                    // rather than the integer form used for types 2 to 6.
                    startActivity(PlayClassActivityNew.getStartIntent(context, data.relation_id));
                    break;
                case 10:
                    DensityUtils.openClass(context, "4", data.relation_id);
                    break;
                case 11:
                    //老师主页
                    startActivity(TeacherActivityNew.intentForUser(context, data.relation_id));
                    break;
                case 12:
                    startActivity(FinanceDetailActivity.newIntent(getContext(), data.relation_id));
                    break;
                case 13:
                case 14:
                    startActivity(PlayVideoActivityNew.newIntent(getContext(), data.relation_id, ""));
                    break;
            }
        });
    }

    class HotTeacherAdapter extends RecyclerView.Adapter<HotTeacherAdapter.ViewHolder> {
        /**
         * Four header backgrounds cycle by position; for example, position 5 uses index 5 % 4 = 1.
         */
        int[] a = {R.mipmap.bg_home_class_teacher_0, R.mipmap.bg_home_class_teacher_1,
                R.mipmap.bg_home_class_teacher_2, R.mipmap.bg_home_class_teacher_3};

        @Override
        public HotTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false takes layout params from the RecyclerView
            // without attaching the item twice.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_homepage_teacher, parent, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_avatar)
            ImageView iv_avatar;
            @BindView(R.id.tv_header)
            ImageView tv_header;
            @BindView(R.id.iv_name)
            TextView iv_name;
            @BindView(R.id.tv_type)
            TextView tv_type;

            ViewHolder(View itemView) {
                super(itemView);
                // Binding happens once per holder, and onBindViewHolder only sets the content of
                // these fields.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(HotTeacherAdapter.ViewHolder holder, int position) {
            TeacherBean data = teachers.get(position);
            // The listener is reset on every bind, so a recycled holder opens the teacher now at
            // its position; user_id becomes a string by concatenation.
            holder.itemView.setOnClickListener(v -> startActivity(TeacherActivityNew.intentForUser(context, data.user_id + "")));

            // The avatar is cropped into a circle with an accent-coloured border whose width is
            // the thin avatar border dimension.
            Picasso.with(context).load(data.avatar).fit().centerCrop().transform(new CircleTransform(ContextCompat.getColor
                    (context, R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.avatarBorderThin))).into
                    (holder.iv_avatar);
            holder.iv_name.setText(data.username);
            holder.tv_type.setText(data.category_name);
            holder.tv_header.setImageResource(a[position % a.length]);
        }

        @Override
        public int getItemCount() {
            // The count follows teachers directly, so notifyDataSetChanged after an append shows
            // the new entries.
            return teachers.size();
        }
    }

    /**
     * createView builds a center-cropped image view and keeps it in a field, and UpdateUI loads
     * the banner picture into that same view, so createView must run first on each holder.
     */
    public class BannerHolder implements Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int i, BannerBean data) {
            ImageLoader.load(context, data.getPicture()).into(imageView);
        }
    }
}
