/*
 * Shows theatre organizations from getTheatres as a paged list inside a fragment, and opens an
 * organization by its id_no when tapped. It uses the same page scheme as the class list: refresh
 * resets to 1, load-more adds one and an error steps back. Replies are not checked against the
 * page they were requested for. A null orgs list is handled the same as an empty page. OrgAdapter
 * fills each item_organization row with the theatre's cover image and name.
 */
package com.solvovio.client.module.organization;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TheaterFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    OrgAdapter adapter;
    ArrayList<OrganizationBean.OrgsBean> orgs = new ArrayList<>();

    /**
     * The page number starts at 1 and is shared by refresh, loadNextPage and onLoadError.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_new, container, false);
        // Fills the @BindView fields from the inflated view before the lines below use them.
        ButterKnife.bind(this, view);

        // The layout is shared with the list activities, and its title row is hidden here.
        View listTitle = view.findViewById(R.id.list_title);
        listTitle.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrgAdapter(R.layout.item_organization, orgs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // The first load runs with whatever value page holds, which is 1 on first creation.
        loadOrgs();
        return view;
    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DensityUtils.openOrganization(getContext(), orgs.get(position).id_no);
    }

    void loadNextPage() {
        page += 1;
        loadOrgs();
    }

    void refresh() {
        page = 1;
        loadOrgs();
    }

    private void loadOrgs() {
        // Each reply is applied against the page value at the moment it arrives.
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getTheatres(page)).subscribe(this::onOrgsLoaded, this::onLoadError);
    }

    void onOrgsLoaded(OrganizationBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1)
            orgs.clear();
        // Guards addAll against a reply with no orgs field.
        if (bean.orgs != null)
            orgs.addAll(bean.orgs);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        // A missing or empty page ends paging and sets the empty view.
        if (bean.orgs == null || bean.orgs.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    /**
     * Clears both loading indicators. After a failed load-more, page is stepped back so the
     * same page is requested again.
     */
    void onLoadError(Throwable error) {
        if (page > 1)
            page -= 1;
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        ApiRequest.errorHandler.call(error);
    }

    /**
     * An inner class, so convert can reach the fragment's context through TheaterFragment.this.
     */
    class OrgAdapter extends BaseQuickAdapter<OrganizationBean.OrgsBean, BaseViewHolder> {
        public OrgAdapter(int layoutResId, @Nullable List<OrganizationBean.OrgsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationBean.OrgsBean item) {
            // Loads cover_url into the row's image view using the fragment's context.
            ImageLoader.load(TheaterFragment.this.getContext(), item.cover_url).into((ImageView) helper.getView(R.id.iv_org_pic));
            helper.setText(R.id.tv_org_name, item.org_name);
        }
    }
}
