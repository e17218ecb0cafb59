/*
 * Connects CourseTableStuActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required view by id and stores it in the matching activity field,
 * failing if a view is missing or has the wrong type. It sends both ll_choose and btn_pay taps
 * through a debouncing listener to the activity's onClick. unbind clears those fields and
 * listeners, and a second call throws.
 */
package com.solvovio.client.module.classroom.classalone;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class CourseTableStuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CourseTableStuActivity target;
    /**
     * Kept so unbind can remove the listener set on ll_choose.
     */
    private View chooseSource;
    /**
     * Kept so unbind can remove the listener set on btn_pay, which has no field of its own in the
     * activity.
     */
    private View paySource;

    @UiThread
    public CourseTableStuActivity_ViewBinding(CourseTableStuActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseTableStuActivity_ViewBinding(CourseTableStuActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rl_table = Utils.findRequiredViewAsType(source, R.id.rl_table, "field 'rl_table'", RelativeLayout.class);
        target.ll_table = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'll_table'", LinearLayout.class);
        target.tv_week0 = Utils.findRequiredViewAsType(source, R.id.tv_week0, "field 'tv_week0'", TextView.class);
        target.tv_week1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'tv_week1'", TextView.class);
        target.tv_week2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'tv_week2'", TextView.class);
        target.tv_week3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'tv_week3'", TextView.class);
        target.tv_week4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'tv_week4'", TextView.class);
        target.tv_week5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'tv_week5'", TextView.class);
        target.tv_week6 = Utils.findRequiredViewAsType(source, R.id.tv_week6, "field 'tv_week6'", TextView.class);
        // ll_choose is both a field and a click source, so it is found once as a plain View, cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onClick'");
        target.ll_choose = Utils.castView(view, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
        chooseSource = view;
        // The debouncing listener drops taps that arrive too close together before calling
        // onClick, which also runs its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_choose_apply = Utils.findRequiredViewAsType(source, R.id.tv_choose_apply, "field 'tv_choose_apply'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        paySource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseTableStuActivity target = this.target;
        // Clearing twice is treated as an error: the first unbind sets target to null, so a second
        // call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_table = null;
        target.ll_table = null;
        target.tv_week0 = null;
        target.tv_week1 = null;
        target.tv_week2 = null;
        target.tv_week3 = null;
        target.tv_week4 = null;
        target.tv_week5 = null;
        target.tv_week6 = null;
        target.ll_choose = null;
        target.tv_choose_apply = null;

        // Detaching the listeners means later taps no longer call onClick on the released
        // activity.
        chooseSource.setOnClickListener(null);
        chooseSource = null;
        paySource.setOnClickListener(null);
        paySource = null;

        super.unbind();
    }
}
