/*
 * Adapts a list of lesson entries to rows of the activity_play_class_item_classtable layout,
 * filling each row's number, title, time and status text.
 */
package com.solvovio.client.module.classroom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.VideoBean;

import java.util.List;

public class ClasstableAdapter extends BaseQuickAdapter<VideoBean.Lessons, BaseViewHolder> {
    public ClasstableAdapter(List<VideoBean.Lessons> datas) {
        super(R.layout.activity_play_class_item_classtable,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Lessons item) {
        // Delegates to bindLesson, which is protected so a subclass can change how a row is
        // filled.
        bindLesson(helper,item);
    }

    //绑定信息
    protected void bindLesson(BaseViewHolder holder, VideoBean.Lessons item) {
        holder.setText(R.id.tv_num,item.num_text)
                .setText(R.id.tv_title,item.title)
                .setText(R.id.tv_time,item.time_desc)
                .setText(R.id.tv_status,item.status_text);
    }
}
