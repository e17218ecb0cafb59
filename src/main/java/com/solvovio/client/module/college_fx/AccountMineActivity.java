/*
 * Shows the user's own number from user_info and the list of numbers bound to it, and lets the
 * user add or remove bindings. onCreate registers with EventBus, builds the list and loads it.
 * Each load replaces the contents of the shared bindUsers list that the adapter reads, and stores
 * the student id used by later unbind requests. Adding opens AccountBindActivity; a successful
 * bind further along posts RefreshEvent 515, which triggers a reload here. Removing a row sends an
 * unbind request for that row's user and reloads when the request succeeds.
 */
package com.solvovio.client.module.college_fx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxBindingUserBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountMineActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_my_mobile)
    TextView tv_my_mobile;
    @BindView(R.id.btn_add)
    Button btn_add;

    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than replaced.
     */
    List<FxBindingUserBean.BindUsers> bindUsers = new ArrayList<>();
    BindingUserAdapter adapter;
    /**
     * Each load sets this value, and every unbind request sends it; it is null until the first
     * load returns.
     */
    String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_account_mine);
        EventBus.getDefault().register(this);
        setupRecyclerView();
        loadBindingUsers();
    }

    private void setupRecyclerView() {
        setTitle("我的账号");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(
                new SheetItemDecoration(mContext, dip2px(8.0F), 0, ""));
        adapter = new BindingUserAdapter(bindUsers);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void loadBindingUsers() {
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).getBindingUsers())
                .subscribe(this::onBindingUsersLoaded, this::onLoadError);
    }

    /**
     * Example: if a reload returns two bound users where three were shown, clear plus addAll
     * leaves exactly those two, and notifyDataSetChanged redraws the whole list.
     */
    private void onBindingUsersLoaded(FxBindingUserBean fxBindingUserBean) throws Exception {
        studentId = fxBindingUserBean.user_info.student_id;
        hideLoadingDialog();
        tv_my_mobile.setText(fxBindingUserBean.user_info.mobile);
        bindUsers.clear();
        bindUsers.addAll(fxBindingUserBean.bind_users);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed load closes the screen, which has no data to show.
     */
    private void onLoadError(Throwable e) throws Exception {
        finish();
        RetryingObservable.handleError(e);
    }

    @OnClick({R.id.btn_add})
    public void onClick(View v) {
        // doubleClick comes from the base activity; when it returns true, the click is dropped.
        if (doubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_add:
                startActivity(new Intent(mContext, AccountBindActivity.class));
                break;
        }
    }

    /**
     * Any event type other than 515 is ignored here.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 515:
                loadBindingUsers();
                break;
        }
    }

    class BindingUserAdapter extends BaseQuickAdapter<FxBindingUserBean.BindUsers, BaseViewHolder> {

        public BindingUserAdapter(List<FxBindingUserBean.BindUsers> infos) {
            super(R.layout.item_fxc_account_mine, infos);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxBindingUserBean.BindUsers item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, FxBindingUserBean.BindUsers item) {
            helper.setText(R.id.tv_mobile, item.mobile);
            // The listener is set on every bind, so a recycled row's button always targets the
            // item it currently shows.
            helper.getView(R.id.btn_cancel).setOnClickListener(v -> unbindUser2(item, v));
        }

        private void unbindUser2(FxBindingUserBean.BindUsers info, View v) {
            showLoadingDialog();
            // The studentId from the latest load and the row's user_id together identify the
            // binding to remove.
            new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).unbindUser(studentId, info.user_id))
                    .subscribe(this::onUnbindSuccess);
        }

        private void onUnbindSuccess(Object o) throws Exception {
            hideLoadingDialog();
            // The list is reloaded rather than the row removed locally, so it matches the server's
            // answer; loadBindingUsers shows the dialog again while it runs.
            loadBindingUsers();
        }
    }

    @Override
    protected void onDestroy() {
        // This matches the register call in onCreate, so events stop reaching the activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
