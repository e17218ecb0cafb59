/*
 * Shows one video's details and plays it in a VideoView under a collapsing app bar. onCreate shows
 * the cover from the "img" extra if there is one, attaches the offset listener, then asks the
 * class API for the video named by the "video_id" extra. showVideo fills the texts, uses the
 * video's own cover only as a fallback, and starts play(). The offset listener keeps scrollState
 * so the play button is toggled only when the bar moves between expanded, in-between and
 * collapsed. Playback is paused in onPause and stopped in onDestroy.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.utils.ImageLoader;

/**
 * Plays one video (by video_id) under a collapsing header that shows its cover (img): the video's
 * title, play count and description below. The play button shows only when the header is fully
 * collapsed.
 */
public class PlayVideoActivityNew extends BaseActivity {
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.playButton)
    ButtonBarLayout playButton;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_play_num)
    TextView tv_play_num;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Null until the first offset callback, so titles and visibility change only on a state
     * transition, not on every scroll pixel.
     */
    private ScrollState scrollState;
    /**
     * Set by showVideo once the info arrives; play() treats null as not yet loaded and shows the
     * can't-play toast instead.
     */
    VideoBean video;

    /**
     * Carries the extras that onCreate and showVideo read: "video_id" picks the video, and "img"
     * is an optional cover shown before the info loads.
     */
    public static Intent newIntent(Context context, String video_id, String img) {
        return new Intent(context, PlayVideoActivityNew.class).putExtra("video_id", video_id).putExtra("img", img);
    }

    /**
     * Builds the same intent as newIntent.
     */
    public static Intent createIntent(Context context, String video_id, String img) {
        return newIntent(context, video_id, img);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_new1);
        String img = getIntent().getStringExtra("img");
        // A cover passed in the intent shows at once, before the network reply, and showVideo then
        // leaves it in place.
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.load(mContext, img).into(iv_cover);
        }
        initCollapsingListener();
        loadVideo();
    }

    private void loadVideo() {
        // Fetches the info for the "video_id" extra and hands it to showVideo, which also starts
        // playback.
        new RetryingObservable<>(ApiClient.create(ClassAPIService.class).getVideoInfo(getIntent().getStringExtra("video_id")))
                .subscribe(this::showVideo);
    }

    private void showVideo(VideoBean video) {
        this.video = video;
        tv_title.setText(video.title);
        collapsingToolbarLayout.setTitle(video.title);
        tv_play_num.setText(video.play_num_desc);
        tv_desc.setText(video.content);
        // The video's own cover is used only when the intent brought none, so a passed cover is
        // never replaced.
        if (TextUtils.isEmpty(getIntent().getStringExtra("img")) && !TextUtils.isEmpty(video.img)) {
            ImageLoader.load(mContext, video.img).into(iv_cover);
        }
        // Playback starts as soon as the info is shown, without a tap.
        play();
    }

    private void play() {
        // Covers both the not-yet-loaded case and a video with no URL; in either case a toast
        // replaces playback.
        if (video == null || TextUtils.isEmpty(video.video_url)) {
            showToast("视频暂时无法播放");
            return;
        }
        video_view.setVideoURI(Uri.parse(video.video_url));
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // only the toast appears.
        video_view.setOnErrorListener((mp, what, extra) -> {
            showToast("视频暂时无法播放");
            return true;
        });
        video_view.start();
    }

    @OnClick(R.id.playButton)
    public void onClick(View view) {
        // Expanding the bar brings the video back into view; this fires the offset listener, which
        // hides the button again at offset 0.
        app_bar.setExpanded(true);
        // Restarts only when stopped, so a tap during playback does not reset the video to its
        // source.
        if (!video_view.isPlaying()) play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without releasing; the player is let go in onDestroy.
        video_view.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the activity is torn down.
        video_view.stopPlayback();
        super.onDestroy();
    }

    private void initCollapsingListener() {
        transparentStatusBar();
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // An offset of 0 means fully expanded; at or beyond the total scroll range, fully
            // collapsed; anything else is in between.
            if (verticalOffset == 0) {
                if (scrollState != ScrollState.EXPANDED) {
                    scrollState = ScrollState.EXPANDED;
                    playButton.setVisibility(View.GONE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (scrollState != ScrollState.COLLAPSED) {
                    playButton.setVisibility(View.VISIBLE);
                    scrollState = ScrollState.COLLAPSED;
                }
            } else if (scrollState != ScrollState.INTERMEDIATE) {
                // Leaving the collapsed state hides the button; coming from expanded or from null,
                // the visibility is left as it is.
                if (scrollState == ScrollState.COLLAPSED) {
                    playButton.setVisibility(View.GONE);
                }
                scrollState = ScrollState.INTERMEDIATE;
            }
        });
    }

    // Makes the status bar transparent and lets the content draw behind it.
    private void transparentStatusBar() {
        // Applied only on Lollipop and later; older devices keep their status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The three bar positions that the offset listener tells apart.
     */
    private enum ScrollState {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }
}
