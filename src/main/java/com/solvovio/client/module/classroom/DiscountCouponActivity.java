/*
 * Lets the user pick a coupon for an order. onCreate stores the launch extras, and loadCoupons
 * requests the coupons for the order from the API using the couponParams extra. When the response
 * arrives, showCoupons inflates one row for each usable coupon and one for each unusable coupon
 * into ll_discount_coupon. Tapping a usable row, or the no-discount text, posts a RefreshEvent
 * with code 19 and a coupon id on the default EventBus, then closes the screen. Unusable rows get
 * no click listener, so they cannot be chosen.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.DiscountCouponBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;

public class DiscountCouponActivity extends BaseActivity{
    @BindView(R.id.ll_discount_coupon)
    LinearLayout ll_discount_coupon;
    @BindView(R.id.ll_no_coupon)
    LinearLayout ll_no_coupon;
    @BindView(R.id.tv_no_discount)
    TextView tv_no_discount;
    String goodsId;
    String orderType;
    String modelId;
    String checkIds;
    String couponParams;

    /**
     * Sets every extra that onCreate reads, while the shorter overload below sets only
     * coupon_params.
     */
    public static Intent createIntent(BaseActivity activity, String goods_id, String order_type, String model_id,String checkIds, String couponParams) {
        return new Intent(activity, DiscountCouponActivity.class).putExtra("goods_id", goods_id).putExtra("order_type", order_type)
                .putExtra("model_id", model_id).putExtra("checkIds", checkIds).putExtra("coupon_params", couponParams);
    }

    /**
     * When this overload is used, goodsId, orderType, modelId and checkIds are read back as null
     * in onCreate.
     */
    public static Intent createIntent(Context activity, String couponParams) {
        return new Intent(activity, DiscountCouponActivity.class).putExtra("coupon_params", couponParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);
        setTitle(getString(R.string.order_64));
        goodsId = getIntent().getStringExtra("goods_id");
        orderType = getIntent().getStringExtra("order_type");
        modelId = getIntent().getStringExtra("model_id");
        checkIds = getIntent().getStringExtra("checkIds");
        couponParams = getIntent().getStringExtra("coupon_params");
        loadCoupons();
    }

    //加载订单的优惠券
    private void loadCoupons() {
        // The response is passed to onCouponsLoaded, which renders it through showCoupons.
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getMyCouponsForOrder(couponParams))
                .subscribe(this::onCouponsLoaded);
    }

    private void onCouponsLoaded(DiscountCouponBean bean) throws Exception {
        showCoupons(bean);
    }

    private void showCoupons(DiscountCouponBean bean) {
        // Both lists must be non-null. When both are empty, an empty-state view goes into the
        // coupon container; otherwise the ll_no_coupon block is made visible. For example, 0
        // usable and 2 unusable coupons still show ll_no_coupon.
        if (bean.able_coupons.size() == 0 && bean.unable_coupons.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_new,null);
            TextView tv_empty_desc = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
            tv_empty_desc.setText("您的账户还没有可用的优惠券");
            ll_discount_coupon.addView(emptyView);
        }else{
            ll_no_coupon.setVisibility(View.VISIBLE);
        }
        if (bean.able_coupons.size() != 0) {
            // Usable coupons are added first, in the order the server sent them, so they appear
            // above the unusable ones.
            for (int i = 0; i < bean.able_coupons.size(); i++) {
                DiscountCouponBean.Coupons item = bean.able_coupons.get(i);
                View couponView = LayoutInflater.from(mContext).inflate(R.layout.item_discount, null);
                ImageView iv_discount_bg = (ImageView) couponView.findViewById(R.id.iv_discount_bg);
                // Loads the background image with corners rounded by 4 dp, converted to pixels.
                ImageLoader.load(mContext, item.bg_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F))).into(iv_discount_bg);
                TextView tv_title = (TextView) couponView.findViewById(R.id.tv_title);
                tv_title.setText(item.title);
                TextView tv_coupon_desc = (TextView) couponView.findViewById(R.id.tv_coupon_desc);
                tv_coupon_desc.setText(item.coupon_desc);
                TextView tv_time_desc = (TextView) couponView.findViewById(R.id.tv_time_desc);
                tv_time_desc.setText(item.time_desc);
                // tv_discount_text is set in both branches. tv_discount_unit is set only when
                // discount_unit is non-empty; otherwise it keeps whatever text the layout defines.
                if (TextUtils.isEmpty(item.discount_unit)) {
                    TextView tv_discount_text = (TextView) couponView.findViewById(R.id.tv_discount_text);
                    tv_discount_text.setText(item.discount_text);
                } else {
                    TextView tv_discount_text = (TextView) couponView.findViewById(R.id.tv_discount_text);
                    tv_discount_text.setText(item.discount_text);
                    TextView tv_discount_unit = (TextView) couponView.findViewById(R.id.tv_discount_unit);
                    tv_discount_unit.setText(item.discount_unit);
                }
                // The lambda captures this iteration's item, so each row reports its own coupon
                // when tapped.
                couponView.setOnClickListener(v -> onCouponClicked(item, v));
                ll_discount_coupon.addView(couponView);
            }
        }

        // Unusable coupons use the same row layout but get no click listener.
        if (bean.unable_coupons.size() != 0) {
            for (int i = 0; i < bean.unable_coupons.size(); i++) {
                DiscountCouponBean.Coupons item = bean.unable_coupons.get(i);
                View couponView = LayoutInflater.from(mContext).inflate(R.layout.item_discount, null);
                ImageView iv_discount_bg = (ImageView) couponView.findViewById(R.id.iv_discount_bg);
                ImageLoader.load(mContext, item.bg_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F))).into(iv_discount_bg);
                TextView tv_title = (TextView) couponView.findViewById(R.id.tv_title);
                tv_title.setText(item.title);
                TextView tv_coupon_desc = (TextView) couponView.findViewById(R.id.tv_coupon_desc);
                tv_coupon_desc.setText(item.coupon_desc);
                TextView tv_time_desc = (TextView) couponView.findViewById(R.id.tv_time_desc);
                tv_time_desc.setText(item.time_desc);
                if (TextUtils.isEmpty(item.discount_unit)) {
                    TextView tv_discount_text = (TextView) couponView.findViewById(R.id.tv_discount_text);
                    tv_discount_text.setText(item.discount_text);
                } else {
                    TextView tv_discount_text = (TextView) couponView.findViewById(R.id.tv_discount_text);
                    tv_discount_text.setText(item.discount_text);
                    TextView tv_discount_unit = (TextView) couponView.findViewById(R.id.tv_discount_unit);
                    tv_discount_unit.setText(item.discount_unit);
                }
                // Only the first unusable row shows the ll_unable block, which heads the group.
                // With three unusable coupons, the second and third rows keep the layout's default
                // visibility.
                if(i==0){
                    couponView.findViewById(R.id.ll_unable).setVisibility(View.VISIBLE);
                }
                ll_discount_coupon.addView(couponView);
            }
        }
    }

    private void onCouponClicked(DiscountCouponBean.Coupons item, View v) {
        // Concatenating with "" turns the numeric id into a string; for example, 1024 becomes
        // "1024".
        finishWithCoupon(item.user_coupon_id + "");
    }

    private void finishWithCoupon(String user_coupon_id) {
        // Subscribers on the default EventBus receive the coupon id together with the code 19. The
        // activity then finishes without setting a result intent.
        EventBus.getDefault().post(new RefreshEvent(19,user_coupon_id));
        finish();
    }

    @OnClick({R.id.tv_no_discount})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_discount:
                // "0" is the id sent when the user chooses no discount instead of a coupon.
                finishWithCoupon("0");
                break;
        }
    }
}
