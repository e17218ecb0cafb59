/*
 * Binds the activity's RecyclerView field to the view with id rv_class_info and clears it again on
 * unbind. Between the two calls the binding object holds the target activity.
 */
package com.solvovio.client.module.classroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ClassInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClassInfoActivity target;

    public ClassInfoActivity_ViewBinding(ClassInfoActivity target) {
        // Searches from the window's decor view, so setContentView must already have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public ClassInfoActivity_ViewBinding(ClassInfoActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rv_class_info = Utils.findRequiredViewAsType(source, R.id.rv_class_info, "field 'rv_class_info'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassInfoActivity target = this.target;
        // A second unbind call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_class_info = null;
        super.unbind();
    }
}
