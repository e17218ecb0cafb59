/*
 * Shows a cash-coupon card popup from a Coupon, laid out like the voucher card: the constructor
 * stores the coupon and callback and at once fills the views in initData. initData also uses
 * sub_status to decide whether the submit button is enabled. Close dismisses, submit calls the
 * optional listener and then dismisses, and share passes the coupon's share_info to ShareUtils.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.Coupon;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;

public class PopFxCardCashCoupon extends PopBase {
    View.OnClickListener listener;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    Coupon coupon;

    public PopFxCardCashCoupon(Activity context, Coupon coupon, View.OnClickListener listener) {
        super(context);
        this.coupon = coupon;
        this.listener = listener;
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_fx_card_cash_coupon, null);
    }

    @OnClick({R.id.iv_close, R.id.tv_submit, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                if (listener != null) listener.onClick(view);
                dismiss();
                break;
            case R.id.tv_share:
                // Without a coupon the share click is ignored and the popup stays open.
                if (coupon == null) return;
                ShareUtils.share(mContext, coupon.share_info);
                break;
        }
    }

    private void initData() {
        // A null coupon leaves the texts, colours and the submit button's enabled state as the
        // layout sets them.
        if (coupon == null) return;
        tv_title.setText(coupon.app_title);
        tv_content.setText(coupon.app_text);
        tv_card_name.setText(coupon.title);
        tv_value.setText(coupon.reduce_amount);
        tv_unit.setText(coupon.discount_type_text);
        tv_submit.setText(coupon.btn_text);

        ((GradientDrawable) tv_submit.getBackground()).setColor(Color.parseColor("#" + coupon.style_btn_bg_color));
        // Colours are "#" plus the coupon's hex digits, e.g. "333333" gives #333333, and they need
        // 6 or 8 hex digits; a null or malformed value makes Color.parseColor throw. The cast
        // above requires the submit background to be a GradientDrawable.
        tv_submit.setTextColor(Color.parseColor("#" + coupon.style_btn_font_color));
        tv_card_name.setTextColor(Color.parseColor("#" + coupon.style_font_color));
        tv_value.setTextColor(Color.parseColor("#" + coupon.style_font_color));
        tv_unit.setTextColor(Color.parseColor("#" + coupon.style_font_color));
        ImageLoader.load(mContext, coupon.style_bg_url).into(iv_bg);
        // sub_status 2 or 3 disables submit, so a disabled button never fires its click and
        // onClick is not reached; 1 enables it. Any other value keeps whatever state the layout
        // gave, e.g. sub_status 0 changes nothing.
        switch (coupon.sub_status) {
            case 3:
                tv_submit.setEnabled(false);
                break;
            case 2:
                tv_submit.setEnabled(false);
                break;
            case 1:
                tv_submit.setEnabled(true);
                break;
            default:
        }
    }
}
