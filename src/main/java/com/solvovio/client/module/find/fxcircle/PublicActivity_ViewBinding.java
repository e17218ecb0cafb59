/*
 * Connects PublicActivity's three annotated view fields to views in its layout by id, failing with
 * the field description if a view is missing or of the wrong type. unbind clears those fields and
 * throws if it is called a second time. No click listeners are bound here, because the activity
 * wires its actions in code.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PublicActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PublicActivity target;

    public PublicActivity_ViewBinding(PublicActivity target) {
        // When no source view is given, lookups search the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PublicActivity_ViewBinding(PublicActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.rv_public = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rv_public'", RecyclerView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        PublicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;
        target.rv_public = null;
        target.tv_tip = null;

        super.unbind();
    }
}
