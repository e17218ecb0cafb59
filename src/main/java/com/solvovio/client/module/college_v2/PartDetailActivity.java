/*
 * Shows one lesson, identified by the schedule_id extra, in a screen that stays mostly empty until
 * the detail request returns. bindDetail then keeps the response in detail, fills the text, tags,
 * cover and the course's lesson list, and gives the video view a path only when the lesson is
 * watchable and has a URL. Until detail is set, the click handlers that need it either do nothing
 * or, for play, show a toast. Playback is paused in onPause and stopped in onDestroy, and the
 * full-screen buttons switch orientation together with the portrait and landscape control
 * overlays.
 */
package com.solvovio.client.module.college_v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.PartDetailBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One lesson of a course: its video (played only when the lesson is free or bought; otherwise the
 * cover and a button that leads to the course, where it is bought), time, place, description and
 * the course's other lessons.
 */
public class PartDetailActivity extends BaseActivity {
    FrameLayout root_video;
    PLVideoTextureView mVideoView;
    FrameLayout root_control_land;
    FrameLayout root_control;
    LinearLayout ll_progress_bar;
    AppCompatSeekBar progress_bar;
    AppCompatSeekBar progress_bar_land;
    ImageView btn_play;
    ImageView btn_play_land;
    Button btn_footer;
    TextView tv_time;
    TextView tv_time2;
    TextView tv_time_land;
    TextView tv_time2_land;
    TextView tv_play;
    TextView tv_collect;
    TextView tv_chat;
    ImageView ivBg;
    Button btn_living;
    RelativeLayout rl_footer;
    LinearLayout ll_not_video;
    TabLayout tabLayout;
    NestedScrollView nsv_info;
    LinearLayout ll_price;
    TextView tv_date;
    TextView tv_address;
    TextView tv_title;
    TextView tv_info;
    TextView tv_timetable_count;
    TextView tv_hot;
    TextView tv_sale;
    View view_line;
    LinearLayout ll_tags;
    RelativeLayout rl_episode;
    LinearLayout ll_teacher;
    LinearLayout ll_correlated_class;
    LinearLayout ll_whole_comment;
    LinearLayout ll_timetable;
    RecyclerView rcy_info;
    RecyclerView rcy_timetable;
    LinearLayout ll_info;
    TextView tv_info_more;
    FrameLayout fl_detail;
    TabLayout tabLayout2;
    RelativeLayout rl_category;
    LinearLayout ll_video_loading;

