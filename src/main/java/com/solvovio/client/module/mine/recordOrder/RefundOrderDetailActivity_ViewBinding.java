/*
 * Connects RefundOrderDetailActivity's ten view fields to views found under a source view and
 * clears them again in unbind. It binds no click handlers, so unbind only nulls the fields and
 * then defers to the base binding. The one-argument constructor uses the activity window's decor
 * view as the source. unbind may run once only; a second call throws IllegalStateException.
 */
package com.solvovio.client.module.mine.recordOrder;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RefundOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private RefundOrderDetailActivity target;

    @UiThread
    public RefundOrderDetailActivity_ViewBinding(RefundOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrderDetailActivity_ViewBinding(RefundOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the named type, and names
        // the field in that error.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RefundOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.tvPrice = null;
        target.tvCount = null;
        target.tvNum = null;
        target.tvInfo = null;
        target.tvInfo2 = null;
        target.tvTime = null;
        target.root1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;
        target.root2 = null;

        // The base binding is cleared after this class's own fields.
        super.unbind();
    }
}
