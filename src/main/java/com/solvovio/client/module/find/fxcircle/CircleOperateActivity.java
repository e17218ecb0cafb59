/*
 * Lists members of one circle, filtered by role, in a paged, pull-to-refresh list. A tap opens a
 * confirmation that either transfers circle ownership to that member or makes them an admin. The
 * type extra chooses the role filter, title, dialog and API call. loadUsers sends roleTypes and
 * the current page. onUsersLoaded replaces or appends rows, and onLoadError steps a failed page
 * back. After a successful change, the screen shows a toast, posts RefreshEvents so other screens
 * reload, and closes.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieCaresBean;
import com.solvovio.client.bean.CoterieUser;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleOperateActivity extends BaseActivity {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.rv_manage)
    RecyclerView rv_manage;
    UserAdapter adapter;
    List<CoterieUser> users = new ArrayList<>();
    @BindView(R.id.tv_content) TextView tv_content;

    /**
     * Values for the type extra, used in initView to pick the role filter and title and in
     * onItemClick to pick the action.
     */
    public static final int TYPE_TRANSFER = 1;  // 转让群
    public static final int TYPE_ADD_ADMIN = 2; // 添加管理

    String coterieId;
    int type;
    /**
     * Role filter sent with every page request. It is set in initView and stays null if type
     * matches neither constant.
     */
    Integer[] roleTypes;

    public static Intent getStartIntent(Context context, String coterieId, int type) {
        return new Intent(context, CircleOperateActivity.class)
                .putExtra("coterie_id",coterieId)
                .putExtra("type",type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_manage_list);

        // Falls back to transfer mode when the intent has no type extra.
        type = getIntent().getIntExtra("type",TYPE_TRANSFER);
        coterieId = getIntent().getStringExtra("coterie_id");

        initView();
    }

    /**
     * Unlike the circle list, this screen loads its first page at creation rather than on resume.
     */
    private void initView() {

        switch (type){
            case TYPE_TRANSFER:{
                // Transfer candidates include roles 2 and 3, while admin candidates are role 3
                // only.
                roleTypes = new Integer[]{2,3};
                setTitle("转让群");
                break;
            }
            case TYPE_ADD_ADMIN:{
                roleTypes = new Integer[]{3};
                setTitle("添加");
                break;
            }
        }
        tv_content.setText("推荐人选");

        adapter = new UserAdapter(users);
        // The row position i is later captured by the dialog's confirm lambda, which uses it to
        // index users.
        adapter.setOnItemClickListener((adapter1, view, i) -> onItemClick(adapter1, view, i));
        srl_refresh.setOnRefreshListener(this::refresh);
        adapter.setOnLoadMoreListener(this::loadMore,rv_manage);
        rv_manage.setLayoutManager(new LinearLayoutManager(mContext));
        rv_manage.addItemDecoration(new SheetItemDecoration(mContext));
        rv_manage.setAdapter(adapter);

        loadUsers();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        switch (type){
            case TYPE_TRANSFER:{
                // The confirm lambda calls transferOwner only when the user presses "确定". Cancel
                // does nothing.
                DensityUtils.showConfirmDialog(mContext, "转让群", "成员“" + users.get(i).username + "”将成为群主，确定后您将失去圈主身份"
                        + "\n确定后将向所有圈民推送圈主更换消息", "取消", "确定", (view1)->transferOwner(i,view1));
                break;
            }
            case TYPE_ADD_ADMIN:{
                DensityUtils.showConfirmDialog(mContext, "添加管理", "确认添加“" + users.get(i).username + "”为本圈子管理员",
                        "取消", "确定", (view1)->addAdmin(i,view1));
                break;
            }
        }
    }

    /**
     * The request takes the member's user_id as a string first and the coterie id second.
     */
    private void transferOwner(int i, View view) {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).updateCoterieUsers(""+users.get(i).user_id, coterieId))
            .subscribe(this::onTransferSuccess);
    }

    /**
     * Finishes, then posts RefreshEvent 37 so other listening screens reload.
     */
    private void onTransferSuccess(CommentBean commentBean) throws Exception {
        showToast("转让成功");
        finish();
        EventBus.getDefault().post(new RefreshEvent(37,true));
    }

    private void addAdmin(int i, View view) {
        // The argument order is coterie id first, then user id, the reverse of updateCoterieUsers.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addCoterieAdmin(coterieId, ""+users.get(i).user_id))
            .subscribe(this::onAddSuccess);
    }

    /**
     * Posts RefreshEvent 38 and then 37 before closing, so every screen listening for either type
     * reloads.
     */
    private void onAddSuccess(CommentBean commentBean) throws Exception {
        showToast("添加成功");
        EventBus.getDefault().post(new RefreshEvent(38,true));
        EventBus.getDefault().post(new RefreshEvent(37,true));
        finish();
    }

    private void refresh() {
        // Restarting at page 1 makes onUsersLoaded replace the list instead of appending to it.
        page = 1;
        loadUsers();
    }

    private void loadMore() {
        // Advances before requesting. onLoadError undoes the step if the request fails.
        page++;
        loadUsers();
    }

    private void loadUsers(){
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                            .getCoterieUsers(coterieId,roleTypes,page))
                            .subscribe(this::onUsersLoaded,this::onLoadError);
    }

    private void onUsersLoaded(CoterieCaresBean coterieCaresBean) throws Exception {
        srl_refresh.setRefreshing(false);
        // Only page 1 clears the list, so later pages append to what is already shown.
        if (page == 1)
            users.clear();
        users.addAll(coterieCaresBean.users);
        adapter.notifyDataSetChanged();
        // The "推荐人选" label is hidden once the list is empty, and nothing here shows it again.
        if (users.isEmpty())
            tv_content.setVisibility(View.GONE);
        adapter.loadMoreComplete();
        // The end-of-data test: once page_no reaches total_page (for example 2 of 2), load-more
        // stops and the empty view is registered.
        if (coterieCaresBean.page_info.page_no >= coterieCaresBean.page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // A failed page 3 goes back to 2, so the next scroll retries page 3. Page 1 stays at 1.
        if (page > 1)
            page--;
        srl_refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    /**
     * An inner (non-static) class. Each row shows the member's name, level text and a
     * circle-cropped avatar.
     */
    class UserAdapter extends BaseQuickAdapter<CoterieUser, BaseViewHolder> {

        public UserAdapter(List<CoterieUser> data) {
            super(R.layout.item_circle_manage, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieUser item) {
            bindUser(helper, item);
        }

        protected void bindUser(BaseViewHolder helper, CoterieUser item) {
            helper.setText(R.id.tv_name, item.username)
                    .setText(R.id.tv_level, item.level_text);
            ImageLoader.load(mContext, item.avatar)
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }
    }
}
