/*
 * Shows one lesson order and lets the user act on it. onCreate takes the lesson id from the
 * launching intent and loadLessonDetail fetches the order detail for it. refreshViews then puts
 * that detail into every view and rebuilds the lesson rows and the middle item rows. onClick turns
 * taps into cancel, pay, refund, contact and navigation actions, but only after the first detail
 * has arrived in orderInfo. A RefreshEvent of type 4 reloads the screen, and the payment countdown
 * timer is replaced on each refresh and cancelled in onDestroy, which also ends the EventBus
 * registration made in onCreate.
 */
package com.solvovio.client.module.teacher.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.OrderInfoBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.teacher.StudentActivity;
import com.solvovio.client.module.living.TeacherCallActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateActivity;
import com.solvovio.client.module.mine.order.OrderDetailClassActivity;
import com.solvovio.client.module.mine.order.OrderRefundActivity;
import com.solvovio.client.module.mine.order.OrderRefundFlowActivity;
import com.solvovio.client.module.mine.order.OrderRefundListActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SingleClassDetailActivity extends BaseActivity {

    /**
     * Stores the id under the "lesson_id" extra, which is the key onCreate reads; the parameter
     * called order_id is passed as that lesson id.
     */
    public static Intent createIntent(Context context, String order_id) {
        Intent intent = new Intent(context, SingleClassDetailActivity.class);
        intent.putExtra("lesson_id", order_id);
        return intent;
    }

    /**
     * Keys the detail request and is also passed on by the cancel, refund, refund-flow and
     * live-call actions.
     */
    String lessonId;
    /**
     * Stays null until the first detail response arrives, and is replaced by each reload; onClick
     * ignores every tap while it is null.
     */
    OrderInfoBean orderInfo;
    /**
     * Holds at most one running payment countdown, because refreshViews and onDestroy cancel it
     * and set it to null before anything else can replace it.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;

    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_finished)
    ImageView iv_finished;
    @BindView(R.id.tv_status_detail)
    TextView tv_status_detail;
    @BindView(R.id.tv_status_desc)
    TextView tv_status_desc;
    @BindView(R.id.ll_base_item)
    LinearLayout ll_base_item;

    @BindView(R.id.ll_activity_time)
    LinearLayout ll_activity_time;
    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;

    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_activity_address)
    TextView tv_activity_address;
    @BindView(R.id.ll_activity_address)
    LinearLayout ll_activity_address;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_buy_quantity)
    LinearLayout ll_buy_quantity;

    @BindView(R.id.tv_buy_quantity)
    TextView tv_buy_quantity;

    @BindView(R.id.tv_order_total_price)
    TextView tv_order_total_price;
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_order_price)
    LinearLayout ll_order_price;
    @BindView(R.id.btn_refund)
    RelativeLayout btn_refund;
    @BindView(R.id.cv_lesson_info)
    CardView cv_lesson_info;
    @BindView(R.id.ll_timelines)
    LinearLayout ll_timelines;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_timelines_more)
    LinearLayout ll_timelines_more;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_living)
    LinearLayout ll_living;

    @BindView(R.id.tv_should_pay)
    TextView tv_should_pay;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_class_detail);
        setThemeColor(R.color.white);
        setTitle(getString(R.string.title_class_detail));
        // Must be read before loadLessonDetail(), because the detail request is keyed by lessonId.
        lessonId = getIntent().getStringExtra("lesson_id");
        loadLessonDetail();
        // Registered here and unregistered in onDestroy, so a RefreshEvent can trigger a reload
        // only while this activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles all nine clickable views; a tap before the first load is dropped by the null check,
     * because every branch reads orderInfo.
     */
    @OnClick({R.id.btn_living, R.id.btn_pay, R.id.ll_more, R.id.btn_contact, R.id.btn_cancel, R.id.btn_refund, R.id.rl_status, R.id.ll_goods_detail, R.id.ll_order_num})
    public void onClick(View view) {
        if (orderInfo != null) {
            switch (view.getId()) {
                case R.id.btn_living:
                    OrderInfoBean.Goods goods = orderInfo.order_goods_info;
                    // The live call needs the goods id, so with no goods info the tap does
                    // nothing.
                    if (goods != null) {
                        startActivity(TeacherCallActivity.createIntent(activity, goods.goods_id, orderInfo.order_num, lessonId));
                    }
                    break;
                case R.id.btn_cancel:
                    // The cancel request is sent only after the user confirms the dialog, and a
                    // successful result closes this screen.
                    DensityUtils.showConfirmDialog(activity, null, getString(R.string.class_26), v -> new ApiRequest<>(ApiClient.create(UserAPIService.class).cancelOrder(lessonId)).subscribe(result -> {
                        finish();
                    }));
                    break;
                case R.id.btn_contact:
                    DensityUtils.contact(activity, orderInfo.order_goods_info.goods_id, orderInfo.order_goods_info.goods_name);
                    break;
                case R.id.btn_pay:
                    startActivity(PayActivityNew.createIntent(activity, orderInfo.order_num, -1));
                    break;
                case R.id.rl_status:
                    // Only statuses 4, 5, 6 and 10 open the refund flow; a tap on the status row
                    // in any other status does nothing.
                    switch (orderInfo.order_status) {
                        case 4:
                        case 5:
                        case 6:
                        case 10:
                            startActivity(OrderRefundFlowActivity.createIntent(activity, lessonId));
                            break;
                    }
                    break;
                case R.id.btn_refund:
                    // When refund_need_choose is 0 the refund form opens straight away with a JSON
                    // array of one null element; any other value opens the list so the user can
                    // choose first.
                    if (orderInfo.refund_need_choose == 0) {
                        startActivity(OrderRefundActivity.newIntent(activity, lessonId, new Gson().toJson(new String[1])));
                    } else {
                        startActivity(OrderRefundListActivity.newIntent(activity, lessonId));
                    }
                    break;
                case R.id.ll_more:
                    // Shows the overflow container, which refreshViews fills with every lesson
                    // after the third, and hides the row that offered it.
                    ll_more.setVisibility(View.GONE);
                    ll_timelines_more.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_order_num:
                    startActivity(OrderDetailClassActivity.newIntent(activity, orderInfo.order_num));
                    break;
                case R.id.ll_goods_detail:
                    startActivity(StudentActivity.createIntent(activity, orderInfo.order_goods_info.goods_id));
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only event type 4 reloads the detail; other types are ignored.
        switch (event.type) {
            case 4:
                loadLessonDetail();
                break;
        }
    }

    // Loads the lesson order detail and refreshes the views
    private void loadLessonDetail() {
        // On each response the new detail replaces orderInfo before refreshViews redraws, so click
        // handlers always read the latest order.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getSingleLessonDetail(lessonId)).subscribe(result -> {
            orderInfo = result;
            refreshViews();
        });
    }

    /**
     * Called on every load, so each view state set conditionally must be reset first. ll_pay,
     * tv_status_detail, ll_order_price, iv_finished and tv_status's colour are reset below, and
     * the lesson and middle item containers are cleared.
     */
    private void refreshViews() {
        // The image is loaded only for a non-empty URL; otherwise iv_avatar keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(orderInfo.order_goods_info.goods_img)) {
            Picasso.with(activity).load(orderInfo.order_goods_info.goods_img).fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 4.0F))).into(iv_avatar);
        }
        tv_name.setText(orderInfo.order_goods_info.goods_name);
        tv_goods_desc.setText(orderInfo.order_goods_info.goods_desc);
        
        tv_type.setText(orderInfo.order_type_text);

        tv_remark.setText(orderInfo.remarks);
        ll_remark.setVisibility(TextUtils.isEmpty(orderInfo.remarks) ? View.GONE : View.VISIBLE);
        tv_buy_quantity.setText(orderInfo.buy_quantity_desc);

        // The prices are joined after the currency sign as they come, with no number formatting.
        tv_order_total_price.setText("￥" + orderInfo.order_total_price);
        tv_discount_price.setText("-￥" + orderInfo.discount_price);
        tv_order_price.setText("￥" + orderInfo.order_price);

        tv_should_pay.setText(getString(R.string.order_11) + "：￥" + orderInfo.order_price);

        tv_order_num.setText(getString(R.string.order_07) + orderInfo.order_num);
        // buy_time is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException here.
        tv_time.setText(getString(R.string.order_12) + DateUtils.formatDateTime(Long.valueOf(orderInfo.buy_time)));

        // 去支付 & 订单状态
        btn_pay.setText(getString(R.string.pay));
        tv_status.setText(orderInfo.order_status_text);
        tv_activity_time.setText(orderInfo.order_time_desc);
        tv_activity_address.setText(orderInfo.address);
        tv_status_desc.setText(orderInfo.order_status_desc);
        tv_status_desc.setVisibility(TextUtils.isEmpty(orderInfo.order_status_desc) ? View.GONE : View.VISIBLE);

        // Reset first so the order_status switch below is the only thing that can change them
        // again.
        ll_pay.setVisibility(View.GONE);
        tv_status_detail.setVisibility(View.GONE);
        ll_order_price.setVisibility(View.VISIBLE);
        iv_finished.setVisibility(View.GONE);
        tv_status.setTextColor(ContextCompat.getColor(activity, R.color.text_color_normal));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // buy_endtime is compared in seconds, because it is subtracted from
        // currentTimeMillis()/1000. With a deadline 90 s away and status 0, the timer runs 90000
        // ms and ticks each second; any other status in the future case starts no timer.
        if (DateUtils.isInFuture(orderInfo.buy_endtime)) {
            if (orderInfo.order_status == 0)
                countDownTimer = new CountDownTimer((orderInfo.buy_endtime - System.currentTimeMillis() / 1000) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies before the division, so 89500 ms becomes 89500 / 1000 =
                        // 89 seconds in the label.
                        btn_pay.setText("付款 " + DateUtils.formatSeconds((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // When the deadline runs out while the screen is open, the button ends in
                        // the same disabled state as the past-deadline branch below.
                        btn_pay.setEnabled(false);
                        btn_pay.setText(getString(R.string.order_09));
                    }
                }.start();
        } else {
            btn_pay.setEnabled(false);
            btn_pay.setText(getString(R.string.order_09));
        }

        // Only consume_type 2 changes these two rows; other values leave them as the layout or an
        // earlier refresh set them.
        if (orderInfo.consume_type == 2) {
            ll_activity_address.setVisibility(View.VISIBLE);
            ll_buy_quantity.setVisibility(View.GONE);
        }

        // Applied after the resets above, so each case only adds to the default state: status 0
        // shows the pay bar and hides the price block. Status 2 hides the price block, statuses
        // 4–6 show the detail line with order_15, status 9 shows the finished icon, and status 10
        // shows the detail line and turns the status text red.
        switch (orderInfo.order_status) {
            case 0:
                ll_pay.setVisibility(View.VISIBLE);
                ll_order_price.setVisibility(View.GONE);
                break;
            case 2:
                ll_order_price.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 6:
                tv_status_detail.setVisibility(View.VISIBLE);
                tv_status_detail.setText(getString(R.string.order_15));
                break;
            case 9: // 已完成
                iv_finished.setVisibility(View.VISIBLE);
                break;
            case 10:
                tv_status_detail.setVisibility(View.VISIBLE);
                tv_status.setTextColor(ContextCompat.getColor(activity, R.color.text_color_red));
                break;
        }

        // The time row is shown only for order_type 4, and the lesson card, refund button and live
        // row follow their own flags equal to 1, 1 and 2.
        ll_activity_time.setVisibility(orderInfo.order_type == 4 ? View.VISIBLE : View.GONE);
        cv_lesson_info.setVisibility(orderInfo.order_goods_info.show_lesson_info == 1 ? View.VISIBLE : View.GONE);
        btn_refund.setVisibility(orderInfo.can_refund == 1 ? View.VISIBLE : View.GONE);
        ll_living.setVisibility(orderInfo.living_status == 2 ? View.VISIBLE : View.GONE);

        ll_timelines.removeAllViews();
        ll_timelines_more.removeAllViews();
        // Lessons at indices 0–2 go to the visible list and later ones go to the overflow
        // container, which also shows ll_more. With five lessons, three are shown and two sit
        // behind the "more" row.
        if (orderInfo.order_goods_info.lessons != null) {
            for (int i = 0; i < orderInfo.order_goods_info.lessons.size(); i++) {
                OrderInfoBean.Lesson lesson = orderInfo.order_goods_info.lessons.get(i);
                if (i <= 2) {
                    addLessonView(lesson, ll_timelines);
                } else {
                    ll_more.setVisibility(View.VISIBLE);
                    addLessonView(lesson, ll_timelines_more);
                }
            }
        }

        ////////////////////////////////////////////////////////////////////////////
        // middle item
        ////////////////////////////////////////////////////////////////////////////
        ll_base_item.removeAllViews();
        if (orderInfo.controls.base_items != null) {
            for (OrderInfoBean.Item item : orderInfo.controls.base_items) {
                addBaseItem(item);
            }
        }
    }

    /**
     * Inflates one title/value row. top_line 1 shows the dashed divider, 2 the solid one, and any
     * other value neither; font_color 1 colours both texts with the accent colour and 2 with red,
     * while 0 keeps the layout colours.
     */
    private void addBaseItem(OrderInfoBean.Item item) {
        View view = View.inflate(activity, R.layout.activity_order_detail_class_baseitem, null);

        view.findViewById(R.id.v_line_dash).setVisibility(item.top_line == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.v_line).setVisibility(item.top_line == 2 ? View.VISIBLE : View.GONE);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView valueView = (TextView) view.findViewById(R.id.tv_value);
        titleView.setText(item.title);
        valueView.setText(item.value);
        if (item.font_color != 0) {
            int color = 0;
            if (item.font_color == 1) {
                color = R.color.colorAccent;
            } else if (item.font_color == 2) {
                color = R.color.text_color_red;
            }
            titleView.setTextColor(ContextCompat.getColor(activity, color));
            valueView.setTextColor(ContextCompat.getColor(activity, color));
        }

        ll_base_item.addView(view);
    }

    /**
     * Builds one lesson row with its date, time text and a background picked by show_status 0–4;
     * any other show_status keeps the layout background. comment_status 0 swaps the status texts
     * for a "comment now" action button.
     */
    private void addLessonView(OrderInfoBean.Lesson lesson, LinearLayout parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_order_detail_class_lesson, null, false);

        TextView tv_class_day = (TextView) view.findViewById(R.id.tv_class_day);
        TextView tv_class_time = (TextView) view.findViewById(R.id.tv_class_time);
        TextView tv_class_status = (TextView) view.findViewById(R.id.tv_class_status);
        TextView tv_class_status_text = (TextView) view.findViewById(R.id.tv_class_status_text);
        Button btn_action = (Button) view.findViewById(R.id.btn_action);

        tv_class_day.setText(DateUtils.formatDate(lesson.starttime));
        tv_class_time.setText(lesson.time_desc);

        switch (lesson.show_status) {
            case 0:
                view.setBackgroundResource(R.mipmap.bg_order_class);
                break;
            case 1:
                view.setBackgroundResource(R.mipmap.bg_order_class_waiting);
                break;
            case 2:
                view.setBackgroundResource(R.mipmap.bg_order_class_doing);
                break;
            case 3:
                view.setBackgroundResource(R.mipmap.bg_order_class_finished);
                break;
            case 4:
                view.setBackgroundResource(R.mipmap.bg_order_class_disabled);
                break;
        }

        tv_class_status.setText(lesson.lesson_status_desc);
        if (lesson.comment_status == 0) {
            tv_class_status.setVisibility(View.GONE);
            tv_class_status_text.setVisibility(View.GONE);
            btn_action.setVisibility(View.VISIBLE);
            btn_action.setText(getString(R.string.comment_immediately));
        }
        // The listener is set whatever comment_status is and reads orderInfo at tap time. Teachers
        // get the teacher evaluation intent and everyone else the student one.
        btn_action.setOnClickListener(v -> {
            if (App.isTeacher) {
                startActivity(EvaluateActivity.buildNeedIntent(SingleClassDetailActivity.this, orderInfo.order_goods_info.goods_id, lesson.lesson_id, lesson.comment_type, lesson.sub_comment_type, "0"));
            } else {
                startActivity(EvaluateActivity.buildStudentIntent(SingleClassDetailActivity.this, orderInfo.order_goods_info.goods_id, lesson.lesson_id, lesson.comment_type, lesson.sub_comment_type, "0", ""));
            }
        });
        parent.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here stops any further tick or finish callback from writing to btn_pay after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
