/*
 * Assigns the list fragment's RecyclerView, swipe layout and empty view from the inflated root,
 * and sets them back to null on unbind. Calling unbind a second time throws.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;

public class PayBackHistoryFragment_ViewBinding implements Unbinder {

    private PayBackHistoryFragment target;

    @UiThread
    public PayBackHistoryFragment_ViewBinding(PayBackHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type, so the
        // fragment layout must provide all three.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBackHistoryFragment target = this.target;
        // A null target means the bindings were already cleared, so a repeat call is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.rootEmpty = null;
    }
}
