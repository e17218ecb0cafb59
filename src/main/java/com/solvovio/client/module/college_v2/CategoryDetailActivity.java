/*
 * Shows one course's detail page and plays its video episodes in place. onResume calls showLoading
 * whenever the player is not playing, which fetches the course through loadCourse.
 * bindCourseDetail then fills the header, prices, sections and tabs, prepares the player for the
 * first episode and calls updateUserInfo, which loads the comments. Playback runs through
 * PLVideoTextureView, with a Handler loop and the player's listeners keeping a portrait and a
 * landscape seek bar and their time labels in step. Shared fields such as courseDetail,
 * currentEpisode, portrait and lastTouchTime tie loading, playback, control-bar and click code
 * together, and EventBus RefreshEvents reload data or pause and resume the video.
 */
package com.solvovio.client.module.college_v2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.CourseDetailBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.LickBean;
import com.solvovio.client.bean.PreviewOrderBean;
import com.solvovio.client.bean.PriviewOrderParam;
import com.solvovio.client.bean.User;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.ClassScheduleAdapter;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.module.common.adapter.CourseEpisodeAdapter;
import com.solvovio.client.module.common.adapter.ImgTextAdapter;
import com.solvovio.client.module.common.adapter.VideoRecommendAdapter;
import com.solvovio.client.module.living.LivingActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.AudioFocusManager;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopRecycleView;
import com.solvovio.client.view.pop.PopSchedulePick2;
import com.solvovio.client.view.stickyscroll.StickyScrollView;
import com.solvovio.client.view.stickyscroll.StickyScrollViewCallbacks;
import com.solvovio.client.view.stickyscroll.StickyScrollViewGlobalLayoutListener;
import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with EventBus from onCreate until onDestroy. onEvent reacts to RefreshEvent types 4,
 * 7, 9, 52 and 53, and this class itself posts types 7 and 17.
 */
public class CategoryDetailActivity extends BaseActivity {

