/*
 * Shows the identity approval screen with three clickable views. Of the three click ids, only the
 * student button leads anywhere, opening MyStudyApproveStudentActivity.
 */
package com.solvovio.client.module.college_v2;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;

public class MyStudyApprove1Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystudy_approve);

        initTitle();
        initViews();
    }

    private void initTitle() {
        setTitle("身份认证");
    }

    private void initViews() {
    }

    @OnClick({R.id.btn_student, R.id.btn_parent, R.id.tv_go_around})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.btn_student:
                startActivity(new Intent(activity, MyStudyApproveStudentActivity.class));
                break;
        }
    }
}
