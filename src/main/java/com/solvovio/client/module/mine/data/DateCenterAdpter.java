/*
 * Binds each DataCenterListBean to one row of item_date_center for DataActivity, which passes a
 * list whose first bean is flagged as head. convert hands each row to bindItem. For the head bean,
 * bindItem fills a grey column-title row. For every other bean it fills a white row with username,
 * record type, order time, earnings and commission rate.
 */
package com.solvovio.client.module.mine.data;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.DataCenterListBean;

public class DateCenterAdpter extends BaseQuickAdapter<DataCenterListBean, BaseViewHolder> {
    public DateCenterAdpter() {
        super(R.layout.item_date_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataCenterListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, DataCenterListBean data) {
        // Both row kinds share one layout, so each branch sets line8 and tvIncome2 visibility in
        // opposite directions and repaints the background; a recycled view would otherwise keep
        // the other branch's state.
        if (data.isHead()) {
            holder
                    .setText(R.id.tvName, "用户名")
                    .setText(R.id.tvType, "明细")
                    .setText(R.id.tvTime, "日期")
                    .setText(R.id.tvIncome2, "收益")
                    .setGone(R.id.line8, false)
                    .setGone(R.id.tvIncome2, true)
                    .setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.grey_11));
        } else {
            holder
                    .setText(R.id.tvName, data.getUsername())

                    .setText(R.id.tvType, data.getRecord_type())
                    .setText(R.id.tvTime, data.getOrder_created_at())
                    .setText(R.id.tvIncome, String.format("￥%s", data.getEarnings()))
                    .setText(R.id.tvRate, String.format("%s(明细)", data.getCommission_rate()))
                    .setGone(R.id.line8, true)
                    .setGone(R.id.tvIncome2, false)
                    .setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.white));
        }
    }

}
