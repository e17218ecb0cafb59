/*
 * Shows a candidate's submitted videos and lets the grader pick a score for each scoring item,
 * then sends the scores with a written comment. On creation the activity reads the id from the
 * intent and loads the detail. The reply fills a horizontal row of video URLs and a list of score
 * items, and the first video starts playing. Tapping a URL replays it in the shared player, and
 * tapping a score option updates that item and recomputes the total label. Confirm needs a
 * non-empty comment and a nonzero score on every item; a status of 0 then posts a refresh event
 * and closes the screen.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.c.b.KLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.GradeVideoScoreBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.VideoScoreBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.module.examination.adpter.GradeVideoAdpter;
import com.solvovio.client.module.examination.adpter.VideoScoreAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.view.video.JzvdStdPL;
import com.solvovio.client.view.video.PLJZMedia;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubmitGradeDetailActivity extends BaseActivity {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.ed_evaluation)
    EditText ed_evaluation;
    @BindView(R.id.tv_total_grade)
    TextView tvTotalGrade;
    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstd_pl;
    private VideoScoreAdpter videoScoreAdapter;

    private GradeVideoAdpter gradeAdapter;
    /**
     * Id read from the launch intent; it is used both to fetch the detail and as the kj_users_id
     * field of the submission.
     */
    private int kiId;

    /**
     * The id travels under the "ki_id" extra that onCreate reads back, with 0 used when the extra
     * is absent.
     */
    public static Intent newIntent(Context context, int kiId) {
        Intent i = new Intent(context, SubmitGradeDetailActivity.class);
        i.putExtra("ki_id", kiId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_grade_detail);
        setTitle("考级成绩");
        kiId = getIntent().getIntExtra("ki_id", 0);

        gradeAdapter = new GradeVideoAdpter();
        gradeAdapter.setOnItemClickListener((adapter, view, position) -> onGradeItemClick(adapter, view, position));
        rvItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvItem.setAdapter(gradeAdapter);

        // Child clicks are routed to onScoreChildClick, which recognises the four score option
        // view ids.
        videoScoreAdapter = new VideoScoreAdpter(true);
        videoScoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onScoreChildClick(adapter, view, position);
            }
        });
        rvGrade.setLayoutManager(new LinearLayoutManager(mContext));
        rvGrade.setAdapter(videoScoreAdapter);
        // Loading starts only after both adapters exist, because the response handler fills them.
        loadGradeDetail(kiId);
    }

    /**
     * Each item in this adapter is a video URL string; surrounding whitespace is trimmed before it
     * reaches the player.
     */
    private void onGradeItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> data = adapter.getData();
        String url = data.get(position).trim();
        playVideo(url, "");

    }

    /**
     * Sets the tapped item's score from the option that was tapped, then re-sums every item so the
     * label reflects the whole list; items at 20, 15 and 5 show 40. A child id outside the four
     * options leaves the score as it was but still refreshes and re-sums.
     */
    private void onScoreChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<VideoScoreBean> data = adapter.getData();
        VideoScoreBean bean = data.get(position);

        switch (view.getId()) {
            case R.id.line_video_score_5:
                bean.setScore(5);
                break;
            case R.id.line_video_score_10:
                bean.setScore(10);
                break;
            case R.id.line_video_score_15:
                bean.setScore(15);
                break;
            case R.id.line_video_score_20:
                bean.setScore(20);
                break;
        }
        adapter.notifyDataSetChanged();

        int total = 0;
        for (VideoScoreBean dataBean : data) {
            total += dataBean.getScore();
        }
        KLog.e("dev", total);
        tvTotalGrade.setText(total + "");

    }

    /**
     * The dialog shown here is hidden by both the success and the error handler; the transformer
     * is passed the activity's composite disposable.
     */
    private void loadGradeDetail(int kiId) {
        showLoadingDialog();

        ApiClient.create(ExaminationAPIService.class).getGradeDetail(kiId, 0)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::handleGradeDetail, this::onLoadError);
    }

    private void onLoadError(Throwable it) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(it);
    }

    /**
     * Uses the dist_content part of the reply: its user_work_url list feeds the video row, its
     * list feeds the score items, and the first URL is played at once.
     */
    private void handleGradeDetail(ResultData<GradeVideoScoreBean> resultData) throws Exception {
        hideLoadingDialog();
        GradeVideoScoreBean.DistContentBean data = resultData.getData().getDist_content();
        gradeAdapter.setNewData(data.getUser_work_url());
        videoScoreAdapter.setNewData(data.getList());
        playVideo(data.getUser_work_url().get(0).trim(), "");
    }

    /**
     * Sets up the shared player with the URL, then extracts a thumbnail from the same URL on an io
     * thread and applies it on the main thread; when no bitmap comes back the stream just
     * completes and the thumbnail is left as it was.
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
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showThumbnail, Throwable::printStackTrace);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The player field is null-checked because the thumbnail arrives later and unbind may have
     * cleared the bound field by then.
     */
    private void showThumbnail(Bitmap bitmap) throws Exception {
        if (jzvdstd_pl != null) {
            jzvdstd_pl.thumbImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The comment is validated before the scores, so when both are missing only the comment prompt
     * appears.
     */
    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String description = ed_evaluation.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    showToast("请填写评论");
                    return;
                }
                if (!isAllScored()) {
                    showToast("请选择成绩");
                    return;
                }

                submitGrade(description);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, so the activity
        // closes only otherwise.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * A score of 0 means no option was picked, since the options only set 5, 10, 15 or 20; an
     * empty list counts as fully scored.
     */
    private boolean isAllScored() {
        List<VideoScoreBean> data = videoScoreAdapter.getData();
        for (VideoScoreBean dataBean : data) {
            if (dataBean.getScore() == 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Each score goes under the key at the same index as its item, so the first item maps to
     * grade_option_one and so on. The id, the summed total and the comment are added alongside.
     * Scores of 20, 15, 10, 5 and 20 send a grade_option_total of 70.
     */
    private void submitGrade(String description) {
        List<VideoScoreBean> data = videoScoreAdapter.getData();
        String[] keys = {
                "grade_option_one",
                "grade_option_two",
                "grade_option_three",
                "grade_option_four",
                "grade_option_five",
        };

        Map<String, Object> map = new HashMap<>();
        map.put("kj_users_id", kiId);
        int total = 0;
        for (int i = 0; i < data.size(); i++) {
            VideoScoreBean dataBean = data.get(i);
            int score = dataBean.getScore();
            total += score;
            map.put(keys[i], score);
        }
        map.put("grade_option_total", total);
        map.put("comments", description);

        ApiClient.create(ExaminationAPIService.class).submitGradeDetail(map)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::handleSubmitResult, SubmitGradeDetailActivity::handleSubmitError);
    }

    /**
     * Only status 0 counts as success: it shows a toast, posts a refresh event for listening
     * screens and closes. Any other status leaves the screen open with no message.
     */
    private void handleSubmitResult(StatusBean statusBean) throws Exception {
        if (statusBean.getStatus() == 0) {
            showToast("打分成功");
            EventBus.getDefault().post(new ActivityRefreshEvent());
            finish();
        }
    }

    private static void handleSubmitError(Throwable it) throws Exception {
        RetryingObservable.handleError(it);
    }
}
