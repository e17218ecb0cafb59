/*
 * Handles sign-up with a phone number and, when started with the bind extra, attaching a phone
 * number to an account identified by a token. Text watchers on the phone and password fields
 * record validity as Boolean view tags, and validateInput reads those tags together with the code
 * length and the agreement toggle before any request is sent. Sending an SMS code locks the send
 * button and starts a one-second countdown that unlocks it about a minute later. A successful
 * request posts LoginEvent2 with the phone and password, updates App.user's mobile if a user is
 * loaded, and finishes the activity; onDestroy releases the subscriptions.
 */
package com.solvovio.client.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.b.KLog;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.event.LoginEvent2;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhoneUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_send_num)
    TextView btnSendNum;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_read)
    ImageView btnRead;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.btn_show_pass)
    ImageView btnShowPass;

    /**
     * True when started with createIntent(..., true, ...); it switches the title, the button text
     * and the request used on submit.
     */
    boolean bindMode;
    /**
     * Sent as "Bearer <token>" with the bind request; read only when bindMode is true.
     */
    String bindToken;

    /**
     * onCreate reads both extras back, and "bind" defaults to false when it is missing.
     */
    public static Intent createIntent(Context context, boolean bind, String token) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("bind", bind);
        intent.putExtra("token", token);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(getString(R.string.register));
        bindMode = getIntent().getBooleanExtra("bind", false);
        if (bindMode) {
            bindToken = getIntent().getStringExtra("token");
            setTitle(getString(R.string.login_05));
            btnRegister.setText(getString(R.string.confirm));
        }
        // rightIcon and btnRight come from BaseActivity; this screen hides the icon and makes the
        // button ignore taps.
        rightIcon.setVisibility(View.GONE);
        btnRight.setClickable(false);

        // The agreement toggle starts selected, so validateInput passes that check unless the user
        // clears it.
        btnRead.setSelected(true);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forces the number to start with 1: when the field holds a single character other
                // than "1" it is emptied. Typing "5" clears it, and deleting the leading 1 from
                // "13" leaves "3", which is cleared too. The setText call re-enters this watcher
                // with an empty string, which does not match, so there is no loop.
                if(s.toString().length() == 1 && !s.toString().equals("1")){
                    etPhone.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag starts null and becomes true or false only after the first edit; both
                // validateInput and the send-code button read it.
                if (PhoneUtils.isMobileNumber(s.toString())) {
                    etPhone.setTag(true);
                } else {
                    etPhone.setTag(false);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Accepts 6 to 12 letters and digits only, and rejects all-letter or all-digit
                // input: "abc123" passes, while "abcdef", "123456" and "abc12" fail.
                Pattern p = Pattern.compile("^(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,12}$");
                Matcher m = p.matcher(editable.toString());
                if (m.find()) {
                    etPassword.setTag(true);
                } else {
                    etPassword.setTag(false);
                }
            }
        });

        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard submits through the register button, so onClick's fast-click
            // check and the validation run again; returning false leaves the default editor action
            // in place.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (validateInput()) {
                    btnRegister.performClick();
                }
            }
            return false;
        });

        // Tapping the background dismisses the keyboard.
        contentView.setOnClickListener(v -> DensityUtils.hideKeyboard(RegisterActivity.this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and any pending SMS request so their callbacks cannot touch views
        // after the activity is gone.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed())
            countdownSubscription.unsubscribe();
        if (smsSubscription != null) smsSubscription.unsubscribe();
    }

    Subscriber<Long> countdownSubscription;
    Subscription smsSubscription;

    /**
     * Each call replaces countdownSubscription, which onDestroy cancels; the subscriber is
     * attached to a one-second interval that emits 0, 1, 2 and so on.
     */
    public Subscriber<Long> createCountdownSubscriber() {
        countdownSubscription = new Subscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                updateCountdown(aLong);
            }

            @Override
            public void onCompleted() {
                KLog.d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e);
            }

            public void updateCountdown(Long num) {
                // The label is 60 minus the tick: tick 0 shows "60s" and disables the button, tick
                // 59 shows "1s", and tick 60 stops the interval, re-enables the button and
                // replaces the "0s" text with the resend label.
                btnSendNum.setText(String.format("%ds", 60 - num));
                if (num == 0) {
                    btnSendNum.setEnabled(false);
                    btnSendNum.setClickable(false);
                } else if (num == 60) {
                    unsubscribe();
                    btnSendNum.setEnabled(true);
                    btnSendNum.setClickable(true);
                    btnSendNum.setText(getString(R.string.resend));
                }
            }
        };
        return countdownSubscription;
    }

    @OnClick({R.id.btn_read, R.id.btn_register, R.id.btn_send_num, R.id.btn_page, R.id.btn_show_pass})
    public void onClick(View view) {
        // When BaseActivity's isFastClick reports true, the click is dropped before any branch
        // runs.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_show_pass:
                // Only the exact plain-password type switches to visible; any other input type is
                // set to plain password, so the first tap hides the text if the layout started
                // with a different type.
                if (etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setSelected(true);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setSelected(false);
                }
                // Keeps the cursor at the end of the text after the input type changes.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.btn_read:
                view.setSelected(!view.isSelected());
                // Clearing the agreement also clears the register button's selected state;
                // checking it again does not restore it.
                if (!view.isSelected()) {
                    btnRegister.setSelected(false);
                }
                break;
            case R.id.btn_register:
                if (validateInput()) {
                    int num;
                    try {
                        // A six-character code that is not a number ends the click silently; a
                        // leading zero is lost, so "012345" is sent as 12345.
                        num = Integer.valueOf(etNum.getText().toString());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    String phone = etPhone.getText().toString();
                    String password = etPassword.getText().toString();

                    if (bindMode) {
                        // On code 0 the caller gets RESULT_OK; any other code shows the server's
                        // message and leaves the screen open.
                        ApiClient.create(UserAPIService.class)
                                .registerBind(String.format("Bearer %s", bindToken), null, phone, num, password)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(data -> {
                                    if (data.getCode() == 0) {
                                        Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new LoginEvent2(phone, password));
                                        if (App.user != null) {
                                            App.user.setMobile(phone);
                                        }
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        KLog.e("code: " + data.getCode() + ", msg: " + data.getMessage());
                                        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }, ApiRequest.errorHandler);


                    } else {
                        // Plain registration finishes without setResult, so a caller waiting for a
                        // result gets RESULT_CANCELED even on success.
                        ApiClient.create(UserAPIService.class)
                                .register(null, phone, num, password)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(data -> {
                                    if (data.getCode() == 0) {
                                        Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        if (App.user != null) {
                                            App.user.setMobile(phone);
                                        }
                                        EventBus.getDefault().post(new LoginEvent2(phone, password));
                                        finish();
                                    } else {
                                        KLog.e("code: " + data.getCode() + ", msg: " + data.getMessage());
                                        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }, ApiRequest.errorHandler);
                    }
                }
                break;
            case R.id.btn_send_num:
                // Only a tag that is explicitly false blocks the request here; a field that was
                // never edited has no tag and passes, unlike in validateInput.
                if (etPhone.getTag() != null && !(boolean) etPhone.getTag()) {
                    DensityUtils.showIconToast(this, R.drawable.shoujiweizhuce, getString(R.string.login_msg_correct_mobile));
                    return;
                }
                // Stays locked until the response arrives. A non-zero code or a failed request
                // unlocks it again, and a success leaves it to the countdown.
                btnSendNum.setClickable(false);

                smsSubscription = ApiClient.create(UserAPIService.class)
                        .sendSms(etPhone.getText().toString(), 10000)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (data.getCode() == 0) {
                                Toast.makeText(this, getString(R.string.login_06), Toast.LENGTH_SHORT).show();
                                // Started only after the server accepts the request; the first
                                // tick arrives one second later and disables the button.
                                Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(createCountdownSubscriber());
                            } else {
                                KLog.e("code: " + data.getCode() + ", msg: " + data.getMessage());
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                btnSendNum.setClickable(true);
                            }
                        }, e -> {
                            // A failed request unlocks the button before the shared error handler
                            // reports the error.
                            btnSendNum.setClickable(true);
                            ApiRequest.errorHandler.call(e);
                        });
                break;
            case R.id.btn_page:
                DensityUtils.openAgreement(this, "1", getString(R.string.login_04));
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows at
     * a time: phone, code present, code exactly 6 characters, password rule, then agreement.
     */
    private boolean validateInput() {
        if (etPhone.getTag() == null || !(boolean) etPhone.getTag()) {
            DensityUtils.showIconToast(this, R.drawable.shoujiweizhuce, getString(R.string.login_msg_correct_mobile));
            return false;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.hint_identifying_code));
            return false;
        }
        // Checks length only; a code with non-digits passes here and is stopped by the integer
        // parse in onClick.
        if (etNum.getText().length() != 6) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.hint_code_incorrect));
            return false;
        }
        if (etPassword.getTag() == null || !(boolean) etPassword.getTag()) {
            DensityUtils.showIconToast(this, R.drawable.shuruicon, getString(R.string.login_07));
            return false;
        }
        if (!btnRead.isSelected()) {
            Toast.makeText(this, getString(R.string.login_08), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
