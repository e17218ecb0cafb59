/*
 * Lists the user's saved contacts from the server and lets the user pick, add, edit, delete, or
 * mark one as the default. The activity and its adapter share one list. loadContacters refills
 * that list and runs on every onResume, so the list is current again after returning from the edit
 * screen. Each change sent to the server (delete, or a default toggle) reloads the list once it
 * succeeds. Picking a row posts a RefreshEvent carrying that contact and closes the screen.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ContacterBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ManageContractActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll.
     * Assigning a new list would leave the adapter showing the old rows.
     */
    List<ContacterBean.Contacters> contacters = new ArrayList<>();
    ContacterAdapter adapter;

    public static Intent createIntent(Context activity) {
        return new Intent(activity, ManageContractActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_contract);
        setTitle("管理联系人");
        setNoRight();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), 0, false));
        adapter = new ContacterAdapter(contacters);
        // bindToRecyclerView attaches the adapter and gives it the RecyclerView, which
        // setEmptyView(layoutId) needs when it inflates the empty view.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Posts event code 35 with the chosen contact, then closes, so the screen that subscribes
        // for that code receives the selection.
        EventBus.getDefault().post(new RefreshEvent(35, contacters.get(position)));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list loads in onResume instead of onCreate, so it refreshes each time the screen
        // comes back to the front, for example after adding or editing a contact.
        loadContacters();
    }

    private void loadContacters() {
        // Only a success handler is subscribed, and the list changes only when a response arrives.
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getContacters())
                .subscribe(this::onContactersLoaded);
    }

    private void onContactersLoaded(ContacterBean bean) throws Exception {
        // A null list keeps the current rows and empty view. A non-null empty list clears the rows
        // and shows the empty view below.
        if (bean.contacters == null)
            return;
        contacters.clear();
        contacters.addAll(bean.contacters);
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.empty_view_new);
        if (contacters.isEmpty()) {
            // When there are no contacts, the generic empty layout set above is replaced with a
            // view holding the empty-address icon and a message.
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.mipmap.empty_address, "暂无联系人，请添加"));
        }
    }

    @OnClick(R.id.btn_add)
    public void onClick(View view) {
        if (doubleClick())
            return;
        switch (view.getId()) {
            case R.id.btn_add:
                // Id 0 opens the edit screen for a new contact. Editing passes the row's
                // contacter_id instead.
                startActivity(ContractEditActivity.createIntent(mContext,0,"新增联系人"));
                break;
        }
    }

    private void updateContacter(ContacterBean.Contacters contacter) {
        // Sends every field of the contact, with is_default already changed by onDefaultChanged.
        // The success handler then reloads the whole list.
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).editContacter(
                contacter.contacter_id,
                contacter.contacter,
                contacter.mobile,
                contacter.province_code,
                contacter.city_code,
                contacter.area_code,
                contacter.address,
                contacter.is_default))
                .subscribe(this::onContacterSaved);
    }

    private void onContacterSaved(ContacterBean bean) throws Exception {
        loadContacters();
    }

    /**
     * Binds each contact to the item_location_teach layout. It calls the activity's methods
     * directly to open the edit screen, confirm a delete, or save the default flag.
     */
    class ContacterAdapter extends BaseQuickAdapter<ContacterBean.Contacters, BaseViewHolder> {

        public ContacterAdapter(List<ContacterBean.Contacters> data) {
            super(R.layout.item_location_teach, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContacterBean.Contacters item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ContacterBean.Contacters item) {
            helper.setText(R.id.tv_name, item.contacter);
            helper.setText(R.id.tv_mobile, item.mobile);
            helper.setText(R.id.tv_address, item.address);
            helper.getView(R.id.tv_edit).setOnClickListener(view-> onEditClick(item,view));
            helper.getView(R.id.tv_del).setOnClickListener(view-> onDeleteClick(item,view));

            CheckBox checkBox = helper.getView(R.id.cb_default);
            // The old listener is removed before setChecked. Otherwise, binding a recycled row
            // would fire onDefaultChanged with this item's state, and scrolling alone would send
            // an update to the server.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isDefault());
            checkBox.setOnCheckedChangeListener((compoundButton,checked)-> onDefaultChanged(item,compoundButton,checked));
        }

        private void onEditClick(ContacterBean.Contacters item, View view) {
            if (doubleClick())
                return;
            startActivity(ContractEditActivity.createIntent(mContext,item.contacter_id, "编辑联系人"));
        }


        private void onDeleteClick(ContacterBean.Contacters item, View view) {
            if (doubleClick())
                return;
            // The delete request is sent only when the user taps the confirm button in the dialog.
            DensityUtils.showConfirmDialog(mContext, "", "确定要删除？", "取消", "确定", view1 -> deleteContacter2(item,view1));
        }

        private void deleteContacter2(ContacterBean.Contacters item, View view) {
            new RetryingObservable<>(ApiClient.create(CommonAPIService.class).deleteContacter(item.contacter_id))
                    .subscribe(this::onDeleted);
        }

        private void onDeleted(Object o) throws Exception {
            loadContacters();
        }

        private void onDefaultChanged(ContacterBean.Contacters item, CompoundButton compoundButton, boolean checked) {
            // Checked sets is_default to 1 and unchecked sets it to 0. The local item is changed
            // first so updateContacter sends the new value. The reload that follows then replaces
            // the item.
            item.is_default=checked?1:0;
            updateContacter(item);
        }
    }
}
