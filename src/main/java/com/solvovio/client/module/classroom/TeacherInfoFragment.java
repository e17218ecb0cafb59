/*
 * Fills a teacher profile page from teacherInfo: colleges, major, master, teaching idea, honors
 * and years of teaching. When teacherInfo is unset, initView() returns before writing any text, so
 * the layout's own contents remain.
 */
package com.solvovio.client.module.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.TeacherInfoBean;
import com.solvovio.client.module.BaseFragment;

public class TeacherInfoFragment extends BaseFragment {
    TeacherInfoBean teacherInfo;

    @BindView(R.id.tv_colleges)
    TextView tv_colleges;
    @BindView(R.id.tv_major)
    TextView tv_major;
    @BindView(R.id.tv_master)
    TextView tv_master;
    @BindView(R.id.tv_honors)
    TextView tv_honors;
    @BindView(R.id.tv_teach_idea)
    TextView tv_teach_idea;
    @BindView(R.id.tv_teacher_year)
    TextView tv_teacher_year;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.fragment_teacher_info, null);
    }

    @Override
    public void initView() {
        super.initView();
        if (teacherInfo == null) {
            return;
        }
        tv_colleges.setText(teacherInfo.colleges);
        tv_major.setText(teacherInfo.major);
        tv_master.setText(teacherInfo.master);
        tv_teach_idea.setText(teacherInfo.teach_idea);
        tv_honors.setText(teacherInfo.honor);
        // teach_year is concatenated with the unit_year string; for example, 3 gives "3" followed
        // by that unit text.
        tv_teacher_year.setText(teacherInfo.teach_year + getString(R.string.unit_year));
        // Zero years hides the row instead of showing "0" with the unit. The text is still set
        // first, so it is correct if the view is made visible again.
        if (teacherInfo.teach_year == 0)
            tv_teacher_year.setVisibility(View.GONE);
    }
}
