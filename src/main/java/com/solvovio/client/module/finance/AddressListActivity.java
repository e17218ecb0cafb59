/*
 * Lists the user's delivery addresses and switches between a pick mode and an edit mode with the
 * right title button. The list is reloaded from the server on every onResume, so it shows
 * addresses added or changed in AddAddressActivity. In pick mode the check icon makes an address
 * the default, and tapping a row returns that address as JSON with result code 1. In edit mode
 * each row can open AddAddressActivity for that address or delete it after a confirmation dialog.
 */
package com.solvovio.client.module.finance;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.FAddressBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {
	@BindView(R.id.tv_show) TextView tvShow;
	@BindView(R.id.root_empty) LinearLayout rootEmpty;
	@BindView(R.id.swipe_target) RecyclerView swipeTarget;
	@BindView(R.id.btn_add) Button btnAdd;

	/**
	 * Read by the adapter and by onBackPressed; loadAddressList replaces its contents.
	 */
	List<FAddressBean> addressList = new ArrayList<>();
	/**
	 * Chooses the row layout the adapter inflates and which views the holder looks up, so a change
	 * of mode needs a new adapter.
	 */
	boolean editMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);

		setTitle("收货地址");
		setRightTitle("编辑");

		swipeTarget.setLayoutManager(new LinearLayoutManager(this));
		swipeTarget.addItemDecoration(new SheetItemDecoration(this,
			getResources().getDimensionPixelSize(R.dimen.x10), null));
		swipeTarget.setAdapter(new AddressAdapter());
	}

	/**
	 * Reloads the address list from the server and replaces the local copy.
	 */
	private void loadAddressList() {
		new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getAddressList()).subscribe(addresses -> {
			// Clears and refills the same list the adapter reads, then redraws every row; the list
			// changes only in the success callback.
			addressList.clear();
			addressList.addAll(addresses);
			swipeTarget.getAdapter().notifyDataSetChanged();
		});
	}

	@OnClick({R.id.btn_right, R.id.btn_add})
	public void onClick(View view) {
		if (!isFastClick()) {
			switch (view.getId()) {
				case R.id.btn_right:
					editMode = !editMode;
					if (editMode) {
						setRightTitle("完成");
					} else {
						setRightTitle("编辑");
					}
					// A new adapter is set instead of notifying the old one, because existing
					// holders were inflated for the old mode and hold only that mode's views.
					swipeTarget.setAdapter(new AddressAdapter());
					break;
				case R.id.btn_add:
					startActivity(new Intent(this, AddAddressActivity.class));
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate also refreshes the list after returning from the add
		// or edit screen.
		loadAddressList();
	}

	@Override
	public void onBackPressed() {
		// With no addresses, the screen closes with result code 7 instead of the default back
		// handling.
		if (addressList.isEmpty()) {
			setResult(7);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	class AddressAdapter extends RecyclerView.Adapter {
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return createHolder(viewGroup, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((AddressViewHolder) holder, position);
		}

		public AddressViewHolder createHolder(ViewGroup viewGroup, int viewType) {
			return editMode ? new AddressViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_address2_edit, viewGroup, false))
				: new AddressViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_address2, viewGroup, false));
		}

		public void bindHolder(AddressViewHolder holder, int position) {
			final FAddressBean addressBean = addressList.get(position);
			holder.nameView.setText(addressBean.getReturn_name());
			holder.phoneView.setText(addressBean.getReturn_mobile());
			holder.addressView.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getAddress_detail());

			// The selected state marks the default address, the one whose is_default equals 1.
			holder.itemView.setSelected(addressBean.getIs_default() == 1);

			if (editMode) {
				holder.amendView.setOnClickListener(view -> startActivity(AddAddressActivity.createIntent(activity, addressBean)));
				holder.deleteView.setOnClickListener(view -> {
					// Delete is sent only after the dialog is confirmed; on success the whole list
					// is fetched again instead of removing the row locally.
					DensityUtils.showConfirmDialog(activity, null, "你确定删除该收货地址吗？", v -> {
						showLoading();
						new ApiRequest<>(ApiClient.create(FinanceAPIService.class).delAddress(addressBean.getId()))
							.subscribe(integer -> {
								hideLoading();
								loadAddressList();
							}, throwable -> {
								hideLoading();
								// 300033: the address is still in use
								if ("300033".equals(throwable.getMessage())) {
									Toast.makeText(activity, "回报地址使用中", Toast.LENGTH_SHORT).show();
								}
								// Every failure still reaches the shared error handler, after the
								// extra toast for 300033.
								ApiRequest.errorHandler.call(throwable);
							});
					});
				});
			} else {
				if (addressBean.getIs_default() == 1) {
					holder.addressView.setSelected(true);
				} else {
					holder.addressView.setSelected(false);
				}
				holder.checkView.setOnClickListener(view -> {
					// Tapping the check on the current default sends no request.
					if (addressBean.getIs_default() != 1) {
						showLoading();
						new ApiRequest<>(ApiClient.create(FinanceAPIService.class).modifyDefaultAddress(addressBean.getId())).subscribe(integer -> {
							hideLoading();
							loadAddressList();
						}, throwable -> {
							hideLoading();
							ApiRequest.errorHandler.call(throwable);
						});
					}
				});
			}

			// This listener is set in both modes. The address is sent back 500 ms after the tap as
			// JSON under "data", the same key AddAddressActivity uses for its extra.
			holder.itemView.setOnClickListener(view -> {
				holder.itemView.postDelayed(() -> {
					Intent data = new Intent();
					data.putExtra("data", new Gson().toJson(addressBean));
					setResult(1, data);
					finish();
				}, 500);
			});
		}

		@Override
		public int getItemCount() {
			return addressList.size();
		}
	}

	class AddressViewHolder extends RecyclerView.ViewHolder {
		TextView nameView, phoneView, addressView, amendView;
		ImageView checkView, deleteView;

		public AddressViewHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
			addressView = (TextView) itemView.findViewById(R.id.tv_address);

			// Only the current mode's views are looked up and the others stay null, so bindHolder
			// uses them only in the matching branch.
			if (editMode) {
				amendView = (TextView) itemView.findViewById(R.id.tv_amend);
				deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
			} else {
				checkView = (ImageView) itemView.findViewById(R.id.btn_check);
			}
		}
	}
}
