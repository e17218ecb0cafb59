/*
 * Records a video with MediaRecorder and shows the preview in the bound SurfaceView. The take is
 * held in shared state: the recording flag, the recorder and the output file. onResume starts the
 * camera and onPause stops it. The shutter toggles between startRecording and stopRecording.
 * startRecording stops the camera, so that MediaRecorder can use it, and stopRecording starts it
 * again. The ok and cancel buttons appear only once stopRecording leaves a file behind; cancel
 * deletes that file and ok returns its path.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.cameraview.CameraView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

import java.io.File;

/**
 * Records a video with the camera: the shutter starts and stops, cancel throws the take away, ok
 * answers its file ("path"). Without a camera the screen says so and records nothing.
 */
public class VideoRecordingActivity extends BaseActivity {
    /**
     * The result extra that holds the absolute path of the recorded file.
     */
    public static final String KEY_PATH = "path";

    @BindView(R.id.camera_preview)
    SurfaceView mCameraPreview;
    @BindView(R.id.btn_shutter)
    ImageButton btn_shutter;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.btn_cancel)
    ImageView btn_cancel;
    @BindView(R.id.btn_ok)
    ImageView btn_ok;

    CameraView camera;
    /**
     * Exists only between startRecording and stopRecording; it is released and set to null on
     * every way out of a take.
     */
    MediaRecorder recorder;
    /**
     * The current take's file, or null when there is none or it was thrown away.
     */
    File output;
    /**
     * True only after recorder.start() has succeeded and until stopRecording runs. It decides what
     * the shutter does and whether onPause must stop a take.
     */
    boolean recording;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoRecordingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording);
        camera = new CameraView(this, null);
        // Hidden until a take exists to accept or throw away.
        btn_ok.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.start();
        // A camera that fails to open only shows a toast. The shutter checks again later and
        // refuses to record.
        if (!camera.isCameraOpened()) {
            showToast("无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        // stopRecording restarts the camera, so camera.stop has to come after it to leave the
        // camera closed while the screen is paused.
        if (recording) stopRecording();
        camera.stop();
        super.onPause();
    }

    @OnClick({R.id.btn_shutter, R.id.btn_cancel, R.id.btn_ok, R.id.btn_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shutter:
                if (recording) {
                    stopRecording();
                } else if (!camera.isCameraOpened()) {
                    showToast("无法打开相机");
                } else {
                    startRecording();
                }
                break;
            case R.id.btn_cancel:
                // Deletes the take from disk. Hiding both buttons returns the screen to its start
                // state; the next take makes a new file.
                if (output != null) output.delete();
                output = null;
                btn_ok.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                // Does nothing when there is no take, so ok cannot return an empty result.
                if (output != null) {
                    setResult(RESULT_OK, new Intent().putExtra(KEY_PATH, output.getAbsolutePath()));
                    finish();
                }
                break;
            case R.id.btn_switch:
                // Switching cameras only ever shows a toast.
                showToast("没有其他摄像头");
                break;
        }
    }

    private void startRecording() {
        // Uses the external cache directory when there is one and the internal cache directory
        // otherwise. The millisecond timestamp gives each take its own name.
        output = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "video_" + System.currentTimeMillis() + ".mp4");
        // The preview camera is closed so that MediaRecorder can open the camera itself through
        // VideoSource.CAMERA.
        camera.stop();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: sources first, then the output format, then encoders
            // and the output file, then prepare, then start. Calls out of order throw, and the
            // catch below handles that.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.setPreviewDisplay(mCameraPreview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the recorder is freed and the preview camera is restarted. recording
            // stays false, so the shutter simply tries again.
            recorder.release();
            recorder = null;
            camera.start();
            showToast("无法录像");
            return;
        }
        // Set only after start() succeeded, so stopRecording never runs on a recorder that was
        // never started.
        recording = true;
        // Setting the base to the current elapsed time makes the chronometer count from 00:00.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopRecording() {
        // Cleared first, so the state reads "not recording" whichever way the stop below goes.
        recording = false;
        chronometer.stop();
        try {
            // MediaRecorder.stop throws when no valid data was recorded, for example when the take
            // is stopped right after it started. The unusable file is then deleted.
            recorder.stop();
        } catch (Exception e) {
            if (output != null) output.delete();
            output = null;
            showToast("无法录像");
        }
        // Runs in both the success and the failure case, so the recorder is always freed.
        recorder.release();
        recorder = null;
        camera.start();
        // Ok and cancel are shown only when a file survived the stop.
        btn_ok.setVisibility(output != null ? View.VISIBLE : View.GONE);
        btn_cancel.setVisibility(output != null ? View.VISIBLE : View.GONE);
    }
}
