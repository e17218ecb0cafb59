/*
 * Connects TicketsViewActivity to its layout. It assigns the pager, page counter, share text,
 * toolbar and share row fields by view id, and sends taps on the share row to onClick. unbind
 * clears those fields and the listener.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TicketsViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TicketsViewActivity target;

    private View shareView;

    public TicketsViewActivity_ViewBinding(TicketsViewActivity target) {
        // With one argument, every view is looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TicketsViewActivity_ViewBinding(TicketsViewActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the layout lacks the id, so a missing view fails at bind
        // time, not on first use.
        target.vp_tickets = Utils.findRequiredViewAsType(source, R.id.vp_tickets, "field 'vp_tickets'", ViewPager.class);
        target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The share row is found once and used twice: cast into the rl_share field and given the
        // click listener.
        shareView = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(shareView, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        // The debouncing listener ignores a tap that comes right after another; unlike
        // TicketHomeActivity, onClick adds no doubleClick check of its own.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketsViewActivity activity = target;
        // target is nulled on the first unbind, so a second call throws here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.vp_tickets = null;
        activity.tv_page = null;
        activity.tv_share = null;
        activity.toolbar = null;
        activity.rl_share = null;

        // The listener is removed before super.unbind so the row no longer holds this binding or
        // the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        super.unbind();
    }
}
