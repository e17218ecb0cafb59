/*
 * Shows an order preview fetched from the server and submits the order. Launch intents carry
 * either a ready parameter map, or a pay order id and schedule item ids that onCreate folds into
 * the shared params map. That map goes out on every preview request made from onResume, and on
 * commit with the remark and ticket way added. Preview responses fill the product, contact,
 * coupon, remark and ticket-way views. EventBus events for a picked contact or coupon update
 * params, and a coupon pick reloads the preview. The coupon panel fetches usable and unusable
 * coupons and shows them as two tabbed pages.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommitOrdersBeanNew;
import com.solvovio.client.bean.ContacterBean;
import com.solvovio.client.bean.DiscountCouponBean;
import com.solvovio.client.bean.PreviewOrderBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.ManageContractActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopOrderCouponFragment;
import com.solvovio.client.view.PopTicketWay;
import com.solvovio.client.view.tag.TagTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.iv_order_pic)
    ImageView iv_order_pic;
    @BindView(R.id.tv_order_title)
    TagTextView tv_order_title;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.ll_coupones)
    LinearLayout ll_coupones;
    @BindView(R.id.tv_commit_tip)
    TextView tv_commit_tip;
    @BindView(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R.id.tv_contacter)
    TextView tv_contacter;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_contract)
    LinearLayout ll_contract;
    @BindView(R.id.layout_coupon)
    LinearLayout layout_coupon;
    @BindView(R.id.tb_layout)
    TabLayout tb_layout;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_desc)
    TextView tv_order_desc;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_order_deposit)
    TextView tv_order_deposit;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    /**
     * Lists from the last coupon fetch, which are serialized into the two pager pages.
     */
    List<DiscountCouponBean.Coupons> ableCoupons;
    List<DiscountCouponBean.Coupons> unableCoupons;
    /**
     * Holds the last preview that was not already paid. It is null until the first response
     * arrives, so the commit and coupon clicks check it first.
     */
    PreviewOrderBean previewOrder;
    String payOrder;
    String scheduleItemIds;
    /**
     * Request parameters shared by the preview and commit calls. Keys added through addParams,
     * such as user_coupon_id, contacter_id, order_remark and ticket_way, stay in the map, so later
     * requests carry earlier choices.
     */
    Map<String, String> params;
    /**
     * 0 means no contact has been chosen. Commit is refused while the preview needs a contact and
     * this is still 0.
     */
    int contacterId = 0;
    /**
     * 0 means no ticket way has been chosen. 1 and 2 are the two ways the label code knows.
     */
    int ticketWay = 0;
    /**
     * Pages backing CouponPagerAdapter. The list is cleared when the coupon panel opens and
     * refilled by showCoupons.
     */
    List<Fragment> fragments = new ArrayList<>();

     /**
      * The map travels as a Serializable extra under "param" and is read back with the same key in
      * onCreate.
      */
     public static Intent buildIntent(Context context, Map<String, String> params) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("param", (Serializable) params);
    }

    public static Intent buildIntentWithPayOrder(Context context, String payOrder) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("pay_order", payOrder);
    }

    /**
     * Sets both extras, which onCreate turns into request parameters when no "param" map is
     * present.
     */
    public static Intent buildIntentWithPayOrderAndItems(Context context, String payOrder, String scheduleItemIds) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("pay_order", payOrder)
                .putExtra("schedule_item_ids", scheduleItemIds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for RefreshEvent before anything else runs, and is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(mContext);
        setContentView(R.layout.activity_confirm_order);
        setTitle(getString(R.string.order_67));
        setNoRight();

        payOrder = getIntent().getStringExtra("pay_order");
        scheduleItemIds = getIntent().getStringExtra("schedule_item_ids");
        params = (Map<String, String>) getIntent().getSerializableExtra("param");
        // A new map is built from the single extras only when no map, or an empty one, came in. If
        // a map was supplied, the pay_order and schedule_item_ids extras are not added to it.
        if(params == null || params.size() == 0){
            params = new HashMap<>();
            addParams(params, "schedule_item_ids", scheduleItemIds);
            addParams(params, "pay_order", payOrder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the preview with the current params each time the screen
        // returns, for example back from the contact screen.
        loadPreview();
    }

    private void loadPreview() {
        new RetryingObservable<PreviewOrderBean>(ApiClient.create(CommonAPIService.class).previewOrder(params))
                .subscribe(this::showPreview);
    }

    private void showPreview(PreviewOrderBean previewOrderBean) {
        // A preview with had_pay == 1 ends the screen. It shows the server message and posts a
        // type 7 RefreshEvent, which onEvent here also answers with finish.
        if (previewOrderBean.order.had_pay == 1) {
            Toast.makeText(mContext, previewOrderBean.order.had_pay_msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new RefreshEvent(7, true));
            finish();
            return;
        }
        // Stored only after the paid check, so a paid preview never becomes previewOrder.
        previewOrder = previewOrderBean;
        if (previewOrderBean.contacter != null && previewOrderBean.contacter.is_need == 1) {
            ll_contract.setVisibility(View.VISIBLE);
            // A contacter_id of 0 shows a prompt and leaves contacterId unchanged, so commit stays
            // blocked until a contact event arrives.
            if (previewOrderBean.contacter.contacter_id == 0) {
                tv_contacter.setText("请选择联系人");
            } else {
                tv_contacter.setText(previewOrderBean.contacter.contacter);
                tv_mobile.setText(previewOrderBean.contacter.mobile);
                tv_location.setText(previewOrderBean.contacter.address);
                contacterId = previewOrderBean.contacter.contacter_id;
            }
        }

        // Writes back the coupon the server applied, so commit uses the coupon the preview priced.
        // An id of 0 is sent as the text "0".
        addParams(params, "user_coupon_id", previewOrderBean.order.user_coupon.user_coupon_id + "");

        // Type 1003 gets a 99dp square image. Other types keep the size from the layout. The local
        // params here hides the request-parameter field.
        if (previewOrderBean.order.order_type == 1003) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_order_pic.getLayoutParams();
            params.width = DensityUtils.dp2px(mContext, 99);
            params.height = DensityUtils.dp2px(mContext, 99);
            iv_order_pic.setLayoutParams(params);
        }

        ImageLoader.load(mContext, previewOrderBean.order.product.product_img)
                .transform(new RoundedCornersTransform())
                .into(iv_order_pic);
        tv_order_desc.setText(previewOrderBean.order.product.product_attributes_text);
        tv_order_price.setText(previewOrderBean.order.product.product_price_text);
        // The deposit line is hidden when the server sends empty or null text.
        tv_order_deposit.setVisibility(TextUtils.isEmpty(previewOrderBean.order.product.product_deposit_text) ? View.GONE : View.VISIBLE);
        tv_order_deposit.setText(previewOrderBean.order.product.product_deposit_text);
        ll_coupones.setVisibility(previewOrderBean.order.is_show_coupon ? View.VISIBLE : View.GONE);
        tv_coupon_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, previewOrderBean.order.user_coupon.is_recommend_coupon == 1 ? R.mipmap.icon_coupon_tip : 0, 0);
        ll_remark.setVisibility(previewOrderBean.order.is_show_remark ? View.VISIBLE : View.GONE);
        tv_commit_tip.setText(previewOrderBean.order.order_price_text);
        // Id 0 shows the coupon text as it is. Any other id prefixes it with the discount label.
        tv_coupon_desc.setText(previewOrderBean.order.user_coupon.user_coupon_id == 0 ? previewOrderBean.order.user_coupon.user_coupon_text : "优惠：" + previewOrderBean.order.user_coupon.user_coupon_text);
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(previewOrderBean.order.product.product_tag_text)) {
            tags.add(previewOrderBean.order.product.product_tag_text);
        }
        tv_order_title.setContentAndTag(previewOrderBean.order.product.product_name, tags);
        EmptyViewUtils.showOrderModules(mContext, previewOrderBean.order.order_modules, ll_items, null);

        // When a ticket way is needed, a 10dp divider and a tappable ticket-way row are appended
        // to ll_items after the order modules.
        if (previewOrderBean.ticket_way_info != null && previewOrderBean.ticket_way_info.is_need == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_way, null);
            // Seeds ticketWay from the server, so a preset way of 1 or 2 passes the commit check
            // without a tap.
            ticketWay = previewOrderBean.ticket_way_info.ticket_way;
            TextView tv_way = view.findViewById(R.id.tv_way);
            if(previewOrderBean.ticket_way_info.ticket_way == 1){
                tv_way.setText("电子票");
            }else if(previewOrderBean.ticket_way_info.ticket_way == 2){
                tv_way.setText("快递票");
            }else{
                tv_way.setText("请选择");
            }
            view.setOnClickListener(v -> {
                showTicketWayPicker(previewOrderBean, tv_way, v);
            });
            View line = LayoutInflater.from(mContext).inflate(R.layout.line_content, null);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 10)));
            ll_items.addView(line);
            ll_items.addView(view);
        }
    }

    private void showTicketWayPicker(PreviewOrderBean previewOrderBean, TextView tv_way, View v) {
        // The picker opens with the current ticketWay preselected. The lambda parameter of the
        // same name hides the field.
        PopTicketWay pop = new PopTicketWay(this, ticketWay, ticketWay -> {
            applyTicketWay(previewOrderBean, tv_way, ticketWay);
        });
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void applyTicketWay(PreviewOrderBean previewOrderBean, TextView tv_way, int ticketWay) {
        // Updates both the field used on commit and the preview bean, so the row label and the
        // next picker agree.
        this.ticketWay = ticketWay;
        previewOrderBean.ticket_way_info.ticket_way = this.ticketWay;
        // Any value other than 1 is labelled as the express ticket, whereas showPreview shows a
        // prompt for values other than 1 and 2.
        tv_way.setText(previewOrderBean.ticket_way_info.ticket_way == 1 ? "电子票" : "快递票");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @OnClick({R.id.bt_commit, R.id.layout_coupon, R.id.ll_coupones, R.id.ll_contract, R.id.iv_close})
    public void onClick(View view) {
        // Repeated taps caught by doubleClick are dropped before any branch runs.
        if(doubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.bt_commit:
                // The two checks run in order, so a missing contact is reported before a missing
                // ticket way.
                if(previewOrder != null && previewOrder.contacter != null && previewOrder.contacter.is_need == 1 && contacterId == 0){
                    showToast("请选择联系人");
                    return;
                }
                if(previewOrder != null && previewOrder.ticket_way_info != null && previewOrder.ticket_way_info.is_need == 1 && ticketWay == 0){
                    showToast("请选择取票方式");
                    return;
                }
                // The remark and ticket way enter params only at commit time, trimmed and as text.
                addParams(params, "order_remark", et_remark.getText().toString().trim());
                addParams(params, "ticket_way", ticketWay + "");
                new RetryingObservable<CommitOrdersBeanNew>(ApiClient.create(CommonAPIService.class).
                        addV2Order(params)).subscribe(this::onOrderCommitted);
                break;
            case R.id.ll_coupones:
                if (previewOrder == null) return;
                layout_coupon.setVisibility(View.VISIBLE);
                // Detaches the old adapter and tabs while the panel shows, until the new coupon
                // fetch completes.
                vp_coupon.setAdapter(null);
                tb_layout.setupWithViewPager(null);
                fragments.clear();
                loadCoupons();
                break;
            case R.id.ll_contract:
                startActivity(ManageContractActivity.createIntent(this));
                break;
            case R.id.layout_coupon:
            case R.id.iv_close:
                layout_coupon.setVisibility(View.GONE);
                break;
        }
    }

    private void onOrderCommitted(CommitOrdersBeanNew commitOrdersBeanNew) throws Exception {
        // Unless the response reports the order already paid, the pay screen opens with its order
        // number and system id. The screen then finishes in both cases.
        if (commitOrdersBeanNew.had_pay != 1) {
            startActivity(PayActivityNew.createIntent(mContext, commitOrdersBeanNew.getOrder_num(), commitOrdersBeanNew.getSystem_id()));
        }
        finish();
    }

    /**
     * Called only after the previewOrder null check in onClick, and uses the coupon parameters
     * from that preview.
     */
    private void loadCoupons() {
        new RetryingObservable<DiscountCouponBean>(ApiClient.create(CommonAPIService.class).
                getMyCouponsForOrder(previewOrder.order.coupon_params))
                .subscribe(this:: showCoupons);
    }

    /**
     * Public and static, so it can be read without a reference to this activity. It is reset from
     * the preview on each coupon load and set when a coupon is tapped.
     */
    public static int selectedCouponId;
    /**
     * Each page gets its list as JSON under "data", with type 1 for usable and 2 for unusable
     * coupons.
     */
    private void showCoupons(DiscountCouponBean discountCouponBean) throws Exception {
        ableCoupons = discountCouponBean.able_coupons;
        unableCoupons = discountCouponBean.unable_coupons;
        selectedCouponId = previewOrder.order.user_coupon.user_coupon_id;
        PopOrderCouponFragment able = new PopOrderCouponFragment();
        Bundle ableParams = new Bundle();
        ableParams.putString("data", new Gson().toJson(ableCoupons));
        ableParams.putInt("type", 1);
        able.setArguments(ableParams);
        PopOrderCouponFragment unable = new PopOrderCouponFragment();
        Bundle unableParams = new Bundle();
        unableParams.putString("data", new Gson().toJson(unableCoupons));
        unableParams.putInt("type", 2);
        unable.setArguments(unableParams);

        // Pages left over from an earlier load would be reattached under the same tags.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PopOrderCouponFragment) {
                transaction.remove(fragment);
            }
        }
        // The removal runs at once, before the new adapter attaches its pages.
        transaction.commitNowAllowingStateLoss();
        fragments.add(able);
        fragments.add(unable);
        vp_coupon.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Links the tabs to the pager so their labels come from getPageTitle.
        tb_layout.setupWithViewPager(vp_coupon, true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the coupon panel first and leaves the screen only when the panel is hidden.
        if (layout_coupon.getVisibility() == View.VISIBLE) {
            layout_coupon.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The page count follows fragments, while titles holds two labels, matching the two pages
     * showCoupons adds.
     */
    class CouponPagerAdapter extends FragmentPagerAdapter {

        String titles[] = {"可用优惠券", "不可用优惠券"};

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        // Type 7 also covers the already-paid path in showPreview, which posts it before
        // finishing.
        switch (refreshEvent.type) {
            case 7:
                finish();
                break;
            case 35://获得联系人
                ContacterBean.Contacters contacter = (ContacterBean.Contacters) refreshEvent.data;
                // The chosen contact reaches the request only here, as contacter_id. A contact
                // preset in the preview updates contacterId but is not added to params.
                contacterId = contacter.contacter_id;
                addParams(params, "contacter_id", contacterId + "");
                tv_contacter.setText(contacter.contacter);
                tv_mobile.setText(contacter.mobile);
                tv_location.setText(contacter.address);
                break;
            case 19://优惠券选择
                // Here the event data is the coupon id as a String, and the preview is reloaded so
                // prices reflect it.
                addParams(params, "user_coupon_id", (String) refreshEvent.data);
                loadPreview();
                break;
            case 305://优惠券点选
                // Here the data is a coupon object. The panel closes, the selection is recorded,
                // and the preview reloads with the new id.
                DiscountCouponBean.Coupons coupon = (DiscountCouponBean.Coupons) refreshEvent.data;
                addParams(params, "user_coupon_id", coupon.user_coupon_id + "");
                layout_coupon.setVisibility(View.GONE);
                selectedCouponId = coupon.user_coupon_id;
                loadPreview();
                break;
        }
    }
}
