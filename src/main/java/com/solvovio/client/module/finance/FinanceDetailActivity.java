/*
 * Shows one crowdfunding project with its comments. onCreate loads the project detail, picks the
 * teacher or student controls, and installs a RecyclerView whose adapter puts a header row, built
 * from the detail, above the paged comment list. Pages of comments come through the swipe layout's
 * refresh and load-more callbacks, which share pageIndex and the comments list with the adapter.
 * Liking, replying, favouriting, sharing, calling and the owner's action popup all run from click
 * handlers, and replyUserId and replyCommentId carry the reply target from a tapped comment to the
 * send button. A posted pay result closes the screen, and the banner's auto-scroll follows
 * onResume and onPause.
 */
package com.solvovio.client.module.finance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.cache.RoleCache;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.TeacherActivityNew;
import com.solvovio.client.module.finance.teacher.PayBackHistoryActivity;
import com.solvovio.client.module.finance.teacher.PostFinanceActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ShareUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own swipe-layout listener, so both onRefresh and onLoadMore end in loadComments.
 */
public class FinanceDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.btn_start)
    ImageView btnStart;
    @BindView(R.id.btn_play)
    LinearLayout btnPlay;
    @BindView(R.id.root_action)
    LinearLayout rootAction;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.root_comment)
    LinearLayout rootComment;

    /**
     * One-based page of comments last asked for. onRefresh resets it to 1, onLoadMore raises it
     * before the request, and a failed load lowers it again.
     */
    private int pageIndex = 1;

    /**
     * Built on the first showActionPopup and reused afterwards, so which buttons it shows is fixed
     * by the status at that first build.
     */
    PopupWindow actionPopup;

    FinanceBean financeBean;
    String crowdId;
    CommentAdapter commentAdapter;
    /**
     * Taken from the header in bindHeader; the send handler later writes the new top-level comment
     * total into it.
     */
    TextView commentCountView;
    /**
     * Reply target for the next send. Both this and replyCommentId at 0 mean a top-level comment;
     * a comment's reply button or a reply line sets them, and the header's comment button and a
     * successful send set them back to 0.
     */
    int replyUserId;
    int replyCommentId;

    /**
     * Backs every adapter row after the header: row position p shows comments.get(p - 1).
     */
    List<CommentEntity> comments = new ArrayList<>();
    /**
     * Inflated by the adapter when it creates the header holder, which is also when bindHeader
     * runs.
     */
    private View headerView;
    /**
     * Stays null until the header is bound, which is why onResume and onPause check it before
     * starting or stopping auto-scroll.
     */
    private ConvenientBanner<String> banner;

    /**
     * Only the project id travels in the intent; onCreate reads it under the same key and fetches
     * everything else.
     */
    public static Intent newIntent(Context context, String crowdId) {
        Intent intent = new Intent(context, FinanceDetailActivity.class);
        intent.putExtra("crowdId", crowdId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_detail);
        // Registered here and unregistered in onDestroy, so onPayCallBack can close this screen
        // while it exists.
        EventBus.getDefault().register(this);
        crowdId = getIntent().getStringExtra("crowdId");
        showLoading();
        // The detail request drives the whole setup: the adapter, and with it the header, is
        // created only inside this callback.
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getFinanceDetail(crowdId))
                .subscribe(detail -> {
                    financeBean = detail;
                    // For teachers, the right-hand title appears only when the project teacher's
                    // user id, turned into a string, equals the logged-in user's id; any other
                    // teacher loses both the right button and the action bar. Students get the
                    // favourite and phone buttons instead.
                    if (App.isTeacher) {
                        if (("" + detail.getTeacher().getUser_id()).equals(App.user.getUser_id())) {
                            setRightTitle(getString(R.string.crowd_funding_09));
                        } else {
                            btnRight.setVisibility(View.GONE);
                            rootAction.setVisibility(View.GONE);
                        }
                    } else {
                        btnStart.setVisibility(View.VISIBLE);
                        btnPhone.setVisibility(View.VISIBLE);
                    }
                    // Shows an existing favourite; the btn_start click later flips this selected
                    // state once the collect call answers.
                    if (detail.getIs_collect() == 1) {
                        btnStart.setSelected(true);
                    }
                    // A project waiting for audit gets the adapter and header but neither refresh
                    // nor load-more, so no comments are requested for it. Every other status goes
                    // through setupSwipeLayout, which starts a refresh.
                    if (detail.getStatus().equals("WAIT_AUDIT")) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        commentAdapter = new CommentAdapter();
                        recyclerView.setAdapter(commentAdapter);
                    } else
                        setupSwipeLayout();
                    hideLoading();
                });
    }

    /**
     * Fetches page pageIndex of comments for this crowd id under the CROWD type. Page 1 replaces
     * the list and later pages append to it; either way the whole adapter is redrawn and both
     * swipe indicators stop.
     */
    private void loadComments() {
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getComments(crowdId, "CROWD", pageIndex))
                .subscribe(list -> {
                    if (pageIndex == 1) {
                        comments.clear();
                    }
                    comments.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }, e -> {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    // Example: load-more moved pageIndex from 2 to 3 and the request failed, so it
                    // drops back to 2 and the next load-more asks for page 3 again; a failed page
                    // 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    (ApiRequest.errorHandler).call(e);
                });
    }

    /**
     * Any posted PayResultEvent finishes this activity, whatever it carries.
     */
    @Subscribe
    public void onPayCallBack(PayResultEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Attaches the header and footer views and sets this activity as both listeners, then marks
     * the layout as refreshing. That refresh is the only path to the first loadComments call in
     * onCreate's flow. The header row appears as soon as the adapter is set, and comments fill in
     * when the request returns.
     */
    private void setupSwipeLayout() {
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(activity).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(activity).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setRefreshing(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onLoadMore() {
        // Steps to the next page before loading; loadComments undoes the step if the request
        // fails.
        pageIndex++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes loadComments replace the list rather than append to it.
        pageIndex = 1;
        loadComments();
    }

    /**
     * Fills the header row from financeBean. It runs each time the adapter creates a header
     * holder, and does nothing while the detail is absent.
     */
    private void bindHeader() {
        if (financeBean != null) {
            TextView btnComment = (TextView) headerView.findViewById(R.id.btn_comment);
            commentCountView = (TextView) headerView.findViewById(R.id.tv_comment_count);
            LinearLayout rootCommentLayout = (LinearLayout) headerView.findViewById(R.id.root_comment);
            LinearLayout rootInfo = (LinearLayout) headerView.findViewById(R.id.root_info);
            TextView btnSwitch2 = (TextView) headerView.findViewById(R.id.btn_switch2);
            TextView tvInfo = (TextView) headerView.findViewById(R.id.tv_info);
            TextView btnSwitch1 = (TextView) headerView.findViewById(R.id.btn_switch1);
            LinearLayout rootTeacher = (LinearLayout) headerView.findViewById(R.id.root_teacher);
            LinearLayout btnTeacher = (LinearLayout) headerView.findViewById(R.id.btn_teacher);
            TextView tvAuthor = (TextView) headerView.findViewById(R.id.tv_author);
            ImageView ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
            TextView tvLast = (TextView) headerView.findViewById(R.id.tv_last);
            TextView tvSupport = (TextView) headerView.findViewById(R.id.tv_support);
            TextView tvTarget = (TextView) headerView.findViewById(R.id.tv_target);
            TextView tvNow = (TextView) headerView.findViewById(R.id.tv_now);
            ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
            TextView tvNowPar = (TextView) headerView.findViewById(R.id.tv_now_par);
            TextView tvStatus = (TextView) headerView.findViewById(R.id.tv_status);
            TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);

            // The banner pages are the project's image URLs, each drawn by a new
            // BannerImageHolder; the two drawables are the indicator's states.
            banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
            banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});
            banner.setPages(() -> new BannerImageHolder(), financeBean.getImages());

            setTitle(financeBean.getProject_name());
            tvTitle.setText(financeBean.getProject_name());

            Double targetAmount = Double.parseDouble(financeBean.getTarget_amount());
            Double raiseAmount = Double.parseDouble(financeBean.getRaise_amount());

            DecimalFormat df = new DecimalFormat("#0");
            // Percent raised is raise / target * 100, from amounts the server sends as strings.
            // For example, 337 raised of a 1000 target gives 33.7, which the #0 pattern rounds to
            // "34%" in the text while intValue truncates it to 33 on the bar.
            Double percent = raiseAmount / targetAmount * 100;
            tvNowPar.setText(getString(R.string.crowd_funding_01) + df.format(percent) + "%");
            progressBar.setProgress(percent.intValue());
            tvNow.setText(getString(R.string.crowd_funding_01) + "：¥" + financeBean.getRaise_amount());
            tvTarget.setText(getString(R.string.target) + "：¥" + financeBean.getTarget_amount());
            // Status sets the label text and colour plus extra visibility. AUDIT_FAIL and
            // WAIT_AUDIT hide the action bar and the header's comment entry, AUDIT shows the days
            // left, and SUCCESS and FAILS disable the support button and, for teachers, show a
            // finished label. Any other status leaves the label as laid out.
            switch (financeBean.getStatus()) {
                case "AUDIT_FAIL":
                    tvStatus.setText(getString(R.string.crowd_funding_03));
                    tvStatus.setTextColor(getResources().getColor(R.color.tff));
                    rootAction.setVisibility(View.GONE);
                    rootCommentLayout.setVisibility(View.GONE);
                    break;
                case "WAIT_AUDIT":
                    tvStatus.setText(getString(R.string.crowd_funding_04));
                    tvStatus.setTextColor(getResources().getColor(R.color.tff));
                    rootAction.setVisibility(View.GONE);
                    rootCommentLayout.setVisibility(View.GONE);
                    break;
                case "AUDIT":
                    tvStatus.setText(getString(R.string.crowd_funding_05));
                    tvStatus.setTextColor(getResources().getColor(R.color.tff));
                    try {
                        // The end date is read as yyyy-MM-dd. If it does not parse, the
                        // remaining-days label is left untouched.
                        Date endDate = new SimpleDateFormat("yyyy-MM-dd").parse(financeBean.getEnd_date());
                        tvLast.setText("｜" + getString(R.string.surplus) + daysBetween(new Date(), endDate) + "天");
                        tvLast.setVisibility(View.VISIBLE);
                    } catch (ParseException e) {
                    }
                    break;
                case "SUCCESS":
                    tvStatus.setText(getString(R.string.crowd_funding_06));
                    tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    btnPlay.setEnabled(false);
                    if (App.isTeacher) {
                        tvLast.setText(getString(R.string.finished));
                        tvLast.setVisibility(View.VISIBLE);
                    }
                    break;
                case "FAILS":
                    tvStatus.setText(getString(R.string.crowd_funding_07));
                    tvStatus.setTextColor(getResources().getColor(R.color.t9));
                    btnPlay.setEnabled(false);
                    if (App.isTeacher) {
                        tvLast.setText(getString(R.string.finished));
                        tvLast.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // The backer count comes straight from the detail, followed by a fixed suffix string.
            tvSupport.setText("｜" + financeBean.getSupport() + getString(R.string.crowd_funding_10));
            tvInfo.setText(financeBean.getProject_detail());
            // Only students see the teacher card, with a round-cropped avatar and the teacher's
            // name; btnTeacher, below, opens that teacher's page.
            if (!App.isTeacher) {
                rootTeacher.setVisibility(View.VISIBLE);
                Picasso.with(activity).load(financeBean.getTeacher().getAvatar()).fit().centerCrop().transform(new CircleTransform()).into(ivAvatar);
                tvAuthor.setText(financeBean.getTeacher().getTeacher_name());
            }
            commentCountView.setText(getString(R.string.comment) + "（" + financeBean.getComment_total() + "）");
            // Flips the selected state, then shows or hides the detail block and switches the
            // label to match. btnSwitch2 only replays this click, so both switches always drive
            // the same state.
            btnSwitch1.setOnClickListener((view) -> {
                btnSwitch1.setSelected(!btnSwitch1.isSelected());
                if (btnSwitch1.isSelected()) {
                    btnSwitch1.setText(getString(R.string.other_04));
                    rootInfo.setVisibility(View.VISIBLE);
                } else {
                    rootInfo.setVisibility(View.GONE);
                    btnSwitch1.setText(getString(R.string.other_05));
                }
            });
            btnSwitch2.setOnClickListener((view) -> btnSwitch1.performClick());
            btnTeacher.setOnClickListener((view) -> {
                startActivity(TeacherActivityNew.intentForUser(activity, "" + financeBean.user_id));
            });
            // Clears the reply target so the next send posts a top-level comment, then swaps the
            // action bar for the input bar and focuses it with the keyboard up.
            btnComment.setOnClickListener(v -> {
                replyUserId = 0;
                replyCommentId = 0;
                rootComment.setVisibility(View.VISIBLE);
                rootAction.setVisibility(View.GONE);
                DensityUtils.showKeyboard(this);
                etInfo.requestFocus();
            });
        }
    }

    /**
     * While the comment input bar is open, back closes it and brings back the action bar under the
     * same owner rule as onCreate: every student, but among teachers only the project's own.
     * Otherwise back behaves normally. The send handler also calls this method to close the input
     * bar.
     */
    @Override
    public void onBackPressed() {
        if (rootComment.getVisibility() == View.VISIBLE) {
            DensityUtils.hideKeyboard(this);
            rootComment.setVisibility(View.GONE);
            if (App.isTeacher) {
                if (("" + financeBean.getTeacher().getUser_id()).equals(App.user.getUser_id())) {
                    rootAction.setVisibility(View.VISIBLE);
                }
            } else {
                rootAction.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each holder owns one ImageView made in createView, into which UpdateUI loads the page URL,
     * center-cropped, with a placeholder while loading.
     */
    public class BannerImageHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            Picasso.with(context).load(url).fit().centerCrop().placeholder(R.drawable.bannerhui_se_bei_jing_tu).into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null)
            banner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        if (banner != null)
            banner.stopTurning();
    }

    /**
     * Shared handler for the bound buttons; taps that isFastClick rejects are dropped before any
     * branch runs.
     */
    @OnClick({R.id.btn_phone, R.id.btn_right, R.id.btn_send, R.id.btn_share, R.id.btn_start, R.id.btn_play})
    public void onClick(View view) {
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_phone:
                // The dialer opens with the teacher's number only after the user confirms the
                // dialog showing that number.
                DensityUtils.showConfirmDialog(activity, null, financeBean.getTeacher().getMobile(), (v) -> {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + financeBean.getTeacher().getMobile())));
                });
                break;
            case R.id.btn_play:
                // Without a token the user is sent to login first; with one, teachers and students
                // go to different screens for this project.
                if (App.token == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    if (App.isTeacher)
                        startActivity(SelflessActivity.newIntent(activity, crowdId));
                    else
                        startActivity(PayBackListActivity.newIntent(activity, crowdId, financeBean));
                }
                break;
            case R.id.btn_right:
                // The right button opens the owner's action popup for teachers and the music
                // screen for everyone else.
                if (App.isTeacher)
                    showActionPopup();
                else
                    startActivity(new Intent(this, MusicActivity.class));
                break;
            case R.id.btn_send:
                // The trimmed text needs at least five characters, so "  abcd  " is rejected while
                // "abcde" passes; the untrimmed text is what gets sent.
                if (etInfo.getText().toString().trim().length() < 5) {
                    Toast.makeText(activity, getString(R.string.check_01), Toast.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    new ApiRequest<>(ApiClient.create(FinanceAPIService.class)
                            .createComment(crowdId, "CROWD", etInfo.getText().toString(), replyUserId, replyCommentId))
                            .subscribe(bean -> {
                                // Only a top-level comment (reply user 0) changes the shown count,
                                // using the total returned with the new comment. The reply target
                                // is read here before it is cleared below.
                                if (replyUserId == 0) {
                                    commentCountView.setText(getString(R.string.comment) + "（" + bean.getTheme().comment_total + "）");
                                }
                                replyUserId = 0;
                                replyCommentId = 0;
                                etInfo.setText("");
                                // Closes the input bar and brings back the action bar. The refresh
                                // that follows reloads page 1, so the new comment shows in the
                                // list.
                                onBackPressed();
                                hideLoading();
                                swipeToLoadLayout.setRefreshing(true);
                            });
                }
                break;
            case R.id.btn_share:
                // Shares the project's share info from the server, anchored on the window's decor
                // view.
                ShareUtils.share(activity, getWindow().getDecorView(), financeBean.share_info);
                break;
            case R.id.btn_start:
                // The selected state flips only inside the success callback, so the button changes
                // only once the collect call has answered.
                new ApiRequest<>(ApiClient.create(FinanceAPIService.class).collect(crowdId, "CROWD"))
                        .subscribe(result -> {
                            view.setSelected(!view.isSelected());
                        });
                break;
        }
    }

    /**
     * Builds the owner's bottom popup on first use and shows it again on later calls, with one
     * handler for each action button.
     */
    private void showActionPopup() {
        if (actionPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.action_finance, null, false);
            FlexboxLayout flexbox = (FlexboxLayout) view.findViewById(R.id.flexbox);
            // Show only the actions whose tag lists the current status
            for (int i = 0; i < flexbox.getChildCount(); i++) {
                View childAt = flexbox.getChildAt(i);
                Object tag = childAt.getTag();
                if (tag != null && tag instanceof String) {
                    // Example: a tag of "AUDIT,SUCCESS" splits into two values, so that child
                    // appears for either status. Children without a String tag keep their layout
                    // visibility.
                    String[] split = ((String) tag).split(",");
                    for (String t : split) {
                        if (t.equals(financeBean.getStatus()))
                            childAt.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Focusable and outside-touchable with a background drawable, so a tap outside the
            // popup dismisses it.
            actionPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            actionPopup.setFocusable(true);
            actionPopup.setOutsideTouchable(true);
            actionPopup.setBackgroundDrawable(new BitmapDrawable());
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> actionPopup.dismiss());
            // Deleting asks for confirmation first; on success the screen closes, since the
            // project it shows is gone.
            view.findViewById(R.id.btn_del).setOnClickListener(v -> {
                actionPopup.dismiss();
                DensityUtils.showConfirmDialog(activity, getString(R.string.crowd_funding_11), getString(R.string.crowd_funding_12), (view1) -> {
                    showLoading();
                    new ApiRequest<>(ApiClient.create(FinanceAPIService.class).deleteFinance(crowdId))
                            .subscribe(result -> {
                                hideLoading();
                                finish();
                            }, e -> {
                                hideLoading();
                                // One specific error message gets a delete-failure toast; every
                                // other error goes to the shared handler.
                                if (e.getMessage().equals("400002")) {
                                    Toast.makeText(activity, getString(R.string.fail_delete), Toast.LENGTH_SHORT).show();
                                } else {
                                    (ApiRequest.errorHandler).call(e);
                                }
                            });
                });
            });
            view.findViewById(R.id.btn_call).setOnClickListener(v -> {
                actionPopup.dismiss();
                // The customer-service number is cached in RoleCache. On a miss it is fetched from
                // the settings call, stored, and then offered for dialing, so later taps skip the
                // request.
                String customerPhone = RoleCache.getCustomerPhone();
                if (TextUtils.isEmpty(customerPhone))
                    new ApiRequest<>(ApiClient.create(UserAPIService.class).getSettings())
                            .subscribe(bean -> {
                                RoleCache.setCustomerPhone(bean.customer);
                                DensityUtils.showConfirmDialog(activity, null, bean.customer, (v2) -> {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.customer)));
                                });
                            });
                else {
                    DensityUtils.showConfirmDialog(activity, null, customerPhone, (v2) -> {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone)));
                    });
                }
            });
            view.findViewById(R.id.btn_close).setOnClickListener(v -> {
                actionPopup.dismiss();
                // Ending the crowdfunding also asks for confirmation and closes the screen once
                // the server answers.
                DensityUtils.showConfirmDialog(activity, getString(R.string.crowd_funding_13), getString(R.string.crowd_funding_14), (view1) -> {
                    showLoading();
                    new ApiRequest<>(ApiClient.create(FinanceAPIService.class).endCrowdFunding(crowdId))
                            .subscribe(result -> {
                                hideLoading();
                                finish();
                            });
                });
            });
            view.findViewById(R.id.btn_history).setOnClickListener(v -> {
                actionPopup.dismiss();
                startActivity(PayBackHistoryActivity.createIntent(activity, crowdId));
            });
            view.findViewById(R.id.btn_edit).setOnClickListener(v -> {
                actionPopup.dismiss();
                // Editing hands the whole loaded project to the posting screen.
                startActivity(PostFinanceActivity.createIntent(activity, financeBean));
            });
        }
        actionPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Counts whole days between the two instants, truncated, plus one. For example, at noon with
     * an end date two days later the gap is 36 hours, so 1 + 1 = 2; an end date earlier today
     * gives a negative gap that truncates to 0, so it still shows 1.
     */
    public static int daysBetween(Date smallDate, Date bigDate) {
        long diffMillis = bigDate.getTime() - smallDate.getTime();
        return (int) (diffMillis / 1000 / 60 / 60 / 24) + 1;
    }

    /**
     * Row 0 is the header (view type 0) and rows after it map to comments, so the count is
     * comments.size() + 1 and an empty list still shows the header.
     */
    public class CommentAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Creating a type-0 holder inflates a new headerView and binds it, so the header is filled
         * only when RecyclerView creates a header holder, not when it rebinds one.
         */
        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            if (viewType == 0) {
                headerView = LayoutInflater.from(activity).inflate(R.layout.header_finance, parent, false);
                bindHeader();
                holder = new ViewHolder(headerView, viewType);
            } else {
                holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_finance_comment, parent, false), viewType);
            }
            return holder;
        }

        public void bindHolder(ViewHolder holder, int position) {
            // The header is filled at creation, so binding skips it; comment rows use position -
            // 1.
            if (position == 0)
                return;
            CommentEntity entity = comments.get(position - 1);
            Picasso.with(activity).load(entity.getUser().getAvatar()).fit().centerCrop().transform(new CircleTransform()).into(holder.ivAvatar);
            holder.tvName.setText(entity.getUser().getUsername());
            holder.tvContent.setText(entity.getContent());
            holder.btnZan.setText(getString(R.string.praise) + "｜" + entity.getLike_total());
            holder.btnZan.setSelected(entity.getIs_like() == 1);
            // The like is applied on screen first, with state, count and a full redraw, so a count
            // of 3 becomes 4 when selected and returns to 3 when unselected. The request then goes
            // out with an empty success callback, so the shown count is not compared with the
            // server's.
            holder.btnZan.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    entity.setLike_total(entity.getLike_total() + 1);
                    entity.setIs_like(1);
                } else {
                    entity.setIs_like(0);
                    entity.setLike_total(entity.getLike_total() - 1);
                }
                notifyDataSetChanged();
                new ApiRequest<>(ApiClient.create(FinanceAPIService.class).like(entity.getId()))
                        .subscribe(result -> {
                        });
            });
            // Replying to a comment targets its author and its id.
            holder.btnReplay.setOnClickListener(v -> {
                replyUserId = entity.getUser_id();
                replyCommentId = entity.getId();
                rootComment.setVisibility(View.VISIBLE);
                rootAction.setVisibility(View.GONE);
                DensityUtils.showKeyboard(FinanceDetailActivity.this);
                etInfo.requestFocus();
            });
            // Recycled rows still hold the previous comment's reply lines, so those are removed
            // before this comment's replies are added.
            holder.rootReplay.removeAllViews();
            if (entity.getReplays().isEmpty())
                holder.rootReplay.setVisibility(View.GONE);
            else {
                holder.rootReplay.setVisibility(View.VISIBLE);
                for (CommentEntity reply : entity.getReplays()) {
                    addReplyView(holder.rootReplay, reply);
                }
            }
        }

        /**
         * Adds one text line per reply and recurses into nested replies, flattening the whole tree
         * into the same container in depth-first order. An entry with no user is skipped along
         * with its children.
         */
        private void addReplyView(LinearLayout rootReplay, CommentEntity entity) {
            if (entity == null || entity.getUser() == null)
                return;
            TextView textView = new TextView(activity);
            textView.setTextColor(getResources().getColor(R.color.t3));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x24));
            // Without a reply target the line reads name: content; with one, the replied-to name
            // follows the author's name, and both names use the accent colour.
            if (entity.getReply() == null) {
                textView.setText(Html.fromHtml(
                        "<font color='#02ba9e'>" + entity.getUser().getUsername() + "</font>: " + TextUtils.htmlEncode(String.valueOf(entity.getContent()))
                ));
            } else {
                textView.setText(Html.fromHtml(
                        "<font color='#02ba9e'>" + entity.getUser().getUsername() + "</font>回复" +
                                "<font color='#02ba9e'>" + entity.getReply().username + "</font>: " + TextUtils.htmlEncode(String.valueOf(entity.getContent()))));
            }
            rootReplay.addView(textView);
            // Tapping a reply line targets its author but takes the reply's parent id as the
            // comment id, so the new reply joins the same thread rather than nesting under the
            // reply.
            textView.setOnClickListener(v -> {
                replyUserId = entity.getUser_id();
                replyCommentId = entity.getParent_id();
                rootComment.setVisibility(View.VISIBLE);
                rootAction.setVisibility(View.GONE);
                DensityUtils.showKeyboard(FinanceDetailActivity.this);
                etInfo.requestFocus();
            });
            if (entity.getReplays() != null && !entity.getReplays().isEmpty()) {
                for (CommentEntity child : entity.getReplays()) {
                    addReplyView(rootReplay, child);
                }
            }
        }

        @Override
        public int getItemCount() {
            return comments.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every other position is a comment row.
            return position == 0 ? 0 : 1;
        }
    }

    /**
     * Only comment rows (type 1) are bound through ButterKnife. The header holder keeps null
     * fields, which bindHolder never reads because it returns at position 0.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.btn_zan)
        TextView btnZan;
        @BindView(R.id.btn_replay)
        TextView btnReplay;
        @BindView(R.id.root_replay)
        LinearLayout rootReplay;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1)
                ButterKnife.bind(this, itemView);
        }
    }
}
