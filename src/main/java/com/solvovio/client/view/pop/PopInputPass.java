/*
 * A six-cell PIN keypad popup. A digit tap fills the first empty cell with a dot and keeps the
 * real digit in that cell's tag. The delete key empties the last filled cell. Filling the sixth
 * cell joins the six tags, appends a fixed suffix, passes the result through EncryptUtil.encrypt
 * and hands the output to the callback. The cells' text and tags are the only input state, and
 * filled cells always form an unbroken run starting at cell 1.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.module.settings.InputCodeActivity;
import com.solvovio.client.utils.EncryptUtil;

/**
 * 自定义键盘
 */
public class PopInputPass extends PopBase {

    /**
     * The callback receives one value each time the sixth cell is filled; mobile_text is only
     * forwarded to the forgot-password screen.
     */
    private CallBack callBack;
    private String mobile_text;

    public PopInputPass(Activity context, String mobile_text, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.mobile_text = mobile_text;
    }

    @BindView(R.id.tv_pass_1)
    TextView tv_pass_1;
    @BindView(R.id.tv_pass_2)
    TextView tv_pass_2;
    @BindView(R.id.tv_pass_3)
    TextView tv_pass_3;
    @BindView(R.id.tv_pass_4)
    TextView tv_pass_4;
    @BindView(R.id.tv_pass_5)
    TextView tv_pass_5;
    @BindView(R.id.tv_pass_6)
    TextView tv_pass_6;

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_input_pass, null);
    }

    /**
     * Thirteen ids arrive at this single method through the bindings; the switch must cover the
     * same set.
     */
    @OnClick({R.id.tv_num_0, R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_3, R.id.tv_num_4, R.id.tv_num_5, R.id.tv_num_6, R.id.tv_num_7, R.id.tv_num_8, R.id.tv_num_9, R.id.iv_del, R.id.tv_forget, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            // Only back dismisses; a completed entry leaves the popup open, and the callback
            // decides what happens next.
            case R.id.iv_back:
                dismiss();
                break;

            case R.id.tv_num_0:
                setInputPass("0");
                break;
            case R.id.tv_num_1:
                setInputPass("1");
                break;
            case R.id.tv_num_2:
                setInputPass("2");
                break;
            case R.id.tv_num_3:
                setInputPass("3");
                break;
            case R.id.tv_num_4:
                setInputPass("4");
                break;
            case R.id.tv_num_5:
                setInputPass("5");
                break;
            case R.id.tv_num_6:
                setInputPass("6");
                break;
            case R.id.tv_num_7:
                setInputPass("7");
                break;
            case R.id.tv_num_8:
                setInputPass("8");
                break;
            case R.id.tv_num_9:
                setInputPass("9");
                break;

            case R.id.iv_del://删除
                delInputPass();
                break;

            // The popup stays shown while the forgot-password screen is started on top of it.
            case R.id.tv_forget://忘记密码
                mContext.startActivity(InputCodeActivity.newIntent(mContext, mobile_text, 2));
                break;
        }

    }

    /**
     * 删除数字
     */
    private void delInputPass() {
        // Cells are checked from the sixth backward, so each press clears only the most recent
        // digit; with cells 1 to 3 filled, cell 3 is emptied. When every cell is empty, no branch
        // matches and nothing changes.
        String p1 = tv_pass_1.getText().toString();
        String p2 = tv_pass_2.getText().toString();
        String p3 = tv_pass_3.getText().toString();
        String p4 = tv_pass_4.getText().toString();
        String p5 = tv_pass_5.getText().toString();
        if (!TextUtils.isEmpty(tv_pass_6.getText().toString())) {
            tv_pass_6.setText("");
            // The tag is cleared together with the text so that a removed digit cannot reappear in
            // the joined code.
            tv_pass_6.setTag(null);
            return;
        }
        if (!TextUtils.isEmpty(p5)) {
            tv_pass_5.setText("");
            tv_pass_5.setTag(null);
            return;
        }
        if (!TextUtils.isEmpty(p4)) {
            tv_pass_4.setText("");
            tv_pass_4.setTag(null);
            return;
        }
        if (!TextUtils.isEmpty(p3)) {
            tv_pass_3.setText("");
            tv_pass_3.setTag(null);
            return;
        }
        if (!TextUtils.isEmpty(p2)) {
            tv_pass_2.setText("");
            tv_pass_2.setTag(null);
            return;
        }
        if (!TextUtils.isEmpty(p1)) {
            tv_pass_1.setText("");
            tv_pass_1.setTag(null);
            return;
        }
    }

    /**
     * 输入数字
     */
    private void setInputPass(String num) {
        // Cells are scanned from the first forward, and the first empty one is filled; when all
        // six are already filled, no branch matches and the digit is dropped.
        String p1 = tv_pass_1.getText().toString();
        String p2 = tv_pass_2.getText().toString();
        String p3 = tv_pass_3.getText().toString();
        String p4 = tv_pass_4.getText().toString();
        String p5 = tv_pass_5.getText().toString();
        String p6 = tv_pass_6.getText().toString();
        if (TextUtils.isEmpty(p1)) {
            // The text shows only a dot while the tag holds the digit; pressing 4 then 1 leaves
            // cell 1 tagged "4" and cell 2 tagged "1".
            tv_pass_1.setText("●");
            tv_pass_1.setTag(num);
            return;
        }
        if (TextUtils.isEmpty(p2)) {
            tv_pass_2.setText("●");
            tv_pass_2.setTag(num);
            return;
        }
        if (TextUtils.isEmpty(p3)) {
            tv_pass_3.setText("●");
            tv_pass_3.setTag(num);
            return;
        }
        if (TextUtils.isEmpty(p4)) {
            tv_pass_4.setText("●");
            tv_pass_4.setTag(num);
            return;
        }
        if (TextUtils.isEmpty(p5)) {
            tv_pass_5.setText("●");
            tv_pass_5.setTag(num);
            return;
        }
        if (TextUtils.isEmpty(p6)) {
            tv_pass_6.setText("●");
            tv_pass_6.setTag(num);

            // Every tag is non-null here because cells fill in order and delete clears them in
            // reverse. Keys 1, 2, 3, 4, 5, 6 give "123456" before the suffix.
            String pass = tv_pass_1.getTag().toString() +
                    tv_pass_2.getTag().toString() +
                    tv_pass_3.getTag().toString() +
                    tv_pass_4.getTag().toString() +
                    tv_pass_5.getTag().toString() +
                    tv_pass_6.getTag().toString();

            pass = pass + "YOUR_PASSWORD_SALT";//加盐

            // The callback only ever receives this encrypted string, never the raw digits.
            String psw = EncryptUtil.encrypt(pass, "utf8");
            callBack.callBack(psw);
        }
    }

    /**
     * Implemented by the caller to receive the encrypted code once all six cells are filled.
     */
    public interface CallBack {
        void callBack(String pass);
    }
}
