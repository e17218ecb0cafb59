/*
 * Lists graded exam entries with course name, level name, exam date and a status image chosen from
 * user_status. The checkable flag, fixed at construction, picks between two image sets. With it,
 * statuses 0 and 1 both show comment_true and 2 shows comment_false. Without it, 0, 1 and 2 show
 * grade_3, grade_1 and grade_2.
 */
package com.solvovio.client.module.examination.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.SelectGradeBean;

public class SelectGradeAdpter extends BaseQuickAdapter<SelectGradeBean.DistContentBean, BaseViewHolder> {

    private boolean checkable;

    public SelectGradeAdpter(boolean checkable) {
        super(R.layout.item_select_grade);
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectGradeBean.DistContentBean item) {

        // Nine characters are cut from the end, so a 19-character value shaped yyyy-MM-dd HH:mm:ss
        // keeps its first 10. A value shorter than 9 characters throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        String createdAt = item.getCreated_at();
        // Drop the trailing time part of the timestamp
        helper.setText(R.id.tv_track_name, item.getCourse_name())
                .setText(R.id.tv_track_level, item.getProduct_name())
                .setText(R.id.tv_examination_time,createdAt.substring(0, createdAt.length() - 9) );

        ImageView iv_grade_type = helper.getView(R.id.iv_grade_type);

        if (checkable) {
            // Statuses outside 0 to 2 set no image, so the view keeps whatever it showed before.
            switch (item.getUser_status()) {
                case 0:
                    iv_grade_type.setImageResource(R.drawable.comment_true);
                    break;
                case 1:
                    iv_grade_type.setImageResource(R.drawable.comment_true);
                    break;
                case 2:
                    iv_grade_type.setImageResource(R.drawable.comment_false);
                    break;
            }
        } else {

            switch (item.getUser_status()) {
                case 0:
                    iv_grade_type.setImageResource(R.drawable.grade_3);
                    break;
                case 1:
                    iv_grade_type.setImageResource(R.drawable.grade_1);
                    break;
                case 2:
                    iv_grade_type.setImageResource(R.drawable.grade_2);
                    break;
            }

        }

    }
}
