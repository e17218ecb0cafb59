/*
 * Assigns the two RecyclerViews of StudyAdjustPlanActivity from its layout, looking each one up by
 * id as a required view. unbind clears both fields and then calls the base class's unbind. A
 * second unbind call throws, because target is already null.
 */
package com.solvovio.client.module.studyPlan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class StudyAdjustPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudyAdjustPlanActivity target;

    public StudyAdjustPlanActivity_ViewBinding(StudyAdjustPlanActivity target) {
        // With no explicit source view, both lists are looked up in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public StudyAdjustPlanActivity_ViewBinding(StudyAdjustPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_join_course = Utils.findRequiredViewAsType(source, R.id.rv_join_course, "field 'rv_join_course'", RecyclerView.class);
        target.rv_no_join_course = Utils.findRequiredViewAsType(source, R.id.rv_no_join_course, "field 'rv_no_join_course'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudyAdjustPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.rv_join_course = null;
        target.rv_no_join_course = null;

        super.unbind();
    }
}
