/*
 * Lets the user enter a recipient name, mobile number, province and city, and street detail, then
 * either creates a new address or modifies an existing one. An address passed in as JSON through
 * createIntent puts the screen in edit mode: onCreate fills the fields and the province and city
 * ids from it. onCreate also fetches the province/city tree, which showAddressPicker feeds to a
 * two-level picker; a selection there writes provinceId and cityId. The right title button checks
 * the inputs in order, sends either modifyAddress or addAddress, and closes the screen when the
 * request succeeds.
 */
package com.solvovio.client.module.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.LinkageOptionsPickerView;
import com.solvovio.client.R;
import com.solvovio.client.bean.AddressBean2;
import com.solvovio.client.bean.FAddressBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhoneUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AddAddressActivity extends BaseActivity {
	/**
	 * Intent extra key for the address as JSON, written by createIntent and read back in onCreate.
	 */
	private static final String EXTRA_DATA = "data";

	@BindView(R.id.et_name) EditText etName;
	@BindView(R.id.et_phone) EditText etPhone;
	@BindView(R.id.btn_address) TextView btnAddress;
	@BindView(R.id.et_address) EditText etAddress;
	LinkageOptionsPickerView pickerView;
	/**
	 * Non-null only when an address came in through the intent; it makes submit call modifyAddress
	 * with its id instead of addAddress.
	 */
	FAddressBean editingAddress;
	/**
	 * Provinces from the server, each holding its child cities; the indices chosen in the picker
	 * are looked up in this list.
	 */
	ArrayList<AddressBean2> addressOptions = new ArrayList<>();
	/**
	 * -1 means no province or city is chosen yet, and submit refuses to send while either is -1.
	 * They are set from the edited address or from a picker selection.
	 */
	int provinceId = -1, cityId = -1;

	/**
	 * Opens the screen for editing the given address; a plain intent with no extra, as
	 * AddressListActivity uses for its add button, opens it for a new address.
	 */
	public static Intent createIntent(Context context, FAddressBean addressBean) {
		Intent intent = new Intent(context, AddAddressActivity.class);
		intent.putExtra(EXTRA_DATA, new Gson().toJson(addressBean));
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);

		String data = getIntent().getStringExtra(EXTRA_DATA);
		// A missing or empty extra means a new address, so editingAddress stays null and both ids
		// stay -1.
		if (!TextUtils.isEmpty(data)) {
			editingAddress = new Gson().fromJson(data, FAddressBean.class);
			etName.setText(editingAddress.getReturn_name());
			etPhone.setText(editingAddress.getReturn_mobile());
			etAddress.setText(editingAddress.getAddress_detail());
			provinceId = editingAddress.getProvince_id();
			cityId = editingAddress.getCity_id();
			// Shows the names as "province city" with one space, the same format the picker
			// listener writes.
			btnAddress.setText(editingAddress.getProvince_name() + " " + editingAddress.getCity_name());
		}

		setTitle("收货地址");
		setRightTitle("完成");

		showLoading();
		// hideLoading is called only inside the success callback, which appends the whole tree to
		// addressOptions.
		new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getAddress()).subscribe(addressBean2s -> {
			addressOptions.addAll(addressBean2s);
			hideLoading();
		});
	}

	@OnClick({R.id.btn_right, R.id.activity_add_address, R.id.btn_address})
	public void onClick(View view) {
		if (!isFastClick()) {
			switch (view.getId()) {
				case R.id.btn_right:
					// Checks run in a fixed order: phone format, name, street detail, then the
					// chosen province and city. Only the first failure shows a toast, and an empty
					// detail and an unpicked region show the same message.
					if (!PhoneUtils.isMobileNumber(etPhone.getText().toString())) {
						Toast.makeText(activity, "提示手机号不正确", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(etName.getText().toString())) {
						Toast.makeText(activity, "收货人不能为空", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(etAddress.getText().toString())) {
						Toast.makeText(activity, "地址不能为空", Toast.LENGTH_SHORT).show();
					} else if (provinceId == -1 || cityId == -1) {
						Toast.makeText(activity, "地址不能为空", Toast.LENGTH_SHORT).show();
					} else {
						showLoading();
						// Both branches read the three text fields at send time. Each closes the
						// screen only in its success callback, after a tip with its own icon.
						if (editingAddress != null) {
							new ApiRequest<>(ApiClient.create(FinanceAPIService.class)
								.modifyAddress(editingAddress.getId(), etName.getText().toString(),
									etPhone.getText().toString(), provinceId, cityId, etAddress.getText().toString()))
								.subscribe(integer -> {
									hideLoading();
									showTips("已经成功修改地址", R.drawable.duigou);
									finish();
								});
						} else {
							new ApiRequest<>(ApiClient.create(FinanceAPIService.class)
								.addAddress(etName.getText().toString(),
									etPhone.getText().toString(), provinceId, cityId, etAddress.getText().toString()))
								.subscribe(integer -> {
									hideLoading();
									showTips("已经成功添加地址", R.drawable.tianjiadaoxiazailiebiao);
									finish();
								});
						}
					}
					break;
				// Both this button and the root layout hide the keyboard; only this button then
				// opens the picker.
				case R.id.btn_address:
					DensityUtils.hideKeyboard(this);
					showAddressPicker();
					break;
				case R.id.activity_add_address:
					DensityUtils.hideKeyboard(this);
					break;
			}
		}
	}

	/**
	 * Builds the province/city picker on the first call. Later calls reuse the same picker, and
	 * every call ends with pickerView.show().
	 */
	private void showAddressPicker() {
		if (pickerView == null) {
			pickerView = new LinkageOptionsPickerView<>(activity);
			// Holds each province's city list, in province order, so picker index options1 maps
			// into addressOptions and option2 maps into that province's children.
			ArrayList options2Items = new ArrayList<>();
			for (AddressBean2 bean2 : addressOptions) {
				options2Items.add(bean2.getChild());
			}
			// The options are taken from whatever addressOptions holds when the picker is first
			// built.
			pickerView.setPicker(addressOptions, options2Items, true);
			pickerView.setTitle("地址");
			pickerView.setCyclic(false);
			// The third index is ignored. Example: options1 = 2 and option2 = 0 pick the first
			// city of the third province, store both ids, and show "province city".
			pickerView.setOnOptionsSelectListener((options1, option2, options3, v) -> {
				provinceId = addressOptions.get(options1).getId();
				cityId = addressOptions.get(options1).getChild().get(option2).getId();
				btnAddress.setText(addressOptions.get(options1).getName() + " "
					+ addressOptions.get(options1).getChild().get(option2).getName());
			});

			// The picker does not expose its header buttons, so they are restyled via reflection
			try {
				// Fields "b" and "c" are read as the submit and cancel TextViews. If either field
				// is absent or cannot be read, the exception is printed and the header keeps its
				// default look.
				Field button1 = LinkageOptionsPickerView.class.getDeclaredField("b");
				Field button2 = LinkageOptionsPickerView.class.getDeclaredField("c");
				button1.setAccessible(true);
				button2.setAccessible(true);
				TextView btnSubmit = (TextView) button1.get(pickerView);
				TextView btnCancel = (TextView) button2.get(pickerView);
				btnSubmit.setText("确认");
				btnSubmit.setTextColor(getResources().getColor(R.color.t6));
				btnCancel.setTextColor(getResources().getColor(R.color.t6));
				btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		pickerView.show();
	}
}
