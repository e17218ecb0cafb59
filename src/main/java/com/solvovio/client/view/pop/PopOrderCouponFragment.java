/*
 * Shows a list of order coupons inside a popup, either the usable ones or the unusable ones, and
 * lets the user pick one usable coupon. initData decodes the list from the "data" argument as
 * JSON. It pre-checks the coupon whose user_coupon_id matches
 * ConfirmOrderActivity.selectedCouponId and fills the RecyclerView through MyAdapter. Item taps
 * keep a single coupon checked. The confirm button is shown only for TYPE_ABLE and posts the
 * checked coupon on the default EventBus as a RefreshEvent with code 305.
 */
package com.solvovio.client.view.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.DiscountCouponBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PopOrderCouponFragment extends BaseFragment {
    /**
     * Values of the "type" argument; currType decides whether the checkboxes and the confirm
     * button appear.
     */
    public static final int TYPE_ABLE = 1;
    public static final int TYPE_UNABLE = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    MyAdapter myAdapter;
    /**
     * The isChecked flags on these items are the selection state that both the adapter and the
     * confirm button read.
     */
    List<DiscountCouponBean.Coupons> data;
    int currType;//1:可用优惠券 2:不可用优惠券
    int user_coupon_id;

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_pop_order_coupon, null);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must hold a "data" JSON string and an int "type"; a missing "type" reads
        // as 0, which matches neither constant.
        Bundle arguments = getArguments();
        String json = arguments.getString("data");
        currType = arguments.getInt("type");
        data = new Gson().fromJson(json, new TypeToken<List<DiscountCouponBean.Coupons>>() {
        }.getType());

        // A null or empty list shows only the empty layout and returns before the adapter is
        // created, so myAdapter stays null.
        if (data == null || data.isEmpty() || data.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            bt_confirm.setVisibility(View.GONE);
            return;
        }
        ConfirmOrderActivity anInterface = (ConfirmOrderActivity) getActivity();
        user_coupon_id = ConfirmOrderActivity.selectedCouponId;
        // Zero means nothing is preselected, and the flags from the JSON are kept. Otherwise every
        // coupon is unchecked except matching ids: selectedCouponId 42 with ids 17 and 42 checks
        // only the second.
        if (user_coupon_id != 0) {
            for (DiscountCouponBean.Coupons coupons : data) {
                coupons.isChecked = false;
                if (coupons.user_coupon_id == user_coupon_id) {
                    coupons.isChecked = true;
                }
            }
        }
        bt_confirm.setVisibility(currType == TYPE_ABLE ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MyAdapter(data);
        // Clearing every flag before setting the tapped one keeps at most one coupon checked; the
        // whole list is rebound so the previously checked row updates too.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (DiscountCouponBean.Coupons coupons : data) {
                coupons.isChecked = false;
            }
            data.get(position).isChecked = true;
            myAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(myAdapter);
    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // One event is posted per checked coupon, and nothing is posted when none is
                // checked.
                for (DiscountCouponBean.Coupons coupons : data) {
                    if (coupons.isChecked) {
                        EventBus.getDefault().post(new RefreshEvent(305, coupons));
                    }
                }
                break;
        }
    }

    class MyAdapter extends BaseQuickAdapter<DiscountCouponBean.Coupons, BaseViewHolder> {
        public MyAdapter(List<DiscountCouponBean.Coupons> data) {
            super(R.layout.item_order_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountCouponBean.Coupons item) {
            helper.setText(R.id.tv_price, item.discount_text)
                    .setText(R.id.tv_desc, item.price_limit_desc)
                    .setText(R.id.tv_date, item.time_desc_v2)
                    .setText(R.id.tv_title, item.title);
            // Usable coupons mirror isChecked in the checkbox; for unusable ones, setGone with
            // false hides it.
            if (currType == TYPE_ABLE) {
                ((CheckBox) helper.getView(R.id.cb_check)).setChecked(item.isChecked);
            } else {
                helper.setGone(R.id.cb_check, false);
            }
        }
    }
}
