/*
 * Sets NotifyListFragment's rv_notify from the given root view and nulls it on unbind. unbind
 * clears target first, so calling it twice throws IllegalStateException.
 */
package com.solvovio.client.module.mine.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class NotifyListFragment_ViewBinding implements Unbinder {
    private NotifyListFragment target;

    public NotifyListFragment_ViewBinding(NotifyListFragment target, View source) {
        this.target = target;

        // Throws if rv_notify is absent from the layout or is not a RecyclerView.
        target.rv_notify = Utils.findRequiredViewAsType(source, R.id.rv_notify, "field 'rv_notify'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotifyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_notify = null;
    }
}
