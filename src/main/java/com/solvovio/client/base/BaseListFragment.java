/*
 * Sets up a RecyclerView and a SwipeRefreshLayout from a shared list layout. MyBaseFragment
 * inflates that layout, binds the two views, and then calls initViews, which takes the layout
 * manager, decoration and adapter from the subclass. A swipe gesture calls the subclass's
 * loadData.
 */
package com.solvovio.client.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvovio.client.R;

/**
 * RecycleView Fragment基类
 */

public abstract class BaseListFragment extends MyBaseFragment {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    public void initViews() {
        // A null manager falls back to a vertical LinearLayoutManager. Otherwise
        // createLayoutManager runs a second time, and that second result is the one installed.
        if (createLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        } else {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(createAdapter());
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_list;
    }

    protected abstract void loadData();
}
