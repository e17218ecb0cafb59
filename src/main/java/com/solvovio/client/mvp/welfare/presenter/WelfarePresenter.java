/*
 * Drives the welfare screen: it builds the list with a nested banner list as its header, loads
 * banners and welfare modules from ActivityAPIService, and opens a tapped item's link in
 * WebActivity. setActivity must come before setRecyclerView, which needs the activity for its
 * layout managers and the view for the refresh listener. setRecyclerView must come before
 * loadData, whose results go into the adapters it creates. The two requests run separately and
 * only the modules' result or an error stops the spinner.
 */
package com.solvovio.client.mvp.welfare.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.base.mvp.BasePresenter;
import com.solvovio.client.bean.WelflareBannerBean;
import com.solvovio.client.bean.WelflareModuleBean;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.mvp.welfare.contract.WelfareContract;
import com.solvovio.client.mvp.welfare.view.adpter.WelfareBannerAdpter;
import com.solvovio.client.mvp.welfare.view.adpter.WelfareModleAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;

import java.util.List;

/**
 * Loads the welfare list: the banners above, the welfares below. A tap opens the item's page;
 * a pull on the screen's refresh layout loads both again.
 */
public class WelfarePresenter extends BasePresenter {
    /**
     * Context for the views and the starter of WebActivity.
     */
    private Activity activity;
    /**
     * Stays null when the activity does not implement View2; every refresh-layout use checks it,
     * and then pull-to-refresh is never wired.
     */
    private WelfareContract.View2 view;
    private RecyclerView recyclerView;
    private WelfareModleAdpter moduleAdapter;
    private WelfareBannerAdpter bannerAdapter;

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity instanceof WelfareContract.View2) {
            view = (WelfareContract.View2) activity;
        }
    }

    /**
     * The welfares fill the list; the banners sit in a header list above them.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        moduleAdapter = new WelfareModleAdpter();
        // The item is looked up by position in the adapter's data at tap time.
        moduleAdapter.setOnItemClickListener((adapter, v, position) ->
                open(moduleAdapter.getData().get(position).getLink_url(), moduleAdapter.getData().get(position).getTitle()));
        RecyclerView banners = new RecyclerView(activity);
        banners.setLayoutManager(new LinearLayoutManager(activity));
        bannerAdapter = new WelfareBannerAdpter();
        bannerAdapter.setOnItemClickListener((adapter, v, position) ->
                open(bannerAdapter.getData().get(position).getLink_url(), bannerAdapter.getData().get(position).getTitle()));
        banners.setAdapter(bannerAdapter);
        // As a header the banner list scrolls with the module rows as part of one list.
        moduleAdapter.addHeaderView(banners);
        recyclerView.setAdapter(moduleAdapter);
        if (view != null && view.getSwipeRefreshLayout() != null) {
            // A pull reloads with first false, since the layout already shows its own spinner.
            view.getSwipeRefreshLayout().setOnRefreshListener(() -> loadData(false));
        }
    }

    /**
     * Loads banners and welfares; first shows the refresh spinner while the first load runs.
     */
    public void loadData(boolean first) {
        if (first && view != null && view.getSwipeRefreshLayout() != null) {
            view.getSwipeRefreshLayout().setRefreshing(true);
        }
        ActivityAPIService service = ApiClient.create(ActivityAPIService.class);
        // Both requests are independent; a failure of either one stops the spinner and goes to
        // handleError.
        new RetryingObservable<>(service.getWelfareBanners()).subscribe(this::showBanners, this::onError);
        new RetryingObservable<>(service.getWelfareModules()).subscribe(this::showModules, this::onError);
    }

    private void showBanners(List<WelflareBannerBean> banners) {
        bannerAdapter.setNewData(banners);
    }

    private void showModules(List<WelflareModuleBean> modules) {
        // Only the modules' arrival stops the spinner, so banners may still land after it has
        // stopped.
        stopRefreshing();
        moduleAdapter.setNewData(modules);
    }

    private void onError(Throwable throwable) {
        stopRefreshing();
        RetryingObservable.handleError(throwable);
    }

    private void stopRefreshing() {
        if (view != null && view.getSwipeRefreshLayout() != null) {
            view.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    private void open(String url, String title) {
        // A null or empty link is ignored, so tapping an item without one does nothing.
        if (TextUtils.isEmpty(url)) return;
        activity.startActivity(WebActivity.createIntent(activity, url, title));
    }
}
