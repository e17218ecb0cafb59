/*
 * Binds the fragment's RecyclerView field from the fragment's view, and unbind clears it exactly
 * once, throwing on a repeated call.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class MemberListFragment_ViewBinding implements Unbinder {
    private MemberListFragment target;

    public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MemberListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the field is null, so the fragment must not touch recyclerView once its view
        // has been unbound.
        target.recyclerView = null;
    }
}
