/*
 * Shows a paged, filterable list of classes fetched with type "recording" and opens a class when a
 * row is tapped. Pull-to-refresh, load-more and the two filter dropdowns all end in loadClasses,
 * which sends one page request with the current filter tags. pageIndex tracks the last requested
 * page, and loadGeneration marks which list a response belongs to: every page-1 load starts a new
 * generation, and success responses from an older generation are dropped.
 */
package com.solvovio.client.module.classroom.show;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.ClassListBean;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.PlayClassActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.view.PopDropDown;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecordingListActivity extends BaseActivity {
    /**
     * Backing list given to the adapter once; loads clear or append to this same instance and then
     * notify, so it must never be replaced.
     */
    final List<ClassBean> classList = new ArrayList<>();
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_audience)
    TextView tv_audience;

    ClassListAdapter adapter;
    PopDropDown sortPopDropDown;
    PopDropDown audiencePopDropDown;

    /**
     * One-based number of the most recently requested page.
     */
    int pageIndex = 1;

    /** Bumped on every page-1 load so responses for an earlier list can be told apart. */
    private int loadGeneration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_class);
        setTitle(getString(R.string.title_recording_list));
        setLeftBackButton();
        initViews();
    }

    private void initViews(){
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_margin_top),
                getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
        adapter = new ClassListAdapter(classList);
        adapter.bindToRecyclerView(recyclerView);
        // Advances before requesting; the error path of loadClasses steps it back if that page
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex ++;
            loadClasses(pageIndex);
        }, recyclerView);
        // position indexes classList directly, matching the rows because the adapter was built on
        // this list.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(PlayClassActivityNew.getStartIntent(activity, classList.get(position).class_id)));
        // Restarting at page 1 also starts a new generation in loadClasses.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadClasses(pageIndex);
        });
        loadClasses(pageIndex);
    }

    /**
     * Each header tap flips its arrow up, creates that dropdown on first use and reuses it
     * afterwards, then shows it under the header row.
     */
    @OnClick({R.id.ll_sort,R.id.ll_audience})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_audience:
                tv_audience.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_triangle_up_black, 0);
                if (audiencePopDropDown == null){
                    List<DictBean> audienceList = new ArrayList<>();
                    audienceList.add(new DictBean("0", getString(R.string.bigclass_fit0)));
                    audienceList.add(new DictBean("1", getString(R.string.bigclass_fit1)));
                    audienceList.add(new DictBean("2", getString(R.string.bigclass_fit2)));
                    audienceList.add(new DictBean("3", getString(R.string.bigclass_fit3)));
                    audienceList.add(new DictBean("4", getString(R.string.bigclass_fit4)));
                    // The chosen id becomes the tag that loadClasses sends as the filter;
                    // reloading from page 1 starts a new generation, so late pages from the old
                    // filter are discarded.
                    audiencePopDropDown = new PopDropDown(activity, audienceList, bean -> {
                        tv_audience.setText(bean.name);
                        tv_audience.setTag(bean.id);
                        audiencePopDropDown.dismiss();
                        pageIndex = 1;
                        loadClasses(pageIndex);
                    });
                    audiencePopDropDown.setOnCloseListenr(() ->
                            tv_audience.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_down_black,0)
                    );
                }
                audiencePopDropDown.show(ll_header);
                break;
            case R.id.ll_sort:
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_triangle_up_black, 0);
                if (sortPopDropDown == null){
                    List<DictBean> sortList = new ArrayList<>();
                    sortList.add(new DictBean("0", getString(R.string.bigclass_sort0)));
                    sortList.add(new DictBean("1", getString(R.string.bigclass_sort1)));
                    sortList.add(new DictBean("2", getString(R.string.bigclass_sort2)));
                    sortList.add(new DictBean("3", getString(R.string.bigclass_sort3)));
                    sortList.add(new DictBean("4", getString(R.string.bigclass_sort4)));
                    sortPopDropDown = new PopDropDown(activity, sortList, bean -> {
                        tv_sort.setText(bean.name);
                        tv_sort.setTag(bean.id);
                        sortPopDropDown.dismiss();
                        pageIndex = 1;
                        loadClasses(pageIndex);
                    });
                    sortPopDropDown.setOnCloseListenr(() ->
                            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_down_black,0)
                    );
                }
                sortPopDropDown.show(ll_header);
                break;
        }
    }

    private void loadClasses(int page){
        // untagged filters default to "0"
        String sort = tv_sort.getTag()==null?"0":(String)tv_sort.getTag();
        String audience = tv_audience.getTag()==null?"0":(String)tv_audience.getTag();
        // Only page-1 loads start a new generation; later pages reuse it because they extend the
        // list that page 1 began.
        if (page == 1){
            loadGeneration++;
        }
        // Captured before the request so each callback knows which list it was made for: if page 3
        // is in flight with generation 1 and the user refreshes, generation becomes 2, and when
        // page 3 returns 1 differs from 2 and it is ignored.
        final int generation = loadGeneration;
        new ApiRequest<ClassListBean>(ApiClient.create(ClassAPIService.class).getClasses(page, "recording", sort, audience)).subscribe(bean -> {
            // A stale success returns before touching the spinner or the load-more state, leaving
            // both to the request of the current generation.
            if (generation != loadGeneration){
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
            adapter.loadMoreComplete();
            // An empty page sets the empty layout and turns load-more off.
            if (bean.classes.size() == 0){
                adapter.setEmptyView(R.layout.empty_view);
                adapter.loadMoreEnd();
            }
            // Page 1 replaces the list contents; later pages append.
            if (page == 1){
                classList.clear();
            }
            classList.addAll(bean.classes);
            adapter.notifyDataSetChanged();
        }, e -> {
            swipeRefreshLayout.setRefreshing(false);
            adapter.loadMoreComplete();
            // A stale failure must not lower pageIndex, which the newer page-1 load has already
            // reset; otherwise, with pageIndex at 3 and page 3 failing, it returns to 2 so the
            // next load-more retries page 3.
            if (generation == loadGeneration && page > 1 && page == pageIndex){
                pageIndex--;
            }
            // The failure is passed to the shared handler in ApiRequest.
            ApiRequest.errorHandler.call(e);
        });
    }
}
