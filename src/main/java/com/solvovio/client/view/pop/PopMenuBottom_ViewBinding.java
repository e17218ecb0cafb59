/*
 * Binds ll_menu of a PopMenuBottom and routes tv_cancel taps to its onClick, which dismisses the
 * popup. unbind clears the field and the cancel listener, and it throws if called twice.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopMenuBottom_ViewBinding implements Unbinder {
    private PopMenuBottom target;

    private View view7f090648;

    public PopMenuBottom_ViewBinding(final PopMenuBottom target, View source) {
        this.target = target;

        View view;
        target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
        // tv_cancel is needed only for its click handler, so no field on the target holds it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f090648 = view;
        // The handler is debounced, so a rapid second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PopMenuBottom target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_menu = null;

        view7f090648.setOnClickListener(null);
        view7f090648 = null;
    }
}
