/*
 * Shows a paged list of examination tracks for one course inside ExaminationDataActivity. initData
 * reads the course id and name from the arguments, registers a filter task with the shared
 * FilterRegistry and loads page 1. The adapter's load-more callback fetches the following pages,
 * and each response is appended to the list the adapter holds. A filter change from the registry
 * restarts at page 1 with the new filter type, and tapping a row opens either a part detail or a
 * per-track file list.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseListFragment;
import com.solvovio.client.bean.ExaminationDataBean;
import com.solvovio.client.bean.TracksListBean;
import com.solvovio.client.divider.HorizontalDividerItemDecoration;
import com.solvovio.client.module.college_v2.PartDetailActivity;
import com.solvovio.client.module.examination.task.FilterRegistry;
import com.solvovio.client.module.examination.task.ParamTask;
import com.solvovio.client.module.examination.adpter.ExaminationDataAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseListFragment {
    /**
     * Must be set through setChangeManager before initData and onDestroy run, since both use it
     * without a null check.
     */
    public FilterRegistry changeManager;
    private ParamTask filterListener;
    /**
     * Next page to request; starts at 1 and is reset to 1 by loadData or a filter change.
     */
    private int pageNum = 1;
    private int filterType = 0;

    private List<TracksListBean> dataList;
    private ExaminationDataActivity activity;

    private int courseId;
    private String courseName;

    private ExaminationDataAdpter adapter;

    public void setChangeManager(FilterRegistry manager) {
        this.changeManager = manager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ExaminationDataActivity; any other context throws, and the host is told
        // this fragment's tag.
        if (!(context instanceof ExaminationDataActivity)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        activity = (ExaminationDataActivity) context;
        activity.onFragmentAttached(getTag());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.list_line)
                .size(DensityUtils.dp2px(getContext(), 0.5f))
                .margin(DensityUtils.dp2px(getContext(), 15.0f))
                .build();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter shares this list instance, so onDataLoaded and the filter task change the
        // shown rows by editing the list and notifying the adapter.
        dataList = new ArrayList<TracksListBean>();
        adapter = new ExaminationDataAdpter(dataList);
        adapter.setOnLoadMoreListener(this::onRefresh, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        return adapter;
    }

    private void onRefresh() {
        // Advances the page before the request, for example from 1 to 2 on the first load-more.
        pageNum++;
        loadExaminationData(courseId, filterType, pageNum);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TracksListBean dataBean = (TracksListBean) adapter.getData().get(position);
        // Course id 1 opens the track's detail, keyed by its id as a string. Any other course
        // passes the track title as the name argument and courseName as the title argument of
        // DataListActivity.newIntent.
        if (courseId == 1) {
            startActivity(PartDetailActivity.newIntent(mContext, dataBean.getId() + ""));
        } else {
            startActivity(DataListActivity.newIntent(mContext, dataBean.getTitle(), courseName));
        }
    }

    @Override
    protected void loadData() {
        // Restarts paging at page 1 with the stored filter type.
        pageNum = 1;
        loadExaminationData(courseId, filterType, pageNum);
    }

    @Override
    public void initData() {
        courseId = getArguments().getInt("course_id");
        courseName = getArguments().getString("courseName");
        // The task key joins a fixed prefix with the course id, so course 3 gives
        // "FunctionWithParamOnly3". The posted object must be an Integer filter type; the list is
        // emptied and the spinner shown before page 1 of that filter is requested.
        filterListener = new ParamTask("FunctionWithParamOnly" + String.valueOf(courseId)) {
            @Override
            public void run(Object obj) {
                filterType = (int) obj;
                pageNum = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(true);
                loadExaminationData(courseId, filterType, pageNum);
            }
        };
        changeManager.register(filterListener);
        loadExaminationData(courseId, filterType, pageNum);
    }

    @Override
    public void onDestroy() {
        changeManager.unregister(filterListener);
        super.onDestroy();
    }

    private void loadExaminationData(int courseId, int filterType, int pageNum) {
        ApiClient.create(ExaminationAPIService.class)
                .getExaminationData(courseId, filterType, pageNum)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> onDataLoaded(pageNum, data), throwable -> handleError(throwable));
    }

    /**
     * pageNum is the page this request asked for, not the current field, so only a reply to page 1
     * clears the old rows. An empty page ends load-more; otherwise its items are appended, so page
     * 2 lands after page 1's rows.
     */
    private void onDataLoaded(int pageNum, ResultData<ExaminationDataBean> data) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if (pageNum == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (data.getData().getTracksList().isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            dataList.addAll(data.getData().getTracksList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    private static void handleError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
