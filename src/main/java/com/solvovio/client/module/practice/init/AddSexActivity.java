/*
 * Last step of the practice-profile setup. It takes the PraticeUserInfo carrying the category ids
 * and birthday and lets the user pick male or female. On confirm it posts all three values through
 * addUserBrief. The screen closes from the callback onSubmitSuccess, not right after the request
 * is sent.
 */
package com.solvovio.client.module.practice.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PraticeUserInfo;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;

import java.util.HashMap;

public class AddSexActivity extends BaseActivity {
    @BindView(R.id.iv_selected_male)
    ImageView iv_selected_male;
    @BindView(R.id.iv_selected_female)
    ImageView iv_selected_female;
    PraticeUserInfo userInfo;

    /**
     * Uses the same "praticeUserInfo" key that onCreate reads.
     */
    public static Intent createIntent(Context context, PraticeUserInfo userInfo) {
        Intent intent = new Intent(context, AddSexActivity.class).putExtra("praticeUserInfo", userInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_add_sex);
        this.userInfo = (PraticeUserInfo) getIntent().getSerializableExtra("praticeUserInfo");
        initView();
        initData();
    }

    private void initView() {
    }

    private void initData() {
    }

    @OnClick({R.id.rl_male, R.id.rl_female, R.id.btn_ok})
    public void onClick(View v) {
        if (doubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_male:
                // The chosen option gets the accent border and the other one the grey border, so
                // only one looks selected after any tap.
                iv_selected_male.setBackgroundResource(R.drawable.bg_circle_accent_border_2);
                iv_selected_female.setBackgroundResource(R.drawable.bg_circle_grey_border_2);
                // 1 = male
                userInfo.sex = 1;
                break;
            case R.id.rl_female:
                iv_selected_male.setBackgroundResource(R.drawable.bg_circle_grey_border_2);
                iv_selected_female.setBackgroundResource(R.drawable.bg_circle_accent_border_2);
                // 2 = female
                userInfo.sex = 2;
                break;
            case R.id.btn_ok:
                HashMap params = new HashMap();
                addParams(params, "category_ids", userInfo.category_ids);
                addParams(params, "birthday", userInfo.birthday);
                // The int code is sent as text, so a female choice goes out as "2".
                addParams(params, "sex", userInfo.sex + "");
                // Each confirm tap that gets past doubleClick sends a new request with the current
                // values.
                new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).addUserBrief(params))
                        .subscribe(this::onSubmitSuccess);
                break;
        }
    }

    private void onSubmitSuccess(Object o) throws Exception {
        finish();
    }
}
