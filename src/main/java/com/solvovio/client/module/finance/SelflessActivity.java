/*
 * Sends unrewarded support for a crowdfunding project. submit checks the sum and the mobile
 * number, creates an order for crowdId, opens PayActivity with the sum and the order's trace
 * number, and closes this screen.
 */
package com.solvovio.client.module.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhoneUtils;

/**
 * Supports a crowdfunding project without a reward ("无私支持"): a sum and a mobile, then pay.
 */
public class SelflessActivity extends BaseActivity {
    EditText et_money;
    EditText et_phone;
    String crowdId;

    public static Intent newIntent(Context context, String crowdId) {
        return new Intent(context, SelflessActivity.class).putExtra("crowdId", crowdId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfless);
        setTitle("无私支持");
        clearRightButton();
        crowdId = getIntent().getStringExtra("crowdId");
        et_money = findViewById(R.id.et_money);
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Stops when DensityUtils.checkEmpty returns true for the sum field.
        if (DensityUtils.checkEmpty(et_money, "支持金额")) return;
        String money = et_money.getText().toString().trim();
        double amount;
        try {
            // Text that does not parse counts as 0. So "abc", "0" and "-5" all end at the same
            // toast.
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            showToast("请输入正确的支持金额");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        // The number must pass PhoneUtils.isMobileNumber before any request is sent.
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The trimmed text is sent, not the parsed double, so "10.50" goes out as typed. The
        // screen finishes only once the order response arrives.
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).createOrder(crowdId, money, phone)).subscribe(order -> {
            startActivity(PayActivity.createIntent(this, money, order.getTrace_no()));
            finish();
        });
    }
}
