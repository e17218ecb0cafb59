/*
 * Binds WithdrawListActivity's list and swipe-refresh views into its fields using ButterKnife's
 * helpers, and unbind clears them exactly once; a second unbind throws IllegalStateException.
 * There are no click bindings, so the only reference kept is the activity itself.
 */
package com.solvovio.client.module.mine.withdraw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class WithdrawListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WithdrawListActivity boundActivity;

    public WithdrawListActivity_ViewBinding(WithdrawListActivity withdrawListActivity) {
        // The decor view is the lookup root, so the content view must be set first.
        this(withdrawListActivity, withdrawListActivity.getWindow().getDecorView());
    }

    public WithdrawListActivity_ViewBinding(WithdrawListActivity withdrawListActivity, View view) {
        super(withdrawListActivity, view);
        this.boundActivity = withdrawListActivity;
        // A missing id or a view of another class throws here, naming the field in the message.
        withdrawListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        withdrawListActivity.swipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawListActivity withdrawListActivity = this.boundActivity;
        if (withdrawListActivity != null) {
            // Clearing the activity reference first makes any repeated unbind reach the exception
            // below.
            this.boundActivity = null;
            withdrawListActivity.recyclerView = null;
            withdrawListActivity.swipeRefreshLayout = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
