/*
 * Popup menu built on PopBase whose rows are added at runtime through addMenu. Each row runs its
 * own listener and then dismisses. The cancel button runs the listener given to the constructor
 * before dismissing, while a tap on the root area only dismisses. ll_menus is filled by
 * PopMenuAlert_ViewBinding.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.utils.DensityUtils;

public class PopMenuAlert extends PopBase {
    @BindView(R.id.ll_menus)
    LinearLayout ll_menus;

    View.OnClickListener cancelListener;

    /**
     * clickListener may be null; in that case onClick only dismisses.
     */
    public PopMenuAlert(Activity context, View.OnClickListener clickListener) {
        super(context);
        this.cancelListener = clickListener;
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_menu_alert, null);
    }

    @OnClick({R.id.ll_root, R.id.tv_cancel})
    public void onClick(View view) {
        // A root tap skips cancelListener, so callers can tell an explicit cancel apart from a tap
        // beside the menu.
        if (view.getId() == R.id.tv_cancel) {
            if (cancelListener != null)
                cancelListener.onClick(view);
        }
        dismiss();
    }

    /**
     * 添加菜单项
     */
    public void addMenu(String title, View.OnClickListener listener) {
        // Each row is full width and 45dp tall. Every call appends a row followed by a 0.5dp
        // divider, so the last row also ends with a line.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 45));

        TextView tv = new TextView(mContext);
        tv.setText(title);
        tv.setLayoutParams(params);
        tv.setTextAppearance(mContext, R.style.text16);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 0.5f));

        View lineView = new View(mContext);
        lineView.setLayoutParams(params2);


        lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_divider));

        ll_menus.addView(tv);
        ll_menus.addView(lineView);
    }

}
