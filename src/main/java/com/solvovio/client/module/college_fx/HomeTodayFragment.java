/*
 * Lists today's course schedules with pull-to-refresh. initData sets up the list and adapter and
 * starts a load, and a swipe reloads through refresh. onCoursesLoaded replaces the shared courses
 * list on every response and shows an empty view with the server's empty_text when nothing comes
 * back; errors stop the spinner and pass to RetryingObservable.handleError. Each row shows a
 * rounded cover image and text, shows either the watch button or the divider and footer depending
 * on isCourse, and sends its four click targets to the ask, detail and video screens by
 * schedule_id.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.FxCourseListBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.college_v2.PartDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeTodayFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over the courses list in initData, so the rows read that list directly.
     */
    CourseAdapter courseAdapter;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.layout_common_list, null);
    }

    /**
     * Shared with courseAdapter, so every change to it must be followed by a notify call.
     */
    List<Courses> courses = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Both spacing arguments are 8 dp converted to pixels.
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(8), ""));
        courseAdapter = new CourseAdapter(courses);
        courseAdapter.bindToRecyclerView(recyclerView);
        loadCourses();
    }

    private void refresh() {
        page = 1;
        loadCourses();
    }

    private void loadCourses() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).todayCourses()).subscribe(bean ->
                        onCoursesLoaded(bean)
                , e ->
                        onCoursesError(e)
        );
    }

    private void onCoursesLoaded(FxCourseListBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Unlike the task list, this always clears first, so every response replaces all rows
        // regardless of page.
        courses.clear();
        courses.addAll(bean.today_schedules);
        courseAdapter.notifyDataSetChanged();
        // The empty view is installed only when today_schedules is empty, and its text comes from
        // empty_text.
        if (bean.today_schedules.isEmpty()) {
            courseAdapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, bean.empty_text));
        }
    }

    private void onCoursesError(Throwable e) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(e);
    }

    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {
        public CourseAdapter(List<Courses> data) {
            super(R.layout.item_course_today, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindCourse(helper, item);
        }

        protected void bindCourse(BaseViewHolder helper, Courses courses) {
            // The cover is loaded into iv_img with its corners rounded at a 4 dp radius converted
            // to pixels.
            ImageLoader.load(mContext, courses.cover_url).transform(new RoundedCornersTransform(dip2px(4))).into((ImageView) helper.getView(R.id.iv_img));
            // setGone's flag is the visibility. When isCourse is true, the watch button is hidden
            // and the divider and footer are shown. When it is false, the watch button is shown
            // and the divider and footer are hidden.
            helper.setText(R.id.tv_title, courses.title)
                    .setText(R.id.tv_teacher, courses.teacher_text)
                    .setText(R.id.tv_section, courses.chapter_text)
                    .setGone(R.id.tv_watch, !courses.isCourse())
                    .setGone(R.id.v_line, courses.isCourse())
                    .setGone(R.id.ll_footer, courses.isCourse());
            // Listeners are reattached on every bind so a recycled row opens the schedule it
            // currently shows.
            helper.getView(R.id.tv_ask).setOnClickListener(v -> openAsk(courses, v));
            helper.getView(R.id.tv_learn).setOnClickListener(v -> openLearn(courses, v));
            helper.getView(R.id.tv_watch).setOnClickListener(v -> openVideo(courses, v));
            helper.getView(R.id.ll_body).setOnClickListener(v -> openDetail(courses, v));
        }

        private void openAsk(Courses courses, View v) {
            startActivity(AskActivity.createIntent(mContext, courses.schedule_id));
        }

        /**
         * The learn button and a tap on the row body both open PartDetailActivity with the same
         * schedule_id.
         */
        private void openLearn(Courses courses, View v) {
            startActivity(PartDetailActivity.newIntent(mContext, courses.schedule_id));
        }

        private void openVideo(Courses courses, View v) {
            // The video screen receives the cover URL as well as the schedule id.
            startActivity(PlayVideoActivityNew.createIntent(mContext, courses.schedule_id, courses.cover_url));
        }

        private void openDetail(Courses courses, View v) {
            startActivity(PartDetailActivity.newIntent(mContext, courses.schedule_id));
        }
    }
}
