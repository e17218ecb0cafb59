/*
 * Connects a message row's title, content and time views to a MsgActivity.ViewHolder, and nulls
 * them again in unbind. The holder's constructor triggers this through ButterKnife.bind(this,
 * itemView).
 */
package com.solvovio.client.module.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class MsgActivity$ViewHolder_ViewBinding implements Unbinder {
    private MsgActivity.ViewHolder target;

    @UiThread
    public MsgActivity$ViewHolder_ViewBinding(MsgActivity.ViewHolder target, View source) {
        this.target = target;
        // The adapter builds holders from two row layouts, so both must contain all three ids, or
        // these required lookups throw while the holder is being created.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgActivity.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_time = null;
    }
}
