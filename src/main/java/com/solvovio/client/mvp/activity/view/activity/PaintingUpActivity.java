/*
 * Builds an entry for an activity from a title, a rich-text description, performer, word and song
 * fields, a category and one media item, then saves it as a draft or submits it. onCreate reads
 * the activity id, schedule and a status code from the intent. Status 3 fills the form from the
 * server draft and status 6 from an earlier product, and both go through the fill methods. Picking
 * media goes through a popup that sets mediaType, then through PhotoUtils (video, audio, cover) or
 * the gallery picker (images). The uploaded addresses land in videoUrl, coverUrl or the
 * comma-joined videoUrls, which the save and submit calls read, and the description editor's
 * result comes back as an HtmlSaveEvent.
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

public class PaintingUpActivity extends BaseActivity {

    /**
     * Always sets status 2, which onCreate does not load from, so the screen opens with an empty
     * form.
     */
    public static Intent createIntent(Context context, long id, String schedule){
        return new Intent(context, PaintingUpActivity.class)
                .putExtra("activity_id",id)
                .putExtra("activity_schedule",schedule)
                .putExtra("status",2);
    }

    /**
     * The status is passed on as given: 3 loads the saved draft, 6 loads an earlier product, and
     * any other value starts empty.
     */
    public static Intent createIntentWithStatus(Context context, long id, String schedule,int status){
        return new Intent(context, PaintingUpActivity.class)
                .putExtra("activity_id",id)
                .putExtra("activity_schedule",schedule)
                .putExtra("status",status);
    }


    @BindView(R.id.iv_painting)
    ImageView ivPainting;

    @BindView(R.id.edit_title)
    EditText editTitle;

    @BindView(R.id.edit_desc)
    AREditText editDesc;

    @BindView(R.id.line10)
    LinearLayout line10;

    @BindView(R.id.line11)
    LinearLayout line11;

    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstdPl;

    @BindView(R.id.tv_tips_1)
    TextView tv_tips_1;

    @BindView(R.id.edit_actor)
    EditText editActor;
    @BindView(R.id.edit_word)
    EditText editWord;
    @BindView(R.id.edit_song)
    EditText editSong;

    @BindView(R.id.line_center)
    LinearLayout lineCenter;

    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Defaults to 0 when the extra is missing, and is sent with every load, save and submit
     * request.
     */
    private long activityId;
    /**
     * Set only by the two fill methods, so it stays null on a fresh form, and it is passed as the
     * id argument of uploadWorks.
     */
    private String worksId;

    private String activitySchedule;
    private int status;

    PhotoUtils photoUtils;

    /**
     * Stays 0 until the picker popup or loaded data sets it. onPhotoSelected picks its branch from
     * it, and the save and submit calls use it to choose between videoUrl and videoUrls.
     */
    private int mediaType=0; //1：视频；2：音频；3：图片

    ArrayList<String> typeOptions = new ArrayList<>();

    /**
     * Set true by the up_cover click and back to false by each popup choice. It decides whether
     * the next PhotoUtils result replaces only the cover or the media itself.
     */
    private boolean replacingCover = false;

    /**
     * videoUrl holds the single media address for types 1 and 2. coverUrl starts as an empty
     * string and is sent as is if no cover was ever set.
     */
    private String videoUrl,coverUrl="";

    /**
     * Comma-joined image addresses for type 3. Appends in onActivityResult leave a trailing comma,
     * which saveDraft and uploadWorks strip before sending.
     */
    private StringBuffer videoUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_up);

        // status is read before the load branch at the end of onCreate, which depends on it.
        activityId = getIntent().getLongExtra("activity_id",0L);
        activitySchedule= getIntent().getStringExtra("activity_schedule");
        status = getIntent().getIntExtra("status",0);
        setTitle("编辑内容");

        // Registering here and unregistering in onDestroy is what lets editString receive the
        // edited description.
        EventBus.getDefault().register(this);
        jzvdstdPl.setMediaInterface(PLJZMedia.class);
        jzvdstdPl.setScreen(0); //普通（非全屏）模式
        // The player and both rows stay hidden until loaded data or a new pick shows the right
        // view.
        jzvdstdPl.setVisibility(View.GONE);
        line10.setVisibility(View.GONE);
        line11.setVisibility(View.GONE);
        tv_tips_1.setText("绘画者");

        videoUrls = new StringBuffer();

        photoUtils = new PhotoUtils(this);
        // This callback is reached through the default branch of onActivityResult, for video,
        // audio and cover picks alike.
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String result) {
                DensityUtils.uploadFile(mContext, new File(result), new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String fileName) {
                        // The public address is built by prefixing a fixed base to the returned
                        // file name.
                        String cover_address = "http://cdn.media-site.example/" + fileName;
                        lineCenter.setVisibility(View.GONE);
                        // The cover branches come first, so while replacingCover is true only
                        // coverUrl changes and videoUrl keeps the earlier media. Types 1 and 2
                        // show the cover as the player thumbnail, and type 3 shows it in the image
                        // view.
                        if(replacingCover && mediaType == 1){
                            setCoverUrl(cover_address);
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(cover_address).into(jzvdstdPl.thumbImageView);
                        }else if (replacingCover && mediaType == 2){
                            setCoverUrl(cover_address);
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(cover_address).into(jzvdstdPl.thumbImageView);
                        }else if (replacingCover && mediaType == 3){
                            setCoverUrl(cover_address);
                            ivPainting.setVisibility(View.VISIBLE);
                            jzvdstdPl.setVisibility(View.GONE);
                            Picasso.with(mContext).load(cover_address).into(ivPainting);
                        }else if(mediaType == 1){
                            setVideoUrl(cover_address);
                            setCoverUrl(cover_address+"?vframe/jpg/offset/1");
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            jzvdstdPl.setUp(cover_address,"");
                        }else if(mediaType == 2){
                            setVideoUrl(cover_address);
                            ivPainting.setVisibility(View.GONE);
                            jzvdstdPl.setVisibility(View.VISIBLE);
                            jzvdstdPl.setUp(cover_address,"");
                        }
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

        // The order of this list is the category code: index 0 to 3 is the value read from the
        // server's product_type field and the value sent back on submit. Reordering or inserting
        // entries changes what every saved work means.
        typeOptions.add("其他");typeOptions.add("完整歌曲");typeOptions.add("只上传作词");typeOptions.add("只上传作曲");

        // Any other status, such as the 2 from createIntent, skips loading and leaves the form
        // blank.
        if (status == 3){
            loadDraft();
        }else if (status == 6){
            loadOldProduct();
        }
    }

    private void loadOldProduct() {
        ApiClient.create(ActivityAPIService.class).getOldProduct(activityId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onOldProductLoaded,this::onOldProductError);
    }

    /**
     * The form is filled only for code 0, and the dialog is hidden either way.
     */
    private void onOldProductLoaded(ResultData<DraftsBean> data) throws Exception {
        if(data.getCode() == 0){
            fillFromWorks(data.getData().getProduct());
        }
        hideLoadingDialog();
    }

    /**
     * Hides the dialog first so a failed request does not leave it showing, then hands the error
     * to the shared handler.
     */
    private void onOldProductError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    private void loadDraft() {
        ApiClient.create(ActivityAPIService.class).getDraft(activityId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onDraftLoaded,this::onDraftError);
    }

    private void onDraftLoaded(ResultData<DraftsBean> data) throws Exception {
        if(data.getCode() == 0){
            fillFromDraft(data.getData().getDraft());
        }
        hideLoadingDialog();
    }

    private void onDraftError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    /**
     * Maps an earlier product onto the form: picture_address is the cover and video_address the
     * media. fillFromDraft does the same with product_picture and product.
     */
    private void fillFromWorks(ArtWorksBean worksBean) {
        // Status 3 clears the id and status 6 keeps the server's id, so a later submit passes that
        // id with the work.
        if(status==3){
            setWorksId("");
        }else if(status==6){
            setWorksId(worksBean.getId());
        }
        // The type field sets the media kind (1 to 3) and product_type the category label below. A
        // non-numeric value throws NumberFormatException. A category outside 0 to 3 makes
        // typeOptions.get throw.
        mediaType = Integer.valueOf(worksBean.getType());
        editTitle.setText(worksBean.getProduct_name());
        String product_detail =worksBean.getProduct_detail();
        editDesc.fromHtml(product_detail);
        String picture_address =worksBean.getPicture_address();
        // Types 1 and 2 use the player. Without a cover address the player stays hidden, but
        // videoUrl and coverUrl are still taken from the data.
        if(mediaType == 1||mediaType==2){
            lineCenter.setVisibility(View.VISIBLE);
            ivPainting.setVisibility(View.GONE);
            if(TextUtils.isEmpty(picture_address)){
                jzvdstdPl.setVisibility(View.GONE);
            }else{
                jzvdstdPl.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(picture_address)
                        .into(jzvdstdPl.thumbImageView);
                jzvdstdPl.setUp(worksBean.getVideo_address(),"");
            }
            setVideoUrl(worksBean.getVideo_address());
            setCoverUrl(picture_address);
        }else if(mediaType==3){
            // For images the media field holds comma-separated addresses, and the first serves as
            // cover when no picture address exists. For example "a.jpg,b.jpg" gives cover "a.jpg".
            if (TextUtils.isEmpty(picture_address)){
                String[] picture = worksBean.getVideo_address().split(",");
                Picasso.with(mContext).load(picture[0]).into(ivPainting);
                setCoverUrl(picture[0]);
            }else {
                Picasso.with(mContext).load(picture_address).into(ivPainting);
                setCoverUrl(picture_address);
            }
            // Appends to the buffer, which is still empty on the first load, so later gallery
            // picks add to the loaded images.
            videoUrls.append(worksBean.getVideo_address());
            ivPainting.setVisibility(View.VISIBLE);
            lineCenter.setVisibility(View.GONE);
            jzvdstdPl.setVisibility(View.GONE);
        }
        editActor.setText(worksBean.getPerformer());
        editWord.setText(worksBean.getWorder());
        editSong.setText(worksBean.getSonger());

        // The category code picks the label by index, so "1" shows the second entry of
        // typeOptions.
        tvType.setText(typeOptions.get(Integer.valueOf(worksBean.getProduct_type())));
    }

    /**
     * Mirrors fillFromWorks field for field, reading the draft's product and product_picture in
     * place of video_address and picture_address.
     */
    private void fillFromDraft(DraftsBean.DraftsDetailsBean draft) {
        if(status==3){
            setWorksId("");
        }else if(status==6){
            setWorksId(draft.getId());
        }
        mediaType = Integer.valueOf(draft.getType());
        editTitle.setText(draft.getProduct_name());
        String product_detail =draft.getProduct_detail();
        editDesc.fromHtml(product_detail);
        String product_picture = draft.getProduct_picture();
        if(mediaType == 1||mediaType==2){
            lineCenter.setVisibility(View.VISIBLE);
            ivPainting.setVisibility(View.GONE);
            if(TextUtils.isEmpty(product_picture)){
                jzvdstdPl.setVisibility(View.GONE);
            }else{
                jzvdstdPl.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(product_picture)
                        .into(jzvdstdPl.thumbImageView);
                jzvdstdPl.setUp(draft.getProduct(),"");
            }
            setVideoUrl(draft.getProduct());
            setCoverUrl(product_picture);

        }else if (mediaType==3){
            if (TextUtils.isEmpty(product_picture)){
                String[] picture = draft.getProduct().split(",");
                Picasso.with(mContext).load(picture[0]).into(ivPainting);
                setCoverUrl(picture[0]);
            }else {
                Picasso.with(mContext).load(product_picture).into(ivPainting);
                setCoverUrl(product_picture);
            }
            videoUrls.append(draft.getProduct());
            ivPainting.setVisibility(View.VISIBLE);
            lineCenter.setVisibility(View.GONE);
            jzvdstdPl.setVisibility(View.GONE);
        }
        editActor.setText(draft.getPerformer());
        editWord.setText(draft.getWorder());
        editSong.setText(draft.getSonger());

        // Same index lookup as in fillFromWorks, with the same rule that the code must fall within
        // typeOptions.
        tvType.setText(typeOptions.get(Integer.valueOf(draft.getProduct_type())));
    }

    @OnClick({R.id.tv_update_works,R.id.edit_desc,R.id.btn_works_submit,R.id.rlType
            ,R.id.line_center,R.id.scr_edit,R.id.save_works,R.id.up_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scr_edit:
            case R.id.edit_desc:
                // Opens the separate editor with the current HTML. The edited text returns through
                // editString, not through an activity result.
                startActivity(ARE_DefaultToolbarActivity.createIntent(mContext, editDesc.getHtml().trim()));
                break;
            case R.id.line_center:
            case R.id.tv_update_works:
                // Each of these two clicks builds a new popup, and pickerListener handles the
                // choice.
                PaintingSelectPopup pickerPopup = new PaintingSelectPopup(this);
                pickerPopup.setOnClickListener(pickerListener);
                new XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true).asCustom(pickerPopup).show();
                break;
            case R.id.btn_works_submit:
                DensityUtils.hideKeyboard(PaintingUpActivity.this);
                String works_title = editTitle.getText().toString().trim();
                String works_content = editDesc.getHtml().trim();
                String works_actor = editActor.getText().toString().trim();
                String works_word = editWord.getText().toString().trim();
                String works_song = editSong.getText().toString().trim();
                // The category is read back from the label shown in tvType, and indexOf turns it
                // into the code. A label not in the list gives -1, sent as "-1".
                String work_type = tvType.getText().toString().trim();
                // Checks run in order: title, performer, then description. The first empty one
                // shows a toast and nothing is sent.
                if(TextUtils.isEmpty(works_title)){
                    showToast("请填写标题");
                    return;
                }

                if(TextUtils.isEmpty(works_actor)){
                    showToast("请填写表演者");
                    return;
                }
                if(TextUtils.isEmpty(works_content)){
                    showToast("请填写作品介绍");
                    return;
                }
                // worksId may still be null here when the form did not come from a status 6 load.
                uploadWorks(videoUrl,works_title, works_content,worksId,works_actor,works_word,works_song,typeOptions.indexOf(work_type)+"");
                break;
            case R.id.rlType:
                DensityUtils.hideKeyboard(PaintingUpActivity.this);
                SingleOptionsPickerView optionsPicker = new SingleOptionsPickerView<>(mContext);
                optionsPicker.setPicker(typeOptions);
                optionsPicker.setCyclic(false);
                // Only the first-level position is used, since the picker holds a single list.
                optionsPicker.setOnOptionsSelectListener((options1, option2, options3, v1) -> {
                    //返回的分别是三个级别的选中位置
                    tvType.setText(typeOptions.get(options1));

                });
                optionsPicker.show();
                break;
            // Runs the same three checks as submit, but calls saveDraft, which sends neither the
            // schedule nor worksId.
            case R.id.save_works:
                DensityUtils.hideKeyboard(PaintingUpActivity.this);
                String title = editTitle.getText().toString().trim();
                String content = editDesc.getHtml().trim();
                String actor = editActor.getText().toString().trim();
                String word = editWord.getText().toString().trim();
                String song = editSong.getText().toString().trim();
                String work_type2 = tvType.getText().toString().trim();
                if(TextUtils.isEmpty(title)){
                    showToast("请填写标题");
                    return;
                }

                if(TextUtils.isEmpty(actor)){
                    showToast("请填写表演者");
                    return;
                }
                if(TextUtils.isEmpty(content)){
                    showToast("请填写作品介绍");
                    return;
                }
                saveDraft(videoUrl,title, content,actor,word,song,typeOptions.indexOf(work_type2)+"");
                break;
            case R.id.up_cover:
                // This flag sends the next single-photo result to the cover branches in
                // onPhotoSelected.
                replacingCover = true;
                photoUtils.selectPhoto();
                break;
        }
    }

    /**
     * Called by the fill methods and by onPhotoSelected, and the value is read only when a save or
     * submit is sent.
     */
    public void setCoverUrl(String url){
        this.coverUrl = url;
    }


    private void saveDraft(String video_address,String title, String content,String performer,String worder,String songer,String type) {
        // Removes a single trailing comma, so "a,b," becomes "a,b". Because videoUrls is
        // reassigned to the same buffer, the change stays for the next call.
        if (videoUrls.toString().endsWith(",")) {
            videoUrls = videoUrls.delete(videoUrls.length() - 1, videoUrls.length());
        }
        // Images send the joined list and the other types send the single address. Cover, media
        // type and category go along in both cases.
        ApiClient.create(ActivityAPIService.class).saveDraft(activityId,title, content,mediaType == 3 ? videoUrls.toString():video_address,
                coverUrl,mediaType,performer,worder,songer,type)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onDraftSaved,this::onDraftSaveError);
    }

    /**
     * A non-zero code shows the failure toast but keeps the form, so the user can try again.
     */
    private void onDraftSaved(ResultData resultData) throws Exception {
        if (resultData.getCode() == 0) {
            showToast("草稿保存成功");
        } else {
            showToast("草稿保存失败");
        }
        hideLoadingDialog();
    }

    private void onDraftSaveError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    /**
     * Same address handling as saveDraft. It also passes activitySchedule and the works id, which
     * drafts do not carry.
     */
    private void uploadWorks(String video_address,String title, String content,String id,String performer,String worder,String songer,String type) {
        if (videoUrls.toString().endsWith(",")) {
            videoUrls = videoUrls.delete(videoUrls.length() - 1, videoUrls.length());
        }
        ApiClient.create(ActivityAPIService.class).uploadWorks(activityId,title, content,mediaType == 3 ? videoUrls.toString():video_address,
                coverUrl,activitySchedule,id,mediaType,performer,worder,songer,type)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onWorksUploaded,this::onUploadError);
    }

    /**
     * On failure the screen stays open with its data. On success the refresh event is posted
     * before finish so listeners can reload the list.
     */
    private void onWorksUploaded(ResultData resultData) throws Exception {
        if (resultData.getCode() != 0) {
            hideLoadingDialog();
            showToast("提交失败");
            return;
        }
        EventBus.getDefault().post(new ActivityRefreshEvent());
        finish();
        hideLoadingDialog();
    }

    private void onUploadError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    public void setVideoUrl(String videoUrl){
        this.videoUrl = videoUrl;
    }

    public void setWorksId(String id){
        this.worksId = id;
    }

    /**
     * Each choice clears replacingCover and sets mediaType before the picker opens, so the result
     * lands in a media branch.
     */
    PaintingSelectPopup.OnPaintingSelectListener pickerListener = new PaintingSelectPopup.OnPaintingSelectListener() {
        @Override
        public void onSelect(View view) {
            switch (view.getId()) {
                case R.id.rl_painting_01:
                    replacingCover = false;
                    mediaType = 1;
                    photoUtils.selectVideo();
                    break;
                case R.id.rl_painting_02:
                    replacingCover = false;
                    mediaType = 2;
                    photoUtils.selectAudio();
                    break;
                case R.id.rl_painting_03:
                    replacingCover = false;
                    mediaType = 3;
                    // Images go through the gallery picker instead of PhotoUtils, and their result
                    // arrives in the CHOOSE_REQUEST branch of onActivityResult.
                    PictureSelector.create(PaintingUpActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true) //是否压缩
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
        switch (requestCode){
            case PictureConfig.CHOOSE_REQUEST:
                // Reads getCompressPath for each item, which depends on compress(true) having been
                // requested in the picker call.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<File> files = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    files.add(new File(localMedia.getCompressPath().toString()));
                }
                DensityUtils.uploadFiles(PaintingUpActivity.this, files, new DensityUtils.MultiUploadCallback() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        // Adds a separator only when the buffer holds text without one. "a" plus
                        // new uploads b and c becomes "a,b,c,".
                        if (videoUrls.length() > 0 && !videoUrls.toString().endsWith(",")) {
                            videoUrls.append(",");
                        }
                        for (String url :urls){
                            videoUrls.append(url).append(",");                         }
                       jzvdstdPl.setVisibility(View.GONE);
                        ivPainting.setVisibility(View.VISIBLE);
                        // The preview shows the first address of the newly uploaded batch, not the
                        // earlier images.
                        Picasso.with(mContext).load(urls.get(0)).into(ivPainting);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
            default:
                // Any request other than the gallery is passed to photoUtils. That is how the
                // video, audio and cover picks reach onPhotoSelected.
                photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void editString(HtmlSaveEvent event) {
        // The old content is cleared before fromHtml, so the returned HTML replaces the
        // description rather than adding to it.
        Editable edit = editDesc.getEditableText();//获取EditText的文字
        edit.delete(0, edit.toString().length());//清空
        editDesc.fromHtml(event.getHtml());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a closed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // A true result means the player consumed the press, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases every player whenever the screen leaves the foreground, so playback does not go
        // on in the background.
        Jzvd.releaseAllVideos();
    }


}
