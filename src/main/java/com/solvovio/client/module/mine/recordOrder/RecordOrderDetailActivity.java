/*
 * Shows one booked order's details. It fetches the order by the id and status passed in its
 * intent, fills in price, order number and time, and picks which sections and buttons to show from
 * the status text the server returns. Class sessions are listed as inflated rows, up to five at
 * first and the rest on request; each ended, unrated session gets a button that opens the
 * evaluation screen. The loaded order is held in orderDetail, which the click handlers, the QR
 * code thread and the result handling all read, so they assume the detail request has completed.
 * Payment outcomes arrive as EventBus events, and child screens report back through request codes
 * 1, 7 and 11, which onActivityResult handles.
 */
package com.solvovio.client.module.mine.recordOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.QRCodeBean;
import com.solvovio.client.bean.RecordOrderDetailBean;
import com.solvovio.client.bean.RecordOrderDetailBean.DetailsBean;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.PayFinishActivity;
import com.solvovio.client.module.record.PayActivity;
import com.solvovio.client.module.record.RecordDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.DensityUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class RecordOrderDetailActivity extends BaseActivity {


    @BindView(R.id.root_status)
    LinearLayout rootStatus;
    @BindView(R.id.root_pay)
    LinearLayout rootPay;
    @BindView(R.id.root_money)
    LinearLayout rootMoney;
    @BindView(R.id.root_order)
    LinearLayout rootOrder;
    @BindView(R.id.root_class)
    LinearLayout rootClass;
    @BindView(R.id.root_qrcode)
    LinearLayout rootQrcode;
    @BindView(R.id.root_class_1)
    LinearLayout rootClass1;
    @BindView(R.id.root_class_2)
    LinearLayout rootClass2;
    /**
     * Rows are inserted into this container after its first two layout children, and
     * showAllClasses later removes its last child, so the row code depends on the children the
     * layout already gives it.
     */
    @BindView(R.id.root_class_3)
    LinearLayout rootClass3;

    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time_sum)
    TextView tvTimeSum;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_anpai)
    TextView tvAnpai;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.tv_price_r)
    TextView tvPriceR;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_call)
    Button btnCall;

    @BindView(R.id.btn_refund)
    Button btnRefund;

    @BindView(R.id.btn_all_class)
    Button btnAllClass;

    @BindView(R.id.btn_comment)
    Button btnComment;

    /**
     * Kept from the launch intent so the screen can be reopened with the same arguments after an
     * evaluation returns.
     */
    private int orderId;
    private String orderStatus;
    /**
     * Null until the detail request returns; nearly every later method and the QR worker thread
     * read it.
     */
    RecordOrderDetailBean orderDetail;

    /**
     * onCreate reads back "id", falling back to 0 if it is absent, and "status"; onActivityResult
     * reuses the same pair to rebuild this screen.
     */
    public static Intent createIntent(Context context, int orderId, String status) {
        Intent intent = new Intent(context, RecordOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recond_order_detail);

        setTitle("订单详情");
        // Registered for PayCallbackEvent here and unregistered in finish() or onDestroy(),
        // whichever runs first.
        EventBus.getDefault().register(this);

        showLoading();
        orderId = getIntent().getIntExtra("id", 0);
        orderStatus = getIntent().getStringExtra("status");

        // The reply goes to onOrderDetailLoaded, which binds the views and then clears the loading
        // state started above.
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).getOrderDetail(orderId, orderStatus))
                .subscribe(this::onOrderDetailLoaded);
    }

    void onOrderDetailLoaded(RecordOrderDetailBean result) {
        orderDetail = result;

        // orderDetail must be assigned first, because bindViews and every section builder read
        // only that field.
        bindViews();

        hideLoading();
    }

    private void bindViews() {
        // Takes the first studio image, so the studio must have at least one. Picasso fits and
        // center-crops it to the icon view and rounds the corners.
        Picasso.with(activity)
                .load(orderDetail.getStudio().getImages().get(0))
                .fit()
                .centerCrop()
                .transform(new RoundedCornersTransform())
                .into(ivIcon);
        tvTitle.setText(orderDetail.getStudio().getTitle());
        tvPrice.setText("¥ " + (orderDetail.getPer_price()) + "/小时");
        tvTimeSum.setText(orderDetail.getAmount_time() + "小时");
        tvPriceSum.setText("¥ " + (orderDetail.getReal_price()));
        tvPriceR.setText("¥ " + (orderDetail.getTotal_amount()));
        tvOrder.setText(orderDetail.getTrace_no());
        tvOrderTime.setText(orderDetail.getCreated_at());
        // Each status string opens a different set of sections. A status matching no case leaves
        // only the common fields above filled in, and 待付款 only reveals the payment bar.
        switch (orderDetail.getStatus()) {
            case "待付款":
                rootPay.setVisibility(View.VISIBLE);
                break;
            case "待消费":
                showPendingClasses();
                break;
            case "已完成":
                tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                tvStatus.setText("已使用");
                // SimpleDateFormat copies characters outside A–Z and a–z literally, so the Chinese
                // suffix is printed after the formatted date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd已全部使用"); // the format of your date
                // end time is in seconds
                tvStatus2.setText(sdf.format(new Date(orderDetail.getEnd_time() * 1000L)));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus2.setVisibility(View.VISIBLE);
                rootStatus.setVisibility(View.VISIBLE);
                showCompletedClasses();
                break;
            case "退款申请中":
                tvStatus.setTextColor(getResources().getColor(R.color.tff));
                tvStatus.setText("退款中");
                tvStatus2.setText("申请已提交");
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus2.setVisibility(View.VISIBLE);
                // Showing tvDetail here makes it tappable; onClick opens the refund details for
                // this status.
                tvDetail.setVisibility(View.VISIBLE);
                rootStatus.setVisibility(View.VISIBLE);

                break;
            case "已退款":
                tvStatus.setTextColor(getResources().getColor(R.color.tff));
                tvStatus.setText("已退款");
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setTextColor(getResources().getColor(R.color.tff));

                // Removes all four compound drawables, so tvDetail shows the refunded amount as
                // plain text.
                tvDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvDetail.setText("¥ " + (orderDetail.getRefuse_money()));

                tvStatus.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                rootStatus.setVisibility(View.VISIBLE);
                break;
            case "退款失败":
                tvStatus.setTextColor(getResources().getColor(R.color.tff));
                tvStatus.setText("退款失败");

                tvStatus.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                rootStatus.setVisibility(View.VISIBLE);

                // Refund failure is the only status that shows the contact button.
                btnCall.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showCompletedClasses() {
        // Stays 1 only if no session has is_comment equal to 0. An empty details list therefore
        // counts as fully rated and shows just the 已评价 button.
        int unComment = 1;
        for (DetailsBean detailsBean : orderDetail.getDetails()) {
            if (detailsBean.getIs_comment() == 0) {
                unComment = 0;
            }
        }
        if (unComment != 0) {
            //全部已评价
            btnComment.setText("已评价");
            btnComment.setVisibility(View.VISIBLE);
        } else {
            rootClass1.setVisibility(View.VISIBLE);

            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日"); // the format of your date
            // Start and end seconds are each turned into milliseconds and formatted as month and
            // day, then joined with amount_time as the session count.
            tvAnpai.setText(sdf.format(new Date(orderDetail.getStart_time() * 1000L))
                    + "开课-" + sdf.format(new Date(orderDetail.getEnd_time() * 1000L))
                    + "结束 共" + orderDetail.getAmount_time() + "节");

            rootClass3.setVisibility(View.VISIBLE);
            List<DetailsBean> details = orderDetail.getDetails();
            // Adds rows only for indexes 0 to 4. showAllClasses appends the rest, starting at
            // index 5.
            for (int i = 0; i < details.size(); i++) {
                if (i == 5) {
                    break;
                }
                DetailsBean bean = details.get(i);
                String timestamp = bean.getTimestamp();
                // With a null parent, the row's own root layout params are dropped, and addView
                // gives it the container's defaults.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_order_class, null, false);
                TextView tv_t1 = (TextView) view.findViewById(R.id.tv_t1);
                // The timestamp must contain a space: its first token goes to tv_t1 and its second
                // to tv_t2, and with no space, index 1 throws.
                tv_t1.setText(timestamp.split(" ")[0]);
                TextView tv_t2 = (TextView) view.findViewById(R.id.tv_t2);
                tv_t2.setText(timestamp.split(" ")[1]);

                if (bean.getIs_end() == 0) {
                    TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
                    tv_t4.setText("待消费");
                    tv_t4.setTextColor(getResources().getColor(R.color.tff));
                    // Index i + 2 places row i after the container's first two layout children and
                    // ahead of any later ones. Row 0 goes to position 2, row 4 to position 6.
                    rootClass3.addView(view, (i + 2));
                } else {
                    if (bean.getIs_comment() == 0) {
                        TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
                        tv_t3.setText("评价");
                        tv_t3.setTextColor(getResources().getColor(R.color.tff));
                        tv_t3.setBackgroundResource(R.drawable.bg_round_line_tff);
                        // This cast holds only while tv_t3 sits directly inside a RelativeLayout
                        // in item_order_class. The margin is set on the params before the row is
                        // attached, so it takes effect at first layout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_t3.getLayoutParams();
                        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.x20);

                        // Uses request code 7, so returning from the evaluation reloads this whole
                        // screen with fresh data.
                        tv_t3.setOnClickListener(v -> openEvaluateForResult(bean, v));
                    } else {
                        TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
                        tv_t3.setText("已评价");
                        tv_t3.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
                    tv_t4.setText("已结束");
                    tv_t4.setTextColor(getResources().getColor(R.color.colorAccent));
                    rootClass3.addView(view, (i + 2));
                }
            }
        }
    }

    void openEvaluateForResult(DetailsBean bean, View v) {
        startActivityForResult(EvaluateActivity.buildIntent(activity, orderDetail.getId(), bean.getId() + ""), 7);
    }

    private void showPendingClasses() {
        rootQrcode.setVisibility(View.VISIBLE);
        // Encoding runs on a worker thread, and generateQrCode posts the bitmap back to the view.
        new Thread(this::generateQrCode).start();

        rootClass1.setVisibility(View.VISIBLE);

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日"); // the format of your date

        tvAnpai.setText(sdf.format(new Date(orderDetail.getStart_time() * 1000L))
                + "开课-" + sdf.format(new Date(orderDetail.getEnd_time() * 1000L))
                + "结束 共" + orderDetail.getAmount_time() + "节");

        //下节课
        rootClass2.setVisibility(View.VISIBLE);
        // With no recent session, the "next class" section is still shown but stays empty.
        if (orderDetail.getRecent() == null || orderDetail.getRecent().isEmpty()) {
        } else {
            DetailsBean detailsBean = orderDetail.getRecent().get(0);
            String timestamp = detailsBean.getTimestamp();
            rootClass2.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_class, null, false);
            TextView tv_t1 = (TextView) view.findViewById(R.id.tv_t1);
            tv_t1.setText(timestamp.split(" ")[0]);
            TextView tv_t2 = (TextView) view.findViewById(R.id.tv_t2);
            tv_t2.setText(timestamp.split(" ")[1]);

            TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
            tv_t4.setText("待消费");
            tv_t4.setTextColor(getResources().getColor(R.color.tff));
            // Appended without an index, so the row follows whatever rootClass2 already holds.
            rootClass2.addView(view);
        }

        rootClass3.setVisibility(View.VISIBLE);
        List<DetailsBean> details = orderDetail.getDetails();
        for (int i = 0; i < details.size(); i++) {
            if (i == 5) {
                break;
            }
            DetailsBean bean = details.get(i);
            String timestamp = bean.getTimestamp();
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_class, null, false);
            TextView tv_t1 = (TextView) view.findViewById(R.id.tv_t1);
            tv_t1.setText(timestamp.split(" ")[0]);
            TextView tv_t2 = (TextView) view.findViewById(R.id.tv_t2);
            tv_t2.setText(timestamp.split(" ")[1]);
            if (bean.getIs_end() == 0) {
                TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
                tv_t4.setText("待消费");
                tv_t4.setTextColor(getResources().getColor(R.color.tff));
                rootClass3.addView(view, (i + 2));
            } else {
                if (bean.getIs_comment() == 0) {
                    TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
                    tv_t3.setText("评价");
                    tv_t3.setTextColor(getResources().getColor(R.color.tff));
                    tv_t3.setBackgroundResource(R.drawable.bg_round_line_tff);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_t3.getLayoutParams();
                    layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.x20);
                    // Unlike the completed-order rows, this opens the evaluation without a result
                    // code, so nothing reloads on return.
                    tv_t3.setOnClickListener(v -> openEvaluate(bean, v));
                } else {
                    TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
                    tv_t3.setText("已评价");
                    tv_t3.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
                tv_t4.setText("已结束");
                tv_t4.setTextColor(getResources().getColor(R.color.colorAccent));
                rootClass3.addView(view, (i + 2));
            }
        }
        // Pending consumption is the only status that shows the refund button.
        btnRefund.setVisibility(View.VISIBLE);
    }

    /**
     * Runs off the main thread, so it only reads orderDetail and builds the bitmap, leaving view
     * updates to the posted runnable.
     */
    void generateQrCode() {
        QRCodeBean qrCodeBean = new QRCodeBean();
        qrCodeBean.setType("studio");
        qrCodeBean.setId(orderDetail.getId());
        qrCodeBean.setTrace_no(orderDetail.getTrace_no());
        // Stamped in seconds at the moment of generation, so each displayed code carries the time
        // it was made.
        qrCodeBean.setTime(System.currentTimeMillis() / 1000L);
        // The payload is the bean serialized by Gson. The image is square, with a side of the x260
        // dimension in pixels.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(new Gson().toJson(qrCodeBean), getResources().getDimensionPixelSize(R.dimen.x260));
        // post runs showQrCode on the main thread, the only thread allowed to touch the ImageView.
        ivQrcode.post(() -> showQrCode(bitmap));
    }

    void showQrCode(Bitmap bitmap) {
        ivQrcode.setImageBitmap(bitmap);
    }

    //评价
    void openEvaluate(final DetailsBean bean, View v) {
        // Started without a result code, so returning from the evaluation leaves this screen as it
        // was.
        startActivity(EvaluateActivity.buildIntent(activity, orderDetail.getId(), bean.getId() + ""));
    }

    /**
     * ButterKnife routes taps on these seven views here. Each branch except btn_call reads
     * orderDetail, so it assumes the detail has loaded.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_pay, R.id.btn_refund, R.id.tv_detail, R.id.btn_call, R.id.root_class, R.id.btn_all_class})
    public void onClick(View view) {
        switch (view.getId()) {
            // The confirm action runs cancelOrder, which closes this screen only if the server
            // accepts the cancel.
            case R.id.btn_cancel:
                //取消订单
                DensityUtils.showConfirmDialog(activity, null, "你要取消订单吗？", "不了", "取消订单",
                        this::cancelOrder);
                break;
            // The confirm action runs startRefund with request code 11. A result of 2 from there
            // opens the refund details.
            case R.id.btn_refund:
                //退款
                DensityUtils.showConfirmDialog(activity, null, "你确定要退款吗？", this::startRefund);
                break;
            // The payment outcome comes back as a PayCallbackEvent to onPayCallBack, not through
            // onActivityResult.
            case R.id.btn_pay:
                //去支付
                startActivity(PayActivity.newIntent(activity, orderDetail.getTotal_amount(), orderDetail.getTrace_no()));
                break;
            case R.id.root_class:
                //查看录音棚详情
                startActivity(RecordDetailActivity.newIntent(activity, orderDetail.getStudio_id() + ""));
                break;
            case R.id.btn_call:
                //联系客服
                new ApiRequest<>(ApiClient.create(UserAPIService.class).getSettings()).subscribe(this::onSettingsLoaded);
                break;
            case R.id.tv_detail:
                //查看退款失败详情
                if (orderDetail.getStatus().equals("退款失败") || orderDetail.getStatus().equals("退款申请中")) {
                    // Only the two refund states open the refund details. In any other state, a
                    // tap on tv_detail does nothing.
                    startActivity(RefundOrderDetailActivity.buildIntent(activity, orderDetail.getId()));
                }
                //查看退款申请中退款详情
                break;
            case R.id.btn_all_class:
                //查看全部课程
                showAllClasses();

                break;
        }
    }

    void startRefund(View v) {
        // Request code 11 lets onActivityResult tell a refund submission apart from the other
        // child screens.
        startActivityForResult(RefundActivity.buildIntent(activity, orderDetail.getId()), 11);
    }

    void onSettingsLoaded(Bean bean) {
        // The customer field of the settings reply is shown and dialed as the phone number.
        showCallDialog(bean.customer);
    }

    void cancelOrder(View v) {
        showLoading();
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).cancelOrders(orderDetail.getId()))
                .subscribe(this::onCancelSuccess,
                        this::onCancelError
                );
    }

    /**
     * The response body is ignored; success just closes the screen.
     */
    void onCancelSuccess(int[] result) {
        hideLoading();
        finish();
    }

    /**
     * A failed cancel keeps the screen open and shows a short message.
     */
    void onCancelError(Throwable result) {
        hideLoading();
        Toast.makeText(activity, "取消订单失败", Toast.LENGTH_SHORT).show();
    }

    //支付返回信息
    @Subscribe
    public void onPayCallBack(PayCallbackEvent event) {
        // Both outcomes open PayFinishActivity with request code 1. Whichever of its results 1 or
        // 2 comes back, onActivityResult closes this screen.
        if (event.isSuccess()) {
            startActivityForResult(PayFinishActivity.createIntentWithCustom(activity, R.drawable.zhifuchenggongicon,
                    "恭喜支付成功，感谢你的支持！", "去我的录音棚", "看看其他录音棚",
                    true), 1);
        } else {
            startActivityForResult(PayFinishActivity
                    .createIntentWithCustom(activity, R.drawable.zhifushibai2,
                            "支付失败，请去我的录音棚继续支付！", "去我的录音棚", "返回",
                            true), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the payment result screen, 11 is the refund form, and 7 is an evaluation
        // started from a completed order. Any other pairing falls through and leaves the screen
        // open.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        } else if (requestCode == 1 && resultCode == 2) {
            finish();
        } else if (requestCode == 11 && resultCode == 2) {
            startActivity(RefundOrderDetailActivity.buildIntent(activity, orderDetail.getId()));
            finish();
        } else if (requestCode == 7) {
            // Any result from an evaluation reopens this screen with the original id and status
            // and closes this instance, so the list is fetched again.
            startActivity(createIntent(activity, orderId, orderStatus));
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here stops payment events from reaching a closing screen before onDestroy
        // runs.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // finish() may already have unregistered this subscriber, so the check prevents a second
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void showAllClasses() {
        final List<DetailsBean> details = orderDetail.getDetails();
        // The container's last child is removed before any rows are appended.
        rootClass3.removeViewAt(rootClass3.getChildCount() - 1);
        // With five or fewer sessions, nothing is appended, because the first five are already
        // shown.
        if (details.size() > 5) {
            for (int i = 5; i < details.size(); i++) {
                DetailsBean bean = details.get(i);
                String timestamp = bean.getTimestamp();
                View view = LayoutInflater.from(activity).inflate(R.layout.item_order_class, null, false);
                TextView tv_t1 = (TextView) view.findViewById(R.id.tv_t1);
                tv_t1.setText(timestamp.split(" ")[0]);
                TextView tv_t2 = (TextView) view.findViewById(R.id.tv_t2);
                tv_t2.setText(timestamp.split(" ")[1]);
                if (bean.getIs_end() == 0) {
                    TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
                    // Not-yet-ended sessions here are labelled 待上课, while the first five rows use
                    // 待消费.
                    tv_t4.setText("待上课");
                    tv_t4.setTextColor(getResources().getColor(R.color.tff));
                    rootClass3.addView(view);
                } else {
                    if (bean.getIs_comment() == 0) {
                        TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
                        tv_t3.setText("评价");
                        tv_t3.setTextColor(getResources().getColor(R.color.tff));
                        tv_t3.setBackgroundResource(R.drawable.bg_round_line_tff);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_t3.getLayoutParams();
                        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.x20);
                        tv_t3.setOnClickListener(v -> openEvaluateFromList(bean, v));
                    } else {
                        TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
                        tv_t3.setText("已评价");
                        tv_t3.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
                    tv_t4.setText("已结束");
                    tv_t4.setTextColor(getResources().getColor(R.color.colorAccent));
                    rootClass3.addView(view);
                }
            }
        }
        // The last child must contain line1. For example, with 8 sessions, rows 5 to 7 are
        // appended and row 7's divider is hidden.
        rootClass3.getChildAt(rootClass3.getChildCount() - 1).findViewById(R.id.line1).setVisibility(View.GONE);
    }

    void openEvaluateFromList(DetailsBean bean, View v) {
        startActivity(EvaluateActivity.buildIntent(activity, orderDetail.getId(), bean.getId() + ""));
    }

    public void showCallDialog(final String telPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_call, null, false);
        View cancel = view.findViewById(R.id.btn_cancel);
        View call = view.findViewById(R.id.btn_call);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        tv_info.setText(telPhone);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show(), because AlertDialog installs its own content while
        // it is first shown, which would replace a view set earlier.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is fixed, to the x524 dimension; the height keeps the window's existing
        // value.
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x524);
        dialog.getWindow().setAttributes(layoutParams);

        cancel.setOnClickListener(v -> dialog.dismiss());

        call.setOnClickListener(v -> callPhone(dialog, telPhone, v));
    }

    void callPhone(AlertDialog dialog, String telPhone, View v) {
        dialog.dismiss();
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
        startActivity(intent);
    }
}
