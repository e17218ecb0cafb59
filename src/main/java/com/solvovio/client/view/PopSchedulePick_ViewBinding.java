/*
 * Connects a PopSchedulePick to its inflated layout. The constructor finds each required view,
 * assigns it to the popup's field, and routes taps on the confirm, cancel and shadow views to the
 * popup's single onClick through debouncing listeners. The three clickable views are kept here so
 * unbind can remove their listeners. unbind also nulls every view field it set on the popup. A
 * second call to unbind throws.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopSchedulePick_ViewBinding implements Unbinder {
    private PopSchedulePick target;
    /**
     * Holds the clickable views whose listeners unbind has to detach.
     */
    private View confirmView;
    private View cancelView;
    private View shadowView;

    @UiThread
    public PopSchedulePick_ViewBinding(final PopSchedulePick popSchedulePick, View view) {
        this.target = popSchedulePick;
        popSchedulePick.iv_img = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
        popSchedulePick.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        popSchedulePick.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        popSchedulePick.tv_class_num = Utils.findRequiredViewAsType(view, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
        // tv_confirm is both a field and a click target. It is found once as a View for the
        // listener and then cast to TextView for the field.
        View confirmView = Utils.findRequiredView(view, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        popSchedulePick.tv_confirm = Utils.castView(confirmView, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        this.confirmView = confirmView;
        // The debouncing listener lets rapid repeated taps reach onClick only once. All three
        // listeners call the same onClick, which tells them apart by view id.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                popSchedulePick.onClick(view);
            }
        });
        popSchedulePick.rv_schedule = Utils.findRequiredViewAsType(view, R.id.rv_schedule, "field 'rv_schedule'", RecyclerView.class);
        // Cancel and shadow have no field on the popup; only their listeners are installed.
        View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                popSchedulePick.onClick(view);
            }
        });
        View shadowView = Utils.findRequiredView(view, R.id.view_shadow, "method 'onClick'");
        this.shadowView = shadowView;
        shadowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                popSchedulePick.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopSchedulePick popSchedulePick = this.target;
        if (popSchedulePick != null) {
            // Clearing target first makes any later call reach the exception below.
            this.target = null;
            popSchedulePick.iv_img = null;
            popSchedulePick.tv_title = null;
            popSchedulePick.tv_price = null;
            popSchedulePick.tv_class_num = null;
            popSchedulePick.tv_confirm = null;
            popSchedulePick.rv_schedule = null;
            // Detaching the listeners stops the views from keeping a reference to the popup.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.shadowView.setOnClickListener(null);
            this.shadowView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
