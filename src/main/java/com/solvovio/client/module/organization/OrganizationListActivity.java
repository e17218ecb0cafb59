/*
 * Shows a paged, vertical list of organizations, each with a cover image and a name, and opens the
 * one that is tapped. onCreate sets up the adapter, load-more and pull-to-refresh callbacks, then
 * fetches the first page. loadNextPage and refreshOrganizations only change the shared page
 * counter before they call loadOrganizations. onOrganizationsLoaded replaces the list on page 1
 * and appends to it otherwise. onLoadFailed moves page back so the same page is requested again.
 * The organizations list is shared with the adapter, so it is changed in place and then followed
 * by notifyDataSetChanged.
 */
package com.solvovio.client.module.organization;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.ArrayList;
import java.util.List;

public class OrganizationListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing list passed to the adapter by reference; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps the same instance.
     */
    ArrayList<OrganizationBean.OrgsBean> organizations = new ArrayList<>();
    OrganizationListAdapter adapter;
    /**
     * 1-based number of the page being requested; the result handlers read it as well, so it must
     * be set before loadOrganizations runs.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);
        setTitle(getString(R.string.organization));
        setNoRight();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrganizationListAdapter(R.layout.item_organization, organizations);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::openOrganization);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::refreshOrganizations);
        loadOrganizations();
    }

    private void openOrganization(BaseQuickAdapter adapter, View view, int position) {
        // position indexes organizations directly because the adapter was built over this same
        // list.
        DensityUtils.openOrganization(mContext, organizations.get(position).id_no);
    }

    private void loadNextPage() {
        page++;
        loadOrganizations();
    }


    private void refreshOrganizations() {
        page = 1;
        loadOrganizations();
    }

    /**
     * Each page is cached under its own DynamicKey, so page 2 never comes back with page 1's data,
     * and EvictDynamicKey drops that page's cached entry when CacheUtils asks for it.
     */
    private void loadOrganizations() {
        // The network request goes through the cache provider, keyed by page
        ApiClient.createCache(ApiServiceType.class)
                .getOrgs(ApiClient.create(ClassAPIService.class).getOrgs(page), new DynamicKey(page),
                        new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onOrganizationsLoaded, this::onLoadFailed);
    }

    private void onOrganizationsLoaded(OrganizationBean organizationBean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // A first load or a refresh arrives as page 1, so old rows are dropped; later pages
        // append, e.g. page 3 adds its orgs after those of pages 1 and 2.
        if (page == 1) {
            organizations.clear();
        }
        organizations.addAll(((OrganizationBean) organizationBean.getData()).orgs);
        // Called on every success so the adapter accepts the next load-more trigger.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();

        // An empty page means there is nothing more to load
        if (((OrganizationBean) organizationBean.getData()).orgs.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Undo the increment from loadNextPage so the next scroll asks for the failed page again;
        // page 1 is never decremented, e.g. a failed page 4 leaves page at 3.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }


    /**
     * Binds each OrgsBean into item_organization, loading the cover into iv_org_pic and setting
     * the name on tv_org_name.
     */
    class OrganizationListAdapter extends BaseQuickAdapter<OrganizationBean.OrgsBean, BaseViewHolder> {

        public OrganizationListAdapter(int layoutResId, List<OrganizationBean.OrgsBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, OrganizationBean.OrgsBean item) {
            bindOrganization(helper, item);

        }

        protected void bindOrganization(BaseViewHolder helper, OrganizationBean.OrgsBean item) {

            ImageLoader.load(OrganizationListActivity.this, item.cover_url)
                    .into((ImageView) helper.getView(R.id.iv_org_pic));
            helper.setText(R.id.tv_org_name, item.org_name);


        }
    }
}
