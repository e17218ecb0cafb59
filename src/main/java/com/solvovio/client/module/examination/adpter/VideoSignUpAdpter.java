/*
 * Lists sign-up entries as the course name followed by the product name, with a checkbox image.
 * Both the title and the checkbox take their selected state from the bean's check flag.
 */
package com.solvovio.client.module.examination.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.VideoSignUpBean;

public class VideoSignUpAdpter extends BaseQuickAdapter<VideoSignUpBean.DataBeanVX.DataBean, BaseViewHolder> {

    public VideoSignUpAdpter() {
        super(R.layout.item_video_signup);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoSignUpBean.DataBeanVX.DataBean item) {

        helper.setText(R.id.tv_title,  String.format("%s%s", item.getCourse_name(), item.getProduct_name()));

        View textView = helper.getView(R.id.tv_title);
        View imageView = helper.getView(R.id.iv_checkbox);
        textView.setSelected(item.isCheck());
        imageView.setSelected(item.isCheck());

        // Only the checkbox image reacts to taps, not the title.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (VideoSignUpBean.DataBeanVX.DataBean bean : mData) {
                    bean.setCheck(false);
                }

                // The loop has just unchecked every bean, this one included, so isCheck is false
                // here and the negation always checks the tapped item. A second tap therefore
                // never unchecks it.
                item.setCheck(!item.isCheck());

                notifyDataSetChanged();
            }
        });


    }


}
