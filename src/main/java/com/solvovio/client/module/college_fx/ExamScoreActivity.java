/*
 * Shows a finished exam's score and ranking text, plus a six-column grid of numbered circles, one
 * per answered question. The grid is colored by correctness. onCreate reads the record id and sets
 * up the grid, then loadAnswerRecords fetches the records and handleRecordsLoaded fills the header
 * and the shared exams list. Tapping a circle opens the answer review at that position, and tv_go
 * opens the ranking screen for the dry_run_id returned by the load.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxExamListBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩详情
 */
public class ExamScoreActivity extends BaseActivity {

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to ScoreAdapter; it is updated in place so the adapter sees the new
     * items.
     */
    List<FxExamListBean.Exam> exams = new ArrayList<>();
    ScoreAdapter adapter;

    String recordId;
    /**
     * Set only after the records load, so tv_go does nothing until then.
     */
    String dryRunId;

    public static Intent newIntent(Context context, String recordId) {
        return new Intent(context, ExamScoreActivity.class)
                .putExtra("exam_record_id", recordId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_exam_score);
        recordId = getIntent().getStringExtra("exam_record_id");
        setupViews();
        loadAnswerRecords();
    }

    private void setupViews() {
        setTitle("成绩详情");
        // Six circles per row; the question number comes from the adapter position.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        adapter = new ScoreAdapter(exams);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid position is used directly as the question index, so the list order must match
        // the order the answer screen uses.
        startActivity(ExamAnswerActivity.newIntent(mContext, recordId, position));
    }

    private void loadAnswerRecords() {
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).getAnswerRecords(recordId)).subscribe(this::handleRecordsLoaded);
    }

    private void handleRecordsLoaded(FxExamListBean bean) throws Exception {
        hideLoadingDialog();
        dryRunId = bean.dry_run_id;
        tv_score.setText(bean.score);
        tv_ranking.setText(bean.ranking_text);
        // A null or empty answer_records leaves the current list untouched, while the score and
        // ranking text are still updated.
        if (bean.answer_records != null && !bean.answer_records.isEmpty()) {
            exams.clear();
            exams.addAll(bean.answer_records);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                // TextUtils.isEmpty covers both null (not loaded yet) and an empty id.
                if (!TextUtils.isEmpty(dryRunId))
                    startActivity(ExamScoreRankingActivity.newIntent(mContext, dryRunId));
                break;
        }
    }

    class ScoreAdapter extends BaseQuickAdapter<FxExamListBean.Exam, BaseViewHolder> {

        public ScoreAdapter(List<FxExamListBean.Exam> data) {
            super(R.layout.item_fxc_exam_score, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxExamListBean.Exam item) {
            convertExam(helper, item);
        }

        protected void convertExam(BaseViewHolder helper, FxExamListBean.Exam item) {
            // Correct answers use colorAccent and the correct-circle background; all others use
            // orange and the wrong-circle background.
            int color = ContextCompat.getColor(mContext, item.isCorrect() ? R.color.colorAccent : R.color.orange);
            int drawableId = item.isCorrect() ? R.drawable.bg_circle_fxc_exam_score_correct : R.drawable.bg_circle_fxc_exam_score_wrong;
            // Numbers start at 1, so position 0 shows "1".
            helper.setText(R.id.tv_index, "" + (helper.getAdapterPosition() + 1))
                    .setBackgroundRes(R.id.tv_index, drawableId)
                    .setTextColor(R.id.tv_index, color);
        }

    }

}
