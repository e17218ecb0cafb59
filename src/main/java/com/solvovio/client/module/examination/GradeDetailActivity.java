/*
 * Shows one graded examination result. onCreate reads the exam id from the launch intent, sets up
 * a horizontal list of the user's work videos and a vertical list of score items, then requests
 * the grade detail. handleGradeDetail fills both lists, loads the first video into the player,
 * writes the total and the comments, and picks the action button's label from the total. Tapping a
 * video in the list loads that URL into the player, while a background task pulls a frame from the
 * video to use as the player's thumbnail. The button's visible label decides which screen it
 * opens, so handleGradeDetail and onViewClicked must use the same two strings.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.GradeVideoScoreBean;
import com.solvovio.client.module.examination.adpter.GradeVideoAdpter;
import com.solvovio.client.module.examination.adpter.VideoScoreAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.view.video.JzvdStdPL;
import com.solvovio.client.view.video.PLJZMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GradeDetailActivity extends BaseActivity {

    private GradeVideoAdpter videoAdapter;
    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstd_pl;

    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    @BindView(R.id.btn_confirm)
    TextView btn_confirm;

    private int kiId;

    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;

    private VideoScoreAdpter scoreAdapter;
    @BindView(R.id.ed_evaluation)
    TextView ed_evaluation;
    @BindView(R.id.tv_total_grade)
    TextView tvTotalGrade;


    /**
     * Builds the launch intent; the id travels under "ki_id", the key onCreate reads back.
     */
    public static Intent newIntent(Context context, int kiId) {
        Intent intent = new Intent(context, GradeDetailActivity.class);
        intent.putExtra("ki_id", kiId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_detail);
        setTitle("考级成绩");
        // A missing extra yields 0, which is still passed unchanged to the request.
        kiId = getIntent().getIntExtra("ki_id", 0);
        videoAdapter = new GradeVideoAdpter();
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onGradeItemClick(adapter, view, position));
        // Nested scrolling is turned off so this list takes no part in a parent's nested scroll;
        // the score list below is set the same way.
        rvItem.setNestedScrollingEnabled(false);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvItem.setAdapter(videoAdapter);


        scoreAdapter = new VideoScoreAdpter(false);
        rvGrade.setLayoutManager(new LinearLayoutManager(mContext));
        rvGrade.setNestedScrollingEnabled(false);
        rvGrade.setAdapter(scoreAdapter);


        loadGradeDetail(kiId);
    }


    private void onGradeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's items are the URL strings themselves, so the cast holds; trimming removes
        // surrounding whitespace, and no thumbnail URL is given, so playVideo extracts one.
        playVideo(((String) adapter.getData().get(position)).trim(), "");
    }

    private void loadGradeDetail(int kiId) {
        // The dialog opened here is closed by both the success handler and handleLoadError.
        showLoadingDialog();
        ApiClient.create(ExaminationAPIService.class)
                 .getGradeDetail(kiId, 1)
                 .compose(RetryingObservable.transformer(mCompositeDisposable))
                 .subscribe(this::handleGradeDetail, this::handleLoadError);
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }


    public void handleGradeDetail(ResultData<GradeVideoScoreBean> data) throws Exception {
        hideLoadingDialog();
        // Only the dist_content part of the response is used below.
        GradeVideoScoreBean.DistContentBean distContentBean = data.getData().getDist_content();

        videoAdapter.setNewData(distContentBean.getUser_work_url());
        scoreAdapter.setNewData(distContentBean.getList());
        // The first work URL is played at once, so the response is expected to hold at least one
        // URL.
        playVideo(distContentBean.getUser_work_url().get(0).trim(), "");

        // Example: a total of 75 is shown as "75" and, being at least 60, gets the certificate
        // label; a total of 59 gets the continue-learning label.
        tvTotalGrade.setText(String.format("%d", distContentBean.getGrade_option_total()));
        ed_evaluation.setText(distContentBean.getComments());

        if (distContentBean.getGrade_option_total() >= 60) {
            btn_confirm.setText("领取证书");
        } else {
            btn_confirm.setText("继续学习");
        }
    }


    private void playVideo(String url, String thumbPic) {
        // The player is set up with the URL before the thumbnail work starts, so it can play even
        // if no thumbnail ever arrives.
        jzvdstd_pl.setUp(url, thumbPic, 0, PLJZMedia.class);
        try {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    // Only a non-null bitmap is emitted; a null result just completes, so
                    // showThumbnail is never called with null.
                    Bitmap bitmap = BitmapUtils.getVideoThumbnail(url);
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            })
             .compose(RetryingObservable.transformer(mCompositeDisposable))
             .subscribe(bitmap -> showThumbnail(bitmap), Throwable::printStackTrace);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showThumbnail(Bitmap bitmap) throws Exception {
        // The check covers a bitmap that arrives after unbind has already cleared the bound player
        // field.
        if (jzvdstd_pl != null) {
            jzvdstd_pl.thumbImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example to leave
        // fullscreen; only otherwise does the activity handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the players on pause stops playback when the screen is left; nothing resumes
        // it on return, since the player is set up only on load and on item taps.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // The comparison uses the label set in handleGradeDetail: the continue-learning label
            // opens ExaminationDataActivity, and any other label opens ReceiveActivity for this
            // exam id.
            if (TextUtils.equals(((TextView) view).getText(), "继续学习")) {
                startActivity(new Intent(mContext, ExaminationDataActivity.class));
            } else {
                startActivity(ReceiveActivity.newIntent(mContext, kiId));
            }
        }
    }
}
