/*
 * Connects a PopTips instance to its inflated views. It looks up the title text view and the list,
 * stores them in the popup's fields, and attaches click listeners on the close and submit views
 * that forward to PopTips.onClick. unbind reverses all of this and can run only once.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopTips_ViewBinding implements Unbinder {
    private PopTips target;

    private View ivCloseView;
    private View btnSubmitView;

    @UiThread
    public PopTips_ViewBinding(final PopTips target, View source) {
        this.target = target;

        // The required lookups throw if the id is absent or the view has the wrong type; the
        // string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rcy_tips = Utils.findRequiredViewAsType(source, R.id.rcy_tips, "field 'rcy_tips'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call dismiss
        // twice in one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopTips target = this.target;
        // target is cleared just below, so a second unbind call fails here instead of clearing
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rcy_tips = null;

        // Detaching the listeners drops their references to the popup.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
