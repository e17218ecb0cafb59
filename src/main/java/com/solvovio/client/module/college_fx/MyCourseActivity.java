/*
 * Shows a course calendar with three RecyclerViews: a horizontal strip of weeks, a schedule list
 * of courses, and a list of recommended courses. The three adapters are bound in initViews to
 * lists owned by the activity, and the network callbacks refill those lists in place and notify
 * the adapters. Tapping a week reloads the calendar for that week, tapping a course opens a detail
 * popup, and tapping a recommendation opens its detail screen. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, and it reloads the calendar on refresh events
 * of type 7.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.FxMyCourseBean;
import com.solvovio.client.bean.FxMyCourseRecommendBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopFxcMyCourseInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.rv_week)
    RecyclerView rv_week;
    @BindView(R.id.rv_schedule)
    RecyclerView rv_schedule;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_course_more)
    TextView tv_course_more;

    /**
     * Read from the launch intent; when true, leaving with back also starts HomeActivity.
     */
    boolean isFirstTime;
    WeekAdapter weekAdapter;
    ScheduleAdapter scheduleAdapter;
    RecommendAdapter recommendAdapter;
    /**
     * These three lists are the adapters' backing data, so they are cleared and refilled in place
     * rather than replaced, which keeps each adapter pointed at the same object.
     */
    List<FxMyCourseBean.Week> weeks = new ArrayList<>();
    List<FxMyCourseBean.MyCourse> todayCourses = new ArrayList<>();
    List<Courses> recommendCourses = new ArrayList<>();

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, boolean isFirstTime) {
        return new Intent(context, MyCourseActivity.class).putExtra("isFirstTime", isFirstTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_my_course);

        isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        // This registration pairs with unregister in onDestroy; EventBus requires at least one
        // @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        initTitle();
        initViews();
    }

    private void initTitle() {
        setTitle("我的课表");
        setRight("去选课", this::openSelectCourse);
        rightText.setTextColor(getColorByRes(R.color.colorAccent));
    }

    private void openSelectCourse(View v) {
        startActivity(new Intent(mContext, SelectCourseOldActivity.class));
    }

    private void initViews() {
        // The first calendar load passes an empty week string; week taps and refresh events reuse
        // the same call.
        loadCalendar("");
        loadRecommendedCourses();

        rv_week.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_week.addItemDecoration(new SheetItemDecoration(mContext, dip2px(4), 0, true, R.color.white));
        weekAdapter = new WeekAdapter(weeks);
        weekAdapter.bindToRecyclerView(rv_week);
        weekAdapter.setOnItemClickListener(this::onWeekItemClick);

        rv_schedule.setLayoutManager(new LinearLayoutManager(mContext));
        rv_schedule.addItemDecoration(new SheetItemDecoration(mContext, dip2px(32),
                dip2px(23), false, R.color.transparent));
        scheduleAdapter = new ScheduleAdapter(todayCourses);
        scheduleAdapter.bindToRecyclerView(rv_schedule);
        scheduleAdapter.setOnItemClickListener(this::onScheduleItemClick);

        rv_recommend.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recommend.addItemDecoration(new SheetItemDecoration(mContext, dip2px(1), 0, ""));
        recommendAdapter = new RecommendAdapter(recommendCourses);
        recommendAdapter.bindToRecyclerView(rv_recommend);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
    }

    /**
     * Reloads the whole calendar for the tapped week number, passed as a string; the week strip is
     * then rebuilt from the response.
     */
    private void onWeekItemClick(BaseQuickAdapter adapter, View view, int position) {
        loadCalendar("" + weeks.get(position).week);
    }

    private void onScheduleItemClick(BaseQuickAdapter adapter, View view, int position) {
        showCourseInfo(todayCourses.get(position));
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        // course_id is concatenated with an empty string so that it is passed as a String.
        startActivity(CategoryDetailActivity.newIntent(mContext, recommendCourses.get(position).course_id + ""));
    }

    /**
     * Shows the loading dialog, which both the success and the error callback hide; week is either
     * empty or a week number as text.
     */
    private void loadCalendar(String week) {
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getMyCourseCalendar(week))
                .subscribe(this::onCalendarLoaded, this::onCalendarError);
    }

    /**
     * The week list is only replaced when the response has week info, so an empty one keeps the
     * current strip.
     */
    private void onCalendarLoaded(FxMyCourseBean bean) throws Exception {
        hideLoadingDialog();
        if (!checkNull(bean.week_info)) {
            weeks.clear();
            weeks.addAll(bean.week_info);
            weekAdapter.notifyDataSetChanged();

            // scroll the week strip to the currently selected week
            for (FxMyCourseBean.Week week : bean.week_info) {
                if (week.isChoice()) {
                    // Week numbers are treated as 1-based positions: a chosen week 3 scrolls to
                    // position 2.
                    rv_week.scrollToPosition(week.week - 1);
                    break;
                }
            }
        }

        // Courses are always cleared, so a response without courses empties the list and the
        // notify below removes the old rows.
        todayCourses.clear();
        if (!checkNull(bean.today_courses)) {
            todayCourses.addAll(bean.today_courses);
        }
        scheduleAdapter.notifyDataSetChanged();

        // Exactly one of the empty view and the schedule list is visible, chosen by the same
        // checkNull test on today_courses.
        ll_empty.setVisibility(checkNull(bean.today_courses) ? View.VISIBLE : View.GONE);
        rv_schedule.setVisibility(checkNull(bean.today_courses) ? View.GONE : View.VISIBLE);
    }

    private void onCalendarError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Unlike loadCalendar, this shows no loading dialog, and its error handler only forwards to
     * handleError without touching activity state.
     */
    private void loadRecommendedCourses() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getRecommendedSubjectCourses())
                .subscribe(this::onRecommendLoaded, MyCourseActivity::onRecommendError);
    }

    private void onRecommendLoaded(FxMyCourseRecommendBean bean) throws Exception {
        // The more-courses link is shown on any successful response, while the list keeps its old
        // content when subject_courses is empty.
        tv_course_more.setVisibility(View.VISIBLE);
        if (!checkNull(bean.subject_courses)) {
            recommendCourses.clear();
            recommendCourses.addAll(bean.subject_courses);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    private static void onRecommendError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    /**
     * Tapping more-courses posts a RefreshEvent of type 517 and closes this screen. Tapping
     * to-select opens the course-selection screen, the same target as the title bar's right
     * action.
     */
    @OnClick({R.id.tv_course_more, R.id.tv_to_select})
    public void onClick(View view) {
        if (doubleClick())
            return;

        switch (view.getId()) {
            case R.id.tv_course_more:
                EventBus.getDefault().post(new RefreshEvent(517, true));
                finish();
                break;
            case R.id.tv_to_select:
                startActivity(new Intent(mContext, SelectCourseOldActivity.class));
                break;
        }
    }

    /**
     * Builds a full-screen popup with the course title and one entry per content item. The third
     * argument is false only for the first item, so three items pass false, true, true.
     */
    private void showCourseInfo(FxMyCourseBean.MyCourse course) {
        PopFxcMyCourseInfo popFxcMyCourseInfo = new PopFxcMyCourseInfo(this);
        popFxcMyCourseInfo.setTitle(course.course_title);
        if (!checkNull(course.contents)) {
            for (int i = 0; i < course.contents.size(); i++) {
                FxMyCourseBean.Item item = course.contents.get(i);
                popFxcMyCourseInfo.addContent(item.title, item.content, i > 0);
            }
        }
        popFxcMyCourseInfo.showFullScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 7 reloads the calendar, using the default empty week.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 7) {
            loadCalendar("");
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the back press first; when the activity was launched with isFirstTime
        // true, HomeActivity is then started as well.
        super.onBackPressed();
        if (isFirstTime) {
            startActivity(new Intent(mContext, HomeActivity.class));
        }
    }

    /**
     * Renders one week cell with its date and label. The chosen week gets an accent card with
     * white text, and every other week gets a white card with normal text.
     */
    class WeekAdapter extends BaseQuickAdapter<FxMyCourseBean.Week, BaseViewHolder> {

        WeekAdapter(List<FxMyCourseBean.Week> data) {
            super(R.layout.item_fxc_my_course_week, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxMyCourseBean.Week item) {
            bindWeek(helper, item);
        }

        protected void bindWeek(BaseViewHolder helper, FxMyCourseBean.Week item) {
            helper.setText(R.id.tv_date, item.date);
            helper.setText(R.id.tv_week, item.week_text);

            // Both colors are set on every bind because a recycled cell would otherwise keep the
            // previous week's highlight.
            CardView cardView = helper.getView(R.id.cardview);
            boolean isChose = item.isChoice();
            cardView.setCardBackgroundColor(getColorByRes(isChose ? R.color.colorAccent : R.color.white));
            helper.setTextColor(R.id.tv_date, getColorByRes(isChose ? R.color.white : R.color.text_color_normal));
            helper.setTextColor(R.id.tv_week, getColorByRes(isChose ? R.color.white : R.color.text_color_normal));
        }
    }

    /**
     * Each row shows a course's start time text, end time text and title.
     */
    class ScheduleAdapter extends BaseQuickAdapter<FxMyCourseBean.MyCourse, BaseViewHolder> {

        ScheduleAdapter(List<FxMyCourseBean.MyCourse> data) {
            super(R.layout.item_fxc_my_course_schedule, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxMyCourseBean.MyCourse item) {
            bindSchedule(helper, item);
        }

        protected void bindSchedule(BaseViewHolder helper, FxMyCourseBean.MyCourse item) {
            helper.setText(R.id.tv_start_time, item.start_time_text);
            helper.setText(R.id.tv_end_time, item.end_time_text);
            helper.setText(R.id.tv_title, item.course_title);
        }
    }

    /**
     * Each row shows the course image with 3dp rounded corners, plus its status text, title,
     * schedule_num_text and sub-course title.
     */
    class RecommendAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        RecommendAdapter(List<Courses> data) {
            super(R.layout.item_fxc_my_course_recommend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindRecommend(helper, item);
        }

        protected void bindRecommend(BaseViewHolder helper, Courses item) {
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(dip2px(3)))
                    .into((ImageView) helper.getView(R.id.iv_img));

            helper.setText(R.id.tv_tag, item.course_status_text);
            helper.setText(R.id.tv_title, item.course_title);
            helper.setText(R.id.tv_section, item.schedule_num_text);
            helper.setText(R.id.tv_teacher, item.sub_course_title);
        }
    }
}
