/*
 * Binds each lesson of the picked day to a row of the given layout, filling four text views from
 * the bean's ready-made text fields.
 */
package com.solvovio.client.module.teacher.schedule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ScheduleBean;

import java.util.List;

/**
 * The lessons of the picked day: time, title, kind of class and how it is taught.
 */
public class LessonAdapter extends BaseQuickAdapter<ScheduleBean.LessonBean, BaseViewHolder> {

    public LessonAdapter(int layoutResId, List<ScheduleBean.LessonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean.LessonBean item) {
        // The bean's text fields are shown as they come; no formatting or fallback for missing
        // values happens here.
        helper.setText(R.id.tv_time, item.time_text)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_type, item.class_type_text)
                .setText(R.id.tv_consume_type, item.consume_type_text);
    }
}
