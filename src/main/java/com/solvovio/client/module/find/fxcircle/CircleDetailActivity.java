/*
 * Shows one circle's detail screen: a header with the circle's profile, a paged list of posts with
 * pull-to-refresh and load-more, and a panel listing the admin team. onCreate reads the circle id,
 * builds the header and both adapters, and registers on the event bus; onResume then resets to
 * page one and fetches both the detail and the posts. After following, voting, giving up or
 * applying for admin, each success handler calls loadDetail again so the header, admin list and
 * buttons match the server. The role_type from the last detail response decides which header
 * buttons appear and what they do. Each admin's button_status decides that admin's long-press
 * menu.
 */
package com.solvovio.client.module.find.fxcircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieDetail;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopCommentAlert;
import com.solvovio.client.view.pop.PopMenuAlert;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleDetailActivity extends BaseActivity {

    /**
     * Builds the launch intent; the "coterie_id" extra key must match what onCreate and
     * openOperate read back.
     */
    public static Intent getStartIntent(Context activity, String source_id) {
        return new Intent(activity, CircleDetailActivity.class).putExtra("coterie_id", source_id);
    }

    @BindView(R.id.rv_circle)
    RecyclerView rv_circle;
    @BindView(R.id.rv_member_list)
    RecyclerView rv_member_list;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.bt_create)
    Button bt_create;
    @BindView(R.id.ll_more_close)
    LinearLayout ll_more_close;
    @BindView(R.id.fl_more)
    FrameLayout fl_more;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_append)
    TextView tv_append;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    /**
     * Adapter for the posts list; it holds dynamicList by reference, so the list is changed in
     * place and then notified rather than replaced.
     */
    CircleInfoAdapter infoAdapter;

    List<DynamicBean.CoterieDynamics> dynamicList = new ArrayList<>();

    View headerView;

    /**
     * The header tv_manage view's original background, captured once so bindHeader can restore it
     * after the followed state cleared it.
     */
    Drawable manageBackground;

    String coterieId;

    MemberAdapter memberAdapter;

    /**
     * Backing list of memberAdapter, cleared and refilled from each detail response.
     */
    List<CoterieDetail.AdminTeam> adminList = new ArrayList<>();
    /**
     * Last detail response; it stays null until the first loadDetail succeeds, which the tv_append
     * click checks before reading it.
     */
    CoterieDetail coterieDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        setTitle("圈子详情");
        setNoRight();
        // Read before initViews and before any load, since every request below is built from it.
        coterieId = getIntent().getStringExtra("coterie_id");
        initViews();
        // Registered for the whole create-to-destroy span; onDestroy unregisters, so each
        // registration has one matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page one makes the next posts response replace the list instead of
        // appending, so returning to this screen shows fresh posts from the top.
        page = 1;
        loadDetail();
        loadDynamics();
    }

    private void loadDetail() {
        new RetryingObservable<CoterieDetail>(ApiClient.create(FxCircleAPIService.class).getCoterieDetail(coterieId))
                .subscribe(this::showDetail);
    }

    private void showDetail(CoterieDetail coterieDetail) throws Exception {
        this.coterieDetail = coterieDetail;
        bindHeader(coterieDetail.coterie);
        // The publish button is enabled only when can_release is exactly 1; any other value
        // disables it.
        bt_create.setEnabled(coterieDetail.coterie.can_release == 1);
        adminList.clear();
        adminList.addAll(coterieDetail.admin_team);
        memberAdapter.notifyDataSetChanged();
        tv_num.setText("圈务团队  " + coterieDetail.coterie.team_text);
    }

    private void loadDynamics() {
        new RetryingObservable<DynamicBean>(ApiClient.create(FxCircleAPIService.class)
                .getDynamics("", Integer.parseInt(coterieId), "", page))
                .subscribe(this::showDynamics, this::onLoadDynamicsError);
    }

    private void showDynamics(DynamicBean dynamicBean) throws Exception {
        srl_refresh.setRefreshing(false);
        // Page one replaces the list; later pages append to what is already shown.
        if (page == 1) {
            dynamicList.clear();
        }
        dynamicList.addAll(dynamicBean.getCoterie_dynamics());
        infoAdapter.loadMoreComplete();
        infoAdapter.notifyDataSetChanged();
        // Stops further load-more once the last page has arrived, e.g. page_no 3 with total_page 3
        // calls loadMoreEnd, while page_no 2 of 3 leaves load-more open.
        if (dynamicBean.getPage_info().page_no >= dynamicBean.getPage_info().total_page) {
            infoAdapter.loadMoreEnd();
        }
    }

    private void onLoadDynamicsError(Throwable throwable) throws Exception {
        srl_refresh.setRefreshing(false);
        // Rolls back the increment made by loadNextPage so the next scroll asks for the same page
        // again: if page 3 fails, page becomes 2 and the next load-more requests 3 again. Page 1
        // is never decremented.
        if (page > 1) {
            page--;
        }
        infoAdapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    private void bindHeader(CoterieDetail.Coterie detail) {
        ImageLoader.load(mContext, detail.avatar).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into((ImageView) headerView.findViewById(R.id.iv_avatar));
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(detail.title);
        ((TextView) headerView.findViewById(R.id.tv_people_num)).setText("关注：" + detail.care_num + "人");
        ((TextView) headerView.findViewById(R.id.tv_role_type)).setText(detail.role_type_text);
        ((TextView) headerView.findViewById(R.id.tv_level)).setText(detail.level_text);
        ((TextView) headerView.findViewById(R.id.tv_slogan)).setText(detail.slogan);
        // The red dot shows only when have_red_dot is exactly 1.
        headerView.findViewById(R.id.view_point).setVisibility(detail.have_red_dot == 1 ? View.VISIBLE : View.GONE);
        ((TextView) headerView.findViewById(R.id.tv_dynamic_num)).setText("帖子：" + detail.dynamic_num + "篇");
        ((TextView) headerView.findViewById(R.id.tv_progress_text)).setText(detail.level_percent);
        // Role 1 gets an add button and role 3 an apply-to-join button; every other role hides
        // tv_append, and the click handler uses the same two role values.
        if (detail.role_type == 1) {
            tv_append.setText("添加");
            tv_append.setVisibility(View.VISIBLE);
        } else if (detail.role_type == 3) {
            tv_append.setText("申请加入");
            tv_append.setVisibility(View.VISIBLE);
        } else {
            tv_append.setVisibility(View.GONE);
        }
        tv_notice.setText(detail.notice);
        updateProgressBars(detail.level_progress_bar);
        headerView.findViewById(R.id.iv_select_more).setOnClickListener(this::showMoreMenu);
        TextView tv_manage = headerView.findViewById(R.id.tv_manage);
        // Role 0 shows a follow button, roles 1 and 2 a manage button, both on the original
        // background; any other role shows the followed text with no background.
        if (detail.role_type == 0) {
            tv_manage.setText("+关注");
            tv_manage.setBackground(manageBackground);
        } else if (detail.role_type == 1 || detail.role_type == 2) {
            tv_manage.setText("管理");
            tv_manage.setBackground(manageBackground);
        } else {
            tv_manage.setText("已关注");
            // This clears the background, which is why manageBackground was captured in initViews,
            // so a later response with another role can put it back.
            tv_manage.setBackgroundResource(0);
        }
        tv_manage.setOnClickListener(this::onManageClick);
    }

    private void showMoreMenu(View view) {
        fl_more.setVisibility(View.VISIBLE);
    }

    private void onManageClick(View view) {
        // coterieDetail is non-null here because this listener is only attached in bindHeader,
        // which runs after showDetail has stored the response. Role 0 follows the circle, roles 1
        // and 2 open the manage screen, and any other role does nothing.
        switch (coterieDetail.coterie.role_type) {
            case 0:
                new RetryingObservable<CommentBean>(ApiClient.create(FxCircleAPIService.class).followCoterie(coterieId))
                        .subscribe(this::onFollowSuccess);
                break;
            case 1:
            case 2:
                startActivity(CircleManageActivity.getStartIntent(this, coterieId, coterieDetail.coterie.role_type));
                break;
        }
    }

    private void onFollowSuccess(CommentBean commentBean) throws Exception {
        showToast("关注成功");
        loadDetail();
    }

    /**
     * Lights as many header segments as the value, from 1 to 5, using the first icon for segment
     * one, the second for the middle ones and the third for segment five; other values change
     * nothing. It only sets icons and never resets them.
     */
    private void updateProgressBars(int progress) {
        switch (progress) {
            case 1:
                headerView.findViewById(R.id.iv_progress_1).setBackgroundResource(R.mipmap.icon_progress_yellow_1);
                break;
            case 2:
                headerView.findViewById(R.id.iv_progress_1).setBackgroundResource(R.mipmap.icon_progress_yellow_1);
                headerView.findViewById(R.id.iv_progress_2).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                break;
            case 3:
                headerView.findViewById(R.id.iv_progress_1).setBackgroundResource(R.mipmap.icon_progress_yellow_1);
                headerView.findViewById(R.id.iv_progress_2).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                headerView.findViewById(R.id.iv_progress_3).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                break;
            case 4:
                headerView.findViewById(R.id.iv_progress_1).setBackgroundResource(R.mipmap.icon_progress_yellow_1);
                headerView.findViewById(R.id.iv_progress_2).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                headerView.findViewById(R.id.iv_progress_3).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                headerView.findViewById(R.id.iv_progress_4).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                break;
            case 5:
                headerView.findViewById(R.id.iv_progress_1).setBackgroundResource(R.mipmap.icon_progress_yellow_1);
                headerView.findViewById(R.id.iv_progress_2).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                headerView.findViewById(R.id.iv_progress_3).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                headerView.findViewById(R.id.iv_progress_4).setBackgroundResource(R.mipmap.icon_progress_yellow_2);
                headerView.findViewById(R.id.iv_progress_5).setBackgroundResource(R.mipmap.icon_progress_yellow_3);
                break;
        }
    }

    private void initViews() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_circle_detail, null);
        // Read straight after inflation, before any bindHeader call can replace the background.
        manageBackground = headerView.findViewById(R.id.tv_manage).getBackground();
        infoAdapter = new CircleInfoAdapter(dynamicList, this);
        infoAdapter.addHeaderView(headerView);
        // Keeps the header visible together with the empty view when there are no posts.
        infoAdapter.setHeaderAndEmpty(true);
        rv_circle.setLayoutManager(new LinearLayoutManager(mContext));
        rv_circle.setAdapter(infoAdapter);
        // Scrolling to the end calls loadNextPage, which moves the page counter forward.
        infoAdapter.setOnLoadMoreListener(this::loadNextPage, rv_circle);
        srl_refresh.setOnRefreshListener(this::refreshAll);

        memberAdapter = new MemberAdapter(adminList);
        memberAdapter.setOnItemLongClickListener(this::onMemberLongClick);
        memberAdapter.setOnItemClickListener(this::onMemberClick);
        rv_member_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_member_list.addItemDecoration(new SheetItemDecoration(mContext));
        rv_member_list.setAdapter(memberAdapter);
        memberAdapter.bindToRecyclerView(rv_member_list);
    }

    private void loadNextPage() {
        // For example, with pages 1 and 2 shown this requests page 3, and showDynamics appends it
        // because page is not 1.
        page++;
        loadDynamics();
    }

    private void refreshAll() {
        // loadDetail does not read page, so only the reset before loadDynamics matters here.
        loadDetail();
        page = 1;
        loadDynamics();
    }

    private boolean onMemberLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Status 0 shows no menu, but the long press is still consumed.
        if (adminList.get(position).button_status == 0) {
            return true;
        }
        PopMenuAlert pop = new PopMenuAlert(this, null);
        switch (adminList.get(position).button_status) {
            case 1:
                pop.addMenu(adminList.get(position).button_text, this::openOperate);
                pop.showFullScreen();
                break;
            case 2:
                pop.addMenu(adminList.get(position).button_text, this::showGiveUpDialog);
                pop.showFullScreen();
                break;
            case 3:
                // The position is captured at long-press time, and the menu action uses it to pick
                // the admin's user_id.
                pop.addMenu(adminList.get(position).button_text, v -> recallAgainst(position, v));
                pop.showFullScreen();
                break;
            case 4:
                pop.addMenu(adminList.get(position).button_text, v -> recallSupport(position, v));
                pop.showFullScreen();
                break;
            case 5://拥护或者否决
                pop.addMenu(adminList.get(position).button_text, v -> showVoteDialog(position, v));
                pop.showFullScreen();
                break;
            case 6://已拥护
            case 7://已否决
                showToast("已投票");
                break;
            case 8://投票中
                showToast("公投中");
                break;
        }
        // Returning true on every path consumes the long press.
        return true;
    }

    private void openOperate(View view) {
        // Rereads the same intent extra that coterieId was set from, so both hold the same id.
        startActivity(CircleOperateActivity.getStartIntent(mContext, getIntent().getStringExtra("coterie_id"), CircleOperateActivity.TYPE_TRANSFER));
    }

    private void showGiveUpDialog(View view) {
        new PopCommentAlert(this)
                .setMessage("您当真要弃天下苍生于不顾吗?")
                .setPleaseHolderVisible(true)
                .setLeftButton("去意已决", this::giveUpAdmin)
                .setRightButton("以后再说", CircleDetailActivity::ignore)
                .showFullScreen();
    }

    private void giveUpAdmin(View view) {
        new RetryingObservable<Object>(ApiClient.create(FxCircleAPIService.class).giveUpAdminIdentity(coterieId))
                .subscribe(this::onGiveUpSuccess);
    }

    private void onGiveUpSuccess(Object o) throws Exception {
        fl_more.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * No-op handler for the dialog's dismiss button.
     */
    private static void ignore(View view) {

    }

    private void recallAgainst(int position, View v) {
        // user_id is turned into a String by concatenation because newIntent takes the id as text.
        startActivity(MemberRecallActivity.newIntent(mContext, coterieId, adminList.get(position).user_id + "", MemberRecallActivity.TYPE_COMPLAINT));
    }

    private void recallSupport(int position, View v) {
        startActivity(MemberRecallActivity.newIntent(mContext, coterieId, adminList.get(position).user_id + "", MemberRecallActivity.TYPE_VIOLATION));
    }

    private void showVoteDialog(int position, View view) {
        new PopCommentAlert(this)
                .setMessage("我发起了竞选圈子管理员的投票，你是否支持我呢？我相信我们的明天会更好！?")
                .setTeacherName(adminList.get(position).user_name)
                .setLevel(adminList.get(position).level)
                .setAvatar(adminList.get(position).avatar)
                .setLeftButton("我反对", v -> voteAgainst(position, v))
                .setRightButton("我支持", v -> voteSupport(position, v))
                .showFullScreen();
    }

    private void voteAgainst(int position, View v) {
        // Sends vote value 2 for the oppose button; voteSupport sends 1 for the same record_id.
        new RetryingObservable<Object>(ApiClient.create(FxCircleAPIService.class).addVote(adminList.get(position).record_id, 2))
                .subscribe(this::onVoteSuccess);
    }

    /**
     * Closes the more panel and reloads the detail so the admin's status and vote percentage
     * refresh.
     */
    private void onVoteSuccess(Object o) throws Exception {
        fl_more.setVisibility(View.GONE);
        loadDetail();
    }

    private void voteSupport(int position, View v) {
        new RetryingObservable<Object>(ApiClient.create(FxCircleAPIService.class).addVote(adminList.get(position).record_id, 1))
                .subscribe(this::onVoteCompleted);
    }

    /**
     * Does the same as onVoteSuccess for the support vote.
     */
    private void onVoteCompleted(Object o) throws Exception {
        fl_more.setVisibility(View.GONE);
        loadDetail();
    }

    private void onMemberClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(MemberHomeActivity.newIntent(mContext, adminList.get(position).user_id));
    }

    @OnClick({2131296406, 2131297034, 2131296863, 2131298108, 2131297863, 2131298127, 2131298124, 2131297074,
            2131297146, 2131297835, 2131296961, 2131297035, 2131296711})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_create:
                // Opens the publish overlay; a second tap while it is visible leaves it as it is.
                if (ll_alert.getVisibility() != View.VISIBLE) {
                    ll_alert.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_photo://图片
                // Both media options open the same publish screen and differ only in the "1" or
                // "2" type string; each option also closes the overlay.
                startActivity(PublicActivity.newIntent(mContext, coterieId, "1"));
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.tv_camera:
                startActivity(PublicActivity.newIntent(mContext, coterieId, "2"));
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.tv_radio://音频
                startActivity(PublicAutioActivity.newIntent(mContext, coterieId));
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.tv_question://提问
                startActivity(PublicAskActivity.newIntent(mContext, coterieId));
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.iv_close://关闭蒙版
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.tv_append:
                // Ignores taps before the first detail response, since the branch below needs the
                // user's role.
                if (coterieDetail == null) {
                    break;
                }
                if (coterieDetail.coterie.role_type == 1) {
                    startActivity(CircleOperateActivity.getStartIntent(mContext, coterieId, CircleOperateActivity.TYPE_ADD_ADMIN));
                } else if (coterieDetail.coterie.role_type == 3) {//展示输入个人宣言的弹窗
                    // Role 3 gets a full-screen popup where the user enters a manifesto; its title
                    // comes from the response's tip_text.
                    PopupWindow popupWindow = new PopupWindow(mContext);
                    View customView = LayoutInflater.from(mContext)
                            .inflate(R.layout.pop_apply_for_manager, null);
                    EditText et_input = customView.findViewById(R.id.et_input);
                    Button bt_confirm = customView.findViewById(R.id.bt_confirm);
                    ((TextView) customView.findViewById(R.id.tv_title)).setText(coterieDetail.tip_text);
                    // The button passes its own popup to submitReferendum, so the success handler
                    // can dismiss exactly this window.
                    bt_confirm.setOnClickListener((v -> submitReferendum(et_input, popupWindow, v)));
                    popupWindow.setContentView(customView);
                    popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(null);
                    // Placed at the top-left of the decor view; with MATCH_PARENT width and height
                    // it covers the whole screen.
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                }
                break;
            case R.id.iv_tips:
                new PopCommentAlert(this)
                        .setMessage("圈子管理员团队的最大人数会随着圈子关注的小伙伴增多而逐步增加，这样可以保障每个圈子拥有足够的管理团队来支撑圈子的健康发展。")
                        .setButtonVisible(false)
                        .setPleaseHolderVisible(false)
                        .showFullScreen();
                break;
            case R.id.ll_alert:
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.ll_more_close://点击关闭弹框
                fl_more.setVisibility(View.GONE);
                break;
        }
    }


    private void submitReferendum(EditText et_input, PopupWindow window, View view) {
        // Whitespace-only input counts as empty and only shows a toast; no request is sent.
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
            showToast("请输入您的宣言");
            return;
        }
        // Sends the trimmed text that was checked above, with request type 3.
        new RetryingObservable<Object>(ApiClient.create(FxCircleAPIService.class).addReferendumRecord(coterieId, et_input.getText().toString().trim(), 3))
                .subscribe(o -> onReferendumSuccess(window, o));
    }

    private void onReferendumSuccess(PopupWindow window, Object o) throws Exception {
        showToast("提交成功");
        fl_more.setVisibility(View.GONE);
        // Dismisses the popup only after the server accepts; on failure it stays open with the
        // text kept.
        window.dismiss();
        loadDetail();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Type 40 reloads posts from page one and type 37 reloads the detail; all other event
        // types are ignored.
        switch (event.type) {
            case 40:
                page = 1;
                loadDynamics();
                break;
            case 37:
                loadDetail();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the more panel, and only a second one leaves the screen.
        if (fl_more.getVisibility() == View.VISIBLE) {
            fl_more.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class so it can be bound to the activity's admin list; every row is filled by
     * bindMember.
     */
    class MemberAdapter extends BaseQuickAdapter<CoterieDetail.AdminTeam, BaseViewHolder> {
        public MemberAdapter(List<CoterieDetail.AdminTeam> data) {
            super(R.layout.layout_member_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieDetail.AdminTeam item) {
            bindMember(helper, item);
        }

        protected void bindMember(BaseViewHolder helper, CoterieDetail.AdminTeam item) {
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.user_name)
                    .setText(R.id.tv_level, item.level)
                    .setText(R.id.tv_role_type, item.role_type_text)
                    .setText(R.id.tv_desc, "帖子：" + item.dynamic_num_text + "    关注：" + item.care_num_text)
                    .setText(R.id.tv_time_text, item.time_text);
            // The same view was just given time_text; statuses 6 and 7 overwrite it with the vote
            // percentage and add a support or oppose icon on the left.
            TextView tv_content = helper.getView(R.id.tv_time_text);
            if (item.button_status == 6) {
                tv_content.setText(item.percentage);
                tv_content.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_support, 0, 0, 0);
            } else if (item.button_status == 7) {
                tv_content.setText(item.percentage);
                tv_content.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_support, 0, 0, 0);
            }
        }
    }
}
