/*
 * Fills the activity's RecyclerView and SwipeRefreshLayout fields by looking up views by id under
 * a source view. unbind clears both fields, and calling it a second time throws.
 */
package com.solvovio.client.module.mine.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AuditOrTradeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AuditOrTradeActivity target;

    public AuditOrTradeActivity_ViewBinding(AuditOrTradeActivity target) {
        // With no source given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AuditOrTradeActivity_ViewBinding(AuditOrTradeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rv_remind = Utils.findRequiredViewAsType(source,R.id.rv_remind, "field 'rv_remind'", RecyclerView.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source,R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AuditOrTradeActivity target = this.target;
        // target is set to null on the first unbind, so this check catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_remind = null;
        target.srl_refresh = null;

        super.unbind();
    }
}
