/*
 * Shows one show's detail page, loaded by the "show_id" intent extra, and drives both its comment
 * thread and its ticket purchase flow. bindDetail fills the cover, status badge, tags, episodes,
 * intro, theatre, schedule and sponsor block, buy buttons and comment section from one
 * ShowDetailBean. Two theatre lists live side by side: onlineTheatres, walked with theatreIndex
 * and scheduleIndex, feeds the labels and pickers, while buy_opt_info.theatres, walked with
 * buyTheatreIndex, feeds the purchase chain from buy button to sell-mode and schedule popups to
 * order confirmation or seat selection. Comments load page by page into the shared comments list,
 * and a post's parent comes from et_comment's tag. The detail is reloaded on every onResume and on
 * some EventBus refresh events; onCreate registers with EventBus and onDestroy unregisters.
 */
package com.solvovio.client.module.organization_v2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.StringPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.LickBean;
import com.solvovio.client.bean.ShowBuyOptInfo;
import com.solvovio.client.bean.ShowDetailBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.module.common.adapter.ImgTextAdapter;
import com.solvovio.client.module.living.LivingActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.BlurTransformation;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopShowSchedule;
import com.solvovio.client.view.pop.PopShowType;
import com.solvovio.client.view.PopTips;
import com.solvovio.client.view.tag.TagContainerLayout;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowDetailActivityNew extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tcl_tag)
    TagContainerLayout tcl_tag;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_info)
    TextView tv_teacher_info;
    @BindView(R.id.ll_teacher_star)
    LinearLayout ll_teacher_star;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.view_split)
    View view_split;
    @BindView(R.id.rv_intro_content)
    RecyclerView rv_intro_content;
    @BindView(R.id.tv_show_theater)
    TextView tv_show_theater;
    @BindView(R.id.tv_show_date)
    TextView tv_show_date;
    @BindView(R.id.rv_video_more)
    RecyclerView rv_video_more;
    @BindView(R.id.tv_index_teacher)
    TextView tv_index_teacher;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(R.id.iv_avatar1)
    ImageView iv_avatar1;
    @BindView(R.id.tv_status_info)
    TextView tv_status_info;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;

    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;

    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;

    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @BindView(R.id.tv_net_live)
    TextView tv_net_live;
    @BindView(R.id.btn_action)
    Button btn_action;
    @BindView(R.id.btn_action2)
    Button btn_action2;

    /**
     * Builds the launch intent; loadDetail reads the "show_id" extra back and falls back to 0 when
     * it is absent.
     */
    public static Intent newIntent(Context context, int show_id) {
        return new Intent(context, ShowDetailActivityNew.class).putExtra("show_id", show_id);
    }

    /**
     * Show part of the latest detail response; share, intro and buy-tip handlers skip their work
     * while it is still null.
     */
    ShowDetailBean.Show show;

    /**
     * Backing list handed to each EpisodeAdapter2, so it is cleared and refilled in place on every
     * bind.
     */
    List<ShowDetailBean.Episode> episodes = new ArrayList<>();
    /**
     * Theatres from the detail response that drive the theatre, date and sponsor labels;
     * theatreIndex and scheduleIndex index into this list and its schedules.
     */
    List<ShowDetailBean.OnLineTheatres> onlineTheatres;
    /**
     * Names of the buy-option theatres, in the same order as theatres, so a picker index taken
     * from this list is also a valid index into theatres.
     */
    List<String> theatreNames = new ArrayList<>();
    /**
     * Time descriptions of the selected online theatre's schedules; it stays empty when that
     * theatre has one schedule, which makes the date picker do nothing.
     */
    List<String> scheduleDescs = new ArrayList<>();

    ImgTextAdapter imgTextAdapter;
    CommentsAdapter commentsAdapter;
    /**
     * Comment rows shared with commentsAdapter; page 1 replaces them and later pages are appended.
     */
    List<CommentEntity> comments = new ArrayList<>();

    /**
     * Built on the first tap of the buy-tip row and reused afterwards, so it keeps the buy_tips
     * text it was given at that time.
     */
    PopTips tipsPop;
    int showId;
    List<ShowBuyOptInfo.Theatres> theatres = new ArrayList<>();
    /**
     * Selected position in onlineTheatres; it survives reloads, so bindTheatre reopens on the same
     * theatre.
     */
    int theatreIndex = 0;
    int scheduleIndex = 0;
    /**
     * Selected position in theatres for the purchase flow, kept apart from theatreIndex because
     * the two lists may differ.
     */
    int buyTheatreIndex = 0;
    /**
     * Sell mode of the branch being bought, set by showSellModes or onSellModeClicked and read
     * later by onSellModeChosen and onScheduleClicked to choose between order confirmation (1) and
     * seat selection (2).
     */
    int sellMode;
    /**
     * Whole detail response, kept for getPay_order and for the cover and title passed to the live
     * room.
     */
    ShowDetailBean detail;
    ShowDetailBean.Schedules schedule;
    /**
     * Background the status badge had in the layout, kept so style 2 can bring it back after style
     * 1 has replaced it with the orange shape.
     */
    Drawable statusInfoBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        // Registering lets onEvent receive RefreshEvent posts; the matching unregister in
        // onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);

        loadDetail();
        setupRecyclers();
        statusInfoBackground = tv_status_info.getBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 评论框显示时先关闭评论框
     */
    @Override
    public void onBackPressed() {
        if (rl_footer_comment.getVisibility() == View.VISIBLE) {
            rl_footer_comment.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 网络请求
     */
    private void loadDetail() {
        // Stores the id in a field because comments, likes, sharing and the purchase intents all
        // send it later.
        showId = getIntent().getIntExtra("show_id", 0);
        DensityUtils.logEvent(showId, 8);
        // Only the success path is handled here: the response goes straight to bindDetail.
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class)
                .detailShow(showId))
                .subscribe(bean -> bindDetail(bean));
    }

    /**
     * 数据处理
     */
    private void bindDetail(ShowDetailBean bean) throws Exception {
        // Assigning the bean and its show first lets click handlers and the purchase chain read
        // this response from then on.
        detail = bean;
        show = bean.getShow();
        // Clearing both lists before refilling keeps repeated reloads from onResume or refresh
        // events from stacking duplicate entries.
        theatreNames.clear();
        scheduleDescs.clear();
        // The same cover is loaded twice: blurred with radius 100 as the backdrop, and with 3 dp
        // rounded corners as the poster.
        ImageLoader.load(mContext, bean.getShow().cover_url).transform(new BlurTransformation(mContext, 100)).into(iv_img);
        ImageLoader.load(mContext, bean.getShow().cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3f))).into(iv_img2);
        tv_tag.setText(bean.getShow().category_name);
        tv_tag.setVisibility(TextUtils.isEmpty(bean.getShow().category_name) ? View.GONE : View.VISIBLE);

        // style 0 hides the badge, 1 shows the text on the orange shape, 2 shows it on the saved
        // layout background; any other value leaves the badge as the previous bind left it.
        if (show.status_info.style == 0) {
            tv_status_info.setVisibility(View.GONE);
        } else if (show.status_info.style == 1) {
            tv_status_info.setVisibility(View.VISIBLE);
            tv_status_info.setBackgroundResource(R.drawable.shape_orange_text);
            tv_status_info.setText(show.status_info.text);
        } else if (show.status_info.style == 2) {
            tv_status_info.setVisibility(View.VISIBLE);
            tv_status_info.setBackground(statusInfoBackground);
            tv_status_info.setText(show.status_info.text);
        }

        tv_title.setText(bean.getShow().title);
        tv_price.setText(bean.getShow().price_text);
        tv_hot.setText(bean.getShow().hot_text);

        //标签
        tcl_tag.removeAllViews();
        // Tags are added after the container was emptied, so a reload shows only the current
        // sub-categories; the list has to be non-null for the loop to run.
        for (String tag : bean.getShow().sub_category_names) {
            tcl_tag.addTag(tag);
        }
        //相关剧集
        episodes.clear();
        // Each bind with episodes builds a fresh adapter over the shared episodes list and
        // replaces the previous one.
        if (bean.getShow().episodes.size() != 0) {
            episodes.addAll(bean.getShow().episodes);
            EpisodeAdapter2 episodeAdapter = new EpisodeAdapter2(R.layout.item_video_more, episodes);
            // The tap passes the whole bean and the tapped position, so the player receives the
            // full episode list and its starting item.
            episodeAdapter.setOnItemClickListener((adapter, view, position) -> onEpisodeClick(bean, adapter, view, position));
            rv_video_more.setAdapter(episodeAdapter);
        } else {
            rv_video_more.setVisibility(View.GONE);
        }

        // Only the exact value "online" shows the ticket block; any other value, null included,
        // shows the live block, so exactly one of the two is ever visible.
        if (TextUtils.equals("online", bean.getShow().default_mode)) {
            ll_live.setVisibility(View.GONE);
            ll_ticket.setVisibility(View.VISIBLE);
        } else {
            ll_ticket.setVisibility(View.GONE);
            ll_live.setVisibility(View.VISIBLE);
        }

        // The intro link shows whenever content_url is set; then image-text items fill the list if
        // present, with no items and no URL the whole intro section is hidden, and with only a URL
        // the list and its divider are hidden and the link remains.
        tv_intro.setVisibility(TextUtils.isEmpty(bean.getShow().content_url) ? View.GONE : View.VISIBLE);
        if (show.img_texts != null && !show.img_texts.isEmpty()) {
            imgTextAdapter = new ImgTextAdapter(show.img_texts);
            imgTextAdapter.bindToRecyclerView(rv_intro_content);
            imgTextAdapter.notifyDataSetChanged();
        } else if (TextUtils.isEmpty(bean.getShow().content_url)) {
            ll_intro.setVisibility(View.GONE);
        } else {
            rv_intro_content.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
        }

        // The top icon reflects the liked state in the response; onLikeLoaded later sets it the
        // same way from the like call.
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, bean.getShow().isLike() ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
        //绑定演出剧院信息
        onlineTheatres = bean.getShow().online_theatres;
        // bindTheatre reads the kept theatreIndex and scheduleIndex, so a reload keeps the user's
        // earlier choice.
        bindTheatre(onlineTheatres);

        // When opt_btns is empty, the buttons and optBtn keep whatever an earlier bind gave them.
        bindBuyButtons(bean.buy_opt_info.opt_btns);

        // theatres (buy options) drives the purchase flow, while onlineTheatres drives the
        // theatre, date and sponsor labels. The two lists may differ, so buyTheatreIndex indexes
        // theatres and theatreIndex indexes onlineTheatres.
        theatres = bean.buy_opt_info.theatres;

        // theatreNames was cleared above, so after this call its indexes line up one to one with
        // theatres.
        collectTheatreNames(bean.buy_opt_info.theatres);

        // Runs on every bind, which refreshes the login-dependent header and reloads comments.
        setupCommentSection();
    }

    private void onEpisodeClick(ShowDetailBean bean, BaseQuickAdapter adapter, View view, int position) {
        startActivity(VideoPlayActivityNew.newIntent(mContext, bean, position, showId));
    }

    /**
     * Buy options behind btn_action and btn_action2; they are null until a response with buttons
     * is bound, and onClick ignores taps on a button whose option is still null.
     */
    ShowBuyOptInfo.OptBtns optBtn, optBtn2;

    /**
     * The first option always goes on btn_action and a second one on btn_action2; further options
     * are not shown.
     */
    private void bindBuyButtons(List<ShowBuyOptInfo.OptBtns> opt_btns) {
        if (checkNull(opt_btns)) return;
        optBtn = opt_btns.get(0);
        btn_action.setText(optBtn.opt_btn_text);
        DensityUtils.setBgColor(optBtn.opt_btn_bg_color, btn_action);
        if (opt_btns.size() > 1) {
            optBtn2 = opt_btns.get(1);
            btn_action2.setText(optBtn2.opt_btn_text);
            DensityUtils.setBgColor(optBtn2.opt_btn_bg_color, btn_action2);
            btn_action2.setVisibility(View.VISIBLE);
        } else {
            btn_action2.setVisibility(View.GONE);
            // With one button the bottom row is resized: on a 1080 px wide screen the collect,
            // share and chat items get 1080 / 6 = 180 px each, and btn_action gets 540 px less
            // dip2px(26), for example 540 − 78 = 462 when dip2px(26) yields 78.
            int width = DensityUtils.getScreenWidth(mContext);
            int itemWidth = width / 6;
            int expandWidth = width / 2 - dip2px(26);
            tv_collect.getLayoutParams().width = itemWidth;
            tv_share.getLayoutParams().width = itemWidth;
            tv_chat.getLayoutParams().width = itemWidth;
            btn_action.getLayoutParams().width = expandWidth;
        }
    }

    private void collectTheatreNames(List<ShowBuyOptInfo.Theatres> theatres_list) {
        // Names are appended in list order; bindDetail clears theatreNames first, so the order is
        // the only link between a picked name and its theatre.
        for (ShowBuyOptInfo.Theatres theatre : theatres_list) {
            theatreNames.add(theatre.theatre_name);
        }
    }

    /**
     * Called from bindDetail and from refresh event 9, so the header follows the current login
     * state whenever either runs.
     */
    private void setupCommentSection() {
        //根据登录状态显示
        if (TextUtils.isEmpty(App.token)) {
            tv_msg.setText(getString(R.string.class_01));
            iv_avatar1.setVisibility(View.GONE);
        } else {
            iv_avatar1.setVisibility(View.VISIBLE);
            tv_msg.setText(getString(R.string.class_02));
            // A token can be present while App.user is still null; then the avatar view is shown
            // without loading an image.
            if (App.user != null) {
                ImageLoader.load(mContext, App.user.getAvatar()).transform(new CircleTransform()).into(iv_avatar1);
            }
        }
        //只初始化一次
        if (commentsAdapter == null) {
            // The adapter and its layout manager are built only once, so later calls keep feeding
            // the same comments list instead of rebinding the RecyclerView.
            rcy_comment.setLayoutManager(new LinearLayoutManager(mContext));
            rcy_comment.setNestedScrollingEnabled(false);
            CommentsApiArgs commentsApiArgs = new CommentsApiArgs();
            // Reply taps in the adapter come back through onReplyClick, which opens the input box
            // aimed at that comment.
            commentsAdapter = new CommentsAdapter(comments, commentsApiArgs, v -> onReplyClick(v));
            commentsAdapter.bindToRecyclerView(rcy_comment);
        }

        // Set again on each call, replacing the previous listener with an identical one.
        et_comment.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        loadComments();
    }

    private void onReplyClick(View v) {
        // Expects the tapped view's tag to hold a CommentEntity; with any other tag the cast
        // throws, and a null tag reaches startReply as null.
        CommentEntity entity = (CommentEntity) v.getTag();
        startReply(entity);
    }

    /**
     * Returns true for every action, so the editor never handles one itself; only the send action
     * posts, through the send button's own click path so its checks run too.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            tv_send_comment.performClick();
            DensityUtils.hideKeyboard(mContext);
        }
        return true;
    }

    /**
     * The request uses the page value the activity holds; when it is 1, onCommentsLoaded replaces
     * the list instead of appending. The 1002 constant also appears in the like, post, live-room
     * and comment-list calls.
     */
    public void loadComments() {
        String _id = "" + showId;
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                .getHomeComments(page, _id,1002, 1))
                .subscribe(list -> onCommentsLoaded(list), e -> onCommentsError(e));
    }

    /**
     * loadMoreComplete always runs first; an empty page also marks the end, and a count of 12
     * renders as "/ 12" followed by the unit string.
     */
    private void onCommentsLoaded(CommentList list) throws Exception {
        commentsAdapter.loadMoreComplete();
        if (list.comments.size() == 0) commentsAdapter.loadMoreEnd();
        if (page == 1) comments.clear();
        comments.addAll(list.comments);
        commentsAdapter.notifyDataSetChanged();
        tv_msg_count.setText("/ " + list.comment_count + getString(R.string.unit_comment2));
        // The "more" link shows only when comment_have_more equals 1.
        tv_comment_more.setVisibility(list.comment_have_more == 1 ? View.VISIBLE : View.GONE);
    }

    private void onCommentsError(Throwable e) throws Exception {
        // The loading state is closed on failure too, so the adapter does not stay stuck loading.
        commentsAdapter.loadMoreComplete();
        RetryingObservable.handleError(e);
    }

    /**
     * 绑定演出剧院信息
     */
    private void bindTheatre(List<ShowDetailBean.OnLineTheatres> onlineTheatres) {
        // With no theatres the theatre label stops taking taps and the sponsor block is hidden; a
        // null list would throw here.
        if (onlineTheatres.size() == 0) {
            tv_show_theater.setClickable(false);
            ll_teacher.setVisibility(View.GONE);
            return;
        }

        tv_show_theater.setText(onlineTheatres.get(theatreIndex).theatre_name);
        if (onlineTheatres.get(theatreIndex).schedules != null) {
            // One schedule means there is nothing to pick, so the arrow is removed, the label
            // stops taking taps and scheduleDescs stays empty.
            if (onlineTheatres.get(theatreIndex).schedules.size() == 1) {
                tv_show_date.setCompoundDrawables(null, null, null, null);
                tv_show_date.setClickable(false);
            } else {
                for (ShowDetailBean.Schedules schedules : onlineTheatres.get(theatreIndex).schedules) {
                    scheduleDescs.add(schedules.time_desc);
                }
            }
            // scheduleIndex is the earlier pick, or 0 at first, and picks the schedule whose time
            // is shown.
            schedule = onlineTheatres.get(theatreIndex).schedules.get(scheduleIndex);
            tv_show_date.setText(schedule.time_desc);
        }
        // Without sponsor_info, the sponsor block keeps what it showed before, as in onTheatreSelected.
        if (onlineTheatres.get(theatreIndex).sponsor_info != null) {
            tv_teacher_name.setText(onlineTheatres.get(theatreIndex).sponsor_info.sponsor_name);
            tv_teacher_info.setText(onlineTheatres.get(theatreIndex).sponsor_info.sponsor_desc);
            tv_index_teacher.setText(onlineTheatres.get(theatreIndex).sponsor_info.module_name);
            ImageLoader.load(mContext, onlineTheatres.get(theatreIndex).sponsor_info.sponsor_avatar).transform(new CircleTransform()).into(iv_avatar);
            EmptyViewUtils.setStars(mContext, ll_teacher_star, onlineTheatres.get(theatreIndex).sponsor_info.sponsor_star, false);
        }
        // onTeacherClick reads theatreIndex when tapped, not when bound, so it opens the sponsor
        // of whichever theatre is selected then.
        rl_teacher.setOnClickListener(view -> onTeacherClick(onlineTheatres, view));

        // A single theatre gets no arrow and no picker.
        if (onlineTheatres.size() == 1) {
            tv_show_theater.setCompoundDrawables(null, null, null, null);
            tv_show_theater.setClickable(false);
        }
    }

    private void onTeacherClick(List onlineTheatres, View view) {
        // Casts the item at the current theatreIndex and does nothing when it has no sponsor_info.
        ShowDetailBean.OnLineTheatres theatres = (ShowDetailBean.OnLineTheatres) onlineTheatres.get(theatreIndex);
        if (theatres.sponsor_info == null) return;
        startActivity(ArtistHomeActivityNew.newIntent(mContext, theatres.sponsor_info.id_no));
    }

    @OnClick({R.id.ibtn_back, R.id.tv_msg, R.id.tv_collect, R.id.tv_intro, R.id.tv_share, R.id.tv_show_theater,
            R.id.tv_show_date, R.id.tv_send_comment, R.id.tv_chat, R.id.ll_buy_tip, R.id.tv_comment_more,
            R.id.ll_chat, R.id.btn_action, R.id.btn_action2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                // Both buy buttons go through the doubleClick check before they act.
                if (doubleClick()) return;
                if (optBtn == null) return;
                onBuyAction(optBtn.opt_btn_status);
                break;
            case R.id.btn_action2:
                if (doubleClick()) return;
                if (optBtn2 == null) return;
                onBuyAction(optBtn2.opt_btn_status);
                break;
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_collect:
                // The like call's response, not a local toggle, decides which icon is shown next.
                new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                        .click(1002, showId))
                        .subscribe(bean -> onLikeLoaded(bean));
                break;
            case R.id.tv_share:
                if (show == null) break;
                ShareUtils.share(mContext, getWindow().getDecorView(), show.share_info);
                break;
            case R.id.tv_chat:
                //获取到当前选中的剧院
                if (onlineTheatres == null || onlineTheatres.isEmpty()) break;
                // Phone comes from the currently selected online theatre; an empty one ends with a
                // toast and no dialer.
                String phone = onlineTheatres.get(theatreIndex).servicer_mobile;
                if (TextUtils.isEmpty(phone)) {
                    showToast("暂无客服电话");
                    break;
                }
                // Denied, granted and already-granted all open the dialer with the same tel:
                // number.
                PermissionUtils.requestPermissions(mContext, getResources().getString(R.string.request_phone), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions) {
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone)));
                    }

                    @Override
                    public void onGranted() {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call. Denial opens the dialer as well.
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone)));
                    }

                    @Override
                    public void onAlreadyGranted() {
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone)));
                    }
                }, Manifest.permission.CALL_PHONE);
                break;
            case R.id.tv_intro:
                if (show == null) break;
                startActivity(WebActivity.createIntent(mContext, show.content_url, getString(R.string.class_03)));
                break;
            case R.id.tv_msg:
                // The input footer opens only when checkLogin returns false.
                if (checkLogin()) return;
                rl_footer_comment.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                // Clearing the tag makes the next post a top-level comment with parentId "0"
                // instead of a reply.
                et_comment.setTag(null);
                et_comment.setHint(getString(R.string.hint_input_text));
                DensityUtils.showKeyboard(mContext);
                break;
            case R.id.tv_show_theater:
                // This selector lists onlineTheatres, which onTheatreSelected indexes; theatreNames
                // holds the buy-option theatres, which may differ in number and order.
                if (onlineTheatres == null || onlineTheatres.isEmpty()) {
                    return;
                }
                List<String> onlineTheatreNames = new ArrayList<>();
                for (ShowDetailBean.OnLineTheatres theatre : onlineTheatres) {
                    onlineTheatreNames.add(theatre.theatre_name);
                }
                // The picker opens on the current theatreIndex and hands the picked name and index
                // to onTheatreSelected.
                StringPickerView pvTheater = new StringPickerView(mContext);
                pvTheater.setOnItemSelectListener((name, index) -> onTheatreSelected(name, index));
                pvTheater.setPicker(onlineTheatreNames, theatreIndex);
                pvTheater.show();
                break;
            case R.id.tv_show_date:
                // Empty when the selected theatre has one schedule, so no picker opens.
                if (scheduleDescs.size() == 0) {
                    return;
                }
                StringPickerView pvSchedule = new StringPickerView(mContext);
                pvSchedule.setOnItemSelectListener((desc, index) -> onScheduleSelected(desc, index));
                pvSchedule.setPicker(scheduleDescs, scheduleIndex);
                pvSchedule.show();
                break;
            case R.id.tv_send_comment:
                // Nothing is sent when checkEmpty returns true.
                if (DensityUtils.checkEmpty(et_comment, getString(R.string.comment))) return;
                String text = et_comment.getText().toString().trim();
                DensityUtils.hideKeyboard(mContext);
                CommentEntity toCommentEntity = (CommentEntity) et_comment.getTag();
                // The tag set by startReply gives the parent: replying to comment 57 sends "57",
                // while a fresh comment sends "0".
                String parentId = toCommentEntity != null ? toCommentEntity.id + "" : "0";
                new RetryingObservable<>(ApiClient.create(CommonApi.class)
                        .addComment(showId + "","0", 1002, 1, parentId, text, "0"))
                        .subscribe(entity -> onCommentPosted(entity));
                // The footer is hidden as soon as the request is sent. The input and the reply
                // tag are reset in onCommentPosted.
                rl_footer_comment.setVisibility(View.GONE);
                break;
            case R.id.ll_buy_tip:
                if (show == null) break;
                // The popup is built once, and a reload does not change its text.
                if (tipsPop == null)
                    tipsPop = new PopTips(this, getString(R.string.class_04), show.buy_tips);
                tipsPop.show(null);
                break;
            case R.id.tv_comment_more:
                // Opens the full comment list for this show with the same 1002 and 1 arguments
                // used when loading comments.
                startActivity(CommentListActivity.newIntent(mContext, showId + "", 1002, 1));
                break;
        }
    }

    private void onTheatreSelected(String name, int index) {
        // Choosing a different theatre resets the schedule choice, for example going from theatre
        // 0 to 2 sets scheduleIndex to 0, while choosing the same theatre keeps it.
        if (this.theatreIndex != index) this.scheduleIndex = 0;
        this.theatreIndex = index;
        tv_show_theater.setText(name);
        scheduleDescs.clear();
        // The date label and schedule always show the theatre's first schedule, and every time
        // description is collected for the date picker.
        for (int i = 0; i < onlineTheatres.get(theatreIndex).schedules.size(); i++) {
            if (i == 0) {
                schedule = onlineTheatres.get(theatreIndex).schedules.get(i);
                tv_show_date.setText(schedule.time_desc);
            }
            scheduleDescs.add(onlineTheatres.get(theatreIndex).schedules.get(i).time_desc);
        }

        // The arrow and tap are restored when there is more than one schedule, because bindTheatre
        // or an earlier selection may have removed them.
        if (scheduleDescs.size() > 1) {
            tv_show_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_into2, 0);
            tv_show_date.setClickable(true);
        } else {
            tv_show_date.setCompoundDrawables(null, null, null, null);
            tv_show_date.setClickable(false);
        }

        // Without sponsor_info the sponsor block and its click listener keep showing the
        // previously selected theatre's sponsor.
        if (onlineTheatres.get(theatreIndex).sponsor_info == null) return;
        tv_index_teacher.setText(onlineTheatres.get(theatreIndex).sponsor_info.module_name);
        tv_teacher_name.setText(onlineTheatres.get(theatreIndex).sponsor_info.sponsor_name);
        tv_teacher_info.setText(onlineTheatres.get(theatreIndex).sponsor_info.sponsor_desc);
        ImageLoader.load(mContext, onlineTheatres.get(theatreIndex).sponsor_info.sponsor_avatar).transform(new CircleTransform()).into(iv_avatar);
        EmptyViewUtils.setStars(mContext, ll_teacher_star, onlineTheatres.get(theatreIndex).sponsor_info.sponsor_star, false);
        // This listener captures the picked index and replaces the one bindTheatre set, which
        // followed theatreIndex at tap time.
        rl_teacher.setOnClickListener(view -> onTeacherIndexClick(index, view));
    }

    /**
     * The parameter shadows the field, so the captured index from onTheatreSelected is used, not
     * the current theatreIndex.
     */
    private void onTeacherIndexClick(int theatreIndex, View view) {
        startActivity(ArtistHomeActivityNew.newIntent(mContext, onlineTheatres.get(theatreIndex).sponsor_info.id_no));
    }

    /**
     * Only the schedule changes; the theatre and sponsor stay as they are.
     */
    private void onScheduleSelected(String desc, int index) {
        this.scheduleIndex = index;
        tv_show_date.setText(desc);
        schedule = onlineTheatres.get(theatreIndex).schedules.get(scheduleIndex);
    }

    private void onLikeLoaded(LickBean bean) throws Exception {
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, bean.isLike() ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
        // Posts type 17 so other EventBus subscribers can refresh after a like change.
        EventBus.getDefault().post(new RefreshEvent(17, true));
    }

    /**
     * After a successful post the list is reloaded and both the text and the reply target are
     * cleared for the next comment.
     */
    private void onCommentPosted(CommentEntity entity) throws Exception {
        showToast(getString(R.string.success_release));
        loadComments();
        et_comment.setText("");
        et_comment.setTag(null);
    }

    /**
     * Status 1 starts the purchase chain, 2 opens the live room with the cover and title from
     * detail, 4 opens login; every other status is ignored.
     */
    private void onBuyAction(int opt_btn_status) {
        switch (opt_btn_status) {
            case 1: //快速购票
                showTheatrePicker();
                break;
            case 2://进入直播间
                startActivity(LivingActivity.createIntent(this, detail.getShow().cover_url, showId + "", 1002, detail.getShow().title));
                break;
            case 4://去登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    /**
     * 显示剧院列表
     */
    private void showTheatrePicker() {
        // With exactly one buy theatre the picker is skipped and its sell modes are shown straight
        // away.
        if (theatres != null && theatres.size() == 1) {
            showSellModes(0);
            return;
        }
        StringPickerView pvSell = new StringPickerView(mContext);
        pvSell.setOnItemSelectListener((name, index) -> onTheatrePicked(name, index));
        // The picker opens on the last purchase choice, keeping it across repeated buy taps.
        pvSell.setPicker(theatreNames, buyTheatreIndex);
        pvSell.show();
    }

    /**
     * The pick indexes theatres, not onlineTheatres, so it is kept in buyTheatreIndex and leaves
     * theatreIndex and scheduleIndex as they are.
     */
    private void onTheatrePicked(String name, int index) {
        this.buyTheatreIndex = index;
        showSellModes(buyTheatreIndex);
    }

    /**
     * 显示售票方式
     */
    private void showSellModes(int theatreIndex) {
        if (checkNull(theatres)) return;
        ShowBuyOptInfo.Theatres theatre = theatres.get(theatreIndex);
        if (checkNull(theatre.sell_modes)) return;

        // With one sell mode it is recorded and used at once when it is 1 or 2, and any other mode
        // does nothing; with several modes, PopShowType lets the user choose and reports back
        // through onSellModeClicked.
        if (theatre.sell_modes.size() == 1) {
            ShowBuyOptInfo.SellModes sellModes = theatre.sell_modes.get(0);
            sellMode = sellModes.sell_mode;
            switch (sellModes.sell_mode) {
                case 1:
                    onSellModeChosen(sellModes);
                    break;
                case 2:
                    onSellModeChosen(sellModes);
                    break;
            }
        } else {
            PopShowType pop = new PopShowType(this, theatre.sell_modes, view -> onSellModeClicked(view));
            pop.showFullScreen();
        }
    }

    private void onSellModeClicked(View v) {
        // The tapped view's tag holds the chosen SellModes; it is recorded in sellMode before
        // continuing, so later steps branch on the right mode.
        ShowBuyOptInfo.SellModes sellModes = (ShowBuyOptInfo.SellModes) v.getTag();
        sellMode = sellModes.sell_mode;
        switch (sellModes.sell_mode) {
            case 1:
                onSellModeChosen(sellModes);
                break;
            case 2:
                onSellModeChosen(sellModes);
                break;
        }
    }

    private void onSellModeChosen(ShowBuyOptInfo.SellModes showBuySells) {
        // One schedule skips the popup: mode 1 opens order confirmation with pay_order and
        // schedule_id, and mode 2 opens seat selection for that schedule.
        if (showBuySells.schedules != null && showBuySells.schedules.size() == 1) {
            ShowBuyOptInfo.Schedules schedules = showBuySells.schedules.get(0);
            switch (sellMode) {
                case 1:
                    HashMap<String, String> params = new HashMap<>();
                    addParams(params, "pay_order", detail.getPay_order());
                    addParams(params, "schedule_id", schedules.schedule_id);
                    startActivity(ConfirmOrderActivity.buildIntent(mContext, params));
                    break;
                case 2:
                    startActivity(TheaterSeatActivity.newIntent(mContext, schedules.schedule_id));
                    break;
            }
        } else {
            // With zero or several schedules, or a null list, the schedule popup is shown and its
            // buy taps arrive in onScheduleClicked.
            PopShowSchedule pop = new PopShowSchedule(this, showBuySells);
            pop.setBuyListener(view -> onScheduleClicked(view));
            pop.showFullScreen();
        }
    }

    private void onScheduleClicked(View v) {
        // The tag holds the chosen schedule, and sellMode, set earlier in the chain, picks the
        // next screen the same way as the single-schedule branch.
        ShowBuyOptInfo.Schedules schedules = (ShowBuyOptInfo.Schedules) v.getTag();
        switch (sellMode) {
            case 1:
                HashMap<String, String> params = new HashMap<>();
                addParams(params, "pay_order", detail.getPay_order());
                addParams(params, "schedule_id", schedules.schedule_id);
                startActivity(ConfirmOrderActivity.buildIntent(mContext, params));
                break;
            case 2:
                startActivity(TheaterSeatActivity.newIntent(mContext, schedules.schedule_id));
                break;
        }
    }

    private void doNothing() {
    }

    /**
     * The episode row scrolls horizontally and the intro list vertically; nested scrolling is
     * turned off on both so the page scrolls them as a whole.
     */
    private void setupRecyclers() {
        rv_video_more.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_video_more.setNestedScrollingEnabled(false);
        rv_intro_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_intro_content.setNestedScrollingEnabled(false);
    }

    /**
     * The target comment is stored in the input's tag so the send handler can use its id as
     * parentId, and the hint shows the reply prefix with that user's name.
     */
    private void startReply(CommentEntity entity) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        et_comment.setTag(entity);
        et_comment.setHint(getString(R.string.reply) + entity.username + "：");
        DensityUtils.showKeyboard(this);
    }

    @Override
    protected void onResume() {
        // The detail is fetched on every return to the foreground, which also runs right after
        // onCreate's own load.
        super.onResume();
        loadDetail();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 4:
                loadComments();
                break;
            case 7:
                loadDetail();
                break;
            case 9:
                setupCommentSection();
                break;
        }
    }


    /**
     * Adapter for the horizontal episode row: each item shows the episode cover with the same 3 dp
     * rounded corners as the poster, and its title.
     */
    class EpisodeAdapter2 extends BaseQuickAdapter<ShowDetailBean.Episode, BaseViewHolder> {

        public EpisodeAdapter2(int layoutResId, List<ShowDetailBean.Episode> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowDetailBean.Episode item) {
            ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3f))).into(((ImageView) helper.getView(R.id.iv_img3)));
            helper.setText(R.id.tv_title2, item.title);
        }
    }
}
