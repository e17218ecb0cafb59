/*
 * Shows a paged, pull-to-refresh list of theatres under an auto-rotating image banner.
 * onCreateView binds the views and calls initViews. initViews wires the adapter and the load-more
 * and refresh listeners, then makes the first loadData call. Each loadData call fetches page
 * pageNo of theatres into the shared theatres list and also requests the banner list, which
 * showBanners turns into pages with click routing. The lifecycle callbacks start banner rotation
 * only while the fragment is resumed and shown, and stop it otherwise.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.TheatresBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TheaterModuleFragmentNew extends Fragment {

    @BindView(R.id.rv_hot_theater)
    RecyclerView rv_hot_theater;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.banner)
    ConvenientBanner<BannerBeanV2.Banner> banner;


    /**
     * Handed to the adapter in initViews; loadData clears and appends to this same instance before
     * notifying the adapter, so replacing the reference would leave the adapter on the old list.
     */
    ArrayList<TheatresBean.Theatres> theatres = new ArrayList<>();

    /**
     * The 1-based page to request. Load-more increments it before loading, refresh resets it to 1,
     * and a failed request steps it back by one while it is above 1.
     */
    int pageNo = 1;

    TheatreAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_theater_module_new, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            banner.stopTurning();
        else
            banner.startTurning(5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment can resume while its host keeps it hidden, so rotation restarts only when
        // it is actually shown.
        if (!isHidden())
            banner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    private void showBanners(List<BannerBeanV2.Banner> beans) {
        // The height is 9/16 of the screen width with the multiplication done first: a 1080 px
        // wide screen gives 1080*9/16 = 607 px.
        int height = DensityUtils.getScreenWidth(getActivity()) * 9 / 16;
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        //设置指示器图标
        banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});
        // Each page gets its own holder, whose ImageView is made in createView and then filled by
        // UpdateUI.
        banner.setPages(() -> new TheaterBannerHolder(), beans);
        banner.setOnItemClickListener(index -> {
            // Routes on big_type: video and show pages use relation_id, a theatre page uses id_no,
            // and any other type does nothing on click.
            switch (beans.get(index).big_type) {
                case 1005://视频
                    startActivity(PlayVideoActivityNew.newIntent(getContext(), beans.get(index).relation_id + "", beans.get(index).img));
                    return;
                case 1002://演出
                    startActivity(ShowDetailActivityNew.newIntent(getActivity(), beans.get(index).relation_id));
                    return;
                case 1008://剧院
                    DensityUtils.openOrganization(getContext(), beans.get(index).id_no);
                    return;
            }
        });
    }

    class TheaterBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV2.Banner> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBeanV2.Banner data) {
            // Loads into the view built by createView, so createView must have run for this holder
            // first; the image comes from the banner's img field.
            ImageLoader.load(getContext(), data.img).into(imageView);
        }
    }

    private void initViews() {
        rv_hot_theater.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        rv_hot_theater.setNestedScrollingEnabled(false);
        adapter = new TheatreAdapter(R.layout.item_organization, theatres);
        // The position indexes theatres directly. The click opens the theatre by id_no and logs an
        // event with theatre_id and the code 17.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DensityUtils.openOrganization(getContext(), theatres.get(position).id_no);
            DensityUtils.logEvent(theatres.get(position).theatre_id, 17);
        });
        // Load-more advances the page before requesting it, and the listener is tied to
        // rv_hot_theater so the adapter can detect when the list end is reached.
        adapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadData();
        }, rv_hot_theater);
        rv_hot_theater.setAdapter(adapter);
        srl_refresh.setOnRefreshListener(() -> {
            pageNo = 1;
            loadData();
        });
        // The first load runs only after the adapter exists, because loadData's callbacks use it.
        loadData();
    }

    private void loadData() {
        // The success handler uses the page number returned by the server, not pageNo: page 1
        // replaces the list and later pages append. When page_no reaches total_page, for example
        // page 3 of 3, load-more is ended and the empty layout is set.
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getTheatresV2(pageNo)).subscribe(bean -> {
            srl_refresh.setRefreshing(false);
            if (bean.page_info.page_no == 1)
                theatres.clear();
            theatres.addAll(bean.theatres);
            adapter.loadMoreComplete();
            adapter.notifyDataSetChanged();
            if (bean.page_info.page_no >= bean.page_info.total_page) {///没有更多了
                adapter.setEmptyView(R.layout.empty_view_new);
                adapter.loadMoreEnd();
            }
        }, e -> {
            srl_refresh.setRefreshing(false);
            adapter.loadMoreComplete();
            if (pageNo > 1)
                pageNo -= 1;
            RetryingObservable.handleError(e);
        });
        // Banners are requested on every call, whether refresh or load-more. The second argument
        // is 1 or 0 depending on whether a particular app package is installed, and an empty list
        // hides the banner.
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getBanners(101, DensityUtils.isAppInstalled(getContext(), "com.tencent.mm") ? 1 : 0)).subscribe(bannerBeanV2 -> {
            if (bannerBeanV2.banners.size() != 0) {
                banner.setVisibility(View.VISIBLE);
                showBanners(bannerBeanV2.banners);
            } else
                banner.setVisibility(View.GONE);
        });
    }

    class TheatreAdapter extends BaseQuickAdapter<TheatresBean.Theatres, BaseViewHolder> {

        public TheatreAdapter(int layoutResId, @Nullable List<TheatresBean.Theatres> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TheatresBean.Theatres item) {
            convertTheatre(helper, item);
        }

        protected void convertTheatre(BaseViewHolder helper, TheatresBean.Theatres item) {
            ImageView imageView = helper.getView(R.id.iv_org_pic);
            // Dividing before multiplying gives a 1080 px screen a cover height of 1080/16*9 =
            // 67*9 = 603 px, with the width set to the full screen.
            int height = DensityUtils.getScreenWidth(getActivity()) / 16 * 9;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(getActivity()), height));
            ImageLoader.load(getContext(), item.theatre_cover).into(imageView);
            helper.setText(R.id.tv_org_name, item.theatre_name);
        }
    }
}
