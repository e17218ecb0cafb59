/*
 * Records a voice clip and publishes it with a title as a circle post. The record button either
 * starts a recording, once the record-audio permission is granted, or stops the running one. While
 * recording, a main-thread tick shows the elapsed seconds and re-posts itself each second until
 * MAX_SECONDS, when it stops the recording. Publishing checks the title and the file, stops any
 * running recording, uploads the file and then sends the post with the uploaded URL and the
 * duration. recorder, audioFile and seconds are the state that start, stop, delete and publish all
 * read and reset.
 */
package com.solvovio.client.module.find.fxcircle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.AudioRecorder;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发音频: a post with a title and a voice recording (type 3). The record button starts and stops
 * the recording (5 minutes at most); the file is uploaded, then the post is published.
 */
public class PublicAutioActivity extends BaseActivity {

    static final int MAX_SECONDS = 300;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_time_length)
    TextView tv_time_length;
    @BindView(R.id.ll_music)
    LinearLayout ll_music;

    String coterieId;
    AudioRecorder recorder;
    File audioFile;
    /**
     * Elapsed seconds as last read from the recorder; publish sends this value as duration.
     */
    int seconds;
    /**
     * Bound to the main looper, so tick updates the views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed time comes from the recorder rather than from counting ticks, so a late tick
            // still shows the true length.
            seconds = recorder.getSeconds();
            tv_time_length.setText(seconds + "s");
            // At 300s or more the recording stops and the tick is not re-posted; otherwise it runs
            // again in one second.
            if (seconds >= MAX_SECONDS) {
                stopRecording();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static Intent newIntent(Context context, String coterieId) {
        return new Intent(context, PublicAutioActivity.class).putExtra("coterie_id", coterieId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_public_audio);
        setTitle("发音频");
        setRight("发布", this::onPublishClick);
        coterieId = getIntent().getStringExtra("coterie_id");
        ll_music.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_record, R.id.ibtn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                // A tap during recording stops it; otherwise a new recording starts once the
                // permission is granted or already held.
                if (recorder != null && recorder.isRecording()) {
                    stopRecording();
                } else {
                    PermissionUtils.requestPermissions(mContext, getString(R.string.request_set_recording), new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startRecording();
                        }

                        @Override
                        public void onAlreadyGranted() {
                            startRecording();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToast("没有录音权限");
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.ibtn_close:
                deleteRecording();
                break;
        }
    }

    private void startRecording() {
        // Any earlier recording and its file are discarded first, so only one take is kept at a
        // time.
        deleteRecording();
        // A timestamped name in the cache dir gives each take its own file.
        audioFile = new File(getCacheDir(), "audio_" + System.currentTimeMillis() + ".m4a");
        recorder = new AudioRecorder(audioFile);
        try {
            recorder.start();
        } catch (IOException e) {
            // When start fails, the recorder is dropped so that the next tap starts a fresh
            // recording.
            recorder = null;
            showToast("无法录音");
            return;
        }
        seconds = 0;
        tv_record.setText("停止录音");
        tv_time_length.setText("0s");
        // The first tick runs one second from now, and tick then schedules itself.
        handler.postDelayed(tick, 1000);
    }

    private void stopRecording() {
        // The tick is removed before the null check, so a pending tick never outlives the
        // recording.
        handler.removeCallbacks(tick);
        if (recorder == null) {
            return;
        }
        recorder.stop();
        seconds = recorder.getSeconds();
        tv_record.setText("重新录音");
        tv_time_length.setText(seconds + "s");
        // The audio row appears only if the recorder actually wrote a file.
        ll_music.setVisibility(audioFile.exists() ? View.VISIBLE : View.GONE);
    }

    private void deleteRecording() {
        // Stops the timing and the recording, deletes the file and resets both labels to their
        // starting text.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        audioFile = null;
        ll_music.setVisibility(View.GONE);
        tv_record.setText("开始录音");
        tv_time_length.setText("0s");
    }

    private void onPublishClick(View view) {
        if (doubleClick()) {
            return;
        }
        String title = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入内容");
            return;
        }
        // Publishing in the middle of a recording finishes the take first, so seconds holds its
        // final length.
        if (recorder != null && recorder.isRecording()) {
            stopRecording();
        }
        if (audioFile == null || !audioFile.exists()) {
            showToast("请先录音");
            return;
        }
        showLoadingDialog();
        // On a successful upload the post's file URL is baseUrl followed by key; on failure only
        // the loading dialog closes.
        DensityUtils.uploadFile(mContext, audioFile, new DensityUtils.UploadCallback() {
            @Override
            public void onSuccess(String baseUrl, String key) {
                publish(title, baseUrl + key);
            }

            @Override
            public void onFailure(int code) {
                hideLoadingDialog();
            }
        });
    }

    private void publish(String title, String url) {
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "coterie_id", coterieId);
        // Type 3 marks an audio post; duration is the last value read into seconds.
        addParams(params, "type", "3");
        addParams(params, "title", title);
        addParams(params, "files", url);
        addParams(params, "duration", "" + seconds);
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addDynamic(params))
                .subscribe(dynamic -> {
                    hideLoadingDialog();
                    showToast("发布成功");
                    EventBus.getDefault().post(new RefreshEvent(40, true));
                    finish();
                }, error -> {
                    hideLoadingDialog();
                    RetryingObservable.handleError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending tick and stops a running recorder so neither outlives the screen;
        // the recorded file stays in the cache dir.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.stop();
        }
    }
}
