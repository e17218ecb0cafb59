/*
 * Connects TicketHomeActivity to its layout. It assigns the refresh layout, list and banner fields
 * by view id and routes taps on the search bar to onClick through a debouncing listener. unbind
 * reverses both steps so the activity's views can be released.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TicketHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TicketHomeActivity target;

    private View clickView;

    public TicketHomeActivity_ViewBinding(TicketHomeActivity target) {
        // The one-argument form looks up every view under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TicketHomeActivity_ViewBinding(TicketHomeActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout, so a layout without
        // one of these views fails at bind time.
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.rv_hot_recommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'rv_hot_recommend'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);

        // The search bar is held only to attach and later remove its listener; no activity field
        // is assigned.
        clickView = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives right after another one, on top of
        // the activity's own doubleClick check.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketHomeActivity activity = target;
        // A second unbind throws here, because target was set to null by the first.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.srl_refresh = null;
        activity.rv_hot_recommend = null;
        activity.banner = null;

        clickView.setOnClickListener(null);
        clickView = null;
        super.unbind();
    }
}
