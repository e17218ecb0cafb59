/*
 * Identity verification entry screen with a fixed title; its three bound views all go to onClick,
 * where btn_student opens ApproveStudentActivity.
 */
package com.solvovio.client.module.college_fx;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;

public class ApproveHomeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_approve);
        setupTitle();
        init();
    }

    private void setupTitle() {
        setTitle("身份认证");
    }

    private void init() {

    }

    @OnClick({R.id.btn_student, R.id.btn_parent, R.id.tv_go_around})
    public void onClick(View v) {
        // Clicks are ignored whenever isFastClick() returns true; this check is in addition to the
        // debouncing listener in the binding class.
        if (!isFastClick()) {
            switch (v.getId()) {
                case R.id.btn_student:
                    startActivity(new Intent(activity, ApproveStudentActivity.class));
                    break;
            }
        }
    }
}
