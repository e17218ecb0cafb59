/*
 * Renders each withdrawal record as a row of item_with_draw. The time, payee, status message and
 * amount come from the record, while the type text and type icon are the same for every row.
 * convert delegates each bind to bindItem.
 */
package com.solvovio.client.module.mine.withdraw;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.WithDrawListBean;

public class WithDrawAdpter extends BaseQuickAdapter<WithDrawListBean, BaseViewHolder> {
    protected void bindItem(BaseViewHolder baseViewHolder, WithDrawListBean withDrawListBean) {
        baseViewHolder.setText(R.id.tvTime, withDrawListBean.getGet_time()).setText(R.id.tvType, "微信提现").setText(R.id.tvCollection, "收款方：" + withDrawListBean.getUsername()).setText(R.id.tvStates, "交易状态：" + withDrawListBean.getMsg()).setText(R.id.tvMoney, withDrawListBean.getAccounting_price());
        baseViewHolder.setImageResource(R.id.ivType, R.drawable.weixindisanfang);
    }

    public WithDrawAdpter() {
        // No list is passed here; the rows are supplied later through the adapter's data methods.
        super(R.layout.item_with_draw);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithDrawListBean withDrawListBean) {
        bindItem(baseViewHolder, withDrawListBean);
    }
}
