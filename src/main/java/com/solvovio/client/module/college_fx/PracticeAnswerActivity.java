/*
 * Shows one answered exercise set, one question at a time. onCreate reads the title and schedule
 * task id from the intent that newIntent builds. It sets up a horizontal strip of numbered index
 * cells, then fetches the task records for that id. When records arrive they replace the exams
 * list, and the first one is marked checked and drawn by showExam. Tapping an index cell clears
 * every checked flag, marks the tapped exam and redraws the detail area, so the checked flags are
 * the only selection state the index adapter reads.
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
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PracticeAnswerActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_questions) LinearLayout ll_questions;
    @BindView(R.id.ll_title) LinearLayout ll_title;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_own_answer_text) TextView tv_own_answer_text;
    @BindView(R.id.tv_answer_text) TextView tv_answer_text;
    @BindView(R.id.tv_status) TextView tv_status;
    @BindView(R.id.tv_analysis) TextView tv_analysis;

    /**
     * This is the list handed to the index adapter. It is refilled in place, so each change must
     * be followed by notifyDataSetChanged.
     */
    List<FxExamListBean.Exam> exams = new ArrayList<>();

    String taskId,title;
    /**
     * The extra keys here must match the ones read in onCreate, or the screen gets null for the
     * title and task id.
     */
    public static Intent newIntent(Context context,String title,String taskId){
        return new Intent(context, PracticeAnswerActivity.class)
                .putExtra("title", title)
                .putExtra("schedule_task_id", taskId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_practice_answer);
        taskId = getIntent().getStringExtra("schedule_task_id");
        title = getIntent().getStringExtra("title");
        // initViews must run before loadTaskRecords, because showRecords uses answerIndexAdapter,
        // which is only created in initViews.
        initViews();

        loadTaskRecords();
    }
    ExamIndexAdapter answerIndexAdapter;
    private void initViews(){
        setTitle(title);
        setNoRight();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext,dip2px(13),0,true,R.color.transparent));
        answerIndexAdapter = new ExamIndexAdapter(exams);
        answerIndexAdapter.bindToRecyclerView(recyclerView);
        answerIndexAdapter.setOnItemClickListener((adapter,view,position)->{
            onExamItemClick(adapter,view,position);
        });
    }

    int selectedIndex = 0;
    /**
     * Clearing every flag before setting one keeps exactly one cell drawn as checked. The click
     * position indexes exams directly, because the adapter is built on that same list.
     */
    private void onExamItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        for(FxExamListBean.Exam q : exams){
            q.checked = false;
        }
        FxExamListBean.Exam q = exams.get(position);
        q.checked = true;
        answerIndexAdapter.notifyDataSetChanged();

        showExam(q);
    }
    private void loadTaskRecords(){
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getTaskRecords(taskId))
                .subscribe(this::showRecords);
    }
    private void showRecords(FxExamListBean data) throws Exception {
        // A missing or empty record list returns early and leaves the previous list, strip and
        // detail views untouched.
        if(data.task_records == null || data.task_records.isEmpty()){
            return;
        }

        exams.clear();
        exams.addAll(data.task_records);
        // The first record is selected automatically so the detail area is filled as soon as data
        // loads, without a tap.
        FxExamListBean.Exam e = exams.get(0);
        e.checked = true;
        answerIndexAdapter.notifyDataSetChanged();
        showExam(e);
    }
    class ExamIndexAdapter extends BaseQuickAdapter<FxExamListBean.Exam,BaseViewHolder>{
        public ExamIndexAdapter(List<FxExamListBean.Exam> data) {
            super(R.layout.item_course_exam_answer_index, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxExamListBean.Exam item) {
            convertIndex(helper,item);
        }

        protected void convertIndex(BaseViewHolder helper, FxExamListBean.Exam item) {
            // A checked cell gets white text on a filled accent background. An unchecked cell gets
            // accent text on an accent border.
            int color = ContextCompat.getColor(mContext,item.checked?R.color.white:R.color.colorAccent);
            int bg = item.checked?R.drawable.bg_accent_corner3:R.drawable.bg_accent_border_corner3;
            // The expression evaluates left to right, integer addition first and then string
            // concatenation. Adapter position 0 therefore shows "1", and v_wrong's visibility flag
            // is passed as !isCorrect().
            helper.setText(R.id.tv_index,helper.getAdapterPosition()+1+"")
                    .setTextColor(R.id.tv_index,color)
                    .setBackgroundRes(R.id.tv_index,bg)
                    .setGone(R.id.v_wrong,!item.isCorrect());
        }

    }
    /**
     * Rebuilds the title and option views from scratch on each call, then sets the status, both
     * answer texts and the analysis from the same exam.
     */
    private void showExam(FxExamListBean.Exam data){
        if(data.title_data != null){
            // Old children are removed first so that switching questions replaces the title
            // instead of stacking onto it.
            ll_title.removeAllViews();
            for(FxExamListBean.Content c : data.title_data){
                View v = View.inflate(mContext, R.layout.item_text_img, null);
                // Each piece inflates item_text_img and reveals only its text or its image view. A
                // type other than "text" or "img" is still added, with neither view revealed here.
                switch (c.type) {
                    case "text":
                        TextView tv0 = v.findViewById(R.id.text);
                        // Title text is set to size 18. Option text below keeps the layout's
                        // default size.
                        tv0.setTextSize(18);
                        tv0.setText(c.content);
                        tv0.setVisibility(View.VISIBLE);
                        break;
                    case "img":
                        ImageView img = v.findViewById(R.id.img);
                        img.setVisibility(View.VISIBLE);
                        ImageLoader.load(mContext,c.content).into(img);
                        break;
                }
                ll_title.addView(v);
            }

        }

        if(data.contents != null){
            ll_questions.removeAllViews();
            for(int j=0;j<data.contents.size();j++){
                FxExamListBean.Option o = data.contents.get(j);
                View openView = View.inflate(mContext, R.layout.item_course_exam,null);

                LinearLayout ll_root = openView.findViewById(R.id.ll_root);
                TextView tv_index = openView.findViewById(R.id.tv_index);
                ImageView iv_status = openView.findViewById(R.id.iv_status);
                LinearLayout ll_content = openView.findViewById(R.id.ll_content);
                tv_index.setText(o.option_no);
                // Worked example with answer "B" and own answer "C": B gets the right icon and a
                // dashed accent border, and C gets the wrong icon and an orange border. Every
                // other option is grey, and if the own answer were "B" it would get a solid accent
                // border.
                if(o.option_no.equals(data.answer)){
                    iv_status.setImageResource(R.mipmap.ic_state_right);
                    if(o.option_no.equals(data.own_answer)){
                        ll_root.setBackgroundResource(R.drawable.bg_accent_border_corner3);
                    }
                    else{
                        ll_root.setBackgroundResource(R.drawable.bg_accent_border_corner3_dash);
                    }
                }
                else if(o.option_no.equals(data.own_answer)){
                    iv_status.setImageResource(R.mipmap.ic_state_wrong);
                    ll_root.setBackgroundResource(R.drawable.bg_orange_border_corner3);
                }
                else{
                    ll_root.setBackgroundResource(R.drawable.bg_grey_border_corner3);
                }
                // Option content is added into that option's own ll_content, so text and images
                // stay inside their option's bordered row.
                if(o.option_content != null){
                    for(FxExamListBean.Content c : o.option_content){
                        View v = View.inflate(mContext, R.layout.item_text_img, null);
                        switch (c.type) {
                            case "text":
                                TextView tv0 = v.findViewById(R.id.text);
                                tv0.setText(c.content);
                                tv0.setVisibility(View.VISIBLE);
                                break;
                            case "img":
                                ImageView img = v.findViewById(R.id.img);
                                img.setVisibility(View.VISIBLE);
                                ImageLoader.load(mContext,c.content).into(img);
                                break;
                        }
                        ll_content.addView(v);
                    }
                }
                ll_questions.addView(openView);
            }
        }
        // Only the colour depends on isCorrect(); the wording itself comes from status_text.
        if(data.isCorrect()){
            tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
        }
        else{
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
        }
        tv_status.setText(data.status_text);
        tv_own_answer_text.setText(data.own_answer_text);
        tv_answer_text.setText(data.answer_text);
        tv_analysis.setText(data.analysis);
    }

}
