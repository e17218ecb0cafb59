/*
 * Lets the user pay an order either from their account balance or through the WeChat SDK. onCreate
 * reads the price, order number and option flags from the intent extras, hides the options the
 * flags rule out, and registers with EventBus; a price of zero or less counts as already paid. The
 * submit button sends the request for whichever option is selected. A balance payment that
 * succeeds posts events and closes the screen, while the WeChat path hands a signed request to the
 * WeChat app and waits for a PayCallbackEvent, whose handler closes the screen.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.PayWeChatBean;
import com.solvovio.client.event.OrderEvent;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.btn_balance)
    LinearLayout btnBalance;
    @BindView(R.id.btn_wechat)
    LinearLayout btn_wechat;
    @BindView(R.id.view_split)
    View view_split;

    private String orderNum;
    boolean noBalance;
    private String balancePay;
    private String weixinPay;

    public static Intent createIntent(Context context, String price, String orderNum) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("order_num", orderNum);
        return intent;
    }

    /**
     * A value of "0" for balancePay or weixinPay hides that option; any other value, or no value,
     * leaves it shown.
     */
    public static Intent createIntentWithBalanceAndWeixin(Context context, String price, String orderNum, String balancePay, String weixinPay) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("balance_pay", balancePay);
        intent.putExtra("weixin_pay", weixinPay);
        return intent;
    }

    /**
     * When noBalance is true, onCreate hides the balance option whatever else the intent holds.
     */
    public static Intent createIntentNoBalance(Context context, String price, String orderNum, boolean noBalance) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("noBalance", noBalance);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle(getString(R.string.pay_01));
        orderNum = getIntent().getStringExtra("order_num");

        balancePay = getIntent().getStringExtra("balance_pay");
        weixinPay = getIntent().getStringExtra("weixin_pay");
        noBalance = getIntent().getBooleanExtra("noBalance", false);
        tvPrice.setText(String.format("¥ %s", getIntent().getStringExtra("price")));
        // Registration must come before the zero-price post below so that this activity receives
        // its own event and closes.
        EventBus.getDefault().register(this);
        // The split view sits between the two options, so it is hidden whenever either option is
        // hidden.
        if (TextUtils.equals("0", balancePay)) {
            btnBalance.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
        }
        if (TextUtils.equals("0", weixinPay)) {
            btn_wechat.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
        }
        // A null or non-numeric price fails to parse and leaves realPrice at 0, so it follows the
        // same path as a free order. Both "0.00" and "abc" show the success toast and post
        // PayCallbackEvent(true), which onPayCallBack turns into finish.
        String toPay = getIntent().getStringExtra("price");
        float realPrice = 0;
        try {
            realPrice = Float.parseFloat(toPay);
        } catch (NumberFormatException ignored) {
        }
        if (realPrice <= 0) {
            Toast.makeText(this, getString(R.string.success_pay), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PayCallbackEvent(true));
        }
        if (noBalance) {
            btnBalance.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
        }
        if (TextUtils.equals(balancePay, "0")) {
            btnBalance.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
        }
        if (TextUtils.equals(weixinPay, "0")) {
            btn_wechat.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_wechat, R.id.btn_balance})
    public void onClick(View view) {
        // The WeChat and balance buttons toggle the selected state of their icons so that only one
        // is selected; submit reads that state.
        switch (view.getId()) {
            case R.id.btn_wechat:
                ivBalance.setSelected(false);
                ivWechat.setSelected(true);
                break;
            case R.id.btn_balance:
                ivBalance.setSelected(true);
                ivWechat.setSelected(false);
                break;
            case R.id.btn_submit:
                // Nothing in onCreate selects an option, so until the user taps one, submit only
                // shows the pay_03 toast.
                if (ivWechat.isSelected()) {      //微信
                    showLoading();
                    new ApiRequest<>(ApiClient.create(ClassAPIService.class).getWeChatOrders(orderNum)).subscribe(this::startWeChatPay, this::onWeChatOrderError);
                } else if (ivBalance.isSelected()) {
                    //余额
                    showLoading();
                    new ApiRequest<>(ApiClient.create(ClassAPIService.class).balancePayment(orderNum)).subscribe(this::onBalancePaid, this::onBalancePayError);
                } else {
                    Toast.makeText(activity, getString(R.string.pay_03), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The request is built from the fields of the server's order response, and sendReq passes it
     * to the WeChat app. The screen stays open until a PayCallbackEvent arrives.
     */
    void startWeChatPay(PayWeChatBean data) {
        hideLoading();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.packageValue = data.getPackageX();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        api.sendReq(request);
    }

    void onWeChatOrderError(Throwable t) {
        Toast.makeText(activity, getString(R.string.fail_pay), Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    void onBalancePaid(Integer r) {
        hideLoading();
        Toast.makeText(this, getString(R.string.success_pay), Toast.LENGTH_SHORT).show();
        // Posts a success PayCallbackEvent and an OrderEvent for other subscribers before closing.
        EventBus.getDefault().post(new PayCallbackEvent(true));
        EventBus.getDefault().post(new OrderEvent(0x07, true));
        finish();

    }

    void onBalancePayError(Throwable t) {
        // Two specific error codes in the message get the pay_02 toast, and every other failure
        // gets the generic fail_pay toast.
        if (t.getMessage().equals("400080") || t.getMessage().equals("300030")) {
            Toast.makeText(activity, getString(R.string.pay_02), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, getString(R.string.fail_pay), Toast.LENGTH_SHORT).show();
        }
        hideLoading();
    }

    @Subscribe
    public void onPayCallBack(PayCallbackEvent event) {
        finish();
    }

    /**
     * Every way of closing the screen passes through here, including onBalancePaid and
     * onPayCallBack. This bus call and the one in onDestroy release the registration made in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check skips unregistering when finish has already done it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_balance)
    public void onClick() {
    }
}
