/*
 * Posts a question to a circle: the user enters a title and description, may attach images, a
 * video or a held-to-record voice clip, and publishes. Taps on the media buttons set mediaType,
 * which decides which picker a grid tap opens, how the grid adapter draws each cell and whether
 * submit uploads the recorded audio first. Picker results return through onActivityResult into the
 * images list at selectedPosition. The add-cell stays last until the list is full. Recording is
 * driven by touch events on the record button, with a 200 ms hold delay, a one-second tick timer
 * and an upward-swipe cancel. postAsk joins the uploaded URLs into the files parameter.
 */
package com.solvovio.client.module.find.fxcircle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ImgUpload;
import com.solvovio.client.divider.SpaceItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.AudioRecorder;
import com.solvovio.client.module.common.ImgUploadTransparentActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.module.common.VideoUploadTransparentActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.FileSizeFormatter;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.UriUtils;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 圈子发布问答
 */

public class PublicAskActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.rl_record_item)
    RelativeLayout rl_record_item;
    @BindView(R.id.ll_record_voice)
    LinearLayout ll_record_voice;
    @BindView(R.id.ll_cancel_record)
    LinearLayout ll_cancel_record;
    @BindView(R.id.view_record_ripple)
    View view_record_ripple;
    @BindView(R.id.tv_time_length)
    TextView tv_time_length;
    @BindView(R.id.btn_anonymous)
    SwitchButton btn_anonymous;
    @BindView(R.id.ll_music)
    LinearLayout ll_music;
    @BindView(R.id.ll_reward)
    LinearLayout ll_reward;
    @BindView(R.id.et_reward_value)
    EditText et_reward_value;
    @BindView(R.id.rv_public)
    RecyclerView rv_public;

    ImgUploadAdapter adapter;
    /**
     * Backs the grid adapter. Entries with showAdd true are placeholder add-cells, which postAsk
     * skips. The other entries carry the url and path set in onActivityResult.
     */
    List<ImgUpload> images = new ArrayList<>();
    String mediaType = "1";//上传多媒体的类型，默认图片，1图片，2视频，3录音
    /**
     * Index in images that the next picker result fills. A grid tap sets it to the tapped cell;
     * the photo button sets it to the last index.
     */
    int selectedPosition;
    /**
     * Shared limit in seconds for the recording tick timer and for the video duration check in the
     * adapter.
     */
    int maxRecordSeconds = 300;//最大5分钟
    String coterieId;
    /**
     * Bound on grid entries, the add-cell included. onActivityResult appends an add-cell only
     * while the list is below 9 entries, so a full grid holds 9 filled images and no add-cell.
     */
    int maxImageCount = 9;
    /**
     * Set by an upward swipe while recording. stopRecording then deletes the file instead of
     * keeping it.
     */
    boolean cancelling = false;
    /**
     * True only between a successful recorder.start and the next stop. It gates the move handling,
     * the stop paths and the ripple reset.
     */
    boolean recording = false;
    /**
     * Raised on press and cleared on release or cancel. The delayed start runs only if it is still
     * raised, so a press shorter than 200 ms records nothing.
     */
    boolean startPending = false;
    /**
     * Cache file of the current or last recording. Empty means none, and callers also check that
     * the file still exists before using it.
     */
    String audioPath;
    float recordStartY;
    /**
     * Remote address of the uploaded audio. postAsk puts it first in the files list.
     */
    String uploadedUrl = "";

    AudioRecorder recorder;
    /**
     * The one-second tick subscription for a recording. It is disposed on release, cancel,
     * reaching the limit and destroy.
     */
    Disposable timerDisposable;

    /**
     * Maps the recording level to the ripple size. Levels at or below 30 give the base 106 dp, and
     * each unit above adds dip2px(69)/65 px. A level of 95 is 65 over, so the ripple grows by
     * about 69 dp to roughly 175 dp. Layout changes are posted to the UI thread. Once recording is
     * false, the size snaps back to 106 dp.
     */
    AudioRecorder.AmplitudeListener amplitudeListener = new AudioRecorder.AmplitudeListener() {
        @Override
        public void onAmplitudeChanged(double amplitude) {
            // 根据录音音量调整波纹大小
            double heightSize = dip2px(69) / 65;
            // Levels of 30 or less count as silence. The negated comparison also clamps a NaN
            // level to 0, not only negative ones.
            amplitude -= 30;
            if (!(amplitude > 0)) {
                amplitude = 0;
            }
            int size = (int) ((dip2px(106) + heightSize * amplitude));
            RelativeLayout.LayoutParams pra = (RelativeLayout.LayoutParams) view_record_ripple.getLayoutParams();
            pra.width = size;
            pra.height = size;
            runOnUiThread(() -> view_record_ripple.setLayoutParams(pra));
            if (!recording) {
                pra.width = DensityUtils.dp2px(mContext, 106);
                pra.height = DensityUtils.dp2px(mContext, 106);
                runOnUiThread(() -> view_record_ripple.setLayoutParams(pra));
            }
        }
    };

    /**
     * onCreate reads the circle id back under the same extra key.
     */
    public static Intent newIntent(Context context, String coterieId) {
        return new Intent(context, PublicAskActivity.class).putExtra("coterie_id", coterieId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_public_ask);
        coterieId = getIntent().getStringExtra("coterie_id");
        // initViews must run before addAddButton, because addAddButton notifies the adapter that
        // initViews creates.
        initViews();
        addAddButton();
    }

    private void initViews() {
        setTitle("问答");
        // The publish action goes through onPublishClick, so repeated taps are filtered before
        // submit.
        setRight("发布", this::onPublishClick);

        // A fresh or an earlier grant installs the touch handler. A denial closes
        // the screen.
        PermissionUtils.requestPermissions(mContext, getResources().getString(R.string.request_set_recording), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                ll_record_voice.setOnTouchListener((v, event) -> onRecordTouch(event));
            }

            @Override
            public void onAlreadyGranted() {
                ll_record_voice.setOnTouchListener((v, event) -> onRecordTouch(event));
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                finish();
            }
        }, Manifest.permission.RECORD_AUDIO);

        et_title.setOnClickListener(this::onTitleClick);
        et_content.setOnClickListener(this::onContentClick);
        // The reward field reacts only to the Done action, through onEditorAction.
        et_reward_value.setOnEditorActionListener(this::onEditorAction);

        // Three-column grid with 6 dp gaps between cells.
        rv_public.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_public.addItemDecoration(new SpaceItemDecoration(3, dip2px(6), dip2px(6)));
        adapter = new ImgUploadAdapter(images);
        adapter.bindToRecyclerView(rv_public);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onPublishClick(View v) {
        if (doubleClick()) {
            return;
        }
        submit();
    }

    private void onTitleClick(View v) {
        ll_record.setVisibility(View.GONE);
    }

    private void onContentClick(View v) {
        ll_record.setVisibility(View.GONE);
    }

    /**
     * Done hides the keyboard and the reward panel. Returning true consumes every editor action,
     * Done or not.
     */
    private boolean onEditorAction(TextView v, int keyCode, KeyEvent key) {
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            DensityUtils.hideKeyboard(mContext);
            ll_reward.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Any cell, filled or add-cell, records its position so that the result replaces that entry.
     * Image mode opens the image picker with request code 0; any other mode opens the video picker
     * with code 1.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        if ("1".equals(mediaType)) {
            startActivityForResult(ImgUploadTransparentActivity.createIntent(mContext), 0);
        } else {
            startActivityForResult(VideoUploadTransparentActivity.createIntent(mContext), 1);
        }
    }

    /**
     * Seeds the grid with its first add-cell so an empty list still offers a tap target.
     */
    private void addAddButton() {
        images.add(new ImgUpload(true));
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ibtn_reward, R.id.ibtn_camera, R.id.ibtn_record, R.id.ibtn_photo, R.id.ibtn_close, R.id.ll_music})
    public void onClick(View v) {
        if (doubleClick()) {
            return;
        }
        // Each media button switches mediaType together with the visible panels and the hint text.
        // The grid entries are left as they are.
        switch (v.getId()) {
            case R.id.ibtn_reward:
                ll_reward.setVisibility(View.VISIBLE);
                et_reward_value.requestFocus();
                DensityUtils.showKeyboard(mContext);
                break;
            case R.id.ibtn_camera:
                mediaType = "2";
                ll_record.setVisibility(View.GONE);
                rl_record_item.setVisibility(View.GONE);
                rv_public.setVisibility(View.VISIBLE);
                tv_tip.setText("视频不超过五分钟");
                startActivityForResult(VideoUploadTransparentActivity.createIntent(mContext), 1);
                break;
            case R.id.ibtn_record:
                mediaType = "3";
                DensityUtils.hideKeyboard(mContext);
                ll_record.setVisibility(View.VISIBLE);
                rl_record_item.setVisibility(View.VISIBLE);
                rv_public.setVisibility(View.GONE);
                tv_tip.setText("录音时间不超过5分钟");
                break;
            case R.id.ibtn_photo:
                mediaType = "1";
                ll_record.setVisibility(View.GONE);
                rl_record_item.setVisibility(View.GONE);
                rv_public.setVisibility(View.VISIBLE);
                tv_tip.setText("最多上传9张图片");
                // Targets the last index. That is the add-cell while the grid is not full; with 9
                // images it is the last image, which the result then replaces.
                selectedPosition = images.size() - 1;
                startActivityForResult(ImgUploadTransparentActivity.createIntent(mContext), 0);
                break;
            // Deletes the recorded file and clears audioPath, so submit posts without an audio
            // upload.
            case R.id.ibtn_close:
                ll_music.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(audioPath)) {
                    if (new File(audioPath).exists()) {
                        new File(audioPath).delete();
                    }
                }
                audioPath = "";
                break;
            // Plays the saved recording by its file URI, but only while the file exists.
            case R.id.ll_music:
                if (!TextUtils.isEmpty(audioPath)) {
                    if (new File(audioPath).exists()) {
                        startActivity(PlayerActivity.newIntent(mContext, new File(audioPath).toURI().toString()));
                    }
                }
                break;
        }
    }

    /**
     * Drives press-to-record. Down schedules a start 200 ms later, move may mark the clip for
     * cancel, up keeps or discards it through stopRecording, and cancel discards it. Returning
     * true keeps the button receiving the whole gesture.
     */
    public boolean onRecordTouch(MotionEvent event) {
        switch (event.getAction()) {
            // The tick timer is disposed first, so no tick can call stopRecording a second time.
            case MotionEvent.ACTION_UP:
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                stopRecording();
                break;
            case MotionEvent.ACTION_DOWN:
                // An existing recording must be deleted through this dialog before a new one can
                // start. This press never starts recording, so the user presses again.
                if (!TextUtils.isEmpty(audioPath)) {
                    if (new File(audioPath).exists()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("重新上传");
                        builder.setMessage("确定重新上传录音，已上传录音将会被删除！");
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            new File(audioPath).delete();
                            audioPath = "";
                            ll_music.setVisibility(View.GONE);
                            tv_time_length.setText("0");
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                        builder.show();
                        break;
                    }
                }
                // The press position is captured now, because the delayed callback cannot read the
                // event later.
                float downY = event.getRawY();
                startPending = true;
                Observable.timer(200, TimeUnit.MILLISECONDS)
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(aLong -> {
                             if (!startPending) {
                                 return;
                             }
                             recordStartY = downY;

                             // File name from the current millisecond in the app cache dir, so
                             // each take gets a new file.
                             String name = "audio_" + System.currentTimeMillis();
                             File file = null;
                             try {
                                 audioPath = getCacheDir().getAbsolutePath() + "/" + name + ".mp3";
                                 file = new File(audioPath);
                                 recorder = new AudioRecorder(file);
                                 recorder.setAmplitudeListener(amplitudeListener);
                                 recorder.start();
                             } catch (IOException e) {
                                 e.printStackTrace();
                                 return;
                             }
                             recording = true;
                             // interval first emits 0 after one second, so the label shows
                             // elapsed+1: 1 after the first second. The tick carrying 300 arrives
                             // about 301 s in and stops the recording.
                             timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(elapsed -> {
                                                        if (elapsed >= maxRecordSeconds) {
                                                            timerDisposable.dispose();
                                                            stopRecording();
                                                        }
                                                        tv_time_length.setText((elapsed + 1) + "");
                                                    });
                         });
                break;
            case MotionEvent.ACTION_MOVE:
                if (!recording) {
                    break;
                }
                float moveY = event.getRawY();
                // A swipe more than 80 raw pixels above the press point marks the clip for
                // discard. Moving back down does not clear the mark.
                if ((recordStartY - moveY) > 80) {
                    ll_cancel_record.setVisibility(View.VISIBLE);
                    cancelling = true;
                }
                break;
            // A cancelled gesture always discards the clip and resets the label and cancel hint,
            // even without an upward swipe.
            case MotionEvent.ACTION_CANCEL:
                startPending = false;
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                if (recording) {
                    recorder.stop();
                    recording = false;
                    cancelling = false;
                    ll_cancel_record.setVisibility(View.GONE);
                    tv_time_length.setText("0");
                    File file = new File(audioPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Clearing startPending first also stops a start that is still waiting in its 200 ms delay. A
     * kept clip stays at audioPath and shows the playback row for submit.
     */
    private void stopRecording() {
        startPending = false;
        if (!recording) {
            return;
        }
        if (cancelling) {
            recorder.stop();
            ll_cancel_record.setVisibility(View.GONE);
            cancelling = false;
            recording = false;
            tv_time_length.setText("0");
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            recorder.stop();
            recording = false;
            ll_music.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title and description are trimmed and required, in that order. Only audio mode with an
     * existing file uploads first; postAsk then runs from the upload callback. Every other case
     * posts at once.
     */
    private void submit() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入问题标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入问题描述");
            return;
        }

        switch (mediaType) {
            case "3": {
                if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
                    postAsk(title, content);
                    return;
                }
                DensityUtils.uploadFile(mContext, new File(audioPath), new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String path) {
                        // The public address is a fixed host prefix joined to the storage path
                        // returned by the upload.
                        uploadedUrl = "http://cdn.app-host.example/" + path;
                        postAsk(title, content);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
            }
            default:
                postAsk(title, content);
        }
    }

    /**
     * Sends the question with fixed type "4" and anonymous as "1" or "0" from the switch. files is
     * the audio URL followed by each filled image URL, joined by commas. For example, audio u with
     * images a and b gives "u,a,b"; no audio gives "a,b". On success it toasts, closes the screen
     * and posts a refresh event.
     */
    private void postAsk(String title, String content) {
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "coterie_id", coterieId);
        addParams(params, "type", "4");
        addParams(params, "title", title);
        addParams(params, "desc", content);
        addParams(params, "anonymous", "" + (btn_anonymous.isChecked() ? 1 : 0));
        String uploadFiles = uploadedUrl;
        // Guards the concatenation below against a null start value.
        if (uploadFiles == null) {
            uploadFiles = "";
        }
        for (ImgUpload image : images) {
            if (image.showAdd) {
                continue;
            }
            if (uploadFiles.length() > 0) {
                uploadFiles += ",";
            }
            uploadFiles += image.url;
        }
        addParams(params, "files", uploadFiles);
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                                          .addDynamic(params))
                .subscribe(response -> {
                    showToast("发布成功");
                    finish();
                    EventBus.getDefault().post(new RefreshEvent(40, true));
                });
    }

    /**
     * The tick timer is stopped first. If a recorder was ever created, the file at audioPath is
     * deleted, even a finished clip that was never published.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (recorder != null) {
            recorder.stop();
            if (TextUtils.isEmpty(audioPath)) {
                return;
            }
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Non-OK results are ignored. The picker returns url and path extras, which fill the selected
     * slot. A new add-cell is appended only in image mode, below the limit and when the filled
     * slot was last. For example, [a, add] with selectedPosition 1 becomes [a, b], which has 2
     * entries, below 9, so it becomes [a, b, add].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String url = data.getStringExtra("url");
        String path = data.getStringExtra("path");
        ImgUpload selected = images.get(selectedPosition);
        selected.showAdd = false;
        selected.url = url;
        selected.path = path;
        if ("1".equals(mediaType) && images.size() < maxImageCount && selectedPosition == images.size() - 1) {
            images.add(new ImgUpload(true));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws each cell according to mediaType as read at bind time. Add-cells get an icon, video
     * cells get a thumbnail after a duration check, and image cells get the local file.
     */
    class ImgUploadAdapter extends BaseQuickAdapter<ImgUpload, BaseViewHolder> {
        public ImgUploadAdapter(List<ImgUpload> data) {
            super(R.layout.item_circle_public, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImgUpload item) {
            if (item.showAdd) {
                helper.setImageResource(R.id.iv_one, R.mipmap.icon_circle_append);
            } else if ("2".equals(mediaType)) {
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        emitter.onNext(FileSizeFormatter.getVideoDuration(item.path));
                    }
                }).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(integer -> {
                             if (integer / 1000 > maxRecordSeconds) {
                                 showToast("视频时长不能超过5分钟");
                                 images.clear();
                                 images.add(new ImgUpload(true));
                                 notifyDataSetChanged();
                             } else {
                                 Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                     @Override
                                     public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                         emitter.onNext(BitmapUtils.getVideoThumbnail(item.path));
                                     }
                                 }).subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(bitmap -> {
                                              ((ImageView) helper.getView(R.id.iv_one)).setImageBitmap(bitmap);
                                              helper.setGone(R.id.ibtn_close, false);
                                          });
                             }
                         });
            } else {
                ((ImageView) helper.getView(R.id.iv_one)).setImageURI(UriUtils.getUri(mContext, new File(item.path)));
            }
            // The remove button shows only on filled cells.
            helper.setGone(R.id.ibtn_close, !item.showAdd);
            // After a removal, an add-cell is appended, unless one is already last, when fewer than maxImageCount entries
            // remain. For example, removing one of 9 images leaves 8, and appending restores 9.
            helper.getView(R.id.ibtn_close).setOnClickListener(v -> {
                images.remove(item);
                if (images.size() < maxImageCount && (images.isEmpty() || !images.get(images.size() - 1).showAdd)) {
                    images.add(new ImgUpload(true));
                }
                notifyDataSetChanged();
            });
        }
    }
}
