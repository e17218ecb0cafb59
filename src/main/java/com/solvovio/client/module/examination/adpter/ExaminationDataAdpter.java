/*
 * Lists tracks in the item_examination_data layout, showing only each track's title.
 */
package com.solvovio.client.module.examination.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.TracksListBean;

import java.util.List;

public class ExaminationDataAdpter extends BaseQuickAdapter<TracksListBean, BaseViewHolder> {
    public ExaminationDataAdpter(List data) {
        super(R.layout.item_examination_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TracksListBean item) {

        // setGone with false hides the tv_try label, whereas the file-list adapter that shares
        // this layout passes true and fills the label in.
        helper.setText(R.id.tv_track_name, item.getTitle())
                .setGone(R.id.tv_try, false);
    }
}
