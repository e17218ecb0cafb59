/*
 * Takes the SMS code for the number passed in the intent, binds that number to the account, and
 * runs a 60-second cooldown on the resend label. newIntent stores the number under "mobile", and
 * onCreate reads it back; setupViews then shows it in both labels and starts the countdown. When
 * the code view reports a complete code, bindUser sends the number and code. On success the
 * keyboard is hidden, the check layout is swapped for the finish layout, and a RefreshEvent of
 * type 515 is posted, which AccountMineActivity handles; on failure the entered code is cleared. A
 * resend click requests a new code and restarts the countdown when that request succeeds, and
 * onDestroy disposes the running countdown.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.view.VerificationCodeView;
import com.solvovio.client.utils.DensityUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AccountBindNextActivity extends BaseActivity {
    @BindView(R.id.vcv_code)
    VerificationCodeView vcv_code;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_mobile_finish)
    TextView tv_mobile_finish;
    @BindView(R.id.tv_resend)
    TextView tv_resend;

    String mobile;
    private Disposable countdownDisposable;
    /**
     * Seconds left at the start of a countdown; the tick label subtracts each emitted index from
     * this value.
     */
    private int countdownSeconds = 60;

    /**
     * The extra key used here must match the key read in onCreate.
     */
    public static Intent newIntent(Context context, String mobile) {
        return new Intent(context, AccountBindNextActivity.class)
                .putExtra("mobile", mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_fxc_account_bind_next);
        mobile = getIntent().getStringExtra("mobile");
        setupViews();
        initData();
    }

    private void setupViews() {
        vcv_code.setOnCodeFinishListener(this::onCodeFinished);
        tv_mobile.setText(mobile);
        tv_mobile_finish.setText(mobile);
        startCountdown();
    }

    /**
     * The code view calls this once the code is complete, and each call sends one bind request.
     */
    private void onCodeFinished(String code) {
        bindUser(code);
    }

    private void startCountdown() {
        // The value is reset on every start, so a restart after resend counts from 60 again.
        countdownSeconds = 60;
        // Resend stays disabled until the complete action runs, so it cannot be clicked while a
        // countdown is running.
        tv_resend.setEnabled(false);
        tv_resend.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
        tv_resend.setText("重新发送（" + countdownSeconds + "）");

        // intervalRange emits 0 to countdownSeconds - 1, one per second starting at once. The label
        // therefore reads 60 down to 1, and then the complete action re-enables resend.
        countdownDisposable = Flowable.
                intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                doOnNext(createTickConsumer()).
                doOnComplete(createCompleteAction())
                .subscribe();
    }

    private Consumer<Long> createTickConsumer() {
        return new Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                onTick(time);
            }

            public void onTick(Long time) throws Exception {
                // This runs on the main thread because of the observeOn upstream, which is what
                // allows it to update the view.
                tv_resend.setText("重新发送（" + (countdownSeconds - time) + "）");
            }
        };
    }

    private Action createCompleteAction() {
        return new Action() {
            @Override
            public void run() throws Exception {
                // This runs only after every emission; a countdown disposed in onDestroy never
                // reaches it.
                tv_resend.setEnabled(true);
                tv_resend.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                tv_resend.setText("重新发送");
            }
        };
    }

    private void bindUser(String code) {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).bindingUser(mobile, code))
                .subscribe(this::onBindSuccess, this::onBindError);
    }

    /**
     * Type 515 must match the case in AccountMineActivity.onEvent for that screen's list to reload
     * after a successful bind.
     */
    private void onBindSuccess(Object o) throws Exception {
        DensityUtils.hideKeyboard(mContext);
        ll_check.setVisibility(View.GONE);
        ll_finish.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new RefreshEvent(515, true));
    }

    private void onBindError(Throwable e) throws Exception {
        // Clearing the code lets the user type a new one, and the finish listener fires again once
        // that code is complete.
        vcv_code.clearText();
        RetryingObservable.handleError(e);
    }

    /**
     * Only a success handler is passed, so the countdown restarts only after the resend request
     * succeeds.
     */
    private void resendCode() {
        new ApiRequest<>(ApiClient.create(UserAPIService.class).sendSms(mobile, 10007))
                .subscribe(this::onResendSuccess);
    }

    private void onResendSuccess(Object o) {
        // By this point the previous countdown has completed, because resend is enabled only by
        // its complete action.
        startCountdown();
    }

    @OnClick({R.id.iv_close, R.id.tv_resend})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_resend:
                resendCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the interval stops its callbacks from updating views after the activity is
        // gone.
        if (countdownDisposable != null) countdownDisposable.dispose();
        super.onDestroy();
    }

    private void initData() {

    }
}
