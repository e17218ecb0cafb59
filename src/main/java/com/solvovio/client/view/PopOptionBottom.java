/*
 * Bottom-anchored popup over a layout the caller supplies: btn_cancel, if present, closes it, and
 * setMenu labels, shows and wires any other TextView by id. show places it at the bottom of the
 * activity's window and dims that window to 70% alpha, restoring full alpha on dismiss.
 */
package com.solvovio.client.view;

import android.app.Activity;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvovio.client.R;

/**
 * 底部选项列表弹窗
 * 请先将备选内容布置完成
 * id: 选项  ，取消按钮id: btn_cancel
 */
public class PopOptionBottom extends PopupWindow {
    private Activity mContext;
    View view;

    public PopOptionBottom(Activity context, @LayoutRes int layout) {
        mContext = context;
        // Inflated without a parent; the layout must contain the ids later passed to setMenu, or
        // those calls do nothing.
        view = LayoutInflater.from(context).inflate(layout, null, false);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        if (btnCancel != null)
            btnCancel.setOnClickListener((v) -> dismiss());
    }

    /**
     * 设置主菜单
     *
     * @param text    描述
     * @param id      对应id
     * @param listner 事件监听
     */
    public void setMenu(String text, @IdRes int id, View.OnClickListener listner) {
        // An id not in the layout is ignored; a found view is made visible, so options can start
        // hidden in XML.
        TextView btn = (TextView) view.findViewById(id);
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
            btn.setOnClickListener(listner);
        }
    }

    public void show() {
        // Anchored to the decor view so it sits at the bottom of the whole activity window.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popOutShadow();
    }

    // 弹出时将窗口背景变暗，关闭时恢复
    private void popOutShadow() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // The dismiss listener is set on each show, replacing any listener a caller set earlier.
        this.setOnDismissListener(
                () -> {
                    WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
                    lp1.alpha = 1f;
                    mContext.getWindow().setAttributes(lp1);
                }

        );
    }
}
