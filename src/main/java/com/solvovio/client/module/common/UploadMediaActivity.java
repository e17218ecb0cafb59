/*
 * Lets the user pick one media file of the kind named by the launching intent and uploads it as
 * soon as it is chosen, showing percentage progress and a preview that depends on that kind.
 * onCreate reads the two extras, gives PhotoUtils a callback and opens the picker. The picked path
 * then goes to DensityUtils.uploadFile, whose progress and success callbacks update the screen and
 * set uploadedPath. Picker results reach photoUtils through onActivityResult. The confirm button
 * reads uploadedPath, posts it on EventBus and closes the screen.
 */
package com.solvovio.client.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.UploadFileBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PhotoUtils;
import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadMediaActivity extends BaseActivity {
    @BindView(R.id.tv_progress_text)
    TextView tv_progress_text;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    PhotoUtils photoUtils;
    /**
     * Holds the joined location from the last successful upload and is read only by the confirm
     * branch of onClick.
     */
    String uploadedPath;

    /**
     * Chooses both the picker and the preview. A value other than the four constants below,
     * including "" when the extra is missing, gets the generic file picker and no preview.
     */
    String fileType;
    /**
     * Not read anywhere here except when it is copied unchanged into the UploadFileBean sent on
     * confirm.
     */
    String forType;
    public static final String PHOTO_TYPE_VALUE = "photo";
    public static final String VIDEO_TYPE_VALUE = "video";
    /**
     * Behaves like VIDEO_TYPE_VALUE except for the picker: it calls selectLocalVideo instead of
     * selectVideo.
     */
    public static final String VIDEO_SELECT_TYPE_VALUE = "video-select";
    public static final String AUDIO_TYPE_VALUE = "audio";

    /**
     * The extra keys "fileType" and "forType" must match the keys that onCreate reads back.
     */
    public static Intent createIntent(BaseActivity activity, String fileType, String forType) {
        return new Intent(activity, UploadMediaActivity.class).putExtra("fileType", fileType).putExtra("forType", forType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_media);
        setTitle("文件上传");
        setNoRight();

        fileType = getIntent().getStringExtra("fileType");
        forType = getIntent().getStringExtra("forType");
        // A missing extra comes back as null, and a Java switch on a null String throws
        // NullPointerException, so null is turned into "" here.
        if (TextUtils.isEmpty(fileType))
            fileType = "";
        if (TextUtils.isEmpty(forType))
            forType = "";

        // onProgress values are treated as percentages, so a value of 100 fills the bar.
        pb_progress.setMax(100);
        photoUtils = new PhotoUtils(mContext);
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onLoading(boolean loading) {

            }

            @Override
            public void onPhotoSelected(String path) {
                File file = new File(path);
                ll_progress.setVisibility(View.VISIBLE);
                // The bar restarts at 0 for every pick, including a re-pick made through the
                // reload button.
                pb_progress.setProgress(0);
                uploadedPath = null;

                DensityUtils.uploadFile(mContext, file, new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String path, String filePath) {
                        // The two parts are joined with no separator. For example, "/files/" plus
                        // "a.mp4" gives "/files/a.mp4", so one of the two parts must carry the
                        // slash.
                        uploadedPath = path + filePath;
                        // There is no default case, so for any other fileType the preview keeps
                        // whatever it showed before.
                        switch (fileType) {
                            case PHOTO_TYPE_VALUE:
                                ImageLoader.load(mContext, uploadedPath).into(iv_preview);
                                break;
                            case AUDIO_TYPE_VALUE:
                                iv_preview.setImageResource(R.mipmap.icon_course_music);
                                break;
                            case VIDEO_TYPE_VALUE:
                            case VIDEO_SELECT_TYPE_VALUE:
                                // The thumbnail is taken from the uploaded location, not from the
                                // local file that was picked.
                                iv_preview.setImageBitmap(BitmapUtils.getVideoThumbnail(uploadedPath));
                                break;
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The label and the bar move together. A value of 42 shows "42%" and sets
                        // the bar to 42 of 100.
                        tv_progress_text.setText(progress + "%");
                        pb_progress.setProgress(progress);
                    }
                });
            }
        });
        // Opens the picker as soon as the screen appears. Photos and recorded videos first ask for
        // the source (camera or gallery).
        launchPicker();
    }

    /**
     * Public so that the reload button can reopen the same picker that onCreate opens.
     */
    public void launchPicker() {
        switch (fileType) {
            case PHOTO_TYPE_VALUE:
                photoUtils.selectPhoto();
                break;
            case AUDIO_TYPE_VALUE:
                photoUtils.selectAudio();
                break;
            case VIDEO_TYPE_VALUE:
                photoUtils.selectVideo();
                break;
            case VIDEO_SELECT_TYPE_VALUE:
                photoUtils.selectLocalVideo();
                break;
            default:
                photoUtils.selectFile();
                break;
        }
    }

    @OnClick({R.id.bt_reload, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_reload:
                launchPicker();
                break;
            case R.id.bt_confirm:
                // uploadedPath is cleared on each pick and set in onSuccess, so confirm is refused
                // until the latest upload has finished.
                if (TextUtils.isEmpty(uploadedPath)) {
                    showToast("请选择文件");
                    return;
                }
                // The JSON string travels inside the RefreshEvent. finish() is called only after
                // the post, so the screen stays open when there is no upload.
                String json = new Gson().toJson(new UploadFileBean(uploadedPath, forType));
                EventBus.getDefault().post(new RefreshEvent(33, true, json));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers started by photoUtils return their results to the activity. Without this call,
        // photoUtils would never see those results.
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }
}
