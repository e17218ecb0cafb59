/*
 * Shows a list of tasks fetched from todayTask with pull-to-refresh. initData sets up the list and
 * adapter and starts the first load. A swipe or a type-20 RefreshEvent resets page to 1 and calls
 * loadTasks again. Each response reaches onTasksLoaded, which rewrites the tasks list that
 * TaskAdapter was built on, then updates the tip text and the empty view; errors only stop the
 * spinner and pass to RetryingObservable.handleError. The fragment is registered with the default
 * EventBus from onCreate to onDestroy, and tapping a row opens either the practice screen or the
 * result screen depending on its status.
 */
package com.solvovio.client.module.college_fx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.FxCourseTaskBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeTaskFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData over the same tasks list, so the rows show whatever tasks holds after
     * each notifyDataSetChanged.
     */
    TaskAdapter taskAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy; EventBus throws if the same
        // instance is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_fxc_task, null);
    }

    /**
     * Backing list owned by the fragment and shared with taskAdapter; onTasksLoaded clears it only
     * when page is 1.
     */
    List<FxCourseTaskBean.Task> tasks = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // A pull gesture calls refresh, which resets page to 1 so the next result replaces the
        // list instead of adding to it.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, getResources().getDimensionPixelSize(R.dimen.content_padding), getResources().getDimensionPixelSize(R.dimen.content_padding)));
        taskAdapter = new TaskAdapter(tasks);
        taskAdapter.bindToRecyclerView(recyclerView);
        loadTasks();
    }

    private void refresh() {
        page = 1;
        loadTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only type 20 triggers a reload; every other event type is ignored.
        switch (event.type) {
            case 20:
                page = 1;
                loadTasks();
                break;
        }
    }

    private void loadTasks() {
        // todayTask takes no page argument. A success goes to onTasksLoaded and an error to
        // onTasksError.
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).todayTask()).subscribe(bean ->
                        onTasksLoaded(bean)
                , e ->
                        onTasksError(e)
        );
    }

    private void onTasksLoaded(FxCourseTaskBean bean) throws Exception {
        // The spinner is stopped first on both the success and error paths, so a swipe does not
        // leave it running.
        swipeRefreshLayout.setRefreshing(false);
        // With page 1 the previous rows are dropped before appending, so a refresh replaces the
        // list rather than duplicating it.
        if (page == 1) tasks.clear();
        tasks.addAll(bean.tasks);
        taskAdapter.notifyDataSetChanged();
        tv_tips.setText(bean.tip_msg);
        // The tip is visible only when tip_msg is non-empty; a null or empty tip_msg hides it.
        tv_tips.setVisibility(TextUtils.isEmpty(bean.tip_msg) ? View.GONE : View.VISIBLE);
        // An empty task list hides the tip even when tip_msg is set, and installs an empty view
        // whose text comes from empty_text.
        if (bean.tasks.isEmpty()) {
            tv_tips.setVisibility(View.GONE);
            taskAdapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, bean.empty_text));
        }
    }

    private void onTasksError(Throwable e) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(e);
    }

    class TaskAdapter extends BaseQuickAdapter<FxCourseTaskBean.Task, BaseViewHolder> {
        public TaskAdapter(List<FxCourseTaskBean.Task> data) {
            super(R.layout.item_course_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxCourseTaskBean.Task item) {
            bindTask(helper, item);
        }

        protected void bindTask(BaseViewHolder helper, FxCourseTaskBean.Task task) {
            // tv_state and tv_exam both receive go_text; the status below decides which of them is
            // visible.
            helper.setText(R.id.tv_title, task.title).setText(R.id.tv_type, task.desc).setText(R.id.tv_state, task.go_text).setText(R.id.tv_exam, task.go_text);
            // setGone's flag is the visibility. Status 0 hides iv_state and tv_state, shows
            // tv_exam and opens practice. Status 1 shows iv_state and tv_state, hides tv_exam and
            // opens the result. Any other status leaves the row's visibility and listener as the
            // layout or a previously bound row set them.
            switch (task.task_status) {
                case 0:
                    helper.setGone(R.id.iv_state, false).setGone(R.id.tv_state, false).setGone(R.id.tv_exam, true);
                    // The listener is reattached on every bind because rows are recycled and must
                    // capture the task they currently show.
                    helper.getView(R.id.rl_state).setOnClickListener(v -> openPractice(task, v));
                    break;
                case 1:
                    helper.setGone(R.id.iv_state, true).setGone(R.id.tv_state, true).setGone(R.id.tv_exam, false);
                    helper.getView(R.id.rl_state).setOnClickListener(v -> openResult(task, v));
                    break;
            }
        }

        private void openPractice(FxCourseTaskBean.Task task, View v) {
            startActivity(PracticeActivity.newIntent(mActivity, task.title, task.task_id));
        }

        private void openResult(FxCourseTaskBean.Task task, View v) {
            // The result screen gets a fixed title and only the task id, not the task title.
            startActivity(PracticeAnswerActivity.newIntent(mActivity, "测试结果", task.task_id));
        }
    }
}
