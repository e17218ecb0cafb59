/*
 * record and current are the state shared by every step. onRecordLoaded sets them from the server
 * record, showVideo reads them to fill the screen, and onFinishClick and onVideoFinished move
 * current forward until the last video hands over to PiacticeFinishActivity. A back press asks
 * allFinished first; with work left, the lazily made feedback popup decides through its dismissal
 * whether a reason is sent before the screen closes.
 */
package com.solvovio.client.module.practice.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PracticePlayBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.view.pop.PopPracticeFeedback;

/**
 * Practise the videos of a practice record one after another. Each finished video is reported;
 * after the last one the finish screen (rating and recommendations) opens. Leaving early asks
 * why, through the feedback popup.
 */
public class PracticePlayActivity extends BaseActivity {
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.btn_finish)
    TextView btn_finish;

    String trainerRecordId;
    String trainerVideoId;
    PracticePlayBean record;
    /**
     * Index into record.videos of the video on screen; it is meaningful only once the record has
     * loaded.
     */
    int current;
    PopPracticeFeedback feedbackPopup;

    public static Intent createIntent(Context context, String trainerRecordId) {
        return createIntent(context, trainerRecordId, null);
    }

    /**
     * trainerVideoId: the video to go on with; null starts at the first unfinished one.
     */
    public static Intent createIntent(Context context, String trainerRecordId, String trainerVideoId) {
        return new Intent(context, PracticePlayActivity.class)
                .putExtra("trainer_record_id", trainerRecordId)
                .putExtra("trainer_video_id", trainerVideoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_play);
        trainerRecordId = getIntent().getStringExtra("trainer_record_id");
        trainerVideoId = getIntent().getStringExtra("trainer_video_id");
        setTitle("练习");
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getTrainerRecord(trainerRecordId))
                .subscribe(this::onRecordLoaded);
    }

    /**
     * Nothing sets record before this runs, so the click and back handlers treat record == null as
     * not yet loaded.
     */
    private void onRecordLoaded(PracticePlayBean bean) throws Exception {
        if (checkNull(bean.videos)) {
            showToast("该练习暂无视频");
            finish();
            return;
        }
        record = bean;
        setTitle(bean.title);
        current = -1;
        // With a video id given, the start is the video carrying that id; without one, it is the
        // first video isFinished reports as not done. Example: a null id with videos finished,
        // unfinished, unfinished gives current = 1.
        for (int i = 0; i < bean.videos.size(); i++) {
            PracticePlayBean.Video video = bean.videos.get(i);
            if (trainerVideoId != null ? trainerVideoId.equals(video.trainer_video_id) : !video.isFinished()) {
                current = i;
                break;
            }
        }
        // No match (the id is absent, or no video counts as unfinished) falls back to the first
        // video.
        if (current < 0) current = 0;
        showVideo();
    }

    private void showVideo() {
        PracticePlayBean.Video video = record.videos.get(current);
        // Progress is one-based: current = 1 of 3 videos reads 第2/3节.
        tv_progress.setText("第" + (current + 1) + "/" + record.videos.size() + "节");
        tv_video_title.setText(video.title);
        btn_finish.setText(current == record.videos.size() - 1 ? "完成练习" : "完成本节");
        // With an empty URL only the texts change and nothing new is played.
        if (!TextUtils.isEmpty(video.video_url)) {
            video_view.setVideoPath(video.video_url);
            video_view.start();
        }
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClick(View view) {
        // Taps before the record loads, and those doubleClick rejects, are ignored.
        if (record == null || doubleClick()) return;
        PracticePlayBean.Video video = record.videos.get(current);
        // The video is captured here, so the callback marks the one that was reported.
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
                .finishTrainerVideo(trainerRecordId, video.trainer_video_id))
                .subscribe(status -> onVideoFinished(video));
    }

    private void onVideoFinished(PracticePlayBean.Video video) {
        // Marked finished locally, then playback stops before the next video is set up.
        video.is_finished = 1;
        video_view.stopPlayback();
        if (current < record.videos.size() - 1) {
            current++;
            showVideo();
        } else {
            // After the last video, opens the finish screen with the record's trainer id and this
            // record id, then closes this screen.
            startActivity(PiacticeFinishActivity.newIntent(mContext, record.trainer_id, trainerRecordId));
            finish();
        }
    }

    private boolean allFinished() {
        // With no record yet, back press counts as finished and leaves at once.
        if (record == null) return true;
        for (PracticePlayBean.Video video : record.videos) {
            if (!video.isFinished()) return false;
        }
        return true;
    }

    /**
     * Leaving an unfinished practice first asks why; the picked reason is sent, then the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (allFinished()) {
            super.onBackPressed();
            return;
        }
        // The popup and its dismiss listener are made once and reused on later back presses.
        if (feedbackPopup == null) {
            feedbackPopup = new PopPracticeFeedback(this);
            feedbackPopup.setOnDismissListener(this::onFeedbackDismissed);
        }
        feedbackPopup.showFullScreen();
    }

    private void onFeedbackDismissed() {
        String feedbackId = feedbackPopup.getTrainer_feedback_id();
        // A dismissal without a picked reason closes at once; with one, the screen closes only in
        // the callback after the reason is sent.
        if (feedbackId == null) {
            finish();
            return;
        }
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
                .addTrainerFeedback(trainerRecordId, feedbackId))
                .subscribe(status -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing is paused.
        if (video_view != null && video_view.isPlaying()) video_view.pause();
    }
}
