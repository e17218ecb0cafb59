/*
 * Lists exam grades for a student or a teacher, chosen by the isTeache intent extra. The flag
 * picks the adapter mode, the cached request, and which detail screen a tapped row opens. Data
 * loads on create, on swipe-to-refresh and on each ActivityRefreshEvent from the bus. Every path
 * goes through loadGrades and ends in handleGrades or an error handler, and each of these stops
 * both the refresh indicator and the loading dialog.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.SelectGradeBean;
import com.solvovio.client.divider.HorizontalDividerItemDecoration;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.module.examination.adpter.SelectGradeAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 成绩查询 Activity
 */
public class SelectGradeActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectGradeAdpter adapter;
    /**
     * 1 means the teacher view and 0 the student view; any other value gets the teacher request in
     * loadGrades, a non-teacher adapter, and no detail screen on tap.
     */
    private int isTeacher;

    /**
     * Stores the flag under the key isTeache, the same spelling onCreate reads back; if it is
     * absent it reads as 0, the student view.
     */
    public static Intent newIntent(Context context, int isTeacher) {
        Intent intent = new Intent(context, SelectGradeActivity.class);
        intent.putExtra("isTeache", isTeacher);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade);
        setTitle("成绩查询");
        EventBus.getDefault().register(this);
        isTeacher = getIntent().getIntExtra("isTeache", 0);
        // The adapter receives true only for the value 1.
        adapter = new SelectGradeAdpter(isTeacher == 1);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.list_line)
                .size(DensityUtils.dp2px(mContext, 0.5f))
                .margin(DensityUtils.dp2px(mContext, 15), 0)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same load for the current mode.
                loadGrades(isTeacher);
            }
        });
        loadGrades(isTeacher);
    }

    /**
     * Picks a detail screen from the mode and the row's user_status. A student row opens
     * GradeDetailActivity unless its status is 2, and a teacher row opens
     * SubmitGradeDetailActivity only when its status is 2; for example, a teacher tapping a row
     * with status 1 gets no navigation.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectGradeBean.DistContentBean data = (SelectGradeBean.DistContentBean) adapter.getData().get(position);
        if(isTeacher == 0&&data.getUser_status()!=2){//学生查询自己成绩
            startActivity(GradeDetailActivity.newIntent(mContext,data.getKj_id()));
        }else if(isTeacher == 1&&data.getUser_status() == 2){//老师查学生成绩
            startActivity(SubmitGradeDetailActivity.newIntent(mContext,data.getKj_id()));
        }
    }

    @Subscribe
    public void refreshEvent(ActivityRefreshEvent event){
        loadGrades(isTeacher);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both branches go through the response cache, under the key grade for students and
     * teacher_grade otherwise, and drop the cached copy when CacheUtils.shouldEvictCache returns
     * true. The parameter shadows the field, so callers pass the mode explicitly.
     */
    private void loadGrades(int isTeacher) {
        showLoadingDialog();
        if (isTeacher == 0) {
            ApiClient.createCache(ApiServiceType.class)
                    .cache(ApiClient.create(ExaminationAPIService.class)
                            .getGrade(), new DynamicKey("grade"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))

                    .compose(RetryingObservable.transformer(mCompositeDisposable))
                    .subscribe(t -> {
                        hideLoadingDialog();
                        // Stops the swipe indicator as well, since the load may have come from a
                        // pull-to-refresh.
                        swipeRefreshLayout.setRefreshing(false);
                        handleGrades(t);
                    }, throwable -> onGradeError(throwable));
        } else {
            ApiClient.createCache(ApiServiceType.class)
                    .cache(ApiClient.create(ExaminationAPIService.class)
                            .getTeacherGrade(), new DynamicKey("teacher_grade"), new EvictDynamicKey(CacheUtils.shouldEvictCache()))

                    .compose(RetryingObservable.transformer(mCompositeDisposable))
                    .subscribe(t -> {
                        hideLoadingDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        handleGrades(t);
                    }, throwable -> onTeacherGradeError(throwable));
        }

    }

    /**
     * Clears both progress indicators before passing the error on, so the screen does not stay in
     * a loading state.
     */
    private void onGradeError(Throwable t) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        hideLoadingDialog();
        RetryingObservable.handleError(t);
    }

    private void onTeacherGradeError(Throwable t) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        hideLoadingDialog();
        RetryingObservable.handleError(t);
    }

    /**
     * When status is 1 or the list is empty, the data is cleared and the empty view attached. The
     * response list is then set either way, so an empty list leaves the empty view showing.
     */
    private void handleGrades(SelectGradeBean bean) throws Exception {
        if(bean.getData().getStatus() == 1||
                bean.getData().getDist_content().isEmpty()){
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        }
        adapter.setNewData(bean.getData().getDist_content());
    }
}
