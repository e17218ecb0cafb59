/*
 * Binds the RecyclerView with id rv_users into AddFriendsActivity.rv_users after the base class
 * binding, and clears it again on unbind.
 */
package com.solvovio.client.module.practice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AddFriendsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddFriendsActivity target;

    public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
        // When only the activity is given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddFriendsActivity_ViewBinding(AddFriendsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_users = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rv_users'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddFriendsActivity target = this.target;
        // unbind may run only once; the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_users = null;

        super.unbind();
    }
}
