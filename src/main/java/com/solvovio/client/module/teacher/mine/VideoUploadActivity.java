/*
 * Lets a teacher set a slogan and attach one video. The existing URL and slogan come in through
 * the intent. The tag on iv_add_video holds the current video URL and is shared by every step:
 * onCreate sets it from the intent, a successful upload replaces it, delete sets it to "", and
 * save returns it. Picking a video sends its result through onActivityResult to PhotoUtils, which
 * then calls the callback registered in onClick.
 */
package com.solvovio.client.module.teacher.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.UploadBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.PhotoUtils;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频上传
 */
public class VideoUploadActivity extends BaseActivity {
    @BindView(R.id.et_slogen)
    EditText et_slogen;
    @BindView(R.id.iv_add_video)
    ImageView iv_add_video;
    @BindView(R.id.iv_video_del)
    ImageView iv_video_del;
    PhotoUtils photoUtils;

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SLOGEN = "solgen";

    /**
     * Puts the URL under EXTRA_URL and the slogan under the key "slogen", which is the key
     * onCreate reads back.
     */
    public static Intent createIntent(Context context, String url, String slogen) {
        return new Intent(context, VideoUploadActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra("slogen", slogen);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        setTitle(getString(R.string.file_04));
        setRightTitle(getString(R.string.save));
        photoUtils = new PhotoUtils(this);

        et_slogen.setText(getIntent().getStringExtra("slogen"));
        final String s = getIntent().getStringExtra(EXTRA_URL);
        // The tag may be null when no URL was passed. In that case the thumbnail step below is
        // skipped.
        iv_add_video.setTag(s);

        // 在后台线程生成已有视频的预览图
        if (!TextUtils.isEmpty(s))
            Observable.create((Observable.OnSubscribe<Bitmap>) subscriber -> {
                subscriber.onNext(BitmapUtils.getVideoThumbnail(s));
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        iv_add_video.setImageBitmap(bitmap);
                        iv_video_del.setVisibility(View.VISIBLE);
                    });
    }

    @OnClick({R.id.btn_right, R.id.iv_add_video, R.id.iv_video_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // The result carries the trimmed slogan under "solgen" and the tag under "url".
                // The tag is the original URL, the uploaded one, "" after delete, or null if it
                // was never set.
                Intent intent = new Intent().putExtra("solgen", et_slogen.getText().toString().trim())
                        .putExtra("url", (String) iv_add_video.getTag());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_add_video:
                // The callback is set again on every tap, before selectVideo, because the picked
                // path arrives later through onActivityResult.
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onLoading(boolean loading) {
                        showBlockingLoading();
                    }

                    @Override
                    public void onPhotoSelected(String path) {
                        final File file = new File(path);
                        // A path that cannot be read gives no frame. The upload below still runs,
                        // only without a preview.
                        Bitmap bitmap = BitmapUtils.getVideoThumbnail(path);
                        if (bitmap != null) {
                            iv_add_video.setImageBitmap(bitmap);
                            iv_add_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            iv_video_del.setVisibility(View.VISIBLE);
                        }

                        // The tag changes only when the upload succeeds. A failed upload leaves
                        // the previous URL in place, even though the new preview may already be
                        // showing, and the error goes to RetryingObservable.errorConsumer.
                        new RetryingObservable<UploadBean>(ApiClient.create(CommonApi.class).uploadVideo
                                (PhotoUtils.createFilePart(file), 4)).subscribe(uploadBean -> {
                            System.out.println("bean.url=====" + uploadBean.url);
                            hideLoading();
                            iv_add_video.setTag(uploadBean.url);
                            Toast.makeText(activity, getString(R.string.success_video_upload), Toast.LENGTH_SHORT).show();
                        }, RetryingObservable.errorConsumer);
                    }
                });
                photoUtils.selectVideo();
                break;
            case R.id.iv_video_del:
                // Delete restores the placeholder image and centred scale type, and sets the tag
                // to "", so a later save returns an empty URL.
                iv_video_del.setVisibility(View.GONE);
                iv_add_video.setTag("");
                iv_add_video.setImageResource(R.mipmap.btn_add_grey);
                iv_add_video.setScaleType(ImageView.ScaleType.CENTER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 14 and 15 with RESULT_OK reach photoUtils. A cancelled pick never
        // calls onPhotoSelected.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                // Codes 14 and 15 are handled the same way. PhotoUtils receives the original
                // requestCode and tells them apart itself.
                case 14:
                    photoUtils.onActivityResult(requestCode, resultCode, data);
                    break;
                case 15:
                    photoUtils.onActivityResult(requestCode, resultCode, data);
                    break;
            }
    }
}
