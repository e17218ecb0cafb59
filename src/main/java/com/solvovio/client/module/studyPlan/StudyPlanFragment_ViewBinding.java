/*
 * Butter Knife binding for StudyPlanFragment. Unlike the activity bindings, it implements Unbinder
 * directly with no base binding and searches only the source view tree it is given. It fills nine
 * view fields and sends debounced taps on four views to the fragment's onClick. unbind nulls every
 * field and listener and may run only once. After that the fragment's null checks on rv_lessons
 * make late network answers and resumes do nothing.
 */
package com.solvovio.client.module.studyPlan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;

public class StudyPlanFragment_ViewBinding implements Unbinder {
    private StudyPlanFragment target;
    /**
     * view0 to view3 hold, in order, the custom-plan button, adjust, calendar and share views,
     * kept so their listeners can be removed.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;

    /**
     * There is no decor-view constructor, so the caller must pass the fragment's inflated view.
     */
    public StudyPlanFragment_ViewBinding(final StudyPlanFragment target, View source) {
        this.target = target;
        View view;
        target.ll_plan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
        // btn_custom_plan is looked up here for the field and again below for its listener; both
        // lookups return the same view.
        target.btn_custom_plan = Utils.findRequiredViewAsType(source, R.id.btn_custom_plan, "field 'btn_custom_plan'", TextView.class);
        target.tv_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tv_plan_title'", TextView.class);
        target.tv_daily_num = Utils.findRequiredViewAsType(source, R.id.tv_daily_num, "field 'tv_daily_num'", TextView.class);
        target.tv_completed_num = Utils.findRequiredViewAsType(source, R.id.tv_completed_num, "field 'tv_completed_num'", TextView.class);
        target.tv_learn_days = Utils.findRequiredViewAsType(source, R.id.tv_learn_days, "field 'tv_learn_days'", TextView.class);
        // Fails immediately, naming the field, if the layout lacks a RecyclerView with this id.
        target.rv_lessons = Utils.findRequiredViewAsType(source, R.id.rv_lessons, "field 'rv_lessons'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_custom_plan, "method 'onClick'");
        view0 = view;
        // Taps are debounced here, and the fragment's onClick also applies its own doubleClick
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The adjust, calendar and share views get listeners only; the fragment has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_adjust, "method 'onClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudyPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws instead of working on a released fragment.
        this.target = null;
        target.ll_plan = null;
        target.ll_empty = null;
        target.tv_empty_text = null;
        target.btn_custom_plan = null;
        target.tv_plan_title = null;
        target.tv_daily_num = null;
        target.tv_completed_num = null;
        target.tv_learn_days = null;
        // Once this is null, the fragment's checks on rv_lessons ignore later resumes and late
        // plan answers.
        target.rv_lessons = null;
        // The listeners are removed so the views stop referring to the fragment through the
        // anonymous classes.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
