/*
 * Fills the three view fields of a PopLivingGiftLists.ViewHolder from its item view and clears
 * them again on unbind. The constructor does every lookup at once. unbind may run only once,
 * because the target reference it nulls is also its guard against a second call.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopLivingGiftLists$ViewHolder_ViewBinding implements Unbinder {
    private PopLivingGiftLists.ViewHolder target;

    public PopLivingGiftLists$ViewHolder_ViewBinding(PopLivingGiftLists.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here, at bind time, not later when the
        // holder is used.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PopLivingGiftLists.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvPrice = null;
    }
}
