/*
 * Asks for the current withdrawal password in a grid input and sends it to the teacher API as soon
 * as the grid is full. A true answer moves on to SetBankPswActivity; any other outcome clears the
 * grid for another try.
 */
package com.solvovio.client.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.mine.teacher.SetBankPswActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;

/**
 * Change the withdrawal password: the old one is checked first, then the new one is set on
 * SetBankPswActivity.
 */
public class ChangePswActivity extends BaseActivity {
    GridPasswordView pswView;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        setTitle("修改提现密码");
        clearRightButton();
        pswView = findViewById(R.id.pswView);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("请输入原提现密码");
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // onInputFinish fires once every cell is filled, so a complete entry is checked
                // without any submit button.
                check(psw);
            }
        });
    }

    private void check(String psw) {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).checkoutPsw(psw)).subscribe(right -> {
            if (right) {
                startActivity(new Intent(this, SetBankPswActivity.class));
                // finish() removes this screen, so going back from the new-password screen does
                // not return to the old-password check.
                finish();
            } else {
                // Clearing the grid lets the user type the password again straight away.
                pswView.clearPassword();
                showToast("原提现密码错误");
            }
        }, e -> {
            pswView.clearPassword();
            // An error whose message is "300018" gets the same wrong-password toast as a false
            // answer; every other error goes to the shared handler.
            if ("300018".equals(e.getMessage())) {
                showToast("原提现密码错误");
            } else {
                ApiRequest.errorHandler.call(e);
            }
        });
    }
}
