/*
 * Shows one class's detail page. It fetches the class from the server, plays its trial video or
 * first episode in a pldroid texture view, fills the price, teacher, timetable, image-text,
 * comment and tip sections, and drives ordering, collecting, sharing and live entry from the
 * footer. fetchVideoDetail is the central path: it stores its result in classDetail, which the
 * click handlers and footer builders read, and it runs again after payment or on refresh events.
 * Playback state is shared through currentEpisode, the btn_play tag, duration and lastTouchTime,
 * and a handler ticking once per second keeps both seek bars in step with the player. startPlayer
 * must run once before changeVideoPath can swap sources, and orientation changes swap the portrait
 * and landscape control overlays and resize the app bar.
 */
package com.solvovio.client.module.classroom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.classroom.teacher.ConfirmOrderActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.CommentAdapter;
import com.solvovio.client.module.common.adapter.EpisodeAdapter;
import com.solvovio.client.module.common.adapter.ImgTextAdapter;
import com.solvovio.client.module.common.adapter.TipsAdapter;
import com.solvovio.client.module.living.LivingActivity;
import com.solvovio.client.module.living.PushLivingActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.teacher.lesson.BigClassEditActivity;
import com.solvovio.client.module.teacher.lesson.SignUpListActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.AudioFocusManager;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.PopBigClassOrderItem;
import com.solvovio.client.view.PopBigClassTypeApply;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayClassActivityNew extends BaseActivity {
    /**
     * Builds the viewer launch intent. onCreate reads "class_id", and because "fromTeacher" is
     * absent it defaults to false, so the normal footer stays visible.
     */
    public static Intent getStartIntent(Context context, String class_id) {
        return new Intent(context, PlayClassActivityNew.class).putExtra("class_id", class_id);
    }

    /**
     * Builds the same intent with "fromTeacher" set to true. onCreate then hides the viewer
     * footer, the detail request sends 1 instead of 0 as its second argument, and fetchVideoDetail
     * builds the teacher footer.
     */
    public static Intent getTeacherStartIntent(Context context, String class_id) {
        return new Intent(context, PlayClassActivityNew.class).putExtra("class_id", class_id).putExtra("fromTeacher", true);
    }

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;//整张小面的容器

    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;//播放器

    @BindView(R.id.root_control)
    FrameLayout root_control;//控制播放的菜单

    @BindView(R.id.root_control_land)
    FrameLayout root_control_land;

    @BindView(R.id.btn_full)
    ImageView btn_full;//全屏按钮

    @BindView(R.id.btn_play)
    ImageView btn_play;//播放按钮

    @BindView(R.id.btn_play_land)
    ImageView btn_play_land;//播放按钮

    @BindView(R.id.tv_time)
    TextView tv_time;//视频进度

    @BindView(R.id.tv_time2)
    TextView tv_time2;//视频剩余时间

    @BindView(R.id.tv_time_land)
    TextView tv_time_land;//视频进度

    @BindView(R.id.tv_time2_land)
    TextView tv_time2_land;//视频剩余时间

    @BindView(R.id.progress_bar)
    AppCompatSeekBar progress_bar;//进度条

    @BindView(R.id.progress_bar_land)
    AppCompatSeekBar progress_bar_land;//进度条

    @BindView(R.id.ll_progress_bar)
    LinearLayout ll_progress_bar;//进度条

    @BindView(R.id.toolbar1)
    Toolbar toolbar1;//标题

    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;//标题

    @BindView(R.id.tv_price)
    TextView tv_price;//价格 1

    @BindView(R.id.tv_goods_unit)
    TextView tv_goods_unit;//价格单位

    @BindView(R.id.tv_original_price)
    TextView tv_original_price;//价格 2

    @BindView(R.id.tv_sale)
    TextView tv_sale;//已售数量

    @BindView(R.id.tv_address)
    TextView tv_address;//地址

    @BindView(R.id.ll_star)
    LinearLayout ll_star;//星级按钮容器

    @BindView(R.id.ll_discount_tags)
    LinearLayout ll_discount_tags;//优惠标签容器

    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;//标签容器

    @BindView(R.id.rl_episode)
    RelativeLayout rl_episode;//课节容器

    @BindView(R.id.rcy_episode)
    RecyclerView rcy_episode;//课节listview

    @BindView(R.id.tv_index_teacher)
    TextView tv_index_teacher;//老师类型

    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;//老师的scrollview容器

    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;//老师的容器

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;//老师的头像

    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;//老师的名字

    @BindView(R.id.tv_teacher_info)
    TextView tv_teacher_info;//老师的信息

    @BindView(R.id.ll_teacher_star)
    LinearLayout ll_teacher_star;//老师的星级

    @BindView(R.id.ll_timetable)
    LinearLayout ll_timetable;//课表容器

    @BindView(R.id.rcy_timetable)
    RecyclerView rcy_timetable;//课表listview

    @BindView(R.id.tv_timetable_count)
    TextView tv_timetable_count;//课表课节的个数

    @BindView(R.id.tv_info_more)
    TextView tv_info_more;//课程详情更多

    @BindView(R.id.ll_info)
    LinearLayout ll_info;//课程详情scrollview容器

    @BindView(R.id.rcy_info)
    RecyclerView rcy_info;//课程详情容器

    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;//评论更多

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;//评论个数

    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;//评论listview

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;//评论scrollview容器

    @BindView(R.id.rl_footer)
    RelativeLayout rl_footer;//底部按钮集合

    @BindView(R.id.btn_footer_teacher)
    Button btn_footer_teacher;//老师端底部按钮

    @BindView(R.id.btn_living)
    Button btn_living;//直播中

    @BindView(R.id.btn_footer)
    Button btn_footer;//底部按钮

    @BindView(R.id.ll_not_video)
    LinearLayout ll_not_video;//非视频课程

    @BindView(R.id.nsv_info)
    NestedScrollView nsv_info;//所有内容的容器

    @BindView(R.id.iv_bg)
    ImageView ivBg;//背景图

    @BindView(R.id.iv_footer_open)
    ImageView iv_footer_open;

    @BindView(R.id.rcy_tips)
    RecyclerView rcy_tips;//小贴士容器

    @BindView(R.id.tv_class_status)
    TextView tv_class_status;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.ibtn_class_back)
    ImageButton ibtn_class_back;

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;

    @BindView(R.id.tv_play)
    TextView tv_play;

    @BindView(R.id.rl_footer_btn)
    RelativeLayout rl_footer_btn;

    @BindView(R.id.ll_footer_teacher)
    LinearLayout ll_footer_teacher;

    @BindView(R.id.ll_footer_btn)
    LinearLayout ll_footer_btn;

    @BindView(R.id.root_video)
    FrameLayout root_video;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Each adapter is created again and bound to its recycler view whenever a fetch result has a
     * non-empty list for it. selectEpisode also notifies episodeAdapter, so that adapter must
     * exist before an episode is chosen.
     */
    EpisodeAdapter episodeAdapter;
    ClasstableAdapter timetableAdapter;
    CommentAdapter commentAdapter;
    ImgTextAdapter imgTextAdapter;
    TipsAdapter tipsAdapter;

    /**
     * Holds the episode now loaded in the player. For a trial video it is a synthetic episode with
     * free_time -1. It stays null when the class has neither a trial url nor episodes; tv_play is
     * then hidden unless the class is live, and the play buttons and portrait overlay do nothing.
     */
    VideoBean.Episode currentEpisode;
    String classId;
    /**
     * Holds the last server response. It is null until the first fetch arrives, and while it is
     * null onClick returns early for every view except the back button.
     */
    VideoBean classDetail;
    boolean fromTeacher;
    /**
     * Player duration in milliseconds, set in onPrepared. It is zero before then, so the
     * remaining-time labels and the buffered progress read zero until the video is prepared.
     */
    private int duration;
    /**
     * Starts null, so the first offset callback always counts as a change of state.
     */
    private AppBarState appBarState;
    /**
     * Time of the last interaction in milliseconds. hideControlsIfIdle hides the overlays only
     * once 3000 ms have passed since this time. Setting it to Long.MAX_VALUE makes the difference
     * negative, which keeps the overlays up while a seek bar is dragged or the app bar is
     * collapsed.
     */
    private long lastTouchTime;
    /**
     * Index into video_episodes of the loaded episode, or -1 while the trial video is loaded.
     */
    int episodeIndex;
    PopBigClassTypeApply classTypePop;
    PopBigClassOrderItem orderItemPop;
    /**
     * Passed unchanged to setDisplayAspectRatio on player setup and on every orientation change.
     */
    private int displayAspectRatio = 1;
    /**
     * Chooses which overlay, root_control or root_control_land, the touch and toggle logic act on.
     * onConfigurationChanged keeps it in step with the orientation.
     */
    boolean portrait = true;
    boolean fullscreenRequested = false;
    /**
     * Set by startPlayer, so later fetches only swap the video path instead of configuring the
     * player a second time.
     */
    boolean playerInitialized = false;
    /**
     * Holds the model chosen for ordering, taken from the popup or from the single model.
     * previewOrder2 sends it and passes it on to the confirm screen.
     */
    String selectedModelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen starts locked to portrait; only btn_full and btn_small switch it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_play_class);
        ibtn_back.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; onEvent receives RefreshEvent posts in
        // between.
        EventBus.getDefault().register(this);
        classId = getIntent().getStringExtra("class_id");
        fromTeacher = getIntent().getBooleanExtra("fromTeacher", false);
        // Teacher callers get their own footer later, built by showTeacherFooter.
        rl_footer.setVisibility(fromTeacher ? View.GONE : View.VISIBLE);
        // Views and listeners are set up before the request, so they are ready when the
        // asynchronous response arrives.
        initViews();
        loadData();
        ActivityRecorder.getInstance().record(PlayClassActivityNew.class);
    }


    private void initViews() {
        // Sets the first video box height through a helper. When the screen returns to portrait,
        // onConfigurationChanged sets the height again from the screen width.
        root_video.getLayoutParams().height = EmptyViewUtils.getVideoHeight(mContext);
        setStatusBarTransparent();
        // Both bars share one listener, so a drag on either bar updates both sets of time labels.
        progress_bar.setOnSeekBarChangeListener(seekBarListener);
        progress_bar_land.setOnSeekBarChangeListener(seekBarListener);

        // A touch on the video shows the overlay for the current orientation if it is hidden, then
        // restarts the idle timer. Returning false lets normal click handling go on to onClick.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if ((portrait ? root_control : root_control_land).getVisibility() == View.GONE) {
                    toggleControls();
                }
                lastTouchTime = System.currentTimeMillis();
                scheduleHideControls();
                return false;
            }
        });
        // Touches on the overlay and on the progress bars only refresh lastTouchTime. A pending
        // idle check then sees recent activity and reschedules instead of hiding.
        root_control.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lastTouchTime = System.currentTimeMillis();
                return false;
            }
        });
        progress_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                System.out.println("progress_bar touch");
                lastTouchTime = System.currentTimeMillis();
                return false;
            }
        });
        ll_progress_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                System.out.println("ll_progress_bar touch");
                lastTouchTime = System.currentTimeMillis();
                return false;
            }
        });

        // Tracks the app bar as EXPANDED at offset 0, COLLAPSED once it has scrolled its full
        // range, and INTERNEDIATE in between, acting only when the state changes. For a scroll
        // range of 500 px, an offset of -500 collapses it and -200 is INTERNEDIATE.
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    tv_toolbar_title.setVisibility(View.INVISIBLE);
                    lastTouchTime = System.currentTimeMillis();
                    // toggleControls flips the overlay, so reaching the expanded state shows a
                    // hidden overlay (and hides a visible one).
                    toggleControls();
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (appBarState != AppBarState.COLLAPSED) {
                    ibtn_class_back.setVisibility(View.VISIBLE);
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    root_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    appBarState = AppBarState.COLLAPSED;
                    // Long.MAX_VALUE stops the idle check from hiding anything while the bar stays
                    // collapsed.
                    lastTouchTime = Long.MAX_VALUE;
                }

            } else {
                if (appBarState != AppBarState.INTERNEDIATE) {
                    // Leaving the collapsed state flips the overlay again and hides the toolbar
                    // title.
                    if (appBarState == AppBarState.COLLAPSED) {
                        tv_toolbar_title.setVisibility(View.INVISIBLE);
                        toggleControls();
                    }
                    appBarState = AppBarState.INTERNEDIATE;
                }
            }
        });

        // The episode strip scrolls horizontally. Nested scrolling is off on every list, so the
        // outer NestedScrollView scrolls the whole page as one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_episode.setLayoutManager(layoutManager);
        rcy_episode.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 13.0F), DensityUtils.dp2px(mContext, 13.0F), true, R.color.white));
        rcy_episode.setNestedScrollingEnabled(false);

        rcy_timetable.setLayoutManager(new LinearLayoutManager(mContext));
        // Timetable and comment rows are separated by a content_padding-sized divider.
        rcy_timetable.addItemDecoration(new SheetItemDecoration(mContext, getResources().getDimensionPixelSize(R.dimen.content_padding), 0));
        rcy_timetable.setNestedScrollingEnabled(false);

        rcy_comment.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_comment.addItemDecoration(new SheetItemDecoration(mContext, getResources().getDimensionPixelSize(R.dimen.content_padding), 0));
        rcy_comment.setNestedScrollingEnabled(false);

        rcy_info.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_info.setNestedScrollingEnabled(false);

        rcy_tips.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_tips.setNestedScrollingEnabled(false);
    }

    /**
     * On API 21 and above, lays content under a fully transparent status bar. On KitKat, only the
     * translucent status flag is set.
     */
    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    private void loadData() {
        // The first load passes refresh=false, so the tabs and their listener are built once.
        fetchVideoDetail(false);
    }

    /**
     * Configures the player once, with no auto-start after prepare, and calls pause() so the video
     * waits for startPlayback. It also starts the progress loop, which then runs until onDestroy.
     */
    private void startPlayer(String url) {
        // Set first, so any later fetch takes the changeVideoPath branch.
        playerInitialized = true;
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 0);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", 1);
        // whether start play automatically after prepared
        options.setInteger("start-on-prepared", 0);

        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(displayAspectRatio);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnBufferingUpdateListener(bufferingListener);
        mVideoView.setOnSeekCompleteListener(seekCompleteListener);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setVideoPath(url);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.pause();
        // Starts the progressHandler loop; each message posts the next one 1000 ms later.
        progressHandler.sendEmptyMessage(0);
    }

    /**
     * Requests the class detail and redraws the whole page. refresh=false is the first load and
     * also builds the tabs. refresh=true, used after payment or on a RefreshEvent, skips the tab
     * setup so tabs are not added twice, but still rebuilds the adapters and, for teachers, the
     * footer.
     */
    private void fetchVideoDetail(boolean refresh) {
        new RetryingObservable<>(ApiClient.create(ClassAPIService.class).getVideoDetail(classId, fromTeacher ? 1 : 0))
                .subscribe(classDetail -> {

                    this.classDetail = classDetail;
                    // A trial url takes priority over episodes. Its free_time of -1 disables the
                    // free-time limit in onProgressChanged, because that check needs free_time
                    // greater than 0.
                    if (!TextUtils.isEmpty(classDetail.try_video_url)) {
                        currentEpisode = new VideoBean().new Episode();
                        currentEpisode.url = classDetail.try_video_url;
                        currentEpisode.free_time = -1;
                        episodeIndex = -1;
                        if (!playerInitialized) {
                            startPlayer(currentEpisode.url);
                        } else {
                            changeVideoPath(currentEpisode.url);
                        }
                    } else if (classDetail.video_info.video_episodes != null && classDetail.video_info.video_episodes.size() > 0) {
                        currentEpisode = classDetail.video_info.video_episodes.get(0);
                        currentEpisode.isPlaying = true;
                        episodeIndex = 0;
                        if (!playerInitialized) {
                            startPlayer(currentEpisode.url);
                        } else {
                            changeVideoPath(currentEpisode.url);
                        }
                    }
                    ibtn_class_back.setVisibility(View.VISIBLE);
                    // tv_play is the large overlay prompt. It shows when something can be played
                    // or the class is live. Its text is the live string, the trial string, or
                    // blank for a normal episode.
                    tv_play.setVisibility(currentEpisode != null || this.classDetail.is_living == 1 ? View.VISIBLE : View.GONE);
                    if (this.classDetail.is_living == 1) {
                        tv_play.setText(getString(R.string.class_13));
                    } else if (!TextUtils.isEmpty(this.classDetail.try_video_url)) {
                        tv_play.setText(getString(R.string.class_14));
                    } else {
                        tv_play.setText("");
                    }

                    // The live badge appears only when the server sends sub_class_type_text.
                    btn_living.setVisibility(TextUtils.isEmpty(classDetail.sub_class_type_text) ? View.GONE : View.VISIBLE);
                    btn_living.setText(classDetail.sub_class_type_text);

                    // The background image is loaded only while the view has no drawable, so
                    // refreshes keep the first image.
                    if (ivBg.getDrawable() == null) {
                        ImageLoader.load(mContext, classDetail.img).into(ivBg);
                    }
                    if (!refresh) {
                        // Selecting a tab scrolls the page by summing section heights measured at
                        // click time. With teacher 400, info 600 and timetable 300 px, tab 1
                        // scrolls to 400 and tab 2 to 1000. For class_type 19 there is no
                        // timetable tab, so position 2 is the evaluate tab and scrolls to
                        // h0+h1+h2.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                int h0 = ll_teacher.getHeight();
                                int h1 = ll_info.getHeight();
                                int h2 = ll_timetable.getHeight();
                                int h3 = ll_comment.getHeight();
                                switch (tab.getPosition()) {
                                    case 0:
                                        nsv_info.scrollTo(0, 0);
                                        break;
                                    case 1:
                                        nsv_info.scrollTo(0, h0);
                                        break;
                                    case 2:
                                        if (classDetail.class_type != 19) {
                                            nsv_info.scrollTo(0, h0 + h1);
                                        } else {
                                            nsv_info.scrollTo(0, h0 + h1 + h2);
                                        }
                                        break;
                                    case 3:
                                        nsv_info.scrollTo(0, h0 + h1 + h2);
                                        break;
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        // Tab order must match the switch above: module name, info, timetable
                        // (omitted for class_type 19), then evaluate.
                        String moduleName = classDetail.sponsor_info.module_name;
                        tabLayout.addTab(tabLayout.newTab().setText(moduleName));
                        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.class_15)));
                        if (classDetail.class_type != 19) {
                            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.class_16)));
                        }
                        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.evaluate)));
                    }

                    ivBg.setVisibility(TextUtils.isEmpty(classDetail.img) ? View.GONE : View.VISIBLE);
                    tv_toolbar_title.setText(classDetail.title);
                    tv_title.setText(classDetail.title);
                    tv_price.setText(classDetail.price_text);
                    tv_goods_unit.setText(classDetail.goods_unit);
                    tv_original_price.setText(classDetail.original_price);
                    tv_original_price.getPaint().setStrikeThruText(true);
                    tv_sale.setText(classDetail.sale_text);
                    tv_address.setVisibility(TextUtils.isEmpty(classDetail.address) ? View.GONE : View.VISIBLE);
                    tv_address.setText(classDetail.address);
                    EmptyViewUtils.setStars(mContext, ll_star, classDetail.star, true);
                    EmptyViewUtils.showTags(mContext, ll_tags, classDetail.tags, R.mipmap.btn_check7);
                    EmptyViewUtils.fillDiscountTags(mContext, ll_discount_tags, classDetail.discount_tags);
                    ll_discount_tags.setVisibility(classDetail.hasDiscountTags() ? View.VISIBLE : View.GONE);
                    // The episode section shows and binds only when video_info.isShow() is true.
                    // An item click goes through selectEpisode, which moves the playing flag and
                    // reloads the player.
                    rl_episode.setVisibility(classDetail.video_info.isShow() ? View.VISIBLE : View.GONE);
                    if (classDetail.video_info.isShow()) {
                        episodeAdapter = new EpisodeAdapter(classDetail.video_info.video_episodes);
                        episodeAdapter.bindToRecyclerView(rcy_episode);
                        episodeAdapter.notifyDataSetChanged();
                        episodeAdapter.setOnItemClickListener((adapter, view, position) -> {
                            selectEpisode(position);
                        });
                    }
                    rl_teacher.setVisibility(classDetail.sponsor_info.isShow() ? View.VISIBLE : View.GONE);
                    tv_index_teacher.setText(classDetail.sponsor_info.module_name);
                    ImageLoader.load(mContext, classDetail.sponsor_info.sponsor_avatar).transform(new CircleTransform()).into(iv_avatar);
                    tv_teacher_name.setText(classDetail.sponsor_info.sponsor_name);
                    tv_teacher_info.setText(classDetail.sponsor_info.sponsor_desc);
                    EmptyViewUtils.setStars(mContext, ll_teacher_star, classDetail.sponsor_info.star, false);
                    ll_timetable.setVisibility(classDetail.showLessonInfo() ? View.VISIBLE : View.GONE);
                    if (classDetail.showLessonInfo()) {
                        timetableAdapter = new ClasstableAdapter(classDetail.lesson_info.lessons);
                        timetableAdapter.bindToRecyclerView(rcy_timetable);
                        timetableAdapter.notifyDataSetChanged();
                        // The count label is "/" plus the lesson count plus a unit string; 12
                        // lessons give "/12" followed by that string.
                        tv_timetable_count.setText("/" + classDetail.lesson_info.lessons.size() + getString(R.string.class_86));
                    }
                    tv_info_more.setVisibility(TextUtils.isEmpty(classDetail.content_url) ? View.GONE : View.VISIBLE);
                    if (classDetail.img_texts != null && !classDetail.img_texts.isEmpty()) {
                        imgTextAdapter = new ImgTextAdapter(classDetail.img_texts);
                        imgTextAdapter.bindToRecyclerView(rcy_info);
                        imgTextAdapter.notifyDataSetChanged();
                    }
                    if (classDetail.comments != null && !classDetail.comments.isEmpty()) {
                        commentAdapter = new CommentAdapter(classDetail.comments);
                        commentAdapter.bindToRecyclerView(rcy_comment);
                        commentAdapter.notifyDataSetChanged();
                        // The more-comments link appears only when the server total exceeds the
                        // comments embedded here. For example, 25 total with 3 embedded shows it.
                        tv_comment_more.setVisibility(classDetail.comment_count > classDetail.comments.size() ? View.VISIBLE : View.GONE);
                        tv_comment_count.setText("/" + classDetail.comment_count + getString(R.string.unit_comment2));
                    }
                    if (classDetail.tips != null && !classDetail.tips.isEmpty()) {
                        tipsAdapter = new TipsAdapter(classDetail.tips);
                        tipsAdapter.bindToRecyclerView(rcy_tips);
                        tipsAdapter.notifyDataSetChanged();
                    }
                    // The footer button takes its background from controls and is disabled exactly
                    // when controls.font_color is 3.
                    btn_footer.setBackgroundResource(classDetail.controls.getBtnColor());
                    btn_footer.setEnabled(classDetail.controls.font_color != 3);
                    btn_footer.setText(classDetail.controls.status_btn_text);
                    // The collect icon reflects the server's collection state on every fetch.
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, this.classDetail.isCollection() ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
                    if (fromTeacher) {
                        showTeacherFooter();
                    }
                });
    }

    /**
     * Builds the teacher footer from classDetail.controls and returns with nothing changed when
     * controls is null. With status_btn 2 it shows the action button and hides the status text;
     * any other value shows only the status text.
     */
    private void showTeacherFooter() {
        if (classDetail.controls == null) return;
        ll_footer_teacher.setVisibility(View.VISIBLE);
        rl_footer.setVisibility(View.GONE);
        tv_class_status.setText(classDetail.controls.status_btn_text);
        tv_class_status.setTextColor(ContextCompat.getColor(mContext, classDetail.controls.getTextColor()));
        tv_class_status.setVisibility(classDetail.controls.status_btn == 2 ? View.GONE : View.VISIBLE);
        btn_footer_teacher.setText(classDetail.controls.status_btn_text);
        btn_footer_teacher.setVisibility(classDetail.controls.status_btn == 2 ? View.VISIBLE : View.GONE);
        btn_footer_teacher.setOnClickListener(button -> {
            // With no token, the button only opens the login screen.
            if (App.token == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            if (classDetail.controls.status_btn == 2) {//直播中
                // A fresh and an earlier grant both fetch the push address and open the push screen with
                // request code 2. A denial does nothing.
                PermissionUtils.requestPermissions(mContext, getResources().getString(R.string.live_request_camera_recording), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //获取推流地址
                        new RetryingObservable<>(ApiClient.create(LivingAPIService.class).getPushPath(classDetail.class_id, classDetail.class_type))
                                .subscribe(bean -> {
                                    String path = bean.url;
                                    String groupId = bean.group_id;
                                    startActivityForResult(PushLivingActivity.createIntent(mContext, classDetail.class_id, classDetail.class_type, path, groupId, classDetail.title, classDetail.share_info), 2);
                                });
                    }

                    @Override
                    public void onAlreadyGranted() {
                        //获取推流地址
                        new RetryingObservable<>(ApiClient.create(LivingAPIService.class).getPushPath(classDetail.class_id, classDetail.class_type))
                                .subscribe(bean -> {
                                    String path = bean.url;
                                    String groupId = bean.group_id;
                                    startActivityForResult(PushLivingActivity.createIntent(mContext, classDetail.class_id, classDetail.class_type, path, groupId, classDetail.title, classDetail.share_info), 2);
                                });
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
        });
        // Rebuilds the extra button row from btn_items; removeAllViews stops a refresh from adding
        // duplicates. Each button has width 0 and weight 1, so all buttons share the row equally.
        if (classDetail.controls.btn_items != null) {
            ll_footer_btn.removeAllViews();
            for (VideoBean.BtnItem item : classDetail.controls.btn_items) {
                View v = View.inflate(mContext, R.layout.activity_class_footer_btn, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
                ImageView iv_btn = (ImageView) v.findViewById(R.id.iv_btn);
                TextView tv_btn = (TextView) v.findViewById(R.id.tv_btn);
                tv_btn.setText(item.title);
                Picasso.with(mContext).load(item.left_icon).into(iv_btn);
                ll_footer_btn.addView(v);
                v.setOnClickListener(button -> {
                    // Item type 1 opens the sign-up list, 2 and 4 open the edit screen (with and
                    // without the extra true flag), 3 asks to delete, and 6 shares. Other types do
                    // nothing. For types 2 and 4, class_id must parse as an int, or parseInt
                    // throws NumberFormatException.
                    switch (item.type) {
                        case 1:
                            startActivity(SignUpListActivity.newIntent(mContext, classDetail.class_id));
                            break;
                        case 2:
                            startActivity(BigClassEditActivity.createIntent(mContext, classDetail.class_type
                                    , Integer.parseInt(classDetail.class_id), true));
                            break;
                        case 3:
                            showConfirmDialog();
                            break;
                        case 4:
                            startActivity(BigClassEditActivity.createIntent(mContext,
                                    classDetail.class_type,
                                    Integer.parseInt(classDetail.class_id)));
                            break;
                        case 6:
                            ShareUtils.share(mContext, getWindow().getDecorView(), classDetail.share_info);
                            break;
                    }
                });
            }
        }
    }

    /**
     * Butter Knife binds this handler to the listed views, two of them given as raw resource ids.
     */
    @OnClick({R.id.ibtn_class_back, R.id.tv_collect, R.id.tv_chat, R.id.tv_share, R.id.tv_info_more, R.id.rl_teacher, R.id.tv_comment_more, R.id.btn_play
            , R.id.tv_play, R.id.btn_small, R.id.btn_full, R.id.btn_footer, R.id.root_control, R.id.videoView, R.id.btn_play_land, R.id.progress_bar, R.id.ll_footer_open
            , 2131297472, 2131297478})
    public void onClick(View view) {
        // Back works even before any detail has arrived; everything below needs classDetail.
        if (view.getId() == R.id.ibtn_class_back) {
            onBackPressed();
        }
        if (classDetail == null) return;
        switch (view.getId()) {
            case R.id.tv_collect:
                // Picks delete or add from the current state. On success it updates the icon and
                // the local flag, so the next click takes the other branch, and posts a
                // RefreshEvent of type 17.
                if (classDetail.isCollection()) {
                    new RetryingObservable<>(ApiClient.create(ClassAPIService.class).collectionDeleteClass(classDetail.class_id, classDetail.class_type + ""))
                            .subscribe(resp -> {
                                tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.btn_video_detail_collect, 0, 0);
                                showToast(getString(R.string.success_cancel));
                                classDetail.is_collection = 0;
                                EventBus.getDefault().post(new RefreshEvent(17, true));
                            });
                } else {
                    new RetryingObservable<>(ApiClient.create(ClassAPIService.class).collectionAddClass(classDetail.class_id, classDetail.class_type + ""))
                            .subscribe(resp -> {
                                tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.btn_video_detail_collected, 0, 0);
                                showToast(getString(R.string.success_collection));
                                classDetail.is_collection = 1;
                                EventBus.getDefault().post(new RefreshEvent(17, true));
                            });
                }
                break;
            case R.id.tv_chat:
                DensityUtils.startChat(mContext, classDetail.user_id, classDetail.username);
                break;
            case R.id.tv_share:
                ShareUtils.share(mContext, getWindow().getDecorView(), classDetail.share_info);
                break;
            case R.id.tv_info_more:
                startActivity(WebActivity.createIntent(mContext, classDetail.content_url, getString(R.string.class_03)));
                break;
            case R.id.rl_teacher:
                startActivity(ArtistHomeActivityNew.newIntent(mContext, classDetail.sponsor_info.id_no));
                break;
            case R.id.tv_comment_more:
                startActivity(PlayClassCommentActivity.createIntent(mContext, classId));
                break;
            // Flips the orientation only; onConfigurationChanged does the layout work.
            case R.id.btn_full:
            case R.id.btn_small:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreenRequested = true;
                }
                lastTouchTime = System.currentTimeMillis();
                break;
            case R.id.tv_play:
                // When checkLogin() returns true the click is dropped. A live class opens the live
                // viewer; otherwise control falls through to the play/pause branch.
                if (checkLogin()) return;
                if (classDetail.is_living == 1) {
                    startActivity(LivingActivity.createIntent(
                            this, classDetail.img, classDetail.class_id, classDetail.class_type, classDetail.title));
                    break;
                }
                // 非直播时按播放按钮处理
            case R.id.btn_play:
            case R.id.btn_play_land:
                // With no episode there is nothing to play, so the click is ignored.
                if (currentEpisode == null) {
                    return;
                }
                // Toggles from the player's own state, so repeated clicks alternate between pause
                // and play.
                if (mVideoView.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                lastTouchTime = System.currentTimeMillis();
                break;
            case R.id.btn_footer:
                // Acts on status_btn: 0 opens login, 11 plays the first episode, 2 opens the live
                // viewer, 3 starts an order. Other values do nothing.
                switch (classDetail.controls.status_btn) {
                    case 0:
                        startActivity(new Intent(mContext, LoginActivity.class));
                        break;
                    case 11:
                        selectEpisode(0);
                        break;
                    case 2:
                        startActivity(LivingActivity.createIntent(
                                this, classDetail.img, classDetail.class_id, classDetail.class_type, classDetail.title));
                        break;
                    case 3:
                        // A null model list stops here and an empty list does nothing. With
                        // several models the user picks one in a popup, and an empty pick only
                        // shows a toast. A single model is ordered directly.
                        if (classDetail.class_models == null) return;
                        if (classDetail.class_models.size() > 1) {
                            classTypePop = new PopBigClassTypeApply(PlayClassActivityNew.this, classDetail, confirm -> {
                                selectedModelId = classTypePop.getSelectedId();
                                if (TextUtils.isEmpty(selectedModelId)) {
                                    showToast(getString(R.string.class_19));
                                } else {
                                    submitOrder(selectedModelId);
                                }
                            });
                            classTypePop.show(null);
                        } else if (classDetail.class_models.size() == 1) {
                            selectedModelId = classDetail.class_models.get(0).model_id;
                            submitOrder(selectedModelId);
                        }
                        break;
                }
                break;
            case R.id.progress_bar:
                System.out.println("progress_bar click");
                lastTouchTime = System.currentTimeMillis();
                break;
            // A click on the video falls through to root_control, so both toggle the overlay.
            case R.id.videoView:
                System.out.println("R.id.videoView click");
            case R.id.root_control:
                System.out.println("R.id.root_control click");
                toggleControls();
                lastTouchTime = System.currentTimeMillis();
                break;
            case R.id.ll_footer_open:
                // Shows or hides the footer's button row; the arrow image follows the new state.
                rl_footer_btn.setVisibility(rl_footer_btn.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_footer_open.setImageResource(rl_footer_btn.getVisibility() == View.VISIBLE ? R.mipmap.btn_drop_down2 : R.mipmap.btn_drop_up2);
                break;

        }
    }

    /**
     * When can_split_buy is "1", fetches the order items for the model and lets the user tick
     * items in a popup before previewing. Otherwise it previews the whole order with no item ids.
     */
    private void submitOrder(String modelId) {
        if ("1".equals(classDetail.can_split_buy)) {
            new RetryingObservable<>(ApiClient.create(ClassAPIService.class).getOrderGoodsItems(classDetail.class_id, classDetail.class_type + "", modelId))
                    .subscribe(itemsBean -> {
                        orderItemPop = new PopBigClassOrderItem(PlayClassActivityNew.this, classDetail, itemsBean.order_items, confirm -> {
                            previewOrder2(orderItemPop.getCheckIds());
                        });
                        orderItemPop.show(null);
                    });
        } else {
            previewOrder2(null);
        }
    }

    /**
     * Shows a loading dialog and previews the order. A had_pay of 1 means the class is already
     * paid, so it shows the message and refetches with refresh=true. Otherwise it opens the
     * confirm screen with the response serialized to JSON by Gson, the item ids and the coupon
     * parameters.
     */
    private void previewOrder2(String orderItemIds) {
        showLoadingDialog();
        // A null selectedModelId is sent as "1".
        new RetryingObservable<>(ApiClient.create(ClassAPIService.class).previewOrder(classDetail.class_id, classDetail.class_type + ""
                , selectedModelId == null ? "1" : selectedModelId, orderItemIds))
                .subscribe(resp -> {
                    hideLoadingDialog();
                    if (resp.getHad_pay() == 1) {
                        showToast(resp.getMessage());
                        fetchVideoDetail(true);
                    } else {
                        startActivity(ConfirmOrderActivity.createIntent(mContext, classDetail.class_id, classDetail.class_type + ""
                                , selectedModelId, new Gson().toJson(resp), orderItemIds, resp.getCoupon_params()));
                    }
                });
    }

    /**
     * In portrait, a visible overlay is hidden and the video goes full screen. A hidden one is
     * shown only when an episode exists, so classes without video never get controls. In
     * landscape, the landscape overlay is simply flipped.
     */
    private void toggleControls() {
        if (portrait) {
            boolean visible = root_control.getVisibility() == View.VISIBLE;
            if (visible) {
                root_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                root_control.setVisibility(View.GONE);
            } else {
                root_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (currentEpisode != null) {
                    ibtn_class_back.setVisibility(View.VISIBLE);
                    root_control.setVisibility(View.VISIBLE);
                }
            }
        } else {
            root_control_land.setVisibility(root_control_land.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Landscape hides everything but the video, stretches the app bar and video box to full
     * height, and forbids dragging the app bar. Portrait restores dragging and wrap-content
     * height, and sizes the video at 0.5625 of screen width (1080 px wide gives 607 px). It also
     * restores the overlays and picks the footer by fromTeacher.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            root_control.setVisibility(View.GONE);
            root_control_land.setVisibility(View.VISIBLE);
            rl_footer.setVisibility(View.GONE);
            ll_footer_teacher.setVisibility(View.GONE);
            ll_not_video.setVisibility(View.GONE);
            nsv_info.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = app_bar.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            app_bar.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = root_video.getLayoutParams();
            params2.height = LinearLayout.LayoutParams.MATCH_PARENT;
            root_video.setLayoutParams(params2);
            // A new behavior whose drag callback refuses dragging keeps a swipe from collapsing
            // the full-screen video.
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
            ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).setBehavior(behavior);
            portrait = false;
            mVideoView.setDisplayAspectRatio(displayAspectRatio);
        } else {
            portrait = true;
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
            ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).setBehavior(behavior);
            ViewGroup.LayoutParams params = app_bar.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            app_bar.setLayoutParams(params);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels;
            root_video.getLayoutParams().height = (int) (w * 0.5625f);
            root_control.setVisibility(View.VISIBLE);
            root_control_land.setVisibility(View.GONE);
            mVideoView.setDisplayAspectRatio(displayAspectRatio);
            rl_footer.setVisibility(fromTeacher ? View.GONE : View.VISIBLE);
            ll_footer_teacher.setVisibility(fromTeacher ? View.VISIBLE : View.GONE);
            ll_not_video.setVisibility(View.VISIBLE);
            nsv_info.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the free-time dialog to one appearance per screen. The pause itself still happens on
     * every later progress change past the limit.
     */
    boolean tipShown=false;

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Progress is in milliseconds, and i / 1000 gives whole seconds to compare with
            // free_time. With free_time 30, i = 30999 gives 30, which is not over the limit; i =
            // 31000 gives 31 and pauses. It runs for user drags and for handler updates alike.
            if (currentEpisode != null && i / 1000 > currentEpisode.free_time && currentEpisode.free_time > 0) {
                pausePlayback();
                if(tipShown)return;//只弹一次提示
                tipShown=true;
                DensityUtils.showConfirmDialog(mContext, null, getString(R.string.class_20), button -> {
                    // Confirming the dialog clicks the footer button, so its status_btn action
                    // runs.
                    btn_footer.performClick();
                });
            }
            // Shows elapsed and remaining time. With duration 200000 and i 65000, the labels read
            // "01:05" and "02:15".
            tv_time.setText(formatTime(i));
            tv_time2.setText(formatTime(duration - i));
            tv_time_land.setText(formatTime(i));
            tv_time2_land.setText(formatTime(duration - i));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses while dragging, and the Long.MAX_VALUE time keeps the overlay up until the
            // drag ends.
            mVideoView.pause();
            lastTouchTime = Long.MAX_VALUE;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the bar's millisecond position; onSeekComplete then starts playback
            // whatever the earlier state.
            mVideoView.seekTo(seekBar.getProgress());
            lastTouchTime = System.currentTimeMillis();
        }
    };

    PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {
            // The duration becomes both bars' max, so progress, max and duration all share
            // millisecond units.
            duration = (int) plMediaPlayer.getDuration();
            progress_bar.setMax(duration);
            progress_bar_land.setMax(duration);
        }
    };
    PLMediaPlayer.OnBufferingUpdateListener bufferingListener = (mp, percent) -> onBufferingUpdate(mp, percent);
    PLMediaPlayer.OnCompletionListener completionListener = mp -> onPlaybackCompletion(mp);
    PLMediaPlayer.OnSeekCompleteListener seekCompleteListener = mp -> onSeekComplete(mp);


    private void onBufferingUpdate(PLMediaPlayer mp, int percent) {
        // Scales the 0-100 buffer percentage to the duration: 200000 ms at 40 percent gives 80000.
        progress_bar.setSecondaryProgress((int) (duration * percent * 1.0f / 100));
        progress_bar_land.setSecondaryProgress((int) (duration * percent * 1.0f / 100));

    }

    /**
     * On completion, resets all play indicators and pins both bars at the end.
     */
    private void onPlaybackCompletion(PLMediaPlayer mp) {
        btn_play.setSelected(false);
        tv_play.setSelected(false);
        btn_play_land.setSelected(false);
        progress_bar.setProgress(duration);
        progress_bar_land.setProgress(duration);
    }

    private void onSeekComplete(PLMediaPlayer mp) {
        // Every completed seek, whether user or programmatic, resumes playback.
        startPlayback();
    }

    private enum AppBarState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Asks to confirm deleting the class in a custom 267 dp wide AlertDialog; the content view is
     * set after show(). On success it sets result 1, shows a tip and finishes. On failure it hides
     * the loading dialog and also finishes, so the screen closes either way.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null, false);
        View btn_cancel = view.findViewById(R.id.btn_cancel);
        View btn_call = view.findViewById(R.id.btn_call);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        View tv_title = view.findViewById(R.id.tv_title);
        //---------内容--------
        tv_title.setVisibility(View.GONE);
        tv_info.setText(getString(R.string.class_17));
        //---------内容--------
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setContentView(view);
        Window window = alertDialog.getWindow();
        // An empty BitmapDrawable replaces the default background, so only the custom layout is
        // drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this, 267.0F);

        alertDialog.getWindow().setAttributes(params);
        btn_cancel.setOnClickListener(button -> alertDialog.dismiss());
        btn_call.setOnClickListener(button -> {
            alertDialog.dismiss();
            showLoadingDialog();
            new RetryingObservable<>(ApiClient.create(TeacherAPIService.class).delClass(classDetail.class_type, Integer.parseInt(classDetail.class_id), null))
                    .subscribe(resp -> {
                        hideLoadingDialog();
                        setResult(1);
                        showTips(getString(R.string.class_18), R.drawable.duigou);
                        finish();
                    }, error -> {
                        hideLoadingDialog();
                        finish();
                    });
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates to portrait instead of leaving the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback, which also clears the btn_play tag.
        if (mVideoView.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Last position read by the progress loop, in milliseconds.
     */
    private int mCurrentPosition;
    /**
     * Moves both bars to the player position while it plays. setProgress calls onProgressChanged,
     * so the time labels and the free-time check follow. The message is posted again even when
     * paused, so the loop runs until onDestroy removes it.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mVideoView != null && mVideoView.isPlaying()) {
                mCurrentPosition = (int) mVideoView.getCurrentPosition();
                System.out.println("mCurrentPosition" + mCurrentPosition);
                progress_bar.setProgress(mCurrentPosition);
                progress_bar_land.setProgress(mCurrentPosition);
            }
            progressHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Formats milliseconds as mm:ss without capping minutes at 60: 125000 gives "02:05" and
     * 3725000 gives "62:05".
     */
    String formatTime(int currentPosition) {
        return String.format("%02d:%02d", currentPosition / 1000 / 60, currentPosition / 1000 % 60);
    }

    /**
     * Each call posts one more delayed idle check on the video view.
     */
    private void scheduleHideControls() {
        mVideoView.postDelayed(() -> hideControlsIfIdle(), 3000);
    }

    /**
     * Postpones while the last touch is under 3000 ms old; otherwise it hides both overlays and
     * sets the full-screen flag. Touches at t=0 and t=2000 schedule checks at 3000 and 5000. The
     * 3000 check sees 1000 ms and reschedules, and the 5000 check sees 3000 ms and hides.
     */
    private void hideControlsIfIdle() {
        if (System.currentTimeMillis() - lastTouchTime < 3000) {
            scheduleHideControls();
        } else {
            root_control.setVisibility(View.GONE);
            root_control_land.setVisibility(View.GONE);
            root_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks before stopping the player, so no tick reads it afterwards. The
        // EventBus unregister matches the register in onCreate.
        progressHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe
    public void onEvent(RefreshEvent<Integer> event) {
        // Event types 7, 8 and 9 each trigger a refresh fetch; other types are ignored.
        if (event.type == 7) {
            fetchVideoDetail(true);
        } else if (event.type == 8) {
            fetchVideoDetail(true);
        } else if (event.type == 9) {
            fetchVideoDetail(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startPlayback sets the tag and pausePlayback clears it, so playback restarts here only
        // if no pausePlayback ran since the last startPlayback.
        if (btn_play.getTag() != null) {
            startPlayback();
        }
    }

    /**
     * Requests audio focus and starts the player. It marks all three play controls as playing,
     * hides the background, prompt and live badge, and sets the tag that onResume checks.
     */
    private void startPlayback() {
        AudioFocusManager.getInstance().requestFocus();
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

    /**
     * Pauses the player, clears the playing state and the tag, and shows the tv_play prompt again.
     */
    private void pausePlayback() {
        mVideoView.pause();
        btn_play.setSelected(false);
        tv_play.setSelected(false);
        btn_play_land.setSelected(false);
        tv_play.setVisibility(View.VISIBLE);
        btn_play.setTag(null);
    }

    /**
     * Swaps the source on the existing player. It pauses first and zeroes both bars; onPrepared
     * sets the new duration.
     */
    private void changeVideoPath(String url) {
        pausePlayback();
        mVideoView.setVideoPath(url);
        progress_bar.setProgress(0);
        progress_bar_land.setProgress(0);
        progress_bar.setSecondaryProgress(0);
        progress_bar_land.setSecondaryProgress(0);
    }

    private void selectEpisode(int position) {
        // Ignores positions past the list end. currentEpisode must be non-null here, because its
        // old playing flag is cleared before the new one is set.
        if (classDetail == null || classDetail.video_info.video_episodes == null || classDetail.video_info.video_episodes.size() <= position)
            return;
        currentEpisode.isPlaying = false;
        currentEpisode = classDetail.video_info.video_episodes.get(position);
        currentEpisode.isPlaying = true;
        episodeAdapter.notifyDataSetChanged();
        episodeIndex = position;
        playSelectedEpisode();
    }

    private void playSelectedEpisode() {
        changeVideoPath(currentEpisode.url);
        // Starts playback 300 ms after the path swap by clicking the play button. Because
        // changeVideoPath has paused the player, onClick's btn_play branch takes the start path.
        btn_play.postDelayed(() -> clickPlayButton(), 300);
    }

    private void clickPlayButton() {
        // performClick runs the bound onClick, so classDetail and currentEpisode must be set for
        // the click to have an effect.
        btn_play.performClick();
    }
}
