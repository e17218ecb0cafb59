/*
 * Opens the video picker as soon as the screen starts, uploads the chosen file and returns where
 * it ended up to the caller. PhotoUtils drives the picking: cancelling its dialog finishes the
 * activity, and onActivityResult hands the picker's result back to it, which then calls the
 * callback set in pickVideo. On a successful upload the result carries the public URL under
 * KEY_URL and the local file path under KEY_PATH.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhotoUtils;

import java.io.File;

/**
 * 获取视频文件
 */

public class VideoUploadTransparentActivity extends BaseActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_PATH = "path";

    PhotoUtils photoUtils;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoUploadTransparentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_img_transparent);

        // Dismissing the picker dialog ends the activity without calling setResult, so the caller
        // does not receive RESULT_OK.
        photoUtils = new PhotoUtils(mContext, dialog -> onPhotoDialogCancel(dialog));
        setupTitle();
        startPicking();
    }

    private void onPhotoDialogCancel(DialogInterface dialogInterface) {
        finish();
    }

    private void setupTitle() {
        setTitle("上传视频");
    }

    /**
     * 开始选择视频
     */
    private void startPicking() {
        pickVideo();

    }

    /***
     * 选择视频
     */
    public void pickVideo() {
        // The callback is installed before selectVideo, so it is in place when the picked file
        // comes back through onActivityResult.
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String path) {
                DensityUtils.uploadFile(mContext, new File(path), new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String key) {
                        // The returned URL is built by putting the storage key on a fixed base,
                        // not from the url argument the uploader passes.
                        setResult(RESULT_OK, new Intent().putExtra(KEY_URL, "http://cdn.example/" + key).putExtra(KEY_PATH, path));
                        finish();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public void onLoading(boolean loading) {
            }
        });

        photoUtils.selectVideo();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's result reaches PhotoUtils only through this forward; without it the
        // selection callback would not run.
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }
}
