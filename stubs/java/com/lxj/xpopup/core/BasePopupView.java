// Stand-in for XPopup's BasePopupView: a popup is a FrameLayout holding its layout
// (getImplLayoutId), shown in a Dialog; it calls onCreate once, then onShow / onDismiss and the
// callback's onShow / onDismiss / onBackPressed. Only the members this app calls or overrides.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's layout, inflated into this view before onCreate; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The most height the popup may take; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where and how large the popup's window is. */
    protected void applyWindowLayout(Window window) {
        window.setGravity(android.view.Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The animation used when the Builder names none. */
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            onCreate();
        }
        if (dialog == null) dialog = createDialog();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) applyWindowLayout(window);
        animateIn();
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        return this;
    }

    /**
     * Closes the dialog at once with no exit animation, whereas XPopup first plays the popup's
     * dismiss animation and only then removes it.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        d.setContentView(this);
        d.setCanceledOnTouchOutside(Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside));
        d.setOnKeyListener((dlg, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                SimpleCallback callback = popupInfo.xPopupCallback;
                boolean handled = callback != null && callback.onBackPressed();
                if (!handled && Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) dismiss();
            }
            return true;
        });
        d.setOnDismissListener(dlg -> {
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return d;
    }

    private void animateIn() {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        animate().cancel();
        switch (animation) {
            case ScaleAlphaFromCenter:
                setScaleX(0.85f);
                setScaleY(0.85f);
                setAlpha(0f);
                animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(250).start();
                break;
            case TranslateFromBottom:
                setTranslationY(screenHeight);
                animate().translationY(0f).setDuration(250).start();
                break;
            case TranslateFromTop:
                setTranslationY(-screenHeight);
                animate().translationY(0f).setDuration(250).start();
                break;
            case NoAnimation:
                break;
        }
    }
}
