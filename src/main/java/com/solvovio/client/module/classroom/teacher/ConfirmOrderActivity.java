/*
 * Confirms a class order from a JSON preview passed in the intent and sends it. onCreate parses
 * the preview, fills in the title, price and payable amount, and picks the coupon the preview
 * marks as in use. A coupon chosen later on the coupon screen comes back through EventBus, which
 * updates couponId and recomputes the payable amount. Submitting sends the class, type, model,
 * coupon and lesson ids, then opens payment for the returned order number and closes this screen.
 */
package com.solvovio.client.module.classroom.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ClassOrderPreviewBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.classroom.DiscountCouponActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Confirms a class order from its preview: the class, its price, a coupon (chosen on the coupon
 * screen), then makes the order and opens the payment; the order stays unpaid until paid there.
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_actual)
    TextView tv_actual;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    String classId, classType, modelId, orderItemIds, couponParams;
    /**
     * Sent with the order as it stands; it stays "0" unless the preview marks a coupon as in use
     * or one is chosen.
     */
    String couponId = "0";
    ClassOrderPreviewBean preview;

    /**
     * @param previewJson  the order preview (ClassOrderPreviewBean) as JSON
     * @param orderItemIds the lessons chosen one by one ("" for the whole class)
     */
    public static Intent newIntent(Context context, String classId, String classType, String modelId,
                                   String previewJson, String orderItemIds, String couponParams) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("class_id", classId).putExtra("class_type", classType)
                .putExtra("model_id", modelId).putExtra("preview", previewJson)
                .putExtra("order_item_ids", orderItemIds).putExtra("coupon_params", couponParams);
    }

    public static Intent createIntent(Context context, String classId, String classType, String modelId,
                                      String previewJson, String orderItemIds, String couponParams) {
        return newIntent(context, classId, classType, modelId, previewJson, orderItemIds, couponParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_confirm_order);
        setTitle("确认订单");
        classId = getIntent().getStringExtra("class_id");
        classType = getIntent().getStringExtra("class_type");
        modelId = getIntent().getStringExtra("model_id");
        orderItemIds = getIntent().getStringExtra("order_item_ids");
        couponParams = getIntent().getStringExtra("coupon_params");
        // Gson returns null for a null string, which the check below allows for; the screen then
        // shows only its layout defaults.
        preview = new Gson().fromJson(getIntent().getStringExtra("preview"), ClassOrderPreviewBean.class);
        if (preview != null) {
            tv_title.setText(preview.getTitle());
            tv_price.setText("¥ " + preview.getCount_price());
            tv_actual.setText("¥ " + preview.getLast_price());
            ImageLoader.load(mContext, preview.getImg()).into(iv_icon);
            if (preview.getCoupones_list() != null) {
                for (ClassOrderPreviewBean.CouponesListBean coupon : preview.getCoupones_list()) {
                    // If several coupons are marked as in use, the last one in the list wins.
                    if (coupon.getUse_this() == 1) {
                        couponId = coupon.getId() + "";
                        tv_coupon.setText(coupon.getCoupones_name());
                    }
                }
            }
        }
        // Registered for the whole life of the screen, so the coupon screen's answer still arrives
        // while this screen is paused; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The coupon screen answers the chosen coupon as RefreshEvent 19. */
    @Subscribe
    public void onCouponChosen(RefreshEvent<?> event) {
        if (event.type == 19 && event.data != null) {
            couponId = String.valueOf(event.data);
            // Cleared first, so an id that matches no coupon in the preview leaves the label blank
            // and the discount at 0.
            tv_coupon.setText("");
            // Without a preview there is no price to recompute, but couponId is still kept for the
            // order.
            if (preview == null) return;
            // 实付 is what the order charges: the preview's price less the chosen coupon
            double discount = 0;
            if (preview.getCoupones_list() != null) {
                for (ClassOrderPreviewBean.CouponesListBean coupon : preview.getCoupones_list()) {
                    if (couponId.equals(coupon.getId() + "")) {
                        // Example: a count price of 100 with a coupon priced "20" gives "¥ 80.00"
                        // below.
                        discount = Double.parseDouble(coupon.getCoupones_price());
                        tv_coupon.setText(coupon.getCoupones_name());
                    }
                }
            }
            // Formatted to two decimals with %.2f, using the count price as the base.
            tv_actual.setText("¥ " + String.format("%.2f", preview.getCount_price() - discount));
        }
    }

    @OnClick({R.id.tv_coupon, R.id.btn_submit})
    public void onClick(View view) {
        // doubleClick() ends a repeated tap here.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_coupon:
                // couponParams is passed on to the coupon screen as it is; without it there is
                // nothing to choose.
                if (TextUtils.isEmpty(couponParams)) {
                    showToast("没有可用的优惠券");
                } else {
                    startActivity(DiscountCouponActivity.createIntent(this, couponParams));
                }
                break;
            case R.id.btn_submit:
                // When checkLogin() returns true, the order is not sent.
                if (checkLogin()) return;
                showLoadingDialog();
                // An empty modelId is sent as "1"; orderItemIds goes as passed.
                new ApiRequest<>(ApiClient.create(ClassAPIService.class).addBigClassOrders(classId, classType,
                        TextUtils.isEmpty(modelId) ? "1" : modelId, couponId, orderItemIds))
                        .subscribe(order -> {
                            hideLoadingDialog();
                            // Payment gets the new order's number and -1; finishing here means
                            // that going back from payment skips this screen.
                            startActivity(PayActivityNew.createIntent(mContext, order.getOrder_num(), -1));
                            finish();
                        }, error -> {
                            // The dialog is hidden on both paths before the shared error handler
                            // runs.
                            hideLoadingDialog();
                            ApiRequest.errorHandler.call(error);
                        });
                break;
        }
    }
}
