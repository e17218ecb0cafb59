/*
 * Builds the shows tab of the theatre home screen as a pull-to-refresh page with five parts: an
 * auto-advancing banner pager, a paged category menu with dot indicators, a featured show card, a
 * horizontal show list and a two-column video grid. onCreateView binds the views, initViews wires
 * adapters and listeners, and loadData starts four independent requests. Each response callback
 * refills the shared lists and views, and returns early when getView() is null so a late response
 * touches no views. The banner timer runs on a Handler, and onDestroyView clears it together with
 * bannerAutoPlay so a recreated view can start it again.
 */
package com.solvovio.client.module.organization_v2;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.bean.ShowVideoBean;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧目模块
 */
public class ShowModuleFragmentNew extends Fragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, so they are null before
     * binding.
     */
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.vp_show_banner)
    ViewPager vp_show_banner;
    @BindView(R.id.vp_show_menu)
    ViewPager vp_show_menu;
    @BindView(R.id.ll_show_menu_index)
    LinearLayout ll_show_menu_index;
    @BindView(R.id.rv_show_list)
    RecyclerView rv_show_list;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.fl_latest_show)
    FrameLayout fl_latest_show;
    @BindView(R.id.ll_repertoire)
    LinearLayout ll_repertoire;
    @BindView(R.id.gv_repertoire)
    GridLayout gv_repertoire;

    /**
     * Backs ShowBannerAdapter; it is cleared and refilled in place on each banner response.
     */
    List<ShowsBean.Shows> banners = new ArrayList<>();
    List<CategoriesBean.Categories> categories = new ArrayList<>();
    /**
     * Backing list of showAdapter, so responses mutate this same list and call
     * notifyDataSetChanged; assigning a new list object would leave the adapter showing the old
     * one.
     */
    List<ShowsBean.Shows> shows = new ArrayList<>();
    /**
     * First created empty in initViews, then replaced by a fresh adapter each time categories
     * arrive.
     */
    ShowMenuAdapter menuAdapter;
    ShowListAdapter showAdapter;
    /**
     * 记录显示的是第几个Banner
     */
    int bannerPosition = 0;
    /**
     * Constructed with no Looper argument, so it posts to the Looper of the thread that constructs
     * the fragment; the banner timer ticks run there.
     */
    private Handler handler = new Handler();
    /**
     * 判断是否开启了轮播功能
     */
    boolean bannerAutoPlay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_show_new, container, false);
        ButterKnife.bind(this, rootView);
        // initViews runs first so that showAdapter and the pager adapters exist before any
        // response callback uses them.
        initViews();
        loadData();
        return rootView;
    }

    /**
     * Fires the four requests and does not wait for them, so the refresh spinner is stopped as
     * soon as they are started rather than when data arrives.
     */
    private void loadData() {
        // Each request passes a source key, page 1 and a load type (0, 1, 2) to the API; loadShows
        // branches on the key to decide which section the result fills.
        loadShows("home-banner", 0);
        loadCategories();
        loadShows("home", 1);
        loadRepertoire("home", 2);
        srl_refresh.setRefreshing(false);
    }

    private void loadRepertoire(String fromType, int loadType) {
        new RetryingObservable<ShowVideoBean>(ApiClient.create(TheatreAPIService.class).getShowVideos(fromType, 1, loadType)).subscribe(model -> {
            // The response can arrive after the view is gone, and touching the unbound view fields
            // then would fail.
            if (getView() == null) {
                return;
            }
            // An empty video list hides the whole repertoire section instead of leaving an empty
            // grid.
            if (model.videos.size() != 0) {
                ll_repertoire.setVisibility(View.VISIBLE);
                // Clears old cells so a pull-to-refresh rebuilds the grid instead of appending
                // duplicates.
                gv_repertoire.removeAllViews();
                for (int i = 0; i < model.videos.size(); i++) {
                    ShowVideoBean.VideoBean item = model.videos.get(i);
                    // Inflated without a parent, so the grid layout params set further down are
                    // the only ones the cell gets.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_repertoire, null);
                    ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                    ImageLoader.load(getContext(), item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 4))).into(iv_img);
                    TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                    tv_tag.setVisibility(TextUtils.isEmpty(item.category_name) ? View.GONE : View.VISIBLE);
                    tv_tag.setText(item.category_name);
                    ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
                    ((TextView) view.findViewById(R.id.tv_watch)).setText(item.play_num_text);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Two columns share the screen width minus 28dp of outer padding and 20dp of
                    // gaps; e.g. a 1080px screen at density 3 gives (1080 − 84 − 60) / 2 = 468px,
                    // and the next line makes the height 468 / 16 × 9 = 263px (16:9).
                    layoutParams.width = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 28) - DensityUtils.dp2px(getContext(), 10 * 2)) / 2;
                    layoutParams.height = (int) ((layoutParams.width / 16f) * 9f);
                    iv_img.setLayoutParams(layoutParams);
                    // Weight 1 in both specs lets the GridLayout spread cells evenly; the width
                    // matches the image width so the cell wraps it exactly.
                    GridLayout.LayoutParams climateGridLayoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    climateGridLayoutParams.width = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 28) - DensityUtils.dp2px(getContext(), 10 * 2)) / 2;
                    climateGridLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 5);
                    climateGridLayoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 5);
                    climateGridLayoutParams.setGravity(Gravity.CENTER);
                    view.setLayoutParams(climateGridLayoutParams);
                    // item is a fresh local on each loop pass, so each cell's listener opens its
                    // own video.
                    view.setOnClickListener(v -> {
                        startActivity(PlayVideoActivityNew.newIntent(getContext(), item.video_id + "", item.cover_url));
                        DensityUtils.logEvent(item.video_id, 9);
                    });
                    gv_repertoire.addView(view);
                }
            } else {
                ll_repertoire.setVisibility(View.GONE);
            }
        });
    }

    // 网络请求
    private void loadShows(String fromType, int loadType) {
        // One method serves both the banner request and the home list request; the switch on
        // fromType picks which views the response fills.
        new RetryingObservable<ShowsBean>(ApiClient.create(TheatreAPIService.class).getShows(fromType, 1, loadType)).subscribe(data -> {
            if (getView() == null) {
                return;
            }
            switch (fromType) {
                case "home-banner":// banner列表
                    if (data.shows.size() != 0) {
                        vp_show_banner.setVisibility(View.VISIBLE);
                        banners.clear();
                        banners.addAll(data.shows);
                        // Starts at size × 100 (3 banners → page 300), far from index 0 so there
                        // are pages to swipe back into; the increment below makes the first timer
                        // tick move to page 301.
                        bannerPosition = banners.size() * 100;
                        vp_show_banner.setAdapter(new ShowBannerAdapter(getActivity(), banners));
                        vp_show_banner.setCurrentItem(bannerPosition);
                        bannerPosition++;
                        // The flag keeps a refresh from starting a second self-reposting timer
                        // chain, which would advance the banner twice per interval.
                        if (!bannerAutoPlay) {
                            startBannerAutoScroll();
                        }
                    } else {
                        vp_show_banner.setVisibility(View.GONE);
                    }
                    break;
                case "home":
                    // Only the list request (load type 1) is handled here; a "home" response with
                    // another load type changes nothing.
                    if (loadType == 1) {
                        if (data.recommend_show != null) {
                            // Kept in a field so the featured image click handler can open this
                            // show's detail page.
                            recommendShow = data.recommend_show;
                            bindRecommend(recommendShow);
                        } else {
                            fl_latest_show.setVisibility(View.GONE);
                        }
                        if (data.shows.size() != 0) {
                            rv_show_list.setVisibility(View.VISIBLE);
                            shows.clear();
                            shows.addAll(data.shows);
                            // The list was mutated in place, so a full data-set notification is
                            // enough for the adapter to redraw.
                            showAdapter.notifyDataSetChanged();
                        } else {
                            rv_show_list.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        });
    }

    ShowsBean.RecommendShow recommendShow;

    /**
     * is_show of 0 hides the featured card even when the server sent one; otherwise tag and hot
     * text are each hidden when their text is empty.
     */
    private void bindRecommend(ShowsBean.RecommendShow recommend_show) {
        if (recommend_show.is_show == 0) {
            fl_latest_show.setVisibility(View.GONE);
        } else {
            fl_latest_show.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(recommend_show.category_name)) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(recommend_show.category_name);
            }
            tv_title.setText(recommend_show.title);
            if (TextUtils.isEmpty(recommend_show.hot_text)) {
                ll_hot.setVisibility(View.GONE);
            } else {
                ll_hot.setVisibility(View.VISIBLE);
                tv_hot.setText(recommend_show.hot_text);
            }
            FrameLayout.LayoutParams iv_imgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iv_imgLayoutParams.width = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getContext(), 28);
            // Keeps the server's aspect ratio in integer math; e.g. width 996, h 400, w 1000 gives
            // 996 × 400 / 1000 = 398px.
            iv_imgLayoutParams.height = iv_imgLayoutParams.width * recommend_show.h / recommend_show.w;
            // 14dp is half of the 28dp removed from the width, so the image sits centred.
            iv_imgLayoutParams.leftMargin = DensityUtils.dp2px(getContext(), 14);
            iv_img.setLayoutParams(iv_imgLayoutParams);
            ImageLoader.load(getContext(), recommend_show.banner_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 4))).into(iv_img);
        }
    }

    private void loadCategories() {
        new RetryingObservable<CategoriesBean>(ApiClient.create(TheatreAPIService.class).getCategories("home")).subscribe(data -> {
            if (getView() == null) {
                return;
            }
            categories.clear();
            categories.addAll(data.categories);
            // With five or fewer categories the menu pager is set to a fixed 85dp height; larger
            // sets keep the height from the layout.
            if (data.categories.size() <= 5) {
                FrameLayout.LayoutParams menuLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 85));
                vp_show_menu.setLayoutParams(menuLayoutParams);
            }
            // A new adapter is created rather than notifying the old one, and the indicators are
            // rebuilt to match the new count.
            menuAdapter = new ShowMenuAdapter(getActivity(), categories);
            vp_show_menu.setAdapter(menuAdapter);
            updateMenuIndicators();
        });
    }

    private void updateMenuIndicators() {
        // 分类菜单的分页指示器
        int pages = 0;
        // Page count is the ceiling of categories / 10, ten per page: 23 categories give 2 + 1 = 3
        // dots, 20 give 2, and 0 give none.
        if (categories.size() % 10 == 0) {
            pages = categories.size() / 10;
        } else {
            pages = categories.size() / 10 + 1;
        }
        ll_show_menu_index.removeAllViews();
        for (int i = 0; i < pages; i++) {
            View indicator = new View(getActivity());
            // The first dot starts grey to mark the first page as selected; menuPageListener keeps
            // the same grey-for-selected scheme on swipes.
            if (i != 0) {
                indicator.setBackgroundResource(R.drawable.shape_menu_point_white);
            } else {
                indicator.setBackgroundResource(R.drawable.shape_menu_point_grey);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(getActivity(), 5), DensityUtils.dp2px(getActivity(), 5));
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(getActivity(), 8);
            }
            indicator.setLayoutParams(params);
            // A single page adds no dots, so the indicator row stays empty.
            if (pages != 1) {
                ll_show_menu_index.addView(indicator);
            }
        }
    }

    private void initViews() {
        vp_show_banner.setPageMargin(DensityUtils.dp2px(getActivity(), 8));
        // Keeping three pages on each side built lets neighbouring banners show through the page
        // margin while the 3D transformer animates them.
        vp_show_banner.setOffscreenPageLimit(3);
        vp_show_banner.setPageTransformer(true, new PagerTransformer3D());
        vp_show_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Manual swipes move bannerPosition too, so the next timer tick continues from the
                // page the user left on screen.
                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // menuPageListener is a field initialised at construction, so it already exists here.
        vp_show_menu.addOnPageChangeListener(menuPageListener);
        menuAdapter = new ShowMenuAdapter(getActivity(), categories);
        vp_show_menu.setAdapter(menuAdapter);
        rv_show_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        showAdapter = new ShowListAdapter(R.layout.item_show_list3, shows);
        showAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes shows directly because that list is the adapter's own data.
            startActivity(ShowDetailActivityNew.newIntent(getActivity(), shows.get(position).show_id));
        });
        rv_show_list.setAdapter(showAdapter);
        // A pull re-runs all four requests; the banner timer is not restarted because
        // bannerAutoPlay is already true.
        srl_refresh.setOnRefreshListener(() -> {
            loadData();
        });
    }

    /**
     * iv_img is the featured show image, so tapping it opens the recommended show.
     */
    @OnClick({R.id.tv_show_more, R.id.tv_repertoire_more, R.id.iv_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_more:
                startActivity(MoreShowActivity.createIntent(getActivity(), "0", "home-more"));
                DensityUtils.logEvent(0, 6);
                break;
            case R.id.iv_img:
                // recommendShow stays null until a list response carries a recommendation, so an
                // early tap does nothing.
                if (recommendShow != null) {
                    startActivity(ShowDetailActivityNew.newIntent(getActivity(), recommendShow.show_id));
                }
                break;
            case R.id.tv_repertoire_more:
                startActivity(MoreRepertoireActivity.createIntent(getActivity(), "0", "home-more", getString(R.string.theater_3)));
                DensityUtils.logEvent(0, 7);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending banner tick, ending the self-reposting chain;
        // clearing the flag lets the next view's banner response start a new chain.
        handler.removeCallbacksAndMessages(null);
        bannerAutoPlay = false;
        super.onDestroyView();
    }

    /**
     * 实现Banner自动轮播
     */
    private void startBannerAutoScroll() {
        // Each tick moves the banner, advances the counter and reposts itself after 5000ms, so the
        // chain runs until onDestroyView removes it.
        bannerAutoPlay = true;
        handler.postDelayed(() -> {
            vp_show_banner.setCurrentItem(bannerPosition);
            bannerPosition++;
            startBannerAutoScroll();
        }, 5000);
    }

    ViewPager.OnPageChangeListener menuPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // All dots are reset to white before the selected one turns grey; getChildAt returns
            // null when no dots exist (a single page), hence the check.
            for (int i = 0; i < ll_show_menu_index.getChildCount(); i++) {
                ll_show_menu_index.getChildAt(i).setBackgroundResource(R.drawable.shape_menu_point_white);
            }
            View indexView = ll_show_menu_index.getChildAt(position);
            if (indexView != null) {
                indexView.setBackgroundResource(R.drawable.shape_menu_point_grey);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Binds the horizontal show list rows from the shared shows list.
     */
    class ShowListAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {

        ShowListAdapter(int layoutResId, @Nullable List<ShowsBean.Shows> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder holder, ShowsBean.Shows item) {
            ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4))).into((ImageView) holder.getView(R.id.iv_img));
            // BaseQuickAdapter's setGone shows the view when its second argument is true, so the
            // tag is visible only when a category name exists.
            holder.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.date_text);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShowsBean.Shows item) {
            bindItem(holder, item);
        }
    }
}
