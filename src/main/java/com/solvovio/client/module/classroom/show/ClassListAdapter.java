/*
 * Shows each class in the item_class_list row: the server's ready-made time, category, price and
 * sales texts, plus its image loaded through ImageLoader.
 */
package com.solvovio.client.module.classroom.show;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

/**
 * A list of classes: poster, title, time, category, price and sales.
 */
public class ClassListAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    /**
     * The list given here becomes the adapter's data.
     */
    public ClassListAdapter(List<ClassBean> data) {
        super(R.layout.item_class_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
        // Texts are set exactly as received; no formatting happens here.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time_desc)
                .setText(R.id.tv_type, item.category_name)
                .setText(R.id.tv_price, item.price_text)
                .setText(R.id.tv_sold, item.sale_text);
        ImageLoader.load(mContext, item.img).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
