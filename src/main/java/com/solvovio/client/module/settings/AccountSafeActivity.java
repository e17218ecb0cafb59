package com.solvovio.client.module.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.module.login.RestPassActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;

/**
 * 账号安全: the bound mobile (bind one, or see and change it), the login password (reset by SMS
 * code) and the payment password (set by SMS code).
 */
public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * The user's mobile; empty until loaded, or when none is bound.
     */
    String mobile = "";

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountSafeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        setTitle("账号安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded again on each return, so a mobile bound or changed meanwhile shows.
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getUserInfo()).subscribe(user -> {
            mobile = TextUtils.isEmpty(user.getMobile()) ? "" : user.getMobile();
            tv_phone.setText(TextUtils.isEmpty(mobile) ? "未绑定" : PhoneNumActivity.mask(mobile));
        });
    }

    @OnClick({R.id.rl_phone, R.id.rl_login_password, R.id.rl_pay_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                if (TextUtils.isEmpty(mobile)) {
                    startActivity(BindMobileActivity.newIntent(this, 1));
                } else {
                    startActivity(new Intent(this, PhoneNumActivity.class));
                }
                break;
            case R.id.rl_login_password:
                startActivity(new Intent(this, RestPassActivity.class));
                break;
            case R.id.rl_pay_password:
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请先绑定手机号");
                    startActivity(BindMobileActivity.newIntent(this, 1));
                } else {
                    startActivity(InputCodeActivity.newIntent(this, mobile, 2));
                }
                break;
        }
    }
}
