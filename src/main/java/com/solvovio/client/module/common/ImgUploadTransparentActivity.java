/*
 * Runs a pick-and-upload step and returns its outcome to the caller. onCreate opens the PhotoUtils
 * choice straight away, and the chosen file goes to DensityUtils.uploadFile. Either upload outcome
 * ends the activity: success returns the address and local path, and failure shows a toast. Album
 * or camera results reach PhotoUtils through onActivityResult.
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
 * Picks a picture (camera or gallery), stores it, and answers its address ("url") and local path
 * ("path"); cancelling the choice, or backing out of the album or camera, closes the screen with no
 * result.
 */
public class ImgUploadTransparentActivity extends BaseActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_PATH = "path";

    PhotoUtils photoUtils;

    public static Intent createIntent(Context context) {
        return new Intent(context, ImgUploadTransparentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_img_transparent);
        setTitle("上传图片");
        photoUtils = new PhotoUtils(mContext, this::onPhotoDialogCancel);
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String path) {
                DensityUtils.uploadFile(mContext, new File(path), new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String baseUrl, String key) {
                        // The address is baseUrl followed directly by key with no separator added,
                        // so base "b/" and key "k" give "b/k".
                        setResult(RESULT_OK, new Intent().putExtra(KEY_URL, baseUrl + key).putExtra(KEY_PATH, path));
                        finish();
                    }

                    @Override
                    public void onFailure(int code) {
                        showToast("图片上传失败");
                        finish();
                    }
                });
            }

            @Override
            public void onLoading(boolean loading) {
            }
        });
        photoUtils.selectPhoto();
    }

    private void onPhotoDialogCancel(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result finishes the activity, and the result is then still passed on to
        // photoUtils.
        if (resultCode != RESULT_OK) finish();
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }
}
