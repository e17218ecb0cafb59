/*
 * Shows the withdrawal-management screen, whose two entries open ChangePswActivity and
 * ForgetPswActivity. ButterKnife.bind in onCreate must follow setContentView, because the click
 * handlers are attached to views of the inflated layout.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.mine.ChangePswActivity;

public class TiXianManageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixianmanage);
        ButterKnife.bind(this);
        setTitle("提现管理");
        clearRightButton();
    }

    @OnClick(R.id.tv_changepsw)
    public void changePsw() {
        startActivity(new Intent(TiXianManageActivity.this, ChangePswActivity.class));
    }

    @OnClick(R.id.tv_forgetpsw)
    public void forgetPsw() {
        startActivity(new Intent(TiXianManageActivity.this, ForgetPswActivity.class));
    }
}
