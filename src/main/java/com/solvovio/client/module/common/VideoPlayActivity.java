/*
 * Plays the url extra passed in by newIntent in a VideoView, and closes at once when that extra is
 * empty. Playback pauses in onPause and stops in onDestroy.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

/**
 * Plays one video by its address, full width, with the system's play controls.
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView video_view;

    public static Intent newIntent(Context context, String url) {
        return new Intent(context, VideoPlayActivity.class).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        setTitle("视频");
        String url = getIntent().getStringExtra("url");
        // finish alone does not end onCreate, so the return is what skips the player setup.
        if (TextUtils.isEmpty(url)) {
            showToast("视频地址无效");
            finish();
            return;
        }
        video_view.setMediaController(new MediaController(this));
        video_view.setVideoURI(Uri.parse(url));
        video_view.setOnErrorListener((mp, what, extra) -> {
            showToast("视频无法播放");
            // Returning true marks the error as handled, so the system's own error dialog is not
            // shown on top of the toast.
            return true;
        });
        video_view.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onDestroy also run after the early finish above, hence the null guards here.
        if (video_view != null) video_view.pause();
    }

    @Override
    protected void onDestroy() {
        if (video_view != null) video_view.stopPlayback();
        super.onDestroy();
    }
}
