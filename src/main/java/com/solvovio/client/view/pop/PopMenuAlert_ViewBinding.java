/*
 * Binds ll_menus of a PopMenuAlert and sends taps on both ll_root and tv_cancel to the same
 * onClick, which tells them apart by view id. The two clickable views are kept in fields so unbind
 * can remove their listeners, and a second unbind throws.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopMenuAlert_ViewBinding implements Unbinder {
    private PopMenuAlert target;

    private View view7f0903a6;
    private View view7f090648;

    public PopMenuAlert_ViewBinding(final PopMenuAlert target, View source) {
        this.target = target;

        View view;
        target.ll_menus = Utils.findRequiredViewAsType(source, R.id.ll_menus, "field 'll_menus'", LinearLayout.class);
        // ll_root has no field on the target; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
        view7f0903a6 = view;
        // Both handlers are debounced, so a quick repeat tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f090648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PopMenuAlert target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_menus = null;

        view7f0903a6.setOnClickListener(null);
        view7f0903a6 = null;
        view7f090648.setOnClickListener(null);
        view7f090648 = null;
    }
}
