/*
 * Connects CustomStudyPlanActivity's annotated fields and click handler to views in its layout,
 * and undoes those connections on unbind. The constructor looks up each required view by id and
 * assigns it to the activity's field. It also attaches a debouncing listener to the confirm button
 * that forwards clicks to the activity's onClick.
 */
package com.solvovio.client.module.studyPlan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CustomStudyPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so that unbind can clear the activity's fields; it is set to null once bindings are
     * cleared.
     */
    private CustomStudyPlanActivity target;

    /**
     * Confirm button kept so that unbind can detach its listener.
     */
    private View confirmView;

    public CustomStudyPlanActivity_ViewBinding(CustomStudyPlanActivity target) {
        // With no explicit source view, the window's decor view is searched for every bound id.
        this(target, target.getWindow().getDecorView());
    }

    public CustomStudyPlanActivity_ViewBinding(final CustomStudyPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_append_num = Utils.findRequiredViewAsType(source, R.id.tv_append_num, "field 'tv_append_num'", TextView.class);
        target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
        target.rv_study_plan = Utils.findRequiredViewAsType(source, R.id.rv_study_plan, "field 'rv_study_plan'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomStudyPlanActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_append_num = null;
        target.tv_study_time = null;
        target.rv_study_plan = null;

        // Detaches the click listener before the reference is dropped, so the button no longer
        // calls into the unbound activity.
        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
