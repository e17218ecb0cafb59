/*
 * Shows a popup with three type choices. Tapping one sends the ItemClickListener a DictBean with a
 * fixed code of "1", "2" or "15" and an empty second value, and the popup stays open. The close
 * view and the cancel text both dismiss. With an anchor, show drops the popup down with v_close
 * visible, and dismissing only notifies the CloseListener. Without one, it hides v_close, shows at
 * the bottom, dims the window, and on dismiss restores the window and notifies the CloseListener.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.DictBean;

/**
 * 大课类型
 */
public class PopBigClassType extends PopupWindow {
    private Activity mContext;
    View view;
    ItemClickListener itemClickListener;
    CloseListener closeListener;
    @BindView(R.id.v_close)
    View v_close;

    public PopBigClassType(Activity context, ItemClickListener listener) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_bigclass_type, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        // A null listener leaves the field null, and choice taps then do nothing.
        if (listener != null)
            itemClickListener = listener;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        initView();
    }

    /**
     * The dismiss lambdas read the field at dismissal time, so setting it any time before
     * dismissal is enough.
     */
    public void setOnCloseListenr(CloseListener listenr) {
        closeListener = listenr;
    }

    private void initView() {
    }

    @OnClick({R.id.ll_btn1, R.id.ll_btn2, R.id.ll_btn3, R.id.v_close, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            // Choice taps do not dismiss; the caller closes the popup if it needs to.
            case R.id.ll_btn1:
                if (itemClickListener != null)
                    itemClickListener.onClick(new DictBean("1", ""));
                break;
            case R.id.ll_btn2:
                if (itemClickListener != null)
                    itemClickListener.onClick(new DictBean("2", ""));
                break;
            case R.id.ll_btn3:
                if (itemClickListener != null)
                    itemClickListener.onClick(new DictBean("15", ""));
                break;
        }

    }

    public void show(View view) {
        if (view != null) {
            showAsDropDown(view);
            // Replaces the dismiss listener. The window is not dimmed on this path, so only the
            // close callback is needed.
            setOnDismissListener(() -> {
                if (closeListener != null)
                    closeListener.onClose();
            });
        } else {
            // In bottom mode the close view is hidden, and cancel is left as the way to dismiss.
            v_close.setVisibility(View.GONE);
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popOutShadow();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the screen height minus the anchor's visible
        // bottom.
        if (Build.VERSION.SDK_INT >= 24) {//7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void popOutShadow() {
        //让背景变暗
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // This dismiss listener both restores full alpha and reports the close, replacing any
        // earlier one.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1f;
            mContext.getWindow().setAttributes(lp1);

            if (closeListener != null)
                closeListener.onClose();
        });
    }

    public interface ItemClickListener {
        void onClick(DictBean dict);
    }

    public interface CloseListener {
        void onClose();
    }
}
