/*
 * Attaches MyShowTicketActivity's rv_ticket and srl_refresh fields to views found under a root
 * view and clears them in unbind, leaving the views declared on BaseActivity to the base binding.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class MyShowTicketActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyShowTicketActivity target;

    public MyShowTicketActivity_ViewBinding(MyShowTicketActivity target) {
        // The decor view is the root, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyShowTicketActivity_ViewBinding(MyShowTicketActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either id is missing or its view has another type.
        target.rv_ticket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rv_ticket'", RecyclerView.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyShowTicketActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_ticket = null;
        target.srl_refresh = null;

        super.unbind();
    }
}
