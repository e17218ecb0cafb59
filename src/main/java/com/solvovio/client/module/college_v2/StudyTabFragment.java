/*
 * Shows the lessons returned by the today-courses call in a pull-to-refresh list, and tapping a
 * row opens PartDetailActivity with that row's schedule_id. initData sets up the refresh gesture,
 * the layout manager, the spacing decoration and the adapter, then starts the first load. Every
 * load, whether at start or from a pull, goes through loadCourses. Its success callback refills
 * the shared courses list in place, and its error callback only stops the spinner and passes the
 * error on.
 */
package com.solvovio.client.module.college_v2;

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
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the older "my study" page: today's lessons, each opening its lesson page.
 */
public class StudyTabFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is built over this same list object, so loads clear and refill it rather than
     * assign a new list; a new list would leave the adapter showing the old rows.
     */
    List<Courses> courses = new ArrayList<>();
    CourseAdapter adapter;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.layout_common_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        swipeRefreshLayout.setOnRefreshListener(this::loadCourses);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(8), ""));
        adapter = new CourseAdapter(courses);
        adapter.bindToRecyclerView(recyclerView);
        // The click position is used directly as an index into courses, the list the adapter
        // displays; no header is added here to shift positions.
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(PartDetailActivity.newIntent(mContext, courses.get(position).schedule_id)));
        // The first load runs without the spinner shown, so setRefreshing(false) in either
        // callback simply has no effect then.
        loadCourses();
    }

    private void loadCourses() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).todayCourses())
                .subscribe(this::onCoursesLoaded, this::onLoadError);
    }

    private void onCoursesLoaded(FxCourseListBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        courses.clear();
        // A null today_schedules is treated like an empty day: the list stays empty and the empty
        // view below is set.
        if (bean.today_schedules != null) courses.addAll(bean.today_schedules);
        adapter.notifyDataSetChanged();
        // The empty view carries the server's empty_text and is set only when a load leaves the
        // list empty.
        if (courses.isEmpty()) {
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, bean.empty_text));
        }
    }

    private void onLoadError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(e);
    }

    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {
        CourseAdapter(List<Courses> data) {
            super(R.layout.item_course_today, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            // Runs for each bound row: the cover loads into iv_img through ImageLoader while the
            // three text fields are set straight from the item.
            ImageLoader.load(mContext, item.cover_url).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_teacher, item.teacher_text)
                    .setText(R.id.tv_section, item.chapter_text);
        }
    }
}
