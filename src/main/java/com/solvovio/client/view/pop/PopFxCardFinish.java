/*
 * Shows the result after a voucher is activated: initData puts the user's money into the popup and
 * picks the OK button's label from show_type, and onClick later uses the same show_type to decide
 * where the OK button leads before dismissing. show_type 1 only closes, 2 opens the card package
 * screen, 3 opens mobile binding and 4 opens code input, so both methods must keep these numbers
 * in step.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.VoucherActivateBean;
import com.solvovio.client.module.mine.account.CardPackageActivity;
import com.solvovio.client.module.settings.BindMobileActivity;
import com.solvovio.client.module.settings.InputCodeActivity;

public class PopFxCardFinish extends PopBase {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    /**
     * A second reference to the activity besides PopBase's mContext; cases 3 and 4 start
     * activities from it, while case 2 uses mContext.
     */
    Activity context;
    VoucherActivateBean voucherActivateBean;

    public PopFxCardFinish(Activity context, VoucherActivateBean voucherActivateBean) {
        super(context);
        this.voucherActivateBean = voucherActivateBean;
        this.context = context;
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_fx_card_finish, null);
    }


    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // With no bean the click is ignored and the popup is not dismissed.
                if (voucherActivateBean == null) return;
                // show_type values outside 2 to 4 start nothing, but the popup is still dismissed
                // below.
                switch (voucherActivateBean.show_type) {
                    case 1:

                        break;
                    case 2:
                        mContext.startActivity(CardPackageActivity.newIntent(mContext, voucherActivateBean.card_bg_url, voucherActivateBean.vip_status_text));
                        break;
                    case 3:
                        context.startActivity(BindMobileActivity.newIntent(context, 1));
                        break;
                    case 4:
                        context.startActivity(InputCodeActivity.newIntent(context, voucherActivateBean.mobile_text, 6));
                        break;
                }
                dismiss();
                break;
        }


    }


    private void initData() {
        if (voucherActivateBean == null) return;
        tv_money.setText(voucherActivateBean.user_money);
        // show_type 2 also hides the money row; values outside 1 to 4 keep the layout's label and
        // show the money row.
        switch (voucherActivateBean.show_type) {
            case 1:
                tv_ok.setText("确定");
                break;
            case 2:
                tv_ok.setText("查看打折卡");
                ll_money.setVisibility(View.GONE);
                break;
            case 3:
                tv_ok.setText("绑定手机号");
                break;
            case 4:
                tv_ok.setText("设置支付密码");
                break;
        }
    }
}
