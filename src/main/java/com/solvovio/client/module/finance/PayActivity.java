/*
 * Lets the user pay an order identified by trace_no, with WeChat or with account balance. The two
 * icons' selected state records the chosen method, and submit branches on it. The WeChat path
 * fetches signed prepay fields from the server and hands a PayReq to the WeChat SDK. The balance
 * path calls the service directly, checks the response code and, on success, posts a
 * PayResultEvent(true) and closes. Any PayResultEvent received here also closes the screen, so
 * EventBus registration is released in finish or onDestroy.
 */
package com.solvovio.client.module.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.ApiRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.btn_bank)
    LinearLayout btn_bank;
    @BindView(R.id.view_split1)
    View view_split1;

    /**
     * price is only display text; the payment endpoints identify the order by trace_no.
     */
    public static Intent createIntent(Context context, String price,String trace_no) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("trace_no", trace_no);
        return intent;
    }
    /**
     * Order identifier from FinanceOrderActivity's createOrder result, sent to both payment
     * endpoints.
     */
    private String traceNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_copy);
        setTitle("支付信息");
        traceNo = getIntent().getStringExtra("trace_no");
        tvPrice.setText(String.format("¥ %s", getIntent().getStringExtra("price")));
        // Hides the bank row and its divider, leaving WeChat and balance as the only choices.
        btn_bank.setVisibility(View.GONE);
        view_split1.setVisibility(View.GONE);
        // Unregistered in finish(), or in onDestroy() when the activity is destroyed without it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_wechat, R.id.btn_balance, R.id.btn_submit})
    public void onClick(View view) {
            if(isFastClick()){
                return;
            }
        switch (view.getId()) {
            // Each tap selects one icon and clears the other, so at most one method is selected at
            // a time.
            case R.id.btn_balance:
                ivBalance.setSelected(true);
                ivWechat.setSelected(false);
                break;
            case R.id.btn_wechat:
                ivBalance.setSelected(false);
                ivWechat.setSelected(true);
                break;
            case R.id.btn_submit:
                // The server supplies the prepay fields; this screen stays open after sendReq
                // until a PayResultEvent arrives.
                if(ivWechat.isSelected()){
                    showLoading();
                    new ApiRequest<>(ApiClient.create(FinanceAPIService.class)
                            .getWeChatOrders(traceNo))
                            .subscribe(payWeChatBean -> {
                                hideLoading();
                                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.packageValue = payWeChatBean.getPackageX();
                                request.partnerId = payWeChatBean.getPartnerid();
                                request.prepayId = payWeChatBean.getPrepayid();
                                request.nonceStr = payWeChatBean.getNoncestr();
                                request.timeStamp = payWeChatBean.getTimestamp();
                                request.sign = payWeChatBean.getSign();
                                api.sendReq(request);
                            }, e -> {
                                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                                hideLoading();
                            });
                }else if(ivBalance.isSelected()){
                    showLoading();
                    // Calls the service without ApiRequest so that the response's code field can
                    // be examined here.
                    ApiClient.create(FinanceAPIService.class).balancePayment(traceNo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                hideLoading();
                                // Code 0 posts PayResultEvent(true), which FinanceOrderActivity
                                // turns into the success screen. The event also reaches this
                                // activity's own subscriber.
                                if (data.getCode() == 0) {
                                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new PayResultEvent(true));
                                    finish();
                                } else if (data.getCode() == 601001 || data.getCode() == 300036) {
                                    Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                                }
                            }, e -> {
                                hideLoading();
                                // Network and parse errors go to the shared error handler after
                                // the loading view is hidden.
                                ApiRequest.errorHandler.call(e);
                            });
                } else{
                    Toast.makeText(activity, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * Closes on any PayResultEvent, successful or not, including the one this activity posts after
     * a balance payment.
     */
    @Subscribe
    public void onPayCallBack(PayResultEvent event) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check avoids a second unregister when finish has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
