/*
 * Lets the user edit which courses are in the study plan, and how, using two lists: joined courses
 * and not-joined courses. loadPlan fills both lists from the server. Each edit changes a course
 * object in place, sets its edit_sign, moves it between the lists if needed, and records it in
 * selectedCourses through syncSelected, keeping one entry per course_id. Each list's header is
 * rebuilt whenever its contents change. The "complete" action sends only selectedCourses as JSON;
 * on success it resets audio focus, posts a RefreshEvent and closes.
 */
package com.solvovio.client.module.studyPlan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AdjustPlanBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.StudyPlanAPIService;
import com.solvovio.client.utils.AudioFocusManager;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopStudyReselect;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StudyAdjustPlanActivity extends BaseActivity {

    @BindView(R.id.rv_no_join_course)
    RecyclerView rv_no_join_course;
    @BindView(R.id.rv_join_course)
    RecyclerView rv_join_course;

    JoinedCourseAdapter joinedAdapter;
    NotJoinedCourseAdapter notJoinedAdapter;

    /**
     * Courses shown in rv_join_course; click positions from joinedAdapter index into this list.
     */
    List<AdjustPlanBean.JoinedCourse> joinedCourses = new ArrayList<>();
    /**
     * Courses shown in rv_no_join_course; removed joined courses are inserted at index 0 here.
     */
    List<AdjustPlanBean.JoinedCourse> notJoinedCourses = new ArrayList<>();
    /**
     * Changed courses to upload, one entry per course_id, in order of their most recent change.
     */
    List<AdjustPlanBean.JoinedCourse> selectedCourses = new ArrayList<>();

    public static Intent newIntent(Activity activity) {
        Intent intent = new Intent(activity, StudyAdjustPlanActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_adjust_plan);
        setTitle("调整计划");
        setRight("完成", view -> onCompleteClick(view));

        initViews();
    }

    private void onCompleteClick(View view) {
        // The toast appears as soon as the button is tapped, before the update request has
        // returned.
        showToast("调整完成");
        new RetryingObservable<>(ApiClient
                .create(StudyPlanAPIService.class)
                .updateBatchPlanConfig(new Gson().toJson(selectedCourses))
        ).subscribe(o -> {
            onSaved(o);
        });
    }

    private void onSaved(Object o) throws Exception {
        // Runs only after the batch update succeeds. It resets AudioFocusManager, posts a
        // RefreshEvent(55, true) on the default EventBus, and then closes the screen.
        AudioFocusManager.getInstance().reset();
        RefreshEvent refreshEvent = new RefreshEvent(55, true);
        org.greenrobot.eventbus.EventBus.getDefault().post(refreshEvent);
        finish();
    }

    private void initViews() {

        // Nested scrolling is disabled on both lists, and each gets its own vertical layout
        // manager.
        rv_join_course.setNestedScrollingEnabled(false);
        rv_no_join_course.setNestedScrollingEnabled(false);
        rv_join_course.setLayoutManager(new LinearLayoutManager(mContext));
        rv_no_join_course.setLayoutManager(new LinearLayoutManager(mContext));

        joinedAdapter = new JoinedCourseAdapter(joinedCourses);
        rv_join_course.setAdapter(joinedAdapter);
        // Both adapters are bound to their RecyclerViews before header views are added later, in
        // onPlanLoaded and the click handlers.
        joinedAdapter.bindToRecyclerView(rv_join_course);

        notJoinedAdapter = new NotJoinedCourseAdapter(notJoinedCourses);
        rv_no_join_course.setAdapter(notJoinedAdapter);
        notJoinedAdapter.bindToRecyclerView(rv_no_join_course);

        joinedAdapter.setOnItemChildClickListener((adapter, view, position) -> onJoinedChildClick(adapter, view, position));
        notJoinedAdapter.setOnItemChildClickListener((adapter, view, position) -> onNotJoinedChildClick(adapter, view, position));

        loadPlan();
    }

    private void onJoinedChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_restart_choose:
                //重新选择开始的课节
                new PopStudyReselect(this, joinedCourses.get(position).course_id, lesson -> {
                    // The course is fetched again inside the callback, which runs after the user
                    // picks a lesson. Its id_sign and start_title are taken from that lesson.
                    AdjustPlanBean.JoinedCourse course = joinedCourses.get(position);
                    course.id_sign = lesson.id_sign;
                    course.start_title = lesson.lesson_title;
                    // edit_sign becomes 1 for an edited course, unless it is already 2, which is
                    // kept as it is.
                    if (course.edit_sign != 2) {
                        course.edit_sign = 1;
                    }
                    joinedAdapter.notifyDataSetChanged();
                    syncSelected(course);
                }).showFullScreen();
                break;
            case R.id.iv_study_subtract:
                AdjustPlanBean.JoinedCourse course = joinedCourses.get(position);
                // The daily count stays between 1 and total_num. For example, 3 becomes 2 here,
                // while 1 shows a toast and stays at 1. daily_num is kept equal to
                // joined_daily_num because the upload is serialised from these objects.
                if (course.joined_daily_num > 1) {
                    course.joined_daily_num--;
                    course.daily_num = course.joined_daily_num;
                    if (course.edit_sign != 2) {
                        course.edit_sign = 1;
                    }
                } else {
                    showToast("本课程最小节数为1节");
                }
                joinedAdapter.notifyDataSetChanged();
                // syncSelected runs even when the count was at its limit and did not change, so
                // the course is still recorded or moved to the end of selectedCourses.
                syncSelected(course);
                break;
            case R.id.iv_study_add:
                course = joinedCourses.get(position);
                // With total_num 5, a count of 4 becomes 5; a count of 5 shows the maximum toast
                // and is left as it is.
                if (course.joined_daily_num < course.total_num) {
                    course.joined_daily_num++;
                    course.daily_num = course.joined_daily_num;
                    if (course.edit_sign != 2) {
                        course.edit_sign = 1;
                    }
                } else {
                    showToast("本课程最大节数为" + joinedCourses.get(position).total_num + "节");
                }
                joinedAdapter.notifyDataSetChanged();
                syncSelected(course);
                break;
            case R.id.tv_study_remove:
                //移除计划
                DensityUtils.showConfirmDialog(mContext, "确定要移除计划？", confirmButton -> removeJoinedCourse(position, confirmButton));
                break;
        }
    }

    /**
     * A course with edit_sign 2 is dropped from selectedCourses. Any other course is marked 3 and
     * recorded, so the upload carries its removal.
     */
    private void removeJoinedCourse(int position, View confirmButton) {
        AdjustPlanBean.JoinedCourse course = joinedCourses.get(position);

        if (course.edit_sign != 2) {
            course.edit_sign = 3;
            syncSelected(course);
        } else {
            selectedCourses.remove(course);
        }

        // The removed course goes to the top of the not-joined list, and only then is it deleted
        // from the joined list by its index.
        notJoinedCourses.add(0, course);

        joinedCourses.remove(position);
        // The joined header is removed only when that list becomes empty. The not-joined header is
        // always rebuilt, because its text includes the course count.
        if (joinedCourses.isEmpty()) joinedAdapter.removeAllHeaderView();
        notJoinedAdapter.removeAllHeaderView();
        showToast("移除成功");

        if (!notJoinedCourses.isEmpty()) {
            TextView headerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.header_study_title, null);
            headerView.setText("未加入课程（共" + notJoinedCourses.size() + "门）");
            notJoinedAdapter.addHeaderView(headerView);
        }
        joinedAdapter.notifyDataSetChanged();
        notJoinedAdapter.notifyDataSetChanged();
    }

    private void onNotJoinedChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.bt_join) {
            // Every list read happens before the remove on the next lines. Removing first would
            // shift the index, so the wrong course would be joined and recorded.
            if (notJoinedCourses.get(position).edit_sign != 2) {
                notJoinedCourses.get(position).edit_sign = 1;
            }
            // The joined course is appended to the end of the joined list; it keeps its own item
            // type and its edit_sign, which is 1 unless it was 2.
            joinedCourses.add(notJoinedCourses.get(position));
            syncSelected(notJoinedCourses.get(position));
            notJoinedCourses.remove(position);
            // Both headers are removed and re-added only for lists that are not empty, so an empty
            // list shows no header and the not-joined count stays current.
            notJoinedAdapter.removeAllHeaderView();
            joinedAdapter.removeAllHeaderView();

            if (!notJoinedCourses.isEmpty()) {
                TextView headerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.header_study_title, null);
                headerView.setText("未加入课程（共" + notJoinedCourses.size() + "门）");
                notJoinedAdapter.addHeaderView(headerView);
            }
            if (!joinedCourses.isEmpty()) {
                TextView headerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.header_study_title, null);
                headerView.setText("已经加入课程");
                joinedAdapter.addHeaderView(headerView);
            }
            notJoinedAdapter.notifyDataSetChanged();
            joinedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 记录修改过的课程，同一课程只保留最新的一条
     */
    private void syncSelected(AdjustPlanBean.JoinedCourse course) {
        // Replaces any earlier entry with the same course_id and appends the given course, so the
        // newest change comes last. For example, syncing A into [A, B] gives [B, A]. The loop
        // stops right after its single removal. An empty list simply receives the course.
        if (!selectedCourses.isEmpty()) {
            for (AdjustPlanBean.JoinedCourse courseBean : selectedCourses) {
                if (courseBean.course_id == course.course_id) {
                    selectedCourses.remove(courseBean);
                    break;
                }
            }
            selectedCourses.add(course);
        } else {
            selectedCourses.add(course);
        }
    }

    private void loadPlan() {
        new RetryingObservable<>(ApiClient
                .create(StudyPlanAPIService.class)
                .adjustmentPlan()
        ).subscribe(adjustPlanBean -> {
            onPlanLoaded(adjustPlanBean);
        });
    }

    private void onPlanLoaded(AdjustPlanBean adjustPlanBean) throws Exception {
        // daily_num is copied from joined_daily_num on every course in both lists, so the
        // serialised upload matches the counts shown.
        for (AdjustPlanBean.JoinedCourse course : adjustPlanBean.joined_courses) {
            course.daily_num = course.joined_daily_num;
        }
        for (AdjustPlanBean.JoinedCourse course : adjustPlanBean.not_joined_courses) {
            course.daily_num = course.joined_daily_num;
        }

        // Both lists are cleared before being refilled, so a repeated load replaces their contents
        // instead of duplicating them. Each header is added only when its list has courses.
        joinedCourses.clear();
        joinedCourses.addAll(adjustPlanBean.joined_courses);
        joinedAdapter.removeAllHeaderView();
        if (!joinedCourses.isEmpty()) {
            TextView headerView = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.header_study_title, null);
            headerView.setText("已经加入课程");
            joinedAdapter.addHeaderView(headerView);
        }

        notJoinedCourses.clear();
        notJoinedCourses.addAll(adjustPlanBean.not_joined_courses);
        notJoinedAdapter.removeAllHeaderView();
        if (!notJoinedCourses.isEmpty()) {
            TextView headerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.header_study_title, null);
            headerView.setText("未加入课程（共" + notJoinedCourses.size() + "门）");
            notJoinedAdapter.addHeaderView(headerView);
        }
        joinedAdapter.notifyDataSetChanged();
        notJoinedAdapter.notifyDataSetChanged();
    }

    /**
     * Rows use one of two layouts, chosen by the item type of each course. Type 0 is editable, and
     * type 1 shows read-only text.
     */
    class JoinedCourseAdapter extends BaseMultiItemQuickAdapter {
        public JoinedCourseAdapter(List<AdjustPlanBean.JoinedCourse> list) {
            super(list);
            addItemType(0, R.layout.item_study_actual_1);
            addItemType(1, R.layout.item_study_actual_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindJoined(holder, (AdjustPlanBean.JoinedCourse) item);
        }

        protected void bindJoined(BaseViewHolder holder, AdjustPlanBean.JoinedCourse course) {
            holder.setText(R.id.tv_title, course.course_title)
                    .setText(R.id.tv_learn_days, course.learning_days + "")
                    .setGone(R.id.tv_study_status, course.is_complete == 1)
                    .addOnClickListener(new int[]{R.id.tv_study_remove});
            ImageLoader.load(mContext, course.course_img)
                    .transform(new CircleTransform())
                    .into(((ImageView) holder.getView(R.id.iv_avatar)));

            switch (holder.getItemViewType()) {
                // Only type 0 rows register the subtract, add and reselect buttons, so
                // onJoinedChildClick can receive those ids only from editable rows.
                case 0:
                    holder.setText(R.id.tv_study_num, course.joined_daily_num + "")
                            .setText(R.id.tv_start_title, "《"+course.start_title + "》")
                            .addOnClickListener(new int[]{R.id.iv_study_subtract})
                            .addOnClickListener(new int[]{R.id.iv_study_add})
                            .addOnClickListener(new int[]{R.id.tv_restart_choose});
                    break;
                case 1:
                    holder.setText(R.id.tv_actual_text, course.joined_is_actual_text)
                            .setText(R.id.tv_daily_num_text, course.joined_daily_num_text);
                    break;
            }
        }
    }

    class NotJoinedCourseAdapter extends BaseQuickAdapter {
        public NotJoinedCourseAdapter(List<AdjustPlanBean.JoinedCourse> list) {
            super(R.layout.item_no_join_course, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindNotJoined(holder, (AdjustPlanBean.JoinedCourse) item);
        }

        /**
         * Each not-joined row shows the course title, its not_joined_daily_num_text, a circular
         * avatar, and a join button that is registered for child clicks.
         */
        protected void bindNotJoined(BaseViewHolder holder, AdjustPlanBean.JoinedCourse course) {
            holder.setText(R.id.tv_title, course.course_title)
                    .setText(R.id.tv_desc, course.not_joined_daily_num_text)
                    .addOnClickListener(new int[]{R.id.bt_join});
            ImageLoader.load(mContext, course.course_img)
                    .transform(new CircleTransform())
                    .into(((ImageView) holder.getView(R.id.iv_avatar)));
        }
    }
}
