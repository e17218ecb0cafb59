/*
 * Shows one subject's course levels along with a score and exam header, and routes taps to the
 * exam, score and course screens. initData turns the user_subject_id argument into subjectId and
 * loads all courses for it. Each response replaces the list and stores score_info in scoreInfo,
 * which openExam reads later. The fragment listens on EventBus from onCreate to onDestroy:
 * RefreshEvent 514 reloads the data, and 516 runs openExam when its subject matches. CourseAdapter
 * builds nested course views for each level. Locked courses ask for confirmation and then call
 * openExam.
 */
package com.solvovio.client.module.college_fx;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.FxCourseSubjectBean;
import com.solvovio.client.bean.FxExamOverBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSubjectFragment extends BaseFragment {

    List<FxCourseSubjectBean.CourseInfo> courses = new ArrayList<>();
    CourseAdapter adapter;

    /**
     * subjectId is the string form of the int argument. It is sent with the course request and
     * compared by equals against event data in onEvent.
     */
    String subjectId;
    /**
     * scoreInfo stays null until the first successful load, and openExam does nothing while it is
     * null.
     */
    FxCourseSubjectBean.ScoreInfo scoreInfo;
    /**
     * tv_exam's layout colors, captured on the first load, so later loads can switch the text back
     * to them.
     */
    private ColorStateList examDefaultColors;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_exam)
    TextView tv_exam;

    @BindView(R.id.tv_score_total)
    TextView tv_score_total;

    @BindView(R.id.ll_level)
    LinearLayout ll_level;

    @BindView(R.id.tv_level_text)
    TextView tv_level_text;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Between the two calls, onEvent receives
        // RefreshEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_fxc_subject, null);
    }

    @Override
    public void initData() {
        super.initData();

        // A missing key gives getInt's default of 0, so subjectId becomes "0".
        subjectId = "" + getArguments().getInt("user_subject_id");

        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CourseAdapter(courses);
        adapter.bindToRecyclerView(recyclerView);

        loadCourses();
    }

    /**
     * Every load fetches the full course list for subjectId, so a refresh simply reloads it.
     */
    private void refresh() {
        this.page = 1;
        loadCourses();
    }

    @OnClick({R.id.ll_score, R.id.tv_account})
    public void onClick(View view) {
        // The tap is ignored when doubleClick() reports true.
        if (doubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_score:
                break;
            case R.id.tv_account:
                Intent intent = new Intent(mContext, AccountMineActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Picks the exam action from scoreInfo. If is_host is 0, it shows is_host_text. If the exam is
     * not usable, it shows dry_run_text. If resit_exam is 0, it opens ExamFinishActivity with a
     * summary built from the score info, status 0 and mode 2. If resit_exam is 1, it opens
     * ExamActivity in mode 2. Any other value, such as 2, shows resit_exam_text.
     */
    private void openExam() {
        //dry_run_text 不能开始理由
        //resit_exam_text  不能补考理由
        if (scoreInfo == null) return;

        if (scoreInfo.is_host == 0) {
            showToast(scoreInfo.is_host_text);
            return;
        }
        // 普通考试
        if (scoreInfo.isUsable()) {
            if (scoreInfo.resit_exam == 0) {
                // ExamOver is an inner class, so an FxExamOverBean instance is needed to create
                // it.
                FxExamOverBean.ExamOver examOver = new FxExamOverBean().new ExamOver();
                examOver.time = scoreInfo.time;
                examOver.dry_run_id = scoreInfo.dry_run_id;
                examOver.title = scoreInfo.title;
                examOver.desc = scoreInfo.desc;
                examOver.status = 0;
                startActivity(ExamFinishActivity.newIntent(mContext, scoreInfo.dry_run_title, 2, examOver, scoreInfo.exam_record_id, subjectId));
            }
            // 普通补考
            else if (scoreInfo.resit_exam == 1) {
                startActivity(ExamActivity.newIntent(mActivity, 2, subjectId, scoreInfo.dry_run_id));
            }
            // 补考无效
            else {
                showToast(scoreInfo.resit_exam_text);
            }
        } else {
            showToast(scoreInfo.dry_run_text);
        }
    }

    private void loadCourses() {
        new RetryingObservable<>(
                ApiClient.create(CollegeAPIService.class)
                        .getFxCollegeCourses(subjectId)
        ).subscribe(this::onCoursesLoaded, this::onLoadError);
    }

    /**
     * Stops the spinner, replaces the whole course list, stores scoreInfo for openExam, then
     * updates the header.
     */
    private void onCoursesLoaded(FxCourseSubjectBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);

        courses.clear();
        courses.addAll(bean.courses);
        adapter.notifyDataSetChanged();

        scoreInfo = bean.score_info;

        tv_score_total.setText(bean.score_info.total_score);

        // Switches tv_exam to the normal color when usable, otherwise back to its layout color.
        if (examDefaultColors == null) {
            // The null check captures the layout colors only once, before tv_exam's color is
            // changed for the first time.
            examDefaultColors = tv_exam.getTextColors();
        }
        if (bean.score_info.isUsable()) {
            tv_exam.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
        } else {
            tv_exam.setTextColor(examDefaultColors);
        }

        // An empty course list shows the server's empty_text. Otherwise a footer view is set.
        if (bean.courses.isEmpty()) {
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(
                    mContext,
                    R.layout.empty_view_new,
                    bean.empty_text));
        } else {
            adapter.setFooterView(EmptyViewUtils.createFooterView(mContext, null));
        }
    }

    /**
     * On error the previous courses and scoreInfo are kept, and only the spinner is stopped.
     */
    private void onLoadError(Throwable error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);

        RetryingObservable.handleError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {

        // Type 514 reloads the courses. For type 516, the event data is cast to String and
        // compared with this fragment's subjectId; the local variable shadows the field, so
        // this.subjectId is used. Fragments for other subjects ignore the event.
        switch (event.type) {
            case 514:
                this.page = 1;
                loadCourses();
                break;
            case 516: // 跳转检测
                String subjectId = (String) event.data;
                if (this.subjectId.equals(subjectId)) {
                    openExam();
                }
                break;
        }
    }

    /**
     * Each item is one level. Its header shows the level name and a score text that opens
     * ExamScoreTotalActivity, and its body holds one inflated view per course in level_courses.
     */
    class CourseAdapter extends BaseQuickAdapter<FxCourseSubjectBean.CourseInfo, BaseViewHolder> {

        public CourseAdapter(List<FxCourseSubjectBean.CourseInfo> courses) {
            super(R.layout.item_course_subject_root, courses);
        }

        @Override
        protected void convert(BaseViewHolder holder, FxCourseSubjectBean.CourseInfo item) {

            LinearLayout ll_body = holder.getView(R.id.ll_body);

            holder.setText(R.id.tv_level_name, item.level_name).setText(R.id.tv_level_score, item.level_score_text).getView(R.id.tv_level_score).setOnClickListener(v -> openScoreTotal(item, v));

            // The recycled row's body is emptied before its course views are rebuilt.
            ll_body.removeAllViews();

            for (Courses courses : item.level_courses) {
                View view = View.inflate(mContext, R.layout.item_course_subject, null);
                ImageView iv_img = view.findViewById(R.id.iv_img);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_exam_title = view.findViewById(R.id.tv_exam_title);
                TextView tv_teacher = view.findViewById(R.id.tv_teacher);
                TextView tv_section = view.findViewById(R.id.tv_section);
                TextView tv_exam = view.findViewById(R.id.tv_exam);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                ImageView iv_state = view.findViewById(R.id.iv_state);
                LinearLayout ll_part1 = view.findViewById(R.id.ll_part1);
                LinearLayout ll_part2 = view.findViewById(R.id.ll_part2);
                LinearLayout ll_action = view.findViewById(R.id.ll_action);

                ImageLoader.load(mContext, courses.cover_url)
                        .transform(new RoundedCornersTransform(dip2px(4)))
                        .into(iv_img);

                // course_status 1, 2 and 3 choose a tag background. Any other status leaves bg at
                // 0, and setBackgroundResource(0) removes the background.
                int bg = 0;
                switch (courses.course_status) {
                    case 1:
                        bg = R.drawable.bg_accent_gradient_corner4;
                        break;
                    case 2:
                        bg = R.drawable.bg_orange_gradient_corner4;
                        break;
                    case 3:
                        bg = R.drawable.bg_grey_gradient_corner4;
                        break;
                }
                tv_title.setText(courses.title);
                tv_exam_title.setText(courses.title);
                tv_teacher.setText(courses.teacher_text);
                tv_section.setText(courses.chapter_text);
                tv_tag.setText(courses.course_status_text);
                tv_tag.setBackgroundResource(bg);

                // isCourse shows either the course part or the exam part, and goEaxm shows either
                // the exam button or the state icon.
                ll_part1.setVisibility(courses.isCourse() ? View.VISIBLE : View.GONE);
                ll_part2.setVisibility(courses.isCourse() ? View.GONE : View.VISIBLE);

                tv_exam.setVisibility(courses.goEaxm() ? View.VISIBLE : View.GONE);
                iv_state.setVisibility(courses.goEaxm() ? View.GONE : View.VISIBLE);

                // 考试按钮
                ll_action.setOnClickListener(v -> onCourseAction(courses, v));
                ll_part1.setOnClickListener(v -> openCourseDetail(courses, v));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only views after the first get explicit params with a 10dp top gap. The first
                // view is added with default params.
                if (ll_body.getChildCount() > 0) {
                    layoutParams.setMargins(0, dip2px(10), 0, 0);
                    view.setLayoutParams(layoutParams);
                }
                ll_body.addView(view);
            }
        }

        private void openScoreTotal(FxCourseSubjectBean.CourseInfo item, View v) {
            HomeSubjectFragment.this.startActivity(ExamScoreTotalActivity.newIntent(mContext, subjectId, item.level_id));
        }

        /**
         * For exam items (goEaxm), status 3 asks for confirmation and then calls openExam, and any
         * other status opens ExamActivity in mode 1 with the course's dry_run_id. Other items open
         * ExamScoreActivity for the course's exam_record_id.
         */
        private void onCourseAction(Courses courses, View v) {
            if (courses.goEaxm()) {
                if (courses.course_status == 3) {
                    DensityUtils.showConfirmDialog(mContext, "通过测验以后可以进行学习", this::onRetakeConfirmed);
                } else {
                    startActivity(ExamActivity.newIntent(mActivity, 1, subjectId, courses.dry_run_id));
                }
            } else {
                startActivity(ExamScoreActivity.newIntent(mContext, courses.exam_record_id));
            }

        }

        private void onRetakeConfirmed(View view) {
            // 普通考试
            HomeSubjectFragment.this.openExam();
        }

        /**
         * Acts only on course items. Status 3 asks for confirmation and then calls openExam; other
         * statuses open CategoryDetailActivity with course_id as a string and the subjectId.
         */
        private void openCourseDetail(Courses courses, View v) {
            if (courses.isCourse()) {
                if (courses.course_status == 3) {
                    DensityUtils.showConfirmDialog(mContext, "通过测验以后可以进行学习", this::onCourseConfirmed);
                } else {
                    startActivity(CategoryDetailActivity.newIntentWithSubject(mContext, courses.course_id + "", subjectId));
                }
            }
        }

        private void onCourseConfirmed(View view) {
            //通用考试
            HomeSubjectFragment.this.openExam();
        }
    }

}
