/*
 * Shows an order preview for one of two course kinds, submits the order with the chosen coupon,
 * then hands off to payment. onCreate reads the intent extras to pick the mode. It then fetches a
 * preview from ClassAPIService and fills either the teacher or the class section, plus the coupon
 * line and the totals. Tapping the coupon line opens a popup built once from the same coupon list,
 * where picking or unpicking a coupon changes selectedCouponId and the shown amount. Submitting
 * sends selectedCouponId and opens the payment screen, and a PayResultEvent from the EventBus then
 * opens a result page and finishes this one.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.gridlayout.widget.GridLayout;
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
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.bean.ClassOrderPreviewBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.PayFinishActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建订单页面
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;//老师头像
    @BindView(R.id.tv_author)
    TextView tvAuthor;//老师名字
    @BindView(R.id.tv_teacher_type)
    TextView tvTeacherType;//老师类型
    @BindView(R.id.tv_price_online)
    TextView tvPriceOnline;//1v1小班课课程价格
    @BindView(R.id.root_teacher)
    LinearLayout rootTeacher;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;//大班课课程icon
    @BindView(R.id.tv_title)
    TextView tvTitle;//大班课课程名称
    @BindView(R.id.tv_class_type)
    TextView tvClassType;//大班课课程类型
    @BindView(R.id.tv_price_offline)
    TextView tvPriceOffline;//大班课课程价格
    @BindView(R.id.root_class)
    LinearLayout rootClass;
    @BindView(R.id.root_msg)
    LinearLayout rootMsg;
    @BindView(R.id.et_msg)
    EditText etMsg;//购买留言
    @BindView(R.id.tv_sum)
    TextView tvSum;//共计商品总价格
    @BindView(R.id.tv_sale)
    TextView tvSale;//优惠券
    @BindView(R.id.tv_actual)
    TextView tvActual;//实付款金额
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.root_time)
    GridLayout rootTime;

    /**
     * Coupon list from the preview response; both the preselection loop in onCreate and the coupon
     * popup read it.
     */
    private List<ClassOrderPreviewBean.CouponesListBean> coupons;
    private PopupWindow couponPopup;
    /**
     * Last preview response; the popup's price recalculation reads getCount_price from it.
     */
    ClassOrderPreviewBean orderPreview;
    /**
     * 0 means no coupon; it is sent with the submit request, as a string for big-class orders and
     * as an int for 1v1 orders.
     */
    private int selectedCouponId;//选中优惠券Id

    private String classId;//大班课ClassID
    private String classType;//大班课ClassType
    private String modelId;//大班课ModelId
    String classTableItemIds;//1v1课程ID集合 1v1小班课ClassID
    int singleClassType;//枚举类型 1v1小班课ClassType
    /**
     * 小班课订单
     *
     * @param classTableItemIds 1v1课程ID集合 1v1小班课ClassID
     * @param singleClassType   枚举类型 1v1小班课ClassType
     * @param classList         1v1课程集合 1v1小班课classList
     */
    public static Intent createClassAlongIntent(Context mContext, String classTableItemIds, int singleClassType, ArrayList<ClassOne2OneBean.Item> classList) {
        // The class list is stored as a Serializable extra, and onCreate reads it back with
        // getSerializableExtra.
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("class_table_item_ids", classTableItemIds);
        intent.putExtra("single_class_type", singleClassType);
        intent.putExtra("classList", classList);
        // Static and shared by every instance. onCreate sets it again from the intent extras.
        isBigClassOrder = false;
        return intent;
    }

    /**
     * Chooses which submit request onClick sends; onCreate overwrites it from whether the intent
     * carries the class_id key.
     */
    private static boolean isBigClassOrder = false;//全局

    /**
     * 大班课订单
     *
     * @param classId   大班课ID
     * @param classType 大班课类型
     * @param modelId   大班课模块
     */
    public static Intent createBigClassIntent(Context mContext, String classId, String classType, String modelId) {
        // onCreate recognises big-class mode by the presence of the class_id key alone, so this
        // factory is what selects the mode.
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("class_type", classType);
        intent.putExtra("model_id", modelId);
        isBigClassOrder = true;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitle(getString(R.string.order_54));

        // Registered here and unregistered in finish() or onDestroy(), so PayResultEvent is
        // delivered until the page is finished.
        showLoading();
        EventBus.getDefault().register(this);

        // The mode comes from the intent extras, so an intent must be built with
        // createClassAlongIntent or createBigClassIntent.
        isBigClassOrder = getIntent().hasExtra("class_id");
        if (isBigClassOrder) {
            classId = getIntent().getStringExtra("class_id");
            classType = getIntent().getStringExtra("class_type");
            modelId = getIntent().getStringExtra("model_id");
            // A missing modelId is sent to the preview request as "1", while the submit request
            // later sends modelId unchanged.
            new ApiRequest<>(ApiClient.create(ClassAPIService.class)
                    .previewOrder(classId, classType, modelId == null ? "1" : modelId))
                    .subscribe(classOrderPreviewBean -> {
                        orderPreview = classOrderPreviewBean;
                        rootClass.setVisibility(View.VISIBLE);
                        Picasso.with(activity).load(classOrderPreviewBean.getImg()).fit().centerCrop().transform(new RoundedCornersTransform()).into(ivIcon);
                        tvTitle.setText(classOrderPreviewBean.getTitle());
                        coupons = classOrderPreviewBean.getCoupones_list();
                        // If several coupons have use_this == 1, the last one sets both the label
                        // and selectedCouponId; if none do, selectedCouponId stays 0.
                        for (ClassOrderPreviewBean.CouponesListBean coupon : coupons) {
                            if (coupon.getUse_this() == 1) {
                                tvSale.setText(coupon.getCoupones_name() + " " + coupon.getCoupones_desc());
                                selectedCouponId = coupon.getId();
                            }
                        }
                        // Per-lesson price times lesson count, e.g. per_price "50" and count 3
                        // show "¥ 50 x 3".
                        tvPriceOffline.setText(String.format("¥ %s x %d", orderPreview.getPer_price(), orderPreview.getCount()));
                        tvSum.setText(String.format("¥ %s",orderPreview.getCount_price()));
                        tvActual.setText(String.format("¥ %s", classOrderPreviewBean.getLast_price()));
                        hideLoading();
                    }, throwable -> {
                        // On a failed preview the error is reported and the page closes, since
                        // there is nothing to order.
                        ApiRequest.errorHandler.call(throwable);
                        hideLoading();
                        finish();
                    });
        } else {
            classTableItemIds = getIntent().getStringExtra("class_table_item_ids");
            singleClassType = getIntent().getIntExtra("single_class_type", 0);
            // The loop below calls size() on this list, so the 1v1 intent must carry it.
            ArrayList<ClassOne2OneBean.Item> classList = (ArrayList<ClassOne2OneBean.Item>) getIntent().getSerializableExtra("classList");
            new ApiRequest<>(ApiClient.create(ClassAPIService.class)
                    .getClassAlongOrders(classTableItemIds, singleClassType))
                    .subscribe(classOrderPreviewBean -> {
                        orderPreview = classOrderPreviewBean;
                        rootTeacher.setVisibility(View.VISIBLE);
                        rootMsg.setVisibility(View.VISIBLE);
                        Picasso.with(activity).load(classOrderPreviewBean.getTeacher_avatar()).fit().centerCrop().transform(new CircleTransform()).into(ivAvatar);
                        // Emptied first so the grid holds only this response's time labels.
                        rootTime.removeAllViews();
                        coupons = classOrderPreviewBean.getCoupones_list();
                        for (ClassOrderPreviewBean.CouponesListBean coupon : coupons) {
                            if (coupon.getUse_this() == 1) {
                                tvSale.setText(coupon.getCoupones_name() + " " + coupon.getCoupones_desc());
                                selectedCouponId = coupon.getId();
                            }
                        }
                        // day plus stime is treated as seconds and multiplied by 1000 for Date,
                        // then formatted in the device's default locale and time zone.
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm");
                        int defColor = getResources().getColor(R.color.t6);
                        int colMargin = getResources().getDimensionPixelOffset(R.dimen.x90);
                        int rowMargin = getResources().getDimensionPixelOffset(R.dimen.y20);
                        // Odd indexes get a left margin and indexes from 2 on get a top margin,
                        // which suits a two-column grid: i=0 gets none, i=1 only the left margin,
                        // i=2 only the top margin, i=3 both.
                        for (int i = 0; i < classList.size(); i++) {
                            ClassOne2OneBean.Item classOne2OneBean = classList.get(i);
                            TextView textView = new TextView(activity);
                            textView.setText(sdf.format(new Date((classOne2OneBean.day + classOne2OneBean.stime) * 1000L)));
                            textView.setTextColor(defColor);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            if (i % 2 != 0) {
                                params.leftMargin = colMargin;
                            }
                            if (i > 1) {
                                params.topMargin = rowMargin;
                            }
                            rootTime.addView(textView, params);
                        }
                        tvAuthor.setText(classOrderPreviewBean.getTeacher_name());
                        tvTeacherType.setText(classOrderPreviewBean.getSingle_class_type());
                        tvPriceOnline.setText("¥ " + classOrderPreviewBean.getPer_price());
                        tvSum.setText(String.format("¥ %s", classOrderPreviewBean.getCount_price()));
                        tvActual.setText(String.format("¥ %s", classOrderPreviewBean.getLast_price()));
                        hideLoading();
                    }, throwable -> {
                        ApiRequest.errorHandler.call(throwable);
                        hideLoading();
                        finish();
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Submit is disabled on tap; re-enabling it here lets the user submit again after coming
        // back from the payment screen.
        btn_submit.setClickable(true);
    }

    @OnClick({R.id.tv_sale, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sale:
                // When the preview returned no coupons, tapping the coupon line does nothing.
                if (!coupons.isEmpty()) {
                    // The popup and its rows are built on first use and reused afterwards, so the
                    // selection marks persist between openings.
                    if (couponPopup == null) {
                        ViewGroup contentView = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.pop_counpone, null, false);
                        couponPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        ViewGroup vgParent = (ViewGroup)contentView.findViewById(R.id.content_view);
                        // Both buttons only dismiss, because a coupon is applied as soon as its
                        // row is tapped.
                        contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> couponPopup.dismiss());
                        contentView.findViewById(R.id.btn_submit).setOnClickListener(view -> couponPopup.dismiss());
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        for (ClassOrderPreviewBean.CouponesListBean coupon : coupons) {
                            ViewGroup couponView = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.item_coupones, contentView, false);
                            ((TextView)couponView.findViewById(R.id.tv_name)).setText(coupon.getCoupones_name());
                            ((TextView)couponView.findViewById(R.id.tv_desc)).setText(coupon.getCoupones_desc());
                            ((TextView)couponView.findViewById(R.id.tv_time)).setText(sdf.format(new Date(coupon.getEndtime() * 1000L)) + "前使用有效");
                            // Marks the coupon that is selected at the moment the popup is first
                            // built.
                            if (coupon.getId() == selectedCouponId) couponView.findViewById(R.id.iv_select).setSelected(true);
                            couponView.setOnClickListener(view -> {
                                // Tapping the selected coupon again clears it: selectedCouponId
                                // returns to 0 and the amount goes back to the full count_price.
                                if (selectedCouponId == coupon.getId()) {
                                    tvActual.setText("¥ " + orderPreview.getCount_price());
                                    tvSale.setText("");
                                    selectedCouponId = 0;
                                    view.findViewById(R.id.iv_select).setSelected(false);
                                } else {
                                    tvSale.setText(coupon.getCoupones_name() + " " + coupon.getCoupones_desc());
                                    selectedCouponId = coupon.getId();
                                    DecimalFormat df = new DecimalFormat("#0.00");
                                    // Shown amount is count_price minus the coupon's
                                    // coupones_price, formatted to two decimals; e.g. 199.0 minus
                                    // "30" shows "¥ 169.00".
                                    tvActual.setText("¥ " + df.format(orderPreview.getCount_price() - Double.valueOf(coupon.getCoupones_price())));
                                    // Every row's mark is cleared first, so only the tapped row
                                    // ends up selected.
                                    for (int i = 0; i < vgParent.getChildCount(); i++) {
                                        vgParent.getChildAt(i).findViewById(R.id.iv_select).setSelected(false);
                                    }
                                    view.findViewById(R.id.iv_select).setSelected(true);
                                }
                            });
                            vgParent.addView(couponView);
                        }
                        couponPopup.setFocusable(true);
                        couponPopup.setOutsideTouchable(true);
                        // A background drawable together with outside-touchable lets a tap outside
                        // the popup dismiss it.
                        couponPopup.setBackgroundDrawable(new BitmapDrawable());
                    }
                    couponPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // Called on every opening, so each showing dims the window and registers a
                    // listener that undoes it.
                    dimWindowUntilDismiss(couponPopup);
                }
                break;
            case R.id.btn_submit:
                // Stays disabled until the request fails or onResume runs, so a double tap cannot
                // send two orders.
                btn_submit.setClickable(false);
                if (isBigClassOrder) {
                    //大班课订单提交
                    new ApiRequest<>(ApiClient.create(ClassAPIService.class)
                            .addBigClassOrders(classId, classType, modelId, selectedCouponId + ""))
                            .subscribe(classCebterOrderBean -> {
                                // The order number returned by the submit request is passed on to
                                // the payment screen.
                                startActivity(PayActivityNew.createIntent(activity, classCebterOrderBean.getOrder_num(), -1));
                            }, throwable -> {
                                ApiRequest.errorHandler.call(throwable);
                                btn_submit.setClickable(true);
                            });
                } else {
                    //1v1小班课订单提交
                    new ApiRequest<>(ApiClient.create(ClassAPIService.class)
                            .commitClassAlongOrder(classTableItemIds, singleClassType, selectedCouponId, etMsg.getText().toString()))
                            .subscribe(classCebterOrderBean -> {
                                startActivity(PayActivityNew.createIntent(activity, classCebterOrderBean.getSingle_class_order_num(),-1));
                            }, throwable -> {
                                btn_submit.setClickable(true);
                                // A throwable message of "800000" shows its own toast in place of
                                // the shared error handler.
                                if ("800000".equals(throwable.getMessage()))
                                    Toast.makeText(activity, getString(R.string.order_55), Toast.LENGTH_SHORT).show();
                                else ApiRequest.errorHandler.call(throwable);
                            });
                }
                break;
        }
    }

    /**
     * Receives payment results for as long as this page is registered, i.e. until finish() or
     * onDestroy().
     */
    @Subscribe
    public void onPayCallBack(PayResultEvent event) {
        if (event.isSuccess()) {
            startActivity(PayFinishActivity.createIntent(activity, R.drawable.zhifuchenggongicon, getString(R.string.success_pay), "查看订单", "返回"));
            // On success it also posts RefreshEvent(7, true) for other subscribers.
            EventBus.getDefault().post(new RefreshEvent(7,true));
        } else startActivity(PayFinishActivity.createIntent(activity, R.drawable.zhifushibai2, getString(R.string.fail_pay), "查看订单", "返回"));
        // The page closes whether payment succeeded or failed; the result page replaces it.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here stops payment events as soon as the page finishes, not only when it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because finish() has normally unregistered already.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Dims the activity window to 0.7 alpha while the popup shows; the dismiss listener set here
     * restores full opacity and replaces any earlier listener.
     */
    private void dimWindowUntilDismiss(PopupWindow popupWindow) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams desParams = getWindow().getAttributes();
            desParams.alpha = 1.0f;
            getWindow().setAttributes(desParams);
        });
    }
}
