/*
 * Shows a ticket home screen with an auto-turning banner carousel above a paged list of shows,
 * both refreshed by pull-to-refresh. onCreate sets up the views and calls loadBanners, which
 * requests banners and then always calls loadShows, so a first load, a refresh and a banner reload
 * each fetch both. The page counter and the shows list are shared by the load-more, refresh and
 * error paths: load-more moves page forward, refresh resets it to 1, and a failed load moves it
 * back. Banner turning runs only between onResume and onPause.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner, list and refresh views are assigned by TicketHomeActivity_ViewBinding, so they are
 * usable only after setContentView has run in onCreate.
 */
public class TicketHomeActivity extends BaseActivity {
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.rv_hot_recommend)
    RecyclerView rv_hot_recommend;
    @BindView(R.id.banner)
    ConvenientBanner<BannerBeanV2.Banner> banner;

    ShowsAdapter showsAdapter;
    /**
     * The adapter is built over this list, so the load callbacks change this instance in place and
     * then notify the adapter.
     */
    List<ShowsBean.Shows> shows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_home);
        initViews();
        loadBanners();
    }

    private void initViews() {
        // tv_search and the right toolbar button come from BaseActivity's layout; this sets the
        // hint text and puts the wallet icon on the right.
        tv_search.setHint("搜索剧目、剧院等");
        setRight(R.mipmap.icon_show_wallet, this::onWalletClick);

        rv_hot_recommend.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list scrolls together with the surrounding layout
        // and the banner.
        rv_hot_recommend.setNestedScrollingEnabled(false);
        // Integer division runs before the multiply, so on a 1080 px wide screen the height is
        // 1080 / 16 = 67, times 9 = 603 px, just under an exact 16:9.
        int height = DensityUtils.getScreenWidth(mContext) / 16 * 9;
        banner.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), height));

        showsAdapter = new ShowsAdapter(R.layout.item_ticket_moudle_hot, shows);
        showsAdapter.setOnItemClickListener(this::onItemClick);
        // Passing the RecyclerView lets the adapter fire onLoadMore when the user scrolls to the
        // end of the list.
        showsAdapter.setOnLoadMoreListener(this::onLoadMore, rv_hot_recommend);
        rv_hot_recommend.setAdapter(showsAdapter);
        srl_refresh.setOnRefreshListener(this::onRefresh);
    }

    private void onWalletClick(View v) {
        startActivity(MyShowTicketActivity.createIntent(mContext, "我的演出", 1));
        // Logs an analytics event with the fixed arguments 0 and 4 after opening the ticket
        // screen.
        DensityUtils.logEvent(0, 4);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(ShowDetailActivityNew.newIntent(mContext, shows.get(position).show_id));
    }

    private void onLoadMore() {
        page++;
        loadShows();
    }

    private void onRefresh() {
        page = 1;
        // Only page is reset here; the list is cleared later in onShowsLoaded, when the response
        // reports page_no 1.
        loadBanners();
    }

    @OnClick({R.id.ll_search})
    public void onClick(View view) {
        // Skips the click when doubleClick() reports true, so a quick second tap does not open the
        // search screen twice.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.createIntent(mContext, "theatre"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the banner every 5000 ms (5 s) while the screen is visible; onPause stops it.
        banner.startTurning(5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    private void loadBanners() {
        // Goes through RxCache keyed by DynamicKey "102"; EvictDynamicKey(true) from
        // shouldEvictCache forces a new network fetch instead of a cached answer. The second
        // argument of getBanners is 1 or 0 depending on whether a given package is installed.
        ApiClient.createCache(ApiServiceType.class)
                .getBanners(ApiClient.create(TheatreAPIService.class).getBanners(102, DensityUtils.isAppInstalled(mContext, "com.tencent.mm") ? 1 : 0)
                        , new DynamicKey("102")
                        , new EvictDynamicKey(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onBannersLoaded);
        // Starts the shows request at once, without waiting for banners, so the two requests run
        // side by side.
        loadShows();
    }

    private void onBannersLoaded(ResultData<BannerBeanV2> result) throws Exception {
        srl_refresh.setRefreshing(false);
        // An empty banner list hides the carousel completely instead of leaving a blank 16:9 area.
        if (result.getData().banners.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            showBanners(result.getData().banners);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void loadShows() {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getShows("ticket", page))
                .subscribe(this::onShowsLoaded, this::onShowsError);
    }

    private void onShowsLoaded(ShowsBean result) throws Exception {
        srl_refresh.setRefreshing(false);
        // Page 1 replaces the list, so a refresh never piles new rows on top of old ones; later
        // pages append.
        if (result.page_info.page_no == 1) {
            shows.clear();
        }
        shows.addAll(result.shows);
        showsAdapter.loadMoreComplete();
        showsAdapter.notifyDataSetChanged();

        // On the last page, for example page_no 3 of total_page 3, loadMoreEnd stops further
        // load-more calls.
        if (result.page_info.page_no >= result.page_info.total_page) {
            showsAdapter.setEmptyView(R.layout.empty_view_new);
            showsAdapter.loadMoreEnd();
        }
    }

    private void onShowsError(Throwable throwable) throws Exception {
        // Rolls back the page that onLoadMore moved forward. If loading page 3 fails, page goes
        // back to 2 and the next scroll retries page 3; page 1 is never lowered.
        if (page > 1) page--;
        srl_refresh.setRefreshing(false);
        // Clears the load-more state so the list can ask for the same page again.
        showsAdapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    private void showBanners(List<BannerBeanV2.Banner> banners) {
        banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});
        // Each call replaces the carousel's pages, so a refresh shows the new banner list.
        banner.setPages(this::createBannerHolder, banners);
        banner.setOnItemClickListener(position -> onBannerClick(banners, position));
    }

    private Object createBannerHolder() {
        return new BannerHolder();
    }

    /**
     * For big_type 1002 it opens show detail by relation_id, for 1005 it plays a video by
     * relation_id and image, and for 1008 it copies id_no; any other type does nothing on tap.
     */
    private void onBannerClick(List banners, int position) {
        switch (((BannerBeanV2.Banner) banners.get(position)).big_type) {
            case 1002:
                startActivity(ShowDetailActivityNew.newIntent(mContext,  ((BannerBeanV2.Banner) banners.get(position)).relation_id));
                break;
            case 1005:
                startActivity(PlayVideoActivityNew.createIntent(mContext, ((BannerBeanV2.Banner) banners.get(position)).relation_id + "", ((BannerBeanV2.Banner) banners.get(position)).img));
                break;
            case 1008:
                DensityUtils.copyText(mContext, ((BannerBeanV2.Banner) banners.get(position)).id_no);
                break;
        }
    }

    /**
     * Makes one ImageView per page in createView and reuses it in UpdateUI, so UpdateUI only needs
     * to load the image; CENTER_CROP fills the 16:9 area.
     */
    class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV2.Banner> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBeanV2.Banner data) {
            ImageLoader.load(mContext, data.img).into(imageView);
        }
    }

    class ShowsAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {
        public ShowsAdapter(int layoutResId, List<ShowsBean.Shows> shows) {
            super(layoutResId, shows);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShowsBean.Shows shows) {
            bindShow(holder, shows);
        }

        protected void bindShow(BaseViewHolder holder, ShowsBean.Shows info) {
            ImageLoader.load(mContext, info.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4))).into((ImageView) holder.getView(R.id.iv_img));
            // setGone(id, visible) shows the tag only when category_name is non-empty, and the
            // status label only when status_info.style is not 0.
            holder.setGone(R.id.tv_tag, !TextUtils.isEmpty(info.category_name)).setText(R.id.tv_tag, info.category_name)
                    .setText(R.id.tv_title, info.title)
                    .setText(R.id.tv_date, "时间：" + info.time_text)
                    .setText(R.id.tv_address, "地址：" + info.address)
                    .setText(R.id.tv_price, info.price_text)
                    .setGone(R.id.tv_type, info.status_info.style != 0)
                    .setText(R.id.tv_type, info.status_info.text)
            ;
        }
    }
}
