/*
 * Binds each tip's title and content strings into the two text views of the item_tips row layout.
 */
package com.solvovio.client.module.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.Tips;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<Tips, BaseViewHolder> {

    public TipsAdapter(List data) {
        super(R.layout.item_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tips item) {
        convertTips(helper, item);
    }

    /**
     * Both fields are written on every bind, so a recycled row never keeps an earlier tip's text.
     */
    protected void convertTips(BaseViewHolder helper, Tips item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content);
    }
}
