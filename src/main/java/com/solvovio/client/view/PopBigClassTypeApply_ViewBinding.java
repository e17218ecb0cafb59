/*
 * Butter Knife binding for the class-model popup. It fills the popup's view fields from the layout
 * and sends taps on the submit button and the close icon to the popup's onClick through debouncing
 * listeners. unbind nulls the fields, detaches both listeners, and throws if called twice.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopBigClassTypeApply_ViewBinding implements Unbinder {
    private PopBigClassTypeApply target;

    private View btnSubmitView;
    private View ivCloseView;

    @UiThread
    public PopBigClassTypeApply_ViewBinding(final PopBigClassTypeApply target, View source) {
        this.target = target;

        View view;
        // The submit button is both a field and a click source, so it is looked up once and kept
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        btnSubmitView = view;
        // The debouncing wrapper keeps a rapid double tap from dismissing and submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_people_left = Utils.findRequiredViewAsType(source, R.id.tv_people_left, "field 'tv_people_left'", TextView.class);
        target.ll_people_left = Utils.findRequiredViewAsType(source, R.id.ll_people_left, "field 'll_people_left'", LinearLayout.class);
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
        // The close icon has no field on the popup; it is looked up only so its click can be
        // routed and later detached.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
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
        PopBigClassTypeApply target = this.target;
        // A second unbind finds target null and throws instead of touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_submit = null;
        target.iv_avatar = null;
        target.tv_price = null;
        target.tv_type = null;
        target.tv_people_left = null;
        target.ll_people_left = null;
        target.rg_type = null;

        // Detaching the listeners drops the views' references to the popup.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
