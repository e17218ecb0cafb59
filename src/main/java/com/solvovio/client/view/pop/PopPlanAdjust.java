/*
 * Popup for changing how many lessons of a course are studied per day. The constructor fills the
 * views from the given PlanCourse.Course. The add and subtract buttons step the number shown in
 * tv_study_num between 1 and total_num. The finish button writes that number back into
 * course.daily_num and then calls the OnFinishListener.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.PlanCourse;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

public class PopPlanAdjust extends PopBase {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_study_num)
    TextView tv_study_num;
    @BindView(R.id.tv_actual)
    TextView tv_actual;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    PlanCourse.Course course;
    OnFinishListener onFinishListener;

    public PopPlanAdjust(Activity context, PlanCourse.Course course) {
        // The bound views are used right after super returns, so they must already be bound by
        // then.
        super(context);
        this.course = course;
        tv_study_num.setText(course.daily_num + "");
        // is_actual equal to 1 shows the tv_actual label, and any other value shows the ll_num
        // block; each case sets its own description text.
        if (course.is_actual == 1) {
            tv_actual.setVisibility(View.VISIBLE);
            tv_desc.setText("从最新内容开始学习");
        } else {
            ll_num.setVisibility(View.VISIBLE);
            tv_desc.setText("从上次学习的课程开始（新课从第一节开始）");

        }
        tv_title.setText(course.course_title);
        ImageLoader.load(mContext, course.course_img)
                .transform(new CircleTransform())
                .into(iv_avatar);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_plan_adjust, null);
        return view;
    }

    @OnClick({R.id.view_dismiss, R.id.iv_study_subtract, R.id.iv_study_add, R.id.bt_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_dismiss:
                dismiss();
                break;
            case R.id.iv_study_subtract:
                // tv_study_num holds the current count as text; only the constructor and these
                // buttons set it, always to an integer, so parsing it succeeds.
                int subtractNum = Integer.parseInt(tv_study_num.getText().toString());
                if (subtractNum > 1) {
                    tv_study_num.setText((subtractNum - 1) + "");
                } else {
                    Toast.makeText(mContext, "本课程最小节数为1节", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_study_add:
                int addNum = Integer.parseInt(tv_study_num.getText().toString());
                // total_num is the upper bound: with total_num 5 and 5 shown, a tap keeps 5 and
                // shows a toast with the limit.
                if (addNum < course.total_num) {
                    tv_study_num.setText((addNum + 1) + "");
                } else {
                    Toast.makeText(mContext, "本课程最大节数为" + course.total_num + "节", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_finish:
                String studyNum = tv_study_num.getText().toString();
                // The course object passed in is changed in place, so the caller sees the new
                // daily_num when onFinish runs; setOnFinishListener must have been called before
                // finish is tapped.
                course.daily_num = Integer.parseInt(studyNum);
                dismiss();
                onFinishListener.onFinish();
                break;
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
