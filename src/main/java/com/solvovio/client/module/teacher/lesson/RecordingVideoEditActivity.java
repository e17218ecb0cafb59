/*
 * Lets a teacher edit a recorded class: a list of uploaded recording segments plus an optional
 * preview ("try") video, then save it as a draft or submit it publicly. onCreate reads the
 * PostClassBean and help info from the intent, and initViews fills timeList with the existing
 * segments plus one trailing empty TimeBean that serves as the add slot. Upload screens report
 * back through onActivityResult. A new segment goes through addRecording, onRecordingAdded and
 * updateTimeItem; a new try video is stored in iv_try_video's tag and saved at once.
 * submitRecordings sends only segments that have a url, together with the tag and the can_try
 * flag, and onSubmitResult shows a toast, posts a RefreshEvent and may finish.
 */
package com.solvovio.client.module.teacher.lesson;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AddRecordingVideoBean;
import com.solvovio.client.bean.PostClassBean;
import com.solvovio.client.bean.PostClassResultBean;
import com.solvovio.client.bean.TimeBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.teacher.mine.VideoUploadQiNiuActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.JsonUtils;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordingVideoEditActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult; REQUEST_TRY_VIDEO is used when the try-video
     * image is tapped.
     */
    public static final int REQUEST_ADD_VIDEO = 10001;
    public static final int REQUEST_TRY_VIDEO = 10002;

    @BindView(R.id.ll_preview_open)
    LinearLayout ll_preview_open;
    @BindView(R.id.btn_preview_open)
    ToggleButton btn_preview_open;
    @BindView(R.id.iv_try_video)
    ImageView iv_try_video;
    @BindView(R.id.ll_try_video)
    LinearLayout ll_try_video;
    @BindView(R.id.iv_video_del)
    ImageView iv_video_del;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_tips_content)
    TextView tv_tips_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The class being edited; every request uses its id, and the preview toggle rewrites its
     * can_try.
     */
    PostClassBean postClassBean;
    PostClassResultBean.HelpInfo helpInfo;
    RecordingVideoAdapter adapter;
    /**
     * Invariant kept by initViews and updateTimeItem: the last element is always a blank TimeBean
     * placeholder, so a size of 1 means no real segments.
     */
    List<TimeBean> timeList = new ArrayList<>();

    public RecordingVideoEditActivity() {
    }

    /**
     * The extra keys must match the ones onCreate reads; class_id is put here, but onCreate only
     * reads postClassBean and help_info.
     */
    public static Intent newIntent(Context context, String classId, PostClassBean postClassBean, PostClassResultBean.HelpInfo helpInfo) {
        return new Intent(context, RecordingVideoEditActivity.class)
                .putExtra("class_id", classId)
                .putExtra("help_info", helpInfo)
                .putExtra("postClassBean", postClassBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_video_edit);
        setTitle(getString(R.string.class_69));

        postClassBean = (PostClassBean) getIntent().getSerializableExtra("postClassBean");
        helpInfo = (PostClassResultBean.HelpInfo) getIntent().getSerializableExtra("help_info");
        // Without the bean nothing is set up, because initViews and every request dereference
        // postClassBean.
        if (postClassBean == null)
            return;

        initViews();
    }

    private void initViews() {

        if (helpInfo != null) {
            tv_tips_content.setText(helpInfo.tip);
            tv_email.setText(helpInfo.email);
        }

        if (postClassBean.time != null)
            timeList.addAll(postClassBean.time);
        // Appends the blank placeholder after the existing segments, e.g. two saved segments give
        // a list of three.
        timeList.add(new TimeBean());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
        recyclerView.setNestedScrollingEnabled(false);

        // The delete callback gets the clicked view, whose tag must hold the row's TimeBean.
        adapter = new RecordingVideoAdapter(this, timeList, (View v) -> onDeleteClick(v));
        adapter.bindToRecyclerView(recyclerView);

        // The listener is registered before toggleOn so that, if the toggle reports the change,
        // the try-video row and can_try follow it.
        btn_preview_open.setOnToggleChanged(on -> updateTryVideoVisibility(on));
        if (postClassBean.can_try == 1) {
            btn_preview_open.toggleOn();
        }

        if (!TextUtils.isEmpty(postClassBean.try_video_url)) {
            // The tag holds the current try-video URL and is what onSaveClick checks and
            // submitRecordings sends.
            iv_try_video.setTag(postClassBean.try_video_url);

            // The frame is extracted on the io scheduler and shown on the main thread; a null
            // frame completes without emitting, so the image keeps its add icon.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bmpVideoFrame = BitmapUtils.getVideoThumbnail(postClassBean.try_video_url);
                    if (bmpVideoFrame != null) {
                        emitter.onNext(bmpVideoFrame);
                    }
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bmpVideoFrame -> showTryVideoFrame(bmpVideoFrame), Throwable::printStackTrace);
        }

        // The title-bar save action stores a non-public draft and closes the screen.
        setRight(getString(R.string.save), v -> onSaveClick(v));
    }

    private void onDeleteClick(View v) {
        TimeBean timeBean = (TimeBean) v.getTag();
        deleteRecording(timeBean);
    }

    private void updateTryVideoVisibility(boolean on) {
        ll_try_video.setVisibility(on ? View.VISIBLE : View.GONE);
        // can_try is kept as 1 or 0 and sent as a string by submitRecordings.
        postClassBean.can_try = on ? 1 : 0;
    }

    private void showTryVideoFrame(Bitmap bmpVideoFrame) throws Exception {
        iv_try_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_try_video.setImageBitmap(bmpVideoFrame);
        iv_video_del.setVisibility(View.VISIBLE);
    }

    private void onSaveClick(View v) {
        // Blocks saving when there is no try-video tag and timeList holds only the placeholder,
        // e.g. a list of [blank] has size 1 and shows the toast.
        if (iv_try_video.getTag() == null && (timeList == null || timeList.size() == 1)) {
            showToast(getString(R.string.check_12));
            return;
        }
        submitRecordings(false, true);
    }

    @OnClick({R.id.iv_try_video, R.id.iv_video_del, R.id.tv_email, R.id.btn_submit, R.id.tv_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:   //提交
                submitRecordings(true, true);
                break;
            case R.id.iv_try_video:     //选择Try视频
                // Opens the upload screen with the current try-video URL; the result arrives as
                // REQUEST_TRY_VIDEO.
                startActivityForResult(VideoUploadQiNiuActivity.newIntent(mContext, postClassBean.try_video_url, null), REQUEST_TRY_VIDEO);
                break;
            case R.id.iv_video_del:
                iv_video_del.setVisibility(View.GONE);
                // An empty-string tag makes submitRecordings send "" as the try-video URL, so the
                // video is cleared on the next save.
                iv_try_video.setTag("");
                iv_try_video.setImageResource(R.mipmap.btn_add_grey);
                iv_try_video.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case R.id.tv_email:
                // Copies the trimmed email text to the clipboard and confirms it with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_email.getText().toString().trim());
                showToast(getString(R.string.other_06));
                break;
        }
    }

    private void addRecording(TimeBean time) {
        // The API takes a JSON array, so the single segment is wrapped in a one-element list.
        List<TimeBean> timelist = new ArrayList<>();
        timelist.add(time);
        new RetryingObservable<>(
                ApiClient.create(TeacherAPIService.class).addRecordingVideo(postClassBean.id, JsonUtils.toJson(timelist)))
                .subscribe(result -> onRecordingAdded(time, result));
    }

    /**
     * Takes the server id of the first returned lesson so that updateTimeItem can match the
     * segment by id.
     */
    private void onRecordingAdded(TimeBean time, AddRecordingVideoBean result) throws Exception {
        if (result.lessons != null && !result.lessons.isEmpty())
            time.id = result.lessons.get(0).id;
        updateTimeItem(time);
    }

    /**
     * Overwrites the row whose id matches; with no match it fills the trailing placeholder and
     * appends a new blank one. For example, with [A, blank] and a new B, the list becomes [A, B,
     * blank].
     */
    private void updateTimeItem(TimeBean time) {
        if (timeList != null && !timeList.isEmpty()) {

            TimeBean update = null;
            if (!TextUtils.isEmpty(time.id)) {
                for (TimeBean timeBean : timeList) {
                    // No break, so with duplicate ids the last matching row is the one updated.
                    if (time.id.equals(timeBean.id))
                        update = timeBean;
                }
            }
            if (update == null) {
                update = timeList.get(timeList.size() - 1);
                timeList.add(new TimeBean());
            }
            update.id = time.id;
            update.path = time.path;
            update.title = time.title;
            update.url = time.url;
            update.timelength = time.timelength;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only rows with a non-empty url are sent, which always leaves out the blank placeholder;
     * isPublic is sent as "1" or "0".
     */
    private void submitRecordings(boolean isPublic, boolean closeAfterFinish) {
        List<TimeBean> times = new ArrayList<>();
        for (TimeBean timeBean : timeList) {
            if (!TextUtils.isEmpty(timeBean.url))
                times.add(timeBean);
        }
        new RetryingObservable<>(
                ApiClient.create(TeacherAPIService.class).submitRecording((isPublic ? "1" : "0"), postClassBean.id, iv_try_video.getTag() == null ? "" : (String) iv_try_video.getTag(), "" + postClassBean.can_try, JsonUtils.toJson(times)))
                .subscribe(result -> onSubmitResult(isPublic, closeAfterFinish, result));
    }

    /**
     * A public submit always posts RefreshEvent(8, true) and finishes; a draft does so only when
     * closeAfterFinish is set.
     */
    private void onSubmitResult(boolean isPublic, boolean closeAfterFinish, AddRecordingVideoBean result) throws Exception {
        if (isPublic) {
            showToast(getString(R.string.success_submit1));
            EventBus.getDefault().post(new RefreshEvent(8, true));
            finish();
        } else {
            showToast(getString(R.string.success_save));
            if (closeAfterFinish) {
                EventBus.getDefault().post(new RefreshEvent(8, true));
                finish();
            }
        }
    }

    private void deleteRecording(TimeBean timeBean) {
        // A row without an id was never registered with the server, so no request is made; this
        // method does not change timeList or the adapter.
        if (TextUtils.isEmpty(timeBean.id))
            return;

        new RetryingObservable<>(ApiClient.create(TeacherAPIService.class).delRecordingVideo(postClassBean.id, timeBean.id))
                .subscribe(result -> ignoreError(result));
    }

    /**
     * No-op consumer for the delete response.
     */
    private static void ignoreError(int[] result) throws Exception {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves everything unchanged.
        if (resultCode != RESULT_OK)
            return;

        // Both request codes read the same extras; timelength defaults to 0 when it is absent.
        String mp4Path = data.getStringExtra("path");
        String url = data.getStringExtra("url");
        String title = data.getStringExtra("title");
        String time_id = data.getStringExtra("id");
        int length = data.getIntExtra("timelength", 0);

        switch (requestCode) {
            case REQUEST_ADD_VIDEO:  //上传了一条
                TimeBean timeBean = new TimeBean();
                timeBean.title = title;
                timeBean.url = url;
                timeBean.path = mp4Path;
                timeBean.timelength = length;
                timeBean.id = time_id;
                // The row only appears in the list after the server answers, through
                // onRecordingAdded.
                addRecording(timeBean);
                break;
            case REQUEST_TRY_VIDEO:
                // The thumbnail is extracted here on the main thread, unlike the async load in
                // initViews.
                Bitmap bmpVideoFrame = BitmapUtils.getVideoThumbnail(mp4Path);
                iv_try_video.setImageBitmap(bmpVideoFrame);
                iv_try_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_video_del.setVisibility(View.VISIBLE);
                iv_try_video.setTag(url);
                // Saves at once as a draft without closing, so the new try video is stored on the
                // server.
                submitRecordings(false, false);
                break;
        }
    }
}
