/*
 * Binds content rows in the item_imgtext3 layout, loading content as an image when the type is img
 * and showing it as text otherwise; each bind sets both views' visibility, so a recycled row never
 * keeps the other kind.
 */
package com.solvovio.client.module.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ImgText;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

public class ImgText3Adapter extends BaseQuickAdapter<ImgText, BaseViewHolder> {

    public ImgText3Adapter(List<ImgText> data) {
        super(R.layout.item_imgtext3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgText item) {
        bindText(helper, item);
    }

    /**
     * With the literal first in the comparison, a null type goes to the text branch instead of
     * failing.
     */
    protected void bindText(BaseViewHolder helper, ImgText item) {
        if ("img".equals(item.type)) {
            ImageLoader.load(mContext, item.content).into((ImageView) helper.getView(R.id.iv_content));
            helper.setGone(R.id.iv_content, true)
                    .setGone(R.id.tv_content, false);
        } else {
            helper.setText(R.id.tv_content, item.content);
            helper.setGone(R.id.iv_content, false)
                    .setGone(R.id.tv_content, true);
        }
    }

}
