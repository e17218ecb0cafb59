/*
 * Shows one support record that arrives as JSON in the launching intent. onCreate decodes the
 * record and fills the avatar, amount, status, time, payment method and shipping views. It also
 * decides whether the send button stays active, is disabled or is hidden. Tapping the button opens
 * SendActivity for the record's pay id under request code 1. A result code of 1 coming back
 * switches the status to shipped and hides the button, without reloading the record.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.PayBackHistoryBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.utils.transform.CircleTransform;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PayBackHistoryDetailActivity extends BaseActivity {

    /**
     * Serialises the bean with Gson under the "data" extra. onCreate reads back the same key, so
     * the two must stay in step.
     */
    public static Intent createIntent(Context context, PayBackHistoryBean bean) {
        Intent intent = new Intent(context, PayBackHistoryDetailActivity.class);
        intent.putExtra("data", new Gson().toJson(bean));
        return intent;
    }

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_author)
    TextView   tvAuthor;
    @BindView(R.id.tv_money)
    TextView   tvMoney;
    @BindView(R.id.tv_status)
    TextView   tvStatus;
    @BindView(R.id.tv_title)
    TextView   tvTitle;
    @BindView(R.id.tv_time)
    TextView   tvTime;
    @BindView(R.id.tv_desc)
    TextView   tvDesc;
    @BindView(R.id.tv_num)
    TextView   tvNum;
    @BindView(R.id.tv_info)
    TextView   tvInfo;
    @BindView(R.id.btn_send)
    Button     btnSend;
    @BindView(R.id.tv_address)
    TextView   tvAddress;
    @BindView(R.id.tv_phone)
    TextView   tvPhone;

    /**
     * Decoded once in onCreate and read again by onClick for the pay id, so it must be set before
     * the button can be tapped.
     */
    PayBackHistoryBean history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_back_history_detail);
        // Binding must come after setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);

        clearRightButton();
        setTitle("支持详情");

        // Rebuilds a separate copy of the record from the JSON extra, so changes made here never
        // reach the list item that launched this screen.
        history = new Gson().fromJson(getIntent().getStringExtra("data"), PayBackHistoryBean.class);

        Picasso.with(activity).load(history.getAvatar()).fit().centerCrop().transform(new CircleTransform()).into(ivAvatar);
        tvAuthor.setText(history.getUsername());
        tvMoney.setText(Html.fromHtml("支持金额 <font color='#ff3c00'>¥ " + history.getAmount_total() + "</font>"));

        // Only WAIT_SEND keeps the send button. The other three listed statuses hide it. A status
        // outside these four leaves the label and the button as the layout defines them.
        switch (history.getTrace_status()) {
            case "WAIT_SEND":
                tvStatus.setText("未发货");
                tvStatus.setTextColor(getResources().getColor(R.color.tff));

                // A record with is_address 0 has nowhere to ship to. The button stays visible but
                // is disabled and relabelled.
                if (history.getIs_address() == 0) {
                    btnSend.setText("无需发货");
                    btnSend.setEnabled(false);

                }
                break;
            case "WAIT_TAKE":
                tvStatus.setText("已发货");
                tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                btnSend.setVisibility(View.GONE);
                break;
            case "COMPLETE":
                tvStatus.setText("已收货");
                tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                btnSend.setVisibility(View.GONE);
                break;
            case "FAILS":
                tvStatus.setText("已失败");
                tvStatus.setTextColor(getResources().getColor(R.color.t9));
                btnSend.setVisibility(View.GONE);
                break;
        }
        // Runs after the status switch, so type 0 overrides whatever that switch set. For example,
        // a WAIT_SEND record with type 0 ends with the selfless-support label and no button.
        if (history.getType() == 0) {
            tvStatus.setText("无私支持");
            tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            btnSend.setVisibility(View.GONE);
        }
        tvTitle.setText(history.getTitle());

        // The server time carries seconds and the display drops them. If parsing fails, the time
        // view keeps its layout text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            tvTime.setText(displayFormat.format(format.parse(history.getCreated_at())));
        } catch (ParseException ignored) {
        }

        // Only "local" and "wechat" are mapped. Any other pay type leaves the description view
        // unchanged.
        switch (history.getPay_type()) {
            case "local":
                tvDesc.setText("余额");
                break;
            case "wechat":
                tvDesc.setText("微信");
                break;
        }

        tvNum.setText(history.getTrace_no());
        tvInfo.setText(history.getRemarks());
        tvAddress.setText(history.getAddress_detail());
        tvPhone.setText(history.getReturn_mobile());
    }

    @OnClick(R.id.btn_send)
    public void onClick() {
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(SendActivity.createIntent(activity, history.getPayId()), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1, so a cancelled or failed send leaves the view as it was. Only the
        // views change; the trace status stored in history keeps its old value.
        if (requestCode == 1 && resultCode == 1) {

            tvStatus.setText("已发货");
            tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            btnSend.setVisibility(View.GONE);
        }
    }
}
