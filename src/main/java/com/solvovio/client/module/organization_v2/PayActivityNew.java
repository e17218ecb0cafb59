/*
 * Shows the payment ways the server lists for an order, lets the user pick one and, on submit,
 * pays by the chosen way. loadPayWays fetches the ways and price, replaces orderNum with the
 * server's value, fills ll_pay with one row per way and preselects "balance" when it is offered.
 * onClick switches on payType: balance pays directly, weixin hands a signed request to the WeChat
 * SDK, and ywt and abc open a bank app or fall back to a web page. systemId picks the endpoints
 * and is sent along with each order. The screen closes on balance success, on a PayResultEvent,
 * after the ywt deep link starts, or when an abc status query answers in onResume.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.abcpay.client.AbcPayClient;
import com.solvovio.client.R;
import com.solvovio.client.bean.PayResult;
import com.solvovio.client.bean.PayWaysBean;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.ApiRequest;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivityNew extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Stays 0 when the intent has no "system_id" extra; -1 routes weixin and balance to the
     * ClassAPIService endpoints, and any other value is passed to the CommonAPIService calls.
     */
    private int systemId = 0;

    /**
     * Read from the intent first, then overwritten by the order_num in the pay-ways response, so
     * submit and the onResume query use the server's value.
     */
    private String orderNum;

    /**
     * Empty until a way is chosen; onClick's switch and onResume both read it, and an empty or
     * unlisted value ends in the pay_03 toast.
     */
    String payType = "";

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static Intent createIntent(Context ctx, String order_num,int system_id) {
        Intent intent = new Intent(ctx, PayActivityNew.class);
        intent.putExtra("order_num", order_num);
        intent.putExtra("system_id", system_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // PayActivity's fixed weixin and balance rows share the layout; this screen lists its ways in ll_pay.
        findViewById(R.id.btn_wechat).setVisibility(View.GONE);
        findViewById(R.id.view_split).setVisibility(View.GONE);
        findViewById(R.id.btn_balance).setVisibility(View.GONE);
        setTitle(getString(R.string.pay_01));
        orderNum = getIntent().getStringExtra("order_num");
        systemId = getIntent().getIntExtra("system_id", systemId);
        // Paired with the unregister in finish(), or in onDestroy when the screen closes without
        // going through finish().
        EventBus.getDefault().register(this);
        // Asynchronous: ll_pay and the price stay empty until the response arrives, and btn_submit
        // is made clickable only after the rows are built.
        loadPayWays();
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        // Taps that isFastClick reports as too quick are dropped without feedback.
        if (!isFastClick()) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    switch (payType) {
                        case "weixin":
                            // -1 uses the ClassAPIService order call, which takes only the order
                            // number.
                            if (systemId==-1){
                                new ApiRequest<>(ApiClient.create(ClassAPIService.class).getWeChatOrders(orderNum))
                                        .subscribe(data -> {
                                            hideLoading();
                                            // The prepay fields come straight from the server
                                            // response into PayReq; sendReq only hands off to
                                            // WeChat, so this screen stays open until a
                                            // PayResultEvent reaches onPayCallBack.
                                            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                            PayReq request = new PayReq();
                                            request.appId = "YOUR_WECHAT_APP_ID";
                                            request.packageValue = data.getPackageX();
                                            request.partnerId = data.getPartnerid();
                                            request.prepayId = data.getPrepayid();
                                            request.nonceStr = data.getNoncestr();
                                            request.timeStamp = data.getTimestamp();
                                            request.sign = data.getSign();
                                            msgApi.sendReq(request);
                                        }, (e) -> {
                                            Toast.makeText(activity, getString(R.string.fail_pay), Toast.LENGTH_SHORT).show();
                                            hideLoading();
                                        });
                            }else {
                                new ApiRequest<>(ApiClient.create(CommonAPIService.class).addWeixinAppOrder(orderNum,systemId))
                                        .subscribe(data -> {
                                            hideLoading();
                                            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                            PayReq request = new PayReq();
                                            request.appId = "YOUR_WECHAT_APP_ID";
                                            request.packageValue = data.getPackageX();
                                            request.partnerId = data.getPartnerid();
                                            request.prepayId = data.getPrepayid();
                                            request.nonceStr = data.getNoncestr();
                                            request.timeStamp = data.getTimestamp();
                                            request.sign = data.getSign();
                                            msgApi.sendReq(request);
                                        }, (e) -> {
                                            Toast.makeText(activity, getString(R.string.fail_pay), Toast.LENGTH_SHORT).show();
                                            // Unlike the -1 branch above, a failed order here also
                                            // posts RefreshEvent 34 carrying PayResult "0" as
                                            // JSON.
                                            EventBus.getDefault().post(new RefreshEvent(34, true, new Gson().toJson(new PayResult("0"))));
                                            hideLoading();
                                        });
                            }

                            break;
                        case "balance":
                            if (systemId==-1){
                                new ApiRequest<>(ApiClient.create(ClassAPIService.class).balancePayment(orderNum))
                                        .subscribe((data) -> {
                                            hideLoading();
                                            Toast.makeText(PayActivityNew.this, getString(R.string.success_pay), Toast.LENGTH_SHORT).show();
                                            // With EventBus's default posting mode this event
                                            // reaches onPayCallBack at once, while the activity is
                                            // still registered, so finish() runs and unregisters
                                            // before the two RefreshEvents below are posted.
                                            EventBus.getDefault().post(new PayResultEvent(true));
                                            EventBus.getDefault().post(new RefreshEvent(7, true));
                                            // Same payload shape as the failure path, but with
                                            // PayResult "1".
                                            EventBus.getDefault().post(new RefreshEvent(34, true, new Gson().toJson(new PayResult("1"))));
                                            PayActivityNew.this.finish();
                                        }, (e) -> {
                                            Toast.makeText(activity, getString(R.string.fail_pay), Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new RefreshEvent(34, true, new Gson().toJson(new PayResult("0"))));
                                            hideLoading();
                                        });

                            }else {
                                new ApiRequest<>(ApiClient.create(CommonAPIService.class).balancePay(orderNum,systemId))
                                        .subscribe((data) -> {
                                            hideLoading();
                                            Toast.makeText(PayActivityNew.this, getString(R.string.success_pay), Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new PayResultEvent(true));
                                            EventBus.getDefault().post(new RefreshEvent(7, true));
                                            EventBus.getDefault().post(new RefreshEvent(34, true, new Gson().toJson(new PayResult("1"))));
                                            PayActivityNew.this.finish();
                                        }, (e) -> {
                                            Toast.makeText(activity, getString(R.string.fail_pay), Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new RefreshEvent(34, true, new Gson().toJson(new PayResult("0"))));
                                            hideLoading();
                                        });

                            }
                            break;
                        case "ywt":
                            // The flag tells the server whether the bank app is present: 1 should
                            // return ywt_data_json for the deep link, 0 the ywt_pay_html page.
                            // isCmbInstalled is checked again in the callback, so the two checks
                            // can differ if the app changes in between.
                            new ApiRequest<>(ApiClient.create(CommonAPIService.class).addYwtOrder(isCmbInstalled() ? 1 : 0, orderNum,systemId))
                                    .subscribe(data -> {
                                        if (isCmbInstalled()) {
                                            try {
                                                // launchCmbPay finishes this activity only if the
                                                // deep link starts.
                                                launchCmbPay(data.ywt_data_json);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            startActivity(WebActivity.createIntent(activity, data.ywt_pay_html, getString(R.string.pay_17)));
                                        }
                                    });
                            break;
                        case "abc":
                            // Captured once, so the flag sent to the server and the branch taken
                            // in the callback always agree.
                            boolean isNHInstalled =(AbcPayClient.isAppInstalled(activity));
                            new ApiRequest<>(ApiClient.create(CommonAPIService.class).addAbcOrder(isNHInstalled ? 1 : 0, orderNum,systemId))
                                    .subscribe(data -> {
                                        if (isNHInstalled){
                                            String token_id = data.token_id;
                                            // The bank app is given this app's package,
                                            // MainActivity and "pay" along with the token; this
                                            // activity stays open, and onResume queries the order
                                            // status when the user comes back.
                                            AbcPayClient.startPay(activity, "com.solvovio.client", "com.solvovio.client.module.MainActivity", "pay", token_id);
                                        }else {
                                            startActivity(WebActivity.createIntent(activity, data.payment_url,"农行支付"));
                                        }

                                    });
                            break;
                        default:
                            // Reached when no row is selected, for example when the server listed
                            // no "balance" way and the user has not tapped a row.
                            Toast.makeText(activity, getString(R.string.pay_03), Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
            }
        }
    }
    /**
     * One row per listed way is inflated into ll_pay; a type outside the four cases still gets a
     * row with only its layout defaults, and tapping it sets payType to that type, which onClick
     * then sends to the default toast.
     */
    private void loadPayWays() {
        new ApiRequest<>(ApiClient.create(CommonAPIService.class).getPayWays(systemId, orderNum))
                .subscribe(data -> {
                    // The overall price_text is shown first; tapping a row replaces it with that
                    // way's price_text.
                    tvPrice.setText(data.price_text);
                    orderNum = data.order_num;

                    List<PayWaysBean.PayWays> data_list = data.pay_ways;
                    // Rows are only ever added, so calling this twice would list each way twice.
                    for (int pos = 0; pos < data_list.size(); pos++) {
                        final PayWaysBean.PayWays payWays = data_list.get(pos);
                        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_pay_way, null);
                        RelativeLayout rl_pay_choose = (RelativeLayout) contentView.findViewById(R.id.rl_pay_way);

                        ImageView iv_pay_img = (ImageView) contentView.findViewById(R.id.iv_pay_img);
                        ImageView iv_pay_choose = (ImageView) contentView.findViewById(R.id.iv_pay_choose);

                        TextView tv_pay_text = (TextView) contentView.findViewById(R.id.tv_pay_text);
                        TextView tv_pay_tip1 = (TextView) contentView.findViewById(R.id.tv_pay_tip1);
                        TextView tv_pay_tip2 = (TextView) contentView.findViewById(R.id.tv_pay_tip2);
                        View view_split = contentView.findViewById(R.id.view_split);
                        switch (payWays.type) {
                            case "weixin":
                                iv_pay_img.setImageResource(R.mipmap.icon_wechat_pay);
                                tv_pay_text.setText(R.string.pay_06);
                                tv_pay_tip1.setText(payWays.tip1);
                                tv_pay_tip2.setText(payWays.tip2);
                                break;
                            case "balance":
                                iv_pay_img.setImageResource(R.mipmap.icon_account_pay);
                                tv_pay_text.setText(R.string.pay_05);
                                tv_pay_tip1.setText(payWays.tip1);
                                tv_pay_tip2.setText(payWays.tip2);
                                // Only balance is preselected, and its own price_text is not shown
                                // until the row is tapped.
                                payType = payWays.type;
                                iv_pay_choose.setSelected(true);
                                break;
                            case "ywt":
                                iv_pay_img.setImageResource(R.mipmap.icon_ywt_pay);
                                tv_pay_text.setText("一网通银行卡支付");
                                tv_pay_tip1.setText(payWays.tip1);
                                tv_pay_tip2.setText(payWays.tip2);
                                break;
                            case "abc":
                                iv_pay_img.setImageResource(R.mipmap.icon_abc_pay);
                                tv_pay_text.setText("农行掌上银行支付");
                                tv_pay_tip1.setText(payWays.tip1);
                                tv_pay_tip2.setText(payWays.tip2);
                                break;
                        }
                        rl_pay_choose.setOnClickListener(v -> {
                            // Every child of ll_pay is expected to be an item_pay_way row that
                            // contains iv_pay_choose; clearing all of them keeps exactly one row
                            // marked.
                            for (int i = 0; i < ll_pay.getChildCount(); i++) {
                                View view = ll_pay.getChildAt(i);
                                if (view != null) {
                                    view.findViewById(R.id.iv_pay_choose).setSelected(false);
                                }
                            }
                            iv_pay_choose.setSelected(true);
                            // payWays is captured per row, so each row's listener sets its own
                            // type.
                            payType = payWays.type;

                            tvPrice.setText(payWays.price_text);


                        });

                        // Hides the divider under the last row only: with three ways, pos 2 hides
                        // it.
                        if (pos == data_list.size() - 1) {
                            view_split.setVisibility(View.GONE);
                        }
                        ll_pay.addView(contentView);
                    }
                    btn_submit.setClickable(true);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing to check until a way is chosen and an order number is known.
        if (TextUtils.isEmpty(payType)||TextUtils.isEmpty(orderNum)) return;
        // Query the ABC order status when returning to this screen
        if ("abc".equals(payType)){
            new ApiRequest<>(ApiClient.create(CommonAPIService.class).detailOrderStatus(payType, orderNum))
                    .subscribe(data -> {
                        finish();
                    });
        }

    }

    @Subscribe
    public void onPayCallBack(PayResultEvent event) {
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters after super.finish(); onDestroy checks isRegistered first, so it does not
        // unregister a second time.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; the catch leaves
     * packageInfo null, which gives false.
     */
    private boolean isCmbInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a deep link by appending jsonData to a fixed query and opens it with ACTION_VIEW.
     */
    private void launchCmbPay(String jsonData) throws UnsupportedEncodingException {
        String URI = "";
        try {
            String strURL="cmbmobilebank://CMBLS/FunctionJump?" +
                    "action=gofuncid&" +
                    "funcid=200007&" +
                    "serverid=CMBEUserPay&" +
                    "requesttype=post&" +
                    "cmb_app_trans_parms_start=here&" +
                    "charset=utf-8&" +
                    "jsonRequestData=";
            // jsonData is appended as it is, with no URL encoding in this method.
            URI = strURL + jsonData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try
        {
            Intent intent = new Intent();
            intent.setData(Uri.parse(URI));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
            // Skipped when startActivity throws, for example when no app handles the link, so the
            // screen stays open in that case.
            finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
