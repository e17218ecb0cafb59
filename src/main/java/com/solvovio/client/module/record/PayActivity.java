/*
 * Lets the user choose a payment method for the order identified by the trace number from
 * OrderActivity, then pays it. Submit either fetches prepay data and hands it to the WeChat SDK,
 * or calls a balance payment endpoint whose result code picks the toast. On balance success it
 * posts PayCallbackEvent(true) for the waiting OrderActivity and closes. It also subscribes to
 * that event itself, so any posted pay event closes it. The chosen method exists only as the
 * selected flags of the two image views.
 */
package com.solvovio.client.module.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.PayWeChatBean;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.api.RecordAPIService;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class PayActivity extends BaseActivity {

    /**
     * Trace number identifying the order in both payment requests.
     */
    private String traceNo;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;

    public static Intent newIntent(Context context, String price, String traceNo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("trace_no", traceNo);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle("支付信息");
        traceNo = getIntent().getStringExtra("trace_no");
        // The price arrives as a string and is shown verbatim after the currency sign.
        tvPrice.setText(String.format("¥ %s", getIntent().getStringExtra("price")));
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.btn_submit, R.id.btn_wechat, R.id.btn_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // WeChat is checked before balance. The method buttons keep at most one flag set,
                // and with neither set the user only gets a prompt.
                if (ivWechat.isSelected()) {
                    showLoading();
                    new ApiRequest<PayWeChatBean>(ApiClient.create(RecordAPIService.class).getWeChatOrders(traceNo)).subscribe(this::startWeChatPay, this::handlePayError);
                } else if (ivBalance.isSelected()) {
                    showLoading();
                    // The balance call subscribes to the raw observable, using the io scheduler
                    // and delivering on the main thread. handlePayResult then reads the result
                    // code itself.
                    ApiClient.create(RecordAPIService.class).balancePayment(traceNo).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::handlePayResult, throwable -> {
                                hideLoading();
                                ApiRequest.errorHandler.call(throwable);
                            });
                } else {
                    Toast.makeText(activity, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_wechat:
                ivBalance.setSelected(false);
                ivWechat.setSelected(true);
                break;
            case R.id.btn_balance:
                ivBalance.setSelected(true);
                ivWechat.setSelected(false);
                break;
        }
    }

    /**
     * Nothing here finishes the screen; it stays until onPayCallBack runs or the user leaves.
     */
    void startWeChatPay(PayWeChatBean payWeChatBean) {
        hideLoading();
        // The app id is registered before the request is sent, and every other request field is
        // copied from the prepay response.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.packageValue = payWeChatBean.getPackageX();
        request.partnerId = payWeChatBean.getPartnerid();
        request.prepayId = payWeChatBean.getPrepayid();
        request.nonceStr = payWeChatBean.getNoncestr();
        request.timeStamp = payWeChatBean.getTimestamp();
        request.sign = payWeChatBean.getSign();
        wxapi.sendReq(request);
    }

    /**
     * Used only by the prepay request; the balance path uses the common error handler.
     */
    void handlePayError(Throwable throwable) {
        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    void handlePayResult(ResultData resultData) {
        hideLoading();
        // Code 0 means success, 300036 and 601001 show the same toast, and any other code shows
        // the generic failure toast. Only success closes the screen.
        if (resultData.getCode() == 0) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            // Posted before finish, so OrderActivity, still registered underneath, opens its
            // result screen. This activity also receives the event and calls finish again.
            EventBus.getDefault().post(new PayCallbackEvent(true));
            finish();
        } else if (resultData.getCode() == 300036) {
            Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT).show();
        } else if(resultData.getCode()==601001){
            Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes on any pay event, whatever its success flag.
     */
    @Subscribe
    public void onPayCallBack(PayCallbackEvent event) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The check is needed because finish() may already have unregistered this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