    /**
     * Read once from the intent in onCreate and used both for the detail request and to recognise
     * the current lesson in the list.
     */
    String scheduleId;
    /**
     * Null until the first response; every handler that reads it checks for null first.
     */
    PartDetailBean detail;
    /**
     * The same list object the adapter was built with, so clearing and refilling it followed by
     * notifyDataSetChanged updates the rows.
     */
    List<Courses.Schedule> schedules = new ArrayList<>();
    ScheduleAdapter scheduleAdapter;
    boolean videoStarted;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, String scheduleId) {
        return new Intent(context, PartDetailActivity.class).putExtra("schedule_id", scheduleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_detail);
        scheduleId = getIntent().getStringExtra("schedule_id");
        // Views and the adapter must exist before the request, because bindDetail writes into
        // them.
        initViews();
        loadDetail();
    }

    private void initViews() {
        setTitle("课时详情");
        rcy_timetable.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_timetable.setNestedScrollingEnabled(false);
        scheduleAdapter = new ScheduleAdapter(schedules);
        scheduleAdapter.bindToRecyclerView(rcy_timetable);
        scheduleAdapter.setOnItemClickListener(this::onScheduleClick);
        // These sections are hidden from the start and never shown by this class, and the
        // landscape controls stay hidden until full screen is chosen.
        ll_correlated_class.setVisibility(View.GONE);
        ll_whole_comment.setVisibility(View.GONE);
        ll_teacher.setVisibility(View.GONE);
        ll_video_loading.setVisibility(View.GONE);
        root_control_land.setVisibility(View.GONE);
    }

    private void loadDetail() {
        // The dialog is hidden on both the success and the error path.
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).detailSchedule(scheduleId))
                .subscribe(this::bindDetail, this::onLoadError);
    }

    private void onLoadError(Throwable e) {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    private void bindDetail(PartDetailBean bean) {
        hideLoadingDialog();
        // detail is stored before the null check, so sharing still works when the response has no
        // schedule. In that case the views stay unfilled.
        detail = bean;
        PartDetailBean.Part part = bean.schedule;
        if (part == null) return;
        tv_title.setText(part.title);
        tv_date.setText(part.time_text);
        tv_address.setText(part.address);
        tv_address.setVisibility(TextUtils.isEmpty(part.address) ? View.GONE : View.VISIBLE);
        tv_info.setText(part.content);
        ll_info.setVisibility(TextUtils.isEmpty(part.content) ? View.GONE : View.VISIBLE);
        tv_info_more.setVisibility(View.GONE);
        tv_hot.setText(part.hot_text);
        tv_sale.setText(part.sell_num_text);
        ll_price.setVisibility(View.GONE);
        if (part.tag_texts != null) EmptyViewUtils.showTags(mContext, ll_tags, part.tag_texts);
        ImageLoader.load(mContext, part.cover_url).into(ivBg);
        // Only is_like equal to 1 shows the collected icon; any other value shows the uncollected
        // one.
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, part.is_like == 1 ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
        schedules.clear();
        if (part.schedules != null) schedules.addAll(part.schedules);
        scheduleAdapter.notifyDataSetChanged();
        // The lesson count comes from the list size after refilling, for example 8 schedules give
        // the count 8 inside the fixed text.
        tv_timetable_count.setText("共" + schedules.size() + "节");
        ll_timetable.setVisibility(schedules.isEmpty() ? View.GONE : View.VISIBLE);
        // Watching needs both permission and a non-empty video URL. The footer label tests only
        // permission, so a permitted lesson with no URL shows the cover while the footer keeps the
        // label for a watchable lesson.
        boolean canWatch = part.canWatch() && !TextUtils.isEmpty(part.video_url);
        // A locked lesson shows only its cover; the footer leads to the course, where it is bought.
        ll_not_video.setVisibility(canWatch ? View.GONE : View.VISIBLE);
        root_control.setVisibility(canWatch ? View.VISIBLE : View.GONE);
        btn_footer.setText(part.canWatch() ? "查看课程" : "购买课程");
        if (canWatch) {
            mVideoView.setVideoPath(part.video_url);
        }
    }

    private void onScheduleClick(BaseQuickAdapter adapter, View view, int position) {
        Courses.Schedule schedule = schedules.get(position);
        // IDs are compared as strings. Tapping the lesson already shown does nothing, and any
        // other lesson opens a new instance of this screen on top.
        if (!(schedule.schedule_id + "").equals(scheduleId)) {
            startActivity(PartDetailActivity.newIntent(mContext, schedule.schedule_id + ""));
        }
    }

    private void togglePlay() {
        // Playback is refused with a toast until the detail has loaded and the lesson is
        // watchable.
        if (detail == null || detail.schedule == null || !detail.schedule.canWatch()) {
            showToast("购买后才能观看");
            return;
        }
        // One call both starts and pauses, and the play label is flipped to match the new state.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            tv_play.setText("播放");
        } else {
            mVideoView.start();
            videoStarted = true;
            tv_play.setText("暂停");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
            case R.id.btn_play_land:
            case R.id.tv_play:
                togglePlay();
                break;
            case R.id.btn_footer:
                // The footer always leads to the course detail, whether the lesson was bought or
                // not.
                if (detail != null && detail.schedule != null) {
                    startActivity(CategoryDetailActivity.newIntent(mContext, detail.schedule.course_id));
                }
                break;
            case R.id.tv_collect:
                // The request is skipped whenever checkLogin() returns true. The icon then follows
                // the like state in the response rather than flipping locally.
                if (checkLogin()) return;
                new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).collectSchedule(scheduleId))
                        .subscribe(bean -> tv_collect.setCompoundDrawablesWithIntrinsicBounds(0,
                                bean.isLike() ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0));
                break;
            case R.id.tv_chat:
                if (detail != null && detail.schedule != null && !TextUtils.isEmpty(detail.schedule.servicer_mobile)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.schedule.servicer_mobile)));
                }
                break;
            case R.id.tv_share:
                if (detail != null && detail.share_info != null) {
                    ShareUtils.share(mContext, getWindow().getDecorView(), detail.share_info);
                }
                break;
            case R.id.btn_full:
                // Orientation and overlays change together: full screen shows only the landscape
                // controls, and btn_small restores the portrait ones.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                root_control.setVisibility(View.GONE);
                root_control_land.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_small:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                root_control_land.setVisibility(View.GONE);
                root_control.setVisibility(View.VISIBLE);
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mVideoView is checked for null because no line in this class assigns it.
        if (mVideoView != null && mVideoView.isPlaying()) mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so the player is released while the activity
        // still exists.
        if (mVideoView != null) mVideoView.stopPlayback();
        super.onDestroy();
    }

    /**
     * Each row shows the lesson's number text, title and time text.
     */
    class ScheduleAdapter extends BaseQuickAdapter<Courses.Schedule, BaseViewHolder> {
        ScheduleAdapter(List<Courses.Schedule> data) {
            super(R.layout.item_part_schedule, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses.Schedule item) {
            helper.setText(R.id.tv_no, item.no_text)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.time_text);
        }
    }
}
