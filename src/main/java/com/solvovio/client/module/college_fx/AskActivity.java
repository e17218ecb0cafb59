/*
 * Lets a user write a question for a schedule and attach up to three photos. Tapping a photo slot
 * points the shared PhotoUtils at that slot and opens photo selection. A chosen photo is uploaded
 * to Qiniu with a token fetched from the server, and the returned key is stored as the slot
 * ImageView's tag. Submitting joins the keys of the filled slots with commas and sends them with
 * the title and schedule id, then closes the screen. Picker results reach PhotoUtils through
 * onActivityResult.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.QiniuTokenBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiConfig;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.PhotoUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AskActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.ll_add1)
    View ll_add1;
    @BindView(R.id.ll_add2)
    View ll_add2;
    @BindView(R.id.ll_add3)
    View ll_add3;

    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;

    PhotoUtils photoUtils;
    UploadManager uploader;

    String scheduleId;

    public static Intent createIntent(Context context, String scheduleId) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_ask);

        scheduleId = getIntent().getStringExtra("schedule_id");
        
        photoUtils = new PhotoUtils(mContext);

        initView();
        initData();
    }

    private void initView() {
        setTitle("提问");

        // Each slot layout has its own iv_pic. These three ImageViews keep the uploaded keys in
        // their tags.
        photoView1 = ll_add1.findViewById(R.id.iv_pic);
        photoView2 = ll_add2.findViewById(R.id.iv_pic);
        photoView3 = ll_add3.findViewById(R.id.iv_pic);
    }

    @OnClick({R.id.btn_ok, R.id.ll_add1, R.id.ll_add2, R.id.ll_add3})
    public void onClick(View v) {
        if (doubleClick()) return;
        switch (v.getId()) {
            case R.id.ll_add1:
                // PhotoUtils holds a single callback, so the slot tapped last receives the next
                // chosen photo.
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(String photoPath) {
                        uploadPhoto(photoPath, photoView1);
                    }

                    @Override
                    public void onLoading(boolean loading) {

                    }
                });
                photoUtils.selectPhoto();
                break;
            case R.id.ll_add2:
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(String photoPath) {
                        uploadPhoto(photoPath, photoView2);
                    }

                    @Override
                    public void onLoading(boolean loading) {

                    }
                });
                photoUtils.selectPhoto();
                break;
            case R.id.ll_add3:
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(String photoPath) {
                        uploadPhoto(photoPath, photoView3);
                    }

                    @Override
                    public void onLoading(boolean loading) {

                    }
                });
                photoUtils.selectPhoto();
                break;
            case R.id.btn_ok:
                submitQuestion();
                break;
        }
    }


    /**
     * 上传照片
     */
    private void uploadPhoto(String photoPath, ImageView photoView) {
        // A fresh upload token is requested for every photo before its upload starts.
        new RetryingObservable<>(ApiClient.create(CommonApi.class).getUploadToken())
                .subscribe(qiniuTokenBean -> uploadPhotoWithToken(photoPath, photoView, qiniuTokenBean));
    }

    private void uploadPhotoWithToken(String photoPath, ImageView photoView, QiniuTokenBean qiniuTokenBean) throws Exception {
        doUpload(qiniuTokenBean.upload_token, photoPath, qiniuTokenBean.base_url, photoView);
    }

    /**
     * 上传照片
     */
    private void doUpload(String uploadToken, String filePath,
                          final String baseUrl, ImageView photoView) {
        showLoadingDialogLong();

        // The upload manager is created on the first upload and reused for later ones.
        if (uploader == null)
            uploader = new UploadManager(ApiConfig.getUploadConfiguration());
        File file = new File(filePath);
        UploadOptions uploadOptions = new UploadOptions(null, null, false, null,
                null);
        // No key is passed here; onUploadComplete reads the stored key from the response JSON.
        uploader.put(file, null, uploadToken, (s, info, jsonObject) ->
                onUploadComplete(photoView, file, s, info, jsonObject), uploadOptions);
    }


    private void onUploadComplete(ImageView photoView, File file, String key, ResponseInfo info, JSONObject jsonObject) {
        if (info.isOK()) {
            showToast(getString(R.string.success_upload));
            runOnUiThread(this::dismissUploadDialog);
            try {
                // The tag is the slot's only record of its upload. If the response lacks "key",
                // the exception skips both the tag and the preview, and the slot counts as empty
                // on submit.
                photoView.setTag(jsonObject.getString("key"));
                Picasso.with(mContext).load(file).fit().centerCrop().into(photoView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure, the slot keeps any tag an earlier upload set.
            runOnUiThread(this::dismissUploadDialog);
            showToast(String.valueOf(info.error));
        }
    }

    private void dismissUploadDialog() {
        hideLoadingDialog();
    }

    //提交问题
    private void submitQuestion() {
        String title = et_title.getText().toString();
        // Keys are joined in slot order, with a comma only between entries. For example, slots 2
        // and 3 holding a and b give "a,b", and no photos give "".
        String attachment = "";
        if (photoView1.getTag() != null) {
            attachment += photoView1.getTag();
        }
        if (photoView2.getTag() != null) {
            if (attachment.length() != 0) {
                attachment += ",";
            }
            attachment += photoView2.getTag();
        }
        if (photoView3.getTag() != null) {
            if (attachment.length() != 0) {
                attachment += ",";
            }
            attachment += photoView3.getTag();
        }
        // The response content is not used; once it arrives, the screen finishes.
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).putQuestion(scheduleId, title, attachment))
                .subscribe(this::onQuestionSubmitted);
    }

    private void onQuestionSubmitted(Object result) throws Exception {
        finish();
    }

    private void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, so PhotoUtils can handle the result of the selection it
        // started.
        super.onActivityResult(requestCode, resultCode, data);
        if (photoUtils != null)
            photoUtils.onActivityResult(requestCode, resultCode, data);
    }
}
