/*
 * Collects a phone number, checks it with the college service, requests an SMS code for it, and
 * then opens AccountBindNextActivity with that number. A text watcher enables the next button only
 * when the trimmed text is exactly 11 characters long. Pressing next runs checkMobile2; its
 * success calls sendSms2, and that success starts the next screen and finishes this one. The
 * trimmed number is stored in phone when the check starts, so both requests and the next screen
 * use the same value. A failure in either request hides the loading dialog and passes the error to
 * RetryingObservable.handleError.
 */
package com.solvovio.client.module.college_fx;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv2.CollegeAPIService;

public class AccountBindActivity extends BaseActivity {

    @BindView(R.id.et_phone_login)
    EditText et_phone_login;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_phone_delete)
    ImageButton btn_phone_delete;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_account_bind);
        setupPhoneWatcher();
        initData();
    }

    private void setupPhoneWatcher() {
        et_phone_login.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is counted after trim, so a number typed with surrounding spaces still
                // enables the button; checkMobile2 drops those spaces too.
                btn_next.setEnabled(s.toString().trim().length() == 11);
                btn_phone_delete.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void checkMobile2() {
        showLoadingDialog();
        // The number is captured here and not read again later, so sendSms2 and the next screen
        // get the exact number that was checked, even if the field is edited while the request
        // runs.
        phone = et_phone_login.getText().toString().trim();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).checkMobile(phone))
                .subscribe(this::onCheckMobileSuccess, this::onRequestError);
    }

    private void onCheckMobileSuccess(Object o) throws Exception {
        showToast("验证码已发送");
        // The code is requested only after the number passes the check, and the loading dialog
        // stays up until that request returns.
        sendSms2();
    }

    /**
     * Both requests share this handler, so a failure at either step closes the loading dialog
     * opened in checkMobile2.
     */
    private void onRequestError(Throwable e) {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    private void sendSms2() {
        new ApiRequest<>(ApiClient.create(UserAPIService.class).sendSms(phone, 10007))
                .subscribe(this::onSendSmsSuccess, this::onRequestError);
    }

    /**
     * Apart from onRequestError, this is the only place that closes the dialog opened in
     * checkMobile2. Finishing this screen means pressing back on the code screen does not return
     * here.
     */
    private void onSendSmsSuccess(Object o) {
        hideLoadingDialog();
        startActivity(AccountBindNextActivity.newIntent(mContext, phone));
        finish();
    }

    @OnClick({R.id.iv_close, R.id.btn_next, R.id.btn_phone_delete})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_next:
                checkMobile2();
                break;
            case R.id.btn_phone_delete:
                // Clearing the text fires the watcher, which disables next and hides this delete
                // button.
                et_phone_login.setText("");
                break;
        }
    }

    private void initData() {

    }
}
