/*
 * The study-plan tab shows either the plan panel or the empty panel, and loadPlan with
 * onPlanLoaded decides which. A guest gets a login prompt with no request; otherwise the plan is
 * fetched. loadPlan runs from initData, on resume, when the tab is shown, and on login, logout and
 * plan-change events from EventBus. The last answer is kept in plan, which the custom-plan and
 * share taps read. The lesson list is one shared list behind the adapter and is refilled in place.
 */
package com.solvovio.client.module.studyPlan;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.StudyPlanBean;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.StudyPlanAPIService;
import com.solvovio.client.view.pop.PopPlanUnBought;
import com.solvovio.client.view.pop.PopStudyCalendar;
import com.solvovio.client.view.pop.PopStudyShare;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The study-plan tab: today's lessons of my plan with its numbers, and from there adjusting the
 * plan, its calendar and sharing it. Without a plan it offers to make one (or to buy a course
 * first); a guest is asked to log in.
 */
public class StudyPlanFragment extends BaseFragment {
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.btn_custom_plan)
    TextView btn_custom_plan;
    @BindView(R.id.tv_plan_title)
    TextView tv_plan_title;
    @BindView(R.id.tv_daily_num)
    TextView tv_daily_num;
    @BindView(R.id.tv_completed_num)
    TextView tv_completed_num;
    @BindView(R.id.tv_learn_days)
    TextView tv_learn_days;
    @BindView(R.id.rv_lessons)
    RecyclerView rv_lessons;

    /**
     * Null before the first answer and after loading as a guest; the custom-plan and share
     * branches test for that.
     */
    StudyPlanBean plan;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    final List<StudyPlanBean.Lesson> lessons = new ArrayList<>();
    LessonAdapter adapter;

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_study_plan, null);
    }

    @Override
    public void initData() {
        rv_lessons.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LessonAdapter(lessons);
        adapter.bindToRecyclerView(rv_lessons);
        // The guard avoids registering twice, which EventBus rejects, if initData runs again on
        // this instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        loadPlan();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // rv_lessons is null before the views are bound, so nothing reloads before initData.
        if (!hidden && rv_lessons != null) loadPlan();
    }

    void loadPlan() {
        if (TextUtils.isEmpty(App.token)) {
            // Clearing the old plan keeps a previous user's plan from driving the buttons.
            plan = null;
            showEmpty("登录后即可定制你的学习计划", "去登录");
            return;
        }
        // No error callback is given, so a failed request leaves the panels as they were.
        new RetryingObservable<>(ApiClient.create(StudyPlanAPIService.class).getStudyPlan())
                .subscribe(this::onPlanLoaded);
    }

    private void onPlanLoaded(StudyPlanBean bean) throws Exception {
        // The answer can arrive after the views were unbound; it is dropped then.
        if (rv_lessons == null) return;
        plan = bean;
        // Any value other than 1 counts as having no plan.
        if (bean.has_plan != 1) {
            showEmpty("你还没有学习计划", "定制学习计划");
            return;
        }
        ll_empty.setVisibility(View.GONE);
        ll_plan.setVisibility(View.VISIBLE);
        tv_plan_title.setText(bean.title);
        tv_daily_num.setText(bean.daily_num + "");
        tv_completed_num.setText(bean.completed_num + "");
        tv_learn_days.setText(bean.learning_days + "");
        lessons.clear();
        // A null lesson list leaves the list empty, not stale.
        if (bean.lessons != null) lessons.addAll(bean.lessons);
        adapter.notifyDataSetChanged();
    }

    private void showEmpty(String text, String button) {
        ll_plan.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
        tv_empty_text.setText(text);
        btn_custom_plan.setText(button);
    }

    @OnClick({R.id.btn_custom_plan, R.id.tv_adjust, R.id.tv_calendar, R.id.tv_share})
    public void onClick(View view) {
        // Returns early when the base class's doubleClick reports a repeated tap.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_custom_plan:
                // Stops when checkLogin returns true, and also while no plan answer has arrived.
                if (checkLogin()) return;
                if (plan == null) return;
                // Any has_course other than 1 shows the not-bought popup instead of the
                // custom-plan screen.
                if (plan.has_course != 1) {
                    new PopPlanUnBought(getActivity()).showFullScreen();
                } else {
                    startActivity(CustomStudyPlanActivity.newIntent(mContext));
                }
                break;
            case R.id.tv_adjust:
                startActivity(StudyAdjustPlanActivity.newIntent(getActivity()));
                break;
            case R.id.tv_calendar:
                new PopStudyCalendar(getActivity()).showFullScreen();
                break;
            case R.id.tv_share:
                // Share does nothing until a plan with share info has loaded.
                if (plan != null && plan.share_info != null) {
                    new PopStudyShare(getActivity(), plan.share_info).showFullScreen();
                }
                break;
            default:
        }
    }

    /** 55: the plan was changed on the adjust screen. */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Events of any other type are ignored.
        if (event.type == 55) loadPlan();
    }

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        loadPlan();
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        loadPlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the tab is hidden or before the views exist; onHiddenChanged
        // covers being shown later.
        if (rv_lessons != null && !isHidden()) loadPlan();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class LessonAdapter extends BaseQuickAdapter<StudyPlanBean.Lesson, BaseViewHolder> {
        LessonAdapter(List<StudyPlanBean.Lesson> data) {
            super(R.layout.item_study_plan_lesson, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudyPlanBean.Lesson item) {
            helper.setText(R.id.tv_course_title, item.course_title)
                    .setText(R.id.tv_lesson_title, item.lesson_title)
                    .setText(R.id.tv_status, item.is_complete == 1 ? "已完成" : "未完成");
        }
    }
}
