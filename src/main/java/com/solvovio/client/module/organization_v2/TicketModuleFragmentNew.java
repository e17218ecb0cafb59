/*
 * Shows a paged, pull-to-refresh list of ticketed shows beneath an auto-rotating banner.
 * onCreateView binds the views, and initViews then sizes the banner and wires the adapter and
 * listeners. Only after that does loadBanners run, requesting banners and then calling loadShows
 * for page pageNo. Refresh resets pageNo to 1 and re-enters through loadBanners, while load-more
 * increments pageNo and calls loadShows alone. Banner rotation runs only while the fragment is
 * resumed and not hidden.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class TicketModuleFragmentNew extends Fragment {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.banner)
    ConvenientBanner<BannerBeanV2.Banner> banner;
    @BindView(R.id.rv_hot_recommend)
    RecyclerView rv_hot_recommend;

    /**
     * The same instance is given to the adapter, and loadShows clears and appends to it in place.
     */
    List<ShowsBean.Shows> shows = new ArrayList<>();

    /**
     * The 1-based page to request next, moved by load-more, refresh and the error rollback in
     * loadShows.
     */
    int pageNo = 1;
    ShowAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ticket_module_new, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // Runs after initViews because loadShows' callbacks use the adapter that initViews
        // creates.
        loadBanners();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // show/hide switching skips onPause and onResume, so rotation is toggled here as well,
        // with a 5000 ms interval.
        super.onHiddenChanged(hidden);
        if (hidden)
            banner.stopTurning();
        else
            banner.startTurning(5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment may resume while hidden by its host, so rotation restarts only if it is
        // shown.
        if (!isHidden()) {
            banner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    private void loadBanners() {
        // The banner response also stops the refresh spinner, so whichever response comes first
        // clears it. The second argument is 1 or 0 depending on whether a particular app package
        // is installed, and an empty banner list hides the view.
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getBanners(102, DensityUtils.isAppInstalled(getContext(), "com.tencent.mm") ? 1 : 0)).subscribe(bannerBeanV2 -> {
            srl_refresh.setRefreshing(false);
            if (bannerBeanV2.banners.size() != 0) {
                banner.setVisibility(View.VISIBLE);
                showBanners(bannerBeanV2.banners);
            } else
                banner.setVisibility(View.GONE);
        });
        // loadShows is called right after the banner request is subscribed, without this method
        // waiting for the banner result.
        loadShows();
    }

    private void loadShows() {
        // Captures the page this call asked for, so the error handler can tell whether pageNo has
        // moved since.
        int requestedPage = pageNo;
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getShows("ticket", pageNo)).subscribe(bean -> {
            srl_refresh.setRefreshing(false);
            // The page number from the server decides the merge: page 1 replaces the list and
            // later pages append. Reaching total_page ends load-more and sets the empty layout.
            if (bean.page_info.page_no == 1)
                shows.clear();
            shows.addAll(bean.shows);
            adapter.loadMoreComplete();
            adapter.notifyDataSetChanged();
            if (bean.page_info.page_no >= bean.page_info.total_page) {//没有更多了
                adapter.setEmptyView(R.layout.empty_view_new);
                adapter.loadMoreEnd();
            }
        }, e -> {
            srl_refresh.setRefreshing(false);
            // Rolls back only for a load-more that nothing has overtaken. A failed page 3 with
            // pageNo still at 3 sets it to 2, but if a refresh reset pageNo to 1 in the meantime,
            // it stays at 1.
            if (requestedPage > 1 && pageNo == requestedPage)
                pageNo = requestedPage - 1;
            adapter.loadMoreComplete();
            RetryingObservable.handleError(e);
        });
    }

    private void showBanners(List<BannerBeanV2.Banner> beans) {
        List<BannerBeanV2.Banner> banners = beans;
        //设置指示器图标
        banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});
        banner.setPages(() -> new TicketBannerHolder(), banners);
        banner.setOnItemClickListener(index -> {
            // Routes on big_type: video and show pages use relation_id, a theatre page uses id_no,
            // and other types ignore the click.
            switch (banners.get(index).big_type) {
                case 1005://视频
                    startActivity(PlayVideoActivityNew.newIntent(getContext(), banners.get(index).relation_id + "", banners.get(index).img));
                    return;
                case 1002://演出
                    startActivity(ShowDetailActivityNew.newIntent(getActivity(), banners.get(index).relation_id));
                    return;
                case 1008://剧院
                    DensityUtils.openOrganization(getContext(), banners.get(index).id_no);
                    return;
            }
        });
    }

    class TicketBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV2.Banner> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBeanV2.Banner data) {
            // Fills the ImageView made by createView for this holder with the banner's img.
            ImageLoader.load(getContext(), data.img).into(imageView);
        }
    }

    private void initViews() {
        rv_hot_recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_hot_recommend.setNestedScrollingEnabled(false);
        // The banner is sized once here rather than per response: full screen width and a height
        // with division first, so a 1080 px screen gives 1080/16*9 = 603 px.
        int height = DensityUtils.getScreenWidth(getActivity()) / 16 * 9;
        banner.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(getActivity()), height));
        adapter = new ShowAdapter(R.layout.item_ticket_moudle_hot, shows);
        // The position indexes shows directly, and the click opens the show's detail by show_id.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(ShowDetailActivityNew.newIntent(getActivity(), shows.get(position).show_id)));
        // Load-more fetches only the next page of shows, not the banners.
        adapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadShows();
        }, rv_hot_recommend);
        rv_hot_recommend.setAdapter(adapter);
        // Refresh reloads banners and, through loadBanners, page 1 of shows.
        srl_refresh.setOnRefreshListener(() -> {
            pageNo = 1;
            loadBanners();
        });
    }


    class ShowAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {

        public ShowAdapter(int layoutResId, @Nullable List<ShowsBean.Shows> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowsBean.Shows item) {
            convertShow(helper, item);
        }

        protected void convertShow(BaseViewHolder helper, ShowsBean.Shows item) {
            // The cover gets rounded corners of 4 dp converted to pixels for this device.
            ImageLoader.load(getContext(), item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 4.0F))).into((ImageView) helper.getView(R.id.iv_img));
            // Here setGone shows the view when its flag is true: tv_tag appears only for a
            // non-empty category_name, and tv_type only when status_info.style is not 0. Date and
            // address get fixed label prefixes.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_date, "时间：" + item.time_text)
                    .setText(R.id.tv_address, "地址：" + item.address)
                    .setText(R.id.tv_price, item.price_text)
                    .setGone(R.id.tv_type, item.status_info.style != 0)
                    .setText(R.id.tv_type, item.status_info.text);

        }
    }
}
