/*
 * Shows the student approval form, with name and phone inputs bound from the layout. The OK button
 * is routed to onClick, whose single case has an empty body, so tapping it performs no action
 * here.
 */
package com.solvovio.client.module.college_v2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;

public class MyStudyApproveStudentActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystudy_approve_student);

        initTitle();
        initViews();
    }

    private void initTitle() {
        setTitle("认证学生");
    }

    private void initViews() {

    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_ok:

                break;
        }
    }
}
