/*
 * Runs a one-question-at-a-time exercise for a schedule task. It loads the task's exercises,
 * renders each question's title and options as inflated rows, and records one chosen option per
 * exercise. currentIndex points at the visible question, and answers maps exercise_id to the
 * chosen option_no. The next button advances only when the current question has an answer; on the
 * last question it sends all answers as JSON, opens the finish screen, posts a refresh event and
 * closes. Back asks for confirmation before leaving.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxExamListBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.JsonUtils;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PracticeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_questions)
    LinearLayout ll_questions;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.btn_next)
    Button btn_next;

    String pageTitle, scheduleTaskId;
    List<FxExamListBean.Exam> exams = new ArrayList<>();
    /**
     * Zero-based index of the question on screen; the counter and the progress bar show it plus
     * one.
     */
    int currentIndex = 0;
    /**
     * Holds one entry per answered exercise, keyed by exercise_id, so picking again on the same
     * question overwrites the entry instead of adding one.
     */
    Map<String, String> answers = new HashMap<>();
    /**
     * Holds the option rows of the visible question only and is cleared in showQuestion, so
     * resetting backgrounds never touches an earlier question's rows.
     */
    List<LinearLayout> optionLayouts = new ArrayList<>();

    public static Intent newIntent(Context context, String title, String scheduleTaskId) {
        return new Intent(context, PracticeActivity.class)
                .putExtra("title", title)
                .putExtra("schedule_task_id", scheduleTaskId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_exam);

        scheduleTaskId = getIntent().getStringExtra("schedule_task_id");
        pageTitle = getIntent().getStringExtra("title");
        initTitle();
        loadExercises();
    }

    private void initTitle() {
        setTitle(pageTitle);
        setNoRight();
    }

    private void loadExercises() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getTaskExercises(scheduleTaskId))
                .subscribe(this::onExercisesLoaded);
    }

    /**
     * The total label and the progress maximum both take the exercise count before the first
     * question is drawn; for example, 5 exercises give "/5" and a maximum of 5.
     */
    private void onExercisesLoaded(FxExamListBean bean) throws Exception {
        exams.clear();
        exams.addAll(bean.task_exercises);

        tv_total.setText("/" + exams.size());
        progress_bar.setMax(exams.size());
        showQuestion();
    }

    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        if (doubleClick())
            return;
        switch (v.getId()) {
            case R.id.btn_next:
                submitOrNext();
                break;
        }
    }

    private void submitOrNext() {
        // Whether the current question is answered is read from the answer count: on index 2 at
        // least three answers must exist, otherwise a toast is shown and nothing advances.
        if (answers.size() <= currentIndex) {
            showToast("请选择");
            return;
        }

        // last question answered: hand in all answers
        if (exams.size() <= currentIndex + 1) {
            // The whole map is serialized, giving one exercise_id to option_no pair per answered
            // question.
            String answerStr = JsonUtils.toJson(answers);

            new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                    .handOver(scheduleTaskId, answerStr))
                    .subscribe(this::onSubmitted);
            return;
        }

        // Not the last question yet: advance to the next one.
        currentIndex++;
        showQuestion();
    }

    /**
     * Starts the finish screen for the same task, posts a RefreshEvent of type 20, then closes
     * this screen.
     */
    private void onSubmitted(Object response) throws Exception {
        startActivity(PracticeFinishActivity.newIntent(mContext, scheduleTaskId));
        EventBus.getDefault().post(new RefreshEvent(20, true));
        finish();
    }

    private void showQuestion() {
        optionLayouts.clear();

        // On the last question the button label switches to the finish text, for example at index
        // 4 of 5 exercises.
        if (exams.size() == currentIndex + 1) {
            btn_next.setText("完成");
        }

        // Guards against an index past the end, which includes an empty exercise list, where
        // nothing is drawn.
        if (exams.size() < currentIndex + 1)
            return;

        FxExamListBean.Exam exam = exams.get(currentIndex);
        if (exam.title_data != null) {
            ll_title.removeAllViews();
            for (FxExamListBean.Content content : exam.title_data) {
                View itemView = View.inflate(mContext, R.layout.item_text_img, null);

                // Each title part reveals only the child that matches its type: text at 18sp, or
                // an image loaded from the content string. Any other type reveals neither child.
                switch (content.type) {
                    case "text":
                        TextView textView = itemView.findViewById(R.id.text);
                        textView.setTextSize(18f);
                        textView.setText(content.content);
                        textView.setVisibility(View.VISIBLE);
                        break;
                    case "img":
                        ImageView imageView = itemView.findViewById(R.id.img);
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.load(mContext, content.content).into(imageView);
                        break;
                }

                ll_title.addView(itemView);
            }
        }

        // Both show the one-based position, so index 0 displays 1.
        progress_bar.setProgress(currentIndex + 1);
        tv_index.setText((currentIndex + 1) + "");

        if (exam.contents != null) {

            ll_questions.removeAllViews();
            for (int j = 0; j < exam.contents.size(); j++) {
                FxExamListBean.Option option = exam.contents.get(j);
                View itemView = View.inflate(mContext, R.layout.item_course_exam, null);
                TextView tv_option = itemView.findViewById(R.id.tv_index);

                LinearLayout ll_root = itemView.findViewById(R.id.ll_root);
                // Each row's click captures its own row, exercise and option, so the handler knows
                // which row to highlight and which answer to record.
                ll_root.setOnClickListener(v -> onOptionSelected(ll_root, exam, option, v));
                optionLayouts.add(ll_root);
                LinearLayout ll_content = itemView.findViewById(R.id.ll_content);

                tv_option.setText(option.option_no);
                if (option.option_content != null) {
                    for (FxExamListBean.Content content : option.option_content) {
                        View otptionView = View.inflate(mContext, R.layout.item_text_img, null);
                        switch (content.type) {
                            case "text":
                                TextView textView = otptionView.findViewById(R.id.text);
                                textView.setText(content.content);
                                textView.setVisibility(View.VISIBLE);
                                break;
                            case "img":
                                ImageView imageView = otptionView.findViewById(R.id.img);
                                imageView.setVisibility(View.VISIBLE);
                                ImageLoader.load(mContext, content.content).into(imageView);
                                break;
                        }
                        ll_content.addView(otptionView);
                    }
                }
                ll_questions.addView(itemView);
            }
        }
    }

    /**
     * Every visible row is reset to the grey border before the tapped row gets the accent border,
     * so only one row looks selected.
     */
    private void onOptionSelected(LinearLayout option, FxExamListBean.Exam exam, FxExamListBean.Option item, View v) {
        resetOptionBackgrounds();
        option.setBackgroundResource(R.drawable.bg_accent_border_corner3);
        answers.put(exam.exercise_id, item.option_no);
    }

    private void resetOptionBackgrounds() {
        for (LinearLayout ll : optionLayouts) {
            ll.setBackgroundResource(R.drawable.bg_grey_border_corner3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; only the dialog's confirm callback performs the real back
        // navigation.
        DensityUtils.showConfirmDialog(mContext, "是否放弃答题？", this::leaveConfirmed);
    }

    private void leaveConfirmed(View view) {
        super.onBackPressed();
    }
}
