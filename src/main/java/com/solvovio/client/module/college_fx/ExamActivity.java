/*
 * Loads a subject's exam questions from the college API and shows them one at a time. One chosen
 * option per question is collected in answers, keyed by exercise id. onExercisesLoaded fills exams
 * and calls showQuestion. Each tap on the next button goes through submitOrNext, which will not
 * advance until the current question has an answer; on the last question it sends all answers as
 * JSON. onHandedIn posts a refresh event and opens ExamFinishActivity with the result.
 * currentIndex, exams, answers and optionLayouts are the state these steps share.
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
import com.solvovio.client.bean.FxExamOverBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Sits an exam of a subject (type 1: a level test, 2: the mock exam): one question at a time, an
 * option must be chosen before going on; the last one hands the answers in and opens the result.
 */
public class ExamActivity extends BaseActivity {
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

    int type;
    String userSubjectId;
    String dryRunId;
    String examTitle;
    /**
     * Filled by onExercisesLoaded; currentIndex always indexes into it.
     */
    List<FxExamListBean.Exam> exams = new ArrayList<>();
    int currentIndex = 0;
    /**
     * Maps exercise id to the chosen option_no. A later tap on the same question overwrites the
     * earlier choice, so there is at most one entry per question.
     */
    Map<String, String> answers = new HashMap<>();
    /**
     * The option rows of the question on screen. A tap resets all of them to the grey border, and
     * showQuestion rebuilds the list.
     */
    List<LinearLayout> optionLayouts = new ArrayList<>();

    public static Intent newIntent(Context context, int type, String userSubjectId, String dryRunId) {
        return new Intent(context, ExamActivity.class)
                .putExtra("type", type)
                .putExtra("user_subject_id", userSubjectId)
                .putExtra("dry_run_id", dryRunId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_exam);
        // Without a type extra the screen acts as a level test (type 1). The type is also sent to
        // handOverExam and passed on to ExamFinishActivity.
        type = getIntent().getIntExtra("type", 1);
        userSubjectId = getIntent().getStringExtra("user_subject_id");
        dryRunId = getIntent().getStringExtra("dry_run_id");
        // This title is only a placeholder; the exam's own title replaces it once loaded, if the
        // server sends one.
        setTitle(type == 2 ? "模拟考试" : "测验");
        setNoRight();
        loadExercises();
    }

