/*
 * Runs a two-stage payment-password setup on one screen. onCreate reads the mobile and SMS code
 * type from the intent and shows only the code row. checkCode asks the server to verify the typed
 * code; on success it keeps the code in `code` and swaps to the password row. setPassword then
 * sends the salted, encrypted password together with that kept code and the same type. The confirm
 * step relies on checkCode having succeeded first, because `code` is set nowhere else.
 */
package com.solvovio.client.module.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.EncryptUtil;

/**
 * 输入验证码, then the new payment password: the SMS code sent to the user's mobile is checked
 * first; the 6-digit password is then set with that code. Closes with RESULT_OK once set.
 */
public class InputCodeActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_re)
    EditText et_password_re;

    /**
     * The bound mobile from the intent. It may be empty, and then sendCode refuses to send.
     */
    String mobile;
    /**
     * The SMS code type: 2 a forgotten payment password, 6 the card's payment password.
     */
    int type;
    /**
     * The code once checked.
     */
    String code;

    /**
     * The extra keys "mobile" and "type" must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, String mobile, int type) {
        return new Intent(context, InputCodeActivity.class)
                .putExtra("mobile", mobile)
                .putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        setTitle("设置支付密码");
        mobile = getIntent().getStringExtra("mobile");
        // Falls back to 2 when the caller gave no type.
        type = getIntent().getIntExtra("type", 2);
        // mask hides digits only for an 11-character number; any other value is shown as it is.
        tv_tips.setText("验证码将发送至 " + PhoneNumActivity.mask(mobile));
        // Starts on the code stage; the password row stays hidden until the server accepts a code.
        ll_code.setVisibility(View.VISIBLE);
        ll_password.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_send_code, R.id.btn_next, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_next:
                checkCode();
                break;
            case R.id.btn_confirm:
                setPassword();
                break;
        }
    }

    private void sendCode() {
        if (TextUtils.isEmpty(mobile)) {
            showToast("请先绑定手机号");
            return;
        }
        // Hands this screen's mobile and type, with the send-code view, to the base activity's
        // sendSmsCode.
        sendSmsCode(tv_send_code, mobile, type);
    }

    private void checkCode() {
        String input = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showToast("请输入验证码");
            return;
        }
        // The code is checked against the same mobile and type it was sent for. Errors go to
        // RetryingObservable.handleError and leave the screen on the code stage.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).checkMobileCodeV2(mobile, type, input))
                .subscribe(status -> {
                    // Stored only once the server accepts it, so the confirm step sends the
                    // checked code.
                    code = input;
                    ll_code.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                    tv_tips.setText("请设置6位数字支付密码");
                }, RetryingObservable::handleError);
    }

    private void setPassword() {
        String password = et_password.getText().toString();
        // Requires exactly six digits: "123456" passes, while "12345" and "12a456" fail.
        if (!password.matches("\\d{6}")) {
            showToast("请输入6位数字支付密码");
            return;
        }
        // Neither field is trimmed, so a trailing space in only one of them makes the two differ.
        if (!password.equals(et_password_re.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Sent as PopInputPass sends a typed payment password: salted, then digested.
        String encrypted = EncryptUtil.encrypt(password + "YOUR_PASSWORD_SALT", "utf8");
        // No error callback is passed here. On success it shows a toast, sets RESULT_OK and
        // closes.
        new ApiRequest<>(ApiClient.create(UserAPIService.class).setPaymentPassword(encrypted, code, type))
                .subscribe(user -> {
                    showToast("支付密码设置成功");
                    setResult(RESULT_OK);
                    finish();
                });
    }
}
