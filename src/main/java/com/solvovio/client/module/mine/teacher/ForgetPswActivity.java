/*
 * Runs in two steps. sendCode asks the server to text a code of type CODE_TYPE to the logged-in
 * user's mobile. next then checks the typed code against that mobile and type, and on success
 * opens SetBankPswActivity and closes itself. The mobile is read once in onCreate from App.user,
 * and sending is refused when it is empty.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;

/**
 * Forgotten withdrawal password: an SMS code to the user's mobile proves who he is, then the new
 * password is set on SetBankPswActivity.
 */
public class ForgetPswActivity extends BaseActivity {
    /** The SMS code type of the payment password. */
    static final int CODE_TYPE = 6;
    TextView tv_mobile;
    EditText et_code;
    Button btn_code;
    /**
     * Read once in onCreate; it is null when no user is logged in.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        setTitle("找回提现密码");
        clearRightButton();
        tv_mobile = findViewById(R.id.tv_mobile);
        et_code = findViewById(R.id.et_code);
        btn_code = findViewById(R.id.btn_code);
        mobile = App.user == null ? null : App.user.getMobile();
        tv_mobile.setText(mobile);
        btn_code.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void sendCode() {
        if (TextUtils.isEmpty(mobile)) {
            showToast("请先绑定手机号");
            return;
        }
        // The button is disabled before the request so a second send cannot start while one is
        // pending; only an error enables it again, so after a successful send it stays disabled
        // for the life of the screen.
        btn_code.setEnabled(false);
        new ApiRequest<>(ApiClient.create(UserAPIService.class).sendSms(mobile, CODE_TYPE)).subscribe(status -> {
            btn_code.setText("已发送");
            showToast("验证码已发送");
        }, e -> {
            btn_code.setEnabled(true);
            ApiRequest.errorHandler.call(e);
        });
    }

    private void next() {
        // The code is trimmed, and a blank code stops before any request.
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Only a success handler is given; on success the next screen opens and this one finishes,
        // so going back skips it.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).checkMobileCodeV2(mobile, CODE_TYPE, code)).subscribe(status -> {
            startActivity(new Intent(this, SetBankPswActivity.class));
            finish();
        });
    }
}
