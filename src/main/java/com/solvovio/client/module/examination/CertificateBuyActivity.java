/*
 * Collects a recipient's name, phone and address for a certificate priced at 49, creates the order
 * on the server, then opens the payment screen. The user id arrives through the intent built by
 * newIntent. The activity stays registered on EventBus from onCreate to onDestroy, so a successful
 * PayEvent raised after payment posts MessageEvent(1) and closes this screen.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.event.MessageEvent;
import com.solvovio.client.event.PayEvent;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CertificateBuyActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_certificate_price)
    TextView tvCertificatePrice;

    /**
     * Read from the "kj_users_id" extra; 0 when the extra is absent.
     */
    private int userId;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, int userId){
        final Intent intent = new Intent(context, CertificateBuyActivity.class);
        return intent.putExtra("kj_users_id", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certficate_buy);
        setTitle("证书领取");
        EventBus.getDefault().register(this);
        // Formats to "证书价格：¥49.00", so the span starting at index 5 colours "¥49.00".
        String text = String.format("证书价格：¥%.2f", 49d);
        SpannableString ss = new SpannableString(text);
        // colour everything after the five-character label
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00c6b9")), 5, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCertificatePrice.setText(ss);

        userId = getIntent().getIntExtra("kj_users_id", 0);

    }

    /**
     * An unsuccessful payment event is ignored, leaving this screen open.
     */
    @Subscribe
    public void onEvent(PayEvent event) {
        if(event.isSuccess()){
            EventBus.getDefault().post(new MessageEvent(1));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate; without it the bus would keep holding the
        // finished activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Checks stop at the first failure and show one toast, in this order: empty name, then a
        // phone that is not exactly 11 characters after trimming, then empty address.
        if (view.getId() == R.id.btn_submit) {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String addressDetail = etAddressDetail.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                showToast("请输入联系人姓名");
                return;
            }
            if (phone.length() != 11){
                showToast("手机号格式不正确");
                return;
            }
            if (TextUtils.isEmpty(addressDetail)){
                showToast("请输入详情地址");
                return;
            }
            submitOrder(name, phone, addressDetail);
        }
    }

    /**
     * Shows the loading dialog, which both the success and the error path hide. On success the
     * returned order number and system id open PayActivityNew, while this screen stays open until
     * the PayEvent arrives.
     */
    private void submitOrder(String name, String phone, String addressDetail) {
        showLoadingDialog();
        ApiClient.create(ExaminationAPIService.class)
                .getReceive(userId, name, phone, addressDetail)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe((ResultData<CommitOrdersBean> data) -> {
                    hideLoadingDialog();
                    startActivity(PayActivityNew.createIntent(mContext,
                            data.getData().getOrder_num(),
                            data.getData().getSystem_id()));
                }, throwable -> handleError(throwable));
    }

    private void handleError(Throwable throwable) throws Exception{
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }
}
