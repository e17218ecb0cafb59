/*
 * Connects AddMoreClassActivity's three text rows and the title bar's right button to the
 * activity. Each view is looked up in the given root, stored in its matching field where one
 * exists, and given a click listener that calls the activity's onClick. unbind() undoes this once,
 * clearing fields and listeners before the base class unbinds its own views.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AddMoreClassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddMoreClassActivity target;

    /**
     * Kept only so unbind() can remove the listeners set here.
     */
    private View view2131297889;
    private View view2131297655;
    private View view2131297879;
    private View view2131296474;

    @UiThread
    public AddMoreClassActivity_ViewBinding(AddMoreClassActivity target) {
        // With no root given, views are searched in the window's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMoreClassActivity_ViewBinding(final AddMoreClassActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the layout lacks
        // the id. A missing view therefore fails as soon as the screen binds.
        view = Utils.findRequiredView(source, R.id.tv_times, "field 'tvTimes' and method 'onClick'");
        target.tvTimes = Utils.castView(view, R.id.tv_times, "field 'tvTimes'", TextView.class);
        view2131297889 = view;
        // DebouncingOnClickListener drops further bound clicks until the main thread has handled
        // the current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_interval, "field 'tvInterval' and method 'onClick'");
        target.tvInterval = Utils.castView(view, R.id.tv_interval, "field 'tvInterval'", TextView.class);
        view2131297655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view2131297879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_right has no field in this class; only its click is wired.
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMoreClassActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTimes = null;
        target.tvInterval = null;
        target.tvTime = null;

        view2131297889.setOnClickListener(null);
        view2131297889 = null;

        view2131297655.setOnClickListener(null);
        view2131297655 = null;

        view2131297879.setOnClickListener(null);
        view2131297879 = null;

        view2131296474.setOnClickListener(null);
        view2131296474 = null;

        // The base class unbinds last, after this class has dropped its own references.
        super.unbind();
    }
}
