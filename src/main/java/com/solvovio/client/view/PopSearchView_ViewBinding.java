/*
 * Connects a PopSearchView to its inflated layout. It fills the popup's history list, cancel view
 * and search field references, and routes cancel taps to the popup's onClick through a debouncing
 * listener. unbind clears those references and the listener. A second call to unbind throws.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopSearchView_ViewBinding implements Unbinder {
    private PopSearchView target;
    private View cancelView;

    @UiThread
    public PopSearchView_ViewBinding(final PopSearchView popSearchView, View view) {
        this.target = popSearchView;
        popSearchView.rv_history = Utils.findRequiredViewAsType(view, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        // tv_cancel is found as a plain View for the listener and then cast for the field.
        View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        popSearchView.tv_cancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.cancelView = cancelView;
        // The debouncing listener lets rapid repeated taps reach onClick only once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                popSearchView.onClick(view);
            }
        });
        popSearchView.et_search = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopSearchView popSearchView = this.target;
        if (popSearchView != null) {
            // Clearing target first makes a repeat call reach the exception below.
            this.target = null;
            popSearchView.rv_history = null;
            popSearchView.tv_cancel = null;
            popSearchView.et_search = null;
            // Removing the listener drops the view's reference to the popup.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
