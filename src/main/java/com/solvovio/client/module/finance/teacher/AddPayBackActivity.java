/*
 * Creates or edits one reward of a crowdfunding project. The "data" extra is present only when
 * editing; onCreate decodes it into payBack and fills the fields from it. submit validates the
 * fields and calls createPayBack when payBack is null, or modifyPayBack with the reward's id
 * otherwise. It finishes after the response arrives.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.solvovio.client.R;
import com.solvovio.client.bean.PayBackBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.DensityUtils;

/**
 * Adds a reward to a crowdfunding project, or edits the given one: its sum, title, description
 * and how many supporters may take it (0: no limit).
 */
public class AddPayBackActivity extends BaseActivity {
    EditText et_money;
    EditText et_title;
    EditText et_desc;
    EditText et_num;
    /**
     * Null for a new reward. Its presence chooses between modify and create in submit.
     */
    PayBackBean payBack;
    String crowdId;

    public static Intent createIntent(Context context, PayBackBean payBack, String crowdId) {
        Intent intent = new Intent(context, AddPayBackActivity.class).putExtra("crowdId", crowdId);
        // Only an existing reward adds "data", so the extra's presence is what marks edit mode.
        if (payBack != null) intent.putExtra("data", new Gson().toJson(payBack));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pay_back);
        clearRightButton();
        crowdId = getIntent().getStringExtra("crowdId");
        et_money = findViewById(R.id.et_money);
        et_title = findViewById(R.id.et_title);
        et_desc = findViewById(R.id.et_desc);
        et_num = findViewById(R.id.et_num);
        String json = getIntent().getStringExtra("data");
        if (json != null) {
            payBack = new Gson().fromJson(json, PayBackBean.class);
            setTitle("编辑回报");
            et_money.setText(payBack.getAmount());
            et_title.setText(payBack.getTitle());
            et_desc.setText(payBack.getIntro());
            // The limit is shown as digits. A value of 0 reads as no limit.
            et_num.setText(String.valueOf(payBack.getPerson()));
        } else {
            setTitle("添加回报");
        }
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The sum, title and description are required. Each check returns early when checkEmpty
        // reports true.
        if (DensityUtils.checkEmpty(et_money, "支持金额")) return;
        if (DensityUtils.checkEmpty(et_title, "回报标题")) return;
        if (DensityUtils.checkEmpty(et_desc, "回报内容")) return;
        String money = et_money.getText().toString().trim();
        String title = et_title.getText().toString().trim();
        String desc = et_desc.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        // The supporter limit is optional: an empty field is sent as "0", which means no limit.
        if (num.isEmpty()) num = "0";
        if (payBack == null) {
            // The same trimmed strings go to both calls. The edit call also sends the existing
            // reward's id.
            new ApiRequest<>(ApiClient.create(FinanceAPIService.class).createPayBack(crowdId, money, title, desc, num, null, 1))
                    .subscribe(r -> finish());
        } else {
            new ApiRequest<>(ApiClient.create(FinanceAPIService.class).modifyPayBack(crowdId, payBack.getId(), money, title, desc, num, null, 1))
                    .subscribe(r -> finish());
        }
    }
}
