/*
 * Lets a user compose a work for an activity, starting blank, from a saved draft, or by re-editing
 * an earlier work, and then save it as a draft or submit it. onCreate reads activity_id,
 * activity_schedule and status from the intent; for status 3 or 6 it fetches the record and fills
 * the form through fillFromWorks or fillFromDraft. Media is chosen in a popup that sets
 * pictureType. Video and audio go through photoUtils and a single-file upload whose callback sets
 * mediaAddress and coverUrl, while gallery images go through PictureSelector and onActivityResult,
 * whose upload keys accumulate in mediaAddresses. saveDraft and uploadWorks send that address list
 * when pictureType is 3 and mediaAddress otherwise; edited description HTML comes back through an
 * EventBus HtmlSaveEvent.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.SingleOptionsPickerView;
import com.chinalwb.are.AREditText;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ArtWorksBean;
import com.solvovio.client.bean.DraftsBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.event.HtmlSaveEvent;
import com.solvovio.client.mvp.GlideImageEngine;
import com.solvovio.client.mvp.activity.view.pop.PaintingSelectPopup;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.view.video.JzvdStdPL;
import com.solvovio.client.view.video.PLJZMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑内容（作品上传）
 */

public class ArtActivityUpActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_desc)
    AREditText editDesc;
    @BindView(R.id.edit_actor)
    EditText editActor;
    @BindView(R.id.edit_word)
    EditText editWord;
    @BindView(R.id.edit_song)
    EditText editSong;
    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Single uploaded media URL for video or audio; it is sent as the work address whenever
     * pictureType is not 3.
     */
    private String mediaAddress;
    /**
     * Set to empty by the fill methods for a draft and to the record id when re-editing;
     * uploadWorks sends it as id.
     */
    private String workId;
    /**
     * 1 is video (selectVideo), 2 is audio (selectAudio), 3 is gallery images, as set in
     * popupClickListener. Uploads and the fill methods branch on it.
     */
    private int pictureType = 3;
    /**
     * activityId, status and schedule all come from the launch intent; only uploadWorks sends
     * schedule.
     */
    private long activityId;
    private int status;
    private String schedule;
    PhotoUtils photoUtils;
    /**
     * Work-type labels. A label's position is the type code sent on save and read back from
     * product_type, so the order of the entries matters.
     */
    ArrayList<String> typeNames = new ArrayList<>();

    @BindView(R.id.line_center)
    LinearLayout lineCenter;
    @BindView(R.id.line10)
    LinearLayout line10;
    @BindView(R.id.line11)
    LinearLayout line11;
    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstdPl;
    @BindView(R.id.iv_painting)
    ImageView ivPainting;
    @BindView(R.id.tv_tips_1)
    TextView tv_tips_1;

    /**
     * Set true only by the cover button and false by every popup choice. It decides whether the
     * next photoUtils upload becomes the cover or the media itself.
     */
    private boolean uploadingCover = false;
    /**
     * Starts empty, so a save with no cover sends an empty string.
     */
    private String coverUrl = "";
    /**
     * Comma-terminated list of gallery image addresses such as "u1,u2,"; the trailing comma is
     * removed before sending.
     */
    private StringBuffer mediaAddresses;

    //打开Activity传参
    public static Intent createIntent(Context context, long activityId, String schedule) {
        // Launches for a new work: status 2 matches neither branch in onCreate, so nothing is
        // preloaded.
        return new Intent(context, ArtActivityUpActivity.class).putExtra("activity_id", activityId)
                .putExtra("activity_schedule", schedule).putExtra("status", 2);
    }

    //打开Activity传参-有status
    public static Intent createIntentWithStatus(Context context, long activityId, String schedule, int status) {
        // Status 3 loads a draft and 6 reloads an earlier work; any other value starts with a
        // blank form.
        return new Intent(context, ArtActivityUpActivity.class).putExtra("activity_id", activityId)
                .putExtra("activity_schedule", schedule).putExtra("status", status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_up);
        // A missing extra gives activity id 0 and status 0.
        activityId = getIntent().getLongExtra("activity_id", 0);
        schedule = getIntent().getStringExtra("activity_schedule");
        status = getIntent().getIntExtra("status", 0);
        setTitle("编辑内容");

        // Registered here and removed in onDestroy, so editString can still receive HtmlSaveEvent
        // while the editor activity is in front.
        EventBus.getDefault().register(this);

        // The player stays hidden until there is a media address or a cover thumbnail to show.
        jzvdstdPl.setMediaInterface(PLJZMedia.class);
        jzvdstdPl.setScreen(0);
        jzvdstdPl.setVisibility(View.GONE);

        mediaAddresses = new StringBuffer();
        photoUtils = new PhotoUtils(this);
        //图片上传回调
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onLoading(boolean loading) {

            }

            @Override
            public void onPhotoSelected(String photoPath) {
                DensityUtils.uploadFile(mContext, new File(photoPath), new DensityUtils.UploadCallback() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(String key, String path) {
                        // The public URL is a fixed host prefix followed by the path the upload
                        // returns.
                        String url = "http://cdn.app.example/" + path;
                        // Every successful upload hides the media picker area.
                        lineCenter.setVisibility(View.GONE);
                        // Cover uploads for video and audio show the image as the player
                        // thumbnail; for gallery works the image replaces the preview image.
                        if (uploadingCover && pictureType == 1) {
                            setCoverUrl(url);
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(url).into(jzvdstdPl.thumbImageView);
                        } else if (uploadingCover && pictureType == 2) {
                            setCoverUrl(url);
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(url).into(jzvdstdPl.thumbImageView);
                        } else if (uploadingCover && pictureType == 3) {
                            setCoverUrl(url);
                            ivPainting.setVisibility(View.VISIBLE);
                            jzvdstdPl.setVisibility(View.GONE);
                            Picasso.with(mContext).load(url).into(ivPainting);
                        } else if (pictureType == 1) {
                            setMediaAddress(url);
                            setCoverUrl(url + "?vframe/jpg/offset/1");
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            jzvdstdPl.setUp(url, "");
                        } else if (pictureType == 2) {
                            setMediaAddress(url);
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            jzvdstdPl.setUp(url, "");
                        }
                    }

                });
            }
        });

        // Indexes 0 to 3. Both product_type from the server and the index sent on save must fall
        // in this range.
        typeNames.add("其他");
        typeNames.add("完整歌曲");
        typeNames.add("只上传作词");
        typeNames.add("只上传作曲");

        if (status == 3) {//编辑草稿
            loadDraft();
        } else if (status == 6) {//重新编辑作品
            loadOldProduct();
        }

    }

    /**
     * 重新编辑作品
     */
    private void loadOldProduct() {
        // Fetches the earlier work for this activity; its product record fills the form through
        // fillFromDraft.
        ApiClient.create(ActivityAPIService.class)
                .getOldProduct(activityId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> {
                    onOldProductResult(data);
                }, e -> {
                    onOldProductError(e);
                });
    }

    private void onOldProductResult(ResultData<DraftsBean> data) throws Exception {
        // A non-zero code leaves the form blank but still closes the loading dialog.
        if (data.getCode() == 0) {
            DraftsBean draftsBean = data.getData();
            DraftsBean.DraftsDetailsBean detail = draftsBean.getProduct();
            fillFromDraft(detail);
        }
        hideLoadingDialog();
    }

    private void onOldProductError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    /**
     * 草稿
     */
    private void loadDraft() {
        // Fetches the saved draft; its draft record fills the form through fillFromWorks.
        ApiClient.create(ActivityAPIService.class)
                .getDraft(activityId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> {
                    onDraftResult(data);
                }, e -> {
                    onDraftError(e);
                });
    }

    private void onDraftResult(ResultData<DraftsBean> data) throws Exception {
        if (data.getCode() == 0) {
            DraftsBean draftsBean = data.getData();
            ArtWorksBean draft = draftsBean.getDraft();
            fillFromWorks(draft);
        }
        hideLoadingDialog();
    }

    private void onDraftError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    /**
     * Copies a draft record into the inputs and into the fields that saving and submitting read,
     * then picks the visible preview by pictureType.
     */
    private void fillFromWorks(ArtWorksBean draft) {
        if (status == 3) {
            setWorkId("");
        } else if (status == 6) {
            setWorkId(draft.getId());
        }
        // Integer.valueOf throws on a non-numeric type. The type sets pictureType, and product_type
        // picks the tvType label, so it must be a valid index into typeNames.
        pictureType = Integer.valueOf(draft.getType());
        editTitle.setText(draft.getProduct_name());
        String detailText = draft.getProduct_detail();
        editDesc.fromHtml(detailText);
        String address = draft.getPicture_address();
        // For video and audio, the player shows only when a cover exists, with the cover as
        // thumbnail and video_address as the stream. The picker area stays visible so the media
        // can be chosen again.
        if (pictureType == 1 || pictureType == 2) {
            lineCenter.setVisibility(View.VISIBLE);
            ivPainting.setVisibility(View.GONE);
            if (TextUtils.isEmpty(address)) {
                jzvdstdPl.setVisibility(View.GONE);
            } else {
                jzvdstdPl.setVisibility(View.VISIBLE);
                Picasso.with(this).load(address).into(jzvdstdPl.thumbImageView);
                jzvdstdPl.setUp(draft.getVideo_address(), "");
            }
            setMediaAddress(draft.getVideo_address());
            setCoverUrl(address);
        } else if (pictureType == 3) {
            // With no cover, the first stored image becomes the preview and the cover; for
            // example, "u1,u2" gives "u1".
            if (TextUtils.isEmpty(address)) {
                String[] videoAddressArr = draft.getVideo_address().split(",");
                Picasso.with(mContext).load(videoAddressArr[0]).into(ivPainting);
                setCoverUrl(videoAddressArr[0]);
            } else {
                Picasso.with(mContext).load(address).into(ivPainting);
                setCoverUrl(address);
            }
            // The whole stored list is appended with a trailing comma so later gallery uploads
            // extend it: "u1,u2" becomes "u1,u2,", then "u1,u2,k1," after one more image.
            mediaAddresses.append(draft.getVideo_address()).append(",");
            ivPainting.setVisibility(View.VISIBLE);
            lineCenter.setVisibility(View.GONE);
            jzvdstdPl.setVisibility(View.GONE);
        }
        editActor.setText(draft.getPerformer());
        editWord.setText(draft.getWorder());
        editSong.setText(draft.getSonger());
        // product_type is parsed and used as an index, so a value outside 0 to 3 throws
        // IndexOutOfBoundsException.
        tvType.setText(typeNames.get(Integer.valueOf(draft.getProduct_type())));
    }

    /**
     * Fills the form the same way as fillFromWorks, for a re-edited work's product record. Here
     * the cover is product_picture and the media address list is product.
     */
    private void fillFromDraft(DraftsBean.DraftsDetailsBean draft) {
        if (status == 3) {
            setWorkId("");
        } else if (status == 6) {
            setWorkId(draft.getId());
        }
        pictureType = Integer.valueOf(draft.getType());
        editTitle.setText(draft.getProduct_name());
        String detailText = draft.getProduct_detail();
        editDesc.fromHtml(detailText);
        String address = draft.getProduct_picture();
        if (pictureType == 1 || pictureType == 2) {
            lineCenter.setVisibility(View.VISIBLE);
            ivPainting.setVisibility(View.GONE);
            if (TextUtils.isEmpty(address)) {
                jzvdstdPl.setVisibility(View.GONE);
            } else {
                jzvdstdPl.setVisibility(View.VISIBLE);
                Picasso.with(this).load(address).into(jzvdstdPl.thumbImageView);
                jzvdstdPl.setUp(draft.getProduct(), "");
            }
            setMediaAddress(draft.getProduct());
            setCoverUrl(address);
        } else if (pictureType == 3) {
            if (TextUtils.isEmpty(address)) {
                String[] videoAddressArr = draft.getProduct().split(",");
                Picasso.with(mContext).load(videoAddressArr[0]).into(ivPainting);
                setCoverUrl(videoAddressArr[0]);
            } else {
                Picasso.with(mContext).load(address).into(ivPainting);
                setCoverUrl(address);
            }
            mediaAddresses.append(draft.getProduct()).append(",");
            ivPainting.setVisibility(View.VISIBLE);
            lineCenter.setVisibility(View.GONE);
            jzvdstdPl.setVisibility(View.GONE);
        }
        editActor.setText(draft.getPerformer());
        editWord.setText(draft.getWorder());
        editSong.setText(draft.getSonger());
        tvType.setText(typeNames.get(Integer.valueOf(draft.getProduct_type())));
    }

    @OnClick({R.id.scr_edit, R.id.tv_update_works,
            R.id.btn_works_submit, R.id.save_works, R.id.edit_desc, R.id.rlType, R.id.line_center, R.id.up_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scr_edit:
            case R.id.edit_desc:
                //作品描述
                startActivity(ARE_DefaultToolbarActivity.createIntent(mContext, editDesc.getHtml().trim()));
                break;
            case R.id.tv_update_works:
            case R.id.line_center:
                //选择作品
                PaintingSelectPopup popup = new PaintingSelectPopup(this);
                popup.setOnClickListener(popupClickListener);
                new XPopup.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.btn_works_submit:
                //上传作品
                DensityUtils.hideKeyboard(this);
                // Submit and save both check the title, then the performer, then the description,
                // and stop with a toast at the first empty one.
                String title = editTitle.getText().toString().trim();
                String desc = editDesc.getHtml().trim();
                String actor = editActor.getText().toString().trim();
                String word = editWord.getText().toString().trim();
                String song = editSong.getText().toString().trim();
                String type = tvType.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(actor)) {
                    showToast("请填写表演者");
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    showToast("请填写作品介绍");
                    return;
                }
                // The type is sent as the label's index in typeNames; if tvType shows no label
                // from the list, indexOf yields -1 and "-1" is sent.
                uploadWorks(mediaAddress, title, desc, workId, actor, word, song, typeNames.indexOf(type) + "");
                break;
            case R.id.save_works:
                DensityUtils.hideKeyboard(this);
                String title1 = editTitle.getText().toString().trim();
                String desc1 = editDesc.getHtml().trim();
                String actor1 = editActor.getText().toString().trim();
                String word1 = editWord.getText().toString().trim();
                String song1 = editSong.getText().toString().trim();
                String type1 = tvType.getText().toString().trim();
                if (TextUtils.isEmpty(title1)) {
                    showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(actor1)) {
                    showToast("请填写表演者");
                    return;
                }
                if (TextUtils.isEmpty(desc1)) {
                    showToast("请填写作品介绍");
                    return;
                }
                // Saving sends no work id and no schedule, unlike submitting.
                saveDraft(mediaAddress, title1, desc1, actor1, word1, song1, typeNames.indexOf(type1) + "");
                break;
            case R.id.rlType:
                DensityUtils.hideKeyboard(this);
                SingleOptionsPickerView typePickerView = new SingleOptionsPickerView(mContext);
                typePickerView.setPicker(typeNames);
                typePickerView.setCyclic(false);
                // Only the first picker column is used.
                typePickerView.setOnOptionsSelectListener((options1, option2, options3, v) -> onTypeSelected(options1, option2, options3, v));
                typePickerView.show();
                break;
            case R.id.up_cover:
                //上传封面
                uploadingCover = true;
                photoUtils.selectPhoto();
                break;
        }
    }

    private void onTypeSelected(int options1, int option2, int options3, int v) {
        tvType.setText(typeNames.get(options1));
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * 保存至草稿箱
     */
    private void saveDraft(String works_address, String title, String desc, String actor, String word, String song, String type) {
        // For example, "u1,u2," becomes "u1,u2"; only one trailing comma is removed.
        String mediaAddressesStr = mediaAddresses.toString();
        if (mediaAddressesStr.endsWith(",")) {
            mediaAddressesStr = mediaAddressesStr.substring(0, mediaAddressesStr.length() - 1);
        }
        // Gallery works send the joined image list as the address; other types send the single
        // mediaAddress.
        ApiClient.create(ActivityAPIService.class)
                .saveDraft(activityId, title, desc, pictureType == 3 ? mediaAddressesStr : works_address, coverUrl
                        , pictureType, actor, word, song, type)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> {
                    onSaveDraftResult(data);
                }, e -> {
                    onSaveDraftError(e);
                });
    }

    private void onSaveDraftResult(ResultData<StatusBean> data) throws Exception {
        // Code 0 means the draft was saved; the screen stays open either way.
        if (data.getCode() == 0) {
            showToast("草稿保存成功");
        } else {
            showToast("草稿保存失败");
        }
        hideLoadingDialog();
    }

    private void onSaveDraftError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    public void setMediaAddress(String mediaAddress) {
        this.mediaAddress = mediaAddress;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    //图片选择回调
    PaintingSelectPopup.OnPaintingSelectListener popupClickListener = new PaintingSelectPopup.OnPaintingSelectListener() {
        @Override
        public void onSelect(View view) {
            // Each choice sets pictureType before selection starts, so the upload callback knows
            // whether the result is video, audio or images.
            switch (view.getId()) {
                case R.id.rl_painting_01:
                    uploadingCover = false;
                    pictureType = 1;
                    photoUtils.selectVideo();
                    break;
                case R.id.rl_painting_02:
                    uploadingCover = false;
                    pictureType = 2;
                    photoUtils.selectAudio();
                    break;
                case R.id.rl_painting_03:
                    //从相册选择
                    uploadingCover = false;
                    pictureType = 3;

                    // CHOOSE_REQUEST routes the result to the gallery branch of onActivityResult.
                    // compress(true) is why that branch reads getCompressPath().
                    PictureSelector.create(ArtActivityUpActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true)
                            .compressQuality(60)
                            .loadImageEngine(GlideImageEngine.getInstance())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results come back under CHOOSE_REQUEST. Other request codes go to photoUtils,
        // which started the video, audio and cover pickers.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            List<File> fileList = new ArrayList<>();
            for (LocalMedia media : mediaList) {
                // The compressed files are uploaded, since the gallery was opened with compression
                // on.
                fileList.add(new File(media.getCompressPath().toString()));
            }
            DensityUtils.uploadFiles(this, fileList, new DensityUtils.MultiUploadCallback() {

                @Override
                public void onSuccess(List<String> keys) {
                    // Keys are appended after any addresses already held, so earlier images stay
                    // in the list; the preview shows the first key of this batch.
                    for (String key : keys) {
                        mediaAddresses.append(key).append(",");
                    }
                    jzvdstdPl.setVisibility(View.GONE);
                    ivPainting.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(keys.get(0)).into(ivPainting);
                }

                @Override
                public void onProgress(int position) {

                }
            });
        } else {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void editString(HtmlSaveEvent event) {
        // The old text is removed before the new HTML is loaded, so the description is replaced
        // rather than appended to.
        Editable editableText = editDesc.getEditableText();
        editableText.delete(0, editableText.toString().length());
        editDesc.fromHtml(event.getHtml());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the screen pauses.
        Jzvd.releaseAllVideos();
    }

    /**
     * 上传作品
     */
    private void uploadWorks(String works_address, String title, String desc, String id, String actor, String word, String song, String type) {
        // Chooses the address the same way as saveDraft, and also sends the schedule and the work
        // id: empty for a draft, the old id when re-editing.
        String mediaAddressesStr = mediaAddresses.toString();
        if (mediaAddressesStr.endsWith(",")) {
            mediaAddressesStr = mediaAddressesStr.substring(0, mediaAddressesStr.length() - 1);
        }
        ApiClient.create(ActivityAPIService.class)
                .uploadWorks(activityId, title, desc, pictureType == 3 ? mediaAddressesStr : works_address
                        , coverUrl, schedule, id, pictureType, actor, word, song, type)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> {
                    onUploadResult(data);
                }, e -> {
                    onUploadError(e);
                });
    }

    private void onUploadResult(ResultData<StatusBean> data) throws Exception {
        // On success, listeners are told to refresh through ActivityRefreshEvent and the screen
        // closes; on failure the form stays for another try.
        if (data.getCode() == 0) {
            EventBus.getDefault().post(new ActivityRefreshEvent());
            finish();
        } else {
            showToast("作品上传失败");
        }
        hideLoadingDialog();
    }

    private void onUploadError(Throwable e) throws Exception {
        // The dialog is hidden before the shared error handler runs.
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }
}
