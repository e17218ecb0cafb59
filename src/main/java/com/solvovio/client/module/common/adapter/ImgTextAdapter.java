/*
 * Binds each image-or-text entry to one row layout that holds both an image view and a text view,
 * showing whichever matches the entry's type and hiding the other.
 */
package com.solvovio.client.module.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

public class ImgTextAdapter extends BaseQuickAdapter<VideoBean.ImgText, BaseViewHolder> {

    public ImgTextAdapter(List data) {
        super(R.layout.item_imgtext, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.ImgText item) {
        convertImgText(helper, item);
    }

    protected void convertImgText(BaseViewHolder helper, VideoBean.ImgText item) {
        // Only the exact type "img" takes the image branch; any other value, null included, shows
        // the content as text. Both visibilities are set on every bind because a recycled row may
        // still carry the previous entry's state.
        if ("img".equals(item.type)) {
            ImageLoader.load(mContext, item.content)
                    .into((ImageView) helper.getView(R.id.iv_content));
            helper.setGone(R.id.iv_content, true).setGone(R.id.tv_content, false);
        } else {
            helper.setText(R.id.tv_content, item.content);
            helper.setGone(R.id.iv_content, false).setGone(R.id.tv_content, true);
        }
    }
}
