/*
 * Composes a circle post from text plus either up to nine images or a single video, chosen by the
 * type extra. uploads holds the filled slots followed by an add placeholder. Tapping any slot
 * records its position and starts an image or video upload activity; that activity's result fills
 * the slot in onActivityResult and may append a new placeholder. Publishing joins the uploaded
 * addresses and sends them with the text. On success the screen closes and a RefreshEvent is
 * posted on EventBus.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ImgUpload;
import com.solvovio.client.divider.SpaceItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.ImgUploadTransparentActivity;
import com.solvovio.client.module.common.VideoUploadTransparentActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.FileSizeFormatter;
import com.solvovio.client.utils.UriUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*发帖*/
public class PublicActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_public)
    RecyclerView rv_public;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    PublicImageAdapter publicAdapter;

    /**
     * Backs the grid. Items with showAdd true are placeholders: they show the add icon and are
     * skipped when building the files list.
     */
    List<ImgUpload> uploads = new ArrayList<>();
    /**
     * "1" means images and "2" means video. "5" is sent by submitPost when there are no files.
     */
    String publishType = "1";
    /**
     * Limit on the list length, placeholder included; only image mode ever appends placeholders.
     */
    int maxImages = 9;
    /**
     * Five minutes in seconds, 300, compared with the video duration value divided by 1000.
     */
    int maxVideoSeconds = 5 * 60;
    /**
     * Index of the tapped slot, written on click and read when the upload result returns.
     */
    int selectedPosition;
    String coterieId;

    public static Intent newIntent(Context context, String coterieId, String type) {
        return new Intent(context, PublicActivity.class).putExtra("coterie_id", coterieId).putExtra("type", type);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_public);
        coterieId = getIntent().getStringExtra("coterie_id");
        // The extra replaces the default of "1"; any other value selects the video texts and the
        // video picker.
        publishType = getIntent().getStringExtra("type");
        setupViews();
        // The list starts with one placeholder so the user has a slot to tap.
        addPlaceholder();
    }

    private void setupViews() {
        setTitle("发帖");
        // The publish action in the title bar submits the post, guarded against double clicks.
        setRight("发布", this::onPublishClick);
        if ("1".equals(publishType)) {
            tv_tip.setText("最多上传9张图片");
        } else {
            tv_tip.setText("视频不超过五分钟");
        }
        rv_public.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_public.addItemDecoration(new SpaceItemDecoration(3, dip2px(6.0F), dip2px(6.0F)));
        publicAdapter = new PublicImageAdapter(uploads);
        publicAdapter.bindToRecyclerView(rv_public);
        publicAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onPublishClick(View view) {
        if (doubleClick()) return;
        submitPost();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        if ("1".equals(publishType)) {
            // Request codes 0 and 1 are not checked on return; onActivityResult handles both in
            // the same way.
            startActivityForResult(ImgUploadTransparentActivity.createIntent(mContext), 0);
        } else {
            startActivityForResult(VideoUploadTransparentActivity.createIntent(mContext), 1);
        }
    }


    private void addPlaceholder() {
        uploads.add(new ImgUpload(true));
        publicAdapter.notifyDataSetChanged();
    }


    private void submitPost() {
        HashMap params = new HashMap<>();
        addParams(params, "coterie_id", coterieId);
        addParams(params, "title", et_content.getText().toString().trim());
        String imgs = "";
        // Placeholders are skipped and addresses are joined with commas, so two uploads followed
        // by a placeholder give "u1,u2".
        for (ImgUpload one : uploads) {
            if (one.showAdd) {
                continue;
            }
            if (imgs.length() > 0) {
                imgs += ",";
            }
            imgs += one.url;
        }
        // With no file, type becomes "5" and files is left out. publishType itself is kept.
        String type = publishType;
        if (TextUtils.isEmpty(imgs)) {
            type = "5";
        } else {
            addParams(params, "files", imgs);
        }
        addParams(params, "type", type);
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addDynamic(params)).subscribe(this::onPublishSuccess);
    }

    /**
     * After the toast and finish, a RefreshEvent with 40 and true is posted for its subscribers.
     */
    private void onPublishSuccess(Object t) throws Exception {
        showToast("发布成功");
        finish();
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(40, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String url = data.getStringExtra("url");
        String path = data.getStringExtra("path");
        // The tapped slot is overwritten in place, so tapping a filled slot replaces its file.
        ImgUpload current = uploads.get(selectedPosition);
        current.showAdd = false;
        current.url = url;
        current.path = path;
        // A placeholder is appended only when the filled slot was the last item and the list is
        // under nine. With eight images plus a placeholder, filling index 8 gives size 9 and no
        // new slot, which caps the post at nine images. Video mode never appends, so only one slot
        // remains.
        if ("1".equals(publishType) && uploads.size() < maxImages) {
            if (selectedPosition == uploads.size() - 1) {
                uploads.add(new ImgUpload(true));
            }
        }
        publicAdapter.notifyDataSetChanged();
    }


    class PublicImageAdapter extends BaseQuickAdapter<ImgUpload, BaseViewHolder> {

        public PublicImageAdapter(List<ImgUpload> data) {
            super(R.layout.item_circle_public, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImgUpload item) {
            // Placeholders show the add icon; filled items show either a video thumbnail or the
            // local image file.
            if (item.showAdd) {
                helper.setImageResource(R.id.iv_one, R.mipmap.icon_circle_append);
            } else if ("2".equals(publishType)) {
                // The duration is read on an io thread and handled on the main thread.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                        e.onNext(FileSizeFormatter.getVideoDuration(item.path));
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(duration -> {
                    // A duration value of 301000 gives 301, which is over 300, so a toast is shown
                    // and the list is reset to a single placeholder. Otherwise the thumbnail is
                    // loaded in the same io-then-main way.
                    if (duration / 1000 > maxVideoSeconds) {
                        showToast("视频时长不能超过5分钟");
                        uploads.clear();
                        uploads.add(new ImgUpload(true));
                        notifyDataSetChanged();
                    } else {
                        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                                e.onNext(BitmapUtils.getVideoThumbnail(item.path));
                            }
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                            ((ImageView) helper.getView(R.id.iv_one)).setImageBitmap(bitmap);
                            helper.setGone(R.id.ibtn_close, true);
                        });
                    }
                });

            } else {
                ((ImageView) helper.getView(R.id.iv_one)).setImageURI(UriUtils.getUri(mContext, new File(item.path)));
            }
            // The close button shows only on filled items, and the play icon shows whenever the
            // post is a video.
            helper.setGone(R.id.ibtn_close, !item.showAdd);
            helper.setGone(R.id.iv_play, "2".equals(publishType));

            helper.getView(R.id.ibtn_close).setOnClickListener(v -> {
                uploads.remove(item);
                // the add placeholder is always the last item; keep only one
                if (uploads.size() < maxImages && (uploads.isEmpty() || !uploads.get(uploads.size() - 1).showAdd)) {
                    uploads.add(new ImgUpload(true));
                }
                notifyDataSetChanged();
            });
        }

    }

}
