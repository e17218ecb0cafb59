/*
 * Collects a card holder's name, bank name and card number, checks them, and sends them to the
 * server to bind the card; on success it shows a tip and closes. Each of the first three checks
 * stops the submit when DensityUtils.checkEmpty returns true for its field.
 */
package com.solvovio.client.module.mine.teacher;

import android.os.Bundle;
import android.widget.EditText;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.DensityUtils;

/**
 * Binds a bank card to the teacher's wallet: holder's name, bank and card number.
 */
public class BindBankActivity extends BaseActivity {
    EditText et_name;
    EditText et_bank;
    EditText et_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        setTitle("添加银行卡");
        clearRightButton();
        et_name = findViewById(R.id.et_name);
        et_bank = findViewById(R.id.et_bank);
        et_card = findViewById(R.id.et_card);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (DensityUtils.checkEmpty(et_name, "持卡人姓名")) return;
        if (DensityUtils.checkEmpty(et_bank, "开户银行")) return;
        if (DensityUtils.checkEmpty(et_card, "银行卡号")) return;
        // Spaces are removed, so "6222 0000 0000 0000" becomes 16 digits, and only this cleaned
        // number is checked and sent.
        String card = et_card.getText().toString().replace(" ", "");
        // Needs at least 12 characters, all digits: an 11-digit number or any letter or dash is
        // rejected.
        if (card.length() < 12 || !card.matches("\\d+")) {
            showToast("请输入正确的银行卡号");
            return;
        }
        // Name and bank are sent trimmed, and the card without spaces.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).bindBank(et_name.getText().toString().trim(),
                et_bank.getText().toString().trim(), card)).subscribe(r -> {
            showTips("绑定成功", R.drawable.duigou);
            finish();
        });
    }
}
