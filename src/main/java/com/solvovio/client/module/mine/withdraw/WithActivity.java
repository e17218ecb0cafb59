/*
 * Lets the user withdraw part of a balance passed in by the caller. onCreate reads the balance
 * from the money extra. A withdraw tap checks the typed amount against that balance and a minimum
 * of 50, then fetches the security settings. Depending on those settings it either submits the
 * withdrawal or opens the account security screen. A successful withdrawal posts an
 * ActivityRefreshEvent and closes the screen.
 */
package com.solvovio.client.module.mine.withdraw;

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
import com.solvovio.client.bean.SecuritySettingBean;
import com.solvovio.client.bean.WithStatusBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.module.settings.AccountSafeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

public class WithActivity extends BaseActivity {
    /**
     * Parsed once in onCreate from the money extra and never updated; an empty or missing extra
     * gives 0.
     */
    private double balance;
    @BindView(R.id.editMoney)
    EditText editMoney;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvTips)
    TextView tvTips;

    @OnClick({R.id.btnWithdraw, R.id.tvAllWith})
    public void onViewClicked(View view) {
        int id = view.getId();
        // tvAllWith fills the field with the whole balance as Double text: a balance of 120.5
        // shows 120.5 and a balance of 0 shows 0.0. Any other id does nothing.
        if (id != R.id.btnWithdraw) {
            if (id == R.id.tvAllWith) {
                this.editMoney.setText("" + this.balance);
            }
            return;
        }
        String amountText = this.editMoney.getText().toString().trim();
        // An empty field counts as 0, which then falls into the below-minimum branch.
        double amount = 0.0d;
        if (!TextUtils.isEmpty(amountText)) {
            amount = Double.valueOf(amountText).doubleValue();
        }
        // The balance check runs before the minimum check. Example with a balance of 120: 200
        // shows tips_withdraw, 30 shows tips_withdraw2, and 80 goes on to the security check.
        if (amount > this.balance) {
            this.tvTips.setText(getResources().getString(R.string.tips_withdraw));
            showToast(getResources().getString(R.string.tips_withdraw));
        } else if (amount < 50.0d) {
            this.tvTips.setText(getResources().getString(R.string.tips_withdraw2));
            showToast(getResources().getString(R.string.tips_withdraw2));
        } else {
            checkSecurityThenWithdraw(amount);
        }
    }

    private void checkSecurityThenWithdraw(double money) {
        new RetryingObservable<>(ApiClient.create(CommonApi.class).securitySetting())
                .subscribe(setting -> proceedWithdraw(money, setting));
    }

    private void proceedWithdraw(double money, SecuritySettingBean setting) throws Exception {
        // Only the second module entry is examined. Withdrawal proceeds when its status is 1 and
        // its id is 2; otherwise the user is sent to the account security screen and no withdrawal
        // is made.
        if (setting.module.get(1).status == 1 && setting.module.get(1).id == 2) {
            withdraw(money);
        } else {
            startActivity(AccountSafeActivity.newIntent(mContext));
        }
    }

    private void withdraw(double money) {
        ApiClient.create(UserAPIService.class).with(money)
                .compose(RetryingObservable.transformer(this.mCompositeDisposable))
                .subscribe(data -> handleWithdrawResult(data),
                        error -> handleError(error)
                );
    }

    private void handleWithdrawResult(ResultData data) throws Exception {
        // A code of 0 with status 1 is success. Code 0 with status 0 shows the first server
        // message. Any other code gives no feedback here.
        if (data.getCode() == 0 && ((WithStatusBean) data.getData()).getStatus() == 1) {
            EventBus.getDefault().post(new ActivityRefreshEvent());
            finish();
        } else if (data.getCode() == 0 && ((WithStatusBean) data.getData()).getStatus() == 0) {
            showToast(((WithStatusBean) data.getData()).getMsg().get(0));
        }
    }

    private static void handleError(Throwable error) throws Exception {
        RetryingObservable.handleError(error);
    }

    /**
     * The extra is a String because onCreate both parses it and shows it unchanged in the balance
     * label.
     */
    public static Intent newIntent(Context context, String money) {
        Intent intent = new Intent(context, WithActivity.class);
        intent.putExtra("money", money);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with);
        setTitle(getString(R.string.withdraw));
        String moneyExtra = getIntent().getStringExtra("money");
        this.balance = TextUtils.isEmpty(moneyExtra) ? 0.0d : Double.valueOf(moneyExtra).doubleValue();
        // The label shows the extra's text as given, not the parsed balance.
        this.tvBalance.setText(String.format(getString(R.string.balance), moneyExtra));
        EditTextUtils.setupMoneyInput(this.editMoney);
    }
}
