/*
 * Shows the order summary for a time slot and studio, lets the user toggle one coupon from a
 * bottom popup, submits the order and hands the returned trace number to PayActivity. onCreate
 * reads three intent extras and requests the preview. bindOrder fills the views and stores the
 * order and the preselected coupon id; selectCoupon later changes that id, and the submit request
 * sends it. The pay result arrives as a PayCallbackEvent on EventBus, which opens
 * PayFinishActivity with request code 1. onActivityResult then maps its result to either the order
 * list or simply closing.
 */
package com.solvovio.client.module.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.RecordOrderBean;
import com.solvovio.client.bean.RecordOrderPBean;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.PayFinishActivity;
import com.solvovio.client.module.mine.recordOrder.RecordOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderActivity extends BaseActivity {

    /**
     * Time slot passed unchanged to both the preview request and the buy request.
     */
    private String time;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_price_offline)
    TextView tvPriceOffline;
    @BindView(R.id.root_class)
    LinearLayout rootClass;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.root_msg)
    LinearLayout rootMsg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    String studioId;
    /**
     * Read from the extras in onCreate; only the buy request sends it.
     */
    String info;


    /**
     * Preview kept so selectCoupon can recompute the actual price from its total amount.
     */
    RecordOrderPBean orderBean;
    /**
     * Selected coupon id, or null when none; the buy request sends it as it is. bindOrder sets it
     * from the coupon flagged use_this == 1, and selectCoupon toggles it.
     */
    private String couponId;
    /**
     * Filled by bindOrder; the popup rows are built from it.
     */
    private List<RecordOrderPBean.CouponesListBean> coupons;

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, String time, String id, String info) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("studioId", id);
        intent.putExtra("info", info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order2);
        ButterKnife.bind(this);
        clearRightButton();
        setTitle("订单信息");
        // Registered here and unregistered in finish() or onDestroy. This keeps the screen
        // subscribed while PayActivity is on top, so it still gets the pay result.
        EventBus.getDefault().register(this);
        time = getIntent().getStringExtra("time");
        studioId = getIntent().getStringExtra("studioId");
        info = getIntent().getStringExtra("info");
        // The loading indicator stays up until bindOrder or handleError hides it.
        showLoading();
        new ApiRequest<RecordOrderPBean>(ApiClient.create(RecordAPIService.class).pre(time, studioId)).subscribe(this::bindOrder, this::handleError);
    }

    /**
     * The image list must have at least one entry because the first is loaded. The actual price
     * shown here is the server's last_price, while selectCoupon computes it locally.
     */
    void bindOrder(RecordOrderPBean order) {
        this.orderBean = order;
        Picasso.with(activity).load(order.getStudio().getImages().get(0)).fit().centerCrop().transform(new RoundedCornersTransform()).into(ivIcon);
        tvTitle.setText(order.getStudio().getTitle());
        tvPriceOffline.setText("¥ " + order.getStudio().getPrice() + " x " + order.getCount_class_num());
        tvSum.setText("¥ " + order.getTotal_amount());
        tvActual.setText("¥ " + order.getLast_price());
        coupons = order.getCoupones_list();
        // If more than one coupon has use_this == 1, the last one sets both the label and
        // couponId.
        for (RecordOrderPBean.CouponesListBean bean : coupons) {
            if (bean.getUse_this() == 1) {
                tvSale.setText(bean.getCoupones_name() + " " + bean.getCoupones_desc());
                couponId = bean.getId();
            }
        }
        hideLoading();
    }

    /**
     * Shared by the preview and buy requests. The error message is compared as a code string:
     * 630003 gets its own toast and every other error goes to the common handler.
     */
    void handleError(Throwable error) {
        hideLoading();
        if ("630003".equals(error.getMessage())) {
            Toast.makeText(activity, "该时段排期不存在", Toast.LENGTH_SHORT).show();
        } else {
            ApiRequest.errorHandler.call(error);
        }
    }


    @OnClick({R.id.btn_submit, R.id.tv_sale})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                showLoading();
                // couponId may be null, meaning no coupon; a success goes to onOrderCreated.
                new ApiRequest<>(ApiClient.create(RecordAPIService.class).buy(time, studioId, couponId, info)).subscribe(this::onOrderCreated, this::handleError);
                break;
            case R.id.tv_sale:
                // No popup opens when the coupon list is empty.
                if (coupons.isEmpty()) return;
                // The popup and its rows are built once and reused. Rows therefore keep their
                // selection marks between openings and list only the coupons present at the first
                // opening.
                if (couponPopup == null) {
                    ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.pop_counpone, null, false);
                    couponPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    final ViewGroup content = (ViewGroup) layout.findViewById(R.id.content_view);
                    layout.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
                    layout.findViewById(R.id.btn_submit).setOnClickListener(this::onConfirmClick);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    for (RecordOrderPBean.CouponesListBean bean : coupons) {
                        ViewGroup item = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_coupones, layout, false);
                        ((TextView) item.findViewById(R.id.tv_name)).setText(bean.getCoupones_name());
                        ((TextView) item.findViewById(R.id.tv_desc)).setText(bean.getCoupones_desc());
                        ((TextView) item.findViewById(R.id.tv_time)).setText(format.format(new Date(bean.getEndtime() * 1000l)) + "前使用有效");
                        // Marks the row matching the coupon selected when the rows are first
                        // built.
                        if (couponId != null && bean.getId().equals(couponId)) {
                            item.findViewById(R.id.iv_select).setSelected(true);
                        }
                        // Each row passes its own bean, the container and itself, so selectCoupon
                        // can clear the marks on the other rows.
                        item.setOnClickListener(v -> selectCoupon(bean, content, v));
                        content.addView(item);
                    }
                    couponPopup.setFocusable(true); // 设置PopupWindow可获得焦点
                    couponPopup.setOutsideTouchable(true);
                    // A background drawable is set together with outside-touchable, so a tap
                    // outside dismisses the popup.
                    couponPopup.setBackgroundDrawable(new BitmapDrawable());
                }
                // Full width, anchored to the bottom edge of the decor view.
                couponPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                dimBackground(couponPopup);
                break;
        }
    }

    /**
     * Null until the first tap on tv_sale while coupons exist.
     */
    private PopupWindow couponPopup;

    /**
     * Both buttons only dismiss, because selectCoupon applies each choice at once; confirm and
     * cancel therefore behave the same.
     */
    void onConfirmClick(View v) {
        couponPopup.dismiss();
    }

    void onCancelClick(View v) {
        couponPopup.dismiss();
    }

    /**
     * Tapping the selected coupon clears it and shows the total amount again; tapping another
     * coupon selects it instead. Example: a total of 200.0 and a coupon price of "50" show ¥
     * 150.00.
     */
    void selectCoupon(RecordOrderPBean.CouponesListBean bean, ViewGroup content, View item) {
        if (couponId != null && couponId.equals(bean.getId())) {
            tvActual.setText("¥ " + orderBean.getTotal_amount());
            tvSale.setText("");
            couponId = null;
            item.findViewById(R.id.iv_select).setSelected(false);
        } else {
            tvSale.setText(bean.getCoupones_name() + " " + bean.getCoupones_desc());
            couponId = bean.getId();
            DecimalFormat format = new DecimalFormat("#0.00");
            // The coupon price is a string parsed with Double.valueOf, so a non-numeric value
            // throws NumberFormatException. The #0.00 pattern always gives two decimals.
            tvActual.setText("¥ " + format.format(orderBean.getTotal_amount() - Double.valueOf(bean.getCoupones_price())));
            // Clears every row's mark before marking the tapped one, so at most one row is marked.
            for (int i = 0; i < content.getChildCount(); i++) {
                content.getChildAt(i).findViewById(R.id.iv_select).setSelected(false);
            }
            item.findViewById(R.id.iv_select).setSelected(true);
        }
    }

    void onOrderCreated(RecordOrderBean bean) {
        hideLoading();
        // The total amount becomes a string for the extra; PayActivity shows it after the currency
        // sign.
        startActivity(PayActivity.newIntent(activity, bean.getTotal_amount() + "", bean.getTrace_no()));
    }

    /**
     * Dims this window to 0.7 alpha while the popup is shown; the dismiss listener set here
     * restores full opacity.
     */
    private void dimBackground(PopupWindow popupWindow) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(this::restoreBackground);
    }

    void restoreBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    /**
     * Both outcomes open the same screen with request code 1, which onActivityResult checks.
     */
    @Subscribe
    public void onPayCallBack(PayCallbackEvent event) {
        if (event.isSuccess()) {
            startActivityForResult(PayFinishActivity.createIntentWithCustom(activity, R.drawable.zhifuchenggongicon, "恭喜支付成功，感谢你的支持！", "去我的录音棚", "看看其他录音棚", true), 1);
        } else {
            startActivityForResult(PayFinishActivity.createIntentWithCustom(activity, R.drawable.zhifushibai2, "支付失败，请去我的录音棚继续支付！", "去我的录音棚", "返回", true), 1);
        }
    }

    /**
     * Result 1 opens RecordOrderActivity and closes this screen, result 2 only closes it, and any
     * other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            startActivity(new Intent(activity, RecordOrderActivity.class));
            finish();
        } else if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Paired with the register call in onCreate, as is the one in onDestroy.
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
