/*
 * Connects CourseEditActivity's views to the activity. The recycler list and the empty-data text
 * are only stored in fields. The two add rows are stored and also forward clicks to onClick, while
 * the right title button and delete-all button only forward clicks. Each lookup throws at once if
 * the layout lacks the id. unbind() may run once: it clears the fields, removes the four
 * listeners, then lets the base class unbind.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class CourseEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CourseEditActivity target;

    /**
     * Held only so unbind() can detach the listeners later.
     */
    private View view2131297220;
    private View view2131296474;
    private View view2131296403;
    private View view2131297219;

    @UiThread
    public CourseEditActivity_ViewBinding(CourseEditActivity target) {
        // With no root given, views are searched in the window's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseEditActivity_ViewBinding(final CourseEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_add_one, "field 'rl_add_one' and method 'onClick'");
        target.rl_add_one = Utils.castView(view, R.id.rl_add_one, "field 'rl_add_one'", RelativeLayout.class);
        view2131297220 = view;
        // Debounced: a second tap before the main thread has finished the first is dropped. This
        // keeps a double tap on an add row from opening the picker or the other screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a listener; the activity sets its layout manager, decoration and adapter
        // itself.
        target.rcy_class = Utils.findRequiredViewAsType(source, R.id.rcy_class, "field 'rcy_class'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_add_many, "field 'rl_add_many' and method 'onClick'");
        target.rl_add_many = Utils.castView(view, R.id.rl_add_many, "field 'rl_add_many'", RelativeLayout.class);
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        // The right title button submits the list, and debouncing keeps one quick double tap from
        // posting it twice.
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_all, "method 'onClick'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseEditActivity target = this.target;
        // Guards against a second unbind().
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rl_add_one = null;
        target.rcy_class = null;
        target.rl_add_many = null;
        target.tv_nodata = null;

        view2131297220.setOnClickListener(null);
        view2131297220 = null;

        view2131297219.setOnClickListener(null);
        view2131297219 = null;

        view2131296474.setOnClickListener(null);
        view2131296474 = null;

        view2131296403.setOnClickListener(null);
        view2131296403 = null;

        // Base class cleanup runs after this class has dropped its own references.
        super.unbind();
    }
}
