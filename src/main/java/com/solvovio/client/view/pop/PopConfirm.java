/*
 * Shows a confirm and cancel popup with a main message and an optional second line in a chosen
 * color. The layout is supplied by initView, and PopBase binds the fields. Both buttons go through
 * one handler, which calls the matching optional listener and then always dismisses.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;

public class PopConfirm extends PopBase {
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_content2)
    TextView tv_content2;

    View.OnClickListener confirmListener, cancelListener;

    /**
     * Either listener may be null; the click still dismisses the popup.
     */
    public PopConfirm(Activity context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setContent2(String content) {
        // The second line is shown by any call, and nothing here hides it again.
        tv_content2.setVisibility(View.VISIBLE);
        tv_content2.setText(content);
    }

    public void setContent2Color(int color) {
        // color is a color resource id, resolved through ContextCompat, not a packed ARGB value.
        tv_content2.setTextColor(ContextCompat.getColor(mContext, color));
    }

    public void setConfirmtext(String content) {
        tv_confirm.setText(content);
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
        // The dismiss runs after the listener, so the listener sees the popup still showing.
        dismiss();
    }
}
