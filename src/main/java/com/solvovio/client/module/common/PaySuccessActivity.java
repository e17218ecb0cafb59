/*
 * Confirmation screen whose only way out is the bt_return button. The left title button is hidden
 * and the back key is ignored.
 */
package com.solvovio.client.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {


    public static Intent createIntent(BaseActivity mContext){
        return new Intent(mContext, PaySuccessActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        setTitle("完成");
        setNoRight();
        // btnLeft belongs to BaseActivity. It is hidden here so the title bar offers no way back.
        btnLeft.setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_return)
    public void onClick(View v) {
        // Only bt_return is wired to this method, and it just closes the screen.
        switch (v.getId()) {
            case R.id.bt_return:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
