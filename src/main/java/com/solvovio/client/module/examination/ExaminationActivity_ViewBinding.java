/*
 * Binds the RecyclerView with id rv_examination into ExaminationActivity's field on top of the
 * base binding, and clears it on unbind. The one-argument constructor uses the window's decor view
 * as the source.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ExaminationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExaminationActivity target;

    public ExaminationActivity_ViewBinding(ExaminationActivity target) {
        // The decor view covers the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // Throws with a message naming field 'rv_examination' when no such view is found.
        target.rv_examination = Utils.findRequiredViewAsType(source, R.id.rv_examination, "field 'rv_examination'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExaminationActivity target = this.target;
        // Unbinding twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_examination = null;
        // The base binding is cleared after this class's own field.
        super.unbind();
    }
}
