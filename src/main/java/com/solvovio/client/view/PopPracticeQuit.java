/*
 * Asks the user to confirm or cancel quitting and hands each choice to a listener supplied by the
 * caller.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;

public class PopPracticeQuit extends PopBase {
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public PopPracticeQuit(Activity context) {
        super(context);
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_practice_quit, null);
    }

    /**
     * Routes the click to confirmListener or cancelListener by view id and then always dismisses,
     * so both listeners must be set before the popup can be clicked.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                confirmListener.onClick(view);
                break;
            case R.id.tv_cancel:
                cancelListener.onClick(view);
                break;
        }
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
