/*
 * Shows the teacher's wallet balance and leads to the trading record, bank card, withdrawal
 * management and withdrawal screens. Each wallet response is stored in bankBean and its teacher
 * money is shown in tv_price. The withdraw button then reads bankBean to decide whether the user
 * must bind a bank card first.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.BankBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;

/**
 * 教师钱包页面
 */
public class WalletActivity extends BaseActivity {


    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.cb_wether_agree)
    CheckBox cb_wether_agree;

    /**
     * Holds the last wallet response. It is null until the first request finishes, and while it is
     * null tiXian skips the bank check.
     */
    BankBean bankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        setTitle(getString(R.string.teacher_18));
        clearRightButton();
        setRightTitle(getString(R.string.wallet_12));
        // rightText comes from BaseActivity; the title button opens the trading record list with
        // isTeacher set to true.
        rightText.setOnClickListener(view -> {
            Intent intent = new Intent(WalletActivity.this, TradingRecordActivity.class);
            intent.putExtra("isTeacher", true);
            startActivity(intent);
        });
        // onResume runs right after onCreate and fetches again, so on first launch two responses
        // arrive and each one overwrites bankBean and the price text.
        requestWalletData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the balance after the user comes back from a
        // withdrawal or bank screen.
        loadWalletData();
    }

    private void requestWalletData() {
        loadWalletData();

    }

    /**
     * 提现须知
     */
    @OnClick(R.id.tv_protocol)
    public void protocol() {
        startActivity(WebActivity.createIntent(this, "https://api.app.example/api/protocol/detailHtml?protocol_id=3", getString(R.string.wallet_13)));
    }

    /**
     * 银行卡管理
     */
    @OnClick(R.id.ll_bank)
    public void bank() {
        startActivity(new Intent(this, BankActivity.class));
    }

    /**
     * 提现管理
     */
    @OnClick(R.id.ll_tixian)
    public void tiXianguanli() {
        startActivity(new Intent(this, TiXianManageActivity.class));
    }

    /**
     * 提现
     */
    @OnClick(R.id.btn_tixian)
    public void tiXian() {
        // The agreement check comes first and the bank check second. For example, with the box
        // ticked and is_bank 0 the user goes to BindBankActivity, but with the box ticked and
        // bankBean still null the user goes straight to TiXianActivity.
        if (!cb_wether_agree.isChecked()) {
            Toast.makeText(this, getString(R.string.wallet_14), Toast.LENGTH_SHORT).show();
            return;
        }
        if (bankBean != null && bankBean.getIs_bank() == 0) {
            startActivity(new Intent(this, BindBankActivity.class));
            return;
        }
        startActivity(new Intent(this, TiXianActivity.class));
    }

    private void loadWalletData() {

        new ApiRequest<BankBean>(
                ApiClient.create(TeacherAPIService.class)
                        .getWalletData()
        ).subscribe(bankBean -> {
            WalletActivity.this.bankBean = bankBean;
            tv_price.setText(bankBean.getTeacher_money());
        });

    }
}
