/*
 * Wires CollegeFragment's tab strip and pager fields from the inflated view and clears them on
 * unbind; each lookup fails if its view is missing or of the wrong type, and a second unbind
 * throws because target is already null.
 */
package com.solvovio.client.module.college_v2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CollegeFragment_ViewBinding implements Unbinder {
    private CollegeFragment target;

    @UiThread
    public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
        this.target = target;

        target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", TabLayout.class);
        target.vp_collage = Utils.findRequiredViewAsType(source, R.id.vp_collage, "field 'vp_collage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes any later unbind call fail the check above.
        this.target = null;

        target.tb_layout = null;
        target.vp_collage = null;
    }
}
