/*
 * Binds WithActivity's balance label, tip label and amount field using ButterKnife's helpers.
 * Clicks on the withdraw button and the all-amount link go through debounced listeners to
 * onViewClicked, which branches on the view id. unbind clears those fields and listeners once; a
 * second call throws IllegalStateException.
 */
package com.solvovio.client.module.mine.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class WithActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The two click views are kept only so unbind can detach their listeners.
     */
    private View allWithdrawView;
    private WithActivity boundActivity;
    private View withdrawView;

    public WithActivity_ViewBinding(WithActivity withActivity) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(withActivity, withActivity.getWindow().getDecorView());
    }

    public WithActivity_ViewBinding(WithActivity withActivity, View view) {
        super(withActivity, view);
        this.boundActivity = withActivity;
        // A missing id or a view of the wrong class throws at bind time, naming the field in the
        // message.
        withActivity.tvBalance = Utils.findRequiredViewAsType(view, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        withActivity.tvTips = Utils.findRequiredViewAsType(view, R.id.tvTips, "field 'tvTips'", TextView.class);
        withActivity.editMoney = Utils.findRequiredViewAsType(view, R.id.editMoney, "field 'editMoney'", EditText.class);
        View withdraw = Utils.findRequiredView(view, R.id.btnWithdraw, "method 'onViewClicked'");
        this.withdrawView = withdraw;
        withdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                withActivity.onViewClicked(view);
            }
        });
        View allWithdraw = Utils.findRequiredView(view, R.id.tvAllWith, "method 'onViewClicked'");
        this.allWithdrawView = allWithdraw;
        allWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                withActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        WithActivity withActivity = this.boundActivity;
        if (withActivity != null) {
            // Nulling the activity reference first marks this binding as released, so a repeated
            // unbind reaches the exception below.
            this.boundActivity = null;
            withActivity.tvBalance = null;
            withActivity.tvTips = null;
            withActivity.editMoney = null;
            this.withdrawView.setOnClickListener(null);
            this.withdrawView = null;
            this.allWithdrawView.setOnClickListener(null);
            this.allWithdrawView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
