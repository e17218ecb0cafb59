/*
 * Fills PushLivingActivity's five view fields from the root view and routes clicks on the copy and
 * end buttons through debouncing listeners to onCopyClick and onEndClick. unbind() reverses both
 * and throws if it is called twice.
 */
package com.solvovio.client.module.living;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PushLivingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbind() has run, which is what the second-call check tests.
     */
    private PushLivingActivity target;
    /**
     * view0 holds btn_copy and view1 holds btn_end; they are kept so unbind() can remove the click
     * listeners.
     */
    private View view0;
    private View view1;

    public PushLivingActivity_ViewBinding(PushLivingActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PushLivingActivity_ViewBinding(final PushLivingActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        target.tv_push_url = Utils.findRequiredViewAsType(source, R.id.tv_push_url, "field 'tv_push_url'", TextView.class);
        target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
        target.btn_end = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btn_end'", Button.class);
        // btn_copy is looked up a second time to attach its listener; the same id in the same root
        // returns the same view the field already holds.
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onCopyClick'");
        view0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end, "method 'onEndClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PushLivingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Fields are cleared before listeners, and the base class unbinds last.
        target.tv_push_url = null;
        target.tv_group = null;
        target.tv_status = null;
        target.btn_copy = null;
        target.btn_end = null;
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        super.unbind();
    }
}