    @BindView(R.id.anim_loading)
    ImageView anim_loading;
    @BindView(R.id.btn_footer)
    Button btn_footer;
    @BindView(R.id.btn_living)
    Button btn_living;
    @BindView(R.id.btn_play)
    ImageView btn_play;
    @BindView(R.id.btn_play_land)
    ImageView btn_play_land;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.fl_detail)
    FrameLayout fl_detail;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.iv_avatar1)
    ImageView iv_avatar1;

    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;

    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R.id.ll_classmate)
    LinearLayout ll_classmate;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_correlated_class)
    LinearLayout ll_correlated_class;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;

    @BindView(R.id.ll_not_video)
    LinearLayout ll_not_video;
    @BindView(R.id.ll_progress_bar)
    LinearLayout ll_progress_bar;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.ll_timetable)
    LinearLayout ll_timetable;
    @BindView(R.id.ll_video_loading)
    LinearLayout ll_video_loading;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;

    /**
     * Player view for the current episode. playVideo configures it once per instance, reloadVideo
     * swaps only its path, and onDestroy stops it.
     */
    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.nsv_info)
    StickyScrollView nsv_info;

    /**
     * Both seek bars work in milliseconds. onPrepared sets their max to the duration,
     * progressHandler sets their progress once a second, and onBufferingUpdate sets the secondary
     * progress. Each update is made to both bars so the portrait and landscape controls agree.
     */
    @BindView(R.id.progress_bar)
    AppCompatSeekBar progress_bar;
    @BindView(R.id.progress_bar_land)
    AppCompatSeekBar progress_bar_land;
    @BindView(R.id.rcy_classmate)
    RecyclerView rcy_classmate;
    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;
    @BindView(R.id.rcy_correlated_class)
    RecyclerView rcy_correlated_class;
    @BindView(R.id.rcy_episode)
    RecyclerView rcy_episode;
    @BindView(R.id.rcy_info)
    RecyclerView rcy_info;
    @BindView(R.id.rcy_timetable)
    RecyclerView rcy_timetable;
    @BindView(R.id.rl_episode)
    RelativeLayout rl_episode;
    @BindView(R.id.rl_footer)
    RelativeLayout rl_footer;
    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;

    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.root_control)
    FrameLayout root_control;
    @BindView(R.id.root_control_land)
    FrameLayout root_control_land;
    @BindView(R.id.root_video)
    FrameLayout root_video;
    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_goods_unit)
    TextView tv_goods_unit;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_index_teacher)
    TextView tv_index_teacher;
    @BindView(R.id.tv_info_more)
    TextView tv_info_more;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;
    @BindView(R.id.tv_teacher_info)
    TextView tv_teacher_info;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_time2_land)
    TextView tv_time2_land;
    @BindView(R.id.tv_time_land)
    TextView tv_time_land;
    @BindView(R.id.tv_timetable_count)
    TextView tv_timetable_count;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.tv_vip_title1)
    TextView tv_vip_title1;
    @BindView(R.id.tv_vip_title2)
    TextView tv_vip_title2;
    /**
     * One list backs both activityAdapter and activityPopAdapter. bindCourseDetail clears and
     * refills it, so the inline list and the popup show the same market items.
     */
    List<CourseDetailBean.MarketModuleItem> marketItems = new ArrayList<>();
    CommentsAdapter commentsAdapter;
    CourseDetailBean courseDetail;
    String courseId;
    /**
     * Episode whose URL is loaded in the player. After bindCourseDetail or switchEpisode, its
     * isPlaying flag is the one set among the course's episodes. It stays null when the course has
     * no episodes, and the play clicks and toggleControls then do nothing.
     */
    Courses.CourseEpisode currentEpisode;
    ActivityCollegeAdapter activityAdapter;
    ActivityPopAdapter activityPopAdapter;
    PopRecycleView popRecycleView;
    ImgTextAdapter imgTextAdapter;
    /**
     * Set by onConfigurationChanged. onVideoTouch and toggleControls use it to pick root_control
     * or root_control_land.
     */
    boolean portrait = true;
    boolean forcedLandscape = false;
    //视频比例
    private int aspectRatio = 1;
    List<CommentEntity> comments = new ArrayList<>();
    /**
     * Last position, in milliseconds, that progressHandler read from the player while it was
     * playing.
     */
    private int currentPosition;
    /**
     * Written in onPause and scrolled back to by restoreScrollPosition after each course bind, so
     * returning to the page keeps the reading position even though onResume reloads the course.
     */
    int savedScrollY = 0;
    CourseEpisodeAdapter courseEpisodeAdapter;
    /**
     * Shared by tabLayout and tabLayout2. A tab's Integer tag, not its position, picks the
     * section, so tabs left out for empty sections do not shift the targets of the others.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int y = 0;
            int height = 0;
            // The starting offset is the height of the visible blocks above the first tabbed
            // section: the video area, the header and the episode strip. A block that is not
            // VISIBLE counts as 0.
            if (root_video.getVisibility() == View.VISIBLE) {
                height = root_video.getHeight();
            }
            height = height + (ll_header.getVisibility() == View.VISIBLE ? ll_header.getHeight() : 0);
            height = height + (rl_episode.getVisibility() == View.VISIBLE ? rl_episode.getHeight() : 0);


            int teacherHeight = (ll_teacher.getVisibility() == View.VISIBLE ? ll_teacher.getHeight() : 0);
            int timetableHeight = (ll_timetable.getVisibility() == View.VISIBLE ? ll_timetable.getHeight() : 0);
            int infoHeight = (ll_info.getVisibility() == View.VISIBLE ? ll_info.getHeight() : 0);
            int correlatedClassHeight = (ll_correlated_class.getVisibility() == View.VISIBLE ? ll_correlated_class.getHeight() : 0);
            int classmateHeight = (ll_classmate.getVisibility() == View.VISIBLE ? ll_classmate.getHeight() : 0);
            // Tag n scrolls past the first n−1 sections in the fixed order teacher, timetable,
            // info, recommend, classmate. Example: video 607, header 300, episode strip gone,
            // teacher 200, timetable 400. Tag 1 gives 907, and tag 3 gives 907 + 200 + 400 = 1507.
            switch ((int) tab.getTag()) {
                case 1:
                    y = height;
                    break;
                case 2:
                    y = height + teacherHeight;
                    break;
                case 3:
                    y = height + teacherHeight + timetableHeight;
                    break;
                case 4:
                    y = height + teacherHeight + timetableHeight + infoHeight;
                    break;
                case 5:
                    y = height + teacherHeight + timetableHeight + infoHeight + correlatedClassHeight;
                    break;
                case 6:
                    y = height + teacherHeight + timetableHeight + infoHeight + correlatedClassHeight + classmateHeight;
                    break;
                default:
                    // A tag outside 1 to 6 leaves the scroll position unchanged.
                    return;
            }
            nsv_info.scrollTo(0, y);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Chooses the layout in onCreate. onCreate sets it to 1, so activity_category_detail_copy is
     * used. In landscape a nonzero value also hides ll_not_video and nsv_info.
     */
    int layoutVariant;

    /**
     * Duration in milliseconds, set by onPrepared. It is 0 until the player is prepared, so the
     * remaining-time labels and the buffered progress read from 0 before then.
     */
    private int videoDuration;

    /**
     * Carries only course_id, so onCreate reads a null user_subject_id and detailCourse is called
     * with null for it.
     */
    public static Intent newIntent(Context context, String course_id) {
        return new Intent(context, CategoryDetailActivity.class)
                .putExtra("course_id", course_id);
    }

    /**
     * Read from the launching intent in onCreate and passed to every detailCourse request. It is
     * null unless the activity was started through newIntentWithSubject.
     */
    String userSubjectId;

    public static Intent newIntentWithSubject(Context context, String course_id, String userSubjectId) {
        return new Intent(context, CategoryDetailActivity.class)
                .putExtra("course_id", course_id)
                .putExtra("user_subject_id", userSubjectId);
    }

    /**
     * Used by onRecommendClick to open a recommended course, passing that course's top_float along
     * with its id.
     */
    public static Intent newIntentWithTopFloat(Context context, String course_id, int top_float) {
        return new Intent(context, CategoryDetailActivity.class)
                .putExtra("course_id", course_id)
                .putExtra("top_float", top_float);
    }


    /**
     * Orientation is locked to portrait first; later rotation happens only through
     * setRequestedOrientation in onClick and onBackPressed. setContentView has to come before
     * initViews because initViews reads the bound views. No data is loaded here: the first fetch
     * comes from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        layoutVariant = 1;
        setContentView(layoutVariant == 0 ? R.layout.activity_category_detail : R.layout.activity_category_detail_copy);
        initViews();
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra("course_id");
        userSubjectId = getIntent().getStringExtra("user_subject_id");
        ActivityRecorder.getInstance().record(CategoryDetailActivity.class);
    }

    /**
     * The overlay shown here is hidden by restoreScrollPosition after a successful bind, or by
     * onLoadError on failure.
     */
    private void showLoading() {
        ll_loading.setVisibility(View.VISIBLE);
        loadCourse(false);
    }

    /**
     * isLoad false (first load and event 7) rebuilds both tab bars. isLoad true (event 9) rebinds
     * the content but keeps the existing tabs. Success goes to bindCourseDetail and errors go to
     * onLoadError.
     */
    private void loadCourse(boolean isLoad) {
        new RetryingObservable<>(
                ApiClient.create(CollegeAPIService.class)
                        .detailCourse(courseId, 0, userSubjectId))
                .subscribe(courseDetail -> bindCourseDetail(isLoad, courseDetail),
                        throwable -> onLoadError(throwable));
    }

    /**
     * The first episode becomes currentEpisode and is flagged as playing. videoStarted is set by
     * playVideo and never cleared. So the first bind with an episode URL sets up the player, and
     * later binds only swap the path through reloadVideo. In both cases the video stays paused
     * until a play action.
     */
    private void bindCourseDetail(boolean isLoad, CourseDetailBean courseDetail) throws Exception {
        this.courseDetail = courseDetail;
        if (courseDetail.course.course_episodes != null && !courseDetail.course.course_episodes.isEmpty()) {
            String videoUrl = courseDetail.course.course_episodes.get(0).episode_url;
            currentEpisode = courseDetail.course.course_episodes.get(0);
            courseDetail.course.course_episodes.get(0).isPlaying = true;
            // An empty first-episode URL leaves the player untouched, though the episode strip
            // below is still shown.
            if (!TextUtils.isEmpty(videoUrl)) {
                episodeIndex = -1;
                if (!videoStarted) {
                    playVideo(currentEpisode.episode_url);
                } else {
                    reloadVideo(currentEpisode.episode_url);
                }
            }
        } else {
            rl_episode.setVisibility(View.GONE);
        }

        // Tabs are removed before being added, so a reload does not duplicate them. The comment
        // tab (tag 6) is added for every course; the others are added only when their section has
        // content.
        if (!isLoad) {
            tabLayout.removeAllTabs();
            tabLayout2.removeAllTabs();
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            tabLayout2.addOnTabSelectedListener(tabSelectedListener);
            if (this.courseDetail.course.sponsor_info.isShow()) {
                tabLayout.addTab(tabLayout.newTab().setText(courseDetail.course.sponsor_info.module_name).setTag(1));//讲师
                tabLayout2.addTab(tabLayout2.newTab().setText(courseDetail.course.sponsor_info.module_name).setTag(1));//讲师
            }
            // For category_type 2, tag 2 means the group-course list; otherwise it means the
            // schedule list. A non-empty content_url alone also earns the tag-2 tab.
            if (courseDetail.course.category_type == 2) {
                if (!courseDetail.course.group_courses.isEmpty()) {
                    tabLayout.addTab(tabLayout.newTab().setText("课程内容").setTag(2));
                    tabLayout2.addTab(tabLayout2.newTab().setText("课程内容").setTag(2));
                }
            } else if (!courseDetail.course.schedules.isEmpty() || !TextUtils.isEmpty(courseDetail.course.content_url)) {
                tabLayout.addTab(tabLayout.newTab().setText("课程表").setTag(2));
                tabLayout2.addTab(tabLayout2.newTab().setText("课程表").setTag(2));
            }
            if (!courseDetail.course.img_texts.isEmpty()) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.class_15).setTag(3));//课程介绍
                tabLayout2.addTab(tabLayout2.newTab().setText(R.string.class_15).setTag(3));//课程介绍
            }
            if (!courseDetail.course.recommend_module.course_recommends.isEmpty()) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.college_15).setTag(4));//推荐
                tabLayout2.addTab(tabLayout2.newTab().setText(R.string.college_15).setTag(4));//推荐
            }
            if (courseDetail.course.classmate != null && !courseDetail.course.classmate.isEmpty()) {
                tabLayout.addTab(tabLayout.newTab().setText("同时在学").setTag(5));
                tabLayout2.addTab(tabLayout2.newTab().setText("同时在学").setTag(5));
            }
            tabLayout.addTab(tabLayout.newTab().setText(R.string.comment).setTag(6));//评论
            tabLayout2.addTab(tabLayout2.newTab().setText(R.string.comment).setTag(6));//评论
        }

        tv_title.setText(courseDetail.course.course_title);
        tv_goods_unit.setText(courseDetail.course.product_unit);

        tv_old_price.setText(courseDetail.course.original_price_text);
        tv_old_price.getPaint().setStrikeThruText(true);
        tv_hot.setText(courseDetail.course.hot_text);
        tv_sale.setText(courseDetail.course.sell_num_text);


        ll_vip.setVisibility(courseDetail.course.isVip() ? View.VISIBLE : View.GONE);
        // The VIP price goes into tv_price only when the course has one and the user is VIP. In
        // that case the normal price appears in tv_price2 next to the VIP badge, and tv_vip_price
        // is hidden. Example: VIP course, non-VIP user. tv_price shows course_price_text,
        // tv_price2 and iv_vip_tag are gone, and tv_vip_price shows the VIP price inside ll_vip.
        tv_price.setText(courseDetail.course.isVip() && courseDetail.course.userIsVip() ? courseDetail.course.vip_price_text : courseDetail.course.course_price_text);
        tv_price2.setText(courseDetail.course.course_price_text);
        tv_price2.setVisibility(courseDetail.course.isVip() && courseDetail.course.userIsVip() ? View.VISIBLE : View.GONE);
        iv_vip_tag.setVisibility(courseDetail.course.isVip() && courseDetail.course.userIsVip() ? View.VISIBLE : View.GONE);
        tv_vip_title1.setText(courseDetail.course.vip_desc_text);
        tv_vip_title2.setText(courseDetail.course.vip_guide_text);
        tv_vip_price.setText(courseDetail.course.vip_price_text);
        tv_vip_price.setVisibility(courseDetail.course.isVip() && courseDetail.course.userIsVip() ? View.GONE : View.VISIBLE);


        tv_address.setVisibility(TextUtils.isEmpty(courseDetail.course.address) ? View.GONE : View.VISIBLE);
        tv_address.setText(courseDetail.course.address);
        tv_date.setVisibility(TextUtils.isEmpty(courseDetail.course.time_text) ? View.GONE : View.VISIBLE);
        tv_date.setText(courseDetail.course.time_text);


        // Counts schedules whatever the category. For category_type 2 with group courses, the
        // label is hidden further down.
        tv_timetable_count.setText("/" + this.courseDetail.course.schedules.size() + "节课");


        tv_info_more.setVisibility(TextUtils.isEmpty(courseDetail.course.content_url) ? View.GONE : View.VISIBLE);


        // An empty tag array hides the row; otherwise EmptyViewUtils fills ll_tags with the texts.
        if (courseDetail.course.tag_texts.length != 0) {
            EmptyViewUtils.showTags(mContext, ll_tags, courseDetail.course.tag_texts, R.mipmap.btn_check7);
        } else {
            ll_tags.setVisibility(View.GONE);
        }

        // The cover loads only while ivBg has no drawable. So a rebind after playback has hidden
        // it (startPlayback sets it INVISIBLE) does not bring it back.
        if (ivBg.getDrawable() == null) {
            ivBg.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, courseDetail.course.course_img).into(ivBg);
        }

        // Both adapters are rebuilt on each bind. Only the inline one is attached to rv_activity;
        // the pop adapter is handed to the popup on the first item click.
        if (courseDetail.market_module != null && courseDetail.market_module.module_items != null && !courseDetail.market_module.module_items.isEmpty()) {
            ll_activity.setVisibility(View.VISIBLE);
            marketItems.clear();
            marketItems.addAll(courseDetail.market_module.module_items);
            activityAdapter = new ActivityCollegeAdapter(marketItems);
            activityPopAdapter = new ActivityPopAdapter(marketItems);
            activityAdapter.bindToRecyclerView(rv_activity);
            activityAdapter.setOnItemClickListener((adapter1, view, position) -> onActivityItemClick(courseDetail, adapter1, view, position));
        } else {
            ll_activity.setVisibility(View.GONE);
        }


        // A fresh episode adapter is built on each bind over the course's own episode list, so the
        // isPlaying flags set above and in switchEpisode show in the strip.
        if (courseDetail.course.course_episodes != null && courseDetail.course.course_episodes.size() > 0) {
            rl_episode.setVisibility(View.VISIBLE);
            ll_progress_bar.setVisibility(View.VISIBLE);
            courseEpisodeAdapter = new CourseEpisodeAdapter(courseDetail.course.course_episodes);
            courseEpisodeAdapter.bindToRecyclerView(rcy_episode);
            courseEpisodeAdapter.notifyDataSetChanged();
            courseEpisodeAdapter.setOnItemClickListener((adapter1, view, position) -> onEpisodeClick(adapter1, view, position));
        } else {
            rl_episode.setVisibility(View.GONE);
            ll_progress_bar.setVisibility(View.GONE);
        }
        // Shows the sponsor details. When they are hidden, the whole ll_teacher block goes, which
        // also makes its height 0 for the tab offsets.
        if (this.courseDetail.course.sponsor_info.isShow()) {
            rl_teacher.setVisibility(courseDetail.course.sponsor_info.isShow() ? View.VISIBLE : View.GONE);
            tv_index_teacher.setText(courseDetail.course.sponsor_info.module_name);
            ImageLoader.load(mContext, courseDetail.course.sponsor_info.sponsor_avatar).transform(new CircleTransform()).into(iv_avatar);
            tv_teacher_name.setText(courseDetail.course.sponsor_info.sponsor_name);
            tv_teacher_info.setText(courseDetail.course.sponsor_info.sponsor_desc);
        } else {
            ll_teacher.setVisibility(View.GONE);
        }


        //课程表
        if (courseDetail.course.category_type == 2) {
            // Group courses replace the schedule list in rcy_timetable, and the section title is
            // changed to match. The schedule count is hidden because it does not apply.
            if (!courseDetail.course.group_courses.isEmpty()) {
                GroupCourseAdapter groupCourseAdapter = new GroupCourseAdapter(courseDetail.course.group_courses);
                groupCourseAdapter.setOnItemClickListener((adapter1, view, position) -> onGroupCourseClick(courseDetail, adapter1, view, position));
                groupCourseAdapter.bindToRecyclerView(rcy_timetable);
                groupCourseAdapter.notifyDataSetChanged();
                tv_timetable_count.setVisibility(View.GONE);
                tv_schedule.setText("课程内容");
            }
        } else {
            // An empty schedule list hides the whole timetable block.
            if (!courseDetail.course.schedules.isEmpty()) {
                ClassScheduleAdapter adapter = new ClassScheduleAdapter(courseDetail.course.schedules);
                adapter.setOnItemClickListener((adapter1, view, position) -> onScheduleClick(courseDetail, adapter1, view, position));
                adapter.bindToRecyclerView(rcy_timetable);
                adapter.notifyDataSetChanged();
            } else {
                ll_timetable.setVisibility(View.GONE);
            }
        }

        //课程介绍
        if (courseDetail.course.img_texts != null && !courseDetail.course.img_texts.isEmpty()) {
            // Image-and-text items fill rcy_info. With none, the block stays only when content_url
            // is set, leaving just the tv_info_more link that opens it.
            imgTextAdapter = new ImgTextAdapter(courseDetail.course.img_texts);
            imgTextAdapter.bindToRecyclerView(rcy_info);
            imgTextAdapter.notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(courseDetail.course.content_url)) {
                ll_info.setVisibility(View.GONE);
            }
        }

        //精彩推荐
        if (courseDetail.course.recommend_module.course_recommends != null && courseDetail.course.recommend_module.course_recommends.size() > 0) {
            // This local courseEpisodeAdapter, and the one in the classmate branch, shadow the
            // field. The field therefore keeps the episode adapter that switchEpisode notifies.
            VideoRecommendAdapter courseEpisodeAdapter = new VideoRecommendAdapter(R.layout.item_wonderful_passage, courseDetail.course.recommend_module.course_recommends);
            courseEpisodeAdapter.bindToRecyclerView(rcy_correlated_class);
            courseEpisodeAdapter.notifyDataSetChanged();
            courseEpisodeAdapter.setOnItemClickListener((adapter2, view, position) -> onRecommendClick(courseEpisodeAdapter, courseDetail, adapter2, view, position));
        } else {
            ll_correlated_class.setVisibility(View.GONE);
        }
        // Classmates are shown in a horizontal strip; a null or empty list hides the block and
        // drops its height from the tab offsets.
        if (courseDetail.course.classmate != null && !courseDetail.course.classmate.isEmpty()) {
            ll_classmate.setVisibility(View.VISIBLE);
            ClassmateAdapter courseEpisodeAdapter = new ClassmateAdapter(courseDetail.course.classmate);
            courseEpisodeAdapter.bindToRecyclerView(rcy_classmate);
            courseEpisodeAdapter.notifyDataSetChanged();
        } else {
            ll_classmate.setVisibility(View.GONE);
        }

        // Runs on every bind, so each course reload also reloads the comments and refreshes the
        // logged-in prompt.
        updateUserInfo();
        btn_footer.setText(courseDetail.course.opt_btn_text);
        // opt_btn_status 0 disables the footer button. onClick handles 1, 2 and 3 and ignores any
        // other value.
        btn_footer.setEnabled(courseDetail.course.opt_btn_status == 0 ? false : true);
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, courseDetail.course.is_like == 1 ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
        tv_chat.setVisibility(TextUtils.isEmpty(this.courseDetail.course.servicer_mobile) ? View.GONE : View.VISIBLE);
        DensityUtils.setBgColor(courseDetail.course.opt_btn_bg_color, btn_footer);


        // The 200 ms delay gives the newly bound lists a layout pass before the scroll to
        // savedScrollY. The loading overlay stays up until then.
        nsv_info.postDelayed(() -> restoreScrollPosition(), 200);
    }

    /**
     * The popup is built once, with the module title and pop adapter current at that moment, then
     * reused for later clicks. The clicked position is not used.
     */
    private void onActivityItemClick(CourseDetailBean courseDetail, BaseQuickAdapter adapter, View view, int position) {
        if (popRecycleView == null) {
            popRecycleView = new PopRecycleView(this, courseDetail.market_module.module_text);
            popRecycleView.setAdapter(activityPopAdapter);
        }
        popRecycleView.showBottom();
    }

    private void onEpisodeClick(BaseQuickAdapter adapter, View view, int position) {
        switchEpisode(position);
    }

    /**
     * Opens another instance of this activity for the chosen group course. An item with course_id
     * 0 is ignored.
     */
    private void onGroupCourseClick(CourseDetailBean courseDetail, BaseQuickAdapter adapter, View view, int position) {
        if (courseDetail.course.group_courses.get(position).course_id != 0) {
            startActivity(CategoryDetailActivity.newIntent(mContext, courseDetail.course.group_courses.get(position).course_id + ""));
        }
    }

    /**
     * A nonzero schedule_id pauses a playing video first. The part screen is opened for any
     * schedule, with the id passed as a string.
     */
    private void onScheduleClick(CourseDetailBean courseDetail, BaseQuickAdapter adapter, View view, int position) {
        if (courseDetail.course.schedules.get(position).schedule_id != 0) {
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                }
            }
        }
        startActivity(PartDetailActivity.newIntent(mContext, courseDetail.course.schedules.get(position).schedule_id + ""));
    }

    /**
     * Opens another instance of this activity for the recommended course at that position.
     */
    private void onRecommendClick(VideoRecommendAdapter courseEpisodeAdapter, CourseDetailBean courseDetail, BaseQuickAdapter adapter2, View view, int position) {
        courseEpisodeAdapter.notifyDataSetChanged();
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, courseDetail.course.recommend_module.course_recommends.get(position).course_id + "", courseDetail.course.recommend_module.course_recommends.get(position).top_float));
    }

    /**
     * Last step of a successful load: scroll back, then drop the overlay.
     */
    private void restoreScrollPosition() {
        nsv_info.scrollTo(0, savedScrollY);
        ll_loading.setVisibility(View.GONE);
    }

    /**
     * The overlay is hidden before RetryingObservable.handleError deals with the error, so a
     * failed load leaves the page without the loading screen.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        ll_loading.setVisibility(View.GONE);
        RetryingObservable.handleError(throwable);
    }

    /**
     * No token shows the logged-out prompt and hides the small avatar. App.user's avatar, when
     * set, is loaded into iv_avatar1.
     */
    private void updateUserInfo() {

        if (TextUtils.isEmpty(App.token)) {
            tv_msg.setText(getString(R.string.class_01));
            iv_avatar1.setVisibility(View.GONE);
        } else {
            iv_avatar1.setVisibility(View.VISIBLE);
            tv_msg.setText(getString(R.string.class_02));
            if (App.user != null) {
                ImageLoader.load(mContext, App.user.getAvatar()).transform(new CircleTransform()).into(iv_avatar1);
            }
        }
        if (App.user != null) {
            ImageLoader.load(mContext, App.user.getAvatar()).transform(new CircleTransform()).into(iv_avatar1);
        }
        // The comment adapter and its list are created once and reused across rebinds. Reply taps
        // arrive through onReplyClick, with the tapped CommentEntity as the view's tag.
        if (commentsAdapter == null) {
            rcy_comment.setLayoutManager(new LinearLayoutManager(mContext));
            rcy_comment.setNestedScrollingEnabled(false);
            CommentsApiArgs args = new CommentsApiArgs();
            commentsAdapter = new CommentsAdapter(comments, args, v -> onReplyClick(v));
            commentsAdapter.bindToRecyclerView(rcy_comment);
        }

        // Set again on each call; the new listener replaces the previous one.
        et_comment.setOnEditorActionListener((v, actionId, event) -> onCommentEditorAction(v, actionId, event));
        loadComments();
    }

    private void onReplyClick(View v) {
        startReply((CommentEntity) v.getTag());
    }

    /**
     * The IME send action goes through the same path as the send button, then the keyboard is
     * hidden. Returning true for every action consumes it, so the editor's default handling does
     * not run.
     */
    private boolean onCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            tv_send_comment.performClick();
            DensityUtils.hideKeyboard(mContext);
        }
        return true;
    }

    /**
     * Requests the page held in page. onCommentsLoaded replaces the list when that is 1 and
     * appends otherwise.
     */
    public void loadComments() {
        new RetryingObservable<>(
                ApiClient.create(CommonAPIService.class)
                        .getHomeComments(page, courseId, 1001, 0))
                .subscribe(commentList -> onCommentsLoaded(commentList),
                        throwable -> onCommentsError(throwable));
    }

    /**
     * loadMoreComplete runs first so the adapter leaves its loading state, and an empty page marks
     * the end. The count label and the visibility of the more link come from the response, not
     * from the list size. Example: comment_count 12 gives "/ 12" followed by the unit string.
     */
    private void onCommentsLoaded(CommentList commentList) throws Exception {
        commentsAdapter.loadMoreComplete();
        if (commentList.comments.size() == 0) {
            commentsAdapter.loadMoreEnd();
        }
        if (page == 1) {
            comments.clear();
        }
        comments.addAll(commentList.comments);
        commentsAdapter.notifyDataSetChanged();
        tv_comment_count.setText("/ " + commentList.comment_count + getString(R.string.unit_comment2));
        tv_comment_more.setVisibility(commentList.comment_have_more == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends the load-more state even on failure, so the adapter can request again.
     */
    private void onCommentsError(Throwable throwable) throws Exception {
        commentsAdapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    /**
     * 标识当前视频是否播放过
     */
    boolean videoStarted = false;

    //播放视频
    private void playVideo(String url) {

        // Runs only on the first bind with an episode URL, because videoStarted is set here and
        // never reset; later binds go to reloadVideo instead. The player gets its listeners and
        // URL but is paused right away, so playback starts only through startPlayback.
        videoStarted = true;
        AVOptions options = new AVOptions();
        // Both timeouts are 10 seconds, given in milliseconds.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 1);
        // start-on-prepared 0 keeps the player from starting by itself when preparation finishes.
        options.setInteger("start-on-prepared", 0);

        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(aspectRatio);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnBufferingUpdateListener(bufferingListener);
        mVideoView.setOnSeekCompleteListener(seekCompleteListener);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setVideoPath(url);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.pause();
        // Starts the once-a-second progress loop. Because playVideo runs once per instance, a
        // single loop runs until onDestroy removes its messages.
        progressHandler.sendEmptyMessage(0);
    }

    /**
     * Sets the views up once, before any data arrives. It sizes the video area, starts the loading
     * animation, and installs the touch and seek listeners. It also gives the lists their layout
     * managers and decorations and wires the sticky-tab callbacks.
     */
    private void initViews() {
        // The video area starts at 16:9 of the screen width, as the first switch back to portrait
        // sets it again.
        root_video.getLayoutParams().height = EmptyViewUtils.getVideoHeight(mContext);
        // tabLayout2 starts visible. onConfigurationChanged hides both tab bars in landscape and
        // shows them again in portrait.
        tabLayout2.setVisibility(View.VISIBLE);
        //播放加载动画
        AnimationDrawable loadingAnim = (AnimationDrawable) anim_loading.getDrawable();
        // The cast needs anim_loading's drawable to be an AnimationDrawable; anything else throws
        // ClassCastException here.
        loadingAnim.start();
        //触摸监听
        mVideoView.setOnTouchListener((v, event) -> onVideoTouch(v, event));
        // These listeners only refresh lastTouchTime and return false. Taps still reach the
        // controls and the seek bar while the hide timer is postponed.
        root_control.setOnTouchListener((v, event) -> onControlTouch(v, event));
        progress_bar.setOnTouchListener((v, event) -> onProgressTouch(v, event));
        ll_progress_bar.setOnTouchListener((v, event) -> onLoadingTouch(v, event));
        //进度条的监听
        progress_bar.setOnSeekBarChangeListener(seekBarListener);
        // One listener serves both bars, so dragging either one updates all four time labels.
        progress_bar_land.setOnSeekBarChangeListener(seekBarListener);
        //初始化横向的选集布局
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        // Episodes, recommendations and classmates scroll horizontally. The vertical lists have
        // nested scrolling off, so nsv_info scrolls them with the page.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_episode.setLayoutManager(lm);
        rcy_episode.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13), true, R.color.white));
        rcy_episode.setNestedScrollingEnabled(false);
        rcy_correlated_class.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcy_correlated_class.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13), true, R.color.white));
        rcy_correlated_class.setNestedScrollingEnabled(false);

        rcy_timetable.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_timetable.addItemDecoration(new SheetItemDecoration(mContext,
                getResources().getDimensionPixelSize(R.dimen.content_padding), 0));
        rcy_timetable.setNestedScrollingEnabled(false);
        rcy_comment.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_comment.setNestedScrollingEnabled(false);
        rcy_info.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_info.setNestedScrollingEnabled(false);
        rv_activity.setLayoutManager(new LinearLayoutManager(mContext));

        rcy_classmate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcy_classmate.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 13), true, R.color.white));
        rcy_classmate.setNestedScrollingEnabled(false);

        StickyScrollViewCallbacks callbacks = new StickyScrollViewCallbacks(tabLayout2, tabLayout, nsv_info);
        nsv_info.addCallbacks(callbacks);
        StickyScrollViewGlobalLayoutListener globalLayoutListener = new StickyScrollViewGlobalLayoutListener(callbacks);
        nsv_info.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * While the control bar of the current orientation is gone, a touch shows it. It also
     * restarts the 3 s hide timer. Returning false lets the event continue.
     */
    private boolean onVideoTouch(View v, MotionEvent event) {
        System.out.println("mVideoView touch");
        if ((portrait ? root_control : root_control_land).getVisibility() == View.GONE)
            toggleControls();
        lastTouchTime = System.currentTimeMillis();
        scheduleHideControls();
        return false;
    }


    /**
     * Like the two handlers below, this only moves lastTouchTime forward, which makes hideControls
     * postpone hiding while the user works the controls.
     */
    private boolean onControlTouch(View v, MotionEvent event) {
        System.out.println("root_control touch");
        lastTouchTime = System.currentTimeMillis();
        return false;
    }

    private boolean onProgressTouch(View v, MotionEvent event) {
        System.out.println("progress_bar touch");
        lastTouchTime = System.currentTimeMillis();
        return false;
    }

    private boolean onLoadingTouch(View v, MotionEvent event) {
        System.out.println("ll_progress_bar touch");
        lastTouchTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Built as a field of the activity on the main thread, so it uses the main looper and can
     * touch views. Each message reschedules itself 1000 ms later whether or not the video plays;
     * the bars move only while it plays.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    currentPosition = (int) mVideoView.getCurrentPosition();
                    System.out.println("mCurrentPosition" + currentPosition);
                    progress_bar.setProgress(currentPosition);
                    progress_bar_land.setProgress(currentPosition);
                }
            }
            progressHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * The duration in milliseconds becomes the max of both bars, so progress values are positions
     * in milliseconds.
     */
    PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {
            videoDuration = (int) plMediaPlayer.getDuration();
            progress_bar.setMax(videoDuration);
            progress_bar_land.setMax(videoDuration);
        }
    };

    PLMediaPlayer.OnBufferingUpdateListener bufferingListener = (plMediaPlayer, updatePercent) -> onBufferingUpdate(plMediaPlayer, updatePercent);
    PLMediaPlayer.OnCompletionListener completionListener = plMediaPlayer -> onPlayCompletion(plMediaPlayer);
    PLMediaPlayer.OnSeekCompleteListener seekCompleteListener = plMediaPlayer -> onSeekComplete(plMediaPlayer);
    /**
     * onProgressChanged also fires for the setProgress calls from progressHandler, so the labels
     * follow playback as well as drags.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Example: position 65000 of 200000 ms shows "01:05" elapsed and "02:15" remaining.
            tv_time.setText(formatTime(i));
            tv_time2.setText(formatTime(videoDuration - i));
            tv_time_land.setText(formatTime(i));
            tv_time2_land.setText(formatTime(videoDuration - i));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses while the user drags. Setting lastTouchTime to Long.MAX_VALUE makes current −
            // lastTouchTime negative, so hideControls keeps rescheduling and the controls stay up
            // during the drag.
            mVideoView.pause();
            lastTouchTime = Long.MAX_VALUE;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // After the seek, onSeekComplete calls startPlayback. Releasing the thumb therefore
            // resumes playback even if the video was paused before.
            mVideoView.seekTo(seekBar.getProgress());
            lastTouchTime = System.currentTimeMillis();
        }
    };


    /**
     * The first buffering update hides the loading indicator that switchEpisode shows.
     */
    private void onBufferingUpdate(PLMediaPlayer player, int updatePercent) {
        if (ll_video_loading.getVisibility() == View.VISIBLE)
            ll_video_loading.setVisibility(View.GONE);

        // Converts a percentage into milliseconds of duration: 40% of a 200000 ms video marks
        // 80000 as buffered.
        progress_bar.setSecondaryProgress((int) ((updatePercent * videoDuration * 1f) / 100));
        progress_bar_land.setSecondaryProgress((int) ((updatePercent * videoDuration * 1f) / 100));
    }

    /**
     * Resets the play buttons and pins both bars at the end position.
     */
    private void onPlayCompletion(PLMediaPlayer plMediaPlayer) {
        btn_play.setSelected(false);
        tv_play.setSelected(false);
        btn_play_land.setSelected(false);

        progress_bar.setProgress(videoDuration);
        progress_bar_land.setProgress(videoDuration);
    }

    private void onSeekComplete(PLMediaPlayer plMediaPlayer) {
        startPlayback();
    }

    /**
     * Marks the playing state on every play button and hides the cover image, the tv_play prompt
     * and btn_living. It also tags btn_play with 1, which pausePlayback clears.
     */
    private void startPlayback() {
        AudioFocusManager.getInstance().release();
        mVideoView.start();
        btn_play.setSelected(true);
        tv_play.setSelected(true);
        btn_play_land.setSelected(true);
        ivBg.setVisibility(View.INVISIBLE);
        tv_play.setVisibility(View.GONE);
        btn_living.setVisibility(View.GONE);
        tv_play.setText("");
        btn_play.setTag(1);
    }


    //播放集
    private void switchEpisode(int position) {
        // A position past the episode list, or a missing course or list, is ignored.
        if (courseDetail.course == null
                || courseDetail.course.course_episodes == null
                || courseDetail.course.course_episodes.size() <= position)
            return;

        ll_video_loading.setVisibility(View.VISIBLE);

        // currentEpisode is non-null here. bindCourseDetail sets it whenever the course has
        // episodes, which is also when this strip and its click listener are bound. Only the newly
        // chosen episode keeps isPlaying set.
        currentEpisode.isPlaying = false;
        currentEpisode = courseDetail.course.course_episodes.get(position);
        currentEpisode.isPlaying = true;
        courseEpisodeAdapter.notifyDataSetChanged();
        this.episodeIndex = position;
        playEpisodeDelayed();
    }

    /**
     * reloadVideo pauses the player and loads the new URL. 300 ms later, the synthetic btn_play
     * click finds a stopped player and calls startPlayback.
     */
    private void playEpisodeDelayed() {
        reloadVideo(currentEpisode.episode_url);
        btn_play.postDelayed(() -> clickPlayButton(), 300);

    }
    /**
     * -1 after a course bind, and the chosen position after switchEpisode.
     */
    int episodeIndex;


    private void clickPlayButton() {
        btn_play.performClick();
    }

    /**
     * In portrait the bar is shown only once an episode exists; in landscape it simply flips.
     */
    private void toggleControls() {
        if (portrait) {
            boolean visible = root_control.getVisibility() == View.VISIBLE;
            if (visible) {
                root_control.setVisibility(View.GONE);
            } else {
                if (currentEpisode != null) {
                    root_control.setVisibility(View.VISIBLE);
                }
            }
        } else {
            root_control_land.setVisibility(root_control_land.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each call posts a new check 3000 ms ahead. Several checks may be pending at once, and each
     * repeats the same test.
     */
    private void scheduleHideControls() {
        mVideoView.postDelayed(() -> hideControls(), 3000);
    }

    private void hideControls() {
        long current = System.currentTimeMillis();
        // Hides only after 3 s without touches. Example: a touch at 1000 ms and a check at 3000 ms
        // give 2000 < 3000. Another check then runs at 6000 ms and hides both bars.
        if (current - lastTouchTime < 3000) {
            scheduleHideControls();
            return;
        }
        root_control.setVisibility(View.GONE);
        root_control_land.setVisibility(View.GONE);
    }

    /**
     * Time in milliseconds of the latest touch on the video or its controls, or Long.MAX_VALUE
     * while a seek bar is being dragged.
     */
    private long lastTouchTime;


    /**
     * Swaps the source without starting it and zeroes both bars; the caller starts playback.
     */
    private void reloadVideo(String url) {
        pausePlayback();
        mVideoView.setVideoPath(url);

        progress_bar.setProgress(0);
        progress_bar_land.setProgress(0);
        progress_bar.setSecondaryProgress(0);
        progress_bar_land.setSecondaryProgress(0);
    }


    /**
     * Clears the playing state on all three play controls. The null tag undoes the 1 set by
     * startPlayback.
     */
    private void pausePlayback() {
        mVideoView.pause();
        btn_play.setSelected(false);
        tv_play.setSelected(false);
        btn_play_land.setSelected(false);
        btn_play.setTag(null);
    }

    /**
     * Converts milliseconds to mm:ss in whole seconds, without wrapping minutes into hours.
     * Example: 3725000 ms is 3725 s, which gives "62:05".
     */
    String formatTime(int ms) {
        int s = (int) (ms / 1000);
        int min = s / 60;
        int ss = s % 60;

        return String.format("%02d:%02d", min, ss);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the video area fills the window and the landscape controls are shown. The
        // footer, the tab bars and, for a nonzero layoutVariant, the page content are hidden, and
        // the window goes fullscreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            root_control.setVisibility(View.GONE);
            root_control_land.setVisibility(View.VISIBLE);
            rl_footer.setVisibility(View.GONE);
            if (layoutVariant != 0) {
                ll_not_video.setVisibility(View.GONE);
                nsv_info.setVisibility(View.GONE);
            }
            tabLayout.setVisibility(View.GONE);
            tabLayout2.setVisibility(View.GONE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams params = root_video.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            root_video.setLayoutParams(params);

            portrait = false;
            mVideoView.setDisplayAspectRatio(aspectRatio);
        } else {
            portrait = true;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Back in portrait, the video height returns to 9/16 of the width: 1080 px wide gives
            // 607 px. The views hidden in landscape are shown again.
            root_video.getLayoutParams().height = (int) (screenWidth * 0.5625f);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            root_control.setVisibility(View.VISIBLE);
            root_control_land.setVisibility(View.GONE);
            mVideoView.setDisplayAspectRatio(aspectRatio);
            rl_footer.setVisibility(View.VISIBLE);
            ll_not_video.setVisibility(View.VISIBLE);
            nsv_info.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Any resume without active playback refetches the course, rebuilds the tabs and shows the
        // loading overlay. Resuming while playing leaves the page as it is.
        if (!mVideoView.isPlaying()) {
            showLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Kept for restoreScrollPosition after the reload that onResume will trigger.
        savedScrollY = nsv_info.getScrollY();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves landscape, then closes the comment box, and only then leaves the
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (rl_footer_comment.getVisibility() == View.VISIBLE) {
            rl_footer_comment.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        // Playback stops and the progress loop's pending messages are removed before
        // unregistering, so no further tick reaches the views after destroy.
        progressHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * True only between a RefreshEvent 53 that paused a playing video and the next 52.
     */
    boolean pausedByEvent = false;

    @OnClick({R.id.btn_footer, R.id.btn_full, R.id.btn_play, R.id.btn_play_land, R.id.ibtn_back, R.id.iv_load_back, R.id.ll_teacher, R.id.ll_vip, 2131297419, R.id.tv_chat, R.id.tv_collect, R.id.tv_comment_more, R.id.tv_info_more, R.id.tv_msg, R.id.tv_play, R.id.tv_send_comment, R.id.tv_share, R.id.btn_small})
    public void onClick(View view) {
        // When doubleClick() returns true the click is dropped.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_full:
            case R.id.btn_small:
                // Only the requested orientation changes here; onConfigurationChanged applies the
                // layout. lastTouchTime is refreshed so the controls do not hide at once.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    forcedLandscape = true;
                }
                lastTouchTime = System.currentTimeMillis();
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.iv_load_back:
                finish();
                break;
            case R.id.btn_play:
            case R.id.btn_play_land:
                // btn_play and btn_play_land toggle without login, while tv_play below asks for
                // login first. Both do nothing without an episode.
                if (currentEpisode == null) return;
                if (mVideoView.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                lastTouchTime = System.currentTimeMillis();
                break;
            case R.id.tv_play:
                // When checkLogin() returns true the click stops here.
                if (checkLogin()) return;
                if (currentEpisode == null) return;
                if (mVideoView.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                lastTouchTime = System.currentTimeMillis();
                break;
            case R.id.btn_footer:
                if (checkLogin()) return;
                // Status 1 buys the course. A whole course (whole_part 1) goes through
                // previewOrder to onPreviewLoaded; otherwise a schedule picker opens when
                // schedule_items is non-empty. Status 2 opens the live screen and status 3 opens
                // login.
                switch (courseDetail.course.opt_btn_status) {
                    case 1:
                        if (courseDetail.course.whole_part == 1) {
                            PriviewOrderParam param = new PriviewOrderParam();
                            param.pay_order = courseDetail.pay_order;
                            new RetryingObservable<>(
                                    ApiClient.create(CommonAPIService.class)
                                            .previewOrder(courseDetail.pay_order))
                                    .subscribe(bean -> {
                                        onPreviewLoaded(bean);
                                    });
                        } else if (!courseDetail.course.schedule_items.isEmpty()) {
                            new PopSchedulePick2(this, courseDetail).showFullScreen();
                        }
                        break;
                    case 2:
                        startActivity(LivingActivity.createIntent(this, courseDetail.course.course_img, courseDetail.course.course_id + "", 1001, courseDetail.course.course_title));
                        break;
                    case 3:
                        startActivity(new Intent(mContext, LoginActivity.class));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_teacher:
                // Copies the sponsor's id_no to the clipboard through DensityUtils.
                if (courseDetail != null)
                    DensityUtils.copyText(mContext, courseDetail.course.sponsor_info.id_no);
                break;
            case R.id.ll_vip:
                startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.tv_chat:

                // A fresh and an earlier grant both open ACTION_DIAL, which only fills in the dialer and
                // needs no call permission. A denial opens it as well.
                PermissionUtils.requestPermissions(mContext, getResources().getString(R.string.request_phone), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courseDetail.course.servicer_mobile)));
                    }

                    @Override
                    public void onAlreadyGranted() {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courseDetail.course.servicer_mobile)));
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courseDetail.course.servicer_mobile)));
                    }
                }, Manifest.permission.CALL_PHONE);
                break;
            case R.id.tv_collect:
                // courseId has to be a numeric string here, or Integer.parseInt throws
                // NumberFormatException.
                new RetryingObservable<>(
                        ApiClient.create(CommonAPIService.class)
                                .click(1001, Integer.parseInt(courseId)))
                        .subscribe(lickBean -> {
                            onLikeResult(lickBean);
                        });
                break;
            case R.id.tv_comment_more:
                // Opens the full comment list for this course.
                startActivity(CommentListActivity.newIntent(mContext, courseId + "", 1001, 1));
                break;
            case R.id.tv_info_more:
                startActivity(WebActivity.createIntent(mContext, courseDetail.course.content_url, getString(R.string.class_15)));
                break;
            case R.id.tv_msg:
                if (checkLogin()) return;
                // A null tag marks a top-level comment, so tv_send_comment sends parent id "0".
                // startReply sets a CommentEntity tag instead.
                rl_footer_comment.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                et_comment.setTag(null);
                et_comment.setHint(getString(R.string.hint_input_text));
                DensityUtils.showKeyboard(mContext);
                break;
            case R.id.tv_send_comment:
                // When checkEmpty returns true, the send stops here.
                if (DensityUtils.checkEmpty(et_comment, getString(R.string.comment))) {
                    return;
                }
                String content = et_comment.getText().toString().trim();
                DensityUtils.hideKeyboard(mContext);
                // The tag decides the parent: null gives "0", and a reply target gives its id.
                CommentEntity tag = (CommentEntity) et_comment.getTag();
                String parentId = tag == null ? "0" : tag.id + "";
                new RetryingObservable<>(
                        ApiClient.create(CommonApi.class)
                                .addComment(courseId + "", "0", 1001, 1, parentId, content, "0")).subscribe(comment -> {
                    onCommentPosted(comment);
                });
                // The box is cleared and hidden right after the request is made, without waiting
                // for its result.
                et_comment.setText("");
                rl_footer_comment.setVisibility(View.GONE);
                break;
            case R.id.tv_share:
                ShareUtils.share(mContext, getWindow().getDecorView(), courseDetail.share_info);
                break;
        }
    }

    /**
     * Reloads the current comment page to show the new comment, then drops any reply target.
     */
    private void onCommentPosted(CommentEntity commentEntity) throws Exception {
        showToast(getString(R.string.success_release));
        loadComments();
        et_comment.setTag(null);
    }

    /**
     * The icon follows the server's answer, not the previous state. RefreshEvent 17 is posted
     * afterwards.
     */
    private void onLikeResult(LickBean lickBean) throws Exception {
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, lickBean.isLike() ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
        EventBus.getDefault().post(new RefreshEvent(17, true));
    }

    /**
     * had_pay 1 shows the message and posts RefreshEvent 7, which this activity also receives and
     * answers by reloading the course with its tabs rebuilt. Otherwise the order confirmation
     * opens with the same pay_order.
     */
    private void onPreviewLoaded(PreviewOrderBean previewOrderBean) throws Exception {
        if (previewOrderBean.order.had_pay == 1) {
            Toast.makeText(mContext, previewOrderBean.order.had_pay_msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new RefreshEvent(7, true));
        } else {
            startActivity(ConfirmOrderActivity.buildIntentWithPayOrder(mContext, courseDetail.pay_order));
        }
    }

    /**
     * Event 7 reloads the course and tabs, and event 9 reloads the course but keeps the tabs.
     * Event 4 reloads the comments, and event 53 pauses a playing video. Event 52 resumes it only
     * when 53 paused it.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 7:
                loadCourse(false);
                break;
            case 4:
                loadComments();
                break;
            case 9:
                loadCourse(true);
                break;
            case 53:
                if (mVideoView != null && mVideoView.isPlaying()) {
                    mVideoView.pause();
                    pausedByEvent = true;
                }
                break;
            case 52:
                // The flag keeps event 52 from starting a video the user paused.
                if (pausedByEvent) {
                    pausedByEvent = false;
                    mVideoView.start();
                }
                break;
        }
    }

    /**
     * Opens the comment box as a reply. The CommentEntity stored as the editor's tag becomes the
     * parent for tv_send_comment, and the hint names its author.
     */
    private void startReply(CommentEntity tag) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        et_comment.setTag(tag);
        et_comment.setHint(getString(R.string.reply) + tag.username + "：");
        DensityUtils.showKeyboard(CategoryDetailActivity.this);
    }

    /**
     * Classmate row: the user name and a circular avatar for each User.
     */
    class ClassmateAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
        public ClassmateAdapter(List<User> data) {
            super(R.layout.item_course_classmate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, User item) {
            bindClassmate(helper, item);
        }

        protected void bindClassmate(BaseViewHolder helper, User item) {
            helper.setText(R.id.tv_user_name, item.user_name);
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
        }
    }

    /**
     * Group-course row: the title and the course image with 3 dp rounded corners.
     */
    class GroupCourseAdapter extends BaseQuickAdapter<Courses.GroupCourse, BaseViewHolder> {

        public GroupCourseAdapter(List<Courses.GroupCourse> data) {
            super(R.layout.item_group_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses.GroupCourse item) {
            bindGroupCourse(helper, item);
        }

        protected void bindGroupCourse(BaseViewHolder helper, Courses.GroupCourse item) {
            helper.setText(R.id.tv_title, item.course_title);
            ImageLoader.load(mContext, item.course_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3))).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