    private void loadExercises() {
        showLoadingDialog();
        // The loading dialog opened above is closed by both callbacks, on success and on error.
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getExamExercises(dryRunId, userSubjectId))
                .subscribe(this::onExercisesLoaded, this::onLoadError);
    }

    private void onLoadError(Throwable e) {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    private void onExercisesLoaded(FxExamListBean bean) {
        hideLoadingDialog();
        examTitle = bean.title;
        if (examTitle != null) setTitle(examTitle);
        exams.clear();
        // A null list leaves exams empty. The total then reads /0, showQuestion returns at once
        // and submitOrNext does nothing.
        if (bean.exam_exercises != null) exams.addAll(bean.exam_exercises);
        tv_total.setText("/" + exams.size());
        // The bar's max is the question count, and showQuestion sets progress to the 1-based
        // index, so question 3 of 10 fills 3 of 10 steps.
        progress_bar.setMax(exams.size());
        showQuestion();
    }

    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        if (doubleClick()) return;
        if (v.getId() == R.id.btn_next) {
            submitOrNext();
        }
    }

    private void submitOrNext() {
        if (exams.isEmpty()) return;
        // Advancing needs an entry for the current exercise id in answers, and only a tap on an
        // option row adds one.
        if (!answers.containsKey(exams.get(currentIndex).exercise_id)) {
            showToast("请选择");
            return;
        }
        // Example: with 5 questions, indexes 0 to 3 advance; at index 4, 4+1 >= 5, so the answers
        // are handed in instead.
        if (currentIndex + 1 >= exams.size()) {
            showLoadingDialog();
            new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                    .handOverExam(dryRunId, userSubjectId, type, JsonUtils.toJson(answers)))
                    .subscribe(this::onHandedIn, this::onLoadError);
            // currentIndex is not moved here, so if hand-in fails the last question stays on
            // screen and can be submitted again.
            return;
        }
        currentIndex++;
        showQuestion();
    }

    private void onHandedIn(FxExamOverBean bean) {
        hideLoadingDialog();
        // The subject's page reloads its courses and exam state.
        EventBus.getDefault().post(new RefreshEvent(514, true));
        // The loaded exam title is preferred; if the server sent none, the activity's current
        // title is passed instead.
        startActivity(ExamFinishActivity.newIntent(mContext, examTitle == null ? getTitle().toString() : examTitle,
                type, bean.exam_over, bean.exam_record_id, userSubjectId));
        // The exam closes after starting the result screen, so it is not left on the back stack.
        finish();
    }

    private void showQuestion() {
        // Cleared first, so a tap on the new question never recolors rows of the previous one.
        optionLayouts.clear();
        if (currentIndex >= exams.size()) return;
        // On the last question the button shows the hand-in label instead of the next-question
        // label.
        btn_next.setText(currentIndex + 1 == exams.size() ? "交卷" : "下一题");
        FxExamListBean.Exam exam = exams.get(currentIndex);
        progress_bar.setProgress(currentIndex + 1);
        tv_index.setText((currentIndex + 1) + "");
        // Both containers are emptied and rebuilt for each question, so nothing of the previous
        // question remains.
        ll_title.removeAllViews();
        if (exam.title_data != null) {
            for (FxExamListBean.Content content : exam.title_data) {
                ll_title.addView(contentView(content, 18f));
            }
        }
        ll_questions.removeAllViews();
        if (exam.contents != null) {
            for (FxExamListBean.Option option : exam.contents) {
                View itemView = View.inflate(mContext, R.layout.item_course_exam, null);
                TextView tv_option = itemView.findViewById(R.id.tv_index);
                LinearLayout ll_root = itemView.findViewById(R.id.ll_root);
                LinearLayout ll_content = itemView.findViewById(R.id.ll_content);
                tv_option.setText(option.option_no);
                if (option.option_content != null) {
                    for (FxExamListBean.Content content : option.option_content) {
                        ll_content.addView(contentView(content, 0));
                    }
                }
                // The handler captures this row's exam and option, so the stored answer is the
                // option tapped, keyed by the question it belongs to.
                ll_root.setOnClickListener(v -> {
                    // Every row of the question is reset to the grey border before the tapped one
                    // is marked, so only one looks chosen.
                    for (LinearLayout ll : optionLayouts) {
                        ll.setBackgroundResource(R.drawable.bg_grey_border_corner3);
                    }
                    ll_root.setBackgroundResource(R.drawable.bg_accent_border_corner3);
                    answers.put(exam.exercise_id, option.option_no);
                });
                optionLayouts.add(ll_root);
                ll_questions.addView(itemView);
            }
        }
    }

    /**
     * Builds one piece of question or option content. Type img loads content as an image; any
     * other type shows content as text. A textSize of 0 or less keeps the layout's size, so titles
     * pass 18 and options pass 0.
     */
    private View contentView(FxExamListBean.Content content, float textSize) {
        View itemView = View.inflate(mContext, R.layout.item_text_img, null);
        if ("img".equals(content.type)) {
            ImageView imageView = itemView.findViewById(R.id.img);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, content.content).into(imageView);
        } else {
            TextView textView = itemView.findViewById(R.id.text);
            if (textSize > 0) textView.setTextSize(textSize);
            textView.setText(content.content);
            textView.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; the dialog's callback runs the default back handling,
        // which leaves without handing anything in.
        DensityUtils.showConfirmDialog(mContext, "是否放弃考试？", v -> super.onBackPressed());
    }
}
