/*
 * Shows one organization's home page. onCreate sets the layout, styles the status bar, configures
 * the collapsing app bar and four lists, then fetches the organization whose id came in the "id"
 * extra. The fetch callback stores the result in organization, fills the header text and images,
 * and shows or hides the news, artist, show and video sections. Each visible section copies its
 * items into a field list that backs a lazily created adapter. onClick handles taps, but every
 * action except back is ignored until the fetch has set organization, and the news section can be
 * refreshed in place with a token kept from the last response.
 */
package com.solvovio.client.module.organization;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.common.VideoPlayActivity;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.organization_v2.MoreShowActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.OrgAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构主页
 */
public class InstitutionActivity extends BaseActivity {

    /**
     * Builds the launch intent. loadOrganization reads the org id back from the same "id" extra,
     * so the two keys must match.
     */
    public static Intent newIntent(Context context, String orgId) {
        return new Intent(context, InstitutionActivity.class).putExtra("id", orgId);
    }

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.flbtn_avatar)
    FloatingActionButton flbtn_avatar;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.rcy_news)
    RecyclerView rcy_news;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.tv_news_name)
    TextView tv_news_name;
    @BindView(R.id.tv_artist_name)
    TextView tv_artist_name;
    @BindView(R.id.ll_artist)
    LinearLayout ll_artist;
    @BindView(R.id.rcy_artist)
    RecyclerView rcy_artist;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rcy_show)
    RecyclerView rcy_show;
    @BindView(R.id.tv_show_name)
    TextView tv_show_name;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.rcy_video)
    RecyclerView rcy_video;
    @BindView(R.id.tv_video_more)
    TextView tv_video_more;
    @BindView(R.id.tv_video_name)
    TextView tv_video_name;

    /**
     * Last look applied by the offset listener. It starts null, so the first offset callback
     * always applies one of the three looks.
     */
    private BarState barState;

    /**
     * The three app bar positions the offset listener tells apart: fully open, fully closed, and
     * anywhere between.
     */
    private enum BarState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Created on the first response that shows their section and reused by later responses. The
     * refresh handler in onClick uses newsAdapter directly.
     */
    NewsAdapter newsAdapter;
    ArtistAdapter artistAdapter;
    ShowAdapter showAdapter;
    VideoAdapter videoAdapter;
    OrganizationBean organization;

    /**
     * Backing lists handed to the adapters. They are only ever cleared and refilled in place, so
     * each adapter keeps seeing the same list object it was built with, and the click listeners
     * can index them by adapter position.
     */
    List<OrganizationBean.News> newsList = new ArrayList<>();
    List<OrganizationBean.ArtistStyle> artistList = new ArrayList<>();
    List<ClassBean> showList = new ArrayList<>();
    List<OrganizationBean.Video> videoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution);
        // The status bar helper is only called on Lollipop and newer; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBar(activity, true);
        }
        // Lists get their layout managers here, before loadOrganization can bind adapters to them
        // when data arrives.
        setupAppBarAndLists();
        loadOrganization();
    }

    private void setupAppBarAndLists() {
        // The offset is 0 when the bar is fully open and falls to minus getTotalScrollRange() when
        // fully closed. With a range of 300, an offset of 0 gives EXPANDED, -300 gives COLLAPSED
        // and -120 gives INTERNEDIATE. Comparing with barState means the view changes run only
        // when the state changes, not on every scroll frame.
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                if (barState != BarState.EXPANDED) {
                    barState = BarState.EXPANDED;//修改状态标记为展开
                    tv_toolbar_title.setVisibility(View.INVISIBLE);
                    tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video, 0, 0, 0);
                    tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
                    tv_about_us.setBackgroundResource(R.drawable.bg_white_corner30_tran50);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (barState != BarState.COLLAPSED) {
                    barState = BarState.COLLAPSED;//修改状态标记为折叠
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video_white, 0, 0, 0);
                    tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    // Passing 0 removes the background, so the white text and icon sit directly on
                    // the collapsed bar.
                    tv_about_us.setBackgroundResource(0);
                }
            } else {
                // Moving from collapsed to the middle restores the expanded look at once. Moving
                // from expanded to the middle changes no views, because the expanded look is
                // already showing.
                if (barState != BarState.INTERNEDIATE) {
                    if (barState == BarState.COLLAPSED) {
                        tv_toolbar_title.setVisibility(View.INVISIBLE);
                        tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video, 0, 0, 0);
                        tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
                        tv_about_us.setBackgroundResource(R.drawable.bg_white_corner30_tran50);
                    }//由折叠的变为中间状态时修改状态标记为中间
                    barState = BarState.INTERNEDIATE;
                }
            }
        });
        rcy_news.setLayoutManager(new LinearLayoutManager(activity));
        rcy_news.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_padding), getResources().getDimensionPixelSize(R.dimen.content_padding)));
        rcy_news.setNestedScrollingEnabled(false);

        // The artist, show and video lists scroll sideways. Their spacing comes from dp values
        // turned into pixels by dp2px, so it scales with screen density.
        rcy_artist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_artist.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 6), 0, true, R.color.white));
        rcy_artist.setNestedScrollingEnabled(false);

        rcy_show.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_show.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 6), DensityUtils.dp2px(activity, 8), true, R.color.white));
        rcy_show.setNestedScrollingEnabled(false);

        rcy_video.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_video.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_padding), DensityUtils.dp2px(activity, 11), true, R.color.white));
        rcy_video.setNestedScrollingEnabled(false);
    }

    private void loadOrganization() {
        // Requests the organization by the id from the launch intent. The callback stores the
        // response in organization first, which is what lets onClick start acting on taps.
        new ApiRequest<>(ApiClient.create(OrgAPIService.class).getOrg(getIntent().getStringExtra("id"))).subscribe(h -> {
            organization = h;
            // The about-us entry only appears when a video URL is present, because tapping it
            // plays org_video_url.
            tv_about_us.setVisibility(TextUtils.isEmpty(h.org_video_url) ? View.GONE : View.VISIBLE);
            tv_toolbar_title.setText(h.org_name);
            tv_org_name.setText(h.org_name);

            ImageLoader.load(activity, h.bg_url).into(iv_bg);
            ImageLoader.load(activity, h.org_avatar).transform(new CircleTransform()).into(flbtn_avatar);
            if (h.showNews()) {//是否显示机构动态
                ll_news.setVisibility(View.VISIBLE);
                // An empty module name keeps the heading already set in the layout. The same rule
                // applies to the artist, show and video headings below.
                if (!TextUtils.isEmpty(h.news_info.module_name)) tv_news_name.setText(h.news_info.module_name);

                // The adapter is bound to its list only once. A later response just replaces the
                // items and notifies, so no second click listener is added.
                if (newsAdapter == null) {
                    newsAdapter = new NewsAdapter(newsList);
                    newsAdapter.bindToRecyclerView(rcy_news);
                    newsAdapter.setOnItemClickListener((adapter, view, position) -> {
                        OrganizationBean.News news = newsList.get(position);
                        startActivity(Web2Activity.createIntent(activity, news.identify_serial, ""));
                    });
                }
                newsList.clear();
                newsList.addAll(h.news_info.newses);
                newsAdapter.notifyDataSetChanged();

            } else {
                ll_news.setVisibility(View.GONE);
            }
            // The refresh control is decided outside the showNews branch. It is visible only when
            // is_show_refresh equals 1; any other value hides it.
            ll_refresh.setVisibility(h.news_info.is_show_refresh == 1 ? View.VISIBLE : View.GONE);
            if (h.showArtist()) {//是否显示机构大神
                ll_artist.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(h.artist_style_info.module_name)) tv_artist_name.setText(h.artist_style_info.module_name);

                if (artistAdapter == null) {
                    artistAdapter = new ArtistAdapter(artistList);
                    artistAdapter.bindToRecyclerView(rcy_artist);
                    artistAdapter.setOnItemClickListener((adapter, view, position) -> {
                        OrganizationBean.ArtistStyle artistStyle = artistList.get(position);
                        startActivity(Web2Activity.createIntent(activity, artistStyle.identify_serial, ""));
                    });
                }
                artistList.clear();
                artistList.addAll(h.artist_style_info.artist_styles);
                artistAdapter.notifyDataSetChanged();
            } else {
                ll_artist.setVisibility(View.GONE);
            }
            if (h.showActivity()) {//是否显示机构展演
                ll_show.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(h.activity_info.module_name)) tv_show_name.setText(h.activity_info.module_name);
                if (showAdapter == null) {
                    showAdapter = new ShowAdapter(showList);
                    showAdapter.bindToRecyclerView(rcy_show);
                    showAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The class id is turned into a string by appending it to an empty string
                        // before it is passed on.
                        DensityUtils.openClass(activity, "4", showList.get(position).id + "");
                    });
                }
                showList.clear();
                showList.addAll(h.activity_info.activitys);
                showAdapter.notifyDataSetChanged();
            } else {
                ll_show.setVisibility(View.GONE);
            }
            if (h.showVideo()) {//是否显示机构视频
                ll_video.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(h.video_info.module_name)) tv_video_name.setText(h.video_info.module_name);
                if (videoAdapter == null) {
                    videoAdapter = new VideoAdapter(videoList);
                    videoAdapter.bindToRecyclerView(rcy_video);
                    videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                        OrganizationBean.Video video = videoList.get(position);
                        // Plays the tapped video by its id, passing its image along with it.
                        startActivity(PlayVideoActivityNew.newIntent(activity, video.video_id, video.img));
                    });
                }
                videoList.clear();
                videoList.addAll(h.video_info.videos);
                videoAdapter.notifyDataSetChanged();
            } else {
                ll_video.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One handler serves all eight clickable ids bound in the view binding.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_introduction, R.id.tv_about_us, R.id.tv_share, R.id.tv_news_more, R.id.tv_show_more, R.id.ll_refresh, R.id.tv_video_more})
    public void onClick(View view) {
        // A tap that isFastClick reports as too soon after the last one is dropped before any
        // action runs.
        if (isFastClick()) return;
        // Back is handled before the organization check, so it still works while the page is
        // loading.
        switch (view.getId()) {
            case R.id.ibtn_back:
                InstitutionActivity.this.onBackPressed();
                break;
        }
        // Every action below reads fields of organization, so taps made before the fetch returns
        // do nothing.
        if (null == organization) return;
        switch (view.getId()) {
            case R.id.ll_refresh:
                // Spins the refresh icon one full turn over 800 ms as feedback while the request
                // runs.
                ObjectAnimator.ofFloat(iv_refresh, "rotation", 0, 360).setDuration(800).start();
                // Sends the refresh_token from the stored news_info. The response replaces
                // organization.news_info, so the next refresh sends the token from the latest
                // response. The list is then refilled in place for the existing adapter.
                new ApiRequest<>(ApiClient.create(OrgAPIService.class).refreshNews(organization.org_id, organization.news_info.refresh_token)).subscribe(newsInfo -> {
                    organization.news_info = newsInfo;
                    newsList.clear();
                    newsList.addAll(newsInfo.newses);
                    newsAdapter.notifyDataSetChanged();
                });
                break;
            case R.id.tv_news_more:
                startActivity(Web2Activity.createIntent(activity, organization.news_info.identify_serial, ""));
                break;
            case R.id.tv_introduction:
                startActivity(WebActivity.createIntent(activity, organization.content_url, getString(R.string.org_01)));
                break;
            case R.id.tv_about_us:
                startActivity(VideoPlayActivity.newIntent(activity, organization.org_video_url));
                break;
            case R.id.tv_share:
                ShareUtils.share(activity, getWindow().getDecorView(), organization.share_info);
                break;
            case R.id.tv_show_more:
                startActivity(MoreShowActivity.createTitledIntent(activity, organization.org_id, "org-more", getString(R.string.org_13)));
                break;
            case R.id.tv_video_more:
                // Opens the full video list for this organization in module mode, with a fixed
                // title.
                startActivity(VideoListActivity.newIntent(activity, organization.org_id, "更多视频", "", VideoListActivity.TYPE_MODULE));
                break;
        }
    }

    /**
     * Artist cells show only an image with 3.5 dp rounded corners. Taps are handled by the
     * listener set in loadOrganization.
     */
    class ArtistAdapter extends BaseQuickAdapter<OrganizationBean.ArtistStyle, BaseViewHolder> {

        ArtistAdapter(@Nullable List<OrganizationBean.ArtistStyle> data) {
            super(R.layout.item_orghomepage_artist, data);
        }

        @Override
        protected void convert(BaseViewHolder h, OrganizationBean.ArtistStyle artistStyle) {
            ImageLoader.load(mContext, artistStyle.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.5f)))
                    .into((ImageView) h.getView(R.id.image));
        }
    }

    /**
     * Each show cell fills in the title, category and time text, and loads the poster with 4 dp
     * rounded corners.
     */
    class ShowAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

        ShowAdapter(@Nullable List<ClassBean> data) {
            super(R.layout.item_orghomepage_show2, data);
        }

        @Override
        protected void convert(BaseViewHolder h, ClassBean item) {
            h.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_category, item.category_name)
                    .setText(R.id.tv_time, item.time_desc);

            ImageLoader.load(mContext, item.poster_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4f)))
                    .into((ImageView) h.getView(R.id.image));
        }
    }

    /**
     * Each video cell fills in the title, category and play count text, and loads the cover with 4
     * dp rounded corners.
     */
    class VideoAdapter extends BaseQuickAdapter<OrganizationBean.Video, BaseViewHolder> {

        VideoAdapter(@Nullable List<OrganizationBean.Video> data) {
            super(R.layout.item_orghomepage_videos, data);
        }

        @Override
        protected void convert(BaseViewHolder h, OrganizationBean.Video item) {
            h.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_type, item.category_name)
                    .setText(R.id.tv_play_num, item.playnum_desc);
            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4f)))
                    .into((ImageView) h.getView(R.id.image));
        }
    }
}
