/*
 * Shows the result screen after an exam or mock exam, using an ExamOver bean and ids passed in
 * through the Intent built by newIntent. onCreate reads the extras, setupViews picks which view
 * groups are visible from type, and bindResultState fills them and configures the two buttons. For
 * a failed mock exam still inside its waiting period, an RxJava interval counts down on btn_go and
 * then enables a retry. Both buttons also route through the annotated onClick unless
 * bindResultState replaces their listeners, and onDestroy disposes any countdown still running.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxExamOverBean;
import com.solvovio.client.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 考试结果页
 */
public class ExamFinishActivity extends BaseActivity {

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_wrong)
    TextView tv_wrong;

    @BindView(R.id.ll_score)
    LinearLayout ll_score;

    @BindView(R.id.tv_result_title)
    TextView tv_result_title;
    @BindView(R.id.ll_result_num)
    LinearLayout ll_result_num;
    @BindView(R.id.tv_result_content)
    TextView tv_result_content;
    @BindView(R.id.btn_go)
    Button btn_go;
    @BindView(R.id.btn_back)
    Button btn_back;


    /**
     * Result data read from the "examOver" extra; every bind step dereferences it without a null
     * check.
     */
    FxExamOverBean.ExamOver examOver;
    //成绩id
    String recordId;
    //用户在读课程id
    String userSubjectId;
    /**
     * 考试类型[1=考试,2=模拟考试]<br/>
     */
    int type;
    String title;
    /**
     * Set only when a countdown starts; otherwise it stays null, which is why onDestroy checks it
     * first.
     */
    private Disposable countdownDisposable;

    /**
     * The extra keys written here must match the ones read back in onCreate.
     */
    public static Intent newIntent(Context context, String title, int type, FxExamOverBean.ExamOver examOver, String recordId, String userSubjectId) {
        return new Intent(context, ExamFinishActivity.class)
                .putExtra("title", title)
                .putExtra("type", type)
                .putExtra("examOver", examOver)
                .putExtra("user_subject_id", userSubjectId)
                .putExtra("exam_record_id", recordId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_exam_finish);
        examOver = (FxExamOverBean.ExamOver) getIntent().getSerializableExtra("examOver");
        title = getIntent().getStringExtra("title");
        recordId = getIntent().getStringExtra("exam_record_id");
        userSubjectId = getIntent().getStringExtra("user_subject_id");
        // Falls back to -1 when the extra is missing; any value other than 1 takes the mock-exam
        // branch in bindResultState.
        type = getIntent().getIntExtra("type", -1);
        setupViews();
        bindResultState();
    }

    private void setupViews() {
        setTitle(title);
        // Type 1 shows the score block and counts; type 2 shows the title and description; a type
        // of -1 hides all four.
        ll_score.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ll_result_num.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tv_result_title.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        tv_result_content.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    private void bindResultState() {
        if (type == 1) {
            //考试结果直接绑定
            tv_score.setText(examOver.score);
            // Concatenating with "" makes these String calls, since setText(int) would treat the
            // number as a resource id.
            tv_total.setText("" + examOver.exercise_num);
            tv_right.setText("" + examOver.right_num);
            tv_wrong.setText("" + examOver.wrong_num);
            btn_go.setText("查看结果");
        } else {
            //模拟考试
            tv_result_title.setText(examOver.title);
            tv_result_content.setText(examOver.desc);
            if (examOver.isPassed()) {
                //通关
                if ("0".equals(examOver.dry_run_id)) {
                    // A dry_run_id of "0" means there is no next mock exam, so the button only
                    // shows over_text and stays disabled.
                    btn_go.setEnabled(false);
                    btn_go.setText(examOver.over_text);
                } else {
                    btn_go.setText(examOver.go_on_text);
                    btn_go.setEnabled(examOver.go_on == 1);
                }
                // The back button, now labelled as a detail button by the layout text, is enabled
                // only when view_detail is 1.
                btn_back.setEnabled(examOver.view_detail == 1);
            } else {
                //没有通关
                if (System.currentTimeMillis() / 1000 < examOver.time) {
                    //还在时间内
                    btn_go.setEnabled(false);
                    // examOver.time is compared with epoch seconds. If it is 90 seconds ahead,
                    // take(90) lets 90 one-second ticks through and then completes, so the retry
                    // unlocks when the wait ends.
                    countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .take(examOver.time - System.currentTimeMillis() / 1000)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(createCountdownConsumer())
                            .doOnComplete(createCountdownEndAction())
                            .subscribe();
                } else {
                    //时间已过
                    btn_go.setText("重考");
                    btn_go.setEnabled(true);
                    // This replaces the listener bound for onClick, so a tap here retries via
                    // onRetryClick instead of going through onClick.
                    btn_go.setOnClickListener(this::onRetryClick);
                }
                btn_back.setText("查看详情");
                // The back button likewise loses its onBackPressed handling and opens the answer
                // sheet instead.
                btn_back.setOnClickListener(this::onDetailClick);
            }
        }
    }

    private void onRetryClick(View view) {
        // Starts the same mock exam again (same type and dry_run_id) and closes this screen so it
        // is not left on the back stack.
        startActivity(ExamActivity.newIntent(mContext, type, userSubjectId, examOver.dry_run_id));
        finish();
    }

    private void onDetailClick(View view) {
        // Opens the answer review at question index 0 for this record.
        startActivity(ExamAnswerActivity.newIntent(mContext, recordId, 0));
        finish();
    }

    /**
     * 倒计时
     */
    private Consumer<Long> createCountdownConsumer() {
        return new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                updateCountdown(aLong);
            }

            public void updateCountdown(Long aLong) throws Exception {
                // The remaining time is computed from the clock on every tick rather than from the
                // tick count. For example, with time 100 seconds ahead, the first tick shows 99
                // seconds left.
                long curSec = System.currentTimeMillis() / 1000;//当前时间秒单位
                String time = DateUtils.formatSeconds((int) (examOver.time - curSec));
                btn_go.setText("重考" + time);
                // Re-disabling on every tick keeps the button locked for the whole countdown.
                btn_go.setEnabled(false);
            }
        };
    }

    /**
     * 倒计时结束响应
     */
    private Action createCountdownEndAction() {
        return new Action() {//运行结束
            @Override
            public void run() throws Exception {
                // Disposing after completion is harmless and also clears the subscription that
                // onDestroy would dispose.
                countdownDisposable.dispose();
                btn_go.setText("重考");
                btn_go.setEnabled(true);
                // Once the wait is over, the listener replaces the bound onClick so a tap restarts
                // the mock exam.
                btn_go.setOnClickListener(this::retryExam);
            }

            private void retryExam(View view) {
                startActivity(ExamActivity.newIntent(mContext, type, userSubjectId, examOver.dry_run_id));
                finish();
            }
        };
    }

    @OnClick({R.id.btn_back, R.id.btn_go})
    public void onClick(View view) {
        // Returns early when the base class's doubleClick() check returns true.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_go:
                // When type is 2 and dry_run_id is "0", nothing is started but the activity still
                // finishes below.
                if (type == 2) {
                    //模拟考试
                    if (!"0".equals(examOver.dry_run_id)) {
                        startActivity(ExamActivity.newIntent(mContext, type, userSubjectId, examOver.dry_run_id));
                    }
                } else {
                    //普通考试
                    startActivity(ExamScoreActivity.newIntent(mContext, recordId));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so no tick touches btn_go after the activity is gone.
        if (countdownDisposable != null) countdownDisposable.dispose();
    }


}
