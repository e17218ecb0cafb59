package com.solvovio.client.module.mine.withdraw;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.WithDrawListBean;

/**
 * One row per withdrawal record.
 */
public class WithDrawAdpter extends BaseQuickAdapter<WithDrawListBean, BaseViewHolder> {
    protected void bindItem(BaseViewHolder baseViewHolder, WithDrawListBean withDrawListBean) {
        // The type label and the icon below are the same for every row. Only time, payee, status
        // message and amount come from the record.
        baseViewHolder.setText((int) R.id.tvTime, (CharSequence) withDrawListBean.getGet_time()).setText((int) R.id.tvType, (CharSequence) "微信提现").setText((int) R.id.tvCollection, (CharSequence) ("收款方：" + withDrawListBean.getUsername())).setText((int) R.id.tvStates, (CharSequence) ("交易状态：" + withDrawListBean.getMsg())).setText((int) R.id.tvMoney, (CharSequence) withDrawListBean.getAccounting_price());
        baseViewHolder.setImageResource(R.id.ivType, R.drawable.weixindisanfang);
    }

    public WithDrawAdpter() {
        super(R.layout.item_with_draw);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithDrawListBean withDrawListBean) {
        bindItem(baseViewHolder, withDrawListBean);
    }
}
