/*
 * Binds the chart screen's six views into ChartActivity's fields: the tab bar, both RecyclerViews
 * and the three text counters. They are cleared again on unbind. findRequiredViewAsType throws
 * when an id is missing or has another type, so the layout must provide all six.
 */
package com.solvovio.client.module.practice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class ChartActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChartActivity target;

    public ChartActivity_ViewBinding(ChartActivity target) {
        // When only the activity is given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChartActivity_ViewBinding(ChartActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.rv_one = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rv_one'", RecyclerView.class);
        target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", RecyclerView.class);
        target.tv_practice_num = Utils.findRequiredViewAsType(source, R.id.tv_practice_num, "field 'tv_practice_num'", TextView.class);
        target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
        target.tv_time_section = Utils.findRequiredViewAsType(source, R.id.tv_time_section, "field 'tv_time_section'", TextView.class);
    }

    @Override
    public void unbind() {
        ChartActivity target = this.target;
        // unbind may run only once; the first call sets target to null, so a later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared before the base class releases its own bindings.
        target.tab_layout = null;
        target.rv_one = null;
        target.rv_record = null;
        target.tv_practice_num = null;
        target.tv_finish_num = null;
        target.tv_time_section = null;

        super.unbind();
    }
}
