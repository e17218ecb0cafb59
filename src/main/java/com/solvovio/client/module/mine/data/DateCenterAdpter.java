package com.solvovio.client.module.mine.data;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.DataCenterListBean;

/**
 * List adapter for the data center; a bean whose head flag is true is drawn as the column title
 * row.
 */
public class DateCenterAdpter extends BaseQuickAdapter<DataCenterListBean, BaseViewHolder> {
    public DateCenterAdpter() {
        super(R.layout.item_date_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataCenterListBean item) {
        bindItem(helper, item);
    }

    /**
     * Both branches make the same line8, tvIncome2 and root calls with opposite values, so a
     * recycled holder never keeps the other row kind's state. The header branch sets no tvIncome
     * or tvRate text.
     */
    protected void bindItem(BaseViewHolder holder, DataCenterListBean data) {
        if (data.isHead()) {
            holder
                    .a(R.id.tvName, "用户名")
                    .a(R.id.tvType, "明细")
                    .a(R.id.tvTime, "日期")
                    .a(R.id.tvIncome2, "收益")
                    .a(R.id.line8, false)
                    .a(R.id.tvIncome2, true)
                    .c(R.id.root, mContext.getResources().getColor(R.color.grey_11));
        } else {
            holder
                    .a(R.id.tvName, data.getUsername())

                    .a(R.id.tvType, data.getRecord_type())
                    .a(R.id.tvTime, data.getOrder_created_at())
                    .a(R.id.tvIncome, String.format("￥%s", data.getEarnings()))
                    .a(R.id.tvRate, String.format("%s(明细)", data.getCommission_rate()))
                    .a(R.id.line8, true)
                    .a(R.id.tvIncome2, false)
                    .c(R.id.root, mContext.getResources().getColor(R.color.white));
        }
    }

}
