/*
 * Lets a teacher title one lesson video, pick it from the device and upload it, then returns the
 * outcome to the caller. A tap on the add image starts PhotoUtils' video picker. Its callback
 * reads a thumbnail frame and the length from the chosen file, then DensityUtils.uploadFile sends
 * the file; on success url becomes the returned base plus key. The picker answers through
 * onActivityResult, which forwards only RESULT_OK results to photoUtils. Save needs a non-empty
 * trimmed title and a url, either passed in or just uploaded.
 */
package com.solvovio.client.module.teacher.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhotoUtils;

import java.io.File;

/**
 * Uploads one lesson video to the file storage: the teacher names it, picks the video, and saving
 * hands back "id", "title", "url" (the stored video), "path" (the local file) and "timelength"
 * (seconds).
 */
public class VideoUploadQiNiuActivity extends BaseActivity {
    EditText et_title;
    ImageView iv_add_video;
    PhotoUtils photoUtils;
    /**
     * Passed through unchanged to the result; null when started by the three-argument newIntent.
     */
    String id;
    /**
     * Starts as the intent's url and is replaced after each successful upload; save refuses while
     * it is empty.
     */
    String url;
    /**
     * The chosen local file; it is set before the upload finishes and put back if the upload
     * fails.
     */
    String path;
    /**
     * Whole seconds; stays 0 until a chosen file's duration can be read.
     */
    int timelength;

    /** A video without a lesson id (the class's try video). */
    public static Intent newIntent(Context context, String url, String title) {
        // Delegates with a null id, so the result's "id" extra is null as well.
        return newIntent(context, null, url, title);
    }

    public static Intent newIntent(Context context, String id, String url, String title) {
        return new Intent(context, VideoUploadQiNiuActivity.class)
                .putExtra("id", id)
                .putExtra("url", url)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload_qiniu);
        setTitle(getString(R.string.file_04));
        et_title = findViewById(R.id.et_title);
        iv_add_video = findViewById(R.id.iv_add_video);
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        // The field starts with the passed title, so saving without edits keeps the old name.
        et_title.setText(getIntent().getStringExtra("title"));
        photoUtils = new PhotoUtils(this);
        iv_add_video.setOnClickListener(v -> pickVideo());
        setRightText(getString(R.string.save), v -> save());
    }

    private void pickVideo() {
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onLoading(boolean loading) {
                showBlockingLoading();
            }

            @Override
            public void onPhotoSelected(String selected) {
                // Kept so that a failed upload can restore the previous path and length; url is
                // untouched then, so save still returns the last uploaded video.
                final String oldPath = path;
                final int oldTimelength = timelength;
                path = selected;
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(selected);
                    Bitmap frame = media.getFrameAtTime();
                    if (frame != null) iv_add_video.setImageBitmap(frame);
                    String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Duration metadata is in milliseconds; the integer division turns "125400"
                    // into 125, dropping the remainder.
                    if (duration != null) timelength = (int) (Long.parseLong(duration) / 1000L);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Released in finally so the retriever is freed whether or not reading
                        // succeeded.
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DensityUtils.uploadFile(VideoUploadQiNiuActivity.this, new File(selected), new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String baseUrl, String key) {
                        hideLoading();
                        // Plain concatenation with no separator added between base and key.
                        url = baseUrl + key;
                        showToast(getString(R.string.success_video_upload));
                    }

                    @Override
                    public void onFailure(int code) {
                        hideLoading();
                        path = oldPath;
                        timelength = oldTimelength;
                    }
                });
            }
        });
        photoUtils.selectVideo();
    }

    private void save() {
        String title = et_title.getText().toString().trim();
        // The text is trimmed first, so a title of only spaces counts as empty.
        if (TextUtils.isEmpty(title)) {
            showToast("请输入视频标题");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showToast("请先上传视频");
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("id", id)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("path", path)
                .putExtra("timelength", timelength));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is not forwarded, so photoUtils only sees real selections.
        if (resultCode == RESULT_OK) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
