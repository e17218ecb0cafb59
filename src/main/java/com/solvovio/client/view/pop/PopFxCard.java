/*
 * Shows a voucher card popup built from a VoucherDetailBean: the constructor stores the bean and
 * callback, then initData copies its texts, background image and colours into the bound views. A
 * close click dismisses, a submit click runs the caller's listener and then dismisses, and a share
 * click passes the bean's share_info to ShareUtils. initData runs inside the constructor right
 * after super, so the views have to be bound by the time super returns.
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
import com.solvovio.client.bean.VoucherDetailBean;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;

public class PopFxCard extends PopBase {

    /**
     * May be null, in which case submit just dismisses the popup.
     */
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
    VoucherDetailBean voucherDetailBean;

    public PopFxCard(Activity context, VoucherDetailBean voucherDetailBean, View.OnClickListener listener) {
        super(context);
        this.voucherDetailBean = voucherDetailBean;
        this.listener = listener;
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_fx_card, null);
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
                // With no bean the share click does nothing and the popup stays open.
                if (voucherDetailBean == null) return;
                ShareUtils.share(mContext, voucherDetailBean.share_info);
                break;
        }

    }


    private void initData() {
        // A null bean leaves every view with its layout defaults.
        if (voucherDetailBean == null) return;
        tv_title.setText(voucherDetailBean.app_title);
        tv_content.setText(voucherDetailBean.app_text);
        tv_card_name.setText(voucherDetailBean.seller_name);
        tv_value.setText(voucherDetailBean.face_value);
        tv_unit.setText(voucherDetailBean.discount_type_text);
        tv_submit.setText(voucherDetailBean.btn_text);
        ImageLoader.load(mContext, voucherDetailBean.style_bg_url).into(iv_bg);

        ((GradientDrawable) tv_submit.getBackground()).setColor(Color.parseColor("#" + voucherDetailBean.style_btn_bg_color));
        // Each style colour is the bean's hex digits with "#" put in front, so it must be 6 or 8
        // hex digits, e.g. "FF5500" becomes #FF5500; anything else, including null which turns
        // into "#null", makes Color.parseColor throw IllegalArgumentException. The line above also
        // casts the submit background to GradientDrawable, so the layout must give that button a
        // shape drawable.
        tv_submit.setTextColor(Color.parseColor("#" + voucherDetailBean.style_btn_font_color));
        tv_card_name.setTextColor(Color.parseColor("#" + voucherDetailBean.style_font_color));
        tv_value.setTextColor(Color.parseColor("#" + voucherDetailBean.style_font_color));
        tv_unit.setTextColor(Color.parseColor("#" + voucherDetailBean.style_font_color));
    }
}
