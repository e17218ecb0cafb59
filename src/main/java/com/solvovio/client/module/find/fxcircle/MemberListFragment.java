/*
 * Shows one list inside the member profile pager, chosen by the "type" argument. TYPE_COTERIES
 * lists circles and opens a circle's detail screen on tap. TYPE_DYNAMICS lists posts. In both
 * cases an empty list is handed to the adapter, a request is sent with the "coterie_id" argument,
 * and the success handler appends the returned items to that same list before telling the adapter
 * to refresh.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.CoterieBean;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;

import java.util.ArrayList;
import java.util.List;

public class MemberListFragment extends BaseFragment {
    /**
     * The values callers put under the "type" argument. Any other value leaves the RecyclerView
     * with no adapter and sends no request.
     */
    public final static int TYPE_COTERIES = 1;
    public final static int TYPE_DYNAMICS = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View initView() {
        // Inflated with no parent, so layout parameters from a parent container are not applied to
        // the root.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_member_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        // Requires arguments to be set; getArguments() returning null would throw here.
        int type = getArguments().getInt("type");
        switch (type) {
            case TYPE_COTERIES:
                // The adapter and the success handler share this list, so additions in the handler
                // show up after notifyDataSetChanged.
                List<CoterieBean.Coterie> mCoteries = new ArrayList<>();
                CircleListActivity.MyAdapter mAdapter = new CircleListActivity.MyAdapter(mCoteries);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(mAdapter);
                // The empty view is set after bindToRecyclerView, so it has a RecyclerView to
                // attach to and shows until items arrive.
                mAdapter.bindToRecyclerView(recyclerView);
                mAdapter.setEmptyView(R.layout.empty_view_small);
                mAdapter.setOnItemClickListener((adapter, view, position) -> openCoterieDetail(mCoteries, adapter, view, position));
                // Sends the member id as the first argument and empty strings for the other two.
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getCoteries(getArguments().getString("coterie_id"), "", ""))
                    .subscribe(coterieBean -> addCoteries(mCoteries, mAdapter, coterieBean));
                break;
            case TYPE_DYNAMICS:
                // A raw list, so the items from getCoterie_dynamics are added without a type
                // check.
                List mDynamics = new ArrayList<>();
                CircleInfoAdapter mAdapter2 = new CircleInfoAdapter(mDynamics, getActivity());
                mAdapter2.hideFirstContent();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(mAdapter2);
                mAdapter2.bindToRecyclerView(recyclerView);
                mAdapter2.setEmptyView(R.layout.empty_view_small);
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getDynamics(getArguments().getString("coterie_id")))
                    .subscribe(dynamicBean -> addDynamics(mDynamics, mAdapter2, dynamicBean));
                break;
        }
    }

    /**
     * Looks up the circle by adapter position in the shared list and passes its coterie_id as a
     * string to the detail screen.
     */
    private void openCoterieDetail(List<CoterieBean.Coterie> coteries, BaseQuickAdapter adapter, View view, int position) {
        startActivity(CircleDetailActivity.getStartIntent(getActivity(), coteries.get(position).coterie_id + ""));
    }

    private static void addCoteries(List<CoterieBean.Coterie> coteryList, CircleListActivity.MyAdapter mAdapter,
                                    CoterieBean coterieBean) throws Exception {
        // Appends rather than replaces. A second response would add the same circles again after
        // the first set.
        coteryList.addAll(coterieBean.coteries);
        mAdapter.notifyDataSetChanged();
    }

    private static void addDynamics(List dynamicList, CircleInfoAdapter mAdapter,
                                    DynamicBean dynamicBean) throws Exception {
        // Appends the response's dynamics to the list the adapter already displays, then refreshes
        // the whole list.
        dynamicList.addAll(dynamicBean.getCoterie_dynamics());
        mAdapter.notifyDataSetChanged();
    }
}
