/*
 * Binds LargeImageActivity's single image view from the layout and clears it again on unbind,
 * throwing if unbind runs twice.
 */
package com.solvovio.client.module.examination;

import android.view.View;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.shizhefei.view.largeimage.LargeImageView;

public class LargeImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LargeImageActivity target;

    public LargeImageActivity_ViewBinding(LargeImageActivity target) {
        // Uses the window's decor view as the root, so the whole layout is searched.
        this(target, target.getWindow()
                .getDecorView());
    }

    public LargeImageActivity_ViewBinding(LargeImageActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws, naming the field, if the id is absent or the view is not a LargeImageView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LargeImageView.class);
    }

    @Override
    public void unbind() {
        LargeImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        super.unbind();
    }
}
