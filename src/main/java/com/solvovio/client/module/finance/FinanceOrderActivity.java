/*
 * Builds and submits an order for one item, then hands off to payment. onCreate decodes the item
 * (payBackBean) and its project settings (financeBean) from JSON extras, sets the quantity limit
 * and optionally loads the default delivery address. The shared field count is changed by the
 * plus/minus buttons and by the text watcher, and it drives the subtotal and total labels.
 * Submitting creates the order on the server and opens PayActivity with the displayed total. A
 * later PayResultEvent opens PayFinishActivity, whose result code decides whether this screen just
 * closes or first opens the order list. EventBus registration starts in onCreate and is released
 * in finish or onDestroy.
 */
package com.solvovio.client.module.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.FAddressBean;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.bean.PayBackBean;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.PayFinishActivity;
import com.solvovio.client.module.mine.order.OrderHomeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.DensityUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FinanceOrderActivity extends BaseActivity {


    @BindView(R.id.root_empty)
    TextView rootEmpty;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_small)
    TextView btnSmall;
    @BindView(R.id.btn_big)
    TextView btnBig;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_sum)
    TextView tvMoneySum;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_money_ems)
    TextView tvMoneyEms;
    @BindView(R.id.tv_money_sum_all)
    TextView tvMoneySumAll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.root_address)
    RelativeLayout rootAddress;

    /**
     * Item being ordered: supplies the order id, the unit amount and the person/support figures
     * that bound the quantity.
     */
    PayBackBean payBackBean;
    FinanceBean financeBean;
    FAddressBean address;
    /**
     * Upper bound on quantity, set once in onCreate; for example person 50 and support 48 give 2.
     */
    private int maxNum;

    /**
     * Both beans travel as JSON strings under "data" and "data2", and onCreate decodes them with
     * the same classes, so these keys must stay in step.
     */
    public static Intent createIntent(Context context, PayBackBean payBackBean, FinanceBean financeBean) {
        Intent intent = new Intent(context, FinanceOrderActivity.class);
        intent.putExtra("data", new Gson().toJson(payBackBean));
        intent.putExtra("data2", new Gson().toJson(financeBean));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_order);
        // Unregistered in finish(), or in onDestroy() when the screen goes away without finish().
        EventBus.getDefault().register(this);
        setTitle("订单信息");
        clearRightButton();
        payBackBean = new Gson().fromJson(getIntent().getStringExtra("data"), PayBackBean.class);
        financeBean = new Gson().fromJson(getIntent().getStringExtra("data2"), FinanceBean.class);
        // A person value of 0 is treated as no limit, so Integer.MAX_VALUE makes every later "num
        // > maxNum" check pass.
        if (payBackBean.getPerson() == 0) {
            maxNum = Integer.MAX_VALUE;
        } else {
            maxNum = payBackBean.getPerson() - payBackBean.getSupport();
        }

        // With Is_address 0 the address block is hidden and submit skips the address check.
        // Otherwise the first entry flagged default is shown; if none is flagged, rootEmpty stays
        // visible and address stays null, so submit stops with a toast.
        if (financeBean.getIs_address() == 0) {
            rootAddress.setVisibility(View.GONE);
        } else {
            new ApiRequest<>(ApiClient.create(FinanceAPIService.class)
                    .getAddressList()).subscribe(result -> {
                for (FAddressBean bean : result) {
                    if (bean.getIs_default() == 1) {
                        this.address = bean;
                        tvName.setText(address.getReturn_name());
                        tvPhone.setText(address.getReturn_mobile());
                        tvAddress.setText(bean.getProvince_name() + bean.getCity_name() + bean.getAddress_detail());
                        rootEmpty.setVisibility(View.GONE);
                        break;
                    }
                }
            });
        }
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty, non-numeric or non-positive text falls back to 1, and values above maxNum
                // become maxNum with a toast. Inside this method count is the activity field,
                // because onTextChanged's count parameter is not in scope here.
                try {
                    int num = Integer.valueOf(s.toString());
                    if (num <= 0) {
                        throw new NumberFormatException();
                    }
                    if (num > maxNum) {
                        // setText re-enters this watcher; the second pass sees a value within
                        // range and takes the else branch, so the recursion stops after one round.
                        etNum.setText(maxNum + "");
                        Toast.makeText(activity, "已达到上限", Toast.LENGTH_SHORT).show();
                        count = maxNum;
                    } else {
                        count = num;
                    }
                } catch (NumberFormatException e) {
                    count = 1;
                    etNum.setText(count + "");
                }
                // For example amount 10, count 3 and freight 5 give "¥ 30.0" as the subtotal and
                // "¥ 35.0" as the total.
                BigDecimal itemPrice = new BigDecimal(payBackBean.getAmount());
                tvMoneySum.setText("¥ " + itemPrice.multiply(new BigDecimal(count)).doubleValue());
                double all = new BigDecimal(financeBean.getFreight()).add(itemPrice.multiply(new BigDecimal(count))).doubleValue();
                tvMoneySumAll.setText("¥ " + all);

            }
        });
        // Initial labels assume a quantity of 1, matching the starting value of count.
        tvMoney.setText("¥ " + payBackBean.getAmount());
        tvMoneySum.setText("¥ " + payBackBean.getAmount());
        tvMoneyEms.setText("¥ " + financeBean.getFreight());
        double all = new BigDecimal(financeBean.getFreight()).add(new BigDecimal(payBackBean.getAmount())).doubleValue();
        tvMoneySumAll.setText("¥ " + all);

    }

    /**
     * Current quantity, shared by the text watcher and the plus/minus buttons; it is kept at 1 or
     * more.
     */
    int count = 1;

    @OnClick({R.id.btn_small, R.id.btn_big, R.id.btn_submit, R.id.root_address})
    public void onClick(View view) {
        // A tap that isFastClick rejects is ignored entirely, including the focus and keyboard
        // cleanup at the end.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.root_address:
                // Request code 2 is matched in onActivityResult to take the chosen address.
                startActivityForResult(new Intent(this, AddressListActivity.class), 2);
                break;
            case R.id.btn_submit:
                // Stays null for items that do not need an address, and is sent that way to
                // createOrder.
                String addressId = null;
                if (financeBean.getIs_address() == 1) {
                    if (address == null) {
                        Toast.makeText(activity, "请添加地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addressId = address.getId();
                }
                new ApiRequest<>(ApiClient.create(FinanceAPIService.class)
                        .createOrder(payBackBean.getId(), etNum.getText().toString(), addressId, etDesc.getText().toString()))
                        .subscribe(result -> {
                            // PayActivity gets the total by stripping the "¥ " prefix from the
                            // total label, so any change to that label's format must be mirrored
                            // here.
                            startActivity(PayActivity.createIntent(activity, tvMoneySumAll.getText().toString().replace("¥ ", ""), result.getTrace_no()));
                        });
                break;
            case R.id.btn_small:
                // Minus stops at 1: going from 1 to 0 is turned back into 1.
                count--;
                if (count == 0) {
                    count = 1;
                }
                etNum.setText(count + "");
                break;
            case R.id.btn_big:
                count++;
                // Clamping only applies when a limit exists; with person 0, maxNum is
                // Integer.MAX_VALUE anyway.
                if (payBackBean.getPerson() != 0) {
                    if (count > maxNum) {
                        count = maxNum;
                        Toast.makeText(activity, "已达到上限", Toast.LENGTH_SHORT).show();
                    }
                }
                etNum.setText(count + "");
                break;
        }
        // Runs after every handled click except a submit that returned early for a missing
        // address.
        etNum.clearFocus();
        etDesc.clearFocus();
        DensityUtils.hideKeyboard(activity);
    }

    @Subscribe
    public void onPayCallBack(PayResultEvent event) {
        // Both outcomes open the same result screen with request code 1 and differ only in icon
        // and labels; onActivityResult handles what follows.
        if (event.isSuccess()) {
            startActivityForResult(PayFinishActivity.createIntentWithCustom(activity, R.drawable.zhifuchenggongicon, "恭喜支付成功，感谢你的支持！", "看看其他众筹", "查看订单", true), 1);
        } else {
            startActivityForResult(PayFinishActivity.createIntentWithCustom(activity, R.drawable.zhifushibai2, "支付失败，请去我的众筹继续支付！", "返回", "查看订单", true), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the result screen, result 1 just closes this screen, and result 2 opens
        // OrderHomeActivity first.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        } else if (requestCode == 1 && resultCode == 2) {
            startActivity(new Intent(activity, OrderHomeActivity.class));
            finish();
        } else if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                address = new Gson().fromJson(data.getStringExtra("data"), FAddressBean.class);
                rootEmpty.setVisibility(View.GONE);
                tvName.setText(address.getReturn_name());
                tvPhone.setText(address.getReturn_mobile());
                tvAddress.setText(address.getProvince_name() + address.getCity_name() + address.getAddress_detail());
            }

        } else if (resultCode == 7) {
            address = null;
            rootEmpty.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvPhone.setText("");
            tvAddress.setText("");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here stops a closing screen from receiving further PayResultEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check avoids a second unregister when finish has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
