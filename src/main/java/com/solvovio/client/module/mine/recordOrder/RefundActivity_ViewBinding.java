/*
 * Connects RefundActivity's title, price and reason container fields to views found under a source
 * view, and routes submit button clicks to onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view. unbind clears the fields and the listener once; a
 * second call throws IllegalStateException.
 */
package com.solvovio.client.module.mine.recordOrder;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RefundActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private RefundActivity target;

    /**
     * Kept so unbind can remove the submit button's listener.
     */
    private View submitView;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rootReason = Utils.findRequiredViewAsType(source, R.id.root_reason, "field 'rootReason'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        // Repeated quick taps are dropped, so submit fires once per press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPrice = null;
        target.rootReason = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
