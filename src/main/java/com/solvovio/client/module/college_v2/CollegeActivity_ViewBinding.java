/*
 * Extends the base activity binding with CollegeActivity's tab strip and pager, plus a search-bar
 * listener that forwards to onClick. DebouncingOnClickListener drops taps that come too close
 * together. unbind clears the fields and the listener before calling the base unbind, and throws
 * IllegalStateException if called twice.
 */
package com.solvovio.client.module.college_v2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CollegeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CollegeActivity target;

    private View searchView;

    public CollegeActivity_ViewBinding(CollegeActivity activity) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public CollegeActivity_ViewBinding(final CollegeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", TabLayout.class);
        target.vp_collage = Utils.findRequiredViewAsType(source, R.id.vp_collage, "field 'vp_collage'", ViewPager.class);

        //搜索
        searchView = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CollegeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_layout = null;
        target.vp_collage = null;

        searchView.setOnClickListener(null);
        searchView = null;


        super.unbind();
    }
}
