/*
 * Fills each examination header row from an ExaminationBean, showing its name and label text and a
 * head image from the bean's drawable resource id.
 */
package com.solvovio.client.module.examination.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.adpter.MyBaseViewHolder;
import com.solvovio.client.bean.ExaminationBean;

public class ExaminationApter extends BaseQuickAdapter<ExaminationBean, MyBaseViewHolder> {
    public ExaminationApter() {
        super(R.layout.item_examination_head);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ExaminationBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_label,item.getLabel());

        helper.setImageResource(R.id.iv_head,item.getResourceId());
    }
}
