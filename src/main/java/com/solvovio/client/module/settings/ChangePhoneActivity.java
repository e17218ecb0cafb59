package com.solvovio.client.module.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;

/**
 * 更换手机号 / 绑定手机号: a new mobile and the SMS code sent to it bind that mobile to the
 * account. Closes with RESULT_OK once bound.
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    /**
     * True to replace the bound mobile, false to bind one.
     */
    boolean change;
    /**
     * The SMS code type the code is asked for and checked with.
     */
    int codeType;

    /**
     * change: replace the mobile the account has; bind: give the account one (the title says
     * which).
     */
    public static Intent newIntent(Context context, boolean change, boolean bind) {
        return new Intent(context, ChangePhoneActivity.class)
                .putExtra("change", change && !bind)
                .putExtra("code_type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        change = getIntent().getBooleanExtra("change", false);
        codeType = getIntent().getIntExtra("code_type", 1);
        setTitle(change ? "更换手机号" : "绑定手机号");
        et_phone.setHint(change ? "请输入新手机号" : "请输入手机号");
    }

    @OnClick({R.id.tv_send_code, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void sendCode() {
        String phone = checkedPhone(et_phone);
        if (phone == null) return;
        sendSmsCode(tv_send_code, phone, codeType);
    }

    private void confirm() {
        String phone = checkedPhone(et_phone);
        if (phone == null) return;
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog();
        new ApiRequest<>(ApiClient.create(UserAPIService.class).bindMobile(code, phone, codeType))
                .subscribe(user -> {
                    hideLoadingDialog();
                    UserManager.saveUser(user);
                    UserManager.setNeedRefresh(true);
                    showToast(change ? "手机号已更换" : "手机号绑定成功");
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    hideLoadingDialog();
                    ApiRequest.errorHandler.call(e);
                });
    }
}
