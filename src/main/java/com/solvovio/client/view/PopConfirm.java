/*
 * A confirm/cancel popup built on PopBase. initView supplies the pop_confirm layout, and
 * PopConfirm_ViewBinding routes both buttons to onClick. onClick calls the matching listener if
 * one was given, then dismisses the popup.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;

public class PopConfirm extends PopBase {

    /**
     * Either listener may be null; the button then only dismisses the popup.
     */
    View.OnClickListener confirmListener, cancelListener;

    @BindView(R.id.tv_content)
    TextView tv_content;

    public PopConfirm(Activity context, View.OnClickListener confirm, View.OnClickListener cancel) {
        super(context);
        this.confirmListener = confirm;
        this.cancelListener = cancel;
    }

    public void setContent(String content) {
        // tv_content must already be bound through PopConfirm_ViewBinding, or this call fails.
        tv_content.setText(content);
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_confirm, null);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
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
        // Dismissal happens after either button, after the listener runs.
        dismiss();
    }
}
