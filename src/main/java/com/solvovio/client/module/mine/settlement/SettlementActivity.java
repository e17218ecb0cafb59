/*
 * Shows the user's settlement amounts and starts the withdrawal flow. On creation it fetches a
 * SettlementBean through UserAPIService.settleMent and writes three amounts into the bound text
 * views, with a loading dialog open until the response or error arrives. The button asks the
 * server whether withdrawal is allowed, then opens WithActivity with the displayed withdrawable
 * amount, opens AmbassadorActivity, or shows the server message, depending on the returned code
 * and status. The row opens the withdrawal list. An ActivityRefreshEvent posted on EventBus
 * reloads the amounts, which is why the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.solvovio.client.module.mine.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.SettlementBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.module.mine.vip.AmbassadorActivity;
import com.solvovio.client.module.mine.withdraw.WithActivity;
import com.solvovio.client.module.mine.withdraw.WithdrawListActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettlementActivity extends BaseActivity {
    
    /**
     * Filled from getAccumulative_get_price.
     */
    @BindView(R.id.tvReflect)
    TextView tvReflect;
    /**
     * Filled from getCan_get_price; its displayed text is also the amount handed to WithActivity,
     * so what the user sees is what gets passed on.
     */
    @BindView(R.id.tvWithReflect)
    TextView tvWithReflect;
    /**
     * Filled from getNosettlement.
     */
    @BindView(R.id.tvSettlement)
    TextView tvSettlement;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        setTitle(getString(R.string.settlement));
        loadSettlement();
        // Pairs with the unregister in onDestroy; without that, the bus would keep the finished
        // activity and keep delivering refresh events to it.
        EventBus.getDefault().register(this);
    }
    
    /**
     * Opens the loading dialog before subscribing, and adds the subscription to
     * mCompositeDisposable along with the activity's other subscriptions. Both callbacks close the
     * dialog, so a failed request does not leave it open.
     */
    private void loadSettlement() {
        showLoadingDialog();
        mCompositeDisposable.add(new RetryingObservable<SettlementBean>(
                ApiClient.create(UserAPIService.class).settleMent()
        ).subscribe(
                new Consumer<SettlementBean>() {
                    @Override
                    public void accept(SettlementBean bean) throws Exception {
                        showSettlement(bean);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadSettlementError(throwable);
                    }
                }
        ));
    }
    
    private void showSettlement(SettlementBean bean) throws Exception {
        hideLoadingDialog();
        // A null or empty value from the server displays as "0"; for example, a null can_get_price
        // shows 0, and "0" is then what a withdrawal would pass to WithActivity.
        tvReflect.setText(TextUtils.isEmpty(bean.getAccumulative_get_price()) ? "0" : bean.getAccumulative_get_price());
        tvWithReflect.setText(TextUtils.isEmpty(bean.getCan_get_price()) ? "0" : bean.getCan_get_price());
        tvSettlement.setText(TextUtils.isEmpty(bean.getNosettlement()) ? "0" : bean.getNosettlement());
    }
    
    private void onLoadSettlementError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }
    
    /**
     * Both bound views route here and are told apart by view id.
     */
    @OnClick({R.id.btnImmediately, R.id.rlView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnImmediately:
                // The eligibility request goes through RetryingObservable.transformer with
                // mCompositeDisposable and is not added to the composite directly, unlike the load
                // above.
                ApiClient.create(UserAPIService.class).with()
                        .compose(RetryingObservable.transformer(mCompositeDisposable))
                        .subscribe(new Consumer<ResultData<StatusBean>>() {
                            @Override
                            public void accept(ResultData<StatusBean> statusBeanResultData) throws Exception {
                                handleWithdrawResult(statusBeanResultData);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onWithdrawError(throwable);
                            }
                        });
                break;
            case R.id.rlView:
                startActivity(new Intent(mContext, WithdrawListActivity.class));
                break;
        }
    }
    
    /**
     * Code 0 with status 1 opens WithActivity with tvWithReflect's trimmed text. Code 0 with
     * status 2 opens AmbassadorActivity. Any other combination shows the server message as a
     * toast; for example, code 0 with status 3, or code 1 with any status, reaches the toast.
     */
    private void handleWithdrawResult(ResultData<StatusBean> statusBeanResultData) throws Exception {
        if (statusBeanResultData.getCode() == 0 && statusBeanResultData.getData().getStatus() == 1) {
            startActivity(WithActivity.newIntent(mContext, tvWithReflect.getText().toString().trim()));
        } else if (statusBeanResultData.getCode() == 0 && statusBeanResultData.getData().getStatus() == 2) {
            startActivity(new Intent(mContext, AmbassadorActivity.class));
        } else {
            showToast(statusBeanResultData.getMessage());
        }
    }
    
    private static void onWithdrawError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }
    
    /**
     * Reloads on each refresh event, so the loading dialog opens again each time.
     */
    @Subscribe
    public void onEvent(ActivityRefreshEvent event) {
        loadSettlement();
    }
    
    @Override
    protected void onDestroy() {
        // The bus registration is removed before the base class teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
