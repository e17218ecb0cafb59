/*
 * Assigns the five row views of a support-list item to the view holder's fields, and sets them
 * back to null on unbind. Calling unbind a second time throws.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PayBackHistoryFragment$ViewHolder_ViewBinding implements Unbinder {

    private PayBackHistoryFragment.ViewHolder target;

    @UiThread
    public PayBackHistoryFragment$ViewHolder_ViewBinding(PayBackHistoryFragment.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBackHistoryFragment.ViewHolder target = this.target;
        // A null target means the bindings were already cleared, so repeat calls are rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvAuthor = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvStatus = null;
    }
}
