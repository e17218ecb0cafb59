/*
 * Binds TheaterSeatActivity's own views on top of what BaseActivity_ViewBinding binds. The
 * superclass constructor runs first on the same source; this class then fills the activity's five
 * fields and routes taps on the selection summary and the submit button to the activity's onClick.
 * unbind() works in the reverse order, clearing its own fields and listeners before calling
 * super.unbind().
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TheaterSeatActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TheaterSeatActivity target;

    /**
     * Kept so unbind() can detach these two listeners after the activity's fields have been
     * nulled.
     */
    private View selectedView;
    private View submitView;

    /**
     * Uses the window's decor view, so it must run after setContentView.
     */
    public TheaterSeatActivity_ViewBinding(TheaterSeatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TheaterSeatActivity_ViewBinding(TheaterSeatActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rv_seat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'rv_seat'", RecyclerView.class);
        selectedView = Utils.findRequiredView(source, R.id.tv_selected, "field 'tv_selected' and method 'onClick'");
        target.tv_selected = Utils.castView(selectedView, R.id.tv_selected, "field 'tv_selected'", TextView.class);
        selectedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(submitView, R.id.btn_submit, "field 'btn_submit'", Button.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TheaterSeatActivity target = this.target;
        // A second unbind() throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_time = null;
        target.rv_seat = null;
        target.tv_selected = null;
        target.btn_submit = null;

        selectedView.setOnClickListener(null);
        selectedView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
