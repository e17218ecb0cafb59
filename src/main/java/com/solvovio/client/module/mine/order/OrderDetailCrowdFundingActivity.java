/*
 * Shows one crowd-funding order, fetched by its order number, and lets the user pay, confirm
 * receipt, cancel, or open the goods page. onCreate registers with EventBus and calls fetchOrder.
 * A successful response is stored in orderInfo and drawn by bindOrderInfo, and each PayResultEvent
 * repeats that fetch-and-draw path. bindOrderInfo owns countDownTimer: it cancels any earlier
 * timer before it may start a new one, and onDestroy cancels the timer and unregisters from
 * EventBus. Taps do nothing until the first fetch has filled orderInfo.
 */
package com.solvovio.client.module.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.OrderInfoBean;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.finance.FinanceDetailActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailCrowdFundingActivity extends BaseActivity {

    /**
     * The "order_num" extra set here is the key read back by fetchOrder and by the confirm and
     * cancel requests.
     */
    public static Intent newIntent(Context context, String orderNum) {
        return new Intent(context, OrderDetailCrowdFundingActivity.class)
                .putExtra("order_num", orderNum);
    }

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_desc)
    TextView tv_price_desc;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_remarks)
    LinearLayout ll_remarks;
    @BindView(R.id.ll_payback)
    LinearLayout ll_payback;
    @BindView(R.id.tv_payback_name)
    TextView tv_payback_name;
    @BindView(R.id.tv_payback_desc)
    TextView tv_payback_desc;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;
    @BindView(R.id.tv_should_pay)
    TextView tv_should_pay;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * Last order returned by the server; it stays null until the first fetch succeeds, which is
     * why onClick ignores taps before then.
     */
    OrderInfoBean orderInfo;
    /**
     * Held in a field so a later rebind or onDestroy can cancel the running countdown.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_crowd_funding);
        // Paired with the unregister in onDestroy; without this registration onPayCallBack would
        // never be called.
        EventBus.getDefault().register(this);
        setThemeColor(R.color.white);
        setTitle(getString(R.string.title_order_detail));
        loadOrderDetail();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.btn_pay, R.id.ll_goods_detail})
    public void onClick(View view) {
        // Taps rejected by isFastClick are dropped before any request or navigation starts.
        if (isFastClick()) {
            return;
        }
        if (orderInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_pay:
                // Opens payment for this order; the screen refreshes itself later only through
                // onPayCallBack.
                startActivity(PayActivityNew.createIntent(activity, orderInfo.order_num, -1));
                break;
            case R.id.btn_ok:
                DensityUtils.showConfirmDialog(activity, null, getString(R.string.order_30),
                        getString(R.string.order_31),
                        getString(R.string.order_32),
                        v -> {
                            // Only the success path is given here: the screen closes once the
                            // server accepts the confirmation.
                            showLoading();
                            new ApiRequest<>(ApiClient.create(UserAPIService.class).confirmReceipt(getIntent().getStringExtra("order_num"))).subscribe(r -> {
                                finish();
                            });
                        });
                break;
            case R.id.btn_cancel:
                DensityUtils.showConfirmDialog(activity, null, getString(R.string.order_10),
                        v -> {
                            new ApiRequest<>(ApiClient.create(UserAPIService.class).cancelOrder(getIntent().getStringExtra("order_num"))).subscribe(r -> {
                                // Notifies RefreshEvent subscribers before closing, so a list
                                // elsewhere can reload after the cancellation.
                                EventBus.getDefault().post(new RefreshEvent(2, true));
                                finish();
                            });
                        });
                break;
            case R.id.ll_goods_detail:
                // Reads goods_id through order_goods_info, so that object must be present in the
                // response.
                startActivity(FinanceDetailActivity.newIntent(activity, orderInfo.order_goods_info.goods_id));
                break;
        }
    }

    private void loadOrderDetail() {
        fetchOrder();
    }

    private void fetchOrder() {
        // On success this replaces orderInfo and redraws the whole screen; failures go to the
        // shared ApiRequest.errorHandler. It runs once from onCreate and again on every
        // PayResultEvent.
        new ApiRequest<>(ApiClient.create(UserAPIService.class).orderDetail(getIntent().getStringExtra("order_num"))).subscribe(order -> {
            orderInfo = order;
            bindOrderInfo();
        }, e -> ApiRequest.errorHandler.call(e));
    }

    /**
     * Rewrites every view from orderInfo so it can run again after a refresh. ll_pay and ll_ok are
     * hidden first and shown again at the end according to order_status.
     */
    private void bindOrderInfo() {
        // With an empty or null image URL both image views are left unloaded; when present, the
        // same image goes into both with corners rounded by 4dp converted to pixels.
        if (!TextUtils.isEmpty(orderInfo.order_goods_info.goods_img)) {
            Picasso.with(activity).load(orderInfo.order_goods_info.goods_img)
                    .fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 4.0F)))
                    .into(iv_avatar);
            Picasso.with(activity).load(orderInfo.order_goods_info.goods_img)
                    .fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 4.0F)))
                    .into(iv_img);
        }
        tv_user.setText(getString(R.string.order_33) + orderInfo.order_goods_info.sponsor_info.sponsor_name);
        tv_name.setText(orderInfo.order_goods_info.goods_name);
        tv_price_desc.setText(orderInfo.buy_quantity_desc);
        tv_price.setText("\uffe5" + orderInfo.order_price);
        tv_should_pay.setText(getString(R.string.order_11) + "\uff1a" + "\uffe5" + orderInfo.order_price);
        tv_order_num.setText(getString(R.string.order_07) + "\uff1a" + orderInfo.order_num);
        // buy_time is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException here.
        tv_time.setText(getString(R.string.order_12) + DateUtils.formatDate(Long.valueOf(orderInfo.buy_time)));
        // Resets the label on each bind; a countdown started below overwrites it on every tick.
        btn_pay.setText(getString(R.string.pay));
        tv_order_status.setText(orderInfo.order_status_text);
        tv_remark.setText(orderInfo.remarks);
        ll_remarks.setVisibility(TextUtils.isEmpty(orderInfo.remarks) ? View.GONE : View.VISIBLE);
        ll_pay.setVisibility(View.GONE);
        ll_ok.setVisibility(View.GONE);

        // The payback panel is filled from the first goods model only when is_repay is 1 and the
        // model list is non-empty; otherwise the panel is hidden.
        if (orderInfo.is_repay == 1 && orderInfo.order_goods_info.goods_models != null && !orderInfo.order_goods_info.goods_models.isEmpty()) {
            OrderInfoBean.GoodsModels goodsModels = orderInfo.order_goods_info.goods_models.get(0);
            tv_payback_name.setText(goodsModels.model_name);
            tv_payback_desc.setText(goodsModels.model_desc);
        } else ll_payback.setVisibility(View.GONE);

        // Cancelling first means a rebind after payment does not leave two timers writing to
        // btn_pay.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // buy_endtime is in seconds, matching the currentTimeMillis / 1000 below. Only status 0
        // starts a countdown, and a future deadline with another status leaves the plain pay
        // label. A past deadline disables the button whatever the status.
        if (DateUtils.isInFuture(orderInfo.buy_endtime))
            switch (orderInfo.order_status) {
                case 0:
                    // The duration is the seconds left times 1000. For example, a buy_endtime 90 s
                    // from now gives 90000 ms, ticking every 1000 ms.
                    countDownTimer = new CountDownTimer((orderInfo.buy_endtime - System.currentTimeMillis() / 1000) * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // The cast binds before the division, so (int) 59500 / 1000 shows 59
                            // seconds.
                            btn_pay.setText(getString(R.string.order_08) + DateUtils.formatSeconds((int) millisUntilFinished / 1000));
                        }

                        // Ends in the same disabled state as the past-deadline branch below.
                        public void onFinish() {
                            btn_pay.setEnabled(false);
                            btn_pay.setText(getString(R.string.order_09));
                        }
                    }.start();
                    break;
            }
        else {
            btn_pay.setEnabled(false);
            btn_pay.setText(getString(R.string.order_09));
        }

        // order_type 5 shows iv_avatar; any other type shows iv_img instead.
        switch (orderInfo.order_type) {
            default:
                iv_avatar.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv_avatar.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.GONE);
                break;
        }

        // 刷新不同状态显示
        switch (orderInfo.order_status) {
            // Status 0 reveals the pay panel and status 8 the confirm panel; any other status
            // leaves both hidden from the reset above.
            case 0:
                ll_pay.setVisibility(View.VISIBLE);
                break;
            case 8:
                ll_ok.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Every PayResultEvent triggers a re-fetch, without checking which order the event refers to.
     */
    @Subscribe
    public void onPayCallBack(PayResultEvent event) {
        fetchOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick from writing to btn_pay after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
