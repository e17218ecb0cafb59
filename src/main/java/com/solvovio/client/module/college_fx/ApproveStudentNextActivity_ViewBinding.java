/*
 * Connects ApproveStudentNextActivity's three view fields to the layout. Taps on the class field
 * and on the OK button go to its onClick through debouncing listeners. unbind reverses this once:
 * it clears the fields, detaches both listeners, then lets the base binding undo its own part.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ApproveStudentNextActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ApproveStudentNextActivity target;

    private View clickClassView;
    private View clickOkView;

    public ApproveStudentNextActivity_ViewBinding(ApproveStudentNextActivity target) {
        // With no explicit root given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ApproveStudentNextActivity_ViewBinding(final ApproveStudentNextActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_school_name = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'et_school_name'", AutoCompleteTextView.class);
        View view;
        // The class field is both a bound field and a click target, so one lookup serves both. The
        // view is also kept in clickClassView so unbind can detach its listener after the field is
        // nulled.
        view = Utils.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name' and method 'onClick'");
        target.tv_class_name = Utils.castView(view, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        clickClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.v_class_line = Utils.findRequiredView(source, R.id.v_class_line, "field 'v_class_line'");
        // btn_ok is only a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        clickOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApproveStudentNextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_school_name = null;
        target.tv_class_name = null;
        target.v_class_line = null;

        clickClassView.setOnClickListener(null);
        clickClassView = null;
        clickOkView.setOnClickListener(null);
        clickOkView = null;

        // The base binding is released last, after this class's own views.
        super.unbind();
    }
}
