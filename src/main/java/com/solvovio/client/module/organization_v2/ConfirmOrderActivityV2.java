/*
 * Shows a server-computed order preview, submits the order and then hands off to payment. The
 * preview request is built from a PriviewOrderParam passed in the launching Intent. showPreview
 * fills the product header, the item rows and the optional contact and ticket-way sections, and it
 * stores the response, which onClick needs before it will submit or open coupons. The contact and
 * ticket-way choices live in contacterId and ticketWay and are sent with the order. EventBus
 * events, registered in onCreate and removed in onDestroy, close the screen, replace the coupon id
 * and reload, or set the contact.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.CommitOrdersBeanNew;
import com.solvovio.client.bean.ContacterBean;
import com.solvovio.client.bean.PreviewOrderBean;
import com.solvovio.client.bean.PriviewOrderParam;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.ClassInfoActivity;
import com.solvovio.client.module.classroom.DiscountCouponActivity;
import com.solvovio.client.module.common.ManageContractActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopTicketWay;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivityV2 extends BaseActivity {

    @BindView(R.id.ll_contract)
    LinearLayout ll_contract;
    @BindView(R.id.tv_contacter)
    TextView tv_contacter;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_order_pic)
    ImageView iv_order_pic;

    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R.id.tv_commit_tip)
    TextView tv_commit_tip;

    @BindView(R.id.tv_default)
    TextView tv_default;

    /**
     * Request parameters read from the Intent by loadPreview; onClick reuses them for the submit
     * call, and onEvent updates the coupon id.
     */
    PriviewOrderParam orderParam;

    /**
     * Stores the parameters as a Serializable extra under "param", the key loadPreview reads back,
     * so the two must change together.
     */
    public static Intent createIntent(Context context, PriviewOrderParam orderParam) {
        return new Intent(context, ConfirmOrderActivityV2.class).putExtra("param", orderParam);
    }

    /**
     * Selected contact id; 0 means none yet, which blocks submission only when the preview says a
     * contact is needed.
     */
    int contacterId = 0;
    int ticketWay = 0;//0没有选择，1电子票，2快递票

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(activity);

        setContentView(R.layout.activity_confirm_order);
        setTitle(getString(R.string.order_67));
        clearRightButton();

        loadPreview();
    }

    private void loadPreview() {
        orderParam = (PriviewOrderParam) getIntent().getSerializableExtra("param");

        HashMap map = new HashMap();
        putIfNotEmpty(map, "pay_order", orderParam.pay_order);
        putIfNotEmpty(map, "schedule_item_ids", orderParam.schedule_item_ids);
        putIfNotEmpty(map, "user_coupon_id", orderParam.user_coupon_id);
        putIfNotEmpty(map, "schedule_id", orderParam.schedule_id);

        // The response is handed to showPreview, and preview stays null until it arrives;
        // ticket_ids travels as a separate argument, not in the map.
        new ApiRequest<PreviewOrderBean>(ApiClient.create(CommonAPIService.class).previewOrder(map, orderParam.ticket_ids))
                .subscribe(this::showPreview);
    }

    PreviewOrderBean preview;

    private void showPreview(PreviewOrderBean preview) {
        // An already-paid order skips rendering: the server's message is shown, a type 7
        // RefreshEvent goes to every subscriber (this activity included), and the screen closes.
        if (preview.order.had_pay == 1) {
            Toast.makeText(activity, preview.order.had_pay_msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new RefreshEvent(7, true));
            finish();
        } else {
            this.preview = preview;
            // The contact section appears only when the preview requires it; a contacter_id of 0
            // shows a prompt and leaves contacterId unchanged, while a real id is copied so submit
            // can send it.
            if (preview.contacter != null && preview.contacter.is_need == 1) {
                ll_contract.setVisibility(View.VISIBLE);
                if (preview.contacter.contacter_id == 0) {
                    tv_contacter.setText("请选择联系人");
                } else {
                    tv_contacter.setText(preview.contacter.contacter);
                    tv_mobile.setText(preview.contacter.mobile);
                    contacterId = preview.contacter.contacter_id;
                    tv_default.setVisibility(View.VISIBLE);
                }
            }
            ImageLoader.load(activity, preview.order.product_img)
                    .transform(new RoundedCornersTransform())
                    .into(iv_order_pic);

            tv_commit_tip.setText(preview.order.order_price_text);
            tv_coupon_desc.setText(preview.order.user_coupon_text);
            tv_order_title.setText(preview.order.product_name);
            // Cleared first because showPreview runs again after every reload and rows are
            // appended, not replaced.
            ll_items.removeAllViews();

            for (PreviewOrderBean.Item item : preview.order.base_items) {
                addItemView(item);
            }
            // The ticket-way row is built only when required; ticketWay starts from the server's
            // value, so a preselected way passes the submit check with no user action.
            if (preview.ticket_way_info != null && preview.ticket_way_info.is_need == 1) {
                ticketWay = preview.ticket_way_info.ticket_way;

                // Inflated with a null parent, so the root layout params in the XML are not
                // applied; the container supplies defaults on addView.
                View way = LayoutInflater.from(activity).inflate(R.layout.item_ticket_way, null);
                TextView tv = (TextView) way.findViewById(R.id.tv_way);
                if (preview.ticket_way_info.ticket_way == 1) {
                    tv.setText("电子票");
                } else if (preview.ticket_way_info.ticket_way == 2) {
                    tv.setText("快递票");
                } else {
                    tv.setText("请选择");
                }
                way.setOnClickListener(v -> {
                    // Re-read before opening the popup so it starts on the saved choice; the
                    // callback writes the pick back to both ticketWay and the preview, so the next
                    // open and the submit check agree.
                    ticketWay = preview.ticket_way_info.ticket_way;
                    new PopTicketWay(activity, ticketWay, w -> {
                        ticketWay = w;
                        preview.ticket_way_info.ticket_way = ticketWay;
                        tv.setText(preview.ticket_way_info.ticket_way == 1 ? "电子票" : "快递票");
                    }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                });


                // A separator with full width and an explicit 10 dp height is added above the
                // ticket-way row.
                View line = LayoutInflater.from(activity).inflate(R.layout.line_content, null);
                line.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 10.0F)));
                ll_items.addView(line);
                ll_items.addView(way);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    @OnClick({R.id.ll_contract, R.id.bt_commit, R.id.ll_coupones})
    public void onClick(View v) {
        // Only the contact row works before a preview has loaded; the commit and coupon buttons
        // return silently until preview is set.
        if (v.getId() != R.id.ll_contract && preview == null) return;
        switch (v.getId()) {
            case R.id.ll_contract:
                startActivity(ManageContractActivity.createIntent(activity));
                break;
            case R.id.bt_commit:
                // Returns early when isFastClick reports a repeat tap, before any check or
                // request.
                if (isFastClick()) return;

                // The checks run in order: a required contact is checked before a required ticket
                // way, and each failure shows a prompt and sends nothing.
                if (preview.contacter != null && preview.contacter.is_need == 1) {
                    if (contacterId == 0) {
                        showToast("请选择联系人");
                        return;
                    }
                }
                if (preview.ticket_way_info != null && preview.ticket_way_info.is_need == 1) {
                    if (ticketWay == 0) {
                        showToast("请选择取票方式");
                        return;
                    }
                }

                HashMap map = new HashMap();
                putIfNotEmpty(map, "pay_order", orderParam.pay_order);
                putIfNotEmpty(map, "schedule_item_ids", orderParam.schedule_item_ids);
                putIfNotEmpty(map, "user_coupon_id", orderParam.user_coupon_id);
                putIfNotEmpty(map, "schedule_id", orderParam.schedule_id);
                // Both choices are sent as strings even when they are not needed; for example,
                // contacterId 0 becomes "0" and ticketWay 2 becomes "2".
                putIfNotEmpty(map, "contacter_id", "" + contacterId);
                putIfNotEmpty(map, "ticket_way", "" + ticketWay);

                new ApiRequest<CommitOrdersBeanNew>(ApiClient.create(CommonAPIService.class).addV2Order(map, orderParam.ticket_ids))
                        .subscribe(bean -> {
                            // On success this screen closes and the payment screen opens with the
                            // returned order number and system id.
                            finish();
                            startActivity(PayActivityNew.createIntent(activity, bean.getOrder_num(), bean.getSystem_id()));
                        });
                break;
            case R.id.ll_coupones:
                startActivity(DiscountCouponActivity.createIntent(activity, preview.order.coupon_params));
                break;
        }
    }

    /**
     * Adds one title/value row to ll_items, styled by string codes: top_line "1" shows v_line_dash
     * and "2" shows v_line, while anything else hides both; font_color "1" uses colorAccent, "2"
     * uses text_color_red, and "0" or any other value keeps the layout colors.
     */
    private void addItemView(PreviewOrderBean.Item subItem) {
        View view = View.inflate(activity, R.layout.activity_order_detail_class_baseitem, null);
        view.findViewById(R.id.v_line_dash).setVisibility(TextUtils.equals("1", subItem.top_line) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.v_line).setVisibility(TextUtils.equals("2", subItem.top_line) ? View.VISIBLE : View.GONE);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvTitle.setText(subItem.title);
        tvValue.setText(subItem.value);
        if (!TextUtils.equals("0", subItem.font_color)) {
            int color = 0;
            if (TextUtils.equals("1", subItem.font_color)) {
                color = R.color.colorAccent;
            } else if (TextUtils.equals("2", subItem.font_color)) {
                color = R.color.text_color_red;
            }
            // color stays 0 for unknown codes, so getColor is only called with a real resource.
            if (color != 0) tvTitle.setTextColor(ContextCompat.getColor(activity, color));
            if (color != 0) tvValue.setTextColor(ContextCompat.getColor(activity, color));
        }

        // Items with sub-items get a right-side arrow, and tapping them opens ClassInfoActivity
        // with the whole item serialized to JSON.
        if (subItem.sub_items.size() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.xiangyou);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; otherwise it would draw nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvValue.setCompoundDrawables(null, null, drawable, null);
            tvValue.setCompoundDrawablePadding(DensityUtils.dp2px(activity, 5.0F));
            view.setOnClickListener(_view -> startActivity(ClassInfoActivity.createIntent(activity, subItem.title, new Gson().toJson(subItem))));
        }
        ll_items.addView(view);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Type 7 closes the screen; type 19 carries a coupon id string, stores it and reloads the
        // preview; type 35 carries a chosen contact, fills the contact row and sets contacterId
        // for the submit check.
        switch (event.type) {
            case 7:
                finish();
                break;
            case 19:
                orderParam.user_coupon_id = (String) event.data;
                loadPreview();
                break;
            case 35:
                tv_default.setVisibility(View.VISIBLE);
                ContacterBean.Contacters contacters = (ContacterBean.Contacters) event.data;
                contacterId = contacters.contacter_id;
                tv_contacter.setText(contacters.contacter);
                tv_mobile.setText(contacters.mobile);
                break;
        }
    }
}
