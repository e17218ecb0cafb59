/*
 * Binds TrainerListActivity's rv_trainer field to the R.id.rv_trainer view under a root view and
 * clears it again on unbind. The base activity's own bindings are set up and undone through the
 * super calls.
 */
package com.solvovio.client.module.practice;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TrainerListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TrainerListActivity target;

    public TrainerListActivity_ViewBinding(TrainerListActivity target) {
        // With no root given, lookup starts from the window's decor view, so the content layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TrainerListActivity_ViewBinding(final TrainerListActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // A missing view makes the lookup throw rather than leave the field null.
        target.rv_trainer = Utils.findRequiredViewAsType(source, R.id.rv_trainer, "field 'rv_trainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrainerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_trainer = null;
        super.unbind();
    }
}
