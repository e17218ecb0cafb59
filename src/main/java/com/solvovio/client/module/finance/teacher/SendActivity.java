/*
 * Records the shipment of one paid order, identified by the payId extra. The user either turns on
 * a toggle that hides the courier block, or picks a courier from EmsActivity and types a tracking
 * number. The send button submits payId with the courier id and number, or with 0 and null when no
 * courier applies. On success it shows a tip, returns result code 1 and closes.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.google.gson.Gson;
import com.zcw.togglebutton.ToggleButton;

public class SendActivity extends BaseActivity {

    /**
     * onCreate reads payId as 0 when this extra is missing.
     */
    public static Intent createIntent(Context context, int payId) {
        Intent intent = new Intent(context, SendActivity.class);
        intent.putExtra("payId", payId);
        return intent;
    }

    @BindView(R.id.btn_phone)
    ToggleButton btnPhone;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.root_info)
    LinearLayout rootInfo;

    int payId;

    /**
     * The courier picked in EmsActivity. It stays null until a result with code 1 and data
     * arrives.
     */
    Bean selectedExpress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        clearRightButton();
        setTitle("发货");

        payId = getIntent().getIntExtra("payId", 0);
        // Turning the toggle on hides the courier and number fields, which also makes send ignore
        // them.
        btnPhone.setOnToggleChanged(on -> rootInfo.setVisibility(on ? View.GONE : View.VISIBLE));
    }

    @OnClick({R.id.tv_level, R.id.btn_send})
    public void onClick(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_level: {
                Intent intent = new Intent(activity, EmsActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.btn_send: {
                int type_id = 0;
                String invoice_number = null;
                // Courier data is sent only when a courier was picked and its block is visible.
                // Otherwise type_id stays 0 and invoice_number stays null, even if a number was
                // typed.
                if (selectedExpress != null && rootInfo.getVisibility() == View.VISIBLE) {
                    type_id = selectedExpress.id;
                    invoice_number = etNum.getText().toString();
                }
                new ApiRequest<>(ApiClient.create(FinanceAPIService.class).sendOutGoods(payId, type_id, invoice_number))
                        .subscribe(data -> {
                            showTips("提交成功", R.drawable.duigou);
                            setResult(1);
                            finish();
                        });
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning code 1 with an intent counts. The JSON in "data" becomes
        // selectedExpress, and its name is shown.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            String json = data.getStringExtra("data");
            selectedExpress = new Gson().fromJson(json, Bean.class);
            tvLevel.setText(selectedExpress.express_name);
        }
    }
}
