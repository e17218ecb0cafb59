/*
 * Runs the video grading sign-up: it loads the grading options and a sample video, lets the user
 * fill up to five upload slots, and submits the checked option's id with the uploaded URLs. The
 * slots live in imageList, which is kept ending with an add slot. Tapping a slot opens video
 * selection through PhotoUtils, whose result comes back via onActivityResult, and a finished
 * upload fills the slot tapped last. Each filled slot reads its video's duration, clearing all
 * slots when it is too long, and then shows a thumbnail. A SignUpFinishedEvent, posted when
 * leaving or after a confirmed upload, closes this activity and any other subscriber.
 */
package com.solvovio.client.module.examination;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.c.b.KLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ImgUpload;
import com.solvovio.client.bean.VideoSignUpBean;
import com.solvovio.client.bean.VideoSignUpLoadBean;
import com.solvovio.client.divider.HorizontalDividerItemDecoration;
import com.solvovio.client.divider.SpaceItemDecoration;
import com.solvovio.client.event.SignUpFinishedEvent;
import com.solvovio.client.module.examination.adpter.VideoSignUpAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.FileSizeFormatter;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.view.video.JzvdStdPL;
import com.solvovio.client.view.video.PLJZMedia;
import com.lxj.xpopup.XPopup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoSignUpActivity extends BaseActivity {

    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstd_pl;
    @BindView(R.id.tv_sign_up_name)
    TextView tvSignUpName;
    @BindView(R.id.rv_sign_up)
    RecyclerView rvSignUp;
    @BindView(R.id.rv_public)
    RecyclerView rvPublic;
    VideoSignUpAdpter signUpAdapter;
    SignUpImageAdapter imageAdapter;
    /**
     * Backs the grid adapter directly, so changes show only after a notify call; the last entry is
     * the add slot.
     */
    List<ImgUpload> imageList = new ArrayList<>();
    private PhotoUtils photoUtils;
    /**
     * Longest allowed video in seconds: 8 × 60 = 480.
     */
    int maxDurationSeconds = 8 * 60;
    int maxVideoCount = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_signup);
        setTitle("视频考级");


        signUpAdapter = new VideoSignUpAdpter();
        rvSignUp.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.list_line)
                .size(DensityUtils.dp2px(mContext, 0.5f))
                .margin(DensityUtils.dp2px(mContext, 15))
                .build());
        rvSignUp.setLayoutManager(new LinearLayoutManager(mContext));
        rvSignUp.setAdapter(signUpAdapter);

        // Three-column grid with 6dp spacing for the upload slots.
        rvPublic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPublic.addItemDecoration(new SpaceItemDecoration(3, dip2px(6), dip2px(6)));

        imageAdapter = new SignUpImageAdapter(imageList);
        imageAdapter.bindToRecyclerView(rvPublic);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> onImageChildClick(adapter, view, position));

        // Seeds the list with a single add slot before any data loads.
        addAddButton();
        loadSignUpData();
        // Registered here and unregistered in onDestroy, so onEvent can close this screen.
        EventBus.getDefault().register(this);

        // The dismiss callback given to PhotoUtils finishes the activity.
        photoUtils = new PhotoUtils(mContext, dialog -> onDialogDismissed(dialog));
    }

    /**
     * Positions 0 to 4 are the five allowed slots, and a tap beyond them only shows the limit
     * toast. The position is stored before the picker opens because the upload callback reads it
     * later.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position > 4) {
            showToast("只能上传5个视频");
        }else {
            clickedPosition = position;
            selectVideo();
        }
    }

    /**
     * Handles the play icon. A position equal to the list size is ignored; otherwise the slot's
     * uploaded URL is played.
     */
    private void onImageChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (imageList.size() == position) {
            return;
        }

        ImgUpload data = imageList.get(position);
        String url = data.url.trim();
        playVideo(url, "");

    }

    /**
     * Index of the slot the upload result is written into; it is read when the upload finishes, so
     * it holds the slot tapped most recently.
     */
    int clickedPosition;

    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }


    /**
     * The callback is set before the picker opens. A chosen path is uploaded, and on success the
     * slot receives the remote URL, made by appending the returned identify value to a fixed base,
     * along with the local path later used for the duration and the thumbnail.
     */
    private void selectVideo() {
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String path) {
                KLog.d("dev", path);
                DensityUtils.UploadCallback callback = new DensityUtils.UploadCallback() {

                    @Override
                    public void onSuccess(String key, String identify) {
                        String url = "http://cdn.example/" + identify;
                        ImgUpload data = imageList.get(clickedPosition);
                        data.showAdd = false;
                        data.url = url;
                        data.path = path;
                        // Filling the trailing add slot appends a fresh one, so [add] becomes
                        // [video, add]; refilling an earlier slot keeps the count unchanged.
                        if (clickedPosition == imageList.size() - 1) {
                            imageList.add(new ImgUpload(true));
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int retryCount) {

                    }
                };

                DensityUtils.uploadFile(mContext, new File(path), callback);
            }

            @Override
            public void onLoading(boolean loading) {

            }
        });
        photoUtils.selectVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results so PhotoUtils can deliver the selected path to the callback set
        // in selectVideo.
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadSignUpData() {
        showLoadingDialog();

        ApiClient.create(ExaminationAPIService.class).getVideoSignUpData()
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::handleSignUpData, this::onLoadError);
    }

    private void onLoadError(Throwable it) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(it);
    }

    /**
     * Code 99999 closes the screen. Otherwise the first grading option is pre-checked so
     * getCheckedVideoId has a choice, and the sample video is played.
     */
    private void handleSignUpData(VideoSignUpBean data) throws Exception {
        hideLoadingDialog();
        if (data.getCode() == 99999) {
            finish();
            return;
        }
        data.getDataX().getData().get(0).setCheck(true);
        playVideo(data.getData().getVideo().trim(), "");
        signUpAdapter.setNewData(data.getDataX().getData());
    }

    /**
     * The thumbnail stream here is composed with RetryingObservable's transformer, and it is shown
     * only if a bitmap was produced.
     */
    private void playVideo(String url, String title) {
        jzvdstd_pl.setUp(url, title, 0, PLJZMedia.class);

        try {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = BitmapUtils.getVideoThumbnail(url);
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            }).compose(RetryingObservable.transformer(mCompositeDisposable))
                    .subscribe(this::showThumbnail, Throwable::printStackTrace);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showThumbnail(Bitmap bitmap) throws Exception {
        if (jzvdstd_pl != null) {
            jzvdstd_pl.thumbImageView.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.btn_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                EventBus.getDefault().post(new SignUpFinishedEvent());
                finish();
                break;
            case R.id.btn_submit:
                // Clears the reused buffer, then joins every slot except the last one, the add
                // slot, with trailing commas. split drops the trailing empty piece, so two URLs
                // "a,b," give two parts and pass, while one URL or none gives a single part and is
                // rejected. The final comma is cut off before sending, which leaves "a,b".
                urlBuffer.delete(0, urlBuffer.length());
                for (int i = 0; i < imageList.size() - 1; i++) {
                    urlBuffer.append(imageList.get(i).url.trim()).append(",");
                }
                String joinedUrls = urlBuffer.toString();
                String[] parts = joinedUrls.split(",");
                if (parts.length < 2 || parts.length > 5) {
                    showToast("上传的视频不能少于2个哦～");
                    return;
                }
                int videoId = getCheckedVideoId();

                ApiClient.create(ExaminationAPIService.class)
                        .onLoadVideo(videoId, joinedUrls.substring(0, joinedUrls.length() - 1)).compose(RetryingObservable.transformer(mCompositeDisposable))
                        .subscribe(this::handleUploadResult, VideoSignUpActivity::handleUploadError);

                break;
        }
    }


    private void handleUploadResult(ResultData<VideoSignUpLoadBean> data) throws Exception {

        // Code 99999 only shows the server message; the dist_video flag is still read afterwards,
        // and the success dialog appears only when it is true.
        if (data.getCode() == 99999) {
            showToast(data.getMessage());
        }
        boolean distVideo = data.getData().isDist_video();
        if (distVideo) {
            showUploadSuccessDialog();
        }
    }

    private static void handleUploadError(Throwable it) throws Exception {
        RetryingObservable.handleError(it);
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Also fires for events posted by this screen, so posting SignUpFinishedEvent closes it as
     * well as other subscribers.
     */
    @Subscribe
    public void onEvent(SignUpFinishedEvent event) {
        finish();
    }

    /**
     * Only the confirm button has an action, which posts SignUpFinishedEvent and finishes.
     */
    private void showUploadSuccessDialog() {
        new XPopup.Builder(mContext)
                .asConfirm(null,
                       "视频已上传成功请耐心等待评审结果",
                        "取消", "确定", () -> {
                            onUploadConfirmed();
                        }, null, false)
                .show();
    }

    private void onUploadConfirmed() {
        EventBus.getDefault().post(new SignUpFinishedEvent());
        finish();
    }

    /**
     * Returns kj_id of the first checked option, or 0 when none is checked.
     */
    private int getCheckedVideoId() {
        List<VideoSignUpBean.DataBeanVX.DataBean> data = signUpAdapter.getData();
        for (VideoSignUpBean.DataBeanVX.DataBean dataBean : data) {
            if (dataBean.isCheck()) {
                return dataBean.getKj_id();
            }
        }
        return 0;
    }

    private void addAddButton() {
        imageList.add(new ImgUpload(true));
        imageAdapter.notifyDataSetChanged();
    }

    StringBuffer urlBuffer = new StringBuffer();

    /**
     * Grid adapter over imageList: add slots show the append icon, while filled slots show their
     * video thumbnail with close and play buttons.
     */
    class SignUpImageAdapter extends BaseQuickAdapter<ImgUpload, BaseViewHolder> {

        public SignUpImageAdapter(List<ImgUpload> data) {
            super(R.layout.item_circle_upload, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImgUpload image) {
            bindImage(helper, image);
        }

        /**
         * Filled slots go through two background steps: the duration is read on an io thread and
         * checked on the main thread, and only then is the thumbnail extracted and set. The close
         * listener is reattached on every bind so that it captures the item currently bound.
         */
        protected void bindImage(BaseViewHolder holder, ImgUpload image) {
            if (image.showAdd) {
                holder.setImageResource(R.id.iv_one, R.mipmap.icon_circle_append);
            } else {
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        int duration = FileSizeFormatter.getVideoDuration(image.path);
                        emitter.onNext(duration);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(duration -> checkDuration(image, holder, duration));
            }
            holder.setGone(R.id.ibtn_close, !image.showAdd);
            holder.setGone(R.id.iv_play, !image.showAdd).addOnClickListener(R.id.iv_play);
            holder.getView(R.id.ibtn_close).setOnClickListener(v -> {
                removeImage(image, v);
            });
        }

        /**
         * The duration is treated as milliseconds and integer-divided, so 480999 becomes 480 and
         * passes while 481000 becomes 481 and fails. A failure empties every slot, not just this
         * one, and leaves only a new add slot.
         */
        private void checkDuration(ImgUpload image, BaseViewHolder holder, Integer duration) throws Exception {
            if (duration / 1000 > maxDurationSeconds) {
                showToast("视频时长不能超过8分钟");
                imageList.clear();
                imageList.add(new ImgUpload(true));
                notifyDataSetChanged();
                return;
            }
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = BitmapUtils.getVideoThumbnail(image.path);
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> setThumbnail(holder, bitmap), Throwable::printStackTrace);
        }

        private void setThumbnail(BaseViewHolder holder, Bitmap bitmap) throws Exception {
            ImageView ivOne = holder.getView(R.id.iv_one);
            ivOne.setImageBitmap(bitmap);
        }

        /**
         * Removes by object, then restores a trailing add slot when the list is empty or ends with
         * a video, keeping the add-slot-at-end layout that submit relies on when it skips the last
         * entry.
         */
        private void removeImage(ImgUpload image, View v) {
            imageList.remove(image);
            if (imageList.isEmpty() || !imageList.get(imageList.size() - 1).showAdd) {
                imageList.add(new ImgUpload(true));
            }
            notifyDataSetChanged();
        }
    }

}
