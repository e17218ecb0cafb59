/*
 * Fetches the answer records of one finished exam by record id and shows them in two linked parts:
 * a horizontal strip of question numbers drawn by IndexAdapter, and a detail area for the chosen
 * question. select() is the one place that changes the choice. It clears checked on every record,
 * marks one, redraws the strip, scrolls to it and fills the detail area through showExam. The
 * adapter was given the same exams list, so showRecords clears and refills that list in place and
 * the strip draws whatever it holds.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxExamListBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of a finished exam: a row of question numbers (wrong ones marked) and, for the chosen
 * one, the question, the options with the right and the given answer, and the explanation.
 */
public class ExamAnswerActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_questions)
    LinearLayout ll_questions;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_own_answer_text)
    TextView tv_own_answer_text;
    @BindView(R.id.tv_answer_text)
    TextView tv_answer_text;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_analysis)
    TextView tv_analysis;

    /**
     * Shared with IndexAdapter, which was built on this same list; it must be changed in place,
     * not replaced.
     */
    List<FxExamListBean.Exam> exams = new ArrayList<>();
    String recordId;
    /**
     * The question to open first, from the caller; it is clamped into range once the records
     * arrive.
     */
    int position;
    IndexAdapter indexAdapter;

    public static Intent newIntent(Context context, String recordId, int position) {
        return new Intent(context, ExamAnswerActivity.class)
                .putExtra("exam_record_id", recordId)
                .putExtra("position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_practice_answer);
        recordId = getIntent().getStringExtra("exam_record_id");
        position = getIntent().getIntExtra("position", 0);
        setTitle("答题详情");
        setNoRight();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), 0, true, R.color.transparent));
        indexAdapter = new IndexAdapter(exams);
        indexAdapter.bindToRecyclerView(recyclerView);
        // A tap on a number selects the question at that adapter position, which is the same index
        // as in exams.
        indexAdapter.setOnItemClickListener((adapter, view, pos) -> select(pos));
        loadRecords();
    }

    private void loadRecords() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).getAnswerRecords(recordId))
                .subscribe(this::showRecords);
    }

    private void showRecords(FxExamListBean bean) {
        exams.clear();
        if (bean.answer_records != null) exams.addAll(bean.answer_records);
        // With no records nothing is selected and the strip stays empty; calling select on an
        // empty list would fail in exams.get.
        if (exams.isEmpty()) return;
        // Clamps the requested position into the list: with 8 records, a position of 12 opens
        // index 7 and -1 opens index 0.
        select(Math.min(Math.max(position, 0), exams.size() - 1));
    }

    private void select(int index) {
        // Every record is unchecked first, so only the chosen one is drawn filled in the strip.
        for (FxExamListBean.Exam e : exams) {
            e.checked = false;
        }
        FxExamListBean.Exam exam = exams.get(index);
        exam.checked = true;
        // The whole strip is redrawn because two cells change: the old choice and the new one.
        indexAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(index);
        showExam(exam);
    }

    private void showExam(FxExamListBean.Exam exam) {
        ll_title.removeAllViews();
        if (exam.title_data != null) {
            for (FxExamListBean.Content c : exam.title_data) {
                ll_title.addView(contentView(c, 18f));
            }
        }
        ll_questions.removeAllViews();
        if (exam.contents != null) {
            for (FxExamListBean.Option o : exam.contents) {
                View optionView = View.inflate(mContext, R.layout.item_course_exam, null);
                LinearLayout ll_root = optionView.findViewById(R.id.ll_root);
                TextView tv_index = optionView.findViewById(R.id.tv_index);
                ImageView iv_status = optionView.findViewById(R.id.iv_status);
                LinearLayout ll_content = optionView.findViewById(R.id.ll_content);
                tv_index.setText(o.option_no);
                // The correct option gets the right icon, with a solid accent border if it was
                // also the given answer and a dashed one if not. A wrong option that was given
                // gets the wrong icon and an orange border, and all others stay grey. Example:
                // answer B and own answer C draw B dashed with the right icon and C orange with
                // the wrong icon.
                if (o.option_no != null && o.option_no.equals(exam.answer)) {
                    iv_status.setImageResource(R.mipmap.ic_state_right);
                    ll_root.setBackgroundResource(o.option_no.equals(exam.own_answer)
                            ? R.drawable.bg_accent_border_corner3 : R.drawable.bg_accent_border_corner3_dash);
                } else if (o.option_no != null && o.option_no.equals(exam.own_answer)) {
                    iv_status.setImageResource(R.mipmap.ic_state_wrong);
                    ll_root.setBackgroundResource(R.drawable.bg_orange_border_corner3);
                } else {
                    ll_root.setBackgroundResource(R.drawable.bg_grey_border_corner3);
                }
                if (o.option_content != null) {
                    for (FxExamListBean.Content c : o.option_content) {
                        ll_content.addView(contentView(c, 0));
                    }
                }
                ll_questions.addView(optionView);
            }
        }
        // The status text is drawn in the accent colour when the record's isCorrect holds, and in
        // red otherwise.
        tv_status.setTextColor(ContextCompat.getColor(mContext, exam.isCorrect() ? R.color.colorAccent : R.color.text_color_red));
        tv_status.setText(exam.status_text);
        tv_own_answer_text.setText(exam.own_answer_text);
        tv_answer_text.setText(exam.answer_text);
        tv_analysis.setText(exam.analysis);
    }

    /**
     * Img content is loaded as an image and anything else is shown as text; a size of 0 or less
     * keeps the layout's default.
     */
    private View contentView(FxExamListBean.Content content, float textSize) {
        View v = View.inflate(mContext, R.layout.item_text_img, null);
        if ("img".equals(content.type)) {
            ImageView img = v.findViewById(R.id.img);
            img.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, content.content).into(img);
        } else {
            TextView tv = v.findViewById(R.id.text);
            if (textSize > 0) tv.setTextSize(textSize);
            tv.setText(content.content);
            tv.setVisibility(View.VISIBLE);
        }
        return v;
    }

    /**
     * Draws one numbered cell per record; the number is the adapter position plus one, so the
     * first record shows 1.
     */
    class IndexAdapter extends BaseQuickAdapter<FxExamListBean.Exam, BaseViewHolder> {
        IndexAdapter(List<FxExamListBean.Exam> data) {
            super(R.layout.item_course_exam_answer_index, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxExamListBean.Exam item) {
            // A checked cell shows white text on a filled accent background, and the others show
            // accent text on an accent border. v_wrong is shown only for records that are not
            // correct.
            helper.setText(R.id.tv_index, helper.getAdapterPosition() + 1 + "")
                    .setTextColor(R.id.tv_index, ContextCompat.getColor(mContext, item.checked ? R.color.white : R.color.colorAccent))
                    .setBackgroundRes(R.id.tv_index, item.checked ? R.drawable.bg_accent_corner3 : R.drawable.bg_accent_border_corner3)
                    .setGone(R.id.v_wrong, !item.isCorrect());
        }
    }
}
