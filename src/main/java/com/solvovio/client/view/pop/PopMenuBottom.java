/*
 * Bottom sheet menu on a PopupWindow whose rows come from addMenu calls. show places it at the
 * bottom of the activity's decor view and dims the activity window until the popup is dismissed.
 * Each row runs its listener and then dismisses, and tv_cancel only dismisses.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;

public class PopMenuBottom extends PopupWindow {
    private Activity mContext;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    View view;

    public PopMenuBottom(Activity context) {
        mContext = context;
        // Binding happens before setContentView, but both act on the same inflated view, so this
        // order does not change which views are found.
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_bottom2, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Clears any children the layout declares in ll_menu, so only rows added through addMenu
        // appear.
        ll_menu.removeAllViews();

    }

    /**
     * 添加菜单项
     */
    public void addMenu(String title, View.OnClickListener listener) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 46));
        // Rows are 46dp high with a 9dp gap below each.
        params.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, 9));
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(params);
        tv.setTextAppearance(mContext, R.style.text17);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
        tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        tv.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });

        ll_menu.addView(tv);
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel)
            dismiss();
    }

    public void show() {
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popOutShadow();
    }

    private void popOutShadow() {//让外围阴影
        // The activity's window drops to 70% opacity while the popup is showing.
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        mContext.getWindow().setAttributes(layoutParams);
        // Opacity returns to full on any dismissal. Each show sets this listener again, replacing
        // the earlier one.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams1 = mContext.getWindow().getAttributes();
            layoutParams1.alpha = 1;
            mContext.getWindow().setAttributes(layoutParams1);
        });
    }

}
