/*
 * Confirmation screen shown after a lecture sign-up. onCreate reads the schedule that newIntent
 * passed as a Serializable extra, sets the title, and copies the schedule's speaker, time and
 * address into the three text views.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxLectureBean;

public class LectureSignUpFinishActivity extends BaseActivity {
    @BindView(R.id.tv_speaker)
    TextView tv_speaker;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    FxLectureBean.LectureSchedules schedule;

    public static Intent newIntent(Context c, FxLectureBean.LectureSchedules schedule) {
        // The schedule travels as a Serializable extra under lectureSchedules, and onCreate reads
        // it back with the same key.
        return new Intent(c, LectureSignUpFinishActivity.class).putExtra("lectureSchedules", schedule);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_lecture_signup_finish);
        // The extra must be present, because showSchedule reads its fields directly.
        schedule = (FxLectureBean.LectureSchedules) getIntent().getSerializableExtra("lectureSchedules");
        setupContent();
        initViews();
    }

    private void setupContent() {
        // The title is a fixed string, set before the fields are filled.
        setTitle("讲座报名");
        showSchedule(schedule);
    }

    private void showSchedule(FxLectureBean.LectureSchedules schedules) {
        tv_speaker.setText(schedules.schedule_speaker);
        tv_time.setText(schedules.time_text);
        tv_address.setText(schedules.address);
    }

    private void initViews() {

    }
}
