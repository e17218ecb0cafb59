/*
 * Connects AddCategoryActivity to its layout. The constructor puts the two title views and the
 * category grid into the activity's fields. It attaches debouncing click listeners to the skip and
 * confirm views, and both forward to the single onClick, which tells them apart by id. unbind
 * clears those fields and listeners and then hands over to the base binding.
 */
package com.solvovio.client.module.practice.init;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AddCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddCategoryActivity target;
    /**
     * Kept so that unbind can detach the listeners it attached.
     */
    private View viewTvSkip, viewBtnOk;

    public AddCategoryActivity_ViewBinding(AddCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCategoryActivity_ViewBinding(final AddCategoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails at bind time when the id is absent or has another type, rather
        // than leaving a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
        viewTvSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddCategoryActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_sub_title = null;
        target.rv_category = null;


        viewTvSkip.setOnClickListener(null);
        viewTvSkip = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;


        super.unbind();
    }
}
