/*
 * Butter Knife binding for the type popup. Only v_close is stored as a field; it and four more
 * required views each get a debouncing listener that calls the popup's onClick, which tells them
 * apart by id. unbind nulls that field, detaches all five listeners, and throws on a second call.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopBigClassType_ViewBinding implements Unbinder {
    private PopBigClassType target;

    private View vCloseView;
    private View tvCancelView;
    private View llBtn1View;
    private View llBtn2View;
    private View llBtn3View;

    @UiThread
    public PopBigClassType_ViewBinding(final PopBigClassType target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, naming both the field and the click method in the
        // message.
        view = Utils.findRequiredView(source, R.id.v_close, "field 'v_close' and method 'onClick'");
        target.v_close = view;
        vCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cancel text and the three choice rows have no fields, so they are kept here only to
        // remove their listeners on unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn1, "method 'onClick'");
        llBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn2, "method 'onClick'");
        llBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn3, "method 'onClick'");
        llBtn3View = view;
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
        PopBigClassType target = this.target;
        // Clearing target first means a repeated unbind hits this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // v_close is the only view field on the popup, so it is the only one cleared.
        target.v_close = null;

        // Removes each listener so none of the five views keeps a reference to the popup.
        vCloseView.setOnClickListener(null);
        vCloseView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llBtn1View.setOnClickListener(null);
        llBtn1View = null;
        llBtn2View.setOnClickListener(null);
        llBtn2View = null;
        llBtn3View.setOnClickListener(null);
        llBtn3View = null;
    }
}
