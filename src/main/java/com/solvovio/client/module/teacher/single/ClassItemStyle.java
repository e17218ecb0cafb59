package com.solvovio.client.module.teacher.single;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneBean;

/**
 * How a lesson block of the one-to-one timetable looks, by the lesson's state: 1 past, 2 to
 * evaluate, 3 open for booking, 4 booked, 5 closed. A block a student picked shows as selected.
 */
public class ClassItemStyle {

    public static String getLabel(ClassOne2OneBean.Item item) {
        if (item.isSelected) return "已选";
        switch (item.status) {
            case 1:
                return "已过期";
            case 2:
                return "待评价";
            case 3:
                return "可预约";
            case 4:
                return "已预约";
            case 5:
                return "已关闭";
            default:
                return "";
        }
    }

    public static int getBackgroundRes(ClassOne2OneBean.Item item) {
        if (item.isSelected || item.status == 3) return R.drawable.bg_class_open;
        if (item.status == 4 || item.status == 2) return R.drawable.bg_class_booked;
        return R.drawable.bg_class_closed;
    }

    public static int getTextColorRes(ClassOne2OneBean.Item item) {
        if (item.isSelected || item.status == 3 || item.status == 4 || item.status == 2) return R.color.white;
        return R.color.text_color_normal;
    }
}
