/*
 * Shows a paginated two-column grid of works for one activity, filtered by rows of horizontal tabs
 * (stage, age group, region) plus a keyword search. onCreate builds the tab lists from the intent
 * extras and wires each tab, the search box, pull-to-refresh and load-more to loadWorks. loadWorks
 * records the keyword, repaints the tabs so the selected one is highlighted, and requests the page
 * held in the page counter with the three selected filter values. showWorks then replaces or
 * appends results depending on whether the page is 1. Filter taps, refresh and a new search reset
 * the page to 1 first, while load-more increments it and reuses the stored keyword.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ActivityPeriodBean;
import com.solvovio.client.bean.WorksBean;
import com.solvovio.client.bean.WorksListBean;
import com.solvovio.client.divider.ItemDetectorGridHV;
import com.solvovio.client.mvp.activity.view.adpter.WorksListAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ArtWorksAllActivity extends BaseActivity {
    /**
     * Read from the "activity_id" extra, defaulting to 0; sent with every list request and passed
     * on to the detail screen.
     */
    private long activityId;

    /**
     * Fixes "show" to false, so the age row stays hidden and the extra region tab is not added;
     * period must be a JSON array of period beans, because onCreate parses it.
     */
    public static Intent createIntent(Context context, long activityId,String period) {
        return new Intent(context, ArtWorksAllActivity.class).putExtra("activity_id", activityId).putExtra("show",false).putExtra("status",period);
    }
    /**
     * Lets the caller set "show", which controls both the age tab row and the additional region
     * tab.
     */
    public static Intent createIntent(Context context, long activityId,boolean show,String period) {
        return new Intent(context, ArtWorksAllActivity.class).putExtra("activity_id", activityId).putExtra("show",show).putExtra("status",period);
    }
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rvStage)
    RecyclerView rvStage;
    @BindView(R.id.rvAge)
    RecyclerView rvAge;
    @BindView(R.id.rvRegion)
    RecyclerView rvRegion;
    @BindView(R.id.recyclerView)
    RecyclerView rvWorks;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * ageAdapter stays null unless "show" was true, which is why loadWorks checks it before
     * repainting.
     */
    private BaseQuickAdapter<StringPair, BaseViewHolder> stageAdapter;
    private BaseQuickAdapter<StringPair, BaseViewHolder> ageAdapter;
    private BaseQuickAdapter<StringPair, BaseViewHolder> regionAdapter;

    private WorksListAdpter worksAdapter;

    /**
     * Each StringPair holds the label shown (first) and the filter value sent to the server
     * (second); index 0 of each list is the entry whose value is "0".
     */
    private List<StringPair> stageItems;
    private List<StringPair> ageItems;
    private List<StringPair> regionItems;

    /**
     * Start as the value of each list's first entry and are compared with equals when tabs are
     * bound, so they must not become null.
     */
    private String selectedStageId;
    private String selectedAgeId;
    private String selectedRegionId;
    /**
     * Keyword of the last request, reused by load-more so later pages match the same search;
     * filter taps and refresh pass "" and so clear it.
     */
    private String currentKeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_works_all);
        DensityUtils.hideKeyboard(this);
        activityId = getIntent().getLongExtra("activity_id", 0);
        String json=getIntent().getStringExtra("status");
        boolean isShow=getIntent().getBooleanExtra("show",false);
        setTitle(getString(R.string.all_works_list));
        stageItems = new ArrayList<>();
        // Gson turns the "status" JSON into period beans; each becomes a stage tab whose filter
        // value is its schedule type.
        List<ActivityPeriodBean.ListBean> list=new Gson().fromJson(json,new TypeToken<List<ActivityPeriodBean.ListBean>>(){}.getType());
        stageItems.add(new StringPair("全部", "0"));
        for (ActivityPeriodBean.ListBean b:list) {
            stageItems.add(new StringPair(b.getActivity_schedule_name(), b.getActivity_schedule_type()));
        }
        ageItems = new ArrayList<>();
        ageItems.add(new StringPair("全部", "0"));
        ageItems.add(new StringPair("幼儿组", "幼儿组"));
        ageItems.add(new StringPair("小学组", "小学组"));
        ageItems.add(new StringPair("初中组", "初中组"));
        regionItems = new ArrayList<>();
        regionItems.add(new StringPair("全部", "0"));
        regionItems.add(new StringPair("华北", "华北赛区"));
        regionItems.add(new StringPair("华中", "华中赛区"));
        regionItems.add(new StringPair("华南", "华南赛区"));
        regionItems.add(new StringPair("华东", "华东赛区"));
        regionItems.add(new StringPair("西北", "西北赛区"));
        regionItems.add(new StringPair("西南", "西南赛区"));
        regionItems.add(new StringPair("东北", "东北赛区"));
        // The extra region tab is only offered when "show" is true.
        if (isShow){
            regionItems.add(new StringPair("温州", "温州赛区"));
        }
        // Selecting the first entries means the first request is sent with "0" for all three
        // filters.
        selectedStageId = stageItems.get(0).getSecond();
        selectedAgeId = ageItems.get(0).getSecond();
        selectedRegionId = regionItems.get(0).getSecond();
        LinearLayoutManager stageGrid = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        stageAdapter = new BaseQuickAdapter<StringPair, BaseViewHolder>(R.layout.item_tab_item) {
            @Override
            protected void convert(BaseViewHolder helper, StringPair item) {
                bindTab(helper, item);
            }

            protected void bindTab(final BaseViewHolder holder, final StringPair item) {
                holder.setText(R.id.name, item.getFirst());
                // the tab's tag carries the filter value read back on click
                holder.setTag(R.id.name, item.getSecond());
                holder.getView(R.id.name).setOnClickListener(v -> {
                    onTabClick(v);
                });
                // The highlight is decided at bind time from selectedStageId, so it only moves to
                // a clicked tab because loadWorks calls notifyDataSetChanged on every request.
                if (selectedStageId.equals(item.getSecond())) {
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.white)).setBackgroundRes(R.id.name, R.drawable.bg_categroy_select);
                } else {
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.b3)).setBackgroundRes(R.id.name, R.drawable.bg_white_corner10);
                }
            }

            private void onTabClick(View v) {
                // Stores the clicked value, restarts paging at 1 and sends an empty keyword; the
                // search box keeps its text but it is no longer applied.
                selectedStageId = v.getTag().toString();
                page = 1;
                loadWorks("");
            }
        };
        rvStage.setLayoutManager(stageGrid);
        stageAdapter.openLoadAnimation();
        rvStage.setAdapter(stageAdapter);
        stageAdapter.setNewData(stageItems);
        // The age row is only built and made visible in "show" mode; otherwise selectedAgeId stays
        // "0" for every request.
        if (isShow){
            rvAge.setVisibility(View.VISIBLE);
            LinearLayoutManager ageGrid = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            ageAdapter = new BaseQuickAdapter<StringPair, BaseViewHolder>(R.layout.item_tab_item) {
                @Override
                protected void convert(BaseViewHolder helper, StringPair item) {
                    bindTab(helper, item);
                }

                protected void bindTab(final BaseViewHolder holder, final StringPair item) {
                    holder.setText(R.id.name, item.getFirst());
                    holder.setTag(R.id.name, item.getSecond());
                    holder.getView(R.id.name).setOnClickListener(v -> {
                        onTabClick(v);
                    });
                    if (selectedAgeId.equals(item.getSecond())) {
                        holder.setTextColor(R.id.name, getResources().getColor(R.color.white)).setBackgroundRes(R.id.name, R.drawable.bg_categroy_select);
                    } else {
                        holder.setTextColor(R.id.name, getResources().getColor(R.color.b3)).setBackgroundRes(R.id.name, R.drawable.bg_white_corner10);
                    }
                }

                private void onTabClick(View v) {
                    selectedAgeId = v.getTag().toString();
                    page = 1;
                    loadWorks("");
                }
            };
            rvAge.setLayoutManager(ageGrid);
            ageAdapter.openLoadAnimation();
            rvAge.setAdapter(ageAdapter);
            ageAdapter.setNewData(ageItems);
        }
        regionAdapter = new BaseQuickAdapter<StringPair, BaseViewHolder>(R.layout.item_tab_item) {
            @Override
            protected void convert(BaseViewHolder helper, StringPair item) {
                bindTab(helper, item);
            }

            protected void bindTab(final BaseViewHolder holder, final StringPair item) {
                holder.setText(R.id.name, item.getFirst());
                holder.setTag(R.id.name, item.getSecond());
                holder.getView(R.id.name).setOnClickListener(v -> {
                    onTabClick(v);
                });
                if (selectedRegionId.equals(item.getSecond())) {
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.white)).setBackgroundRes(R.id.name, R.drawable.bg_categroy_select);
                } else {
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.b3)).setBackgroundRes(R.id.name, R.drawable.bg_white_corner10);
                }
            }

            private void onTabClick(View v) {
                selectedRegionId = v.getTag().toString();
                page = 1;
                loadWorks("");
            }
        };
        LinearLayoutManager regionGrid = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvRegion.setLayoutManager(regionGrid);
        regionAdapter.openLoadAnimation();
        rvRegion.setAdapter(regionAdapter);
        regionAdapter.setNewData(regionItems);
        worksAdapter = new WorksListAdpter();
        worksAdapter.setOnItemClickListener((adapter, view, position) -> {
            openWorkDetail(adapter, view, position);
        });
        worksAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting; if the request fails, the error branch in loadWorks
                // steps it back, e.g. page 3 failing returns page to 2, so the next load-more asks
                // for 3 again.
                page++;
                loadWorks(currentKeyWord);
            }
        }, rvWorks);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with an empty keyword, dropping any active search.
                page = 1;
                loadWorks("");
            }
        });
        rvWorks.setNestedScrollingEnabled(false);
        // A 15dp spacing decoration and a two-column vertical grid lay out the works.
        rvWorks.addItemDecoration(new ItemDetectorGridHV(DensityUtils.dp2px(mContext, 15.0F), 1));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(gridLayoutManager);
        rvWorks.setAdapter(worksAdapter);
        DensityUtils.hideKeyboard(this);
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchAction(v, actionId, event);
        });
        // Initial load with the default filters and no keyword.
        loadWorks("");
    }

    private void openWorkDetail(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which showWorks fills with WorksBean items.
        WorksBean item = (WorksBean) adapter.getData().get(position);
        startActivity(ArtWorksDetailActivity.newIntent(mContext, item.getId(), activityId));
    }

    /**
     * Only the search IME action triggers a query; empty trimmed text shows a toast and sends
     * nothing. Returns true in every case, marking the action handled.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DensityUtils.hideKeyboard(this);
            String key = edSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                return true;
            }
            page = 1;
            loadWorks(key);
        }
        return true;
    }

    private void loadWorks(String keyWord) {
        // Stored before the request so a later load-more repeats this keyword.
        currentKeyWord = keyWord;
        // Repainting the tab rows here moves the highlight to the newly selected values.
        stageAdapter.notifyDataSetChanged();
        if (ageAdapter!=null){
            ageAdapter.notifyDataSetChanged();
        }
        regionAdapter.notifyDataSetChanged();
        // Parameters go in the order activity, region, stage, page, keyword, age; the stream is
        // composed with RetryingObservable.transformer using the activity's disposable container.
        ApiClient.create(ActivityAPIService.class).workslist(activityId, selectedRegionId, selectedStageId, page, keyWord, selectedAgeId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> showWorks(data), throwable -> {
                    // The spinner stops on any error, but only a later page is rolled back and
                    // marked as a failed load-more; a failing first page leaves the current list
                    // in place.
                    swipeRefreshLayout.setRefreshing(false);
                    if (page > 1) {
                        page--;
                        worksAdapter.loadMoreFail();
                    }
                    handleError(throwable);
                });
    }

    /**
     * An empty first page clears the list and shows the empty view; a non-empty first page
     * replaces the data. On later pages an empty result calls loadMoreEnd and otherwise the items
     * are appended, e.g. page 2 returning no items ends load-more with page left at 2.
     */
    private void showWorks(ResultData data) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if (((WorksListBean) data.getData()).getList().isEmpty() && page == 1) {
            worksAdapter.setNewData(null);
            worksAdapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无兑换记录"));
        } else {
            if (page == 1) {
                worksAdapter.setNewData(((WorksListBean) data.getData()).getList());
                worksAdapter.loadMoreComplete();
            } else {
                if (((WorksListBean) data.getData()).getList().isEmpty())
                    worksAdapter.loadMoreEnd();
                else {
                    worksAdapter.addData(((WorksListBean) data.getData()).getList());
                    worksAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Delegates to RetryingObservable.handleError; declared to throw so the error consumer in
     * loadWorks can pass the exception on.
     */
    private static void handleError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }
}
