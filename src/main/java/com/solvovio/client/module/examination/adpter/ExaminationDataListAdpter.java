/*
 * Lists downloadable files in the item_examination_data layout, showing each file name and, in
 * tv_try, a type label chosen from the bean's file_text code.
 */
package com.solvovio.client.module.examination.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.TracksDataListBean;

import java.util.List;

public class ExaminationDataListAdpter extends BaseQuickAdapter<TracksDataListBean.DataBean, BaseViewHolder> {
    public ExaminationDataListAdpter(List data) {
        super(R.layout.item_examination_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TracksDataListBean.DataBean item) {

        helper.setText(R.id.tv_track_name, item.getFile_name())
                .setGone(R.id.tv_try, true);

        // 1: audio file, 2: PDF file
        switch (item.getFile_text()) {
            // Codes other than 1 and 2 match no case and leave tv_try's text as it was.
            case 1:
                helper.setText(R.id.tv_try, mContext.getResources().getString(R.string.tv_music));
                break;
            case 2:
                helper.setText(R.id.tv_try, mContext.getResources().getString(R.string.tv_pdf));
                break;
        }

    }
}
