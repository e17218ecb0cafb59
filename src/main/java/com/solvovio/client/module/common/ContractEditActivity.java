/*
 * Edits an existing contact or creates a new one. onCreate reads contacter_id, which defaults to 0
 * for a new contact. For a non-zero id it fetches the whole contact list and fills the form from
 * the matching entry, keeping that entry in contacter. The save click validates the name and
 * mobile, sends all fields to editContacter together with the loaded entry's region codes, and
 * closes the screen on success.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ContacterBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.PhoneUtils;

/**
 * Adds a contact (id 0) or edits one: name, mobile, address and whether it is the default. An
 * edited contact is read back from the contact list first.
 */
public class ContractEditActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.cb_default)
    CheckBox cb_default;
    @BindView(R.id.btn_save)
    Button btn_save;

    int contacterId;
    /**
     * Stays null for a new contact, or until the list arrives. While it is null, save sends empty
     * region codes.
     */
    ContacterBean.Contacters contacter;

    public static Intent createIntent(Context context, int contacterId, String title) {
        return new Intent(context, ContractEditActivity.class)
                .putExtra("contacter_id", contacterId)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_edit);
        contacterId = getIntent().getIntExtra("contacter_id", 0);
        setTitle(getIntent().getStringExtra("title"));
        if (contacterId != 0) {
            new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getContacters())
                    .subscribe(this::showContacter);
        }
    }

    private void showContacter(ContacterBean bean) {
        if (bean.contacters == null) return;
        // Entries are matched on contacter_id against the intent's id. With no match the form
        // stays empty and contacter stays null.
        for (ContacterBean.Contacters c : bean.contacters) {
            if (c.contacter_id == contacterId) {
                contacter = c;
                et_name.setText(c.contacter);
                et_mobile.setText(c.mobile);
                et_address.setText(c.address);
                cb_default.setChecked(c.isDefault());
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        if (doubleClick()) return;
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入联系人姓名");
            return;
        }
        // The name is checked before the mobile, so when both are invalid only the name toast
        // shows.
        if (!PhoneUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The form has no region inputs, so the province, city and area codes are passed back
        // unchanged from the loaded contact.
        String province = contacter == null ? "" : contacter.province_code;
        String city = contacter == null ? "" : contacter.city_code;
        String area = contacter == null ? "" : contacter.area_code;
        // The default checkbox is sent as 1 or 0, and the id 0 is sent as-is for a new contact.
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).editContacter(contacterId, name, mobile,
                province, city, area, et_address.getText().toString().trim(), cb_default.isChecked() ? 1 : 0))
                .subscribe(bean -> {
                    showToast("保存成功");
                    finish();
                });
    }
}
