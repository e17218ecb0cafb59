/*
 * Asks whether to leave through two buttons bound to onClick: tv_exit runs the confirm listener
 * and tv_cancel the cancel listener, each only if it has been set. Both taps then dismiss the
 * popup.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;

public class PopPracticeExit extends PopBase {
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public PopPracticeExit(Activity context) {
        super(context);
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_practice_exit, null);
    }

    @OnClick({R.id.tv_exit, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
        }
        // Dismissal comes after the listener, so a listener that opens another window does so
        // while this popup is still showing.
        dismiss();
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void initData() {

    }
}
