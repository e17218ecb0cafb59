/*
 * Shows a theatre's profile screen. onCreate inflates the layout, then initViews sets up the
 * collapsing app bar and two horizontal lists before it calls loadTheatre. loadTheatre sends three
 * separate requests, all keyed by the "id" extra. The detail response fills the header text,
 * stars, images and footer button, and is kept in theatreDetail; the show and video responses
 * append to the lists that the two adapters render. onClick routes taps from the bound views, and
 * most of its branches need theatreDetail to have arrived.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ShowVideoBean;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.bean.TheatreDetailBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.common.AddressMapActivity;
import com.solvovio.client.module.common.VideoPlayActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.transform.BlurTransformation;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class InstitutionActivityNew extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_reply_star)
    LinearLayout ll_reply_star;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.flbtn_avatar)
    FloatingActionButton flbtn_avatar;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rcy_show)
    RecyclerView rcy_show;
    @BindView(R.id.rcy_repertoire)
    RecyclerView rcy_repertoire;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.btn_footer)
    Button btn_footer;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    ShowAdapter showAdapter;
    VideoAdapter videoAdapter;
    /**
     * Backing list for showAdapter; loadTheatre appends to it, and the item click listener indexes
     * into it by adapter position.
     */
    List<ShowsBean.Shows> shows = new ArrayList<>();
    List<ShowVideoBean.VideoBean> videos = new ArrayList<>();
    /**
     * Null until the detail request succeeds; onClick reads it and ignores taps that depend on it
     * until then.
     */
    TheatreDetailBean theatreDetail;

    /**
     * Null until the first offset callback, so that first callback always applies the styling of
     * whichever branch it hits.
     */
    private AppBarState appBarState;

    /**
     * Builds the launch intent; the id travels as the "id" string extra that loadTheatre reads.
     */
    public static Intent newIntent(Context context, String id) {
        return new Intent(context, InstitutionActivityNew.class)
                .putExtra("id", id);
    }

    /**
     * Holds "0" until loadTheatre copies the "id" extra into it.
     */
    String theatreId = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution_new);

        //状态栏变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar styling is applied only on API 21 (Lollipop) and later.
            StatusBarUtils.setStatusBar(activity, true);
        }
        // initViews also starts the data load, so all screen setup begins here.
        initViews();
    }

    /**
     * The three requests are not chained, and nothing here orders their callbacks; each callback
     * touches only its own views and list.
     */
    private void loadTheatre() {
        // The show and video requests below, and the two "more" branches in onClick, all use this
        // value.
        theatreId = getIntent().getStringExtra("id");
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).detailTheatre(theatreId))
                .subscribe(res -> {
                    // Stored before any view is updated, so the click branches that read the
                    // response can use it from this point on.
                    theatreDetail = res;
                    // The video button is shown only when a theatre video URL exists, which the
                    // tv_about_us branch in onClick then plays.
                    tv_about_us.setVisibility(TextUtils.isEmpty(res.theatre.theatre_video) ? View.GONE
                            : View.VISIBLE);
                    tv_toolbar_title.setText(res.theatre.theatre_name);
                    tv_org_name.setText(res.theatre.theatre_name);
                    tv_desc.setText(res.theatre.theatre_desc);
                    // The description opens a WebActivity only when content_url is non-empty;
                    // otherwise no listener is set on it.
                    if (!TextUtils.isEmpty(res.theatre.content_url))
                        tv_desc.setOnClickListener(v -> startActivity(WebActivity.createIntent(activity, res.theatre.content_url,
                                getString(R.string.org_01))));
                    tv_address.setText(res.theatre.address);

                    // The address row is hidden entirely when the address is empty.
                    tv_address.setVisibility(TextUtils.isEmpty(res.theatre.address) ? View.GONE : View
                            .VISIBLE);
                    EmptyViewUtils.setStars(activity, ll_reply_star, res.theatre.theatre_star,true);

                    // When either coordinate is missing, the address gets the ic_location drawable
                    // on its left, and the tv_address branch in onClick ignores taps.
                    if (TextUtils.isEmpty(res.theatre.lat) || TextUtils.isEmpty(res.theatre.lng)) {
                        tv_address.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location, 0, 0, 0);
                    }
                    // The cover goes into the header background through a blur transform, and the
                    // logo goes into the avatar button with a rounded-corner transform built from
                    // 5dp and 2dp sizes and the white color.
                    ImageLoader.load(activity, res.theatre.theatre_cover)
                            .transform(new BlurTransformation(activity, 50))
                            .into(iv_bg);
                    ImageLoader.load(activity, res.theatre.theatre_logo)
                            .transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 5.0F), getResources()
                                    .getColor(R.color.white), DensityUtils.dp2px(activity, 2.0F)))
                            .into(flbtn_avatar);
                    // The dial button is enabled only when a service phone number exists, so the
                    // btn_footer branch has a number to put in the tel: URI.
                    btn_footer.setEnabled(!TextUtils.isEmpty(res.theatre.servicer_mobile));
                });
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getShows("theatre-home", 1, 1,
                theatreId)).subscribe(res -> {
            // The section is hidden when no shows come back; items are appended to the list the
            // adapter was given, then redrawn.
            ll_show.setVisibility(res.shows.size() == 0 ? View.GONE : View.VISIBLE);
            shows.addAll(res.shows);
            showAdapter.notifyDataSetChanged();
        });
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getShowVideos("theatre-home", 1, 2,
                theatreId)).subscribe(res -> {
            // Same pattern as the shows callback, for the video section and its list.
            ll_video.setVisibility(res.videos.size() == 0 ? View.GONE : View.VISIBLE);
            videos.addAll(res.videos);
            videoAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Adapters are created here before loadTheatre runs at the end, because the request callbacks
     * call notifyDataSetChanged on them.
     */
    private void initViews() {

        //根据 app_bar 折叠状态切换标题和视频按钮样式
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // AppBarLayout offsets are zero when fully expanded and negative as the bar collapses,
            // hence the abs below; with a total scroll range of 300, -300 counts as collapsed and
            // -150 as intermediate.
            if (verticalOffset == 0) {
                // Each branch compares against the stored state, so the styling is applied once
                // per transition rather than on every scroll event.
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    tv_toolbar_title.setVisibility(View.INVISIBLE);
                    tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video, 0, 0, 0);//drawableLeft
                    tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
                    tv_about_us.setBackgroundResource(R.drawable.bg_white_corner30_tran50);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (appBarState != AppBarState.COLLAPSED) {
                    appBarState = AppBarState.COLLAPSED;
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video_white, 0, 0, 0);//drawableLeft
                    tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    tv_about_us.setBackgroundResource(0);
                }
            } else {
                if (appBarState != AppBarState.INTERNEDIATE) {
                    // Only leaving the collapsed state restores the expanded look: dragging from
                    // -300 to -150 hides the title again, while moving from 0 to -150 only changes
                    // the stored state.
                    if (appBarState == AppBarState.COLLAPSED) {
                        tv_toolbar_title.setVisibility(View.INVISIBLE);
                        tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video, 0,
                                0, 0);//drawableLeft
                        tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
                        tv_about_us.setBackgroundResource(R.drawable.bg_white_corner30_tran50);
                    }
                    appBarState = AppBarState.INTERNEDIATE;
                }
            }
        });

        rcy_show.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager
                .HORIZONTAL, false));
        rcy_show.setNestedScrollingEnabled(false);
        rcy_show.addItemDecoration(new SheetItemDecoration(activity,
                DensityUtils.dp2px(activity, 0.0F), 0, true, R.color.white));
        showAdapter = new ShowAdapter(R.layout.item_show_list3, shows);
        showAdapter.bindToRecyclerView(rcy_show);
        // The position indexes straight into shows, so the list and the adapter must hold the same
        // items in the same order.
        showAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(ShowDetailActivityNew.newIntent(activity, shows.get(position).show_id)));

        rcy_repertoire.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager
                .HORIZONTAL, false));
        rcy_repertoire.setNestedScrollingEnabled(false);
        rcy_repertoire.addItemDecoration(new SheetItemDecoration(activity,
                DensityUtils.dp2px(activity, 13.0F), DensityUtils.dp2px(activity, 13.0F), true, R.color.white));
        videoAdapter = new VideoAdapter(R.layout.item_repertoire, videos);
        videoAdapter.bindToRecyclerView(rcy_repertoire);
        // video_id is turned into a string by concatenation and passed along with that item's
        // cover URL.
        videoAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(PlayVideoActivityNew.newIntent(activity, videos.get(position).video_id + "",
                        videos.get(position).cover_url)));

        loadTheatre();
    }

    @OnClick({R.id.tv_about_us, R.id.tv_address, R.id.tv_share, R.id.tv_show_more, R.id
            .tv_repertoire_more, R.id.tv_chat, R.id.btn_footer, R.id.ibtn_back})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (isFastClick()) return;
        // Branches that read the detail response wait until it has arrived.
        if (theatreDetail == null && view.getId() != R.id.ibtn_back && view.getId() != R.id.tv_show_more
                && view.getId() != R.id.tv_repertoire_more) return;
        switch (view.getId()) {
            case R.id.tv_share:
                ShareUtils.share(activity, getWindow().getDecorView(), theatreDetail.theatre
                        .share_info);
                break;
            case R.id.tv_show_more://更多演出
                startActivity(MoreShowActivity.createIntent(activity, theatreId, "theatre-more"));
                // theatreId is parsed to an int for the event log; this branch works before the
                // detail arrives because the id comes from the intent.
                DensityUtils.logEvent(Integer.parseInt(theatreId), 18);
                break;
            case R.id.tv_repertoire_more://全部曲目
                startActivity(MoreRepertoireActivity.createIntent(activity, theatreId, "theatre-more",
                        getString(R.string.theater_3)));
                DensityUtils.logEvent(Integer.parseInt(theatreId), 19);
                break;
            case R.id.tv_about_us: //视频
                startActivity(VideoPlayActivity.newIntent(activity, theatreDetail.theatre.theatre_video));
                break;
            case R.id.btn_footer://演出客服
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + theatreDetail
                        .theatre.servicer_mobile)));
                break;
            case R.id.tv_address://定位
                // Without both coordinates there is nothing to show on a map, so the tap is
                // ignored.
                if (TextUtils.isEmpty(theatreDetail.theatre.lat) || TextUtils.isEmpty
                        (theatreDetail.theatre.lng))
                    return;
                startActivity(AddressMapActivity.newIntent(activity, theatreDetail.theatre
                        .theatre_name, theatreDetail.theatre.address, theatreDetail.theatre.lat, theatreDetail
                        .theatre.lng));
                break;
            case R.id.tv_chat://在线客服
                // A theatre_id of 0 is treated as having no chat target.
                if (theatreDetail.theatre.theatre_id == 0) {
                    return;
                }
                DensityUtils.startChat(activity, theatreDetail.theatre.theatre_id + "", theatreDetail
                        .theatre.theatre_name);
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Binds each show item into item_show_list3; convert only delegates to convertShow.
     */
    class ShowAdapter extends BaseQuickAdapter<ShowsBean.Shows, BaseViewHolder> {

        public ShowAdapter(int layoutResId, @Nullable List<ShowsBean.Shows> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowsBean.Shows item) {
            convertShow(helper, item);
        }

        protected void convertShow(BaseViewHolder helper, ShowsBean.Shows item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F)))
                    .into((ImageView) helper.getView(R.id.iv_img));

            // The tag's visibility follows whether category_name is non-empty, and every text is
            // set on each bind because view holders are reused.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name)).setText(R.id.tv_tag, item
                    .category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.date_text);
        }
    }

    /**
     * Binds each video item into item_repertoire the same way as ShowAdapter, with play count text
     * in place of the date.
     */
    class VideoAdapter extends BaseQuickAdapter<ShowVideoBean.VideoBean, BaseViewHolder> {

        public VideoAdapter(int layoutResId, @Nullable List<ShowVideoBean.VideoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowVideoBean.VideoBean item) {
            convertVideo(helper, item);
        }

        protected void convertVideo(BaseViewHolder helper, ShowVideoBean.VideoBean item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            // The cover, tag, title and play count text are all reset on each bind because holders
            // are reused.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name)).setText(R.id.tv_tag, item
                    .category_name)
                    .setText(R.id.tv_title, item.title).setText(R.id.tv_watch, item.play_num_text);
        }
    }

    /**
     * The three positions the offset listener tracks; INTERNEDIATE covers every offset between
     * fully expanded and fully collapsed.
     */
    private enum AppBarState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
