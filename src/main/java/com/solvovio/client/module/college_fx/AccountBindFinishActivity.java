/*
 * Screen that takes a verification code for the mobile number carried in its intent and sends both
 * to the binding endpoint once the code view reports the code complete. onCreate reads the extra
 * before wiring the listener, so mobile is set before any request can start. On failure the code
 * view is cleared and the error goes to the shared handler.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.view.VerificationCodeView;

public class AccountBindFinishActivity extends BaseActivity {
    @BindView(R.id.vcv_code)
    VerificationCodeView vcv_code;

    /**
     * The mobile string travels as the "mobile" extra that onCreate reads back, so the key must
     * match in both places.
     */
    public static Intent newIntent(Context context, String mobile) {
        return new Intent(context, AccountBindFinishActivity.class).putExtra("mobile", mobile);
    }

    String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_account_bind_next);
        // Read before setupCodeListener so bindUser never runs with mobile unset; if the extra is
        // missing, mobile stays null.
        mobile = getIntent().getStringExtra("mobile");
        setupCodeListener();
        init();
    }

    private void setupCodeListener() {
        // Fires when the code view signals a complete code and passes that code to bindUser; each
        // completion sends a new request.
        vcv_code.setOnCodeFinishListener(code -> {
            bindUser(code);
        });
    }

    private void init() {

    }

    private void bindUser(String code) {
        // Sends mobile and code together through RetryingObservable; on error the code view is
        // reset and the throwable goes to ApiRequest.errorHandler.
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).bindingUser(mobile, code)).subscribe(data -> {
        }, error -> {
            // Clear the entered code so the user can retry
            vcv_code.clearText();
            ApiRequest.errorHandler.call(error);
        });
    }

    /**
     * iv_close is the only id routed here; a click on it empties the code view without leaving the
     * screen.
     */
    @OnClick(R.id.iv_close)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                vcv_code.clearText();
                break;
            default:
        }
    }
}
