/*
 * Binds the TabLayout tab_course and the ViewPager vp_data into ExaminationDataActivity's fields
 * on top of the base binding, and clears both on unbind. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ExaminationDataActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExaminationDataActivity target;

    public ExaminationDataActivity_ViewBinding(ExaminationDataActivity target) {
        // The decor view is the source, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ExaminationDataActivity_ViewBinding(final ExaminationDataActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // Each lookup throws with the field's name when its view is missing, so a layout without
        // either view fails at bind time.
        target.tab_course = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tab_course'", TabLayout.class);
        target.vp_data = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vp_data'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExaminationDataActivity target = this.target;
        // A second unbind throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tab_course = null;
        target.vp_data = null;
        // The base binding is cleared only after both of this class's fields are null.
        super.unbind();
    }
}
