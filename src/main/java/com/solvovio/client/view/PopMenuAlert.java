/*
 * Menu dialog built on PopBase: each addMenu call stacks a centred text row and a thin divider in
 * ll_menus. Tapping a row runs its listener and then dismisses. Tapping the root area or the
 * cancel view also dismisses, and only the cancel view runs the optional cancel listener first.
 */
package com.solvovio.client.view;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;

/**
 * 菜单选项对话框
 */

public class PopMenuAlert extends PopBase {
    @BindView(R.id.ll_menus)
    LinearLayout ll_menus;
    /**
     * May be null; onClick checks for null before calling it.
     */
    View.OnClickListener cancelListener;

    public PopMenuAlert(Activity context, View.OnClickListener cancel) {
        super(context);
        cancelListener = cancel;
    }

    @Override
    public View initView() {
        // The pop_menu_alert layout must contain ll_menus, ll_root and tv_cancel for the bindings.
        return LayoutInflater.from(mContext).inflate(R.layout.pop_menu_alert, null);
    }

    @OnClick({R.id.ll_root, R.id.tv_cancel})
    public void onClick(View view) {
        // ll_root matches no case and goes straight to dismiss without a callback.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null)
                    cancelListener.onClick(view);
                break;
        }
        dismiss();
    }


    /**
     * 添加一个操作选项
     *
     * @param text     选项名称
     * @param listener 点击事件
     */
    public void addMenu(String text, View.OnClickListener listener) {
        // Each row fills the width and is 45dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 45.0F));
        TextView tvValue = new TextView(mContext);
        tvValue.setText(text);
        tvValue.setLayoutParams(params);
        tvValue.setTextAppearance(mContext, R.style.text16);
        tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
        tvValue.setGravity(Gravity.CENTER);
        // The row's listener runs before dismiss, so it still sees the popup showing; listener
        // must be non-null.
        tvValue.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });

        // The divider is 0.5dp tall and added after every row, so the last row is followed by one
        // too.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 0.5f));
        View view = new View(mContext);
        view.setLayoutParams(params2);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_divider));

        ll_menus.addView(tvValue);
        ll_menus.addView(view);
    }

}
