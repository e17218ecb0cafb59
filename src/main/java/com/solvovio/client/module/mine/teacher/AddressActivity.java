/*
 * Lists the teacher's addresses and toggles between a normal mode and an edit mode with the right
 * title button. In normal mode, tapping a row makes it the default address and highlights the
 * default row; in edit mode, rows offer amend, which opens AddAddressActivity with that address,
 * and delete, which asks for confirmation first. Every change ends in loadAddressList, which
 * refills the shared addresses list the adapter reads and shows the empty view when nothing is
 * returned.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.AddressBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.DialogHelper;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.swipe_target) RecyclerView recyclerView;
    @BindView(R.id.root_empty) LinearLayout rootEmpty;  //空界面
    AddressAdapter adapter;
    List<AddressBean.Address> addresses = new ArrayList<>();
    boolean editMode = false;         //编辑模式
    /**
     * When true, the next loaded list is applied by re-setting the adapter instead of notifying
     * it, and the flag is then cleared.
     */
    boolean reloadAdapter = false;       //返回后重新设置适配器

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        setTitle(getString(R.string.teacher_17));
        clearRightButton();
        setRightTitle(getString(R.string.edit));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SheetItemDecoration(this,getResources().getDimensionPixelSize(R.dimen.decoration2),""));
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);

        loadAddressList();
        // Re-setting the same adapter, rather than notifying it, makes the list create fresh
        // holders, so inflateHolder picks the layout for the new mode.
        btnRight.setOnClickListener(view -> {
            editMode = !editMode;
            if (editMode) {
                setRightTitle(getString(R.string.finished));
            } else {
                setRightTitle(getString(R.string.edit));
            }
            recyclerView.setAdapter(adapter);
        });
    }

    @OnClick(R.id.btn_add)
    public void addAddress() {
        Intent intent2 = new Intent(AddressActivity.this, AddAddressActivity.class);
        // The request code is not checked on return; onActivityResult reloads for any result.
        startActivityForResult(intent2,0);
    }

    public void loadAddressList() {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getAddressList()).subscribe(list -> {
            addresses.clear();
            addresses.addAll(list);
            // After a return from AddAddressActivity, the adapter is re-set so rows built in edit
            // mode are recreated in the normal layout.
            if (reloadAdapter) {
                recyclerView.setAdapter(adapter);
                reloadAdapter = false;
            } else {
                adapter.notifyDataSetChanged();
            }

            //空界面
            if(addresses.isEmpty()){
                rootEmpty.setVisibility(View.VISIBLE);
            }else {
                rootEmpty.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, including a cancelled one, leaves edit mode and reloads the list.
        editMode=false;
        setRightTitle(getString(R.string.edit));
        loadAddressList();
        reloadAdapter=true;
    }

    /**
     * Reads the activity's addresses list and editMode directly; the layout is fixed when a holder
     * is created, and the click listeners are set when it is bound.
     */
    class AddressAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            bindHolder((AddressViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        /**
         * viewType is always the RecyclerView default of 0 because getItemViewType is not
         * overridden; only editMode chooses the layout.
         */
        public AddressViewHolder inflateHolder( ViewGroup parent, int viewType) {
            if (editMode) {
                return new AddressViewHolder(LayoutInflater.from(AddressActivity.this).inflate(R.layout.list_address_edit, parent, false), viewType);
            } else {
                return new AddressViewHolder(LayoutInflater.from(AddressActivity.this).inflate(R.layout.list_address, parent, false), viewType);
            }
        }

        public void bindHolder( AddressViewHolder holder, int position) {
            // Province, city and detail are concatenated with no separator.
            holder.addressText.setText(addresses.get(position).getProvince_name()+ addresses.get(position).getCity_name() + addresses.get(position).getAddress_detail());

            if (editMode) {  //修改地址
                holder.amendText.setOnClickListener( view -> {
                    Intent intent2 = new Intent(AddressActivity.this, AddAddressActivity.class);
                    // The Address object is passed as the "address" extra, which is what puts
                    // AddAddressActivity into edit mode.
                    intent2.putExtra("address",addresses.get(position));
                    startActivityForResult(intent2,0);
                });

                holder.deleteIcon.setOnClickListener( view -> {
                    DialogHelper dialogHelper = new DialogHelper();
                    View dialogView = View.inflate(AddressActivity.this, R.layout.dialog_unbind, null);
                    AlertDialog dialog = dialogHelper.showDialog(AddressActivity.this, dialogView, R.style.Theme_AppCompat_Dialog,false);
                    TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
                    TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
                    TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
                    tv_title.setText(getString(R.string.teacher_33));
                    tv_cancle.setOnClickListener(view1 -> dialog.dismiss());

                    tv_sure.setOnClickListener(view12 -> {
                        //删除地址
                        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).deleteeAddress(addresses.get(position).getId()))
                                .subscribe( s -> {
                                    loadAddressList();
                                    dialog.dismiss();
                                });
                    });
                });

            }else {
                // Both branches set the selected state, because a reused holder may still carry
                // the highlight of a previous default row.
                if(addresses.get(position).getIs_default()==1){ //默认地址
                    holder.addressText.setSelected(true);
                }else {
                    holder.addressText.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }

    /**
     * Looks up its views by id; the click that sets the default address is attached only to
     * holders created while editMode is false.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView addressText;
        TextView amendText;    //修改文本
        ImageView deleteIcon;  //删除

        public AddressViewHolder( View itemView, int viewType) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            amendText = (TextView) itemView.findViewById(R.id.tv_amend);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);

            if (!editMode) { //非编辑模式
                //设置默认地址
                itemView.setOnClickListener( view ->
                        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).changeAddress(addresses.get(getAdapterPosition()).getId()))
                                .subscribe( list -> {
                                    loadAddressList();
                                    showTips(getString(R.string.teacher_34), R.drawable.duigou);
                                }));
            }
        }
    }
}
