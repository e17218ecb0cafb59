/*
 * Shows an organization's classes as a paged list split across two tabs, and sends the org_id
 * extra set by newIntent with every request. Tab selection, pull-to-refresh and load-more each set
 * the shared page and classType fields and then call loadClasses. loadClasses remembers the page
 * and type it asked for and drops any reply that no longer matches them. A matching reply goes to
 * onClassesLoaded, where page 1 replaces the list and later pages append to it, or to onLoadError,
 * which steps the page back. The classes list is the adapter's backing data, so every change to it
 * is followed by notifyDataSetChanged.
 */
package com.solvovio.client.module.organization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.ClassListBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.show.ClassListAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;

public class OrganizationClassListActivity extends BaseActivity {
    /**
     * The id is stored under "org_id" and read back from the intent on each loadClasses call.
     */
    public static Intent newIntent(Context context, String org_id) {
        return new Intent(context, OrganizationClassListActivity.class).putExtra("org_id", org_id);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    ClassListAdapter adapter;
    ArrayList<ClassBean> classes = new ArrayList<>();
    /**
     * The page number starts at 1. Tab changes and refresh reset it to 1, load-more adds one, and
     * a failed later page takes one away.
     */
    int page = 1;
    /**
     * This value is sent to the API as the class type. It starts as "single_class" to match the
     * first tab, which is selected when added.
     */
    String classType = "single_class";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);

        setLeftBackButton();
        titleText.setVisibility(View.GONE);
        tab_layout.setVisibility(View.VISIBLE);
        // The true flag selects this tab. The listener is added only afterwards, so no load runs
        // here and the final loadClasses in onCreate does the first fetch.
        tab_layout.addTab(tab_layout.newTab().setText(getString(R.string.private_education)), true);
        tab_layout.addTab(tab_layout.newTab().setText(getString(R.string.bigclass)));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their shown text, so the two string resources must differ
                // for either branch to be reached.
                if (TextUtils.equals(getString(R.string.private_education), tab.getText())) {
                    // The spinner shown here is turned off by onClassesLoaded or onLoadError.
                    swipeRefreshLayout.setRefreshing(true);
                    classType = "single_class";
                    page = 1;
                    loadClasses();
                } else if (TextUtils.equals(getString(R.string.bigclass), tab.getText())) {
                    swipeRefreshLayout.setRefreshing(true);
                    classType = "big_class";
                    page = 1;
                    loadClasses();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_margin_top), getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
        adapter = new ClassListAdapter(classes);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // First load: page 1 of "single_class".
        loadClasses();
    }

    /**
     * Example: if pages 1 and 2 are shown, page becomes 3 and the reply is appended.
     */
    void loadNextPage() {
        page += 1;
        loadClasses();
    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Concatenating with "" turns class_type into the String that openClass takes.
        DensityUtils.openClass(activity, classes.get(position).class_type + "", classes.get(position).class_id);
    }

    void refresh() {
        page = 1;
        loadClasses();
    }

    private void loadClasses() {
        // These captured values let stale replies be dropped. Example: the user is on page 2 of
        // "single_class" and switches tabs, so page becomes 1 and the type "big_class". A late
        // reply for (2, "single_class") then fails both checks and is ignored.
        final int requestPage = page;
        final String requestType = classType;
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getClassByOrg(page, getIntent().getStringExtra("org_id"), classType)).subscribe(bean -> {
            if (requestPage == page && TextUtils.equals(requestType, classType))
                onClassesLoaded(bean);
        }, error -> {
            if (requestPage == page && TextUtils.equals(requestType, classType))
                onLoadError(error);
        });
    }

    void onClassesLoaded(ClassListBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        // On page 1 the list is cleared first, so a refresh or tab switch replaces the old rows
        // instead of appending to them.
        if (page == 1)
            classes.clear();
        classes.addAll(bean.classes);
        adapter.notifyDataSetChanged();
        // This ends the current load-more, and runs before loadMoreEnd so that an empty page can
        // then close paging.
        adapter.loadMoreComplete();
        // An empty page is taken as the end of the data. For example, if page 3 returns no
        // classes, loadMoreEnd stops further load-more requests. The empty layout is set as the
        // adapter's empty view.
        if (bean.classes.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    /**
     * Clears both loading indicators. page steps back from a failed later page, so the next
     * load-more asks for the failed page again.
     */
    void onLoadError(Throwable error) {
        // Example: if page 3 fails, page drops to 2, so the next scroll asks for 3 again. Page 1
        // is never taken below 1.
        if (page > 1)
            page -= 1;
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        ApiRequest.errorHandler.call(error);
    }
}
