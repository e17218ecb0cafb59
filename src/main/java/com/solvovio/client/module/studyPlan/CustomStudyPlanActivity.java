/*
 * Shows the user's custom study-plan courses in a list, lets them adjust or remove each one, and
 * submits the whole list when confirmed. onCreate builds the list and starts one network load;
 * onCoursesLoaded fills the shared courses list. Each later change to that list goes through
 * updateSummary and notifyDataSetChanged, so the count and daily-minutes labels stay in step with
 * the rows. Confirming serialises the adapter's data to JSON, sends it, and closes the screen once
 * the request succeeds.
 */
package com.solvovio.client.module.studyPlan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PlanCourse;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.StudyPlanAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopPlanAdjust;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CustomStudyPlanActivity extends BaseActivity {

    @BindView(R.id.tv_append_num)
    TextView tv_append_num;
    @BindView(R.id.tv_study_time)
    TextView tv_study_time;
    @BindView(R.id.rv_study_plan)
    RecyclerView rv_study_plan;

    CustomPlanAdapter adapter;

    /**
     * Backing list shared by the adapter, the summary calculation and the submit payload; position
     * values from child clicks index into it.
     */
    List<PlanCourse.Course> courses = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, CustomStudyPlanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_study_plan);
        setTitle("定制学习计划");

        rv_study_plan.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CustomPlanAdapter(courses);
        // Child-view clicks only arrive for the ids that bindCourse registers with
        // addOnClickListener, which are the adjust button and the remove text.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));

        rv_study_plan.setAdapter(adapter);

        loadCourses();
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        // Returns early when doubleClick() reports true, so a rapid second tap opens no second
        // popup or dialog.
        if (doubleClick()) return;

        switch ((view.getId())) {
            case R.id.bt_adjust:
                //调整计划
                PopPlanAdjust popPlanAdjust = new PopPlanAdjust(this, courses.get(position));
                // Once the adjust popup finishes, refreshList recomputes the summary labels and
                // redraws every row from the current course objects.
                popPlanAdjust.setOnFinishListener(() -> refreshList());
                popPlanAdjust.showFullScreen();
                break;
            case R.id.tv_remove_plan:
                // The last remaining course cannot be removed; a toast is shown instead of the
                // confirm dialog, so the submitted plan always holds at least one course.
                if (courses.size() == 1) {
                    showToast("定制计划需要至少保留1门课程～");
                } else {
                    DensityUtils.showConfirmDialog(mContext, "确定要移除学习计划？", confirmButton -> removeCourse(position, confirmButton));
                }
                break;
        }
    }

    private void refreshList() {
        updateSummary();
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only after the user confirms the dialog; removes the row by index, then refreshes the
     * summary and the list.
     */
    private void removeCourse(int position, View confirmButton) {
        courses.remove(position);
        updateSummary();
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes both labels from the in-memory list rather than from server text. Minutes are the
     * sum of first_duration times daily_num; for example, courses of 10 minutes × 2 and 15 minutes
     * × 1 give 35.
     */
    private void updateSummary() {
        tv_append_num.setText(courses.size() + "");
        int minutes = 0;
        for (int i = 0; i < courses.size(); i++) {
            PlanCourse.Course course = courses.get(i);
            minutes += course.first_duration * course.daily_num;
        }

        tv_study_time.setText("预计每日学习" + minutes + "分钟");
    }

    private void loadCourses() {
        new RetryingObservable<>(ApiClient
                .create(StudyPlanAPIService.class)
                .getMyCourses()
        ).subscribe(course -> {
            onCoursesLoaded(course);
        });
    }

    /**
     * The first display uses the server's courses_count and sub_text directly. Later edits replace
     * them with the values updateSummary computes locally. Courses are appended without clearing,
     * and loadCourses runs once, from onCreate.
     */
    private void onCoursesLoaded(PlanCourse course) throws Exception {
        tv_append_num.setText(course.courses_count + "");
        tv_study_time.setText(course.sub_text);
        courses.addAll(course.courses);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View view) {
        if (doubleClick()) return;

        switch (view.getId()) {
            case R.id.bt_confirm:
                // Sends the adapter's current data as one JSON string; onSubmitted closes the
                // screen only when the request emits a result.
                new RetryingObservable<>(ApiClient
                        .create(StudyPlanAPIService.class)
                        .addBatchStudyPlan(new Gson().toJson(adapter.getData()))
                ).subscribe(o -> {
                    onSubmitted(o);
                });
                break;
        }
    }

    private void onSubmitted(Object o) throws Exception {
        finish();
    }

    class CustomPlanAdapter extends BaseQuickAdapter {
        public CustomPlanAdapter(List<PlanCourse.Course> list) {
            super(R.layout.item_custom_plan, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindCourse(holder, (PlanCourse.Course) item);
        }

        /**
         * A course with is_actual equal to 1 shows a single fixed phrase, with the number and unit
         * fields blanked. Otherwise it shows the daily lesson count between a prefix and a unit
         * label. The avatar is loaded with a circular transform.
         */
        protected void bindCourse(BaseViewHolder holder, PlanCourse.Course course) {
            holder.addOnClickListener(new int[]{R.id.bt_adjust})
                    .addOnClickListener(new int[]{R.id.tv_remove_plan})
                    .setText(R.id.tv_desc_1, course.is_actual == 1 ? "以实际更新为准" : "每日学习")
                    .setText(R.id.tv_desc_2, course.is_actual == 1 ? "" : course.daily_num + "")
                    .setText(R.id.tv_desc_3, course.is_actual == 1 ? "" : "节课")
                    .setText(R.id.tv_title, course.course_title);

            ImageLoader.load(mContext, course.course_img)
                    .transform(new CircleTransform())
                    .into(((ImageView) holder.getView(R.id.iv_avatar)));
        }
    }
}
