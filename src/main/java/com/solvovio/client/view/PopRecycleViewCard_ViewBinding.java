/*
 * Connects a PopRecycleViewCard to its inflated layout. The constructor looks up the required list
 * and title views and stores them in the card's fields. It also routes taps on the close view to
 * the card's onClick through a debouncing listener. unbind undoes all of this and may run only
 * once per binding.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopRecycleViewCard_ViewBinding implements Unbinder {
    private PopRecycleViewCard target;
    /**
     * Kept so unbind can remove the click listener this binding installed.
     */
    private View closeView;

    @UiThread
    public PopRecycleViewCard_ViewBinding(final PopRecycleViewCard popRecycleViewCard, View view) {
        this.target = popRecycleViewCard;
        popRecycleViewCard.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        popRecycleViewCard.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        View closeView = Utils.findRequiredView(view, R.id.v_close, "method 'onClick'");
        this.closeView = closeView;
        // The debouncing listener lets quick repeated taps reach onClick only once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                popRecycleViewCard.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopRecycleViewCard popRecycleViewCard = this.target;
        if (popRecycleViewCard != null) {
            this.target = null;
            popRecycleViewCard.recyclerView = null;
            popRecycleViewCard.tv_title = null;
            // Removing the listener means the close view no longer holds a reference to the card.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        // Reached when target is already null, that is, on a second call to unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
