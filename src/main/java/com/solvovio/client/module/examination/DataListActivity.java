/*
 * Lists the files of one examination track and opens a chosen file in MusicScoreActivity. The
 * "name" extra set by newIntent is sent to the server once in onCreate, and the "title" extra only
 * sets the screen title. Pull-to-refresh is switched off, so a loading dialog marks the single
 * request instead.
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
import com.solvovio.client.bean.TracksDataListBean;
import com.solvovio.client.divider.HorizontalDividerItemDecoration;
import com.solvovio.client.module.examination.adpter.ExaminationDataListAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DataListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private List<TracksDataListBean.DataBean> dataList;
    private ExaminationDataListAdpter adapter;
    private String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        setTitle(getIntent().getStringExtra("title"));
        courseName = getIntent().getStringExtra("name");

        dataList = new ArrayList<>();
        adapter = new ExaminationDataListAdpter(dataList);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.list_line)
                .size(DensityUtils.dp2px(mContext, 0.5f))
                .margin(DensityUtils.dp2px(mContext, 15.0f))
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The file URL is the fixed host prefix plus file_url. When file_text is 1 the URL goes in
        // the fifth argument and the third is null; for any other value it goes in the third and
        // the fifth is null. Price and id number pass through unchanged.
        TracksDataListBean.DataBean dataBean = (TracksDataListBean.DataBean) adapter.getData().get(position);

        startActivity(MusicScoreActivity.newIntent(mContext,
                null,
                dataBean.getFile_text() == 1 ? null : "http://cdn.example/" + dataBean.getFile_url(),
                dataBean.getFile_name(),
                dataBean.getFile_text() == 1 ? "http://cdn.example/" + dataBean.getFile_url() : null,
                dataBean.getFile_price(),
                dataBean.getId_no(),
                false
        ));
    }

    /**
     * name becomes the request key read in onCreate, and title only the screen heading.
     */
    public static Intent newIntent(Context context, String name, String title) {
        final Intent intent = new Intent(context, DataListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Both outcomes hide the loading dialog before doing anything else.
     */
    private void loadData() {
        showLoadingDialog();
        ApiClient.create(ExaminationAPIService.class)
                .getExaminationChildData(courseName)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe((ResultData<TracksDataListBean> data) -> onDataLoaded(data), throwable -> {
                    hideLoadingDialog();
                    handleError(throwable);
                });
    }

    private void onDataLoaded(ResultData<TracksDataListBean> data) throws Exception{
        hideLoadingDialog();
        // A missing payload or an empty list clears the adapter and shows the empty layout,
        // inflated against the RecyclerView's parent.
        if (data.getData() == null || data.getData().getData().isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data.getData().getData());
        }
    }

    private static void handleError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }
}
