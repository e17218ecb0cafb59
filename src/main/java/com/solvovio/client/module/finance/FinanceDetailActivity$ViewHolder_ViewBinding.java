/*
 * Binds the six views of a comment row to the activity's ViewHolder fields by id, and clears them
 * again on unbind. The constructor finds each view in the source view and writes it straight into
 * the holder, so a missing id or a view of another class fails right there. unbind drops its
 * holder reference before nulling the fields.
 */
package com.solvovio.client.module.finance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class FinanceDetailActivity$ViewHolder_ViewBinding implements Unbinder {
    private FinanceDetailActivity.ViewHolder holder;

    @UiThread
    public FinanceDetailActivity$ViewHolder_ViewBinding(FinanceDetailActivity.ViewHolder holder, View source) {
        this.holder = holder;
        holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        holder.btnZan = Utils.findRequiredViewAsType(source, R.id.btn_zan, "field 'btnZan'", TextView.class);
        holder.btnReplay = Utils.findRequiredViewAsType(source, R.id.btn_replay, "field 'btnReplay'", TextView.class);
        holder.rootReplay = Utils.findRequiredViewAsType(source, R.id.root_replay, "field 'rootReplay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceDetailActivity.ViewHolder holder = this.holder;
        // Because this.holder is cleared before the fields are, unbind works only once; any later
        // call finds null here and throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ivAvatar = null;
        holder.tvName = null;
        holder.tvContent = null;
        holder.btnZan = null;
        holder.btnReplay = null;
        holder.rootReplay = null;
    }
}
