/*
 * Shows a student identity check result that the caller passes in as extras, with one button whose
 * action depends on the status extra. Status 0 only closes the screen. Any other status opens
 * ApproveStudentActivity again and then closes this one.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

/**
 * State of a student identity check that did not pass at once: status 0 is under review; any other
 * status was refused, and the check can be made again.
 */
public class ApproveStudentFinishActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    int status;

    /**
     * Both values travel as extras and are read back in onCreate; the text is shown as given and
     * is not derived from the status.
     */
    public static Intent newIntent(Context context, int status, String statusText) {
        return new Intent(context, ApproveStudentFinishActivity.class)
                .putExtra("status", status)
                .putExtra("status_text", statusText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_approve_student_finish);
        setTitle("学生认证");
        // A missing status extra defaults to 0, so the screen then acts as the under-review case
        // and its button only closes it.
        status = getIntent().getIntExtra("status", 0);
        tv_status.setText(getIntent().getStringExtra("status_text"));
        // The button label follows the same rule as onClick: a back label for status 0 and a
        // re-check label for anything else.
        btn_ok.setText(status == 0 ? "返回" : "重新认证");
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        if (doubleClick()) return;
        if (v.getId() == R.id.btn_ok) {
            if (status != 0) {
                // For a refused check the form is started first; finish() below runs in both
                // cases, so this screen is not left on the back stack.
                startActivity(new Intent(mContext, ApproveStudentActivity.class));
            }
            finish();
        }
    }
}
