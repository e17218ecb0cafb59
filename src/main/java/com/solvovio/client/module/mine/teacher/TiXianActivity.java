/*
 * Runs the withdrawal flow. It loads the available balance and saved bank cards and lets the user
 * pick another card in BankChooseActivity. The typed amount is checked against the balance, then
 * the six-digit withdrawal password is asked for in a full-screen popup and verified on the
 * server. Only after that is the withdrawal submitted. tixianInfo, bankList and selectedBankId
 * carry the loaded state into the later steps, and a loading indicator stays on from the password
 * check until the submission ends.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.BankBean;
import com.solvovio.client.bean.TixianBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DialogHelper;
import com.jungly.gridpasswordview.GridPasswordView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.tv_allmoney)
    TextView tv_allmoney;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.et_money)
    EditText et_money;
    String tempText;

    /**
     * Null until the first getTixianBank response arrives, and tiXian does nothing while it is
     * null.
     */
    TixianBean tixianInfo;
    List<BankBean> bankList;


    /**
     * Index in bankList of the card shown. selectedBankId is that card's id, sent to
     * BankChooseActivity and with the withdrawal request.
     */
    int selectedBankIndex;
    int selectedBankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        setTitle("提现");
        clearRightButton();
        loadBankInfo();

    }

    private void loadBankInfo() {

        new ApiRequest<>(
                ApiClient.create(TeacherAPIService.class).getTixianBank())
                .subscribe(r -> {
                    tixianInfo = r;
                    showBankInfo();
                });
    }


    private void showBankInfo() {
        // The balance arrives as a string and is shown unchanged after the currency sign; tiXian
        // parses the same string for its limit check.
        tv_allmoney.setText("¥ " + tixianInfo.getTeacher_money().getTeacher_money());
        bankList = tixianInfo.getBank_list();
        // With no cards, the label and logo stay unchanged and selectedBankId keeps its previous
        // value.
        if (bankList.isEmpty()) {
            return;
        }
        // Picks the first card whose is_default is 1. When none is flagged, selectedBankIndex
        // keeps its previous value, which is 0 on the first load.
        for (int i = 0; i < bankList.size(); i++) {
            if (bankList.get(i).getIs_default() == 1) {
                selectedBankIndex = i;
                break;
            }
        }
        selectedBankId = bankList.get(selectedBankIndex).getId();

        tv_bank.setText((bankList.get(selectedBankIndex).getBank_name() + "(" + bankList.get(selectedBankIndex).getCard_num() + ")"));
        Picasso.with(this)
                .load(bankList.get(selectedBankIndex).getBank_logo())
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .into(iv_bank);
    }

    @OnClick(R.id.tv_change)
    public void change() {
        Intent intent = new Intent(TiXianActivity.this, BankChooseActivity.class);
        // Passes the current card id as selectId; the chooser's result is handled in
        // onActivityResult.
        intent.putExtra("selectId", selectedBankId);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent, whatever the request or result code, triggers a full reload of
        // balance and cards, so the card shown is read again from the server.
        if (data != null) {//重新获取余额,获取的银行卡发生改变
            loadBankInfo();
        }
    }

    @OnClick(R.id.btn_tixian)
    public void tiXian() {


        // Empty input and input that does not parse both give the same prompt toast.
        if (TextUtils.isEmpty(et_money.getText().toString())) {
            Toast.makeText(TiXianActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
        } else {
            if (tixianInfo == null) {
                return;
            }
            try {
                // Both values are parsed as doubles. Example: input 150.5 against a balance string
                // 100.00 gives 150.5 > 100.0, so the over-limit toast shows and no password is
                // asked. An amount equal to the balance passes. A NumberFormatException from
                // either parse lands in the catch below.
                if (Double.parseDouble(et_money.getText().toString())
                        > Double.parseDouble(tixianInfo.getTeacher_money().getTeacher_money())) {
                    Toast.makeText(TiXianActivity.this, "超过可提现的总额,无法提现", Toast.LENGTH_SHORT).show();
                } else {
                    showPasswordInput();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(TiXianActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showPasswordInput() {
        View contentView = TiXianActivity.this.getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        // Full-screen and focusable through the last constructor argument, so it takes the key
        // input for the password grid. Outside touches do not dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // A BitmapDrawable with no bitmap gives the popup an empty background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // btnLeft only supplies the window to attach to; the popup is placed at the top centre of
        // that window.
        popupWindow.showAtLocation(btnLeft, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        tv_title.setText("请输入提现密码");
        final GridPasswordView pswView = contentView.findViewById(R.id.pswView);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Six digits close the popup and start verification at once.
                if (psw.length() == 6) {
                    popupWindow.dismiss();
                    checkPassword(psw);
                }
            }

            @Override
            public void onInputFinish(String s) {

            }
        });
        pswView.postDelayed(pswView::performClick, 500L);
    }

    private void checkPassword(String psw) {

        // Loading stays visible into submitWithdraw on success; the other paths here hide it.
        showLoading();
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).checkoutPsw(psw))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        submitWithdraw();
                    } else {
                        hideLoading();
                        showWrongPasswordDialog();
                    }
                }, e -> {
                    hideLoading();
                    // Server error 300018 is handled like a false result and shows the
                    // wrong-password dialog. Other errors go to ApiRequest's shared handler.
                    if (e.getMessage().equals("300018")) {//密码错误
                        showWrongPasswordDialog();
                    } else {
                        ApiRequest.errorHandler.call(e);
                    }
                });
    }

    private void submitWithdraw() {

        // Sends the selected card id and the raw text of the amount field, read again at this
        // point.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).tiXian(selectedBankId, et_money.getText().toString()))
                .subscribe(r -> {
                    hideLoading();
                    // On success this activity finishes after starting TiXianliuchengActivity, so
                    // back does not return to the form.
                    Intent intent = new Intent(TiXianActivity.this, TiXianliuchengActivity.class);
                    startActivity(intent);
                    finish();
                }, e -> {
                    hideLoading();
                    // Four known server codes each get their own toast; any other error falls
                    // through to the shared handler.
                    if (e.getMessage().equals("300024")) {//距离上次提现不到两周
                        Toast.makeText(activity, "距离上次提现不到两周", Toast.LENGTH_SHORT).show();
                    } else if (e.getMessage().equals("300025")) {//新用户两周内不允许提现
                        Toast.makeText(activity, "新用户两周内不允许提现", Toast.LENGTH_SHORT).show();
                    } else if (e.getMessage().equals("300023")) {//提现金额不低于100
                        Toast.makeText(activity, "提现金额不低于100", Toast.LENGTH_SHORT).show();

                    } else if (e.getMessage().equals("300022")) {//超过可提现的总额
                        Toast.makeText(activity, "超过可提现的总额", Toast.LENGTH_SHORT).show();

                    } else {
                        ApiRequest.errorHandler.call(e);
                    }

                });

    }

    protected void showWrongPasswordDialog() {

        DialogHelper dialogHelper = new DialogHelper();
        View view = View.inflate(this, R.layout.layout_dialog, null);
        final AlertDialog dlg = dialogHelper
                .showDialog(this, view, R.style.Theme_AppCompat_Dialog, false);

        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        TextView btn_call = (TextView) view.findViewById(R.id.btn_call);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        tv_info.setText("密码错误，请重试");
        btn_cancel.setText("重试");
        btn_call.setText("忘记密码");

        // The dialog window gets an empty background and a fixed width taken from dimension x524.
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.x524);
        dlg.getWindow().setAttributes(lp);

        // Retry reopens the password popup. The amount and card are kept, so only the password is
        // asked for again.
        btn_cancel.setOnClickListener(v -> {
            showPasswordInput();
            dlg.dismiss();

        });
        btn_call.setOnClickListener(v ->
        {
            dlg.dismiss();
            startActivity(new Intent(TiXianActivity.this, ForgetPswActivity.class));
        });

    }

}
