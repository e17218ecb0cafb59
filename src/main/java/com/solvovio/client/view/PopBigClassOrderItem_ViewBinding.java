/*
 * Butter Knife binding for the order-item popup. It looks up each required view in the inflated
 * layout, assigns it to the popup's package-visible field, and sends submit taps to the popup's
 * onClick through a debouncing listener. unbind clears the fields and the submit listener once; a
 * second call throws.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopBigClassOrderItem_ViewBinding implements Unbinder {
    private PopBigClassOrderItem target;

    private View btnSubmitView;

    @UiThread
    public PopBigClassOrderItem_ViewBinding(final PopBigClassOrderItem target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id. The description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
        btnSubmitView = view;
        // The debouncing wrapper keeps a rapid double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_chosen = Utils.findRequiredViewAsType(source, R.id.tv_chosen, "field 'tv_chosen'", TextView.class);
        target.cb_select_all = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
        target.cb_showprice = Utils.findRequiredViewAsType(source, R.id.cb_showprice, "field 'cb_showprice'", CheckBox.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopBigClassOrderItem target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_submit = null;
        target.iv_avatar = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_chosen = null;
        target.cb_select_all = null;
        target.cb_showprice = null;
        target.recyclerView = null;

        // Removes the listener so the button no longer holds a reference to the popup.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
