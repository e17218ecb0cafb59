/*
 * Lets a user set a new password using a phone number and an SMS code. Text watchers store a
 * Boolean validity flag in the tags of the phone and password fields, and onClick and
 * validateInput read those flags later. The send-code button calls sendSmsCode, and on success
 * that starts a one-second ticker which rewrites the button text and keeps the button blocked
 * until the ticker reaches 60. The reset button runs validateInput and then forgotPassword, and on
 * code 0 it posts a LoginEvent2 with the phone number and new password and closes the activity.
 * Requests run on the io scheduler and deliver on the main thread, and onDestroy cancels both
 * subscriptions.
 */
package com.solvovio.client.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.logging.logger.Logger;
import com.solvovio.client.R;
import com.solvovio.client.event.LoginEvent2;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.PhoneUtils;
import com.solvovio.client.utils.DensityUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 忘记密码
 */
public class RestPassActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_num)
    EditText etNum;

    @BindView(R.id.btn_send_num)
    TextView btnSendNum;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_password_re)
    EditText etPasswordRe;

    @BindView(R.id.btn_rest)
    Button btnRest;

    /**
     * Assigned only when a code request succeeds. The ticker cancels it itself at tick 60, and
     * onDestroy cancels it if it is still running.
     */
    Subscription countdownSubscription;

    /**
     * Held so onDestroy() can drop a code request still waiting for the server.
     */
    Subscription smsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_pass);
        setTitle(getString(R.string.login_09));
        clearRightButton();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the first digit at 1. For example, typing "5" into the empty field clears
                // it again, while "1" stays.
                if (s.toString().length() == 1 && !s.toString().equals("1")) {
                    etPhone.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null tag (field never edited) and a false tag are both treated as invalid by
                // onClick and validateInput.
                etPhone.setTag(PhoneUtils.isMobileNumber(s.toString()));
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Accepts 6 to 12 letters or digits, and the lookahead rejects strings made only
                // of letters or only of digits. For example, "abc123" sets true, while "abcdef",
                // "123456" and "ab12" set false. The anchors make find() match the whole text.
                Pattern pattern = Pattern.compile("^(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,12}$");
                Matcher matcher = pattern.matcher(editable.toString());
                etPassword.setTag(matcher.find());
            }
        });

        etPasswordRe.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The DONE key on the confirm field goes through the same click path as tapping
                // the reset button. Returning false leaves the default editor action in place.
                btnRest.performClick();
            }
            return false;
        });

    }

    @OnClick({R.id.btn_rest, R.id.btn_send_num})
    public void onClick(View view) {
        // Returns early when isFastClick reports a click too soon after the previous one.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_send_num:
                // The (boolean) cast unboxes the Boolean that the phone watcher stored.
                if (etPhone.getTag() == null || !(boolean) etPhone.getTag()) {
                    Toast.makeText(this, getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
                } else {
                    // Clicks are blocked before the request so a second one cannot start; the
                    // button is made clickable again only when the server returns a non-zero code
                    // or the request fails.
                    btnSendNum.setClickable(false);
                    sendSmsCode();
                }
                break;
            case R.id.btn_rest:
                DensityUtils.hideKeyboard(RestPassActivity.this);
                // validateInput has already shown its own toast when it fails.
                if (!validateInput()) return;
                int smsCode; // 验证码
                try {
                    // validateInput only checks for six characters, so a non-numeric code such as
                    // "abc123" stops here without a message.
                    smsCode = Integer.valueOf(etNum.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                ApiClient.create(UserAPIService.class).forgotPassword(phone, smsCode, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultData -> {
                            if (resultData.getCode() == 0) {
                                Toast.makeText(this, getString(R.string.login_10), Toast.LENGTH_SHORT).show();
                                // The phone number and new password are posted on the default
                                // EventBus before the activity closes.
                                EventBus.getDefault().post(new LoginEvent2(phone, password));
                                finish();
                            } else {
                                // On a non-zero code the server message is both logged and shown.
                                Logger.e("code: " + resultData.getCode() + ", msg: " + resultData.getMessage());
                                Toast.makeText(this, resultData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, ApiRequest.errorHandler);
                break;
        }
    }

    private void sendSmsCode() {
        String phone = etPhone.getText().toString();
        // doOnError makes the button clickable again before ApiRequest.errorHandler receives the
        // failure. The resulting subscription is stored so that onDestroy can cancel it.
        smsSubscription = ApiClient.create(UserAPIService.class).sendSms(phone, 10001)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> btnSendNum.setClickable(true))
                .subscribe(resultData -> {
                    if (resultData.getCode() == 0) {
                        Toast.makeText(this, getString(R.string.login_06), Toast.LENGTH_SHORT).show();
                        // 60-second countdown before the code can be requested again
                        countdownSubscription = Observable
                                .interval(1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    // Ticks start at 0 one second after subscription, so the text
                                    // runs from "60s" at tick 0 down to "1s" at tick 59.
                                    btnSendNum.setText(String.format("%ds", 60L - it));
                                    // At tick 0 the button is also disabled, on top of the click
                                    // block set in onClick.
                                    if (it == 0L) {
                                        btnSendNum.setEnabled(false);
                                        btnSendNum.setClickable(false);
                                    } else if (it == 60L) {
                                        btnSendNum.setEnabled(true);
                                        btnSendNum.setClickable(true);
                                        btnSendNum.setText(getString(R.string.resend));
                                        countdownSubscription.unsubscribe();
                                    }
                                });
                    } else {
                        // Re-enabling the button here lets the user retry at once after a
                        // server-side refusal.
                        Toast.makeText(this, resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        btnSendNum.setEnabled(true);
                        btnSendNum.setClickable(true);
                    }
                }, ApiRequest.errorHandler);
    }

    /**
     * Checks run in a fixed order and only the first failure shows its toast. For example, a valid
     * phone number with the code "12345" stops at the length check and shows hint_code_incorrect.
     */
    private boolean validateInput() {
        boolean isOk = true;
        if (etPhone.getTag() == null || !(boolean) etPhone.getTag()) {
            DensityUtils.showIconToast(this, R.drawable.shoujiweizhuce, getString(R.string.login_msg_correct_mobile));
            isOk = false;
        } else if (TextUtils.isEmpty(etNum.getText().toString())) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.hint_identifying_code));
            isOk = false;
        } else if (etNum.getText().length() != 6) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.hint_code_incorrect));
            isOk = false;
        } else if (etPassword.getTag() == null || !(boolean) etPassword.getTag()) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.login_07));
            isOk = false;
        } else if (!etPasswordRe.getText().toString().equals(etPassword.getText().toString())) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.login_11));
            isOk = false;
        }
        return isOk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so that it no longer updates btnSendNum after the activity is
        // destroyed.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        // Drops a code request still pending so its reply cannot start a countdown.
        if (smsSubscription != null && !smsSubscription.isUnsubscribed()) {
            smsSubscription.unsubscribe();
        }
    }

}
