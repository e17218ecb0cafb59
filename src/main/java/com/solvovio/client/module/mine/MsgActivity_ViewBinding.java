/*
 * Binds MsgActivity's list, swipe container and empty placeholder after the base activity's
 * bindings, and clears them before handing unbinding back to the base class. The one-argument
 * constructor uses the window's decor view as the root to search.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MsgActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MsgActivity target;

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target) {
        // The decor view covers the whole content view, so this must run after setContentView, or
        // the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target, View source) {
        // The base class binds its own fields first, so inherited views are ready before this
        // class's fields are filled.
        super(target, source);
        this.target = target;
        // Any of these three ids missing from activity_list makes its lookup throw during binding.
        target.rl_gift = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rl_gift'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MsgActivity target = this.target;
        if (target == null) {
            // A repeated unbind throws here, before the base class's unbind is reached.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_gift = null;
        target.swipeToLoadLayout = null;
        target.rootEmpty = null;

        // The base class is unbound last, after this class's own fields are cleared, which
        // reverses the order used in the constructor.
        super.unbind();
    }
}
