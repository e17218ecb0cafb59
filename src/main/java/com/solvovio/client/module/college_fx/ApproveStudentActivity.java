/*
 * Collects a student's name and phone, checks them, and passes them to ApproveStudentNextActivity
 * as a parameter map.
 */
package com.solvovio.client.module.college_fx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * First step of the student identity check: the student's name and phone; the school and class
 * are chosen on the next screen, which sends the check.
 */
public class ApproveStudentActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_approve_student);
        setTitle("学生认证");
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        // doubleClick() ends a repeated tap here.
        if (doubleClick()) return;
        if (v.getId() == R.id.btn_ok) {
            next();
        }
    }

    private void next() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入学生姓名");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        // Only the trimmed length is checked: exactly 11 characters passes, whether or not they
        // are digits.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The keys real_name and mobile are what the next screen receives.
        Map<String, String> params = new HashMap<>();
        addParams(params, "real_name", name);
        addParams(params, "mobile", phone);
        startActivity(ApproveStudentNextActivity.createIntent(mContext, params));
        // Finished so that going back from the next step does not return to this form.
        finish();
    }
}
