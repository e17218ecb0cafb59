/*
 * Looks up four required views of the trading record screen, stores them in the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view, and the two-argument one takes the root view from the caller.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TradingRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind, so a null value means the bindings are already
     * cleared.
     */
    private TradingRecordActivity target;

    @UiThread
    public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradingRecordActivity_ViewBinding(TradingRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // The RecyclerView field is found under the id swipe_target, not under an id that matches
        // its own name.
        target.rl_gift = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rl_gift'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    }

    @Override
    public void unbind() {
        TradingRecordActivity target = this.target;
        // A second unbind call fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_gift = null;
        target.swipeToLoadLayout = null;
        target.rootEmpty = null;
        target.tv_show = null;

        super.unbind();
    }
}
