/*
 * Shows the mobile bound to the account, masked, and opens the change-mobile screen. The number is
 * fetched in onResume, so returning from ChangePhoneActivity shows the current value.
 */
package com.solvovio.client.module.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;

/**
 * 手机号: the mobile the account is bound to, and a way to change it.
 */
public class PhoneNumActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_num);
        setTitle("手机号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getUserInfo()).subscribe(user -> {
            // An empty or missing mobile shows the not-bound text in place of a number.
            tv_phone.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定手机号" : "当前绑定的手机号：" + mask(user.getMobile()));
        });
    }

    @OnClick(R.id.btn_change)
    public void onClick(View view) {
        startActivity(ChangePhoneActivity.newIntent(this, true, false));
    }

    /**
     * An 11-digit mobile with its middle four digits hidden: 138****8000.
     */
    static String mask(String mobile) {
        // Null and any length other than 11 come back unchanged; for example, "12345" stays
        // "12345".
        if (mobile == null || mobile.length() != 11) return mobile;
        // Keeps indices 0–2 and 7–10 and replaces indices 3–6 with four stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
