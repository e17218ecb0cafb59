/*
 * Shows a full-width popup holding a title and a list of tips, and dims the host activity while it
 * is open. The constructor inflates the layout, binds the views and click handlers through
 * ButterKnife, then fills in the title and the list. show either drops the popup below an anchor
 * view or pins it to the bottom of the activity window, and then lowers the window's alpha. A
 * dismiss listener restores the alpha when the popup closes. The close icon and the submit button
 * both simply dismiss.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.Tips;
import com.solvovio.client.module.common.adapter.TipsAdapter;

import java.util.List;

public class PopTips extends PopupWindow {

    /**
     * The activity window serves two roles: it is the fallback parent for showAtLocation, and it
     * is the window whose alpha gets dimmed and restored.
     */
    private Activity mContext;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcy_tips)
    RecyclerView rcy_tips;

    TipsAdapter tipsAdapter;

    View view;

    public PopTips(Activity context, String title, List<Tips> tipsList) {
        mContext = context;
        // The layout is inflated without a root, so its own root layout params are dropped; the
        // setWidth and setHeight calls below decide the popup size instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_tips_bottom, null, false);
        setContentView(view);
        // Binding must come after inflation and before initData, because initData uses tv_title
        // and rcy_tips.
        ButterKnife.bind(this, view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes focus from the activity while it is shown, so key events such as
        // back go to the popup.
        setFocusable(true);

        initData(title, tipsList);
    }

    private void initData(String title, List<Tips> tipsList) {
        // A null or empty title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        rcy_tips.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the list the caller passed in, so later changes to that same list
        // appear on the next show.
        tipsAdapter = new TipsAdapter(tipsList);
        tipsAdapter.bindToRecyclerView(rcy_tips);
    }

    @OnClick({R.id.iv_close, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    public void show(View v) {
        // Refreshes the list so that edits made to the shared list since construction are drawn.
        tipsAdapter.notifyDataSetChanged();
        // A null anchor places the popup at the bottom of the activity's decor view instead of
        // under a view.
        if (v != null)
            showAsDropDown(v);
        else
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dimming happens after the popup is shown, and its listener undoes the dimming on any
        // dismiss, including a close or submit click.
        popOutShadow();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is set to the space left between the anchor's visible
        // bottom and the screen bottom. For example, a 1920 px screen with the anchor ending at
        // 300 gives a height of 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    private void popOutShadow() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // This replaces any dismiss listener set earlier, so the alpha reset is the only dismiss
        // action.
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1f;
            mContext.getWindow().setAttributes(lp1);
        });
    }
}
