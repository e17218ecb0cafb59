/*
 * Lets the user pick one lesson of a course from a list in a popup and hands the choice to a
 * CallBack. The constructor wires the adapter, the list and the title bar, then fetches the
 * course's lessons and fills the shared list when they arrive. Tapping a row marks it as the
 * single selection. The confirm button passes that lesson to the callback and closes, or shows a
 * toast if nothing is selected yet.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.CourseLessonsBean;
import com.solvovio.client.bean.CourseLessonsBean.CourseLesson;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.StudyPlanAPIService;

import java.util.ArrayList;
import java.util.List;

public class PopStudyReselect extends PopBase {

    @BindView(R.id.rv_reselect)
    RecyclerView rv_reselect;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.right_text)
    TextView right_text;
    MyAdapter myAdapter;
    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged sees the new
     * contents.
     */
    List<CourseLesson> course_lessons = new ArrayList<>();
    CallBack callBack;
    /**
     * Stays null until a row is tapped; btn_right checks it before calling back.
     */
    CourseLesson currCourseLesson;

    public PopStudyReselect(Activity context, int course_id, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        myAdapter = new MyAdapter(course_lessons);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every isSelect and sets it only on the tapped item, so at most one lesson is
            // selected; the match is by reference against the item at position.
            for (CourseLesson course_lesson : course_lessons) {
                course_lesson.isSelect = false;
                if (course_lesson == course_lessons.get(position)) {
                    currCourseLesson = course_lessons.get(position);
                    course_lessons.get(position).isSelect = true;
                }
            }
            myAdapter.notifyDataSetChanged();
        });
        rv_reselect.setLayoutManager(new LinearLayoutManager(mContext));
        rv_reselect.addItemDecoration(new SheetItemDecoration(mContext));
        rv_reselect.setAdapter(myAdapter);
        // The shared title bar is reused: the left icon becomes a close button and the right text
        // is made visible.
        left_icon.setImageResource(R.mipmap.btn_close6);
        right_text.setText("确定");
        right_text.setVisibility(View.VISIBLE);
        getData(course_id);
    }

    private void getData(int course_id) {
        // Each response clears the list before adding the returned lessons, so earlier entries
        // never remain.
        new RetryingObservable<>(ApiClient.create(StudyPlanAPIService.class).getCourseLessons(course_id)).subscribe(courseLessonsBean -> {
            course_lessons.clear();
            course_lessons.addAll(courseLessonsBean.course_lessons);
            myAdapter.notifyDataSetChanged();
            title_text.setText(courseLessonsBean.course_title);
        });
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_study_reselect, null);
    }

    @OnClick({R.id.left_icon, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                dismiss();
                break;
            case R.id.btn_right:
                if (currCourseLesson == null) {
                    Toast.makeText(mContext, "请选择开始学习的课程", Toast.LENGTH_SHORT).show();
                    return;
                }
                // callBack must be non-null here; the popup closes only after it returns.
                callBack.callBack(currCourseLesson);
                dismiss();
                break;
        }
    }

    public interface CallBack {
        void callBack(CourseLesson course);
    }

    class MyAdapter extends BaseQuickAdapter<CourseLessonsBean.CourseLesson, BaseViewHolder> {

        public MyAdapter(List<CourseLessonsBean.CourseLesson> data) {
            super(R.layout.item_study_reselect, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseLessonsBean.CourseLesson item) {
            // setGone ties iv_select's visibility to isSelect, so only the selected row shows the
            // mark.
            helper.setText(R.id.tv_title, item.lesson_title).setGone(R.id.iv_select, item.isSelect);
        }
    }
}
