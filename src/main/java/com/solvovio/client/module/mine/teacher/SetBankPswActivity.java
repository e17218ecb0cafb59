/*
 * Lets the user set a six-digit withdrawal password by typing it twice in a GridPasswordView. The
 * first complete entry is stored and the second is compared with it. Only a match is sent to the
 * server through addBankPsw. The flag isFirstEntry carries the state between the two entries, and
 * a mismatch resets it so the user starts over.
 */
package com.solvovio.client.module.mine.teacher;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetBankPswActivity extends BaseActivity {

    @BindView(R.id.pswView)
    GridPasswordView pswView;
    String firstPsw;
    /**
     * True while waiting for the first entry and false while waiting for the confirmation. The
     * listener flips it on each complete six-digit entry.
     */
    boolean isFirstEntry = true;
    @BindView(R.id.tv_title)
    TextView tv_title;

    String pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setbankpsw);
        ButterKnife.bind(this);
        setTitle("重新设置支付密码");
        clearRightButton();

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {

                if (str.length() == 6 && isFirstEntry == true) {//设置密码
                    // The grid is cleared so the confirmation starts empty, while the typed value
                    // is kept in firstPsw.
                    pswView.clearPassword();
                    isFirstEntry = false;
                    firstPsw = str;
                    tv_title.setText("请再次输入提现密码");
                    return;
                }

                if (str.length() == 6 && isFirstEntry == false) {//确认密码

                    if (!str.equals(firstPsw)) {
                        Toast.makeText(SetBankPswActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                        pswView.clearPassword();
                        isFirstEntry = true;
                        tv_title.setText("请设置提现密码");

                    } else {

                        // Both the stored and the confirmed value are sent. On success a tip is
                        // shown and the screen closes.
                        new ApiRequest<>(ApiClient.create(TeacherAPIService.class)
                                .addBankPsw(firstPsw,str))
                                .subscribe(r -> {
                                    showTips("修改提现密码成功", R.drawable.duigou);
                                    finish();
                                });
                    }
                    return;
                }
            }

            @Override
            public void onInputFinish(String str) {

            }
        });
        // Taps the grid half a second after setup so entry begins without a manual tap.
        pswView.postDelayed(pswView::performClick, 500L);
    }
}
